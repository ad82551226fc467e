// Stands in for iText 5 Font; hands on to OpenPDF's com.lowagie.text.Font.
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont base, float size, int style, BaseColor color) { super(base.font, size, style, color); }
}
