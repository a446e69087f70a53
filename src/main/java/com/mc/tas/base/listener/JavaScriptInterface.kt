package com.mc.tas.base.listener

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.NetworkUtils
import org.json.JSONObject

/**
 * The object pages see as `window.JsInterface`. Its methods run on the WebView's bridge thread,
 * so a callback that touches the WebView must post to the UI thread. With a null callback the
 * page can call the methods but gets nothing back.
 *
 * - `JsInterface.postMessage(text)`: hands the text to the callback as it is.
 * - `JsInterface.getNetState()`: checks the phone's network off the bridge thread and hands the
 *   callback a JSON object text, `{"connected":true,"wifi":true,"available":false}`
 *   (available = the internet answers DNS lookups).
 */
class JavaScriptInterface(private val callback: ((String?) -> Unit)?) {

    @JavascriptInterface
    fun postMessage(data: String?) {
        callback?.invoke(data)
    }

    @JavascriptInterface
    fun getNetState() {
        val cb = callback ?: return
        Thread {
            val state = JSONObject()
            try {
                state.put("connected", NetworkUtils.isConnected())
                state.put("wifi", NetworkUtils.isWifiConnected())
                state.put("available", NetworkUtils.isAvailableByDns())
            } catch (e: Exception) {
                state.put("connected", false)
                state.put("wifi", false)
                state.put("available", false)
            }
            cb(state.toString())
        }.start()
    }
}
