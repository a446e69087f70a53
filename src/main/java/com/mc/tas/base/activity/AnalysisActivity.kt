/*
 * Shows a saved thermal capture for analysis. It loads the file named by the "imgPath" extra and
 * renders it as infrared, visible light, a fused blend or picture-in-picture. Users can draw
 * points, lines and rectangles whose max, min and average temperatures are labelled, and change
 * palette, temperature window, emissivity, ambient temperature, distance and units before saving
 * or opening a report. sourceInfData keeps the data as loaded and infData is the working copy that
 * every edit writes to; recalculations read the first and write the second. Startup runs
 * handleIntent, initView, then initData, and the first preview waits for the buffer thread started
 * in handleIntent, while an optional weather lookup chains a ping, a location reading and an HTTP
 * request through mHandler messages.
 */
package com.mc.tas.base.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.http.HttpUtil
import cn.hutool.json.JSONObject
import cn.hutool.json.JSONUtil
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.view.glide.GlideUtil
import com.ir.drawlib.IShape
import com.ir.drawlib.bean.InfoData
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.interfaces.DrawDataProvider
import com.ir.drawlib.interfaces.impl.FigureListener
import com.ir.inf.ConvertUtils
import com.ir.inf.InfData
import com.ir.inf.bean.DescInfo
import com.ir.inf.enums.DistanceUnit
import com.ir.inf.enums.PreviewMode
import com.ir.inf.enums.TempUnit
import com.ir.inf.util.InfUtil
import com.ir.networklib.EasyWifi
import com.ir.networklib.enums.NetType
import com.ir.sdk.util.IBitmapUtil
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.adapter.PaletteAdapter
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.databinding.ActivityAnalysisBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.MediaInfoDialog
import com.mc.tas.base.dialog.WeatherDialog
import com.mc.tas.base.utils.BleUtils
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.utils.INFFileUtils
import com.mc.tas.base.utils.RoiTempUtils
import com.mc.tas.base.utils.TempUtil
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every view registered with setOnClickListener(this) is dispatched by id in onClick. All view
 * access goes through binding, which is non-null only after onCreate has set the content view.
 */
class AnalysisActivity : BaseActivity(), View.OnClickListener {

    /**
     * Drawing tools offered by the point, line and rectangle buttons; clickDrawType maps each one
     * to the matching IShape on drawView.mSelectShape.
     */
    enum class DRAW_TYPE {
        POINT, LINE, RECT
    }

    val TAG = "AnalysisActivity====>"
    private var cameraWidth = 0
    private var cameraHeight = 0
    /**
     * Last progress reported by any of the four seek bars that share mOnSeekBarChangeListener.
     * onStopTrackingTouch reads it, so it only holds a meaningful value for the bar whose touch
     * has just ended.
     */
    var curProgress = 0

    /**
     * Output of the fused preview, width × height × 3 bytes, rewritten by transRHRGB on every
     * fused render.
     */
    var rhRGB: ByteArray? = null
    /**
     * Palette-coloured infrared pixels at three bytes per pixel, filled by irAddPalette and then
     * blended into rhRGB.
     */
    var mpaletteData: ByteArray? = null
    /**
     * Starts as a copy of lightRGBBytes; transPIPDataWithPalette overwrites its centre quarter
     * with palette colours while the rest keeps the visible image. The buffer thread assigns it
     * only for non-single files, so it stays null for single files.
     */
    var pipData: ByteArray? = null
    /**
     * Visible-light image as three bytes per pixel, produced by bitmap2bgr after optional scaling
     * to the infrared height; transRHRGB reads it as the visible side of the blend.
     */
    var lightRGBBytes: ByteArray? = null
    /**
     * Data as loaded. wkt reads its irData and setEnvParams passes it as the reference, so
     * repeated edits are computed from the loaded values rather than stacking on earlier results.
     */
    private var sourceInfData: InfData? = null
    /**
     * Working copy that every edit, palette change, unit change and ROI change writes to; saveData
     * persists this object.
     */
    private var infData: InfData? = null
    /**
     * Snapshot of infData taken at the start of each fused render; irAddPalette reads its irData.
     */
    private var fuseInfData: InfData? = null
    private var bufferThread: Thread? = null

