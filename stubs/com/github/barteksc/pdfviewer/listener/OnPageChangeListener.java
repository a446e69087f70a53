// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (AndroidPdfViewer, not served).
package com.github.barteksc.pdfviewer.listener;

/** Called when the page shown at the top changes; page counts from 0. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
