/*
 * Shows an agreement screen whose back button closes it and whose layout calls ClickProxy to open
 * the privacy policy or the software license and services agreement in OpenSourceActivity. Both
 * handlers pick the address by language index, as AboutActivity does, and pass a title, the URL
 * and a white color in the bundle.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityAgreenmentBinding
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.MyLanguageUtil

class AgreenmentActivity : BaseActivity() {
    private var binding: ActivityAgreenmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreenment)
        binding?.click = ClickProxy()
        initView()
    }

    override fun initView() {
        super.initView()
        binding?.ivBack?.setOnClickListener { finish() }
    }
    inner class ClickProxy {
        fun privacyClick() {
            val string = Constants.privacyAgreement_e
            val language = MyLanguageUtil.getLanguageIndex()
            // Index 1 or 2 chooses Constants.privacyAgreement; every other index, including
            // unexpected values, falls back to privacyAgreement_e.
            val addr = if (language == 1 || language == 2) {
                Constants.privacyAgreement
            } else {
                string
            }
            val bundle = bundleOf(
                "title" to getString(R.string.privacy_policy),
                "url" to addr,
                "color" to "white"
            )
            startActivity(OpenSourceActivity::class.java, bundle)
        }

        fun serviceClick() {
            val string = Constants.serviceAgreement_e
            val language = MyLanguageUtil.getLanguageIndex()
            // Same rule: 1 or 2 gives serviceAgreement, otherwise serviceAgreement_e.
            val addr = if (language == 1 || language == 2) {
                Constants.serviceAgreement
            } else {
                string
            }
            val bundle = bundleOf(
                "title" to getString(R.string.software_license_and_services_agreement),
                "url" to addr,
                "color" to "white"
            )
            startActivity(OpenSourceActivity::class.java, bundle)
        }
    }
}