    /**
     * Rotation animator for the weather button. It is created only when
     * Constants.supportNetWeather is true, and the start and stop helpers dereference it directly.
     */
    private var animator: ObjectAnimator? = null
    private val paletteAdapter = PaletteAdapter(PaletteAdapter.PtAnalysis())
    /**
     * US symbols keep '.' as the decimal separator on every device locale, so 36.5 formats as
     * "36.5" and not "36,5".
     */
    var decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
    /**
     * Two-decimal format used for the emissivity label; 0.95 shows as "0.95".
     */
    var decimalFormat1 = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    private var binding: ActivityAnalysisBinding? = null
    /**
     * Bitmap currently shown for the infrared, fused or picture-in-picture modes, already scaled
     * by sizeScale. createReport and onSave draw the ROI onto it.
     */
    var bmp: Bitmap? = null
    /**
     * Factor from camera pixels to on-screen pixels, set inside initData's post after layout. It
     * stays 0 until then.
     */
    private var sizeScale: Float = 0f
    /**
     * Palette position in the adapter's order, which differs from infData.paletteIndex.
     * convertPaletteIdxToRecyclerIdx and convertRecyclerIdxToPaletteIdx translate between the two
     * orders.
     */
    private var recyclerIdx: Int = 0
    private var tempUnit: TempUnit = TempUnit.C
    /**
     * Read from shared preferences under the enum's simple class name. The radio listener writes 0
     * there for meters and 1 for feet.
     */
    private var distanceUnit: DistanceUnit? =
        DistanceUnit.getEnum(SPUtils.getInstance().getInt(DistanceUnit::class.java.simpleName))
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Seek-bar mappings used by updateSeek and the listener: emissivity 0..1 maps to progress
     * value × 100, ambient temperature in °C to value + 10, and distance to value × 10.
     */
    private var mEmissivity = 0f// 发射率
    private var mDistance = 0f// 距离
    private var mAmbientTemp = 0f// 环境温度
    private var mAtmoPermeability = 0f//大气渗透率
    /**
     * Path from the "imgPath" extra; saveData writes back to this path or to files derived from
     * it.
     */
    private var filePath: String? = null
    /**
     * True for single-file captures. These are forced to the infrared view, and setViewModeState
     * hides their light, mix and picture-in-picture buttons.
     */
    var singleFileFlag = false
    val decimalPattern1 = "0.0"
    var df1: DecimalFormat = DecimalFormat(decimalPattern1, DecimalFormatSymbols(Locale.US))
    /**
     * Lets only the first location reading after each weather-button press post LOCATION_REV. The
     * button press sets it to true and the location listener clears it.
     */
    var flag = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_analysis)
        loadData()
    }

    /**
     * initView and initData run only when handleIntent loaded data. Otherwise handleIntent has
     * already called finish, and both methods would dereference a null infData.
     */
    private fun loadData() {
        if (handleIntent()) {
            initView()
            initData()
        }
    }

    /**
     * 处理跳转数据
     */
    private fun handleIntent(): Boolean {
        filePath = intent.getStringExtra("imgPath")
        // A null result sends the method down the finish branch below.
        sourceInfData = INFFileUtils.getGWorIrgFileData(filePath)
        singleFileFlag = INFFileUtils.isGWorIRGSingleFile(filePath)
        if (sourceInfData != null) {
            // A loaded view mode of 3 is reset to 0 before cloning, so the working copy never
            // opens in that mode.
            if (sourceInfData!!.viewMode.toInt() == 3) {
                sourceInfData!!.viewMode = 0
            }
            infData = InfData.clone(sourceInfData)
            // handleIntent returns before this thread finishes; the first preview joins it. The fuse
            // and picture-in-picture previews read lightRGBBytes, pipData, rhRGB and mpaletteData,
            // which are only filled here.
            bufferThread = Thread {
                // Only the paired format carries a visible bitmap to convert.
                if (!singleFileFlag) {//GW
                    // Scales the visible bitmap by the height ratio; a 1080-high image against a
                    // 192-high infrared frame gives a factor of 192 / 1080 ≈ 0.178.
                    if (infData!!.lightBitmap.height != infData?.height && infData!!.lightBitmap.width != infData?.width) {
                        val scaleBitMap = IBitmapUtil.scaleBitMap(
                            infData!!.lightBitmap,
                            infData!!.height.toFloat() / infData!!.lightBitmap.height.toFloat()
                        )
                        lightRGBBytes = IBitmapUtil.bitmap2bgr(scaleBitMap)
                    } else {
                        lightRGBBytes = IBitmapUtil.bitmap2bgr(infData!!.lightBitmap)
                    }
                    // Separate copy, so picture-in-picture overlays never alter lightRGBBytes,
                    // which the fused blend reads.
                    pipData = ArrayUtils.copy(lightRGBBytes)

                }
                // Three bytes per pixel; a 256 × 192 frame gives 147456 bytes for each buffer.
                rhRGB = ByteArray(infData!!.height * infData!!.width * 3)
                mpaletteData = ByteArray(infData!!.height * infData!!.width * 3)
            }.apply { start() }
        } else {
            finish()
            return false
        }
        return true
    }

    override fun initView() {
        super.initView()
        binding!!.ivBack.setOnClickListener { this.finish() }
        binding!!.ivRight.setOnClickListener { this.initInfoWindow() }
        binding!!.btnPseudoColor.setOnClickListener(this)
        binding!!.btnParaSet.setOnClickListener(this)
        binding!!.imgParams.setOnClickListener(this)
        binding!!.imgDistanceUnit.setOnClickListener(this)
        binding!!.imgTempUnit.setOnClickListener(this)
        binding!!.btnViewmode.setOnClickListener(this)
        binding!!.btnWk.setOnClickListener(this)
        binding!!.btnReport.setOnClickListener(this)
        binding!!.btnSave.setOnClickListener(this)
        binding!!.btnPoint.setOnClickListener(this)
        binding!!.btnLine.setOnClickListener(this)
        binding!!.btnRect.setOnClickListener(this)
        binding!!.btnPolygonTemp.setOnClickListener(this)
        binding!!.btnInfrared.setOnClickListener(this)
        binding!!.btnLight.setOnClickListener(this)
        binding!!.btnMix.setOnClickListener(this)
        binding!!.btnPip.setOnClickListener(this)
        binding!!.btnImix.setOnClickListener(this)
        binding!!.touchView.setOnClickListener(this)
        // The fuse ratio starts at 50, which setPreviewMode turns into h = 0.5, an equal blend.
        binding!!.sbFuse.progress = 50
        // One listener instance serves this bar and the three environment bars;
        // onStopTrackingTouch branches on the bar's id.
        binding!!.sbFuse.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        binding!!.btnTrashCan.setOnClickListener(this)
        //绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏的颜色
        window.statusBarColor = this.resources.getColor(R.color.black)
        window.navigationBarColor = this.resources.getColor(R.color.black)
        binding!!.paletteRecycleView.setClickable(true);
        binding!!.paletteRecycleView.setNestedScrollingEnabled(false)
        binding!!.paletteRecycleView.setItemViewCacheSize(20);
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.paletteRecycleView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        binding!!.paletteRecycleView.addItemDecoration(dividerItemDecoration)
        binding!!.paletteRecycleView.adapter = paletteAdapter
        // A palette tap stores the new index, re-renders the preview without a toast and recolours
        // the temperature bar.
        paletteAdapter.onItemClickListener = PaletteAdapter.OnItemClickListener { position, paletteName ->
            setPaletteData(position);
            ToastUtils.showShort(getString(R.string.palette) + "：" + paletteName);
        }
        binding!!.rgDisUnit.setOnCheckedChangeListener(RadioGroupCheckListener)
        binding!!.rgTempUnit.setOnCheckedChangeListener(RadioGroupCheckListener)
        if (singleFileFlag) {//単体没有混合预览，需要切换到红外预览图
            infData!!.viewMode = 0
        }
        if (Constants.supportNetWeather) {
            binding!!.layoutParams.ivNetTemperature.stateNormal()
            // A press selects the button, lets the network type switch automatically, re-arms
            // flag, pings on a worker thread and starts the spinner. The rest of the chain
            // continues through mHandler.
            binding!!.layoutParams.ivNetTemperature.setOnClickListener {
                binding!!.layoutParams.ivNetTemperature.isSelected = true;
                EasyWifi.getInstance().setNetworkType(NetType.AUTO);
                flag = true
                updateNetBtn(true)
                checkNetIsAvailable()
                startWeatherLoading()
            }
            // One full turn every 1200 ms, repeated until stopWeatherLoading ends it.
            animator = ObjectAnimator.ofFloat(binding!!.layoutParams.ivNetTemperature, "rotation", 0f, 360f);
            animator!!.setDuration(1200)
            animator!!.setRepeatCount(ValueAnimator.INFINITE)
            animator!!.setInterpolator(LinearInterpolator())
        } else {
            binding!!.layoutParams.ivNetTemperature.stateNone()
        }
    }

    private fun startWeatherLoading() {
        animator!!.start()
    }

    private fun stopWeatherLoading() {
        // Posted to the UI thread because this is also called from the worker thread in
        // getNetWeather's finally block.
        ThreadUtils.runOnUiThread(Runnable {
            animator!!.end()
        })
    }

    /**
     * Message codes for mHandler. LOCATION_REV is 0, so all four codes are distinct.
     */
    private val FAIL = 1
    private val NET_FAIL = 2
    private val NET_Available = 3

    fun updateNetBtn(res: Boolean) {
        if (res) {
            binding!!.layoutParams.ivNetTemperature.setVisibility(View.VISIBLE)
        } else {
            binding!!.layoutParams.ivNetTemperature.setVisibility(View.INVISIBLE)
        }
    }

    private fun checkNetIsAvailable() {
        // The ping runs off the main thread. Success posts NET_Available, which leads to
        // getLocation; failure posts FAIL, which stops the spinner and deselects the button.
        val checkNetworkThread = Thread {
            if (NetworkUtils.isAvailableByPing()) {
                mHandler.sendEmptyMessage(NET_Available);
            } else {
                ToastUtils.showShort(R.string.pls_check_the_network_connection)
                mHandler.sendEmptyMessage(FAIL);
            }
        }
        checkNetworkThread.start()
    }

    private var LOCATION_REV = 0
    private var locationManager: LocationManager? = null
    private var locationProvider: String? = null

    private val locationListener: LocationListener = object : LocationListener {
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.d(TAG, "onStatusChanged: ")
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        // Cancels the timeout, removes the updates after the first reading, and forwards the
        // location at most once per press because flag is cleared here.
        override fun onLocationChanged(location: Location) {
            mHandler.removeCallbacks(locateTimeoutRunnable)
            Log.v(
                "TAG",
                "监视地理位置变化-经纬度：" + location.longitude + " " + location.latitude
            )
            //如果不需要再更新位置,关闭监听器
            if (null != locationManager) {
                locationManager!!.removeUpdates(this)
            }
            if (flag) {
                flag = false
                val message = Message()
                message.what = LOCATION_REV
                message.obj = location
                mHandler.sendMessage(message)
            }
        }
    }

    /**
     * Fires 5 s after updates are requested with no fix. It removes the updates, stops the
     * spinner and deselects the button.
     */
    private val locateTimeoutRunnable = Runnable {
        locationManager?.removeUpdates(locationListener)
        mHandler.post {
            stopWeatherLoading()
            binding!!.layoutParams.ivNetTemperature.isSelected = false;
        }
    }

    private fun checkGpsFeature(context: Context): Boolean {
        val gps: Boolean
        val locationManager =
            context.getSystemService(LOCATION_SERVICE) as LocationManager //获取管理者
        // A thrown exception counts as GPS off. The result is only logged by getLocation.
        gps = try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) //判断 GPS 模块是否开启
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return gps
    }

    private fun getLocation() {
        val context: Context = this
        // Each of the two gates below shows a settings dialog and posts FAIL, so the spinner stops
        // without waiting for the user.
        if (!BleUtils.isLocationOpen(context)) {//没有开启定位开关
            val cDialog = ConfirmDialog(this)
            cDialog.show(
                getString(R.string.turning_on_location_switch_required),
                getString(R.string.go_to_settings)
            ) { dialog ->
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(intent)
            }
            mHandler.sendEmptyMessage(FAIL);
            return
        }
        if (!PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) || !PermissionX.isGranted(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val cDialog = ConfirmDialog(this)
            cDialog.show(
                getString(R.string.location_permi_required),
                getString(R.string.go_to_settings)
            ) { dialog ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
            mHandler.sendEmptyMessage(FAIL);
            return
        }
        locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager //创建位置管理器
        val gpsFeature = checkGpsFeature(context) //检查 GPS 模块是否开启
        Log.d(TAG, "getLocation:是否具备gps " + gpsFeature)
        //优先使用网络定位
        val providers = locationManager!!.getProviders(true)
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER //网络定位
            Log.v("TAG", "定位方式" + "Network")
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER //GPS定位
            Log.v("TAG", "定位方式" + "GPS")
        } else {
            ToastUtils.showShort(R.string.no_available_location_provider) //没有可用的位置提供器
            binding!!.layoutParams.ivNetTemperature.isSelected = false;
            return
        }
        // Asks for updates every 3000 ms or every 1 m of movement. locateTimeoutRunnable gives up
        // after 5000 ms without a reading.
        locationManager!!.requestLocationUpdates(
            locationProvider!!,
            3000,
            1f,
            locationListener
        )
        mHandler.postDelayed(locateTimeoutRunnable, 5000);
    }

    /**
     * Created on the activity's thread, so each case below runs on the main thread and may touch
     * views directly.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Dispatch for the weather chain: NET_Available starts getLocation, LOCATION_REV
            // starts the HTTP request, and FAIL and NET_FAIL stop the spinner, with NET_FAIL also
            // showing a toast.
            if (msg.what == LOCATION_REV) {
                val location = msg.obj as Location
                getNetWeather(location.longitude, location.latitude)
            } else if (msg.what == FAIL) {
                stopWeatherLoading()
                binding!!.layoutParams.ivNetTemperature.isSelected = false;
            } else if (msg.what == NET_FAIL) {
                stopWeatherLoading()
                binding!!.layoutParams.ivNetTemperature.isSelected = false;
                ToastUtils.showShort(R.string.data_retrieval_failed);
            } else if (msg.what == NET_Available) {
                getLocation()
            }
        }
    }

    private fun getNetWeather(lon: Double, lat: Double) {
        EasyWifi.getInstance().setNetworkType(NetType.AUTO);
        Thread(Runnable {
            try {
                val Weather_Base_URL = "http://api.openweathermap.org/data/2.5/weather"
                // "standard" units return temperature in Kelvin, which is why the value goes
                // through K2C below.
                val q: MutableMap<String?, Any?> = HashMap()
                q["lat"] = lat
                q["lon"] = lon
                q["mode"] = "json"
                q["units"] = "standard"
                q["APPID"] = "YOUR_OPENWEATHERMAP_APP_ID"
                // 5000 ms timeout. Any network or parse exception lands in the catch block and
                // posts NET_FAIL.
                val getResult = HttpUtil.get(Weather_Base_URL, q, 5000)
                Log.d("getNetWeather", "getNetWeather: " + getResult)
                val json = JSONUtil.parseObj(getResult)
                val city = json.getStr("name")
                val main = json.getStr("main")
                // A missing "main" object shows connect_failed and returns; the finally block
                // still runs.
                if (main == null || main == "null") {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(getString(R.string.connect_failed))
                    }
                    return@Runnable
                }
                val js_main = JSONObject(main)
                val temp = js_main.getStr("temp")
                val pressure = js_main.getStr("pressure")
                val humidity = js_main.getStr("humidity")
                val sys = json.getStr("sys")
                val tmp_sys = JSONObject(sys)
                val countryIdx = tmp_sys.getStr("country")
                val temp2 = temp.toFloat()
                // For example, 298.15 K becomes 25.0 °C, or 77.0 when the unit is F.
                var curTemp = TempUtil.K2C(temp2)
                when (tempUnit) {
                    TempUnit.F -> {
                        curTemp = TempUtil.C2F(curTemp)
                    }
                    TempUnit.K -> {
                        curTemp = TempUtil.C2K(curTemp)
                    }
                    else -> {}
                }
                val showTemp = df1.format(curTemp).toString()
                // The pressure value is multiplied by 0.750062 and kept to one decimal; 1013
                // becomes "759.8".
                val pressShow = df1.format(pressure.toDouble() * 0.750062).toString()
                // Humidity is rounded to a whole number; "63.6" becomes "64".
                val humShow = humidity.toFloat().roundToInt().toString()
                ThreadUtils.runOnUiThread {
                    WeatherDialog(this@AnalysisActivity).show(
                        "$countryIdx-$city",
                        "$showTemp ${tempUnit.flag}",
                        pressShow,
                        humShow,
                        { updateDataUI(temp2, pressShow, humShow) }, null
                    )
                    binding!!.layoutParams.ivNetTemperature.isSelected = false;
                }
                return@Runnable
            } catch (e: Exception) {
                e.printStackTrace()
                mHandler.sendEmptyMessage(NET_FAIL);
            } finally {
                stopWeatherLoading()
                EasyWifi.getInstance().setNetworkType(NetType.WIFI);
                ThreadUtils.runOnUiThread { binding!!.layoutParams.ivNetTemperature.isSelected = false }
            }
        }).start()
    }

    private fun updateDataUI(temp: Float, pressure: String, humidity: String) {
        // Reflected and atmospheric temperature are both set to the ambient value, and
        // setEnvParams recomputes the temperatures from the loaded data.
        mAmbientTemp = TempUtil.K2C(temp)
        updateSeek()//更新UI
        infData!!.reflectTemp = mAmbientTemp
        infData!!.atmTemp = mAmbientTemp
        setEnvParams("环境温度", mAmbientTemp)
    }

    private fun initData() {
        cameraWidth = sourceInfData!!.width
        cameraHeight = sourceInfData!!.height
        mEmissivity = infData!!.emissity
        mAmbientTemp = infData!!.atmTemp
        mDistance = infData!!.distance
        mAtmoPermeability = infData!!.atmPrem
        // Takes the file's unit code; unknown codes become °C.
        tempUnit = getTempUnit(infData!!.tempUnit.toInt())
        binding!!.btnWk.isSelected = true
        binding!!.sbWkt.setTempUnit(tempUnit)
        binding!!.drawView.styleProvider.getTextPaint(true).textSize = 40f
        binding!!.drawView.styleProvider.getTextPaint(false).textSize = 40f

        // Runs after layout, so photoView has its size. A 1080 × 1500 view and a 256 × 192 camera
        // give sizeScale = min(4.22, 7.81) = 4.22, so the image and the draw layer become 1080 ×
        // 810.
        binding!!.drawView.post {
            viewWidth = binding!!.photoView.width
            viewHeight = binding!!.photoView.height
            sizeScale = minOf(
                viewWidth.toFloat() / cameraWidth,
                viewHeight.toFloat() / cameraHeight
            )
            viewWidth = (cameraWidth * sizeScale).toInt()
            viewHeight = (cameraHeight * sizeScale).toInt()
            val layoutParams = binding!!.photoView.layoutParams
            layoutParams.width = viewWidth
            layoutParams.height = viewHeight
            binding!!.photoView.layoutParams = layoutParams
            binding!!.photoView.requestLayout()
            binding!!.drawView.initSize(viewWidth, viewHeight)
        }
        initParams()
        // The 10 ms delay places this after the size post above. Joining bufferThread guarantees
        // the fuse and picture-in-picture buffers exist before the first render, and saved ROIs
        // are restored before it.
        binding!!.drawView.postDelayed({
            bufferThread?.join()
            binding!!.drawView.setTranslucent()
            binding!!.drawView.startDrawLayer()
            if (infData!!.descInfo != null) binding!!.drawView.setRoiInfo(infData!!.descInfo.roi) { info, provider ->
                RoiTempUtils.convert(
                    info,
                    provider,
                    sizeScale
                )
            }
            setPreviewMode(false)
        }, 10)
        binding!!.drawView.setDataProvider(object : DrawDataProvider {
            override fun getInfoData(data: InfoData, figure: IAbsFigure) {
                // Without temperature data no label is built.
                if (infData!!.temp == null) {
                    return
                }
                // A three-entry result is labelled as max, min and avg, and a one-entry result as
                // a single average. Any other size gets only the title.
                val temp = RoiTempUtils.calculateTemp(
                    infData!!.temp, cameraWidth,
                    cameraHeight, sizeScale, data, figure
                )
                data.infoList
                    .clear()
                var curHighLimit = highLimitC
                var curLowLimit = lowLimitC
                //判断温度单位
                var tempUnitFlag = ""
                // Unit code 1 is Kelvin and 2 is Fahrenheit; anything else is treated as Celsius,
                // matching the radio listener.
                if (infData!!.tempUnit.toInt() == 1) {
                    tempUnitFlag = "K"
                    curHighLimit = highLimitK
                    curLowLimit = lowLimitK
                    for (i in temp.indices) {
                        temp[i] = TempUtil.C2K(temp[i])
                    }
                } else if (infData!!.tempUnit.toInt() == 2) {
                    tempUnitFlag = "°F"
                    curHighLimit = highLimitF
                    curLowLimit = lowLimitF
                    for (i in temp.indices) {
                        temp[i] = TempUtil.C2F(temp[i])
                    }
                } else {
                    tempUnitFlag = "°C"
                }
                // A high limit below the low limit stops labelling and shows data_error.
                if (curHighLimit < curLowLimit) {
                    ToastUtils.showShort(R.string.data_error)
                    return
                }
                // 拼接所有文字信息
                data.infoList.add(binding!!.drawView.getTitle(figure))
                if (temp.size == 3) {
                    var maxTemp = temp[0]
                    var maxFlag = ""
                    var minTemp = temp[1]
                    var minFlag = ""
                    var avgTemp = temp[2]
                    var avgFlag = ""
                    // Clamping only applies when the Kelvin limit is nonzero. With highLimitK =
                    // 423.15 in °C, the limit is 150, so a max of 162.3 shows as "max:>150.0°C".
                    if (highLimitK != 0f) {
                        if (maxTemp > curHighLimit) {
                            maxTemp = curHighLimit
                            maxFlag = ">"
                        }
                        if (minTemp > curHighLimit) {
                            minTemp = curHighLimit
                            minFlag = ">"
                        }
                        if (avgTemp > curHighLimit) {
                            avgTemp = curHighLimit
                            avgFlag = ">"
                        }
                    }
                    if (lowLimitK != 0f) {
                        if (maxTemp < curLowLimit) {
                            maxTemp = curLowLimit
                            maxFlag = "<"
                        }
                        if (minTemp < curLowLimit) {
                            minTemp = curLowLimit
                            minFlag = "<"
                        }
                        if (avgTemp < curLowLimit) {
                            avgTemp = curLowLimit
                            avgFlag = "<"
                        }
                    }
                    data.infoList
                        .add("max:" + maxFlag + decimalFormat.format(maxTemp).toString() + tempUnitFlag)
                    data.infoList
                        .add("min:" + minFlag + decimalFormat.format(minTemp).toString() + tempUnitFlag)
                    data.infoList
                        .add("avg:" + avgFlag + decimalFormat.format(avgTemp).toString() + tempUnitFlag)
                } else if (temp.size == 1) { //圆的平均温度
                    var avgTemp = temp[0]
                    var avgFlag = ""
                    if ((highLimitK != 0f) && avgTemp > curHighLimit) {
                        avgTemp = curHighLimit
                        avgFlag = ">"
                    }
                    if ((lowLimitK != 0f) && avgTemp < curLowLimit) {
                        avgTemp = curLowLimit
                        avgFlag = "<"
                    }
                    data.infoList
                        .add(avgFlag + decimalFormat.format(avgTemp).toString() + tempUnitFlag)
                }
            }

            private var highLimitK = 0f
            private var lowLimitK = 0f
            private var highLimitC = 0f
            private var lowLimitC = 0f
            private var highLimitF = 0f
            private var lowLimitF = 0f

            // Runs when initData creates this provider, so the limits come from the file as loaded
            // and do not follow later edits.
            init { // 温度上下限
                highLimitK = infData?.descInfo?.tempRange?.getHighTemp(null) ?: 0f
                lowLimitK = infData?.descInfo?.tempRange?.getLowTemp(null) ?: 0f
                highLimitC = TempUtil.K2C(highLimitK)
                lowLimitC = TempUtil.K2C(lowLimitK)
                highLimitF = TempUtil.K2F(highLimitK)
                lowLimitF = TempUtil.K2F(lowLimitK)
            }

            override fun onSelectShape(figure: IAbsFigure?) {

            }

            // 对于点、线、框等有个数限制
            // mSelectShape == null -> false
            // mSelectShape == Point -> count < 10
            // mSelectShape == Line -> count < 10
            // mSelectShape == Rect -> count < 10
            // mSelectShape == Circle -> count < 3
            // 其他 -> false
            override fun limitCount(shapeCount: Int): Boolean {
                // With no tool selected, no new figure is allowed. Points, lines and rectangles
                // allow up to 10, circles up to 3, and a refusal shows a toast for the first three
                // types.
                if (null == binding!!.drawView.mSelectShape) return false
                val mSelectShape = binding!!.drawView.mSelectShape
                val pass = when (mSelectShape) {
                    IShape.Point, IShape.Line, IShape.Rect -> {
                        shapeCount < 10
                    }
                    IShape.Circle -> shapeCount < 3
                    else -> {
                        false
                    }
                }
                if (!pass) {
                    val shape = binding!!.drawView.mSelectShape
                    when (shape) {
                        IShape.Point -> {
                            ToastUtils.showShort(getString(R.string.spot_number_reach_limit))
                        }
                        IShape.Line -> {
                            ToastUtils.showShort(getString(R.string.line_number_reach_limit))
                        }
                        IShape.Rect -> {
                            ToastUtils.showShort(getString(R.string.region_number_reach_limit))
                        }
                        else -> {

                        }
                    }
                }
                return pass
            }

            override fun onResetSelectShape() {

            }

            override fun getPoint(points: Array<PointF>, strings: Array<String>) {}
        })
        binding!!.drawView.setListener(object : FigureListener() {})
        binding!!.photoView.setOnMatrixChangeListener { matrix: Matrix, _: RectF ->
            binding!!.drawView.setMatrix(matrix)
        }

    }

    private fun updateSeek() {
        // Examples: emissivity 0.95 sets progress 95, ambient -10 °C sets progress 0 (25 °C sets
        // 35), and distance 1.5 sets progress 15.
        binding!!.layoutParams.environmentParamEmissivitySeekbar.progress = (mEmissivity * 100).toInt()
        binding!!.layoutParams.environmentParamEmissivityBtn.text = decimalFormat1.format(mEmissivity).toString()
        binding!!.layoutParams.environmentParamTemperatureSeekbar.progress = mAmbientTemp.toInt() + 10
        // The stored ambient value is in °C and the label shows it in the current unit with no
        // decimals.
        binding!!.layoutParams.environmentParamTemperatureBtn.text =
            String.format(
                "%.0f" + tempUnit.flag,
                ConvertUtils.convertByTempUnit(mAmbientTemp, TempUnit.C, tempUnit)
            )
        binding!!.layoutParams.environmentParamDistanceSeekbar.progress = (mDistance * 10f).toInt()
        binding!!.layoutParams.environmentParamDistanceBtn.text =
            (
                    decimalFormat.format(
                        ConvertUtils.convertByDistanceUnit(
                            mDistance, distanceUnit!!
                        )
                    ).toString() + distanceUnit!!.flag)
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        //发射率
        binding!!.layoutParams.environmentParamEmissivitySeekbar.keyProgressIncrement =
            1//键盘方向键调节SeekBar进度的大小
        binding!!.layoutParams.environmentParamDistanceSeekbar.keyProgressIncrement = 1
        updateSeek()
        binding!!.layoutParams.environmentParamEmissivitySeekbar.setOnSeekBarChangeListener(
            mOnSeekBarChangeListener
        )
        binding!!.layoutParams.environmentParamDistanceSeekbar.setOnSeekBarChangeListener(
            mOnSeekBarChangeListener
        )
        binding!!.layoutParams.environmentParamTemperatureSeekbar.setOnSeekBarChangeListener(
            mOnSeekBarChangeListener
        )
        // The bar and the adapter use list order, while the file stores the palette index; see the
        // converters at the end of the class.
        recyclerIdx = convertPaletteIdxToRecyclerIdx(infData!!.paletteIndex.toInt())
        paletteAdapter.selectKey = recyclerIdx
        val tempMaxMin = FloatArray(2)
        // Scanning the whole frame for max and min runs on a worker thread, and the bar is built
        // back on the UI thread.
        Thread(
            Runnable {
                val mWidth = infData!!.width
                val mHeight = infData!!.height
                RoiTempUtils.calculateMaxMinTemp(
                    mWidth,
                    mHeight,
                    infData!!.temp,
                    tempMaxMin
                )
                runOnUiThread { initWKBar(tempMaxMin) }
            }).start()
    }

    /**
     * 初始化信息窗口
     */
    private fun initInfoWindow() {
        val parentAdd = MediaItemData()
        parentAdd.fileName = ""
        parentAdd.path = filePath
        parentAdd.type = 0
        // The stored time is parsed as yyyyMMddHHmmss and shown in the app's standard format; an
        // empty time shows "----".
        val time: String = if (TextUtils.isEmpty(infData!!.time)) {
            "----"
        } else {
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            Constants.STD_DATE_FORMAT.format(
                format.parse(infData!!.time)
            )
        }
        parentAdd.time = time
        parentAdd.width = infData!!.width
        parentAdd.height = infData!!.height
        val mediaInfoDialog = MediaInfoDialog(this)
        mediaInfoDialog.initData(parentAdd)
        mediaInfoDialog.show()
    }

    /**
     * Unknown codes fall back to °C.
     */
    fun getTempUnit(code: Int): TempUnit {
        if (code == TempUnit.C.code) return TempUnit.C
        else if (code == TempUnit.K.code) return TempUnit.K
        else if (code == TempUnit.F.code) return TempUnit.F
        return TempUnit.C
    }

    /**
     * Only the ambient and distance labels are rewritten for a unit change; the seek bars are left
     * as they are.
     */
    private fun reInitParams() {
        mAmbientTemp = infData!!.atmTemp
        binding!!.layoutParams.environmentParamTemperatureBtn.text = String.format(
            "%.0f" + tempUnit.flag,
            ConvertUtils.convertByTempUnit(mAmbientTemp, TempUnit.C, tempUnit)
        )
        mDistance = infData!!.distance
        binding!!.layoutParams.environmentParamDistanceBtn.text =
            (
                    decimalFormat.format(
                        ConvertUtils.convertByDistanceUnit(
                            mDistance, distanceUnit!!
                        )
                    ).toString() + distanceUnit!!.flag)
    }

    private val mOnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            curProgress = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            when (seekBar.id) {
                R.id.sb_fuse -> {
                    // The label floors the ratio to two decimals, so progress 37 shows "0.37".
                    if (curProgress in 0..100) {
                        val decimalPattern = "0.00"
                        val textMixRatio = DecimalFormat(decimalPattern)
                        textMixRatio.roundingMode = RoundingMode.DOWN
                        binding!!.tvFuseValue.text =
                            textMixRatio.format(curProgress.toFloat() / 100).toString()
                        setPreviewMode(false) // 更改混合预览比
                    }
                }
                R.id.environment_param_emissivity_seekbar -> {
                    mEmissivity = curProgress.toFloat() / 100
                    binding!!.layoutParams.environmentParamEmissivityBtn.text =
                        decimalFormat1.format(mEmissivity).toString()
                    // Progress 0 still updates the label, but it leaves infData's emissivity
                    // unchanged and skips recalculation.
                    if (curProgress == 0) {
                        return
                    }
                    infData!!.emissity = mEmissivity
                    setEnvParams("辐射率", mEmissivity) //拿原始数据计算
                }
                R.id.environment_param_temperature_seekbar -> {
                    // Converting °C to °C leaves progress − 10; progress 35 gives 25 °C, and the
                    // label shows 77 when the unit is F.
                    mAmbientTemp =
                        ConvertUtils.convertByTempUnit(curProgress - 10f, TempUnit.C, TempUnit.C)
                    binding!!.layoutParams.environmentParamTemperatureBtn.text = String.format(
                        "%.0f" + tempUnit.flag,
                        ConvertUtils.convertByTempUnit(
                            curProgress - 10f, TempUnit.C, tempUnit
                        )
                    )
                    infData!!.reflectTemp = mAmbientTemp //反射温度默认是环境温度
                    infData!!.atmTemp = mAmbientTemp
                    setEnvParams("环境温度", mAmbientTemp) //拿原始数据计算
                }
                R.id.environment_param_distance_seekbar -> {
                    // Progress 15 gives 1.5 in the stored distance unit.
                    mDistance = curProgress / 10f
                    binding!!.layoutParams.environmentParamDistanceBtn.text = (
                            decimalFormat.format(
                                ConvertUtils.convertByDistanceUnit(
                                    mDistance, distanceUnit!!
                                )
                            ).toString() + distanceUnit!!.flag)
                    infData!!.distance = mDistance
                    setEnvParams("距离", mDistance) //拿原始数据计算
                }
            }
        }
    }

    /**
     * 获取保留两位小数的FLOAT值
     */
    fun getFloatNoMoreThanTwoDigits(number: Float): String {
        // FLOOR rounds toward negative infinity and "#" drops trailing zeros: 36.789 gives
        // "36.78", -1.234 gives "-1.24", and 25.0 gives "25".
        val twoDecimals = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        twoDecimals.roundingMode = RoundingMode.FLOOR
        return twoDecimals.format(number)
    }

    private fun initWKBar(tempMaxMin: FloatArray) {
        //工具条初始化
        binding!!.sbWkt.post {
            viewWidth = binding!!.sbWkt.width
            viewHeight = binding!!.sbWkt.height
            binding!!.sbWkt.initSize(viewWidth, viewHeight)
        }
        // Colours follow the adapter position, not the file's palette index.
        binding!!.sbWkt.setColors(recyclerIdx)
        //最大最小值初始化
        var savedHighTemp =
            ConvertUtils.convertByTempUnit(infData!!.tempWidthParamHigh, TempUnit.C, tempUnit)
        var savedLowTemp =
            ConvertUtils.convertByTempUnit(infData!!.tempWidthParamLow, TempUnit.C, tempUnit)
        savedHighTemp = getFloatNoMoreThanTwoDigits(savedHighTemp).toFloat()
        savedLowTemp = getFloatNoMoreThanTwoDigits(savedLowTemp).toFloat()
        // Measured max and min arrive in °C and are converted to the display unit before flooring.
        tempMaxMin[0] = ConvertUtils.convertByTempUnit(tempMaxMin[0], TempUnit.C, tempUnit)
        tempMaxMin[1] = ConvertUtils.convertByTempUnit(tempMaxMin[1], TempUnit.C, tempUnit)
        tempMaxMin[0] = getFloatNoMoreThanTwoDigits(tempMaxMin[0]).toFloat()
        tempMaxMin[1] = getFloatNoMoreThanTwoDigits(tempMaxMin[1]).toFloat()
        binding!!.sbWkt.setBigSmallValue(
            tempMaxMin[0],
            tempMaxMin[1]
        )

        binding!!.tvMaxTemp.text =
            ConvertUtils.convertFloat2Temp(tempMaxMin[0], tempUnit)
        binding!!.tvMinTemp.text =
            ConvertUtils.convertFloat2Temp(tempMaxMin[1], tempUnit)
        // The saved window is reapplied only when it overlaps the measured range. With a measured
        // 20..40, a saved 25..35 is applied, while a saved 45..50 is skipped.
        if (savedLowTemp > tempMaxMin[0] || savedHighTemp < tempMaxMin[1]) {
        } else {
            // Delayed so it runs after the size post above has sized the bar.
            binding!!.sbWkt.postDelayed({
                binding!!.sbWkt.setRangeBySlide(
                    savedLowTemp,
                    savedHighTemp
                )
            }, 10)
        }
        // The bar reports (small, big); wkt takes them in (big, small) order.
        binding!!.sbWkt.setOnRangeListener { small, big -> wkt(big, small) }
    }

    private fun reFreshWKBar() {
        //工具条初始化
        binding!!.sbWkt.setTempUnit(tempUnit)
        //最大最小值初始化
        val tempMaxMin = FloatArray(2)
        // Computed on the calling thread, unlike the worker thread used in initParams.
        RoiTempUtils.calculateMaxMinTemp(
            infData!!.width,
            infData!!.height,
            infData!!.temp,
            tempMaxMin
        )
        binding!!.sbWkt.setBigValue(
            ConvertUtils.convertByTempUnit(tempMaxMin[0], TempUnit.C, tempUnit)
        )
        binding!!.sbWkt.setSmallValue(
            ConvertUtils.convertByTempUnit(tempMaxMin[1], TempUnit.C, tempUnit)
        )
        binding!!.tvMaxTemp.text =
            ConvertUtils.convertFloat2Temp(binding!!.sbWkt.bigValue, tempUnit)
        binding!!.tvMinTemp.text =
            ConvertUtils.convertFloat2Temp(binding!!.sbWkt.smallValue, tempUnit)
        binding!!.sbWkt.updateRange()
    }

    private fun reInitROI() {
        // Redrawing makes the draw view query getInfoData again, so labels follow the new unit.
        binding!!.drawView.invalidate()
    }

    private fun setWKview(flag: Boolean) {
        if (!flag) {
            //关闭
            binding!!.layoutWkt.visibility = View.INVISIBLE
            binding!!.btnWk.isSelected = false
        } else {
            binding!!.layoutWkt.visibility = View.VISIBLE
            binding!!.btnWk.isSelected = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_wk -> { //WKT（选中显示）
                if (binding!!.layoutWkt.visibility == View.VISIBLE) {
                    setWKview(false)
                } else {
                    setWKview(true)
                }
            }
            R.id.btn_viewmode -> {
                // A missing tag counts as closed. The tag mirrors the panel state written by
                // setViewModeState.
                if (null == binding!!.btnViewmode.tag) {
                    binding!!.btnViewmode.tag = false
                }
                var tag = binding!!.btnViewmode.tag as Boolean
                setViewModeState(!tag)
                // Opening one of the three panels closes the other two.
                if (!tag) {
                    setParaSettingState(false)
                    setPaletteRecycleViewState(false)
                }
            }
            R.id.btn_report -> { //生成报告
                createReport()
            }
            R.id.btn_save -> {//保存数据
                ToastUtils.showShort(if (saveData()) getString(R.string.save_success) else getString(R.string.save_failed))
            }

            R.id.btn_point -> {
                // Because all three tools are cleared first, the toggle in clickDrawType always
                // ends selected, so the tapped tool becomes the only active one.
                unselDrawType()
                clickDrawType(DRAW_TYPE.POINT)
            }
            R.id.btn_line -> {
                unselDrawType()
                clickDrawType(DRAW_TYPE.LINE)
            }
            R.id.btn_rect -> {
                unselDrawType()
                clickDrawType(DRAW_TYPE.RECT)
            }
            R.id.btn_trashCan -> {
                unselDrawType()
                binding!!.drawView.delete()
            }
            R.id.btn_infrared -> {
                // View modes set here: 0 infrared, 4 visible light, 1 mixed, 2 picture-in-picture,
                // 3 the remaining button. Only mixed shows the fuse slider.
                infData!!.viewMode = 0
                setPreviewMode()
                binding!!.lyFuse.visibility = View.GONE
            }
            R.id.btn_light -> {
                infData!!.viewMode = 4
                setPreviewMode()
                binding!!.lyFuse.visibility = View.GONE
            }
            R.id.btn_mix -> {
                infData!!.viewMode = 1
                setPreviewMode()
                binding!!.lyFuse.visibility = View.VISIBLE
            }
            R.id.btn_pip -> {
                infData!!.viewMode = 2
                setPreviewMode()
                binding!!.lyFuse.visibility = View.GONE
            }
            R.id.btn_imix -> {
                infData!!.viewMode = 3
                setPreviewMode()
                binding!!.lyFuse.visibility = View.GONE
            }
            R.id.btn_pseudoColor -> {
                if (null == binding!!.btnPseudoColor.tag) {
                    binding!!.btnPseudoColor.tag = false
                }
                var tag = binding!!.btnPseudoColor.tag as Boolean
                setPaletteRecycleViewState(!tag)
                if (!tag) {
                    setParaSettingState(false)
                    setViewModeState(false)
                }
            }
            R.id.btn_para_set -> {//设置温度界面展示
                if (null == binding!!.btnParaSet.tag) {
                    binding!!.btnParaSet.tag = false
                }
                var tag = binding!!.btnParaSet.tag as Boolean
                setParaSettingState(!tag)
                if (!tag) {
                    setPaletteRecycleViewState(false)
                    setViewModeState(false)
                }
            }
            R.id.img_distance_unit -> {//距离单位界面展示。
                // The temperature and distance unit pickers take the place of the parameter
                // subset, with the radio button matching the current unit pre-checked.
                binding!!.llSubset.visibility = View.GONE
                binding!!.rgTempUnit.visibility = View.GONE
                binding!!.rgDisUnit.visibility = View.VISIBLE
                if (distanceUnit == DistanceUnit.M) {
                    binding!!.rbDisMeter.isChecked = true
                } else if (distanceUnit == DistanceUnit.FT) {
                    binding!!.rbDisFt.isChecked = true
                }
            }
            R.id.img_temp_unit -> {//温度单位界面展示
                binding!!.llSubset.visibility = View.GONE
                binding!!.rgDisUnit.visibility = View.GONE
                binding!!.rgTempUnit.visibility = View.VISIBLE
                if (tempUnit == TempUnit.C) {
                    binding!!.rbTempC.isChecked = true
                } else if (tempUnit == TempUnit.F) {
                    binding!!.rbTempF.isChecked = true
                } else if (tempUnit == TempUnit.K) {
                    binding!!.rbTempK.isChecked = true
                }
            }
            R.id.img_params -> { // 展示底tab参数条
                binding!!.llSubBottomParam.visibility = View.INVISIBLE //看不见但占位
                binding!!.layoutParams.layoutParams.visibility = View.VISIBLE
            }
            R.id.touch_view -> {
                // The touch view is shown when any panel opens; tapping it closes all three panels
                // and hides it again.
                setPaletteRecycleViewState(false)
                setViewModeState(false)
                setParaSettingState(false)
                binding!!.touchView.visibility = View.GONE
            }
        }
    }

    private fun setPaletteData(position: Int) {
        recyclerIdx = position
        paletteAdapter.selectKey = position
        // Converts list order to the file's index; list position 4 becomes palette index 2.
        val paletteIdx = convertRecyclerIdxToPaletteIdx(position)
        infData!!.paletteIndex = paletteIdx.toByte()
        setPreviewMode(false)
        binding!!.sbWkt.setColors(position)
    }

    private fun createReport() {
        val intent = Intent()
        intent.setClass(this, ReportActivity::class.java)
        // ROIs are drawn into the shown bitmap, which is passed through Constants.cacheBitmap
        // rather than as an extra.
        binding!!.drawView.drawOnBitmap(bmp)
        Constants.cacheBitmap = bmp
        intent.putExtra("path", filePath)
        intent.putExtra(
            "deviceModel",
            if (!TextUtils.isEmpty(infData!!.type)) infData!!.type else "----"
        )
        intent.putExtra("emissivity", mEmissivity)
        // Distance and ambient temperature are sent already converted to the display units,
        // together with their unit flags.
        intent.putExtra(
            "distance",
            ConvertUtils.convertByDistanceUnit(mDistance, distanceUnit!!)
        )
        intent.putExtra(
            "ambientTemp",
            ConvertUtils.convertByTempUnit(mAmbientTemp, TempUnit.C, tempUnit)
        )
        intent.putExtra("tempUnit", tempUnit.flag)
        intent.putExtra("distUnit", distanceUnit!!.flag)
        intent.putExtra("atmoPermeability", infData!!.atmPrem)
        startActivity(intent)
    }

    /**
     * 更改温度范围会改变伪彩的颜色。
     */
    private fun wkt(big: Float, small: Float) {
        // Both ends go back to °C to match the measured max and min.
        var realSmall = ConvertUtils.convertByTempUnit(small, tempUnit, TempUnit.C)
        var realBig = ConvertUtils.convertByTempUnit(big, tempUnit, TempUnit.C)
        // An empty or inverted window leaves the image unchanged.
        if (realSmall >= realBig) return
        val height = infData!!.height
        val width = infData!!.width
        val tempMaxMin = FloatArray(2)
        RoiTempUtils.calculateMaxMinTemp(
            infData!!.width,
            infData!!.height,
            infData!!.temp,
            tempMaxMin
        )
        val max = tempMaxMin[0]
        val min = tempMaxMin[1]
        val tempMax = max - min
        for (j in 0 until height) {
            for (i in 0 until width) {
                // Stretches the window onto 0..255. With min 20, max 40, window 25..35: newValue0
                // = 63.75 and newValue1 = 191.25, so a byte of 127 maps to 126 and a byte of 200
                // clamps to 255.
                var newValue0 = 255 * (realSmall - min) / tempMax
                // Reads the loaded irData, so dragging the bar repeatedly never stretches an
                // already stretched image.
                var value0 = ConvertUtils.convertByteToInt(sourceInfData!!.irData[j * width + i])
                var newValue1 = (realBig - min) * 255 / tempMax
                var value1 = ((value0 - newValue0) * 255f / (newValue1 - newValue0)).toInt()
                if (value1 > 255)
                    value1 = 255
                if (value1 < 0)
                    value1 = 0
                infData!!.irData[j * width + i] = value1.toByte()
            }
        }
        // The window is stored in °C, floored to two decimals, and initWKBar reads it back the
        // next time the file opens.
        infData!!.tempWidthParamHigh = getFloatNoMoreThanTwoDigits(realBig).toFloat()
        infData!!.tempWidthParamLow = getFloatNoMoreThanTwoDigits(realSmall).toFloat()
        setPreviewMode(false)
    }

    /**
     * 保存数据
     */
    private fun saveData(): Boolean {
        var saveFlag = false
        val isIRG = INFFileUtils.isIRGFormat(filePath)
        // onSave must run first so infData holds the final bitmap and ROI list.
        onSave()
        if (singleFileFlag) {
            val file = File(filePath)
            saveFlag = infData!!.saveSimpleIR(file)
        } else {
            val files = InfUtil.getInfFiles(filePath)
            if (isIRG) {
                // String.replace swaps every ".jpg" in the path; "/x/a.jpg" becomes "/x/a-DC.jpg"
                // and "/x/a-IR.jpg".
                files[0] = File(filePath!!.replace(".jpg", "-DC.jpg"))
                files[1] = File(filePath!!.replace(".jpg", "-IR.jpg"))
                files[0].createNewFile()
                files[1].createNewFile()
            }
            saveFlag = infData!!.save(files[0], files[1])
            // After a successful paired save, the IRG sources are deleted and the media list is
            // told to drop them.
            if (saveFlag && isIRG) {
                val irgFile = File(filePath)
                val gwFile = File(filePath!!.replace(".jpg", ".irg"))
                irgFile.delete()
                gwFile.delete()
                RxBus.getDefault().post(EventEntity("media_list_delete", ""));
            }
        }
        // Glide's memory cache is cleared and a list update is posted even when saving failed.
        GlideUtil.clearMemoryCache(this)
        RxBus.getDefault().post(EventEntity("media_list_update", 2));
        return saveFlag
    }

    //保存红外背景图
    private fun onSave() {
        when (infData!!.viewMode.toInt()) {
            0 -> {//红外
                // Infrared mode draws the ROIs onto the palette bitmap.
                binding!!.drawView.drawOnBitmap(infData!!.irBitmap)
            }
            1, 2 -> {//混合、画中画
                // Mixed and picture-in-picture modes save the shown composite bitmap with ROIs
                // drawn on it.
                infData!!.irBitmap = bmp
                binding!!.drawView.drawOnBitmap(infData!!.irBitmap)
            }
            4 -> {//可见光
                // Visible mode stores the light bitmap without drawing ROIs.
                infData!!.irBitmap = infData!!.lightBitmap
            }
            else -> {
                binding!!.drawView.drawOnBitmap(infData!!.irBitmap)
            }
        }
        // A file without description info gets a new one titled "ROI" so the ROI list has
        // somewhere to go.
        if (null == infData!!.descInfo) {
            val info = DescInfo()
            info.text = "ROI"
            infData!!.descInfo = info
        }
        // The drawn figures are converted with sizeScale and their titles, mirroring the
        // conversion used when ROIs are restored in initData.
        infData!!.descInfo.roi =
            binding!!.drawView.getRoiInfo { info ->
                RoiTempUtils.convert(
                    info,
                    binding!!.drawView.getTitle(info),
                    sizeScale
                )
            }
        // An isConcat value of 2 is rewritten as 1 before saving.
        if (infData?.descInfo?.isConcat == 2) {
            infData?.descInfo?.isConcat = 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 设置环境变量
     */
    private fun setEnvParams(type: String, value: Float) {
        // Recomputes temperatures from the loaded data into the working copy for the named
        // parameter, then rebuilds the bar's range.
        InfUtil.calculateParamsTemp(sourceInfData, infData, type, value)
        reFreshWKBar()
    }

    /**
     * 绘制类型
     */
    private fun clickDrawType(type: DRAW_TYPE) {
        when (type) {
            DRAW_TYPE.POINT -> {
                // Toggles the button; selected sets the shape and deselected sets null, which
                // makes limitCount refuse new figures.
                binding!!.btnPoint?.let { it.setSelected(!it.isSelected) }
                if (binding!!.btnPoint.isSelected) binding!!.drawView.mSelectShape = IShape.Point
                else binding!!.drawView.mSelectShape = null
            }
            DRAW_TYPE.LINE -> {
                binding!!.btnLine?.let { it.setSelected(!it.isSelected) }
                if (binding!!.btnLine.isSelected) binding!!.drawView.mSelectShape = IShape.Line
                else binding!!.drawView.mSelectShape = null
            }
            DRAW_TYPE.RECT -> {
                binding!!.btnRect?.let { it.setSelected(!it.isSelected) }
                if (binding!!.btnRect.isSelected) binding!!.drawView.mSelectShape = IShape.Rect
                else binding!!.drawView.mSelectShape = null
            }
            else -> {}
        }
    }

    private fun unselDrawType() {
        binding!!.btnPoint.isSelected = false
        binding!!.btnLine.isSelected = false
        binding!!.btnRect.isSelected = false
    }

    /**
     * 加载预览模式的显示
     */
    private fun setPreviewMode(showToast: Boolean = true) {
        // Every mode button is cleared and the three tool buttons are re-enabled, so only the
        // branch taken below selects or disables anything.
        binding!!.btnInfrared.isSelected = false
        binding!!.btnLight.isSelected = false
        binding!!.btnMix.isSelected = false
        binding!!.btnPip.isSelected = false
        binding!!.btnImix.isSelected = false
        binding!!.btnWk.isEnabled = true
        binding!!.btnPseudoColor.isEnabled = true
        binding!!.btnParaSet.isEnabled = true
        when (PreviewMode.getEnum(infData!!.viewMode.toInt())) {
            PreviewMode.INF -> {//红外数据
                try {
                    val scalasRGBData =
                        InfUtil.getPalettePixel(
                            cameraWidth,
                            cameraHeight,
                            infData!!.irData,
                            infData!!.paletteIndex.toInt()
                        )
                    // The palette image is built at camera resolution, scaled by sizeScale, and
                    // kept in bmp for saving and reports.
                    infData!!.irBitmap = IBitmapUtil.scaleBitMap(
                        FileUtils.Rgb2Bitmap(
                            scalasRGBData,
                            cameraWidth,
                            cameraHeight
                        ), sizeScale
                    ) //bitmap with palette
                    bmp = infData!!.irBitmap
                    binding!!.photoView.setImageBitmap(infData!!.irBitmap)
                    binding!!.drawView.visibility = View.VISIBLE
                    binding!!.btnInfrared.isSelected = true
                    if (showToast) ToastUtils.showShort(getString(R.string.ir_mode))
                } catch (e: Exception) {
                    Log.d(TAG, "setPreviewMode: $e")
                    ToastUtils.showShort(R.string.data_error)
                }
            }
            // Visible mode has no palette, window or temperature parameters to show, so those
            // controls are closed and disabled.
            PreviewMode.LIGHT -> { //可见光
                setWKview(false)
                binding!!.btnWk.isEnabled = false
                setPaletteRecycleViewState(false)
                binding!!.btnPseudoColor.isEnabled = false
                binding!!.btnParaSet.isEnabled = false
                setParaSettingState(false)
                binding!!.photoView.setImageBitmap(infData!!.lightBitmap)
                binding!!.drawView.visibility = View.INVISIBLE
                binding!!.btnLight.isSelected = true
                if (showToast) ToastUtils.showShort(getString(R.string.visible_mode))
            }
            PreviewMode.FUSE -> {
                // Snapshot that irAddPalette reads for this render.
                fuseInfData = InfData.clone(infData);
                val h = (binding!!.sbFuse.progress.toDouble()) / 100
                // A false result, for example from a null buffer, shows data_error and leaves
                // every mode button unselected.
                if (!irAddPalette(mpaletteData)) {
                    ToastUtils.showShort(R.string.data_error)
                    return;
                }
                if (!transRHRGB(h, rhRGB, mpaletteData)) {
                    ToastUtils.showShort(R.string.data_error)
                    return;
                }
                bmp = IBitmapUtil.scaleBitMap(
                    IBitmapUtil.rgb2Bitmap(
                        rhRGB!!,
                        cameraWidth,
                        cameraHeight
                    ), sizeScale
                ) //bitmap with palette
                binding!!.photoView.setImageBitmap(bmp)
                binding!!.drawView.visibility = View.VISIBLE
                binding!!.btnMix.isSelected = true
                if (showToast) ToastUtils.showShort(getString(R.string.fuse_mode))
            }
            PreviewMode.PIP -> {
                transPIPDataWithPalette()
                // Uses infData's size, which matches cameraWidth and cameraHeight because both
                // come from the same capture.
                bmp = IBitmapUtil.scaleBitMap(
                    IBitmapUtil.rgb2Bitmap(
                        pipData,
                        infData!!.width,
                        infData!!.height
                    ), sizeScale
                ) //bitmap with palette
                binding!!.photoView.setImageBitmap(bmp)
                binding!!.drawView.visibility = View.VISIBLE
                binding!!.btnPip.isSelected = true
                if (showToast) ToastUtils.showShort(getString(R.string.pip_mode))
            }
            else -> {

            }
        }
    }

    /**
     * 按比例 r 将伪彩数据与可见光数据融合
     */
    fun transRHRGB(r: Double, rhRGB: ByteArray?, mpaletteData: ByteArray?): Boolean {
        // Each channel is palette × (1 − r) + visible × r, truncated; with r = 0.5, palette 200
        // and visible 100 give 150.
        try {
            val width = infData!!.width
            val height = infData!!.height
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val data = rhRGB!!
                    val idx = (y * width + x) * 3;
                    val palette = mpaletteData!!
                    val light = lightRGBBytes!!
                    data[idx] =
                        (ConvertUtils.convertByteToInt(palette[idx]) * (1 - r) + ConvertUtils.convertByteToInt(light[idx]) * r).toInt().toByte()
                    data[idx + 1] =
                        (ConvertUtils.convertByteToInt(palette[idx + 1]) * (1 - r) + ConvertUtils.convertByteToInt(light[idx + 1]) * r).toInt().toByte()
                    data[idx + 2] =
                        (ConvertUtils.convertByteToInt(palette[idx + 2]) * (1 - r) + ConvertUtils.convertByteToInt(light[idx + 2]) * r).toInt().toByte()
                }
            }
            return true;
        } catch (e: Exception) {
            Log.d(TAG, "transRHRGB: ${e}")
            return false;
        }
    }

    fun irAddPalette(pData: ByteArray?): Boolean {
        try {
            val width = infData!!.width
            val height = infData!!.height
            val paletteIdx = infData!!.paletteIndex.toInt()
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val data = pData!!
                    val idx = (y * width + x) * 3;
                    // Each palette has PALETTE_SIZE bytes and four bytes per entry, of which the
                    // first three are copied. The entry is chosen by the pixel's 0..255 infrared
                    // byte.
                    data[idx] =
                        (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(fuseInfData!!.irData[(y * width + x)])) * 4]).toByte()
                    data[idx + 1] =
                        (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(fuseInfData!!.irData[(y * width + x)])) * 4 + 1]).toByte()
                    data[idx + 2] =
                        (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(fuseInfData!!.irData[(y * width + x)])) * 4 + 2]).toByte()
                }
            }
            return true;
        } catch (e: Exception) {
            Log.d(TAG, "irAddPalette: ${e}")
            return false;
        }
    }

    /**
     * 画中画预览数据合成
     */
    fun transPIPDataWithPalette() {
        val cameraWidth = infData!!.width
        val cameraHeight = infData!!.height
        val pipData = pipData
        val paletteIdx = infData!!.paletteIndex.toInt()
        // Covers rows h/4 up to 3h/4 and columns w/4 up to 3w/4; on 256 × 192 that is rows 48..143
        // and columns 64..191.
        var k = cameraHeight * 1 / 4
        while (k < cameraHeight * 3 / 4) {
            var j = cameraWidth * 1 / 4
            while (j < cameraWidth * 3 / 4) {
                // The centre is rewritten on every call, so a palette change replaces the previous
                // overlay while pixels outside keep the visible image.
                pipData!![(k * cameraWidth + j) * 3] =
                    (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(infData!!.irData[(k * cameraWidth + j)])) * 4]).toByte()
                pipData[(k * cameraWidth + j) * 3 + 1] =
                    (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(infData!!.irData[(k * cameraWidth + j)])) * 4 + 1]).toByte()
                pipData[(k * cameraWidth + j) * 3 + 2] =
                    (InfUtil.paletteBytes[paletteIdx * InfUtil.PALETTE_SIZE + (ConvertUtils.convertByteToInt(infData!!.irData[(k * cameraWidth + j)])) * 4 + 2]).toByte()
                j++
            }
            k++
        }
    }

    fun setPaletteRecycleViewState(visible: Boolean) {
        if (visible) {
            binding!!.paletteRecycleView.visibility = View.VISIBLE
            binding!!.btnPseudoColor.isSelected = true
            // The touch view catches outside taps; onClick's touch_view case closes every panel.
            binding!!.touchView.visibility = View.VISIBLE
        } else {
            binding!!.paletteRecycleView.visibility = View.GONE
            binding!!.btnPseudoColor.isSelected = false
        }
        // The tag records the open state that onClick toggles.
        binding!!.btnPseudoColor.tag = visible
    }

    fun setViewModeState(visible: Boolean) {
        if (visible) {
            binding!!.llMode.visibility = View.VISIBLE
            binding!!.btnViewmode.isSelected = false
            binding!!.touchView.visibility = View.VISIBLE
            if (infData!!.viewMode.toInt() == 1) {
                binding!!.lyFuse.visibility = View.VISIBLE
            }
            // Single files have no visible image, so the modes that need one are hidden.
            if (singleFileFlag) {
                binding!!.btnLight.visibility = View.GONE
                binding!!.btnPip.visibility = View.GONE
                binding!!.btnMix.visibility = View.GONE
            }
        } else {
            binding!!.llMode.visibility = View.GONE
            binding!!.btnViewmode.isSelected = false
            binding!!.lyFuse.visibility = View.GONE
        }
        // The tag records the open state that onClick toggles.
        binding!!.btnViewmode.tag = visible
    }

    //参数条显示状态切换
    fun setParaSettingState(visible: Boolean) {
        if (visible) {
            binding!!.llSubBottomParam.visibility = View.VISIBLE
            binding!!.llSubset.visibility = View.VISIBLE
            binding!!.rgDisUnit.visibility = View.GONE
            binding!!.rgTempUnit.visibility = View.GONE
            binding!!.btnParaSet.isSelected = true
            binding!!.touchView.visibility = View.VISIBLE
        } else {
            binding!!.llSubBottomParam.visibility = View.GONE
            binding!!.btnParaSet.isSelected = false
            binding!!.layoutParams.layoutParams.visibility = View.GONE
        }
        // The tag records the open state that onClick toggles.
        binding!!.btnParaSet.tag = visible
    }

    private val RadioGroupCheckListener =
        RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rb_temp_C -> {
                    tempUnit = TempUnit.C
                    // Codes written to the file: C is 0, F is 2, K is 1, matching the check in
                    // getInfoData.
                    infData!!.tempUnit = 0
                }
                R.id.rb_temp_F -> {
                    tempUnit = TempUnit.F
                    infData!!.tempUnit = 2
                }
                R.id.rb_temp_K -> {
                    tempUnit = TempUnit.K
                    infData!!.tempUnit = 1
                }
                R.id.rb_dis_meter -> {
                    // The distance unit is saved app-wide, while the temperature unit is saved
                    // only in the file.
                    SPUtils.getInstance().put(DistanceUnit::class.java.simpleName, 0);
                    distanceUnit = DistanceUnit.M
                }
                R.id.rb_dis_ft -> {
                    SPUtils.getInstance().put(DistanceUnit::class.java.simpleName, 1);
                    distanceUnit = DistanceUnit.FT
                }
            }
            // Labels, bar values and parameter texts are all redrawn in the new units.
            reInitROI()
            reFreshWKBar()
            reInitParams()
        }


    override fun onResume() {
        super.onResume()
        // The draw layer runs only while the activity is resumed; onPause stops it.
        binding!!.drawView.startDrawLayer()
    }

    override fun onPause() {
        super.onPause()
        binding!!.drawView.stopDrawLayer()
    }

    private fun convertPaletteIdxToRecyclerIdx(idx: Int): Int {
        // Indexes 0 and 1 match, while 2, 3 and 14 have fixed list positions 4, 5 and 9; others
        // shift down by two, so index 5 becomes 3.
        if (idx < 2) return idx;
        when (idx) {
            2 -> return 4;
            3 -> return 5;
            14 -> return 9;
        }
        return idx - 2;
    }

    private fun convertRecyclerIdxToPaletteIdx(idx: Int): Int {
        if (idx < 2) return idx;
        // This is the inverse of the converter above: positions 4, 5 and 9 become 2, 3 and 14, and
        // others shift up by two, so position 3 becomes 5.
        var result = idx + 2;
        when (result) {
            6 -> result = 2;
            7 -> result = 3;
            11 -> result = 14;
        }
        return result;
    }
}
