/*
 * Wraps a centered loading dialog with a transparent theme and one text view whose message can be
 * set before or while it is shown.
 */
package com.ir.component.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.ir.component.ui.R
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog

class LoadingDialog(mActivity: Activity, canceledOnTouchOutside: Boolean = false) : AbsBaseDialog(mActivity) {

    private var textTv: TextView? = null

    /**
     * Runs after the base class has built the dialog, so the constructor flag replaces the
     * builder's canceledOnTouchOutside(false), and the default false keeps it.
     */
    init {
        mDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.DialogTransparent)
            .setContentView(R.layout.dialog_loading)
            .isFullWidth(false)
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .type(BaseDialog.TYPE_CENTER)
            .build()
    }

    /**
     * Returns itself so a caller can keep the shown instance.
     */
    fun show(text: String?):LoadingDialog {
        textTv?.text = text
        show()
        return this
    }
    fun setText(text: String?){
        textTv?.text = text
    }


    override fun initView() {
        textTv = mDialog!!.findViewById(R.id.text)
    }
}
