/*
 * Starts and stops recording of the playing video, and switches the screen layout to match.
 * doRecord binds JZVideoRecordHelper to the player's media interface and uses
 * recordHelper.isRecord to decide whether a tap starts or stops a recording. uiRecord then swaps
 * between a recording layout with a running chronometer and the normal layout with menus and a
 * thumbnail. A recording is also ended on lifecycle stop and when the player pauses or fails,
 * through exceptionStopRecord.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ToastUtils
import com.ir.JZIRMediaInterface
import com.ir.sdk.util.IUtils
import com.mc.tas.base.R
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.video.JZUIStateListener
import com.mc.tas.base.video.JZVideoRecordHelper

class RecordVM : IXBaseVM() {

    /*Record --------------------------------------------------------------------------------*/
    val recordHelper = JZVideoRecordHelper()

    override fun onCreate() {
        // Registers the listener whose pause and error callbacks end an active recording.
        binding?.jzVideo?.setStateListener(Listener())
    }

    fun doRecord() {
        IUtils.noQuickClick(binding!!.ivAction, 500)

        // A tap only reaches the helper when the player state is STATE_PLAYING; in any other state
        // it just shows a failure toast.
        val isPlayerReady = binding?.jzVideo?.state == Jzvd.STATE_PLAYING
        if (!isPlayerReady) {
            ToastUtils.showShort(getString(R.string.video_anomaly_recording_failed))
        } else {
            val jzmi = binding?.jzVideo?.mediaInterface
            // The helper is initialized again with the current media interface on every tap. The
            // cast throws if the interface is null or is not a JZIRMediaInterface.
            recordHelper.init(jzmi as JZIRMediaInterface)
            if (recordHelper.isRecord) {
                // A result of 0 means success, but the layout goes back to normal whatever the
                // result is.
                val result = recordHelper.stopRecord()
                uiRecord(false)
                if (result == 0) {
                    ToastUtils.showShort(getString(R.string.recording_succeeded))
                    updateImage()
                } else {
                    ToastUtils.showShort(getString(R.string.recording_failed))
                }
            } else {
                // Only a start code of 0 switches to the recording layout, so a failed start keeps
                // the normal view.
                val code = recordHelper.startRecord(FileUtils.createVideoPath())
                if (code == 0) {
                    ToastUtils.showShort(getString(R.string.start_video_recording))
                    uiRecord(true)
                } else {
                    ToastUtils.showShort(getString(R.string.recording_failed))
                }
            }
        }
    }

    override fun onStop() {
        exceptionStopRecord()
    }

    fun exceptionStopRecord() {
        // The post runs the stop and the view changes on the main thread, even when this is called
        // from a player callback. isRecord is checked when the post runs, not when it is queued.
        Handler(Looper.getMainLooper()).post {
            if (recordHelper.isRecord) {
                val result = recordHelper.stopRecord()
                if (result == 0) {
                    ToastUtils.showShort(getString(R.string.stop_recording))
                    updateImage()
                } else {
                    ToastUtils.showShort(getString(R.string.recording_failed))
                }
                uiRecord(false)
            }
        }
    }

    private fun updateImage() {
        // The thumbnail changes only if the helper has a record file and that file exists on disk.
        val file = recordHelper.recordFile
        if (file != null && file.exists()) {
            binding?.ivPicture?.setImageURL(file.absolutePath)
        }
    }

    private fun uiRecord(record: Boolean) {
        if (record) {
            binding?.clMenu?.visibility = View.GONE
            binding?.clTitle?.visibility = View.INVISIBLE
            binding?.layoutIvFuseCtrl?.visibility = View.GONE
            binding?.llFuseCtrl?.visibility = View.GONE
            binding?.clFuseCtrl?.visibility = View.GONE
            binding?.ivPicture?.visibility = View.GONE
            binding?.vPictureBg?.visibility = View.GONE
            binding?.ivActionPic?.visibility = View.GONE
            binding?.llRoi?.visibility = View.GONE
            binding?.ivAction?.isSelected = true
            binding?.chronometer?.visibility = View.VISIBLE
            binding?.chronometer?.start()
            // Setting base to the current elapsed time makes the chronometer count from zero for
            // each recording.
            binding?.chronometer?.base = SystemClock.elapsedRealtime()
            binding?.drawView?.visibility = View.INVISIBLE
        } else {
            // The fuse-control and ROI views hidden above are not shown again here; the last step
            // asks ImageModeVM to refresh its mode UI instead.
            binding?.clMenu?.visibility = View.VISIBLE
            binding?.clTitle?.visibility = View.VISIBLE
            binding?.ivPicture?.visibility = View.VISIBLE
            binding?.vPictureBg?.visibility = View.VISIBLE
            binding?.ivActionPic?.visibility = View.VISIBLE
            binding?.chronometer?.visibility = View.GONE
            binding?.chronometer?.stop()
            binding?.ivAction?.isSelected = false
            binding?.drawView?.visibility = View.VISIBLE
            getVM(ImageModeVM::class.java)?.refreshModeUI()
        }
    }

    /**
     * Pause and error end any active recording, and playing shows drawView again; retry, preparing
     * and info do nothing.
     */
    private inner class Listener : JZUIStateListener {

        override fun onStatePlaying() {
            binding?.drawView?.visibility = View.VISIBLE
        }

        override fun onStatePause() {
            exceptionStopRecord()
        }

        override fun onStateError() {
            exceptionStopRecord()

            // After an error, drawView is hidden and ivDelRoi is reset with stateNone.
            binding?.drawView?.visibility = View.INVISIBLE
            binding?.ivDelRoi?.stateNone()
        }

        override fun onStateRetry() {

        }

        override fun onStatePreparing() {

        }

        override fun onInfo(what: Int, extra: Int) {

        }


    }
}
