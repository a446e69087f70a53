/*
 * Shows a centered two-button confirmation dialog with a message, an ok button whose label can be
 * replaced, and a cancel button. The base class builds the dialog and then runs initView, which
 * wires both buttons to dismiss the dialog and then run whichever listener the latest show call
 * stored. Every show overload funnels into the four-argument one.
 */
package com.ir.component.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ir.component.ui.R
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog

class ConfirmDialog(mActivity: Activity) : AbsBaseDialog(mActivity) {

    private var textTv: TextView? = null
    private var btn: TextView? = null
    private var okClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null


    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(R.layout.dialog_confirm)
            .isFullWidth(false)
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .type(BaseDialog.TYPE_CENTER)
            .build()
    }

    /**
     * A null btnText keeps the ok button's current label, either the layout's own or one set by an
     * earlier call.
     */
    fun show(text: String?, btnText: String?, okClick: View.OnClickListener?, cancelClick: View.OnClickListener?) {
        textTv?.text = text
        if (btnText != null) {
            btn?.text = btnText
        }
        this.okClick = okClick
        this.cancelClick = cancelClick
        show()
    }

    fun show(text: String?, btnText: String, okClick: View.OnClickListener?) {
        show(text, btnText, okClick, null)
        // If the call above opened the dialog, this show sees it already showing and does nothing.
        show()
    }

    fun show(text: String?, btnText: String) {
        show(text, btnText, null, null)
        show()
    }

    fun show(text: String?, okClick: View.OnClickListener?, cancelClick: View.OnClickListener?) {
        show(text, null, okClick, cancelClick)
        show()
    }

    fun show(text: String?, okClick: View.OnClickListener?) {
        show(text, null, okClick, null)
        show()
    }

    fun show(text: String?) {
        show(text, null, null, null)
        show()
    }


    override fun initView() {
        textTv = mDialog!!.findViewById(R.id.text)
        btn = mDialog!!.findViewById(R.id.ok)
        val cancelBtn: TextView? = mDialog!!.findViewById(R.id.cancel)
        btn?.setOnClickListener {
            disMiss()
            // The listener is read at click time, so it is always the one stored by the most
            // recent show.
            okClick?.onClick(it)
        }
        cancelBtn?.setOnClickListener {
            disMiss()
            cancelClick?.onClick(it)
        }
    }
}
