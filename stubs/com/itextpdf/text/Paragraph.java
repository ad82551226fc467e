// Stands in for iText 5 Paragraph; hands on to OpenPDF's com.lowagie.text.Paragraph.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph(String text) { super(text); }

    public Paragraph(Chunk chunk) { super(chunk); }
}
