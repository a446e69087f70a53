/*
 * Shows the device's palettes in a horizontal list and keeps the selection in sync with the
 * device. getState fills the list from the capabilities and selects the palette the device
 * reports. A tap sends the new palette at once. If the request is rejected or fails, the list
 * returns to the last confirmed palette.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.view.anim.IAnim
import com.mc.tas.base.R
import com.mc.tas.base.adapter.PaletteAdapter
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.PaletteNet

class PaletteVM : IXBaseVM() {

    private val paletteAdapter = PaletteAdapter(PaletteAdapter.PtIX())
    private var apiData = PaletteNet()
    /**
     * Palette number the device last confirmed; after a rejected tap, apiData.palleteNo still
     * holds the unconfirmed choice.
     */
    private var uiPaletteNo = 0

    override fun onCreate() {
        init()
    }

    fun init() {
        binding?.rvPalette?.layoutManager =
            LinearLayoutManager(binding?.rvPalette?.context, RecyclerView.HORIZONTAL, false)
        binding?.rvPalette?.adapter = paletteAdapter
        // The toast names the tapped palette as soon as the request is sent, before any reply.
        paletteAdapter.onItemClickListener = PaletteAdapter.OnItemClickListener { key, value ->
            apiData.palleteNo = key
            setState()
            ToastUtils.showShort("${getString(R.string.palette)}：$value")
        }
    }

    fun getState() {
        paletteAdapter.initData(getCap()?.getPaletteCap())
        loadingState(true)
        api(Api.getPaletteConfig().subscribe({
            loadingState(false)
            if (it.Code == 200) {
                apiData = it.Data
                uiPaletteNo = apiData.palleteNo
                updateUI(uiPaletteNo)
            }
        }, {
            loadingState(false)
        }))
    }

    private fun setState() {
        loadingState(true)
        api(Api.setPaletteConfig(apiData).subscribe({
            if (it.Code == 200) {
                uiPaletteNo = apiData.palleteNo
            } else if (it.Code == 405002) {
                ToastUtils.showShort(getString(R.string.pls_disable_isotherm_function_first))
                errorReset()
            } else {
                errorReset()
                ToastUtils.showShort(getString(R.string.setting_failed))
            }
            loadingState(false)
        }, {
            loadingState(false)
            errorReset()
            ToastUtils.showShort(getString(R.string.setting_failed))
        }))
    }

    private fun errorReset() {
        updateUI(uiPaletteNo)
    }

    private fun updateUI(uiPaletteNo: Int) {
        // Sets the highlighted key and redraws the whole list.
        paletteAdapter.selectKey = uiPaletteNo
        paletteAdapter.notifyDataSetChanged()
    }

    fun rotateItem(fromDegree: Float, toDegree: Float) {
        // After 100 ms, rotates each item view attached to the layout manager; items scrolled off
        // screen are not rotated.
        Handler(Looper.getMainLooper()).postDelayed({
            val layoutManager = binding!!.rvPalette.layoutManager
            if (layoutManager != null) {
                // Holds the number of attached child views, not a position.
                val firstPos = layoutManager.childCount
                if (firstPos > 0) {
                    for (i in 0 until firstPos) {
                        val view = layoutManager.getChildAt(i)!!
                        IAnim.rotation(view, 200, 0, fromDegree, toDegree).start()
                    }
                }
            }
        }, 100)
    }

}
