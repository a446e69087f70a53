/*
 * Shows a full-screen weather summary with a location title, temperature, pressure and humidity
 * values, and OK and cancel buttons. createDialog builds the dialog into mDialog, initView finds
 * the views in it and wires both buttons, and show writes the values and stores the callbacks
 * before displaying it. Each button runs its stored callback, if there is one, and then dismisses
 * the dialog; a touch outside also cancels it.
 */
package com.mc.tas.base.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.ir.component.ui.dialog.base.AbsBaseDialog
import com.ir.component.ui.dialog.base.BaseDialog
import com.mc.tas.base.R

class WeatherDialog(private val mActivity: Activity?) : AbsBaseDialog(mActivity!!) {
    private var tv_location: TextView? = null
    private var tv_temp: TextView? = null
    private var tv_press: TextView? = null
    private var tv_hum: TextView? = null
    private var tv_temp_value: TextView? = null
    private var tv_press_value: TextView? = null
    private var tv_hum_value: TextView? = null
    private var OKTv: TextView? = null
    private var cancelTv: TextView? = null
    private var okClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null
    override fun createDialog(mContext: Activity) {
        mDialog = BaseDialog.Builder(mContext, R.style.DialogFull)
            .setContentView(R.layout.dialog_weather)
            .isFullWidth(true)
            .isFullHeight(true)
            .canceledOnTouchOutside(true)
            .type(0)
            .build()
    }

    override fun initView() {
        tv_location = mDialog!!.findViewById(R.id.tv_location)
        tv_temp = mDialog!!.findViewById(R.id.tv_temp)
        tv_press = mDialog!!.findViewById(R.id.tv_press)
        tv_hum = mDialog!!.findViewById(R.id.tv_hum)
        tv_temp_value = mDialog!!.findViewById(R.id.tv_temp_value)
        tv_press_value = mDialog!!.findViewById(R.id.tv_press_value)
        tv_hum_value = mDialog!!.findViewById(R.id.tv_hum_value)
        cancelTv = mDialog!!.findViewById(R.id.btn_cancel)
        OKTv = mDialog!!.findViewById(R.id.btn_ok)
        if (OKTv != null) OKTv!!.setOnClickListener { view ->
            if (okClick != null) okClick!!.onClick(view)
            // Dismissal comes after the callback, so the dialog closes on OK as well as on cancel.
            disMiss()
        }
        if (cancelTv != null) cancelTv!!.setOnClickListener { view ->
            if (cancelClick != null) cancelClick!!.onClick(view)
            disMiss()
        }
    }

    fun show(
        titleText: String?,
        temp: String?,
        pres: String?,
        hum: String?,
        okClick: View.OnClickListener?,
        cancelClick: View.OnClickListener?
    ) {
        // The texts are written even when an argument is null, while a null listener keeps the one
        // stored before.
        if (null != tv_location) tv_location!!.text = titleText
        // The temperature label comes from a string resource with " :" appended; show never writes
        // tv_press or tv_hum.
        if (null != tv_temp) tv_temp!!.text = mActivity?.getString(R.string.atmos_temp) + " :"
        if (null != tv_temp_value) tv_temp_value!!.text = temp
        // Units are appended to the raw strings, so pres "760" and hum "45" become "760 mmHg" and
        // "45 %".
        if (null != tv_press_value) tv_press_value!!.text = "$pres mmHg"
        if (null != tv_hum_value) tv_hum_value!!.text = "$hum %"
        if (null != okClick) this.okClick = okClick
        if (null != cancelClick) this.cancelClick = cancelClick
        show()
    }

    fun setCancelInvisable() {
        if (cancelTv != null) cancelTv!!.visibility = View.GONE
    }
}
