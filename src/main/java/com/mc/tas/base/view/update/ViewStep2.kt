/*
 * Drives the second step of a device firmware update: it checks that the phone can reach the
 * device, joins the device's Wi-Fi when it cannot, and then uploads a local firmware file in 10
 * MiB sub-packets. The host fragment must be given through initData and the file through
 * setLocalFirmwareInfo before start is called, because every path reads both. Sub-packets go one
 * at a time, each sent only after the previous one succeeded, and packetIndex and the progress bar
 * are shared across those calls. The private state methods restyle the same bound views as
 * preparing, ongoing, error, complete or waiting. The error look shows a retry button that runs
 * start again.
 */
package com.mc.tas.base.view.update

import android.content.Context
import android.graphics.Color
import android.net.Network
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import cn.hutool.crypto.digest.DigestUtil

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.networklib.EasyWifi
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ViewStep2Binding
import com.mc.tas.base.enums.StepState
import com.mc.tas.base.fragments.ix.IXUpdateFragment
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.BaseResponse
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.LocalFirmwareInfo
import com.mc.tas.base.net.bean.NormalResponse
import com.mc.tas.base.provider.DeviceParams
import com.mc.tas.base.utils.FileIOUtil
import com.mc.tas.base.utils.ResponseUtil
import com.mc.tas.base.utils.log.L
import com.mc.tas.base.vm.ix.SettingVM

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

class ViewStep2 : FrameLayout {
    private var binding: ViewStep2Binding? = null
    private var state: StepState? = null

    /**
     * Supplies the strings, the host passed to SettingVM.api, and the goStep3 and errorIcon
     * callbacks; most paths stop or show an error when it is null, and onDestroy clears it.
     */
    private var parent: IXUpdateFragment? = null
    private var devInfo: DeviceInfoNet? = null

