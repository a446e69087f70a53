/*
 * Drives a settings panel for two device features: three region-frame markers (max, min and
 * average dots) and an isotherm switch. Each feature is fetched through Api, shown on getBinding
 * views and written back on user action. A rejected write returns the views to the last state the
 * device confirmed. Frame state is held twice, as confirmed devData and editable data, while the
 * isotherm config is one nullable field that fetches and RxBus events both replace.
 */
package com.mc.tas.base.vm.ix

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.RoiFrameNet
import com.mc.tas.base.net.bean.TempSameLineNet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FrameVM : IXBaseVM() {

    //选框，同温线配置
    private var sameLineConfig: TempSameLineNet? = null

    //======================选框==========================
    //上次成功配置的UI
    private val devData = RoiFrameNet()

    //本次修改
    var data = RoiFrameNet()

    override fun onCreate() {
        listenChange()
    }

    override fun onCapsReceive() {
        if (getCap()?.isotherm == true) {
            getSameLineConfig()
        }
    }

    /**
     * 页面显示触发
     */
    fun onMenuOpen() {
        getState()
        getSameLineConfig()
    }


    /**
     * 获取同温线状态
     */
    private fun getSameLineConfig() {
        // Only an explicit false stops the request: with getCap() null the comparison is false and
        // the config is still fetched.
        if (getCap()?.isotherm == false) {
            return
        }
        loadingState(true)
        api(Api.getTempSameLine()
                .subscribe({
                    loadingState(false)
                    if (it.Code == 200) {
                        sameLineConfig = it.Data
                    }
                    // Called on both outcomes; after an error or non-200 code the switch keeps
                    // showing the previously held config.
                    uiSameLine()
                }, {
                    uiSameLine()
                    loadingState(false)
                })
        )
    }

    private fun listenChange() {
        api(RxBus.getDefault().toObservable(EventEntity::class.java)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.key == "same_line_config_change") {
                        // A null event value leaves the held config untouched.
                        sameLineConfig = (it.value ?: return@subscribe) as TempSameLineNet
                        uiSameLine()
                    }
                }
        )
    }

    //==================选框状态=========================

    /**
     * 获取选框状态
     */
    private fun getState() {
        loadingState(true)
        api(Api.getRoiFrame()
                .subscribe({
                    loadingState(false)
                    if (it.Code == 200) {
                        data = it.Data
                        // devData is synced from the fresh data before the views are redrawn from
                        // it.
                        devData.syncData(data)
                        updateUI()
                    }
                }, {
                    loadingState(false)
                })
        )
    }

    /**
     * 设置选框状态
     */
    fun setState() {
        loadingState(true)
        data.frameHigh.enable = getBinding()?.tempDotMax?.isSelected == true
        data.frameLow.enable = getBinding()?.tempDotMin?.isSelected == true
        data.frameCenter.enable = getBinding()?.tempDotAvg?.isSelected == true
        api(Api.setRoiFrame(data)
                .subscribe({
                    loadingState(false)
                    if (it.Code == 200) {
                        devData.syncData(data)
                        ToastUtils.showShort(getString(R.string.setting_success))
                    } else {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                        // Redrawing from devData, which this path did not update, undoes the
                        // user's checkbox changes.
                        updateUI()
                    }
                }, {
                    loadingState(false)
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    updateUI()
                })
        )
    }

    //======================================同温线=================================

    /**
     * 设置开关同温线
     */
    fun setSameLineState() {
        if (sameLineConfig == null) {
            return
        }
        loadingState(true)
        // The flag comes from the switch's current selection, so the view has to be updated before
        // this call.
        sameLineConfig?.enable = getBinding()?.tempSameLine?.isSelected == true
        api(Api.setTempSameLine(sameLineConfig!!)
                .subscribe({
                    loadingState(false)
                    when (it.Code) {
                        // Both 405 codes mean the device refused the isotherm in its current mode;
                        // the switch is flipped back while the toast says why.
                        405003 -> {
                            ToastUtils.showShort(getString(R.string.isotherm_cannot_be_enabled_in_non_inf_mode))
                            errorReset()
                        }
                        405004 -> {
                            ToastUtils.showShort(getString(R.string.isotherm_cannot_be_enabled_in_white_hot_or_black_hot_mode))
                            errorReset()
                        }
                        200 -> {
                            if (sameLineConfig?.enable == true) {
                                ToastUtils.showShort(getString(R.string.isotherm_on))
                            } else {
                                ToastUtils.showShort(getString(R.string.isotherm_off))
                            }
                        }
                        else -> {
                            ToastUtils.showShort(getString(R.string.setting_failed))
                            errorReset()
                        }
                    }
                }, {
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    loadingState(false)
                    errorReset()
                })
        )
    }

    private fun uiSameLine() {
        getBinding()?.tempSameLine?.visibility =
                if (getCap()?.isotherm == true && sameLineConfig != null) View.VISIBLE else View.GONE
        getBinding()?.tempSameLine?.isSelected = sameLineConfig?.enable == true
    }

    private fun errorReset() {
        // Inverts the current selection instead of reading sameLineConfig, so it undoes exactly
        // one toggle of the view.
        getBinding()?.tempSameLine?.isSelected = !(getBinding()?.tempSameLine?.isSelected == true)
    }

    private fun updateUI() {
        getBinding()?.tempDotMax?.isSelected = devData.frameHigh.enable
        getBinding()?.tempDotMin?.isSelected = devData.frameLow.enable
        getBinding()?.tempDotAvg?.isSelected = devData.frameCenter.enable
    }
}
