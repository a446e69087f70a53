/*
 * Plays the RTSP stream of the device held in Obj.db with the Jzvd player on the IJK engine, and
 * shows the device's name and IP. Obj.db must be assigned before the view is created, because
 * reading an unset lateinit throws. onResume resumes or restarts playback, onStop pauses it, and
 * onDestroyView releases all videos.
 */
package com.mc.tas.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.hutool.core.util.StrUtil
import cn.jzvd.Jzvd
import com.ir.JZMediaIjk
import com.mc.tas.base.R
import com.mc.tas.base.activity.HomeActivity
import com.mc.tas.base.bean.Device
import com.mc.tas.base.databinding.FragmentRtspBinding
import com.mc.tas.base.video.JZSelfDefineVideo

class RTSPFragment : Fragment() {

    private var binding: FragmentRtspBinding?=null

    var jzvdStd: JZSelfDefineVideo? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rtsp, container, false)
        onViewInit()
        viewOnClick()
        loadData()
        HomeActivity.isFromRTSPBack=true
        return binding?.root
    }

    private fun onViewInit() {
        jzvdStd = binding?.jzVideo
        // These static JZMediaIjk options are written before setUp and startVideo; transport is
        // forced to TCP.
        JZMediaIjk.opts_timeout = 6000;
        JZMediaIjk.opts_analyze_duration = 6000;
        JZMediaIjk.opts_rtsp_transport = "tcp";
        jzvdStd!!.setUp(
            Obj.db.rtsp_url,
            "RTSP stream test ir",
            0,
            JZMediaIjk::class.java
        )
        jzvdStd!!.startVideo()

        binding?.tvDeviceName?.text= Obj.db.name
        // The IP gets a "-" prefix only when a name is present; with an empty name the IP is shown
        // alone.
        binding?.tvDeviceIp?.text= (if(StrUtil.isEmpty(Obj.db.name))"" else "-")+ Obj.db.ip
    }

    override fun onResume() {
        super.onResume()
        // Paused and preparing resume the existing playback. Any other state restarts the stream.
        if (jzvdStd!!.state == Jzvd.STATE_PAUSE || jzvdStd!!.state == Jzvd.STATE_PREPARING) {
            JZSelfDefineVideo.goOnPlayOnResume()
        } else {
            jzvdStd!!.startVideo()
        }
    }

    override fun onStop() {
        super.onStop()
        JZSelfDefineVideo.goOnPlayOnPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        JZSelfDefineVideo.releaseAllVideos()
    }

    private fun loadData(){

    }

    private fun viewOnClick(){

    }

    /**
     * Static holder shared across instances; db must be set before onCreateView reads it.
     */
    object Obj{
        lateinit var db: Device
    }
}
