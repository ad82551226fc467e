// Stands in for iText 5 Image; hands on to OpenPDF's com.lowagie.text.Image (a copy of the image OpenPDF reads).
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    Image(com.lowagie.text.Image image) { super(image); }

    // Reads JPEG, PNG, GIF, BMP, TIFF or JPEG 2000 bytes; scalePercent and setRotationDegrees are inherited.
    public static Image getInstance(byte[] bytes) throws IOException { return new Image(com.lowagie.text.Image.getInstance(bytes)); }
}
