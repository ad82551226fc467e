// Stands in for iText 5 BaseFont; hands on to OpenPDF's com.lowagie.text.pdf.BaseFont (Helvetica, WinAnsi).
package com.itextpdf.text.pdf;

import java.io.IOException;

public class BaseFont {
    public final com.lowagie.text.pdf.BaseFont font;

    BaseFont(com.lowagie.text.pdf.BaseFont font) { this.font = font; }

    /**
     * Declares only IOException; iText 5's createFont() also declares DocumentException.
     */
    public static BaseFont createFont() throws IOException { return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont()); }
}
