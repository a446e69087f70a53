/*
 * Shows and edits the isotherm settings: an on/off switch plus high and low temperature
 * thresholds. On creation the fragment requests capabilities, which set the allowed threshold
 * range, and environment parameters, which set the display unit; only after the parameters arrive
 * does it load the current settings. `netConfig` holds the last state the server confirmed and
 * `config` holds the user's edits, and the submit button is selected only while the two differ.
 * Thresholds are stored after `TempUtil.tempToK` conversion and shown in the unit given by
 * `params.tempUnit_2`.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.FragmentSetTempSameLineBinding
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.EnvParams
import com.mc.tas.base.net.bean.TempSameLineNet
import com.mc.tas.base.utils.TempUtil
import com.mc.tas.base.vm.ix.SettingVM
import java.util.Locale

class IXSetTempSameLineFragment : Fragment() {

    /**
     * Set in `onCreateView` and read null-safely everywhere, so callbacks that run without a view
     * do nothing.
     */
    private var binding: FragmentSetTempSameLineBinding? = null

    /**
     * Baseline from the server. It is replaced on load and copied from `config` after a successful
     * save.
     */
    private var netConfig: TempSameLineNet? = null
    /**
     * Working copy that the switch and focus handlers write into and that `set()` sends.
     */
    private var config: TempSameLineNet? = TempSameLineNet()
    private var params = EnvParams()
    private var cap: Cap? = null
    /**
     * Default bounds for clamping, used until `range()` replaces them with the device capability
     * limits.
     */
    private var rangeHigh = 500f
    private var rangeLow = -500f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_temp_same_line, container, false)
        // The layout calls `ClickProxy` methods through this binding variable.
        binding?.click = ClickProxy()

        onInit()

        return binding?.root
    }

    private fun onInit() {
        viewInit()
        // Both requests start together. Each one's callback hides the shared progress bar,
        // whichever finishes first.
        getCap()
        getEnvParams()
    }

    private fun viewInit() {
        binding?.btnSubmit?.isSelected = false
        binding?.switch1?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.vL1?.visibility = View.VISIBLE
                binding?.vL2?.visibility = View.VISIBLE
                binding?.rlSlHigh?.visibility = View.VISIBLE
                binding?.rlSlLow?.visibility = View.VISIBLE
            } else {
                binding?.vL1?.visibility = View.GONE
                binding?.vL2?.visibility = View.GONE
                binding?.rlSlHigh?.visibility = View.GONE
                binding?.rlSlLow?.visibility = View.GONE
            }
            // This listener also fires when `ui()` sets `isChecked`, so loaded data reaches
            // `config.enable` through it.
            config?.enable = isChecked
            btnEnable()
        }
        binding?.etTempHigh?.onFocusChangeListener = focusListener
        binding?.etTempLow?.onFocusChangeListener = focusListener
        binding?.etTempHigh?.addTextChangedListener(textWatcher)
        binding?.etTempLow?.addTextChangedListener(textWatcher)
    }

    private fun get() {
        pageLoading(true)
        SettingVM.api(this,
            Api.getTempSameLine().subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    // `syncData` copies into the separate `config` object, so edits leave
                    // `netConfig` untouched until a save succeeds.
                    val data = it.Data as TempSameLineNet?
                    netConfig = data
                    config?.syncData(data!!)
                    ui()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    /**
     * set
     */
    private fun set() {
        if (config == null) {
            return
        }
        // An unselected button means nothing changed. A visible progress bar means a request is
        // still in flight.
        if (binding?.btnSubmit?.isSelected == false || binding?.progress?.visibility == View.VISIBLE) {
            return
        }
        // Without loaded settings there is no baseline, so nothing is sent.
        if (netConfig == null) {
            ToastUtils.showShort(getString(R.string.setting_failed))
            return
        }

        // A missing threshold counts as 0. Inverted thresholds are rejected only when the isotherm
        // is being enabled.
        if ((config?.highThreshold ?: 0f) < (config?.lowThreshold ?: 0f) && config?.enable == true) {
            ToastUtils.showShort(getString(R.string.low_temperature_high_temperature))
            return
        }
        pageLoading(true)
        SettingVM.api(this,
            Api.setTempSameLine(config!!).subscribe({ response ->
                pageLoading(false)
                when (response.Code) {
                    200 -> {
                        binding?.btnSubmit?.isSelected = false
                        if (config?.enable == true) {
                            ToastUtils.showShort(getString(R.string.isotherm_on))
                        } else {
                            ToastUtils.showShort(getString(R.string.isotherm_off))
                        }
                        // The saved values become the new baseline, so `btnEnable` now sees no
                        // difference.
                        netConfig?.syncData(config)
                        RxBus.getDefault().post(EventEntity("same_line_config_change", config))
                    }
                    // Server codes 405003 and 405004 each get their own message. Any other code
                    // falls through to the generic failure toast.
                    405003 -> {
                        ToastUtils.showShort(getString(R.string.isotherm_cannot_be_enabled_in_non_inf_mode))
                    }
                    405004 -> {
                        ToastUtils.showShort(getString(R.string.isotherm_cannot_be_enabled_in_white_hot_or_black_hot_mode))
                    }
                    else -> {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                    }
                }
            }, {
                ToastUtils.showShort(getString(R.string.setting_failed))
                pageLoading(false)
            })
        )
    }

    inner class ClickProxy {
        fun back() {
            activity?.onBackPressed()
        }

        /**
         * Clearing focus first makes the focus listener commit any half-typed value into `config`
         * before `set()` reads it.
         */
        fun submit() {
            KeyboardUtils.hideSoftInput(requireActivity())
            binding?.etTempLow?.clearFocus()
            binding?.etTempHigh?.clearFocus()
            binding?.btnSubmit?.requestFocus()
            set()
        }
    }

    private fun ui() {
        if (config == null) {
            return
        }

        // `setText` below triggers the text watcher, which recomputes the button state after
        // loading.
        binding?.switch1?.isChecked = config?.enable ?: false
        binding?.etTempHigh?.setText(TempUtil.format(TempUtil.temp(config?.highThreshold ?: 0f, params.tempUnit_2)).toString())
        binding?.etTempLow?.setText(TempUtil.format(TempUtil.temp(config?.lowThreshold ?: 0f, params.tempUnit_2)).toString())
        binding?.tvUnitHigh?.text = TempUtil.tempUnit(params.tempUnit_2)
        binding?.tvUnitLow?.text = TempUtil.tempUnit(params.tempUnit_2)
    }

    private fun btnEnable() {
        // Compares on-screen values, converted the same way as stored values, against `netConfig`.
        // Text that can't be parsed counts as "0".
        val enable = binding?.switch1?.isChecked
        val high = binding?.etTempHigh?.text.toString()
        val low = binding?.etTempLow?.text.toString()

        var fhImg = "0"
        var fiLowImg = "0"

        try {
            fhImg = TempUtil.tempToK(high.toFloat(), params.tempUnit_2).toString()
        } catch (e: Exception) {

        }
        try {
            fiLowImg = TempUtil.tempToK(low.toFloat(), params.tempUnit_2).toString()
        } catch (e: Exception) {

        }

        // Compares `Float.toString` forms: a baseline of 300.0 matches converted text only if that
        // also gives "300.0". If `netConfig` is null, the first test is usually true, so the
        // button stays selected.
        binding?.btnSubmit?.isSelected =
            netConfig?.enable != enable || !(netConfig?.highThreshold?.toString()?.equals(fhImg) == true) || !(netConfig?.lowThreshold?.toString()?.equals(fiLowImg) == true)
    }

    /**
     * 焦点切换处理
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        val temp: String?
        when {
            v == binding?.etTempHigh -> {
                if (!hasFocus) {
                    temp = binding?.etTempHigh?.text.toString()
                    // Rounds to one decimal, so "12.345" becomes "12.3". `Locale.CHINA` formats
                    // with a dot, which `toFloat` can parse back. Unparseable text becomes 0.
                    var value = try {
                        String.format(Locale.CHINA, "%.1f", temp.toFloat())
                    } catch (e: Exception) {
                        "0"
                    }.toFloat()

                    value = TempUtil.tempToK(value, params.tempUnit_2)

                    // Clamping happens after conversion, so the range bounds are compared in the
                    // converted unit. Example: 600 against a range of -20..550 becomes 550.
                    if (value > rangeHigh) {
                        value = rangeHigh
                    }

                    if (value < rangeLow) {
                        value = rangeLow
                    }
                    // Writes back the rounded, clamped value, which triggers the text watcher as
                    // well.
                    binding?.etTempHigh?.setText(TempUtil.format(TempUtil.temp(value, params.tempUnit_2)).toString())
                    config?.highThreshold = value
                }
            }
            v == binding?.etTempLow -> {
                if (!hasFocus) {
                    temp = binding?.etTempLow?.text.toString()
                    var value = try {
                        String.format(Locale.CHINA, "%.1f", temp.toFloat())
                    } catch (e: Exception) {
                        "0"
                    }.toFloat()

                    value = TempUtil.tempToK(value, params.tempUnit_2)

                    // Same steps as the high field, with the two clamps in the opposite order,
                    // which gives the same result.
                    if (value < rangeLow) {
                        value = rangeLow
                    }

                    if (value > rangeHigh) {
                        value = rangeHigh
                    }
                    binding?.etTempLow?.setText(TempUtil.format(TempUtil.temp(value, params.tempUnit_2)).toString())
                    config?.lowThreshold = value
                }
            }
        }
        // Runs for focus gains too, which refreshes the button state on every focus change.
        btnEnable()
    }

    /**
     * 内容改变
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Any edit, typed or set by code, re-evaluates whether there are unsaved changes.
            btnEnable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The counterpart of the `SettingVM.api` calls, which all register with this same
        // fragment.
        SettingVM.onDestroy(this)
    }

    /**
     * 获取环境参数
     */
    private fun getEnvParams() {
        pageLoading(true)
        SettingVM.api(this,
            Api.getEnvParams().subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    // The unit must be known before `get()` fills the fields, which is why the
                    // settings load is chained here.
                    params = it.Data as EnvParams
                    get()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    private fun getCap() {
        pageLoading(true)
        SettingVM.api(this,
            Api.getCaps().subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    cap = it.Data as Cap?
                    range()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    /**
     * 查询参数范围
     */
    private fun range() {
        // If capabilities never load, the ±500 defaults stay in force.
        if (cap == null) {
            return
        }
        cap?.apply {
            val highGainHigh = tempLevel?.highGain?.tempHigh ?: 0f
            val highGainLow = tempLevel?.highGain?.tempLow ?: 0f
            val lowGainHigh = tempLevel?.lowGain?.tempHigh ?: 0f
            val lowGainLow = tempLevel?.lowGain?.tempLow ?: 0f
            // The range spans the widest bounds of both gain levels, with a missing value counting
            // as 0. Example: high gain -20..150 and low gain 0..550 give -20..550.
            rangeHigh = highGainHigh.coerceAtLeast(highGainLow).coerceAtLeast(lowGainHigh).coerceAtLeast(lowGainLow)
            rangeLow = highGainHigh.coerceAtMost(highGainLow).coerceAtMost(lowGainHigh).coerceAtMost(lowGainLow)
        }
    }

    private fun pageLoading(show: Boolean) {
        // One progress bar is shared by all requests and also blocks `set()` while it is visible.
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
