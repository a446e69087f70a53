/*
 * Shows and edits a device's environment settings for temperature measurement: the temperature and
 * distance units, plus emissivity, atmosphere temperature and target distance on seek bars. Each
 * setting group has two copies, an editable one (params, tempParams) and a last-confirmed one
 * (devParams, devTempParams). Edits go to the server through Api, and on failure the editable copy
 * is rolled back from the confirmed one. An optional weather button runs a chain driven by
 * mHandler messages: ping the network, get a location fix, query OpenWeatherMap, then offer the
 * fetched temperature in a WeatherDialog. The network type is switched to AUTO for that chain and
 * set back to WIFI when it ends.
 */
package com.mc.tas.base.vm.ix

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import android.widget.SeekBar

import cn.hutool.http.HttpUtil
import cn.hutool.json.JSONObject
import cn.hutool.json.JSONUtil

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.inf.enums.TempUnit
import com.ir.networklib.EasyWifi
import com.ir.networklib.enums.NetType
import com.mc.tas.base.R
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.WeatherDialog
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.EnvParams
import com.mc.tas.base.net.bean.EnvTempParams
import com.mc.tas.base.utils.BleUtils
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.DistanceUtil
import com.mc.tas.base.utils.TempUtil
import com.permissionx.guolindev.PermissionX

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.Locale

import kotlin.concurrent.thread
import kotlin.math.roundToInt

class TempParamsVM : IXBaseVM() {

    var TAG = "TempParamsVM===>"

    /**
     * Gate for onCheckChange. It is false while updateCheck ticks radio buttons from code, so
     * those programmatic changes are not sent back to the device. It also stays false until the
     * delayed updateCheck in defaultInit first runs.
     */
    private var isUser = false
    /**
     * Last values the device confirmed. A failed setEnvParams restores params from this copy, and
     * updateCheck draws the radio buttons from it.
     */
    private var devParams: EnvParams? = null
    private var devTempParams: EnvTempParams? = null
    /**
     * Two-decimal format for emissivity; for example, 0.95 is shown as "0.95".
     */
    private val format2 = DecimalFormat("0.00", DecimalFormatSymbols(Locale.CHINA))
    /**
     * Working copies that the listeners edit and that setEnvParams and setTempEnvParams send. They
     * differ from the dev copies only while a request is pending or after a change the device
     * refused.
     */
    private var params = EnvParams()
    private var tempParams: EnvTempParams = EnvTempParams()

    val decimalPattern1: String = "0.0"

    /**
     * One-decimal format for the weather temperature and pressure, with Locale.US fixing the
     * decimal separator to a dot.
     */
    var df1 = DecimalFormat(decimalPattern1, DecimalFormatSymbols(Locale.US))

    /**
     * Lets onLocationChanged forward only one fix per weather request. A click sets it to true,
     * and the first fix or the timeout sets it to false.
     */
    var flag = true
    /**
     * Spinner on the weather icon. It is only built when Constants.supportNetWeather is true, and
     * that is also the only case where the click listener that starts it is set.
     */
    private var animator: ObjectAnimator? = null
    override fun onCreate() {
        //强制使用wifi
        EasyWifi.getInstance().setNetworkType(NetType.WIFI)
        getBinding()?.layoutParams?.layoutParams?.visibility = View.VISIBLE
        // Both radio groups share one listener, which tells the groups apart by the checked button
        // id.
        getBinding()?.rgDisUnit?.let { it.setOnCheckedChangeListener(onCheckChange) }
        getBinding()?.rgTempUnit?.let { it.setOnCheckedChangeListener(onCheckChange) }
        // All three seek bars share onSeekBarChange. It updates tempParams while dragging and
        // sends it once the touch ends.
        getBinding()?.layoutParams?.environmentParamEmissivitySeekbar?.let {
            it.setOnSeekBarChangeListener(
                onSeekBarChange
            )
        }
        getBinding()?.layoutParams?.environmentParamDistanceSeekbar?.let {
            it.setOnSeekBarChangeListener(
                onSeekBarChange
            )
        }
        getBinding()?.layoutParams?.environmentParamTemperatureSeekbar?.let {
            it.setOnSeekBarChangeListener(
                onSeekBarChange
            )
        }
        if (Constants.supportNetWeather) {
            getBinding()?.layoutParams?.ivNetTemperature?.let { it.stateNormal() }
            getBinding()?.layoutParams?.ivNetTemperature?.let {
                // A click starts the weather chain. It allows any network, re-arms flag, marks the
                // icon selected, starts the spinner and then pings the network in the background.
                it.setOnClickListener {
                    getBinding()?.layoutParams?.ivNetTemperature?.setSelected(true)
                    EasyWifi.getInstance().setNetworkType(NetType.AUTO)
                    flag = true
                    updateNetBtn(true)
                    checkNetIsAvailable()
                    startWeatherLoading()
                }
            }
            // The icon turns through one full circle every 1200 ms at constant speed and repeats
            // until stopWeatherLoading ends it.
            animator = ObjectAnimator.ofFloat(
                getBinding()?.layoutParams?.ivNetTemperature,
                "rotation",
                0f,
                360f
            )
            animator?.setDuration(1200L)
            animator?.setRepeatCount(ValueAnimator.INFINITE)
            animator?.setInterpolator(LinearInterpolator())
        } else {
            getBinding()?.layoutParams?.ivNetTemperature?.let { it.stateNone() }
        }


        defaultInit()
    }

