/*
 * Lets the user view and change a device's Wi-Fi name and password. When the view is created, the
 * fragment inflates the binding, attaches the click handlers, and starts loading. It fetches the
 * device capabilities first, and only a 200 reply goes on to fetch the current Wi-Fi config and
 * fill the fields. Text and focus listeners recompute the submit button, the clear icons and the
 * hints after every change. On submit, the user confirms, then the new config is posted, and
 * success leads to a "finish" event on RxBus.
 */
package com.mc.tas.base.fragments.ix

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.FragmentSetNetBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.HintDialog
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.WifiConfigNet
import com.mc.tas.base.vm.ix.SettingVM

class IXSetNetFragment : Fragment() {
    /**
     * Every access goes through ?. so that a call made while the binding is null does nothing.
     */
    private var binding: FragmentSetNetBinding? = null
    /**
     * Stays null until get() succeeds, which keeps the submit button disabled; later used as the
     * baseline for detecting edits.
     */
    private var wifiConfig: WifiConfigNet? = null
    /**
     * Its wifiPwdReset flag decides whether the password section is shown in ui().
     */
    private var cap: Cap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_set_net, container, false
        )
        // The layout calls its back, eye, clear and submit handlers through this click variable.
        binding?.click = ClickProxy()

        onInit()

        return binding?.root
    }

    private fun onInit() {
        uiInit()

        // getCap chains into get(), so if the caps call fails or returns a non-200 code, no config
        // is loaded.
        getCap()
    }

    /**
     * The same listener serves both fields. Gaining focus shows the grey guidance hint. Losing
     * focus with an out-of-range value shows error text in main_color. A valid value on blur
     * leaves the current hint unchanged.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        clearBtnShow()

        if (v == binding?.etSsid) {
            if (hasFocus) {
                binding?.tvHintSsid?.text =
                    requireContext().getString(R.string.allow_input_of_1_to_20_characters_which_can_be_numbers_letters_o)
                binding?.tvHintSsid?.setTextColor(Color.parseColor("#66ffffff"))
            } else {
                val ssid = binding?.etSsid?.text.toString()
                // For example, an empty field (length 0) or a 21-character name shows the error.
                if (ssid.length < 1 || ssid.length > 20) {
                    binding?.tvHintSsid?.text =
                        requireContext().getString(R.string.the_wifi_name_length_is_1_32_characters)
                    binding?.tvHintSsid?.setTextColor(
                        resources.getColor(
                            R.color.main_color,
                            null
                        )
                    )
                }
            }
        } else if (v == binding?.etPwd) {
            if (hasFocus) {
                binding?.tvHintPwd?.text =
                    requireContext().getString(R.string.you_can_enter_8_16_characters_including_digits_letters___and_or)
                binding?.tvHintPwd?.setTextColor(Color.parseColor("#66ffffff"))
            } else {
                val pwd = binding?.etPwd?.text.toString()
                // Only the lower bound is checked on blur, so a 7-character password shows the
                // error.
                if (pwd.length < 8) {
                    binding?.tvHintPwd?.text =
                        requireContext().getString(R.string.the_password_length_is_8_16_characters)
                    binding?.tvHintPwd?.setTextColor(
                        resources.getColor(
                            R.color.main_color,
                            null
                        )
                    )
                }
            }
        }
    }

    private fun uiInit() {
        // Because the focus listener also calls clearBtnShow, the clear icons follow focus changes
        // as well as text edits.
        binding?.etSsid?.onFocusChangeListener = focusListener
        binding?.etPwd?.onFocusChangeListener = focusListener

        // 限制SSID长度为32
        binding?.etSsid?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(32))

        // Both watchers fire on user typing and also on the setText calls in ui() and clear().
        binding?.etSsid?.addTextChangedListener(textWatcher)
        binding?.etPwd?.addTextChangedListener(textWatcher)
    }

    private fun getCap() {
        pageLoading(true)
        // Each request is registered with SettingVM under this fragment; onDestroy passes the same
        // fragment back.
        SettingVM.api(
            this,
            Api.getCaps()
                .subscribe({
                    pageLoading(false)
                    // A non-200 reply only hides the spinner and shows no message.
                    if (it.Code == 200) {
                        cap = it.Data
                        get()
                    }
                }) {
                    pageLoading(false)
                }
        )
    }

    private fun get() {
        pageLoading(true)
        SettingVM.api(
            this,
            Api.getWifiConfig()
                .subscribe({
                    pageLoading(false)
                    if (it.Code == 200) {
                        // Kept so that btnEnable can compare the current field text against what
                        // the device reported.
                        wifiConfig = it.Data
                        ui(wifiConfig)
                    }
                }) {
                    pageLoading(false)
                }
        )
    }

    private fun set(data: WifiConfigNet) {
        pageLoading(true)
        SettingVM.api(
            this,
            Api.setWifiConfig(data)
                .subscribe({
                    pageLoading(false)
                    // On success, pressing ok in the hint dialog posts a "finish" event on RxBus;
                    // any other code shows a failure toast.
                    if (it.Code == 200) {
                        val msg =
                            "${requireActivity().getString(R.string.submitted)}!${requireActivity().getString(R.string.pls_sel_the_device_again_for_a_wifi_connection_if_the_connection)}\u3002"
                        HintDialog(requireActivity()).show(
                            msg,
                            requireActivity().getString(R.string.ok)
                        ) {
                            RxBus.getDefault().post(EventEntity("finish", ""))
                        }

                    } else {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                    }
                }) {
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    pageLoading(false)
                }
        )
    }

    /**
     * 刷新界面
     */
    private fun ui(wifiConfig: WifiConfigNet?) {
        // If cap is null or wifiPwdReset is null or false, the password row, field and line are
        // hidden.
        if (cap?.wifiPwdReset == true) {
            binding?.pwd?.visibility = View.VISIBLE
            binding?.rlPwd?.visibility = View.VISIBLE
            binding?.vLine?.visibility = View.VISIBLE
        } else {
            binding?.pwd?.visibility = View.GONE
            binding?.rlPwd?.visibility = View.GONE
            binding?.vLine?.visibility = View.GONE
        }

        // These setText calls trigger the text watcher. Since the fields now match the loaded
        // config, the button ends up disabled.
        binding?.etSsid?.setText(wifiConfig?.SSID)
        binding?.etPwd?.setText(wifiConfig?.password)
    }

    /**
     * Button 是否可用
     */
    private fun btnEnable() {
        // Without a loaded config, submitting is never allowed.
        if (wifiConfig == null) {
            binding?.btnSubmit?.isEnabled = false
            return
        }
        val ssid = binding?.etSsid?.text.toString()
        val pwd = binding?.etPwd?.text.toString()

        // If both fields still equal the loaded values, for example "home" and "12345678", nothing
        // has changed, so the button stays disabled. If either loaded value is null, this check is
        // skipped.
        if (wifiConfig?.SSID != null && wifiConfig?.SSID == ssid && wifiConfig?.password != null && wifiConfig?.password == pwd) {
            binding?.btnSubmit?.isEnabled = false
            return
        }

        // For example, editing the password to "abcdefgh" enables the button: the name length 4 is
        // in 1..20 and the password length 8 is at least 8.
        binding?.btnSubmit?.isEnabled = ssid.length in 1..20 && pwd.length >= 8
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            btnEnable()

            clearBtnShow()
        }
    }

    /**
     * 设置清除按钮显示状态
     */
    private fun clearBtnShow() {
        val ssid = binding?.etSsid?.text.toString()
        val pwd = binding?.etPwd?.text.toString()

        // hasFocus() here yields a nullable Boolean; comparing with == true treats a missing
        // binding as unfocused.
        val ssidFocus = binding?.etSsid?.hasFocus()
        val pwdFocus = binding?.etPwd?.hasFocus()

        binding?.ivClearSsid?.visibility =
            if (ssid.length > 0 && ssidFocus == true) View.VISIBLE else View.GONE
        binding?.ivClearPwd?.visibility =
            if (pwd.length > 0 && pwdFocus == true) View.VISIBLE else View.GONE

        // The divider line follows the same rule as the password clear icon, so it also changes
        // the visibility that ui() set.
        binding?.vLine?.visibility =
            if (pwd.length > 0 && pwdFocus == true) View.VISIBLE else View.GONE
    }

    private fun pageLoading(isLoading: Boolean) {
        binding?.progress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    inner class ClickProxy {
        fun back() {
            activity?.onBackPressed()
        }

        fun eye(v: View) {
            val et = binding?.etPwd
            // The field counts as showing plain text only when HideReturnsTransformationMethod is
            // active. The tapped view's selected state mirrors this, so it can drive a selector
            // image.
            val isPasswordShown = et?.transformationMethod == HideReturnsTransformationMethod.getInstance()

            if (isPasswordShown) {
                et?.transformationMethod = PasswordTransformationMethod.getInstance()
                v.isSelected = false
            } else {
                et?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                v.isSelected = true
            }

            val text = et?.text
            // After switching the method, the cursor is placed at the end of the text.
            Selection.setSelection(text, text?.length ?: 0)
        }

        fun clear(type: Int) {
            // Type 0 clears the name, and any other value clears the password. The text watcher
            // then updates the button and the clear icons.
            if (type == 0) {
                binding?.etSsid?.setText("")
            } else {
                binding?.etPwd?.setText("")
            }
        }

        fun submit() {
            val confirmDialog = ConfirmDialog(requireActivity())
            val msg = "${requireActivity().getString(R.string.pls_confirm_information_modification)}？"
            confirmDialog.show(msg) {
                // A fresh config carrying only the two field values is sent, and only after the
                // user confirms the dialog.
                val data = WifiConfigNet()
                data.SSID = binding?.etSsid?.text.toString()
                data.password = binding?.etPwd?.text.toString()
                set(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the requests that getCap, get and set registered with SettingVM under this
        // fragment.
        SettingVM.onDestroy(this)
    }
}
