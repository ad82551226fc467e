// Stands in for iText 5 PageSize; hands on to OpenPDF's com.lowagie.text.PageSize (A4 and the rest).
package com.itextpdf.text;

public class PageSize extends com.lowagie.text.PageSize {
}
