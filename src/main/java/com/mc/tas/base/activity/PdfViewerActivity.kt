/*
 * Shows a PDF report, either read from a local file (type "0") or streamed from a URL opened on an
 * AsyncTask. The top-right button shares the local file, or downloads the remote one through the
 * htmlFileManage shared by RemoteFileFragment. A loading dialog opened in onCreate is closed by
 * the load-complete or page-error listener, or when the stream cannot be opened. Download and
 * connection results come back through an HTMLCallBack as message codes, and MyHandler turns them
 * into toasts. onDestroy passes the installed callback and the one it replaced to restoreCallBack.
 */
package com.mc.tas.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.ir.component.ui.dialog.LoadingDialog
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityPdfViewerBinding
import com.mc.tas.base.fragments.RemoteFileFragment
import com.mc.tas.base.listener.HTMLCallBack
import com.mc.tas.base.utils.ShareUtil
import com.mc.tas.base.utils.html.HTMLFileInfo
import java.io.File
import java.io.IOException
import java.io.InputStream

class PdfViewerActivity : BaseActivity() {
    var TAG = "PdfViewerActivity=====>"
    var context: Context? = null
    private var binding: ActivityPdfViewerBinding? = null
    private var downloadCallBack: HTMLCallBack? = null
    private var previousCallBack: HTMLCallBack? = null

    /**
     * Holds either a local file path or a remote address, depending on type.
     */
    var URL: String = ""
    /**
     * Only "0" selects the local-file path; any other value, for example "1", selects the remote
     * stream and the download button.
     */
    var type: String = "0"
    var dialog: LoadingDialog? = null

