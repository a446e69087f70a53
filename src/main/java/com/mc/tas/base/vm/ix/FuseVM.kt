/*
 * Manages dual-light fusion: a blend ratio on a slider and an XY offset moved by steps. Dragging
 * writes the ratio into ratioData and the label, and releasing sends it; uiRatio keeps the last
 * confirmed value, which the slider returns to on failure. move edits xyData in place, sends it,
 * and on rejection applies the inverse step through errorXYReset.
 */
package com.mc.tas.base.vm.ix

import android.widget.SeekBar
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.FuseConfigNet
import com.mc.tas.base.net.bean.FuseRatioNet

/**
 * 双光融合设置
 */
class FuseVM : IXBaseVM() {

    //融合XY数据
    private var xyData: FuseConfigNet? = null

    //回原位前的XY坐标
    private var lastX: Int? = null
    private var lastY: Int? = null

    //融合比例
    private var ratioData = FuseRatioNet()
    /**
     * Last ratio the device confirmed; 50 until a fetch succeeds.
     */
    private var uiRatio = 50

    private val onSeekBarChange = object : SeekBar.OnSeekBarChangeListener {
        // fromUser is not checked, so updateUI setting the slider also writes that value into
        // ratioData.ratio.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            when (seekBar.id) {
                R.id.seek_ratio -> {
                    ratioData.ratio = progress
                    getBinding()?.tvRatio?.text = "${progress}%"
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        // Only releasing the thumb sends the ratio, giving one request per drag rather than one
        // per step.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            setRatio()
        }
    }

    override fun onCreate() {
        getBinding()?.seekRatio?.setOnSeekBarChangeListener(onSeekBarChange)
    }

    override fun onCapsReceive() {
        getFuse()
    }

    /**
     * 获取融合位置XY坐标
     */
    fun getFuseXY() {
        loadingState(true)
        api(Api.getFuseConfig()
            .subscribe({
                loadingState(false)
                if (it.Code == 200) {
                    xyData = it.Data
                }
            }, {
                loadingState(false)
            }))
    }

    /**
     * 获取融合比例
     */
    fun getFuse() {
        loadingState(true)
        api(Api.getFuseRatio()
            .subscribe({
                loadingState(false)
                if (it.Code == 200) {
                    ratioData = it.Data
                    uiRatio = ratioData.ratio
                }
                // Runs even on a non-200 code, so the slider then shows the held uiRatio.
                updateUI(uiRatio)
            }, {
                loadingState(false)
            }))
    }

    /**
     * 移动位置
     * @param step 步长
     * @param value 0左，1上，2右，3下， -1原位
     */
    fun move(value: Int, step: Int) {
        // For example value 0 with step 5 turns x 100 into 95 before the send. A value other than
        // 0..3 or -1 changes nothing but still sends the current coordinates.
        when (value) {
            0 -> {
                xyData?.apply { x = x!! - step }
            }

            1 -> {
                xyData?.apply { y = y!! - step }
            }

            2 -> {
                xyData?.apply { x = x!! + step }
            }

            3 -> {
                xyData?.apply { y = y!! + step }
            }

            -1 -> {
                xyData?.apply {
                    lastX = x
                    lastY = y
                    x = 0
                    y = 0
                }
            }
        }
        // Without coordinates loaded by getFuseXY nothing was moved and no request is made.
        if (xyData == null) {
            ToastUtils.showShort(getString(R.string.setting_failed))
            return
        }
        loadingState(true)
        api(Api.setFuseConfig(xyData!!)
            .subscribe({
                loadingState(false)
                when (it.Code) {
                    200 -> {
                        ToastUtils.showShort(getString(R.string.dual_spectrum_fusion_registration))
                    }

                    400005 -> {
                        ToastUtils.showShort(getString(R.string.data_out_of_range))
                        // The inverse step turns the rejected x of 95 back into 100.
                        errorXYReset(value, step)
                    }

                    else -> {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                        errorXYReset(value, step)
                    }
                }
            }, {
                loadingState(false)
                ToastUtils.showShort(getString(R.string.setting_failed))
                errorXYReset(value, step)
            }))
    }

    /**
     * 撤销失败的移动
     */
    private fun errorXYReset(value: Int, step: Int) {
        // Exact inverse of move. A failed return to origin restores the coordinates held before
        // it.
        xyData ?: return
        when (value) {
            0 -> {
                xyData?.apply {
                    x = x!! + step
                }
            }

            1 -> {
                xyData?.apply {
                    y = y!! + step
                }
            }

            2 -> {
                xyData?.apply {
                    x = x!! - step
                }
            }

            3 -> {
                xyData?.apply {
                    y = y!! - step
                }
            }

            -1 -> {
                xyData?.apply {
                    // With x 30 and y -12 before the return, a failed reset to 0,0 puts back 30
                    // and -12; a null saved value keeps the coordinate as it is.
                    x = lastX ?: x
                    y = lastY ?: y
                }
            }
        }
    }

    /**
     * 设置融合比例
     */
    fun setRatio() {
        loadingState(true)
        api(Api.setFuseRatio(ratioData)
            .subscribe({
                if (it.Code != 200) {
                    errorReset()
                    ToastUtils.showShort(getString(R.string.setting_failed))
                } else {
                    uiRatio = ratioData.ratio
                }
                loadingState(false)
            }, {
                errorReset()
                loadingState(false)
                ToastUtils.showShort(getString(R.string.setting_failed))
            }))
    }


    private fun updateUI(ratio: Int) {
        getBinding()?.seekRatio?.progress = ratio
        getBinding()?.tvRatio?.text = "${ratio}%"
    }

    private fun errorReset() {
        // Setting the slider fires onProgressChanged when the value differs, which also resets
        // ratioData.ratio to uiRatio, so the rejected ratio is not resent.
        updateUI(uiRatio)
    }
}
