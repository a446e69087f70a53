/*
 * Shows a confirm dialog with a title line, an optional content line and two buttons, left and
 * right. The full show call writes the texts into the views found in initView, stores the two
 * click listeners and shows the dialog. The shorter overloads fill the missing arguments with null
 * and route okClick to the right button and cancelClick to the left. Each button click dismisses
 * the dialog first and then calls the listener stored by the latest show call.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R

class ConfirmDialog(mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    /**
     * Filled by initView; while these are null, the safe calls in show skip the writes.
     */
    private var textTv: TextView? = null
    private var contentTv: TextView? = null
    private var btnLeft: TextView? = null
    private var btnRight: TextView? = null

    /**
     * Read at click time, so a later show call replaces the listener a button will run.
     */
    private var rightClick: View.OnClickListener? = null
    private var leftClick: View.OnClickListener? = null

    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(R.layout.dialog_confirm)
            .isFullWidth(false)
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .type(0)
            .build()
    }

    fun show(
        text: String?,
        content: String?,
        btnTextLeft: String?,
        btnTextRight: String?,
        rightClick: View.OnClickListener?,
        leftClick: View.OnClickListener?
    ) {
        textTv?.text = text
        // A null or empty label leaves the button with its current text, from the layout or an
        // earlier call.
        if (!TextUtils.isEmpty(btnTextLeft))
            btnLeft?.text = btnTextLeft

        if (!TextUtils.isEmpty(btnTextRight))
            btnRight?.text = btnTextRight

        // Content is optional: null or empty hides its view, so a reused dialog does not keep old
        // content.
        if (TextUtils.isEmpty(content))
            contentTv?.visibility = View.GONE
        else {
            contentTv?.visibility = View.VISIBLE
            contentTv?.text = content
        }

        this.rightClick = rightClick
        this.leftClick = leftClick
        show()
    }

    fun show(text: String?, btnText: String, okClick: View.OnClickListener?) {
        show(text, null, null, btnText, okClick, null)
        show()
    }

    fun show(text: String?, btnText: String, okClick: View.OnClickListener?, cancelClick: View.OnClickListener?) {
        show(text, null, null, btnText, okClick, cancelClick)
        show()
    }

    fun show(text: String?, btnText: String) {
        show(text, null, null, btnText, null, null)
        show()
    }

    fun show(text: String?, okClick: View.OnClickListener?, cancelClick: View.OnClickListener?) {
        show(text, null, null, null, okClick, cancelClick)
        show()
    }

    fun show(text: String?, okClick: View.OnClickListener?) {
        show(text, null, null, null, okClick, null)
        show()
    }

    fun show(text: String?) {
        show(text, null, null, null, null, null)
        show()
    }

    fun show(text: String?, content: String?, btnText: String, okClick: View.OnClickListener?) {
        show(text, content, null, btnText, okClick, null)
        show()
    }

    override fun initView() {
        textTv = mDialog!!.findViewById(R.id.text)
        contentTv = mDialog!!.findViewById(R.id.tv_content)
        btnRight = mDialog!!.findViewById(R.id.ok)
        btnLeft = mDialog!!.findViewById(R.id.cancel)

        // Dismiss runs before the callback, so the callback runs with the dialog already
        // dismissed.
        btnRight?.setOnClickListener {
            disMiss()
            rightClick?.onClick(it)
        }

        btnLeft?.setOnClickListener {
            disMiss()
            leftClick?.onClick(it)
        }
    }
}
