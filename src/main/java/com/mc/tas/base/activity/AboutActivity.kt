/*
 * Shows the about screen: the app version, links to the privacy, service and open-source license
 * pages, and a hidden triple tap on the launcher icon that toasts the Android ID. onCreate binds
 * the layout, gives it a ClickProxy, initializes PRDownloader, then runs initView, viewListener
 * and initData in that order. Each link handler packs a title, a URL and a color into a bundle and
 * opens OpenSourceActivity with it.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityAboutBinding
import com.mc.tas.base.utils.APPUtil
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.MyLanguageUtil
import org.greenrobot.eventbus.EventBus
import java.util.Timer

class AboutActivity : BaseActivity() {
    var binding: ActivityAboutBinding? = null
    var TAG = "AboutActivity"
    private var taskTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        // The layout calls the ClickProxy link handlers through this binding variable.
        binding?.click = ClickProxy()
        //configure
        var config: PRDownloaderConfig = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30_000)
            .setConnectTimeout(30_000)
            .build();
        // PRDownloader is initialized with 30 second read and connect timeouts each time this
        // activity is created.
        PRDownloader.initialize(this, config);

        initView()
        viewListener()
        initData()
    }

    override fun initView() {
        super.initView()
        binding?.ivBack?.setOnClickListener { finish() }
        // Returning true consumes every touch, so the seek bar only displays progress and cannot
        // be dragged.
        binding?.seekbar!!.setOnTouchListener { _, _ -> true }
        binding?.myLayoutUpgrade?.visibility = View.GONE
        binding?.myLayoutUpgradeDownloading?.visibility = View.GONE
    }

    /**
     * Three taps on the launcher icon within 1000 ms reveal the Android ID; mHits keeps the
     * uptimes of the last three taps, oldest first.
     */
    private val counts = 3 //点击次数
    private val duration: Long = 1000 //规定有效时间
    private var mHits = LongArray(counts)

    private var curVer: String = AppUtils.getAppVersionName()
    private fun initData() {
        //显示当前版本
        if (APPUtil.isBuildRelease()) {
            // In a release build the version name is cut before "build" and the one separator
            // character ahead of it is dropped too, e.g. "1.2.0_build7" gives "1.2.0".
            val build = curVer.indexOf("build")
            if (build != -1) {
                curVer = curVer.substring(0, build - 1)
            }
        }
        binding?.verContent?.text = curVer

    }

    private fun viewListener() {
        binding?.myLayoutUpgrade?.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(getString(R.string.pls_check_the_network_connection))
                return@setOnClickListener
            }
            initView()
        }
        //找出绑定的设备信息
        binding?.icLauncher?.setOnClickListener {
            // Shift the window left and store the new tap last; with taps at 5000, 5400 and 5900
            // ms the oldest, 5000, is not below 5900 - 1000 = 4900, so the ID is shown and the
            // array is zeroed to start over.
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
            mHits[mHits.size - 1] = SystemClock.uptimeMillis()
            if (mHits[0] >= mHits[mHits.size - 1] - duration) {
                mHits = LongArray(counts)
                ToastUtils.showLong(DeviceUtils.getAndroidID())
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        taskTimer?.cancel()
        taskTimer = null
    }

    inner class ClickProxy {
        fun privacyClick() {
            val string = Constants.privacyAgreement_e
            val language = MyLanguageUtil.getLanguageIndex()
            // Language index 1 or 2 selects Constants.privacyAgreement; any other index uses
            // privacyAgreement_e.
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

        fun openSourceClick() {
            val bundle = bundleOf(
                "title" to getString(R.string.open_source_component_license),
                "url" to "file:///android_asset/ops.html",
                "color" to "black"
            )
            startActivity(OpenSourceActivity::class.java, bundle)
        }
    }

}
