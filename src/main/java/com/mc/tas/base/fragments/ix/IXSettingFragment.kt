/*
 * Shows a device settings screen. When its view is created, it asks Api for the device's
 * capabilities and battery state, then uses the replies to show or hide rows and a progress
 * indicator. Button taps from the layout go through ClickProxy, which pushes child setting
 * fragments onto the hosting DIXSettingActivity. Each request's subscription is passed to
 * SettingVM.api along with this fragment, the same fragment later passed to SettingVM.onDestroy.
 * Factory reset runs in order: a confirm dialog, then the Api call, then a hint dialog whose
 * button posts a "finish" event on RxBus.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.activity.DIXSettingActivity
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.FragmentDeviceIxSetBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.HintDialog
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.BatteryStateNet
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.vm.ix.SettingVM

class IXSettingFragment: Fragment() {

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so nothing
     * happens while it is null.
     */
    private var binding: FragmentDeviceIxSetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_ix_set, container, false)
        // Assigned before the requests start so the layout's click bindings have a target.
        binding?.click = ClickProxy()
        onInit()
        return binding?.root
    }

    private fun onInit(){
        // Both requests share one progress indicator, so the first reply to arrive hides it even
        // if the other request is still pending.
        getCaps()
        getBattery()
    }

    private fun getBattery(){
        showLoading(true)
        SettingVM.api(this, Api.getBatteryState().subscribe({ res ->
            showLoading(false)
            // Any code other than 200, or a stream error, shows "-" instead of a level.
            if(res.Code == 200){
                val bean = res.Data as BatteryStateNet
                // Data is cast to BatteryStateNet; a Remaining of 80 displays as "80 %".
                binding?.tvBattery?.text = "${bean.Remaining} %"
            }else{
                binding?.tvBattery?.text = "-"
            }
        },{ _ ->
            showLoading(false)
            binding?.tvBattery?.text = "-"
        }))
    }

    private fun getCaps(){
        showLoading(true)
        SettingVM.api(this, Api.getCaps().subscribe({ res ->
            showLoading(false)
            // On a non-200 code or an error the rows keep their layout defaults.
            if(res.Code == 200){
                uiCap(res.Data as Cap)
            }
        },{ _ ->
            showLoading(false)
        }))
    }

    private fun apiReset(){
        SettingVM.api(this, Api.factory().subscribe({ res ->
            if(res.Code == 200){
                val s = requireActivity().getString(R.string.factory_reset)+
                        " "+requireActivity().getString(R.string.success)+"\n"+
                        requireActivity().getString(R.string.pls_sel_the_device_again_for_a_wifi_connection_if_the_connection)
                HintDialog(requireActivity()).show(s, requireActivity().getString(R.string.ok)){
                    // Posts an EventEntity keyed "finish" on RxBus once the user dismisses the
                    // success hint.
                    RxBus.getDefault().post(EventEntity("finish", ""))
                }
            }else{
                // Used for both a non-200 code and a stream error.
                ToastUtils.showShort(getString(R.string.setting_failed))
            }
        },{ _ ->
            ToastUtils.showShort(getString(R.string.setting_failed))
        }))
    }

    /**
     * Alarm and isotherm rows appear only when their flag is exactly true, so null hides them. The
     * language row appears for any nonzero value, with null treated as 0. Each row's separator
     * line follows the row's visibility.
     */
    private fun uiCap(bean: Cap){
        if(bean.alarm == true){
            binding?.llAlarm?.visibility = View.VISIBLE
            binding?.line1?.visibility = View.VISIBLE
        }else{
            binding?.llAlarm?.visibility = View.GONE
            binding?.line1?.visibility = View.GONE
        }
        if(bean.isotherm == true){
            binding?.llSameLine?.visibility = View.VISIBLE
            binding?.line2?.visibility = View.VISIBLE
        }else{
            binding?.llSameLine?.visibility = View.GONE
            binding?.line2?.visibility = View.GONE
        }
        if((bean.language ?: 0) == 0){
            binding?.llSetLanguage?.visibility = View.GONE
            binding?.line3?.visibility = View.GONE
        }else{
            binding?.llSetLanguage?.visibility = View.VISIBLE
            binding?.line3?.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the progress indicator and battery text mutually exclusive: one is visible exactly
     * when the other is gone.
     */
    private fun showLoading(show: Boolean){
        binding?.progress?.visibility = if(show) View.VISIBLE else View.GONE
        binding?.tvBattery?.visibility = if(show) View.GONE else View.VISIBLE
    }

    inner class ClickProxy{
        fun back(){
            activity?.finish()
        }
        fun tempRange(){
            jump(IXSetTempRangeFragment())
        }
        fun tempAlarm(){
            jump(IXSetTempAlarmFragment())
        }
        fun tempSameLine(){
            jump(IXSetTempSameLineFragment())
        }
        fun netSetting(){
            jump(IXSetNetFragment())
        }
        fun autoOff(){
            jump(IXSetOffFragment())
        }
        fun reset(){
            // Only the second callback starts apiReset; the first does nothing.
            ConfirmDialog(requireActivity()).show(
                requireActivity().getString(R.string.confirm_to_restore)+"？",
                requireActivity().getString(R.string.the_device_information_will_be_removed_after_factory_reset),
                requireActivity().getString(R.string.factory_reset),
                requireActivity().getString(R.string.cancel),
                { _ -> },
                { _ -> apiReset() })
        }

        fun language(){
            jump(IXSetLanguageFragment())
        }

        fun devInfo(){
            jump(IXSetDevInfoFragment())
        }


        /**
         * Uses a safe cast, so a tap is ignored when the host activity is not a
         * DIXSettingActivity.
         */
        private fun jump(fragment: Fragment){
            (activity as? DIXSettingActivity)?.pushFragment(fragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receives the same fragment instance that was given to SettingVM.api for each request.
        SettingVM.onDestroy(this)
    }

}
