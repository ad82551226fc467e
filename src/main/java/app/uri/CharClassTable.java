package app.uri;

/**
 * Per-character classification tables.
 *
 * <p>Each table is an {@code int[]} indexed by character value; entries not
 * set by a fill method stay 0.
 */
public class CharClassTable {
    /** Flags set to 1 for letters, digits and a fixed set of punctuation/whitespace chars. */
    public static final int[] charFlags = new int[256];

    static {
        /* A-Z 65-90, a-z 97-122 */
        for (int i = 0; i <= 25; i++) {
            charFlags[i + 65]  = 1;
            charFlags[i + 97]  = 1;
        }
        for (int i = 48; i <= 57; i++) { /* 0-9 */
            charFlags[i] = 1;
        }
        /* newline 10, cr 13, space 32, - 45, ' 39, ( 40, ) 41,
           + 43, , 44, . 46, / 47, : 58, = 61, ? 63, ; 59,
           ! 33, * 42, # 35, @ 64, $ 36, _ 95, % 37 */
        charFlags[10] = 1; charFlags[13] = 1; charFlags[32] = 1;
        charFlags[45] = 1; charFlags[39] = 1; charFlags[40] = 1;
        charFlags[41] = 1; charFlags[43] = 1; charFlags[44] = 1;
        charFlags[46] = 1; charFlags[47] = 1; charFlags[58] = 1;
        charFlags[61] = 1; charFlags[63] = 1; charFlags[59] = 1;
        charFlags[33] = 1; charFlags[42] = 1; charFlags[35] = 1;
        charFlags[64] = 1; charFlags[36] = 1; charFlags[95] = 1;
        charFlags[37] = 1;
    }

    /**
     * The constructor fills none of these tables, so every entry stays 0 until a fill method is
     * applied.
     */
    public final int[] contentTable;

    public final int[] attrTable;

    public final int[] nameTable;

    public final int[] textTable;

    public final int[] spareTable;

    public CharClassTable() {
        // The fill methods write indexes up to 0xFF, so tables need at least 256 entries or they
        // throw ArrayIndexOutOfBoundsException.
        this(256);
    }

    /** Fills control chars, then codes for tab, {@code <}, {@code &} and both quotes. */
    public static void fillXmlAttrTable(final int[] t) {
        fillControlChars(t);
        // This must follow fillControlChars, which resets tab to 0. In the reverse order the code
        // 8 would be lost.
        t[0x09] = 8;   // tab
        t[0x3C] = 9;   // <
        t[0x26] = 10;  // &
        t[0x27] = 14;  // '
        t[0x22] = 14;  // "
    }

    /** Fills control chars, then codes for both quotes, {@code <}, {@code >}, {@code ]} and {@code %}. */
    public static void fillHtmlAttrTable(final int[] t) {
        fillControlChars(t);
        t[0x27] = 8;   // '
        t[0x22] = 8;   // "
        t[0x3C] = 9;   // <
        t[0x3E] = 10;  // >
        t[0x5D] = 11;  // ]
        t[0x25] = 12;  // %
    }

    /** Fills the name table: letters and underscore 3, colon 1, {@code -}, {@code .} and digits 2. */
    public static void fillNameTable(final int[] t) {
        for (int c = 0x61; c <= 0x7A; c++) t[c] = 3;  // a-z
        for (int c = 0x41; c <= 0x5A; c++) t[c] = 3;   // A-Z
        t[0x5F] = 3;   // _
        t[0x3A] = 1;   // :
        t[0x2D] = 2;   // -
        t[0x2E] = 2;   // .
        for (int c = 0x30; c <= 0x39; c++) t[c] = 2; // 0-9
    }

    /** Fills control chars, then codes for {@code <}, {@code &} and {@code ]}. */
    public static void fillXmlContentTable(final int[] t) {
        fillControlChars(t);
        t[0x3C] = 9;   // <
        t[0x26] = 10;  // &
        t[0x5D] = 11;  // ]
    }

    /** Marks 0x00-0x1F as 1, then CR as 2, LF as 3 and tab as 0. */
    public static void fillControlChars(final int[] t) {
        // Every control char is set to 1 first and only then are CR, LF and tab overwritten.
        // Reversing the steps would flatten all three to 1.
        for (int i = 0; i < 0x20; i++) t[i] = 1; // control chars
        t[0x0D] = 2;     // CR
        t[0x0A] = 3;     // LF
        t[0x09] = 0;     // tab
    }

    /** Fills all five tables. */
    public static void fillAllTables(
            final int[] content, final int[] xmlAttr, final int[] name,
            final int[] htmlAttr, final int[] htmlContent) {
        fillXmlContentTable(content);
        fillXmlAttrTable(xmlAttr);
        fillNameTable(name);
        // The multiply and divide signs are skipped, so they keep the value 0.
        for (int c = 0xC0; c <= 0xFF; c++) { // Latin-1 letters, except multiply and divide signs
            if (c != 0xD7 && c != 0xF7) name[c] = 3;
        }
        name[0xB7] = 2;  // middle dot
        fillHtmlAttrTable(htmlAttr);
        fillXmlContentTable(htmlContent);
        // These resets must come after fillXmlContentTable, which writes 10 and 9 here. The result
        // is that & and < carry no special code in this table.
        htmlContent[0x26] = 0; // &
        htmlContent[0x3C] = 0; // <
        htmlContent[0x5D] = 11; // ]
        htmlContent[0x3F] = 12; // ?
        htmlContent[0x2D] = 13; // -
    }

    /** Allocates all five tables with the given size. */
    public CharClassTable(final int size) {
        this.contentTable     = new int[size];
        this.attrTable        = new int[size];
        this.nameTable        = new int[size];
        this.textTable        = new int[size];
        this.spareTable        = new int[size];
    }
}
