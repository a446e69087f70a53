/*
 * Drives the preview image mode selector: it reads the device's current mode, lets the user switch
 * it, and keeps menus, fusion controls and mode icons in step. Once capabilities arrive it hides
 * icons for unsupported modes and then fetches the mode, mapping the integer mode from the network
 * to PreviewMode and back. setState updates the UI first, then sends the request, and on any
 * failure restores the mode remembered in lastMode. Every UI change ends by asking the sibling
 * PIPVM to add or remove its figure.
 */
package com.mc.tas.base.vm.ix

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ir.inf.enums.PreviewMode
import com.mc.tas.base.R
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.ImageModeNet

class ImageModeVM : IXBaseVM() {
    private var data: ImageModeNet? = null // 返回的data

    override fun onCapsReceive() {
        uiCap()
        getState()
    }

    /**
     * A 200 reply with Data sets previewMode (a value outside 0 to 4 becomes UN_KNOWN) and
     * redraws; any other code or an error only hides the spinner, leaving the mode as it was.
     */
    fun getState() {
        loadingState(true)
        api(
            Api.getImageMode()
                .subscribe(
                    {
                        loadingState(false)
                        if (it.Code == 200) {
                            data = it.Data
                            if (data == null) return@subscribe
                            previewMode = modeNetToLocal(data!!)
                            uiModeChange(previewMode)
                        }
                    },
                    {
                        loadingState(false)
                    }
                )
        )
    }

    /**
     * The new mode is drawn at once while previewMode keeps the old one until the server answers
     * 200. Example: from INF, choosing FUSE shows FUSE immediately; a 405001 reply tells the user
     * to turn off isotherm first, and errorReset redraws INF.
     */
    fun setState(mode: PreviewMode) {
        // Captured before anything changes so errorReset can go back to it.
        lastMode = previewMode

        uiModeChange(mode)

        when (mode) {
            PreviewMode.INF -> ToastUtils.showShort(getString(R.string.view_mode) + "：" + getString(R.string.ir))
            PreviewMode.LIGHT -> ToastUtils.showShort(getString(R.string.view_mode) + "：" + getString(R.string.visible))
            PreviewMode.PIP -> ToastUtils.showShort(getString(R.string.view_mode) + "：" + getString(R.string.pip))
            PreviewMode.FUSE -> ToastUtils.showShort(getString(R.string.view_mode) + "：" + getString(R.string.fuse))
            PreviewMode.IMIX -> ToastUtils.showShort(getString(R.string.view_mode) + "：" + getString(R.string.imix))
            else -> {}
        }

        loadingState(true)
        // The request value is read from data, so it must be updated first; while data is still
        // null a new one is made, so the request carries the chosen mode.
        if (data == null) data = ImageModeNet()
        modeLocalToNet(mode)
        api(
            Api.setImageMode(data?.mode ?: 0)
                .subscribe(
                    {
                        if (it.Code == 200) {
                            previewMode = mode
                        } else if (it.Code == 405001) {
                            ToastUtils.showShort(getString(R.string.pls_disable_isotherm_function_first))
                            errorReset()
                        } else {
                            ToastUtils.showShort(getString(R.string.setting_failed))
                            errorReset()
                        }
                        loadingState(false)
                    },
                    {
                        loadingState(false)
                        ToastUtils.showShort(getString(R.string.setting_failed))
                        errorReset()
                    }
                )
        )
    }


    /**************************************模式变更*************************************/
    private var lastMode: PreviewMode? = null
    private var previewMode: PreviewMode = PreviewMode.INF
    val currentMode: PreviewMode
        get() = previewMode

    /**
     * Does nothing when no setState has run yet, since lastMode is then null.
     */
    private fun errorReset(){
        lastMode?.let {
            previewMode = it
            uiModeChange(it)
        }
    }

    fun refreshModeUI() {
        uiModeChange(previewMode)
    }

