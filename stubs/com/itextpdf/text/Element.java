// Stands in for iText 5 Element (ALIGN_* constants); hands on to OpenPDF's com.lowagie.text.Element.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
