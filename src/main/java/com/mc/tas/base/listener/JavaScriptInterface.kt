package com.mc.tas.base.listener

import android.webkit.JavascriptInterface

/**
 * The object pages see as `window.JsInterface`. Its methods run on the WebView's bridge thread,
 * so a callback that touches the WebView must post to the UI thread. With a null callback the
 * page can call the methods but gets nothing back.
 *
 * - `JsInterface.postMessage(text)`: hands the text to the callback as it is.
 */
class JavaScriptInterface(private val callback: ((String?) -> Unit)?) {

    @JavascriptInterface
    fun postMessage(data: String?) {
        callback?.invoke(data)
    }
}
