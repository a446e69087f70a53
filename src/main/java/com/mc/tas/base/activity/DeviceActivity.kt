package com.mc.tas.base.activity

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.mc.tas.base.R
import com.mc.tas.base.adapter.IFragmentPagerAdapter
import com.mc.tas.base.bean.Device
import com.mc.tas.base.databinding.ActivityDeviceBinding
import com.mc.tas.base.fragments.RTSPFragment
import com.mc.tas.base.fragments.RemoteFileFragment

/**
 * Screen for devices other than the IX2: page 0 plays the device's RTSP stream, page 1 browses
 * the files of the device's web server ("http://<ip>/"). The tabs at the top switch pages and the
 * bar under them follows the pager. Needs the Device under the "device" extra, which
 * DeviceContainerActivity passes on.
 */
class DeviceActivity : BaseActivity() {

    private var binding: ActivityDeviceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device)
        val d = intent.getSerializableExtra("device") as Device
        // Both pages read their device from these shared holders when their views are created.
        RTSPFragment.Obj.db = d
        RemoteFileFragment.Obj.address = listingUrl(d)
        viewInit()
        viewListener()
    }

    /** The device web server's root listing; file URLs are this plus the listed names. */
    private fun listingUrl(d: Device): String = "http://" + d.ip + "/"

    private fun viewInit() {
        // List order fixes the page indices: 0 live stream, 1 remote files.
        val pages = mutableListOf<Fragment>(RTSPFragment(), RemoteFileFragment())
        binding!!.viewPager.adapter = IFragmentPagerAdapter(supportFragmentManager, pages)
        selectTab(0)
    }

    private fun viewListener() {
        binding?.btnLeft?.setOnClickListener { finish() }
        binding?.tvMonitor?.setOnClickListener { binding?.viewPager?.currentItem = 0 }
        binding?.tvHtml?.setOnClickListener { binding?.viewPager?.currentItem = 1 }
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                moveIndex(position + positionOffset)
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /** Selected tab in white, the other dimmed, in the same colours as FileActivity. */
    private fun selectTab(position: Int) {
        val b = binding ?: return
        b.tvMonitor.setTextColor(Color.parseColor(if (position == 0) "#ffffff" else "#5bffffff"))
        b.tvHtml.setTextColor(Color.parseColor(if (position == 1) "#ffffff" else "#5bffffff"))
        b.tvMonitor.isSelected = position == 0
        b.tvHtml.isSelected = position == 1
        b.ivIndex.post { moveIndex(position.toFloat()) }
    }

    /**
     * Places the bar under the tabs: 0 under "monitor", 1 under "html", fractions in between
     * while the pager is being dragged. The bar's layout position is under the first tab.
     */
    private fun moveIndex(pagePosition: Float) {
        val b = binding ?: return
        val distance = (b.tvHtml.left - b.tvMonitor.left).toFloat()
        b.ivIndex.translationX = distance * pagePosition.coerceIn(0f, 1f)
    }

    override fun onBackPressed() {
        // A full-screen video leaves full screen first.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            Jzvd.releaseAllVideos()
        }
    }
}
