// Stands in for iText 5 BaseColor; hands on to java.awt.Color, which OpenPDF takes for colours.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0, 255);

    public BaseColor(int r, int g, int b, int a) { super(r, g, b, a); }
}
