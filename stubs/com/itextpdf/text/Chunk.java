// Stands in for iText 5 Chunk; hands on to OpenPDF's com.lowagie.text.Chunk.
package com.itextpdf.text;

import com.lowagie.text.pdf.draw.DrawInterface;

public class Chunk extends com.lowagie.text.Chunk {
    public Chunk(String text, Font font) { super(text, font); }

    // A separator chunk: a LineSeparator draws a rule, a VerticalPositionMark pushes what follows to the line's end.
    public Chunk(DrawInterface separator) { super(separator); }
}
