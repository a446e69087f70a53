/*
 * Shows a full-width popup with a message, a confirm button and a "do not remind again" label that
 * counts down and closes the dialog after five seconds. show sets the texts and listeners,
 * displays the dialog and starts the countdown. initView finds the views and wires the confirm
 * button and the label to the stored listeners.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R

class ToastDialog(private val mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    private var text1Tv: TextView? = null
    private var text2Tv: TextView? = null
    private var text3Tv: TextView? = null

    private var okClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null
    private var countDownTimer: CountDownTimer? = null

    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.DialogFull)
            .setContentView(R.layout.dialog_ble_toast)
            .isFullWidth(true)
            .canceledOnTouchOutside(true)
            .type(2)
            .build()
    }


    /**
     * The first text fills the message view and the second fills the confirm button. The first
     * listener runs on the confirm button and the second on the countdown label. Null arguments
     * keep earlier values.
     */
    fun show(
        btn1Text: String?,
        btn2Text: String?,
        btn1Click: View.OnClickListener?,
        btn2Click: View.OnClickListener?,
    ) {
        if (btn1Text != null) {
            text1Tv?.text = btn1Text
        }
        if (btn2Text != null) {
            text3Tv?.text = btn2Text
        }
        if (btn1Click != null) {
            okClick = btn1Click
        }
        if (btn2Click != null) {
            cancelClick = btn2Click
        }
        show()
        downTimer()
    }

    fun downTimer() {
        // The previous timer is cancelled so that repeated show calls do not run two countdowns
        // that both dismiss the dialog.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The seconds use integer division plus one, so 4998 ms reads 4 + 1 = 5s and 1200
                // ms reads 2s.
                text2Tv?.text =
                    mActivity!!.getString(R.string.do_not_remind_again) + " (${millisUntilFinished / 1000 + 1}s" + ")"
            }

            override fun onFinish() {
                // When the countdown ends, the dialog is dismissed even if no button was pressed.
                disMiss()
            }
        }.start()
    }

    override fun initView() {
        text1Tv = mDialog!!.findViewById(R.id.tv_ble_msg)
        text2Tv = mDialog!!.findViewById(R.id.tv_no_warn)
        text3Tv = mDialog!!.findViewById(R.id.tv_open_ble)
        // The confirm button only calls its listener and leaves the dialog open, while the label
        // below also dismisses it.
        text3Tv?.setOnClickListener {
            okClick?.onClick(it)
        }

        text2Tv?.setOnClickListener {
            cancelClick?.onClick(it)
            disMiss()
        }


    }
}