    private var localFirmwareInfo: LocalFirmwareInfo? = null  //本地固件包信息
    private var packetIndex: Int = 0                          //当前发送的子包编号
    private var sendLen: Int = 0                              //已发送字节数

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with attachToRoot true adds the layout as this view's child, so the binding's
        // views exist at once and every state method can restyle them.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_step_2, this, true
        )
        // tvReply is made visible only by stateError, so this listener works as a retry that
        // restarts the whole step from the network check.
        binding?.tvReply?.setOnClickListener {
            start()
        }
    }

    fun initData(parent: IXUpdateFragment?, devInfo: DeviceInfoNet?) {
        this.parent = parent
        this.devInfo = devInfo
    }

    /**
     * 设置本地固件包信息
     */
    fun setLocalFirmwareInfo(localFirmwareInfo: LocalFirmwareInfo?) {
        // A null argument is ignored, so a package set earlier stays in place.
        localFirmwareInfo?.let {
            this.localFirmwareInfo = it
        }
    }

    /**
     * 启动流程
     */
    fun start() {
        // The hint is shown first; if the device answers the test request the upload starts
        // directly, otherwise the view switches to joining the device's Wi-Fi.
        statePrepare(parent?.getString(R.string.check_if_its_the_device_network) ?: "")
        //检查设备配网是否成功
        checkDevNet({ uploadPacket() }, {
            //连接设备wifi
            statePrepare(parent?.getString(R.string.switching_device_network) ?: "")
            connectDevNet()
        });
    }

    /**
     * 上传固件包
     */
    private fun uploadPacket() {
        L.d("IXUpdateFragment upload: start")
        val localPath: String? = localFirmwareInfo?.localPath
        // A missing host or an empty path ends the step in the error look instead of throwing.
        if (parent == null || localPath == null || localPath == "") {
            stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.upgrade_package_error)}")
            return
        }
        val file = File(localPath)
        if (!file.exists() || !file.isFile) {
            stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.upgrade_package_error)}")
            return
        }
        val fileLength = file.length()
        // One sub-packet per started 10 MiB, so a 25 MiB file gives 3 sub-packets, a 20 MiB file 2.
        val totalNum: Long = (fileLength + 1024 * 1024 * 10 - 1) / (1024 * 1024 * 10)
        // The digest covers the whole file and is sent unchanged with every sub-packet.
        val md5 = DigestUtil.md5Hex(file)
        // Resetting both counters makes a retry through start begin again at the first sub-packet,
        // not where a failed upload stopped.
        packetIndex = 0
        sendLen = 0
        stateOngoing()
        // Versions are compared part by part with 4.0.1, so "4.0.1" gives false, while
        // "3.9.9" gives true. A version part that is not all digits makes parseInt throw.
        val reset = ResponseUtil.compareVersion(DeviceParams.device!!.version, "4.0.1") < 0
        uploadSubPacket(file, reset, file.name, md5, totalNum.toInt())
    }

    /**
     * 上传固件子包
     */
    private fun uploadSubPacket(
        file: File,
        reset: Boolean,
        fileName: String,
        md5: String,
        totalNum: Int
    ) {
        L.d("IXUpdateFragment upload subPacket ($packetIndex/$totalNum)")
        // The 10L literal widens the product to Long, so index 2 gives offset 20971520 without Int
        // overflow; a null or empty read ends in the error look.
        val bs = FileIOUtil.readFile2Bytes(
            file,
            packetIndex * 1024 * 1024 * 10L
        )
        if (bs == null || bs.isEmpty()) {
            stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.upload_error)}")
            return
        }
        sendLen += bs.size
        // The request carries a one-based sub-packet number, packetIndex + 1, with the total, so
        // the first of three is sent as 1 of 3. The request runs on a new thread, and its results
        // come back on the main thread, where packetIndex and the views are changed.
        SettingVM.api(parent!!,
            Api.upload(bs, reset, fileName, packetIndex + 1, totalNum, md5)
                .subscribeOn(
                    Schedulers.newThread()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    { response: NormalResponse ->
                        if (response.Code == 200) {
                            L.d("IXUpdateFragment upload subPacket ($packetIndex/$totalNum) success")
                            packetIndex++
                            refreshProgress(totalNum)
                            // After the increment packetIndex counts finished sub-packets, so with
                            // three in total the third success makes it 3 and hands over to step
                            // 3; otherwise the next sub-packet is sent from this callback, which
                            // keeps uploads strictly in order.
                            if (packetIndex == totalNum) {
                                L.d("IXUpdateFragment upload success")
                                parent?.goStep3()
                            } else {
                                uploadSubPacket(file, reset, fileName, md5, totalNum)
                            }
                        } else {
                            // Any reply code other than 200 stops the chain at the current
                            // sub-packet without advancing packetIndex.
                            stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.file_format_validation_failed)}")
                        }
                    }
                ) { throwable: Throwable ->
                    L.d("IXUpdateFragment upload: subPacket error($packetIndex/$totalNum) ${throwable.message}")
                    throwable.printStackTrace()
                    stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.upload_error)}")
                })

    }

    private fun refreshProgress(totalNum: Int) {
        // Multiplying by 100F keeps the division in floating point, so 2 of 3 gives 66.67, which
        // toInt truncates to 66.
        val progress = (packetIndex * 100F / totalNum).toInt()
        val progressStr = "${progress}%"
        binding?.progress?.setProgress(progress)
        binding?.tvProgress?.text = progressStr
    }

    /**
     * 设置状态
     */
    fun state(state: StepState) {
        // The Error case here shows only the general failure text, without the detail that the
        // upload paths append after a slash.
        this.state = state
        when (state) {
            StepState.Waiting -> stateWaiting()
            StepState.Ongoing -> stateOngoing()
            StepState.Error -> stateError(parent?.getString(R.string.upgrade_package_upload_failed) ?: "")
            StepState.Complete -> stateComplete()
            else -> {}
        }
    }

    /**
     * 检查设备配网是否成功
     */
    private fun checkDevNet(
        onSuccess: Consumer<BaseResponse<DeviceInfoNet?>>,
        onError: Consumer<Throwable>
    ) {
        // With no host the check returns without calling either callback, so the view stays in its
        // preparing look.
        if (parent == null) return
        SettingVM.api(parent!!, Api.testDeviceNet().subscribe(onSuccess, onError))
    }

    /**
     * 连接设备Wifi
     */
    private fun connectDevNet() {
        // The device's Wi-Fi name comes from DeviceParams.ssid; without it the user is asked to
        // switch networks by hand.
        if (TextUtils.isEmpty(DeviceParams.ssid)) {
            stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.pls_switch_device_network)}")
            return
        }
        val easyWifi = EasyWifi.getInstance()
        // When Wi-Fi is off only a toast is shown, and the view stays in the preparing look with
        // no retry button.
        if (!easyWifi.isWifiEnabled()) {
            if (parent == null) return
            ThreadUtils.runOnUiThread {
                ToastUtils.showShort(R.string.pls_turn_on_wifi)
            }
        } else {
            connectWifi()
        }
    }

    private fun connectWifi() {
        if (parent == null) return
        // Set once the first success or failure is handled, so later callbacks that find it set
        // return early.
        var wifiResultFlag = false
        EasyWifi.getInstance().connectByNew(DeviceParams.ssid, "12345678")
        EasyWifi.getInstance().setWifiConnectCallback(object : EasyWifi.WifiConnectCallback {
            override fun onSuccess(network: Network) {
                if (parent == null) return
                if (wifiResultFlag) return
                ThreadUtils.runOnUiThread {
                    wifiResultFlag = true
                    //测试设备连接
                    checkDevNet({ uploadPacket() }, {
                        stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.pls_switch_device_network)}")
                    })
                }
            }

            override fun onFailure() {
                if (wifiResultFlag) return
                ThreadUtils.runOnUiThread {
                    wifiResultFlag = true
                    stateError("${parent?.getString(R.string.upgrade_package_upload_failed)}/${parent?.getString(R.string.pls_switch_device_network)}")
                }
            }
        })
    }

    /**
     * Used while checking or switching networks: the hint is visible and the progress and retry
     * views are hidden.
     */
    private fun statePrepare(str: String) {
        binding?.clBg?.setBackgroundResource(R.drawable.bg_corners_2b2b2b_8)
        binding?.tvTitle?.setTextColor(Color.parseColor("#ffffff"))
        binding?.tvHint?.setTextColor(Color.parseColor("#e7e7e7"))
        binding?.tvReply?.visibility = View.GONE
        binding?.tvHint?.visibility = View.VISIBLE
        binding?.progress?.visibility = View.GONE
        binding?.tvProgress?.visibility = View.GONE
        binding?.tvHint?.text = str
    }

    /**
     * Also clears the host's error icon for this step and resets the bar to 0%, so each upload
     * starts from an empty bar.
     */
    private fun stateOngoing() {
        binding?.clBg?.setBackgroundResource(R.drawable.bg_corners_2b2b2b_8)
        binding?.tvTitle?.setTextColor(Color.parseColor("#ffffff"))
        binding?.tvReply?.visibility = View.GONE
        binding?.tvHint?.visibility = View.GONE
        binding?.progress?.visibility = View.VISIBLE
        binding?.tvProgress?.visibility = View.VISIBLE
        parent?.errorIcon(this, false)
        binding?.progress?.setProgress(0)
        binding?.tvProgress?.text = "0%"
    }

    /**
     * Tells the host to show the error icon for this step and reveals tvReply as the retry button.
     */
    private fun stateError(str: String) {
        binding?.clBg?.setBackgroundResource(R.drawable.bg_corners_330307_8)
        binding?.tvTitle?.setTextColor(context.resources.getColor(R.color.main_color, null))
        binding?.tvHint?.setTextColor(Color.parseColor("#e7e7e7"))
        binding?.tvReply?.visibility = View.VISIBLE
        binding?.tvHint?.visibility = View.VISIBLE
        binding?.progress?.visibility = View.GONE
        binding?.tvProgress?.visibility = View.GONE
        parent?.errorIcon(this, true)
        binding?.tvHint?.text = str
    }

    /**
     * Reached only through state(Complete); the upload path itself hands over through goStep3.
     */
    private fun stateComplete() {
        binding?.clBg?.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)
        binding?.tvTitle?.setTextColor(Color.parseColor("#e7e7e7"))
        binding?.tvHint?.setTextColor(Color.parseColor("#a0a0a0"))
        binding?.tvReply?.visibility = View.GONE
        binding?.tvHint?.visibility = View.VISIBLE
        binding?.progress?.visibility = View.GONE
        binding?.tvProgress?.visibility = View.GONE
        binding?.tvHint?.text = parent?.getString(R.string.upgrade_package_upload_successful) ?: ""
    }

    /**
     * Dims the title and hides the hint, progress and retry views, leaving only the background and
     * title.
     */
    private fun stateWaiting() {
        binding?.clBg?.setBackgroundResource(R.drawable.bg_corners_1c1c1c_8)
        binding?.tvTitle?.setTextColor(Color.parseColor("#a0a0a0"))
        binding?.tvReply?.visibility = View.GONE
        binding?.tvHint?.visibility = View.GONE
        binding?.progress?.visibility = View.GONE
        binding?.tvProgress?.visibility = View.GONE
    }

    fun onDestroy() {
        // Clearing the host makes later callbacks that check parent return early; the firmware
        // info is cleared too, so setLocalFirmwareInfo must be called again before another start.
        parent = null
        packetIndex = 0
        localFirmwareInfo = null
    }


}
