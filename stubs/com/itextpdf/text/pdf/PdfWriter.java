// Stands in for iText 5 PdfWriter; hands on to OpenPDF's com.lowagie.text.pdf.PdfWriter (getInstance is inherited).
package com.itextpdf.text.pdf;

public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {
}
