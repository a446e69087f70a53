// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageErrorListener (AndroidPdfViewer, not served).
package com.github.barteksc.pdfviewer.listener;

/** Called when one page cannot be rendered; page counts from 0. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
