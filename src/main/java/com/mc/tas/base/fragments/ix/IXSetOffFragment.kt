/*
 * Shows the device's shutdown mode as one of three choices and lets the user change it. When the
 * view is created, the current mode is fetched, stored in `mode`, and the matching one of three
 * LoadingOK signs is marked. Taps from the layout go through ClickProxy to set(), which sends the
 * new mode and, on a 200 reply, stores and redraws it. Every request is registered through
 * SettingVM.api with this fragment, and onDestroy hands the fragment to SettingVM.onDestroy.
 * `mode` always holds the last value the server confirmed, and failure handlers compare against it
 * to restore the tapped sign.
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
import com.mc.tas.base.databinding.FragmentSetOffBinding
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.ShutdownMode
import com.mc.tas.base.view.LoadingOK
import com.mc.tas.base.vm.ix.SettingVM

class IXSetOffFragment : Fragment() {
    private var binding: FragmentSetOffBinding ?= null
    /**
     * Last mode confirmed by the server; it stays 0 until the first successful reply.
     */
    private var mode = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_off, container, false)
        binding?.click = ClickProxy()
        onInit()
        return binding?.root
    }

    private fun onInit(){
        get()
    }

    private fun get(){
        pageLoading(true)
        SettingVM.api(this, Api.getShutdownMode().subscribe({
            pageLoading(false)
            if (it.Code == 200){
                // Data is asserted non-null whenever Code is 200.
                mode = it.Data!!.Mode
                ui(mode)
            }
        },{
            pageLoading(false)
        })
        )
    }

    private fun set(mode: Int){
        // The tapped sign shows loading until the reply arrives. On failure only that sign is
        // restored, marked if it is the stored mode, and ui() is not rerun.
        val ok = modeSign(mode)
        ok?.stateLoading()
        SettingVM.api(this, Api.setShutdownMode(ShutdownMode(mode)).subscribe({
            pageLoading(false)
            if (it.Code == 200){
                // The parameter shadows the field, so `this.` is needed to update the confirmed
                // mode.
                this.mode = mode
                ui(mode)
                ToastUtils.showShort(getString(R.string.setting_success))
            }else{
                ToastUtils.showShort(getString(R.string.setting_failed))
                val ok = modeSign(mode)
                // Example: with mode 1 stored, a failed tap on 2 clears sign3, while a failed tap
                // on 1 marks sign2 again.
                if (mode == this.mode) ok?.stateOK() else ok?.stateNone()
            }
        },{
            ToastUtils.showShort(getString(R.string.setting_failed))
            val ok = modeSign(mode)
            if (mode == this.mode) ok?.stateOK() else ok?.stateNone()
        })
        )
    }


    /**
     * Clears all three signs before marking one, so a mode outside 0..2 leaves none marked.
     */
    private fun ui(mode: Int){
        binding?.sign1?.stateNone()
        binding?.sign2?.stateNone()
        binding?.sign3?.stateNone()

        when(mode){
            0 ->{
                binding?.sign1?.stateOK()
            }
            1 ->{
                binding?.sign2?.stateOK()
            }
            2 ->{
                binding?.sign3?.stateOK()
            }
        }
    }

    private fun pageLoading(show: Boolean) {
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The mapping must match ui(); any other mode yields null, so the state calls on it do
     * nothing.
     */
    private fun modeSign(mode: Int): LoadingOK ?{
        return when(mode){
            0 ->binding?.sign1
            1 ->binding?.sign2
            2 ->binding?.sign3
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
         * The value from the layout goes straight to set(), even when it equals the current mode.
         */
        fun setOff(value: Int){
            set(value)
        }
    }
}
