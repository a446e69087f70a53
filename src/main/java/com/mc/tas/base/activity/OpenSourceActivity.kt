/*
 * Shows a web page in a WebView, taking its title, URL and background color from the launching
 * intent. onCreate reads those extras, then initView wires the back and retry buttons, a
 * WebViewClient that switches between the page and an error layout through the shared loadError
 * flag, a chrome client for file uploads, and a JavaScript bridge, and finally loads the URL. A
 * file pick leaves through startActivityForResult with request code 100 and returns in
 * onActivityResult, which hands the picked Uri to the stored callback and clears it.
 */
package com.mc.tas.base.activity

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityOpenSourceBinding
import com.mc.tas.base.listener.JavaScriptInterface

class OpenSourceActivity : BaseActivity() {

    /**
     * Pending callback from the page's file input, held from onShowFileChooser until
     * onActivityResult answers it once (null when nothing was picked) and clears it.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    var binding: ActivityOpenSourceBinding? = null

    var urlStr: String? = null
    var titleTxt: String? = null
    var colorStr: String? = null

    /**
     * Set on a main-frame failure and kept until Retry, so the onPageFinished that still follows
     * an error does not hide the error layout again.
     */
    var loadError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_source)
        // Extras are read before initView because it uses all three.
        titleTxt = intent.getStringExtra("title")
        urlStr = intent.getStringExtra("url")
        colorStr = intent.getStringExtra("color")

        initView()
    }

    public override fun initView() {
        binding?.title?.text = titleTxt

        binding?.btnBack?.setOnClickListener {
            // Back first walks the WebView history and closes the activity only when there is none
            // left.
            if (binding!!.webviewHtml.canGoBack()) {
                binding!!.webviewHtml.goBack()
            } else {
                finish()
            }
        }

        binding?.btnRetry?.setOnClickListener {
            // Cleared before reloading so the next onPageFinished can show the page; a repeated
            // failure sets it again in onReceivedError.
            loadError = false
            binding!!.webviewHtml.reload()
        }

        // equals on a nullable String gives false for null, so a missing extra or any value other
        // than "white" gets dark gray.
        if (colorStr.equals("white")) {
            binding?.webviewHtml?.setBackgroundColor(getColor(R.color.white))
        } else {
            binding?.webviewHtml?.setBackgroundColor(getColor(R.color.dark_gray))
        }

        binding?.webviewHtml?.settings?.domStorageEnabled = true
        binding?.webviewHtml?.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                super.shouldOverrideUrlLoading(view, url)
                // Every link opens in this same WebView instead of another app.
                view.loadUrl(url)
                return true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images or scripts are ignored; only a main-frame
                // failure swaps the page for the error layout.
                if (request?.isForMainFrame != true) return
                binding?.webviewHtml?.visibility = View.GONE
                binding?.llWebviewError?.visibility = View.VISIBLE
                loadError = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!loadError) {
                    binding?.webviewHtml?.visibility = View.VISIBLE
                    binding?.llWebviewError?.visibility = View.GONE
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // A certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }
        }

        binding?.webviewHtml?.setWebChromeClient(IWebChromeClient())

        binding?.webviewHtml?.settings?.javaScriptEnabled = true

        // The string from page code is spliced unchanged into a handleNetState(...) call, so it
        // must already be a valid JavaScript argument; the call is posted to the UI thread because
        // WebView methods must run there.
        binding?.webviewHtml?.addJavascriptInterface(JavaScriptInterface { data: String? ->
            runOnUiThread {
                binding?.webviewHtml?.evaluateJavascript(
                    "javascript:handleNetState(" + data + ")"
                ) { }
            }
        }, "JsInterface")


        // Throws if the intent carried no "url" extra.
        binding?.webviewHtml?.loadUrl(urlStr!!)

    }

    inner class IWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            //Callback used to get a list of Uris from the file chooser activity
            if (mUploadMessage != null) {
                // An older chooser still waiting is answered with null first so its callback is
                // not left open.
                mUploadMessage?.onReceiveValue(null)
            }
            Log.i("UPFILE", "file chooser params：$fileChooserParams")
            mUploadMessage = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val acceptTypes = fileChooserParams.acceptTypes
            acceptTypes?.let { types ->
                if (types.isNotEmpty()) {
                    intent.type = types[0]
                } else {
                    intent.type = "*/*"
                }
            } ?: run {
                intent.type = "*/*"
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100)
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Null means no chooser from this activity is waiting.
            if (null == mUploadMessage) return
            var result: Uri? = null
            // Only the single data Uri is read; a cancel or a result without data sends null to
            // the page.
            if (data != null && resultCode == RESULT_OK) {
                result = data.data
            }
            val uploadMessage = mUploadMessage
            if (result != null && uploadMessage != null) {
                uploadMessage.onReceiveValue(arrayOf(result))
            } else {
                mUploadMessage?.onReceiveValue(null)
            }
            mUploadMessage = null
        }
    }

}