    /**
     * The codes below are the message ids MyHandler switches on; RES_FAL and RES_SUC produce no
     * toast.
     */
    var mHandler: MyHandler? = null
    val RES_ERROR = 100
    val RES_SUC = 101
    val RES_FAL = 102
    val CONNECT_FAL = 301
    val DOWNLOAD_FAL = 201
    val DOWNLOAD_SUC = 202
    val DOWNLOAD_CAL = 203
    /**
     * Holds at most the one HTMLFileInfo passed as "download"; it is the list handed to
     * downLoadFile.
     */
    val listChecked = mutableListOf<HTMLFileInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer)
        context = this
        mHandler = MyHandler()
        binding?.titleName!!.text = getString(R.string.thermo_report)
        // Missing extras fall back to an empty URL and type "0".
        URL = intent.extras?.getString("URL") ?: ""
        type = intent.extras?.getString("type") ?: "0"
        dialog = LoadingDialog(this)
        dialog?.show()

        // When a "download" extra is present, its filePath overrides the "URL" extra, and the cast
        // below throws if the extra is not an HTMLFileInfo.
        val mHTMLFileInfo =
            this.intent.getSerializableExtra("download")
        if (mHTMLFileInfo != null) {
            listChecked.clear()
            listChecked.add(mHTMLFileInfo as HTMLFileInfo)
            URL = mHTMLFileInfo.filePath
        }

        if (type == "0") {
            displayFromFile(File(URL))
            binding?.imageShareBtn?.setImageResource(R.mipmap.ic_share)
        } else {
            binding?.imageShareBtn?.setImageResource(R.mipmap.ic_download)
            getPdf(URL)
        }
        viewListener()
    }

    /**
     * Any exception thrown while configuring the viewer is printed and swallowed.
     */
    private fun displayFromFile(file: File?) {
        try {
            // Uses the same settings as getPdf: page 0 first, swipe disabled, annotations
            // rendered, a scroll handle, and 10 spacing.
            binding?.pdfviewer!!.fromFile(file)
                .defaultPage(0)
                .onPageChange(onPageChangeListener)
                .enableSwipe(false)
                .enableAnnotationRendering(true)
                .onLoad(onLoadCompleteListener)
                .scrollHandle(DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(onPageErrorListener)
                .load()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPdf(url: String) {
        // A one-slot array lets doInBackground hand the stream to onPostExecute, which runs on the
        // main thread afterwards.
        val input = arrayOfNulls<InputStream>(1)
        @SuppressLint("StaticFieldLeak")
        val task: AsyncTask<Void?, Void?, Void?> =
            object : AsyncTask<Void?, Void?, Void?>() {
                override fun doInBackground(vararg params: Void?): Void? {
                    try {
                        Log.d(
                            TAG,
                            "doInBackground1: " + TimeUtils.getNowString()
                        )
                        // A malformed or empty url throws MalformedURLException, a subclass of
                        // IOException, so input[0] stays null; for example, "" ends in the
                        // CONNECT_FAL toast.
                        val mUrl = java.net.URL(url)
                        input[0] = mUrl.openStream()
                        Log.d(
                            TAG,
                            "doInBackground2: " + TimeUtils.getNowString()
                        )
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    // A null stream means the URL could not be opened, so the dialog is closed
                    // here because no load listener will fire.
                    if (input[0] == null) {
                        dialog?.disMiss()
                        mHandler?.sendEmptyMessage(CONNECT_FAL)
                        return
                    }
                    Log.d(
                        TAG,
                        "doInBackground3: " + TimeUtils.getNowString()
                    )
                    binding?.pdfviewer!!.fromStream(input[0]).defaultPage(0)
                        .onPageChange(onPageChangeListener)
                        .enableSwipe(false)
                        .enableAnnotationRendering(true)
                        .onLoad(onLoadCompleteListener)
                        .scrollHandle(DefaultScrollHandle(this@PdfViewerActivity))
                        .spacing(10)
                        .onPageError(onPageErrorListener)
                        .load()
                    Log.d(
                        TAG,
                        "doInBackground4: " + TimeUtils.getNowString()
                    )
                }
            }
        task.execute()
    }

    /**
     * Shared by both loading paths; closes the loading dialog once the document has loaded.
     */
    private val onLoadCompleteListener: OnLoadCompleteListener =
        OnLoadCompleteListener {
            dialog?.disMiss()
            Log.d(
                TAG,
                "doInBackground5: " + TimeUtils.getNowString()
            )
        }

    private val onPageChangeListener: OnPageChangeListener =
        object : OnPageChangeListener {
            override fun onPageChanged(page: Int, pageCount: Int) {}
        }

    /**
     * A page render error also closes the dialog, so it never stays open over a failed page.
     */
    private var onPageErrorListener: OnPageErrorListener =
        OnPageErrorListener { _, _ ->
            dialog?.disMiss()
        }

    private fun viewListener() {
        binding?.btnBack?.setOnClickListener { finish() }

        binding?.imageShareBtn?.setOnClickListener {
            if (type == "0") {
                // With an empty path, nothing is shared.
                if (TextUtils.isEmpty(URL)) return@setOnClickListener
                ShareUtil.shareSinglePDFToTimeLine(
                    context,
                    URL
                )
            } else {
                // This local dialog shadows the field, and the callback below closes this one.
                val dialog = LoadingDialog(this)
                dialog.show(getString(R.string.downloading))
                RemoteFileFragment.Obj.instance.htmlFileManage
                    ?.downLoadFile(listChecked)
                // Replaces whatever callback the shared htmlFileManage held before, until this
                // screen is destroyed, when that callback is put back.
                if (downloadCallBack == null) {
                    // The previous callback is captured only on the first click, so later clicks
                    // never record this screen's own callback as the one to put back.
                    previousCallBack = RemoteFileFragment.Obj.instance.htmlFileManage?.htmlCallBack
                }
                RemoteFileFragment.Obj.instance.htmlFileManage?.htmlCallBack =
                    object : HTMLCallBack {
                        override fun onError(o: Any?) {
                            dialog.disMiss()
                            mHandler!!.sendEmptyMessage(RES_ERROR)
                        }

                        override fun download(o: Any?, data: Any?) {
                            dialog.disMiss()
                            // Compared through toString: "success" gives DOWNLOAD_SUC, "failed"
                            // gives DOWNLOAD_FAL, and anything else, including null (which becomes
                            // "null"), gives DOWNLOAD_CAL.
                            if (o.toString() == "success") {
                                mHandler!!.sendEmptyMessage(
                                    DOWNLOAD_SUC
                                )
                            } else if (o.toString() == "failed") {
                                mHandler!!.sendEmptyMessage(
                                    DOWNLOAD_FAL
                                )
                            } else {
                                mHandler!!.sendEmptyMessage(
                                    DOWNLOAD_CAL
                                )
                            }
                        }

                        override fun delete(o: Any) {}

                        override fun refreshData() {}

                        override fun changeDir() {}

                        override fun upload() {}


                        override fun onConnect(o: Any?) {
                            // toBoolean is true only for "true", ignoring case, so null or any
                            // other value sends CONNECT_FAL.
                            if (!o.toString().toBoolean()) {
                                mHandler!!.sendEmptyMessage(
                                    CONNECT_FAL
                                )
                            }
                        }
                    }
                // Kept so onDestroy knows that a callback was installed and which one to hand
                // back.
                downloadCallBack = RemoteFileFragment.Obj.instance.htmlFileManage?.htmlCallBack
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only runs if the download button was pressed at least once.
        if (downloadCallBack != null) {
            RemoteFileFragment.Obj.instance.htmlFileManage?.restoreCallBack(downloadCallBack, previousCallBack)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread in onCreate, so toasts triggered from callbacks are shown there.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The toast text joins two strings, the remote-files label followed by the
                // connect-failed text.
                RES_ERROR -> ToastUtils.showShort(getString(R.string.remote_files) + getString(R.string.connect_failed))
                DOWNLOAD_FAL -> ToastUtils.showShort(getString(R.string.download_failed))
                DOWNLOAD_SUC -> ToastUtils.showShort(getString(R.string.download_success))
                RES_FAL, RES_SUC -> {
                }
                DOWNLOAD_CAL -> ToastUtils.showShort(getString(R.string.cancel))
                CONNECT_FAL -> ToastUtils.showShort(getString(R.string.connect_failed))
            }
        }
    }
}
