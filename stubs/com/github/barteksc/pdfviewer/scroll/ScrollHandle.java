// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (AndroidPdfViewer, not served).
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/** Page indicator attached to a PDFView once its document has loaded. */
public interface ScrollHandle {
    /** Attaches the handle to the view that shows the document. */
    void setupLayout(PDFView pdfView);

    /** Detaches it again. */
    void destroyLayout();

    /** The page shown, counting from 1. */
    void setPageNum(int pageNum);
}