    private fun startWeatherLoading() {
        animator!!.start()
    }

    /**
     * Posted to the UI thread because the handler and the request thread can both call it.
     */
    private fun stopWeatherLoading() {
        ThreadUtils.runOnUiThread {
            animator!!.end()
        }
    }

    // 更新网络天气icon显示
    fun updateNetBtn(res: Boolean) {
        if (res) {
            getBinding()?.layoutParams?.ivNetTemperature?.let { it.stateNormal() }
        } else {
            getBinding()?.layoutParams?.ivNetTemperature?.let { it.stateNone() }
        }
    }

    /**
     * The ping runs off the main thread. The result comes back as FAIL or NET_Available, and
     * NET_Available goes on to getLocation.
     */
    private fun checkNetIsAvailable() {
        thread {
            if (!NetworkUtils.isAvailableByPing()) {
                ToastUtils.showShort(getString(R.string.pls_check_the_network_connection))
                mHandler.sendEmptyMessage(FAIL)
                return@thread
            }
            mHandler.sendEmptyMessage(NET_Available)
        }
    }


    /**
     * If isProviderEnabled throws, the exception is logged and false is returned.
     */
    private fun checkGpsFeature(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return gpsEnabled
    }

    //获取当前定位
    private fun getLocation() {

        //判断是否打开了定位开关
        if (!BleUtils.isLocationOpen(getFragment()!!.requireActivity())) {
            //提示前往设置界面打开定位开关
            ConfirmDialog(getFragment()!!.requireActivity())
                .show(
                    getString(R.string.turning_on_location_switch_required),
                    getString(R.string.go_to_settings)
                ) {
                    // 跳转到手机打开定位页面
                    val intent = Intent()
                    // The location switch is off: the dialog offers the system location settings
                    // and the chain ends with FAIL.
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    getFragment()!!.requireActivity().startActivity(intent)
                }

            mHandler.sendEmptyMessage(FAIL)
            return
        }

        //检查是否开启了 ACCESS_FINE_LOCATION 和 ACCESS_COARSE_LOCATION 权限
        if (!PermissionX.isGranted(
                getFragment()!!.requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) ||
            !PermissionX.isGranted(
                getFragment()!!.requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            //提示前往设置界面打开权限
            ConfirmDialog(getFragment()!!.requireActivity())
                .show(
                    getString(R.string.location_permi_required),
                    getString(R.string.go_to_settings)
                ) {
                    // 跳转到应用的详细信息界面
                    val intent = Intent()
                    // A location permission is missing: the dialog opens this app's details page
                    // through a "package:" URI so the user can grant it there.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + getFragment()!!.requireActivity().packageName)
                    getFragment()!!.requireActivity().startActivity(intent)
                }
            mHandler.sendEmptyMessage(FAIL)
            return
        }

        // The isGps result below is only logged. The provider choice depends on
        // getProviders(true).
        locationManager = getFragment()!!.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 是否开启了gps
        var isGps: Boolean = checkGpsFeature(getFragment()!!.requireActivity())
        Log.d(TAG, "getLocation:是否具备gps $isGps")

        val providers = locationManager!!.getProviders(true)
        // The network provider is chosen before GPS whenever both are enabled. If neither is
        // enabled, the chain stops with FAIL.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER
            Log.v("TAG", "定位方式Network")
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //获得GPS服务的提供者
            locationProvider = LocationManager.GPS_PROVIDER
            Log.v("TAG", "定位方式GPS")
        } else {
            //当前没有可用的定位服务
            ToastUtils.showShort(R.string.no_available_location_provider)
            getBinding()?.layoutParams?.ivNetTemperature?.setSelected(false)
            mHandler.sendEmptyMessage(FAIL)
            return
        }



        // 注册定位监听
        locationManager!!.requestLocationUpdates(
            locationProvider!!,
            3000,
            1.0f,
            locationListener
        )
        // Updates are requested every 3000 ms or every 1 m of movement. If no fix arrives within 5
        // s, locateTimeoutRunnable cancels the updates.
        mHandler.postDelayed(locateTimeoutRunnable, (5 * 1000).toLong())
    }

