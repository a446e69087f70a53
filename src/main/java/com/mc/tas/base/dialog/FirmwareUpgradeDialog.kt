/*
 * Shows a full-width bottom dialog offering a firmware upgrade. Its layout calls ClickProxy
 * through the bound click variable. Each button dismisses the dialog and then reports "upgrade" or
 * "cancel" through mListener from the base class, so initView has nothing to wire.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R
import com.mc.tas.base.databinding.DialogFirmwareUpgradeBinding

class FirmwareUpgradeDialog(mActivity: Activity?) : AbsBaseDialog(mActivity!!) {

    var binding: DialogFirmwareUpgradeBinding? = null

    override fun createDialog(mContext: Activity) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_firmware_upgrade, null, false)
        binding?.click = ClickProxy()
        mDialog = BaseDialog.Builder(mContext, R.style.DialogBottom)
            .setContentView(binding!!.root)
            .isFullWidth(true)
            .cancelable(false)
            .canceledOnTouchOutside(true)
            .type(1)
            .build()
    }

    override fun initView() {

    }


    inner class ClickProxy {
        fun upgrade() {
            disMiss()
            // A null mListener means the choice is dropped after dismissal.
            mListener?.onCall("upgrade")
        }

        fun cancel() {
            disMiss()
            mListener?.onCall("cancel")
        }
    }

}
