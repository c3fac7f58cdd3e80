/*
 * Stand-in for Pdfium's PdfDocument (not the vendor's code): an open document, here held by PDFBox, and
 * the types that PdfiumCore hands the PDF viewer.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** The viewer only passes the document's metadata on. */
    public static class Meta {
    }

    /** The viewer only passes the table of contents on. */
    public static class Bookmark {
    }

    /** A link on a page: its bounds in page points, and the page or address that it goes to. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
