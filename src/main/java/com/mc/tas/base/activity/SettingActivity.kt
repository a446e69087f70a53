/*
 * Builds the settings screen: it looks up its views, shows the app version with any build suffix
 * trimmed, shows the current language name and hides the feedback row, then sends each row tap to
 * its own screen. The click methods take a View and are set nowhere in this class, so they must be
 * bound from outside it. Language state is read from and written back to the shared preference key
 * "language", which SettingLanguageActivity also writes.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.mc.tas.base.R
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.MyLanguageUtil
import java.util.Locale

class SettingActivity : BaseActivity() {

    var llSetFeedback: LinearLayout? = null
    var vLineFeedback: View? = null

    var tvVersion: TextView? = null

    var ivBack: ImageView? = null
    var tvLanguage: TextView? = null

    /**
     * initView is called after setContentView because it looks views up by id, and those lookups
     * find nothing before the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initView()


    }

    override fun initView() {
        super.initView()
        llSetFeedback = findViewById(R.id.ll_set_feedback)
        vLineFeedback = findViewById(R.id.v_line_feedback)


        tvVersion = findViewById(R.id.tv_version)

        tvLanguage = findViewById(R.id.tv_language)

        ivBack = findViewById(R.id.iv_back)
        ivBack?.setOnClickListener { finish() }


        var version = AppUtils.getAppVersionName()

        // The version is cut just before "build", and the separator character goes too: "1.4.0
        // build 12" has "build" at index 6, so substring(0, 5) gives "1.4.0".
        var index = version.indexOf("build")
        if (index != -1) {
            version = version.substring(0, index - 1)
        }

        tvVersion?.text = version

        initLanguage()
    }

    /**
     * The selected entry comes from MyLanguageUtil.getLanguageIndex; the stored preference only
     * decides which locale the name is displayed in.
     */
    private fun initLanguage() {
        var language = SPUtils.getInstance().getString("language", "")
        var locale = Locale.getDefault()

        val res = MyLanguageUtil.getLanguageIndex()

        // With no stored value, a non-zero index uses the device locale's tag and index 0 falls
        // back to en-US.
        if (TextUtils.isEmpty(language)) {
            language = if (res != 0) {
                locale.toLanguageTag()
            } else {
                Locale.US.toLanguageTag()
            }
        }

        val locale1 = Constants.languageList[res]
        // The stored "language" is overwritten with the tag of the indexed entry, so once this
        // screen opens the preference matches the index even if it held another tag.
        SPUtils.getInstance().put("language", locale1.toLanguageTag())


        // The entry's name is rendered in the stored or fallback language; with nothing stored and
        // res 0, languageList[0] is named as it reads in en-US.
        tvLanguage?.text = Constants.languageList[res].getDisplayLanguage(Locale.forLanguageTag(language))

        hideFeedBack(res)
    }

    // The feedback entry is hidden regardless of the language
    private fun hideFeedBack(res: Int) {
        llSetFeedback?.visibility = View.GONE
        vLineFeedback?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
    }

    fun unitClick(v: View) {
        startActivity(SettingUnitActivity::class.java)
    }

    fun languageClick(v: View) {
        startActivity(SettingLanguageActivity::class.java)
    }

    fun shareClick(v: View) {
        startActivity(QrShareActivity::class.java)
    }

    fun feedbackClick(v: View) {
        startActivity(
                OpenSourceActivity::class.java,
                bundleOf(
                        "title" to getString(R.string.feedback),
                        "url" to "https://support.qq.com/products/YOUR_PRODUCT_ID",
                        "color" to "white"
                )
        )

    }

    fun aboutClick(v: View) {
        startActivity(AboutActivity::class.java)
    }

}
