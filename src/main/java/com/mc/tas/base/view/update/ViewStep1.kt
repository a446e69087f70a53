/*
 * Shows the firmware-download step of an update as a card whose look follows the waiting, ongoing,
 * error or complete state. The host fragment calls initData and then start. start may ask the user
 * to confirm mobile data, and download then streams the file on a new thread and posts progress to
 * the UI thread. When the download finishes, it checks the file's MD5 against the expected hash,
 * stores a LocalFirmwareInfo record in SPUtils and hands it to goStep2. Any missing input or
 * failure shows the error card, whose retry text calls start again.
 */
package com.mc.tas.base.view.update

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import cn.hutool.crypto.digest.DigestUtil
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ViewStep1Binding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.enums.StepState
import com.mc.tas.base.fragments.ix.IXUpdateFragment
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.LocalFirmwareInfo
import com.mc.tas.base.net.bean.UpdateInfo
import com.mc.tas.base.utils.FileIOUtil
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.utils.log.L
import com.mc.tas.base.vm.ix.SettingVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("SetTextI18n")
class ViewStep1 : FrameLayout {
    /**
     * stateOngoing and stateError report to this fragment through errorIcon, and download uses it
     * to move to step 2.
     */
    private var parent: IXUpdateFragment? = null
    private var devInfo: DeviceInfoNet? = null
    private var netInfo: UpdateInfo.Info? = null

    private var binding: ViewStep1Binding? = null

    /**
     * Set by onDestroy. The progress callback returns it, and the result handler exits early when
     * it is true, so a destroyed view ignores a finishing download.
     */
    private var isEnd = false

