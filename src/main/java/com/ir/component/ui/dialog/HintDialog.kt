/*
 * Shows a centered single-button hint dialog with a message and an ok button. initView, run by the
 * base class during construction, makes the button dismiss the dialog and then call the listener
 * stored by the latest show. The shorter show overloads pass null for the missing label or
 * listener.
 */
package com.ir.component.ui.dialog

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
            .type(BaseDialog.TYPE_CENTER)
            .build()
    }

    /**
     * A null btnText leaves the button label as it was, and a null okClick means the button only
     * dismisses.
     */
    fun show(text: String?, btnText: String?, okClick: View.OnClickListener?) {
        textTv?.text = text
        if (btnText != null) {
            btn?.text = btnText
        }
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
        btn?.setOnClickListener {
            disMiss()
            okClick?.onClick(it)
        }
    }
}
