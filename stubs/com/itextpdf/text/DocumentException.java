// Stands in for iText 5 DocumentException; hands on to OpenPDF's (unchecked) com.lowagie.text.DocumentException.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
}
