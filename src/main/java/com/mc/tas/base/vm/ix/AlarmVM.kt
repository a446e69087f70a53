/*
 * Runs an alarm-triggered snapshot sequence: when capabilities arrive or the screen resumes on an
 * alarm-capable device, it fetches the alarm config, and if that config is enabled it sets status
 * to 0 one second later, starts a reconnect timer and opens a WebSocket. Each binary message is
 * checked for the high and low alarm flags, and a flag seen while status is 0 starts a one-second
 * countdown that hides the normal UI and takes a photo each time the countdown reaches zero. After
 * the configured number of photos, or when the user confirms exit, exitTask tears everything down
 * and sends enable=false to the server; onStop tears down without sending it. Timer and socket
 * callbacks run off the main thread, so UI work is posted through the main-looper handler.
 */
package com.mc.tas.base.vm.ix

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.inf.enums.PreviewMode
import com.mc.tas.base.R
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.AlarmConfigNet
import com.mc.tas.base.utils.Constants

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

private const val TAG = "AlarmVM"

class AlarmVM : IXBaseVM() {

    /**
     * Set by the socket listener and read from the check timer's thread so that loopCheck skips
     * reconnecting while a socket is open.
     */
    private var wsConnect = false
    /**
     * Guards against overlapping config requests and is cleared on both success and error.
     */
    private var apiLock = false
    var status = -1 //-1.未启用 0.未告警 1.告警中
    /**
     * Null means not loaded: open only fetches while this is null, so clearing it in exitTask or
     * apiCloseAlarm lets the next resume fetch again.
     */
    private var alarmConfig: AlarmConfigNet? = null
    private var photoVM: PhotoVM? = null
    private var handler: Handler? = null
    private var taskTimer: Timer? = null
    private var checkTimer: Timer? = null
    /**
     * Seconds left before the next photo; it is reset from the interval and decremented only by
     * countDownRun on the main thread.
     */
    private var countdown = 0
    private var currentCount = 0
    private var socket: WebSocket? = null

    override fun onCreate() {
        viewInit()
        // Timer and WebSocket callbacks post UI work and runnables here to reach the main thread.
        handler = Handler(Looper.getMainLooper())
        photoVM = getVM(PhotoVM::class.java)
    }

    override fun onCapsReceive() {
        Log.d(TAG, "onCapsReceive open...")
        open()
    }

    override fun onResume() {
        Log.d(TAG, "onResume open...")
        open()
    }

    override fun onStop() {
        exitTask(true)
    }

    private fun viewInit() {
        binding?.ivAlarmClose?.setOnClickListener {
            ConfirmDialog(fragment?.activity).show(
                getString(R.string.are_you_sure_to_exit) + "?",
                getString(R.string.exiting_will_disable_the_alarm_linkage),
                getString(R.string.ok)
            ) {
                exitTask(false)
            }
        }
    }

    private fun open() {
        Log.d(TAG, "open...")
        if (cap?.alarm == true && alarmConfig == null) {
            api()
        }
    }

    private fun api() {
        Log.d(TAG, "api...")
        // Returns at once when onCapsReceive and onResume both call in while a request is still
        // pending.
        if (apiLock) return
        apiLock = true
        loadingState(true)
        api(Api.getAlarmConfig().subscribe({
            apiLock = false
            loadingState(false)
            if (it.Code == 200) {
                alarmConfig = it.Data
                if (alarmConfig?.enable == true) {
                    // The one-second delay can be cancelled: exitTask removes enableRun, so a stop
                    // inside that second never opens the socket.
                    handler?.postDelayed(enableRun, 1000)

                }
            }
        }, {
            apiLock = false
            loadingState(false)
        }))
    }

    private fun apiCloseAlarm() {
        // If no config was loaded, a default AlarmConfigNet is sent with only enable turned off.
        if (alarmConfig == null) alarmConfig = AlarmConfigNet()
        alarmConfig?.enable = false
        loadingState(true)
        api(Api.setAlarmConfig(alarmConfig!!).subscribe({
            loadingState(false)
            alarmConfig = null
        }, {
            alarmConfig = null
            loadingState(false)
            ToastUtils.showShort(getString(R.string.setting_failed))
        }))
    }

