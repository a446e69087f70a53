/*
 * Base for the dialog wrappers. The constructor has the subclass create mDialog, hooks its dismiss
 * to onDismissCallBack, and then has the subclass look up views, in that order because initView
 * reads mDialog.
 */
package com.ir.component.ui.dialog.base

import android.app.Activity
import android.view.View

abstract class AbsBaseDialog(
    mContext: Activity
) {
    @JvmField
    protected var mDialog: BaseDialog? = null
    protected var mListener: DialogListener? = null

    init {
        createDialog(mContext)
        mDialog?.setOnDismissListener { onDismissCallBack() }
        initView()
    }

    protected abstract fun createDialog(mContext: Activity)
    protected abstract fun initView()
    open fun onDismissCallBack(){}

    /**
     * Exceptions thrown while showing are printed and swallowed, so a failed show leaves the
     * dialog hidden without telling the caller.
     */
    fun show() {
        if (mDialog != null && !mDialog!!.isShowing) {
            try {
                mDialog?.show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun setListener(mListener: DialogListener?) {
        this.mListener = mListener
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    fun <T : View?> findViewById(id: Int): T {
        return mDialog!!.findViewById<View>(id) as T
    }

    fun disMiss() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog?.dismiss()
        }
    }

    fun isShowing(): Boolean {
        if (mDialog != null && mDialog!!.isShowing) {
            return true
        }
        return false
    }
}
