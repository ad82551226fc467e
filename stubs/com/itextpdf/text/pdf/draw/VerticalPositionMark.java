// Stands in for iText 5 VerticalPositionMark; hands on to OpenPDF's com.lowagie.text.pdf.draw.VerticalPositionMark.
package com.itextpdf.text.pdf.draw;

public class VerticalPositionMark extends com.lowagie.text.pdf.draw.VerticalPositionMark {
}
