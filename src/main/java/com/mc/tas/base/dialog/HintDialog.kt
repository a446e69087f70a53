/*
 * Shows a single-button hint dialog built from the ui library's style and layout. Show writes the
 * text and the optional button label, stores the click listener and shows the dialog, and the
 * button dismisses it before calling that listener.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ir.component.ui.R
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog

class HintDialog(mActivity: Activity) : AbsBaseDialog(mActivity) {

    private var textTv: TextView? = null
    private var btn: TextView? = null
    private var okClick: View.OnClickListener? = null

    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(R.layout.dialog_hint)
            .isFullWidth(false)
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .type(0)
            .build()
    }

    fun show(text: String?, btnText: String?, okClick: View.OnClickListener?) {
        textTv?.text = text
        // Only null keeps the current label; unlike ConfirmDialog, an empty string replaces it.
        if (btnText != null)
            btn?.text = btnText

        this.okClick = okClick
        show()
    }

    fun show(text: String?, btnText: String) {
        show(text, btnText, null)
        show()
    }

    fun show(text: String?) {
        show(text, null, null)
        show()
    }

    override fun initView() {
        textTv = mDialog!!.findViewById(R.id.text)
        btn = mDialog!!.findViewById(R.id.ok)

        // The listener is read at click time, so the latest show call decides what runs.
        btn?.setOnClickListener {
            disMiss()
            okClick?.onClick(it)
        }
    }
}
