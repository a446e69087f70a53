/*
 * Shows a full-screen upgrade prompt with new version, file size and change text, plus start and
 * cancel buttons; touching outside does not close it. createDialog builds the dialog into mDialog,
 * initView finds the views in it and wires the buttons, and show fills in the text and stores the
 * callbacks before displaying it. The button handlers read okClick and cancelClick only when
 * tapped, so listeners passed to show later still take effect.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R

class UpgradeDialog(private val mActivity: Activity?) : AbsBaseDialog(mActivity!!) {
    private var text1Tv: TextView? = null
    private var text2Tv: TextView? = null
    private var text3Tv: TextView? = null
    private var OKTv: TextView? = null
    private var cancelTv: TextView? = null
    private var okClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null
    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.DialogFull)
            .setContentView(R.layout.dialog_upgrade)
            .isFullWidth(true)
            .isFullHeight(true)
            .canceledOnTouchOutside(false)
            .type(0)
            .build()
    }

    override fun initView() {
        // Relies on createDialog having already set mDialog, since the !! throws if it is still
        // null.
        text1Tv = mDialog!!.findViewById(R.id.tv_new_version)
        text2Tv = mDialog!!.findViewById(R.id.tv_file_size)
        text3Tv = mDialog!!.findViewById(R.id.tv_upgrade_content)
        cancelTv = mDialog!!.findViewById(R.id.btn_upgrade_cancel)
        OKTv = mDialog!!.findViewById(R.id.btn_upgrade_start)
        // The start button only forwards the tap to okClick and leaves the dialog open, so closing
        // it is up to the caller.
        if (OKTv != null) OKTv!!.setOnClickListener { view -> if (okClick != null) okClick!!.onClick(view) }
        if (cancelTv != null) cancelTv!!.setOnClickListener { view ->
            if (cancelClick != null) cancelClick!!.onClick(view)
            disMiss()
        }
    }

    fun show(
        titleText: String?,
        sizeText: String?,
        contentText: String?,
        okClick: View.OnClickListener?,
        cancelClick: View.OnClickListener?
    ) {
        // A null argument keeps whatever the view or listener held before, so a repeated call can
        // update just some of the fields.
        if (null != titleText && null != text1Tv) text1Tv!!.text = titleText
        if (null != sizeText && null != text2Tv) text2Tv!!.text = sizeText
        if (null != contentText && null != text3Tv) text3Tv!!.text = contentText
        if (null != okClick) this.okClick = okClick
        if (null != cancelClick) this.cancelClick = cancelClick
        show()
    }

    fun setCancelInvisable() {
        if (cancelTv != null) cancelTv!!.visibility = View.GONE
    }

    fun isInstall(isInstall: Boolean) {
        // Assumes initView found the start button, because the !! throws if OKTv is still null.
        if (isInstall) OKTv!!.setText(R.string.install_now) else OKTv!!.setText(R.string.upgrade_now)
    }
}
