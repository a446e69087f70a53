/*
 * Shows a progress popup that cannot be cancelled by back or outside touch, with a title, a
 * percentage, a bar and start, pause and cancel buttons. createDialog builds the dialog, and
 * initView finds its views and wires each button. Each button calls whichever listener is stored
 * when it is clicked, so listeners passed later through show still take effect. The show overloads
 * update the title, percent and listeners, then display the dialog. setTitle stores a fallback
 * title that is used when no text is given.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R

class ProcessDialog(mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    private var textTv: TextView? = null
    /**
     * This fallback title is used by the show overloads when they get no title text.
     */
    private var TitleText: String? = null
    private var percentTv: TextView? = null
    private var startTv: TextView? = null
    private var pauseTv: TextView? = null
    private var cancelTv: TextView? = null
    private var progressBar: ProgressBar? = null

    private var startClick: View.OnClickListener? = null
    private var pauseClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null

    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(R.layout.dialog_process)
            .isFullWidth(false)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .type(0)
            .build()
    }

    fun show(
        titletext: String?,
        percent: Int?,
        startClick: View.OnClickListener?,
        pauseClick: View.OnClickListener?,
        cancelClick: View.OnClickListener?
    ) {
        // A null or empty title falls back to TitleText. show(text) falls back only on null, so an
        // empty string is shown as it is.
        if (!TextUtils.isEmpty(titletext)) {
            textTv?.text = titletext
        } else {
            textTv?.text = TitleText
        }
        // The percent is used directly as the bar's progress, so text and bar match only when the
        // bar's max is 100. For example, 45 shows "45%" and progress 45.
        if (percent != null) {
            percentTv?.text = "$percent%"
            progressBar?.progress = percent
        }

        // A null listener keeps the one stored earlier, so passing null cannot clear a listener.
        if (startClick != null) {
            this.startClick = startClick
        }
        if (pauseClick != null) {
            this.pauseClick = pauseClick
        }
        if (cancelClick != null) {
            this.cancelClick = cancelClick
        }

        show()
    }

    fun show(text: String?, percent: Int) {
        show(text, percent, null, null, null)
        show()
    }

    fun show(percent: Int) {
        percentTv?.text = "$percent%"
        progressBar?.progress = percent
        show()
    }

    fun show(text: String?) {
        if (text != null) {
            textTv?.text = text
        } else {
            textTv?.text = TitleText
        }
        show()
    }

    fun setTitle(text: String?) {
        this.TitleText = text
    }

    /**
     * This throws NullPointerException if called before initView has found the bar.
     */
    fun getProcessMax() = progressBar!!.max

    /**
     * Nothing in this class makes the pause button visible again.
     */
    fun setPauseInVisable() {
        pauseTv?.visibility = View.GONE
    }
    fun setStartInVisable() {
        startTv?.visibility = View.GONE
    }

    override fun initView() {
        textTv = mDialog!!.findViewById(R.id.pro_title)
        percentTv = mDialog!!.findViewById(R.id.pro_percent)
        startTv = mDialog!!.findViewById(R.id.pro_start)
        pauseTv = mDialog!!.findViewById(R.id.pro_pause)
        cancelTv = mDialog!!.findViewById(R.id.pro_cancle)
        progressBar = mDialog!!.findViewById(R.id.pro_progressBar)
        startTv?.setOnClickListener {
            startClick?.onClick(it)
        }
        pauseTv?.setOnClickListener {
            pauseClick?.onClick(it)
        }
        cancelTv?.setOnClickListener {
            // The dialog is dismissed before the cancel listener runs.
            disMiss()
            cancelClick?.onClick(it)
        }
    }
}
