// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (AndroidPdfViewer, not served).
package com.github.barteksc.pdfviewer.listener;

/** Called on the main thread once the document is open. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
