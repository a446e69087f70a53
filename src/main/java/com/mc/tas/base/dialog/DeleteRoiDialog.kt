/*
 * Shows a dialog listing three point, three line and three rectangle slots, each with a delete
 * icon. Callers fill the slots with initPoint, initLine and initRect, which show an enabled
 * entry's name or "--" and set the icon to its normal or none state. The layout reaches ClickProxy
 * through the bound click variable. ClickProxy forwards a delete on a non-empty icon to the
 * DelListener with the slot's type and index.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R
import com.mc.tas.base.databinding.DialogDeleteRoiBinding
import com.mc.tas.base.net.bean.RoiLineNet
import com.mc.tas.base.net.bean.RoiPointNet
import com.mc.tas.base.net.bean.RoiRectNet
import com.mc.tas.base.view.LoadingIcon

class DeleteRoiDialog(mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    var binding: DialogDeleteRoiBinding? = null
    /**
     * Optional; with no listener a delete click does nothing.
     */
    var listener: DelListener? = null

    override fun createDialog(mContext: Activity) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_delete_roi, null, false)
        binding?.click = ClickProxy()
        mDialog = BaseDialog.Builder(mContext, R.style.AppDialog)
            .setContentView(binding!!.root)
            .isFullWidth(false)
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .type(0)
            .build()
    }

    override fun initView() {
    }

    fun setDelListener(listener: DelListener) {
        this.listener = listener
    }

    /**
     * Lists with fewer than three entries are skipped and leave the slots unchanged, and entries
     * past the third are ignored. For example, a list whose second entry is disabled shows its
     * first name, "--", then its third name.
     */
    fun initPoint(pointList: List<RoiPointNet>) {
        if (pointList.size < 3) return
        binding?.run {
            p1.text = if (pointList[0].enable) pointList[0].name else "--"
            p2.text = if (pointList[1].enable) pointList[1].name else "--"
            p3.text = if (pointList[2].enable) pointList[2].name else "--"
            // The icon state follows the shown text, so an enabled entry whose name is itself "--"
            // also gets the none state.
            if ("--" == p1.text) delP1.stateNone() else delP1.stateNormal()
            if ("--" == p2.text) delP2.stateNone() else delP2.stateNormal()
            if ("--" == p3.text) delP3.stateNone() else delP3.stateNormal()
        }
    }

    fun initLine(lineList: List<RoiLineNet>) {
        if (lineList.size < 3) return
        binding?.run {
            l1.text = if (lineList[0].enable) lineList[0].name else "--"
            l2.text = if (lineList[1].enable) lineList[1].name else "--"
            l3.text = if (lineList[2].enable) lineList[2].name else "--"
            if ("--" == l1.text) delL1.stateNone() else delL1.stateNormal()
            if ("--" == l2.text) delL2.stateNone() else delL2.stateNormal()
            if ("--" == l3.text) delL3.stateNone() else delL3.stateNormal()
        }
    }

    fun initRect(rectList: List<RoiRectNet>) {
        if (rectList.size < 3) return
        binding?.run {
            r1.text = if (rectList[0].enable) rectList[0].name else "--"
            r2.text = if (rectList[1].enable) rectList[1].name else "--"
            r3.text = if (rectList[2].enable) rectList[2].name else "--"
            if ("--" == r1.text) delR1.stateNone() else delR1.stateNormal()
            if ("--" == r2.text) delR2.stateNone() else delR2.stateNormal()
            if ("--" == r3.text) delR3.stateNone() else delR3.stateNormal()
        }
    }

    interface DelListener {
        fun onDelete(view: LoadingIcon, type: Int, index: Int)
    }

    inner class ClickProxy {
        /**
         * The view must be a LoadingIcon or the cast throws; the icon itself goes to the listener
         * so it can act on that exact icon.
         */
        fun delete(view: View, type: Int, index: Int) {
            // State 0 means the slot is empty and there is nothing to delete
            if ((view as LoadingIcon).state == 0) return
            listener?.onDelete(view, type, index)
        }
    }
}
