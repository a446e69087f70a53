/*
 * Shows and edits a device's high and low temperature alarm thresholds and its alarm snapshot
 * interval and count, loading them from Api and writing them back. Opening the view fetches
 * capabilities, environment parameters and alarm config together; environment parameters must
 * arrive before the ROI frame is fetched, because the displayed temperatures are converted with
 * params.tempUnit_2. Submitting sends the ROI frame first and sends the alarm config only after
 * that succeeds. The submit button's isSelected flag marks unsaved edits: switches, text edits and
 * focus loss set it, and loading or a successful save clears it.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.databinding.FragmentSetTempAlarmBinding
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.AlarmConfigNet
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.EnvParams
import com.mc.tas.base.net.bean.RoiFrameNet
import com.mc.tas.base.utils.TempUtil
import com.mc.tas.base.vm.ix.SettingVM
import com.mc.tas.base.vm.ix.SettingVM.Companion.api
import java.util.Locale

class IXSetTempAlarmFragment : Fragment() {
    private var binding: FragmentSetTempAlarmBinding? = null
    private var cap: Cap? = null
    /**
     * Holds tempUnit_2, which every conversion between displayed text and TempUtil.tempToK values
     * uses; until getEnvParams succeeds it is a default EnvParams.
     */
    private var params = EnvParams()
    /**
     * The frame that saveData fills and setRoiFrame sends; data keeps the frame as last fetched,
     * which ui() reads to fill the form.
     */
    private var devData = RoiFrameNet()
    var data = RoiFrameNet()
    private var configAlarm = AlarmConfigNet()
    /**
     * Clamp bounds for the temperature fields; they stay at ±1000 unless getCap succeeds and
     * range() replaces them.
     */
    private var rangeHigh = 1000f
    private var rangeLow = -1000f
    /**
     * One listener serves all three switches: it shows or hides the rows that belong to the switch
     * and then marks the form as edited.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (buttonView == binding?.switchHigh) {
            binding?.rlAlarmHigh?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            binding?.line1?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            // This sets the rule whether the switch is turned on or off; saveData recomputes both
            // rules from the switch states before anything is sent.
            devData.frameHigh.tempRule.alarmRule = 3
        } else if (buttonView == binding?.switchLow) {
            binding?.rlAlarmLow?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            binding?.line2?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            devData.frameLow.tempRule.alarmRule = 6
        } else if (buttonView == binding?.switchAlarm) {
            binding?.rlAlarmTime?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            binding?.rlAlarmCount?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            binding?.v3?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
            binding?.v4?.let { it.visibility = if (isChecked) View.VISIBLE else View.GONE }
        }
        btnEnable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_set_temp_alarm, container, false)
        // The layout calls back() and submit() through this proxy.
        binding?.click = ClickProxy()
        onInit()
        return binding?.root
    }

    private fun onInit() {
        viewInit()
        // These three requests run in parallel; getState is not started here but from getEnvParams
        // once parameters arrive.
        getCap()
        getEnvParams()
        getAlarmConfig()
    }

    private fun viewInit() {
        binding?.switchHigh?.setOnCheckedChangeListener(switchListener)
        binding?.switchLow?.setOnCheckedChangeListener(switchListener)
        binding?.switchAlarm?.setOnCheckedChangeListener(switchListener)
        binding?.etTempHigh?.onFocusChangeListener = focusListener
        binding?.etTempLow?.onFocusChangeListener = focusListener
        binding?.etTime?.onFocusChangeListener = focusListener
        binding?.etAlarmCount?.onFocusChangeListener = focusListener
        binding?.etTempHigh?.addTextChangedListener(textWatcher)
        binding?.etTempLow?.addTextChangedListener(textWatcher)
        binding?.etTime?.addTextChangedListener(textWatcher)
        binding?.etAlarmCount?.addTextChangedListener(textWatcher)
    }

    private fun getCap() {
        pageLoading(true)
        api(this, Api.getCaps()
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    cap = it.Data
                    // If the code is not 200 or the request fails, range() is not called and the
                    // ±1000 defaults stay in force.
                    range()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    /**
     * Called only after getEnvParams succeeds, so ui() converts thresholds with the loaded unit
     * rather than a default one.
     */
    private fun getState() {
        pageLoading(true)
        api(this, Api.getRoiFrame()
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    val tmp = it.Data as RoiFrameNet
                    data = tmp
                    devData.syncData(data)
                    ui()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    private fun getAlarmConfig() {
        pageLoading(true)
        api(this, Api.getAlarmConfig()
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    configAlarm = it.Data as AlarmConfigNet
                    uiAlarm()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    private fun getEnvParams() {
        pageLoading(true)
        api(this, Api.getEnvParams()
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    params = it.Data as EnvParams
                    getState()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    fun setState() {
        // A cleared button means nothing was edited since the last load or save, so the tap is
        // ignored.
        if (binding?.btnSubmit?.isSelected == false) {
            return
        }
        val flag = saveData()
        if (!flag) {
            ToastUtils.showShort(getString(R.string.low_temperature_high_temperature))
            return
        }
        pageLoading(true)
        api(this, Api.setRoiFrame(devData)
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    devData.syncData(data)
                    // The alarm config is sent only after the ROI frame is accepted; a failure
                    // here stops the chain with a toast.
                    setAlarmConfig()
                } else {
                    ToastUtils.showShort(getString(R.string.setting_failed))
                }
            }, {
                pageLoading(false)
                ToastUtils.showShort(getString(R.string.setting_failed))
            })
        )
    }

    private fun setAlarmConfig() {
        configAlarm.enable = binding?.switchAlarm?.isChecked == true
        configAlarm.interval = binding?.etTime?.text.toString().toInt()
        configAlarm.count = binding?.etAlarmCount?.text.toString().toInt()

        // Same 5 to 100 bounds that focusListener clamps to, so this check mainly catches values
        // the field never lost focus for.
        if (configAlarm.interval > 100 || configAlarm.interval < 5) {
            ToastUtils.showShort(getString(R.string.snapshot_time_limit_5_100s))
            return
        }

        if (configAlarm.count > 100 || configAlarm.count < 5) {
            ToastUtils.showShort(getString(R.string.snapshot_limit_5_100))
            return
        }

        pageLoading(true)
        api(this, Api.setAlarmConfig(configAlarm)
            .subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    btnDisable()
                    ToastUtils.showShort(getString(R.string.setting_success))
                } else {
                    ToastUtils.showShort(getString(R.string.setting_failed))
                }
            }, {
                pageLoading(false)
                ToastUtils.showShort(getString(R.string.setting_failed))
            })
        )
    }

    /**
     * Setting the switches and text fires switchListener and textWatcher, which select the button;
     * clearing it on the last line undoes that so a fresh load counts as unedited.
     */
    private fun ui() {
        binding?.switchHigh?.isChecked = data.frameHigh.tempRule.alarmRule == 3
        binding?.switchLow?.isChecked = data.frameLow.tempRule.alarmRule == 6
        binding?.etTempHigh?.setText(TempUtil.format(TempUtil.temp(data.frameHigh.tempRule.thresholdTemp, params.tempUnit_2)).toString())
        binding?.etTempLow?.setText(TempUtil.format(TempUtil.temp(data.frameLow.tempRule.thresholdTemp, params.tempUnit_2)).toString())
        binding?.tvUnit?.text = TempUtil.tempUnit(params.tempUnit_2)
        binding?.tvUnitLow?.text = TempUtil.tempUnit(params.tempUnit_2)
        binding?.btnSubmit?.isSelected = false
    }

    private fun uiAlarm() {
        // uiAlarm clears the button last for the same reason ui() does.
        binding?.switchAlarm?.isChecked = configAlarm.enable
        binding?.etTime?.setText(configAlarm.interval.toString())
        binding?.etAlarmCount?.setText(configAlarm.count.toString())
        binding?.btnSubmit?.isSelected = false
    }

    // Returns false when both alarms are on and the high threshold is below the low one
    private fun saveData(): Boolean {
        val highAlarm = binding?.switchHigh?.isChecked
        val lowAlarm = binding?.switchLow?.isChecked
        val high = binding?.etTempHigh?.text.toString()
        val low = binding?.etTempLow?.text.toString()
        // Rounds to one decimal with a dot separator, e.g. "36.54" becomes "36.5", and writes the
        // rounded text back to the field.
        val finalHigh = String.format(Locale.CHINA,"%.1f",high.toFloat())
        val finalLow = String.format(Locale.CHINA,"%.1f",low.toFloat())
        binding?.etTempHigh?.setText(finalHigh)
        binding?.etTempLow?.setText(finalLow)

        // The thresholds are written into devData even when this method returns false and nothing
        // is sent.
        devData.frameHigh.tempRule.thresholdTemp = TempUtil.tempToK(finalHigh.toFloat(), params.tempUnit_2)
        devData.frameLow.tempRule.thresholdTemp = TempUtil.tempToK(finalLow.toFloat(), params.tempUnit_2)

        // 3 and 6 are the same rule values that ui() checks to decide whether each switch starts
        // on; 0 turns a rule off.
        devData.frameHigh.tempRule.alarmRule = if (highAlarm == true) 3 else 0
        devData.frameLow.tempRule.alarmRule = if (lowAlarm == true) 6 else 0
        // Example: both switches on, high 30.0 and low 35.0 gives 30.0 < 35.0, so false and
        // setState shows a toast; with either switch off the comparison is skipped.
        return !(highAlarm == true && lowAlarm == true && finalHigh.toFloat() < finalLow.toFloat())
    }

    // Widest temperature range covered by both gain levels
    private fun range() {
        val c = cap ?: return
        // A missing gain level or bound counts as 0f, which then takes part in the max and min
        // below.
        val ht = c.tempLevel?.highGain?.tempHigh ?: 0f
        val hl = c.tempLevel?.highGain?.tempLow ?: 0f
        val lt = c.tempLevel?.lowGain?.tempHigh ?: 0f
        val ll = c.tempLevel?.lowGain?.tempLow ?: 0f
        // Takes the overall maximum and minimum of the four bounds, e.g. highGain -20 to 150 and
        // lowGain 0 to 550 give rangeLow -20 and rangeHigh 550.
        rangeHigh = ht.coerceAtLeast(hl).coerceAtLeast(lt).coerceAtLeast(ll)
        rangeLow = ht.coerceAtMost(hl).coerceAtMost(lt).coerceAtMost(ll)
    }

    private fun btnDisable() {
        binding?.btnSubmit?.isSelected = false
    }

    private fun btnEnable() {
        binding?.btnSubmit?.isSelected = true
    }

    /**
     * Progress is a single visibility flag, not a counter, so the first of the parallel requests
     * to finish hides it.
     */
    private fun pageLoading(show: Boolean) {
        binding?.progress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    inner class ClickProxy {
        fun back() {
            activity?.onBackPressed()
        }

        /**
         * Clearing focus fires focusListener for both temperature fields, so their text is clamped
         * before saveData parses it.
         */
        fun submit() {
            KeyboardUtils.hideSoftInput(requireActivity())
            binding?.etTempLow?.clearFocus()
            binding?.etTempHigh?.clearFocus()
            binding?.btnSubmit?.requestFocus()
            setState()
        }
    }


    /**
     * When a field loses focus its text is normalised: temperatures are clamped to rangeLow to
     * rangeHigh after conversion through TempUtil.tempToK, and interval and count are clamped to 5
     * to 100.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v) {
            binding?.etTempHigh -> {
                if (!hasFocus) {
                    val et = binding?.etTempHigh?.text.toString()
                    // Text that does not parse as a number falls back to "0" in the current unit
                    // before clamping.
                    var per = "0"
                    try{
                        per = String.format(Locale.CHINA,"%.1f",et.toFloat())
                    }catch (e:Exception){}
                    // Clamping happens in the tempToK scale that range() bounds are compared in,
                    // then the value is converted back to the display unit for the field.
                    var _min = TempUtil.tempToK(per.toFloat(), params.tempUnit_2)
                    if(_min>rangeHigh){
                        _min=rangeHigh
                    }
                    if(_min<rangeLow){
                        _min=rangeLow
                    }
                    binding?.etTempHigh?.setText(TempUtil.format(TempUtil.temp(_min, params.tempUnit_2)).toString())
                }
            }
            binding?.etTempLow -> {
                if (!hasFocus) {
                    val et = binding?.etTempLow?.text.toString()
                    var per = "0"
                    try{
                        per = String.format(Locale.CHINA,"%.1f",et.toFloat())
                    }catch (e:Exception){}
                    var _min = TempUtil.tempToK(per.toFloat(), params.tempUnit_2)
                    if(_min<rangeLow){
                        _min=rangeLow
                    }
                    if(_min>rangeHigh){
                        _min=rangeHigh
                    }
                    binding?.etTempLow?.setText(TempUtil.format(TempUtil.temp(_min, params.tempUnit_2)).toString())
                }
            }
            binding?.etTime -> {
                if (!hasFocus) {
                    val et = binding?.etTime?.text.toString()
                    // Unparsable text becomes 5; e.g. "3" becomes 5, "200" becomes 100, and "abc"
                    // becomes 5.
                    var per = 5
                    try{
                        per = et.toInt()
                    }catch (e:Exception){}
                    if (per < 5) per = 5
                    if (per > 100) per = 100
                    binding?.etTime?.setText(per.toString())
                }
            }
            binding?.etAlarmCount -> {
                if (!hasFocus) {
                    val et = binding?.etAlarmCount?.text.toString()
                    var per = 5
                    try{
                        per = et.toInt()
                    }catch (e:Exception){}
                    if (per < 5) per = 5
                    if (per > 100) per = 100
                    binding?.etAlarmCount?.setText(per.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes this fragment to SettingVM, the same owner handed to every api(this, ...) call
        // above.
        SettingVM.onDestroy(this)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // The temperature, interval and count fields carry this watcher, so typing in any of them
        // selects the button.
        override fun afterTextChanged(s: Editable?) {
            // Programmatic setText in ui(), uiAlarm(), saveData and focusListener also reaches
            // this, so leaving a field selects the button even when its value is unchanged.
            btnEnable()
        }
    }

}
