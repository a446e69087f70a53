/*
 * Shows and changes a temperature-range level, with hints built from the device's gain
 * capabilities. Startup is chained: getCap() runs first, and only after it succeeds does get()
 * load the environment parameters. This order means uiCap() has both `cap` and `apiParams` when it
 * runs. A change writes the new level into the stored EnvParams object and sends the whole object
 * back, so the other fields are sent with the values last fetched. Requests go through
 * SettingVM.api with this fragment, and onDestroy releases them via SettingVM.onDestroy.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.databinding.FragmentSetTrBinding
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.EnvParams
import com.mc.tas.base.utils.TempUtil
import com.mc.tas.base.view.LoadingOK
import com.mc.tas.base.vm.ix.SettingVM

class IXSetTempRangeFragment : Fragment() {
    private var binding: FragmentSetTrBinding ?= null
    /**
     * Last level the server confirmed. Failure handlers compare the requested level against it.
     */
    private var level = 0
    private var cap: Cap?= null
    /**
     * The full parameter object from the last fetch. set() changes its level before sending, so
     * after a failed request it holds the requested level while `level` keeps the confirmed one.
     */
    private var apiParams: EnvParams? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_tr, container, false)
        binding?.click = ClickProxy()
        onInit()
        return binding?.root
    }

    private fun onInit(){
        getCap()
    }

    private fun getCap(){
        pageLoading(true)
        SettingVM.api(this, Api.getCaps().subscribe({
            pageLoading(false)
            if (it.Code == 200){
                cap = it.Data
                get()
            }
        },{
            pageLoading(false)
        })
        )
    }

    private fun get(){
        pageLoading(true)
        SettingVM.api(this, Api.getEnvParams().subscribe({
            pageLoading(false)
            if (it.Code == 200){
                apiParams = it.Data
                // Data is asserted non-null on a 200 reply.
                level = it.Data!!.level
                uiCap()
                ui(level)
            }
        },{
            pageLoading(false)
        })
        )
    }

    private fun set(level: Int){
        // Until the parameters have loaded, there is nothing to send, so the tap fails at once
        // with no request.
        if (apiParams == null){
            ToastUtils.showShort(getString(R.string.setting_failed))
            return
        }
        apiParams?.level = level
        val ok = modeSign(level)
        ok?.stateLoading()
        SettingVM.api(this, Api.setEnvParams(apiParams!!).subscribe({
            pageLoading(false)
            if (it.Code == 200){
                this.level = level
                ui(level)
                ToastUtils.showShort(getString(R.string.setting_success))
            }else if (it.Code == 406001){
                ToastUtils.showShort(getString(R.string.gear_shifting_in_progress_pls_try_again_later))
                val ok = modeSign(level)
                if (level == this.level) ok?.stateOK() else ok?.stateNone()
            }else{
                ToastUtils.showShort(getString(R.string.setting_failed))
                if (level == this.level) modeSign(level)?.stateOK() else modeSign(level)?.stateNone()
            }
        },{
            ToastUtils.showShort(getString(R.string.setting_failed))
            val ok = modeSign(level)
            if (level == this.level) ok?.stateOK() else ok?.stateNone()
        })
        )
    }

    private fun uiCap(){
        if (cap == null || apiParams == null)return
        // Any missing capability value falls back to 0f, so an absent gain gives a 0~0 range.
        val highMax = cap?.tempLevel?.highGain?.tempHigh?:0f
        val highMin = cap?.tempLevel?.highGain?.tempLow?:0f
        val lowMax = cap?.tempLevel?.lowGain?.tempHigh?:0f
        val lowMin = cap?.tempLevel?.lowGain?.tempLow?:0f

        // Both range strings are shown in the unit given by tempUnit_2 from the fetched
        // parameters.
        val unit = apiParams?.tempUnit_2
        // The lower bound goes through TempUtil.temp then TempUtil.format, and the upper bound
        // through TempUtil.tempStr, joined by "~".
        val highRangeStr = TempUtil.format(TempUtil.temp(lowMin, unit)).toString() + "~" + TempUtil.tempStr(lowMax, unit)
        val lowRangeStr = TempUtil.format(TempUtil.temp(highMin, unit)).toString() + "~" + TempUtil.tempStr(highMax, unit)
        // The low-temperature hint shows the high-gain range and vice versa
        binding?.tvHintLow?.text = lowRangeStr
        binding?.tvHintHigh?.text = highRangeStr

        // The auto row and its divider show only when autoSwitchGain is true. A null value hides
        // them.
        binding?.rlAuto?.visibility = if (cap?.autoSwitchGain == true) View.VISIBLE else View.GONE
        binding?.vLine?.visibility = if (cap?.autoSwitchGain == true) View.VISIBLE else View.GONE
    }

    private fun ui(level: Int){
        binding?.sign1?.stateNone()
        binding?.sign2?.stateNone()
        binding?.sign3?.stateNone()

        // Level 2 has no sign here, so it leaves all three cleared. This mapping must match
        // modeSign().
        when(level){
            0 ->{
                binding?.sign1?.stateOK()
            }
            1 ->{
                binding?.sign2?.stateOK()
            }
            3 ->{
                binding?.sign3?.stateOK()
            }
        }
    }

    private fun pageLoading(show: Boolean) {
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Levels 0, 1 and 3 map to the three signs, and every other level gives null.
     */
    private fun modeSign(level: Int): LoadingOK?{
        return when(level){
            0 ->binding?.sign1
            1 ->binding?.sign2
            3 ->binding?.sign3
            else ->null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SettingVM.onDestroy(this)
    }

    inner class ClickProxy{
        fun back() {
            activity?.onBackPressed()
        }

        /**
         * The layout's value is passed to set() unchecked, including levels that have no sign.
         */
        fun tempRange(value: Int){
            set(value)
        }
    }
}