    private var state: StepState? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates the layout into this view and wires the retry text to start, so a failed step can
     * be rerun.
     */
    private fun init() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_step_1, this, true
        )
        binding?.tvReply?.setOnClickListener {
            start()
        }
    }

    /**
     * Must be called before start; if any of the three values is missing, start goes straight to
     * the error state.
     */
    fun initData(
        parent: IXUpdateFragment?,
        devInfo: DeviceInfoNet?,
        netInfo: UpdateInfo.Info?,
    ) {
        this.parent = parent
        this.devInfo = devInfo
        this.netInfo = netInfo
    }

    fun start() {
        val parent = parent
        if (parent == null || devInfo == null || netInfo == null) {
            stateError()
            return
        }
        // On a mobile connection the download waits for the user: confirming starts it, and
        // declining shows the error card.
        if (NetworkUtils.isMobileData()) {
            ConfirmDialog(parent.requireActivity())
                .show(
                    parent.getString(R.string.we_detected_that_you_are_currently_using_mobile_data_for_the_dow) ?: "",
                    {
                        stateOngoing()
                        download()
                    }) {
                    stateError()
                }
        } else {
            stateOngoing()
            download()
        }
    }

    @SuppressLint("CheckResult")
    private fun download() {
        // The target file is built from the product PN and OTA version. If none can be made, the
        // step errors out before any request is sent.
        val file = FileUtils.createFirmwareFile(devInfo?.productPN, netInfo?.otaVersion)
        if (file == null) {
            stateError()
            return
        }
        // A null or empty guard also stops here, since it is passed to the download request.
        val guard = devInfo?.guard;
        if (TextUtils.isEmpty(guard)) {
            stateError()
            return
        }
        SettingVM.api(
            parent!!,
            Api.download(
                devInfo?.productPN,
                devInfo?.productSN,
                netInfo?.otaPath,
                netInfo?.fileSize,
                netInfo?.otaVersion,
                guard
            )
                .map { inputStream ->
                    FileIOUtil.writeFileFromStream(inputStream, file) { currentLength, totalLength ->
                        val process = (currentLength * 100f / totalLength).toInt()
                        // Progress is a whole percentage, e.g. 512 of 2048 bytes gives 25. A
                        // totalLength of 0 gives NaN or Infinity, which toInt turns into 0 or
                        // Int.MAX_VALUE.
                        val str = ConvertUtils.byte2FitMemorySize(
                            currentLength, 2
                        ) + "/" + ConvertUtils.byte2FitMemorySize(totalLength, 2)
                        // The callback runs on the download thread, so the view update is posted
                        // to the UI thread.
                        post {
                            refreshProgress(process, str)
                        }
                        return@writeFileFromStream isEnd
                    }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // After onDestroy the result is dropped, so no UI or fragment calls happen on
                    // a dead view.
                    if (isEnd) {
                        return@subscribe
                    }
                    // it is the Boolean returned by writeFileFromStream. A written file still
                    // counts only if its MD5 hex equals netInfo.hash.
                    if (it) {
                        L.d("IXUpdateFragment download: download success")
                        val md5 = DigestUtil.md5Hex(file)
                        if (md5 == netInfo?.hash) {
                            L.d("IXUpdateFragment download: md5 check success")
                            val info = LocalFirmwareInfo()
                            info.suit = "IX"
                            info.model = "IX2"
                            info.createTime = System.currentTimeMillis()
                            info.fileSize = netInfo?.fileSize
                            info.otaVersion = netInfo?.otaVersion
                            info.pn = devInfo?.productPN
                            info.md5 = netInfo?.hash
                            info.localPath = file.absolutePath
                            // The record is stored as JSON under a key per product PN, so a later
                            // download for the same PN replaces it.
                            SPUtils.getInstance().put(
                                "FirmwareUpgradeInfo_${devInfo?.productPN}",
                                Gson().toJson(info)
                            )
                            parent?.goStep2(info)
                        } else {
                            L.d("IXUpdateFragment download: md5 check error")
                            stateError()
                        }
                    } else {
                        L.d("IXUpdateFragment download: download error")
                        stateError()
                    }
                }, {
                    L.d("IXUpdateFragment download: download exception:" + it.message)
                    it.printStackTrace()
                    stateError()
                })
        )
    }

    private fun refreshProgress(process: Int, str: String?) {
        binding?.progress?.progress = process
        binding?.tvProgress?.text = str
    }

    /**
     * Lets the fragment set the card's look from outside; it records the state and applies the
     * matching style.
     */
    fun state(state: StepState) {
        this.state = state
        when (state) {
            StepState.Waiting -> stateWaiting()
            StepState.Ongoing -> stateOngoing()
            StepState.Error -> stateError()
            StepState.Complete -> stateComplete()
        }
    }

    private fun stateOngoing() {
        binding?.apply {
            clBg.setBackgroundResource(R.drawable.bg_corners_2b2b2b_8)
            tvTitle.setTextColor(Color.parseColor("#ffffff"))
            tvReply.visibility = GONE
            tvHint.visibility = GONE
            progress.visibility = VISIBLE
            tvProgress.visibility = VISIBLE
        }
        // Clears this step's error marker on the fragment, so a retry after a failure no longer
        // shows as failed.
        parent?.errorIcon(this, false)
    }

    /**
     * Marks this step as failed on the fragment and shows the retry text, which reruns start.
     */
    private fun stateError() {
        binding?.apply {
            clBg.setBackgroundResource(R.drawable.bg_corners_330307_8)
            tvTitle.setTextColor(context.resources.getColor(R.color.main_color, null))
            tvHint.setTextColor(Color.parseColor("#e7e7e7"))
            tvReply.visibility = VISIBLE
            tvHint.visibility = VISIBLE
            progress.visibility = GONE
            tvProgress.visibility = GONE
        }
        parent?.errorIcon(this, true)
        binding?.tvHint?.text = parent?.getString(R.string.upgrade_package_download_failed) ?: ""
    }

    /**
     * Neither this nor stateWaiting calls errorIcon, so the fragment's marker keeps whatever
     * ongoing or error last set.
     */
    private fun stateComplete() {
        binding?.apply {
            clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)
            tvTitle.setTextColor(Color.parseColor("#e7e7e7"))
            tvHint.setTextColor(Color.parseColor("#a0a0a0"))
            tvReply.visibility = GONE
            tvHint.visibility = VISIBLE
            progress.visibility = GONE
            tvProgress.visibility = GONE
        }
        binding?.tvHint?.text = parent?.getString(R.string.upgrade_package_download_successful) ?: ""
    }

    private fun stateWaiting() {
        binding?.apply {
            clBg.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)
            tvTitle.setTextColor(Color.parseColor("#a0a0a0"))
            tvReply.visibility = GONE
            tvHint.visibility = GONE
            progress.visibility = GONE
            tvProgress.visibility = GONE
        }
    }

    /**
     * Setting isEnd makes a running download's callbacks stop acting, and clearing parent ends
     * further errorIcon and goStep2 calls.
     */
    fun onDestroy() {
        isEnd = true
        parent = null
    }
}
