/*
 * Retries the video stream after playback errors: the player's state listener records each error
 * in a RetryError and schedules retryRun on the main-thread handler two seconds later. retryRun
 * checks the caps endpoint and restarts the video on a 200 response, otherwise it schedules itself
 * again, until RetryError reports a deep error. Reaching the playing state resets the counter and
 * cancels any pending retry, and onDestroy drops all queued callbacks.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.mc.tas.base.bean.RetryError
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.video.JZUIStateListener

class ProtectVM : IXBaseVM() {
    private var videoError = RetryError()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each attempt is recorded with retry() whether or not it succeeded; rescheduling stops once
     * isDeepError is true.
     */
    private val retryRun = Runnable {
        if (!videoError.isError()) {
            Log.d("ProtectVM", "已经拉流成功")
        } else {
            if (videoError.isDeepError()) {
                Log.d("ProtectVM", "尝试次数已超限...")
            } else {
                Log.d("ProtectVM", "拉流尝试...")
                api(Api.getCaps().subscribe({
                    if (it.Code == 200) {
                        binding?.jzVideo?.startVideo()
                    } else {
                        postRun()
                    }
                    videoError.retry()
                }, {
                    postRun()
                    videoError.retry()
                }))
            }
        }
    }

    override fun onCreate() {
        binding?.jzVideo?.setStateListener(Listener())
    }

    private fun postRun() {
        handler.postDelayed(retryRun, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending retryRun, so none fires after the view model is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private inner class Listener : JZUIStateListener {
        override fun onStateError() {
            Log.d("ProtectVM", "拉流失败了，开始尝试重试。。。。")
            videoError.error()
            if (!videoError.isDeepError())
                postRun()
        }

        override fun onStateRetry() {
            videoError.reset()
        }

        override fun onStatePreparing() {

        }

        override fun onStatePlaying() {
            Log.d("ProtectVM", "拉流成功, 重置状态")
            videoError.reset()
            handler.removeCallbacks(retryRun)
        }

        override fun onStatePause() {

        }

        override fun onInfo(what: Int, extra: Int) {

        }
    }
}