    /**
     * In LIGHT most controls are disabled or hidden. For the fusion controls, FUSE shows the
     * expanded panel if ivFuseCtrl is selected and otherwise the collapsed strip; PIP and IMIX
     * never show the strip; any other mode hides all three.
     */
    private fun uiModeChange(mode: PreviewMode) {
        binding?.menu1?.isEnabled = (mode != PreviewMode.LIGHT)  // 可见光下，关闭界面大部分功能
        binding?.menu3?.isEnabled = (mode != PreviewMode.LIGHT)
        binding?.menu4?.isEnabled = (mode != PreviewMode.LIGHT)
        binding?.menu5?.isEnabled = (mode != PreviewMode.LIGHT)
        binding?.llRoi?.visibility = if (mode == PreviewMode.LIGHT) View.GONE else View.VISIBLE
        binding?.layoutIvFuseCtrl?.visibility = if (mode == PreviewMode.LIGHT || mode == PreviewMode.INF) View.GONE else View.VISIBLE

        // 融合调整的按钮样式
        if (mode == PreviewMode.FUSE) {
            if (binding?.ivFuseCtrl?.isSelected == true) {
                binding?.clFuseCtrl?.visibility = View.VISIBLE
                binding?.llFuseCtrl?.visibility = View.GONE
            } else {
                binding?.clFuseCtrl?.visibility = View.GONE
                binding?.llFuseCtrl?.visibility = View.VISIBLE
            }
        } else if (mode == PreviewMode.PIP || mode == PreviewMode.IMIX) {
            binding?.llFuseCtrl?.visibility = View.GONE
            if (binding?.ivFuseCtrl?.isSelected == true) {
                binding?.clFuseCtrl?.visibility = View.VISIBLE
            } else {
                binding?.clFuseCtrl?.visibility = View.GONE
            }
        } else {
            // Needed for UN_KNOWN, which the visibility rule above left shown.
            binding?.layoutIvFuseCtrl?.visibility = View.GONE
            binding?.llFuseCtrl?.visibility = View.GONE
            binding?.clFuseCtrl?.visibility = View.GONE
        }

        // 模式图标选择框
        binding?.picModeIr?.isSelected = false
        binding?.picModeLight?.isSelected = false
        binding?.picModeFuse?.isSelected = false
        binding?.picModePip?.isSelected = false
        binding?.picModeImax?.isSelected = false
        when (mode) {
            PreviewMode.INF -> binding?.picModeIr
            PreviewMode.LIGHT -> binding?.picModeLight
            PreviewMode.PIP -> binding?.picModePip
            PreviewMode.FUSE -> binding?.picModeFuse
            PreviewMode.IMIX -> binding?.picModeImax
            else -> null
        }?.isSelected = true
        afterSetMode(mode)
    }

    /**
     * A null argument falls back to the stored mode, so the PIP figure tracks previewMode when
     * called from outside.
     */
    fun afterSetMode(previewMode: PreviewMode?) {
        // 当前模式为画中画则添加，否则移除
        if ((previewMode ?: currentMode) == PreviewMode.PIP) {
            getVM(PIPVM::class.java)?.addPIPFigure()
        } else {
            getVM(PIPVM::class.java)?.removePIPFigure()
        }
    }

    /**************************************能力值处理*************************************/
    private fun uiCap() {
        // Without caps nothing changes; an INF-only device just gets the mode menu disabled and
        // keeps its icons as they are.
        val mCap = cap ?: return
        if (mCap.isINFOnly()) {
            binding?.menu2?.isEnabled = false
            return
        }

        binding?.picModeIr?.visibility = if (mCap.checkModeCap(PreviewMode.INF)) View.VISIBLE else View.GONE
        binding?.picModeLight?.visibility = if (mCap.checkModeCap(PreviewMode.LIGHT)) View.VISIBLE else View.GONE
        binding?.picModePip?.visibility = if (mCap.checkModeCap(PreviewMode.PIP)) View.VISIBLE else View.GONE
        binding?.picModeFuse?.visibility = if (mCap.checkModeCap(PreviewMode.FUSE)) View.VISIBLE else View.GONE
        binding?.picModeImax?.visibility = if (mCap.checkModeCap(PreviewMode.IMIX)) View.VISIBLE else View.GONE
    }

    /**************************************模式转换处理*************************************/
    private fun modeNetToLocal(netData: ImageModeNet): PreviewMode {
        // Example: a reply mode of 3 becomes FUSE; modeLocalToNet applies the reverse numbers.
        return when (netData.mode) {
            0 -> PreviewMode.INF
            1 -> PreviewMode.LIGHT
            2 -> PreviewMode.PIP
            3 -> PreviewMode.FUSE
            4 -> PreviewMode.IMIX
            else -> PreviewMode.UN_KNOWN
        }
    }

    /**
     * Writes into data in place rather than returning a value; with data null it does nothing, and
     * UN_KNOWN leaves the old number.
     */
    private fun modeLocalToNet(mode: PreviewMode) {
        when (mode) {
            PreviewMode.INF -> data?.mode = 0
            PreviewMode.LIGHT -> data?.mode = 1
            PreviewMode.PIP -> data?.mode = 2
            PreviewMode.FUSE -> data?.mode = 3
            PreviewMode.IMIX -> data?.mode = 4
            else -> {}
        }
    }

    fun showLlFuseCtrl() {
        // Only in FUSE, since other modes keep the strip hidden.
        if (previewMode == PreviewMode.FUSE) {
            binding?.llFuseCtrl?.visibility = View.VISIBLE
        }
    }
}