    private fun startTask() {
        // Called from the WebSocket listener thread, so the timer replacement and countdown reset
        // happen under the lock.
        synchronized(this) {
            Log.d(TAG,"WebSocketListener 开始报警拍照...")
            taskTimer?.cancel()
            taskTimer = null
            // A missing or zero interval starts nothing, and status stays at 0.
            countdown = alarmConfig?.interval ?: 0
            if (countdown > 0) {
                val recordVM = getVM(RecordVM::class.java)
                recordVM?.exceptionStopRecord()
                alarmUiChange(true)
                status = 1
                taskTimer = Timer()
                taskTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // With an interval of 3, ticks show 3S, 2S, 1S and 0S; the tick that sees
                        // 0 also posts photoRun, and later ticks do nothing while countdown sits
                        // at -1 until the photo callback resets it.
                        if (countdown >= 0) handler?.post(countDownRun)
                        if (countdown == 0) {
                            getVM(PIPVM::class.java)?.closePIP(
                                getVM(ImageModeVM::class.java)?.currentMode != PreviewMode.PIP
                            )
                            handler?.post(photoRun)
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    private val photoRun = Runnable {
        currentCount++
        photoVM?.takePhoto {
            // Resetting the countdown after each photo makes the ticking timer count down again.
            countdown = alarmConfig?.interval ?: 0
            // With a count of 3, the third photo ends the run through exitTask(false), which
            // disables the alarm on the server; a missing count ends the run after the first
            // photo.
            if (currentCount >= alarmConfig?.count ?: 0) exitTask(false)
        }
        // The progress label updates as soon as the photo starts, not when it finishes.
        binding?.tvAlarmT?.text =
            "${getString(R.string.alarm_snapshot_in_progress)} $currentCount/${alarmConfig?.count}"
    }

    /**
     * exception=true comes from onStop and shows the interrupted toast only if a run was active;
     * false comes from the user or from completion and disables the alarm on the server.
     */
    private fun exitTask(exception: Boolean) {
        Log.d(TAG,"WebSocketListener 退出报警拍照...")
        if (exception){
            if (status == 1)ToastUtils.showShort(getString(R.string.alarm_snapshot_interrupted))
        }else{
            ToastUtils.showShort(getString(R.string.alarm_snapshot_completed))
        }
        handler?.removeCallbacks(enableRun)
        status = -1
        alarmUiChange(false)
        taskTimer?.cancel()
        taskTimer = null
        socket?.cancel()
        socket = null
        checkTimer?.cancel()
        checkTimer = null
        currentCount = 0
        if (!exception) apiCloseAlarm()
        else alarmConfig = null
    }

    private val enableRun = Runnable {
        // Status 0 is the only state in which parserMsg accepts alarm flags.
        status = 0
        loopCheck()
        openWebSocket()
    }

    private val countDownRun = Runnable {
        // Shows the value first and then decrements, so the label counts down to 0S.
        binding?.tvAlarmTime?.text = "${countdown}S"
        countdown--
    }

    private fun alarmUiChange(run: Boolean) {
        // Posted because startTask runs on the socket thread.
        handler?.post {
            if (run) {
                binding?.click?.uiMenuClose()
                if (binding?.click?.recordAction == true) binding?.click?.changeRecordAction()
                binding?.clMenu?.visibility = View.GONE
                binding?.clTitle?.visibility = View.INVISIBLE
                binding?.rlAlarm?.visibility = View.VISIBLE
                binding?.layoutIvFuseCtrl?.visibility = View.GONE
                binding?.llFuseCtrl?.visibility = View.GONE
                binding?.clFuseCtrl?.visibility = View.GONE
                binding?.ivPicture?.visibility = View.GONE
                binding?.vPictureBg?.visibility = View.GONE
                binding?.ivActionPic?.visibility = View.GONE
                binding?.llRoi?.visibility = View.GONE
            } else {
                binding?.clMenu?.visibility = View.VISIBLE
                binding?.clTitle?.visibility = View.VISIBLE
                binding?.ivPicture?.visibility = View.VISIBLE
                binding?.vPictureBg?.visibility = View.VISIBLE
                binding?.ivActionPic?.visibility = View.VISIBLE
                binding?.rlAlarm?.visibility = View.GONE
                // Restores the mode-specific controls that were hidden when the run started.
                getVM(ImageModeVM::class.java)?.refreshModeUI()
                binding?.tvAlarmT?.text = "${getString(R.string.alarm_snapshot_in_progress)}"
            }
        }
    }

    private fun openWebSocket(){
        Log.d(TAG, "openWebSocket...")
        // The previous socket is cancelled first so that repeated reconnects from loopCheck do not
        // stack up listeners.
        socket?.cancel()
        socket = null
        val client = OkHttpClient.Builder()
            .pingInterval(40, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(Constants.IX_WEBSOCKET_URL).build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG,"WebSocketListener onOpen")
                wsConnect = true
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG,"WebSocketListener onClosing")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG,"WebSocketListener onClosed")
                wsConnect = false
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                parserMsg(bytes)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.d(TAG,"WebSocketListener onFailure")
                wsConnect = false
            }
        })
    }

    private fun parserMsg(bytes: ByteString){
        val pvm = photoVM
        if (pvm != null && pvm.isPhotoing) {
            Log.d(TAG,"WebSocketListener 报警拍照 当前正在拍照，拦截...")
            return
        }
        // Status -1 means the alarm is disabled and 1 means a run is in progress; both drop the
        // message.
        val alarmBusyOrOff = status == 1 || status == -1
        if (alarmBusyOrOff) {
            Log.d(TAG,"WebSocketListener 报警拍照 有任务正在进行，拦截...")
            return
        }
        val highAlarm = bytes.getByte(22) //上限告警
        val lowAlarm = bytes.getByte(23) //下限告警
        Log.d(TAG, "WebSocketListener msg: highAlarm: $highAlarm lowAlarm: $lowAlarm")
        // Either flag equal to 1 is enough to start a run.
        if (highAlarm.toInt() == 1 || lowAlarm.toInt() == 1) startTask()
    }

    private fun loopCheck(){
        checkTimer?.cancel()
        checkTimer = null
        checkTimer = Timer()
        checkTimer?.schedule(object : TimerTask() {
            override fun run() {
                Log.d(TAG,"loopCheck run...")
                if (wsConnect)return
                if (NetworkUtils.isConnected() && alarmConfig?.enable == true) {
                    Log.d(TAG, "loopCheck openWebSocket...")
                    openWebSocket()
                }
            }
        }, 5000, 30000)
    }

    override fun onDestroy() {
        super.onDestroy()
        socket?.cancel()
        checkTimer?.cancel()
    }
}
