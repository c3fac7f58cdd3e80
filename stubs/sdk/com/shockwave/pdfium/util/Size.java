/* Stand-in for Pdfium's Size (not the vendor's code): a page's size in pixels, as the PDF viewer reads it. */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