    private var locationManager: LocationManager? = null
    private var locationProvider: String? = null
    /**
     * Message code for a location fix. Its value 0 differs from FAIL, NET_FAIL and NET_Available,
     * so the codes in mHandler don't collide.
     */
    private var LOCATION_REV = 0
    private var locationListener: LocationListener = object : LocationListener {
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.d(TAG, "onStatusChanged: ")
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}

        // 获取到新的经纬度
        override fun onLocationChanged(location: Location) {
            // The first fix cancels the timeout and removes this listener, so one request yields
            // at most one fix.
            mHandler.removeCallbacks(locateTimeoutRunnable)
            Log.v(
                "TAG",
                "监视地理位置变化-经纬度：" + location.longitude + " " + location.latitude
            )
            //移除监听
            locationManager?.removeUpdates(this)
            // The fix is passed to mHandler as a Message rather than used here, so the weather
            // request starts from the handler's thread.
            if (flag) {
                flag = false
                val msg = Message()
                msg.what = LOCATION_REV
                msg.obj = location
                mHandler.sendMessage(msg)
            }
        }
    }

    /**
     * Clears flag so that a fix arriving late is ignored. It then does the same cleanup as FAIL
     * and shows a failure toast.
     */
    private val locateTimeoutRunnable: Runnable = Runnable {
        mHandler.post {
            locationManager?.removeUpdates(locationListener)
            flag = false
            EasyWifi.getInstance().setNetworkType(NetType.WIFI)
            stopWeatherLoading()
            getBinding()?.layoutParams?.ivNetTemperature?.setSelected(false)
            ToastUtils.showShort(R.string.data_retrieval_failed)
        }
    }

    /**
     * mHandler's message codes: FAIL ends the weather flow quietly, NET_FAIL ends it with a toast,
     * and NET_Available goes on to getLocation.
     */
    private val FAIL = 1
    private val NET_FAIL = 2
    private val NET_Available = 3
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the VM.
     * Messages sent from worker threads are therefore handled on that thread.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                LOCATION_REV -> {
                    //获取到定位后请求天气
                    val location: Location = msg.obj as Location
                    val lon = location.longitude
                    val lat = location.latitude
                    getNetWeather(lon, lat)
                }
                // The usual end of every weather attempt: it restores WIFI, stops the spinner and
                // deselects the icon.
                FAIL -> {
                    EasyWifi.getInstance().setNetworkType(NetType.WIFI)
                    stopWeatherLoading()
                    getBinding()?.layoutParams?.ivNetTemperature?.setSelected(false)
                }
                NET_FAIL -> {
                    stopWeatherLoading()
                    getBinding()?.layoutParams?.ivNetTemperature?.setSelected(false)
                    ToastUtils.showShort(R.string.data_retrieval_failed)
                }
                NET_Available -> {
                    getLocation()
                }
                else -> {}
            }
        }
    }


    /**
     * Runs the blocking HTTP call on a new thread. The finally block at the end always restores
     * WIFI and sends FAIL, whether the request succeeds, fails or finds no "main" object.
     */
    private fun getNetWeather(lon: Double, lat: Double) {
        EasyWifi.getInstance().setNetworkType(NetType.AUTO)
        val url: String = "http://api.openweathermap.org/data/2.5/weather"

        thread {
            try {
                val paramsK = HashMap<String, Any>()
                paramsK["lat"] = lat
                paramsK["lon"] = lon
                paramsK["mode"] = "json"
                paramsK["units"] = "standard"
                paramsK["APPID"] = "YOUR_OPENWEATHERMAP_APPID"
                // Blocking GET with the query map as URL parameters and a 5000 ms timeout. If it
                // throws, the catch below sends NET_FAIL.
                val res: String = HttpUtil.get(url, paramsK, 5000)
                Log.d("getNetWeather", "getNetWeather: $res")
                val jp: JSONObject = JSONUtil.parseObj(res)
                val cName: String? = jp.getStr("name")
                val main: String? = jp.getStr("main")
                // A reply without "main" gets a toast and an early return. The finally block still
                // runs.
                if (main == null || main == "null") {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(getString(R.string.connect_failed))
                    }
                    return@thread
                }
                val mainObj: JSONObject = JSONObject(main)
                val temp: String = mainObj.getStr("temp")
                val pressure: String = mainObj.getStr("pressure")
                val humidity: String = mainObj.getStr("humidity")

                val sys: String? = jp.getStr("sys")

                val country: String? = JSONObject(sys).getStr("country")
                // The raw reply value is kept in TEMP, because updateDataUI later needs it
                // unconverted.
                val TEMP = temp.toFloat()
                var valueTemp = TempUtil.K2C(TEMP)
                var unitTemp: TempUnit = TempUnit.C
                // The display unit follows params: 1 converts to Kelvin, 2 to Fahrenheit, and any
                // other value keeps the K2C result with unit C.
                when (params.getTempUnit()) {
                    1 -> {
                        valueTemp = TempUtil.C2K(valueTemp)
                        unitTemp = TempUnit.K
                    }
                    2 -> {
                        valueTemp = TempUtil.C2F(valueTemp)
                        unitTemp = TempUnit.F
                    }
                }
                val tempString: String = df1.format(valueTemp)
                // For example, a pressure of 1013 becomes 1013 × 0.750062 = 759.81, shown as
                // "759.8".
                val pressureStringFloat: String =
                    df1.format(pressure.toDouble() * 0.750062)//hP=>mmHg 毫巴与毫米汞柱之间的转换关系为:1毫米汞柱=1.3333毫巴
                // Humidity is rounded to the nearest whole number; for example, 63.5 becomes 64.
                val humidityInt = humidity.toFloat().roundToInt()
                ThreadUtils.runOnUiThread {
                    WeatherDialog(getFragment()!!.requireActivity())
                        .show(
                            "$country-$cName",
                            "$tempString ${unitTemp.getFlag()}",
                            pressureStringFloat,
                            "$humidityInt",
                            {
                                // Confirming the dialog sends TEMP, the raw reply value, to
                                // updateDataUI. The formatted pressure and humidity are passed but
                                // not used there.
                                updateDataUI(TEMP, pressureStringFloat, "$humidityInt")
                            },
                            null
                        )
                    // Stops the spinner once the dialog is shown. The dialog's confirm callback
                    // does its work later, independently of this.
                    mHandler.sendEmptyMessage(FAIL)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mHandler.sendEmptyMessage(NET_FAIL)
            } finally {
                EasyWifi.getInstance().setNetworkType(NetType.WIFI)
                mHandler.sendEmptyMessage(FAIL)
            }
        }
    }

    /**
     * TEMP is the raw Kelvin value from the weather reply. setTempEnvParams sends tempParams, not
     * devTempParams. tempParams picks up this temperature through the seek bar listener fired when
     * the progress is set, so it is rounded to whole degrees.
     */
    private fun updateDataUI(TEMP: Float, pressure: String, humidity: String) {
        updateSeek()
        getBinding()?.layoutParams?.environmentParamTemperatureSeekbar?.let {
            it.progress = TempUtil.K2C(TEMP).toInt() + 10
        }
        setTempEnvParams(R.id.environment_param_temperature_seekbar)
    }

    override fun onCapsReceive() {
        getBinding()?.layoutParams?.environmentParamDistanceSeekbar?.let {
            // Distance progress holds the distance times ten, so the limits are scaled the same
            // way; for example, a max of 50 gives 500. Without a distance capability, both limits
            // are 0.
            it.max = (
                    if (getCap() == null || getCap()!!.distance == null) 0
                    else (getCap()!!.distance!!.max * 10).toInt()
                    )
        }
        getBinding()?.layoutParams?.environmentParamDistanceSeekbar?.let {
            it.min = (
                    if (getCap() == null || getCap()!!.distance == null) 0
                    else (getCap()!!.distance!!.min * 10).toInt()
                    )
        }
    }

    /**
     * On success, both params and devParams take the fetched values, and the radio buttons are
     * redrawn. Any other code only clears the loading state.
     */
    fun getEnvParams() {
        loadingState(true)
        api(
            Api
                .getEnvParams()
                .subscribe({
                    loadingState(false)
                    if (it.Code == 200) {
                        params = it.Data as EnvParams
                        devParams?.syncData((it.Data as EnvParams))
                        updateCheck()
                    }
                }, {
                    loadingState(false)
                })
        )
    }

    /**
     * Same pattern as getEnvParams, for the temperature settings and seek bars.
     */
    fun getTempEnvParams() {
        loadingState(true)
        api(
            Api
                .getEnvTempParams()
                .subscribe({
                    loadingState(false)
                    if (it.Code == 200) {
                        tempParams = it.Data as EnvTempParams
                        devTempParams?.syncData((it.Data as EnvTempParams))
                        updateSeek()
                    }
                }, {
                    loadingState(false)
                })
        )
    }

    /**
     * Sends the whole params object even though only one field changed; msg is the toast shown on
     * success.
     */
    private fun setEnvParams(msg: String) {
        loadingState(true)
        api(
            Api
                .setEnvParams(params)
                .subscribe({
                    // On success, devParams accepts the change. On any failure, params is restored
                    // from devParams and updateCheck resets the radio buttons to match.
                    if (it.Code == 200) {
                        ToastUtils.showShort(msg)
                        devParams?.syncData(params)
                    } else if (it.Code == 406001) {
                        ToastUtils.showShort(getString(R.string.gear_shifting_in_progress_pls_try_again_later))
                        devParams?.let { d -> params.syncData(d) }
                        updateCheck()
                    } else {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                        devParams?.let { d -> params.syncData(d) }
                        updateCheck()
                    }
                    loadingState(false)
                }, {
                    loadingState(false)
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    devParams?.let { d -> params.syncData(d) }
                    updateCheck()
                })
        )
    }

    /**
     * i is the id of the seek bar that changed, and it only picks the success toast. The whole
     * tempParams object is sent either way.
     */
    private fun setTempEnvParams(i: Int) {
        loadingState(true)
        api(
            Api
                .setEnvTempParams(tempParams)
                .subscribe({
                    if (it.Code == 200) {
                        when (i) {
                            R.id.environment_param_emissivity_seekbar -> {
                                ToastUtils.showShort("${getFragment()?.getString(R.string.emissivity)}：${tempParams.getEmissivity()}")
                            }
                            R.id.environment_param_temperature_seekbar -> {
                                ToastUtils.showShort(
                                    "${
                                        getFragment()?.getString(R.string.atmos_temp)
                                    }：${
                                        TempUtil.tempStr(
                                            tempParams.getAtmosphereTemp(),
                                            params.tempUnit_2
                                        )
                                    }"
                                )
                            }
                            R.id.environment_param_distance_seekbar -> {
                                ToastUtils.showShort("${getFragment()?.getString(R.string.target_distance)}：${DistanceUtil.distanceStr(tempParams.getDistance(), params.getDistanceUnit_2())}")
                            }
                        }
                        // Only a success updates devTempParams. Failures leave it unchanged so
                        // updateSeek can restore the bars.
                        devTempParams?.syncData(tempParams)
                    } else {
                        ToastUtils.showShort(getString(R.string.setting_failed))
                        // updateSeek draws from devTempParams. Each progress value it changes
                        // fires onProgressChanged, which writes the confirmed value back into
                        // tempParams.
                        updateSeek()
                    }
                    loadingState(false)
                }, {
                    loadingState(false)
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    updateSeek()
                })
        )
    }

    /**
     * Ticks the radio buttons from devParams. isUser is cleared first so that onCheckChange
     * ignores these changes.
     */
    private fun updateCheck() {
        isUser = false
        getBinding()?.rbTempC?.isChecked = devParams?.getTempUnit() == 0
        getBinding()?.rbTempK?.isChecked = devParams?.getTempUnit() == 1
        getBinding()?.rbTempF?.isChecked = devParams?.getTempUnit() == 2
        getBinding()?.rbDisMeter?.isChecked = devParams?.getDistanceUnit() == 0
        getBinding()?.rbDisFt?.isChecked = devParams?.getDistanceUnit() == 1
        isUser = true
    }

    /**
     * Redraws every bar and label from the dev copies. Any changed progress fires
     * onProgressChanged, so tempParams follows as well.
     */
    private fun updateSeek() {
        getBinding()?.layoutParams?.environmentParamEmissivitySeekbar?.let {
            // For example, an emissivity of 0.95 sets progress 95. With no value, progress is 0.
            it.progress = (devTempParams?.getEmissivity()?.let { it1 -> it1 * 100 }?.toInt() ?: 0)
        }
        getBinding()?.layoutParams?.environmentParamEmissivityBtn?.let {
            it.text = format2.format(devTempParams?.getEmissivity()).toString()
        }
        getBinding()?.layoutParams?.environmentParamTemperatureSeekbar?.let {
            // The temperature bar stores the K2C result plus 10, so a K2C result of 25 gives
            // progress 35. The listener subtracts 10 again before C2K.
            it.progress = TempUtil.K2C(devTempParams?.getAtmosphereTemp() ?: 298.15f).toInt() + 10
        }
        getBinding()?.layoutParams?.environmentParamTemperatureBtn?.let {
            it.text =
                TempUtil.tempStr(devTempParams?.getAtmosphereTemp() ?: 0f, devParams?.tempUnit_2)
        }
        getBinding()?.layoutParams?.environmentParamDistanceSeekbar?.let {
            // For example, a distance of 2.5 gives progress 25; toInt truncates any finer digits.
            it.progress = devTempParams?.getDistance()?.times(10)?.toInt() ?: 0
        }
        getBinding()?.layoutParams?.environmentParamDistanceBtn?.let {
            it.text = DistanceUtil.distanceStr(devTempParams?.getDistance() ?: 0f, devParams?.getDistanceUnit_2())
        }
    }

    /**
     * Starts the dev copies as copies of the current working values, so later rollbacks have a
     * source. The UI refresh waits 50 ms on the main looper.
     */
    private fun defaultInit() {
        devParams = EnvParams()
        devParams?.syncData(params)
        devTempParams = EnvTempParams()
        devTempParams?.syncData(tempParams)
        Handler(Looper.getMainLooper()).postDelayed({
            updateCheck()
            updateSeek()
        }, 50)
    }


    private var onSeekBarChange = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            when (seekBar.id) {
                R.id.environment_param_emissivity_seekbar -> {
                    // Progress 0 is treated as 1, so emissivity never drops below 0.01; for
                    // example, progress 95 gives 0.95.
                    tempParams.setEmissivity((if (progress == 0) 1 else progress) / 100.0f)
                    getBinding()?.layoutParams?.environmentParamEmissivityBtn?.text = format2.format(tempParams.getEmissivity()).toString()
                }
                R.id.environment_param_temperature_seekbar -> {
                    // Inverse of the mapping in updateSeek: progress 35 passes 25 to C2K.
                    tempParams.setAtmosphereTemp(TempUtil.C2K(progress - 10.0f))
                    getBinding()?.layoutParams?.environmentParamTemperatureBtn?.text =
                        TempUtil.tempStr(
                            tempParams.getAtmosphereTemp(),
                            params.tempUnit_2
                        )
                }
                R.id.environment_param_distance_seekbar -> {
                    // Divides by ten, matching the capability scaling; for example, progress 25
                    // gives a distance of 2.5.
                    tempParams.setDistance(progress / 10.0f)
                    getBinding()?.layoutParams?.environmentParamDistanceBtn?.text =
                        DistanceUtil.distanceStr(
                            tempParams.getDistance(),
                            params.getDistanceUnit_2()
                        )
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        // The device is only updated once the drag ends, not on every progress step.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            setTempEnvParams(seekBar.id)
        }
    }

    private var onCheckChange = RadioGroup.OnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
        if (!isUser) {
            return@OnCheckedChangeListener
        }
        // Each branch changes one field of params and sends the whole object. setEnvParams rolls
        // that field back if the device refuses.
        if (getFragment()?.context == null) {
            return@OnCheckedChangeListener
        }
        when (i) {
            R.id.rb_temp_C -> {
                params.setTempUnit(0)
                setEnvParams("${getString(R.string.temp_unit)}：${getString(R.string.celsius)}")
            }
            R.id.rb_temp_K -> {
                params.setTempUnit(1)
                setEnvParams("${getString(R.string.temp_unit)}：${getString(R.string.kelvin)}")
            }
            R.id.rb_temp_F -> {
                params.setTempUnit(2)
                setEnvParams("${getString(R.string.temp_unit)}：${getString(R.string.fahrenheit)}")
            }
            R.id.rb_dis_meter -> {
                params.setDistanceUnit(0)
                setEnvParams("${getString(R.string.distance_unit)}：${getString(R.string.meter)}")
            }
            R.id.rb_dis_ft -> {
                params.setDistanceUnit(1)
                setEnvParams("${getString(R.string.distance_unit)}：${getString(R.string.ft)}")
            }


        }
    }
}
