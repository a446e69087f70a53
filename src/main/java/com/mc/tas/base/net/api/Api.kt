/*
 * Wraps each HTTP endpoint of the device as a static call that returns an RxJava Observable,
 * covering endpoints under the system, thermal, camera, storage and netapp paths, plus two calls
 * to a separate update host. Every network method follows the same path: it builds a fresh
 * RxRequest, sets the URL and the HTTP verb, and adds either request parameters, a Gson-serialised
 * JSON body or raw bytes. It then attaches a parser that matches the response shape and hands the
 * request to RxHttpManager's engine. Most methods switch the work to the io scheduler and deliver
 * results on the Android main thread, but takePhoto, download and upload return the engine's
 * Observable untouched. The only shared inputs are Host.BaseUrl and Constants.tempHost, which are
 * read each time a method is called.
 */
package com.mc.tas.base.net.api

import com.google.gson.Gson
import com.ir.sdk.network.RxHttpManager
import com.ir.sdk.network.rx.RxRequest
import com.mc.tas.base.net.base.Host
import com.mc.tas.base.net.bean.AlarmConfigNet
import com.mc.tas.base.net.bean.BaseResponse
import com.mc.tas.base.net.bean.BatteryStateNet
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.DTimeNet
import com.mc.tas.base.net.bean.DeviceInfoNet
import com.mc.tas.base.net.bean.EnvParams
import com.mc.tas.base.net.bean.EnvTempParams
import com.mc.tas.base.net.bean.FuseConfigNet
import com.mc.tas.base.net.bean.FuseRatioNet
import com.mc.tas.base.net.bean.ImageModeNet
import com.mc.tas.base.net.bean.LanguageNet
import com.mc.tas.base.net.bean.NormalResponse
import com.mc.tas.base.net.bean.PIPPositionNet
import com.mc.tas.base.net.bean.PaletteNet
import com.mc.tas.base.net.bean.PhotoNet
import com.mc.tas.base.net.bean.RoiFrameNet
import com.mc.tas.base.net.bean.RoiLineNet
import com.mc.tas.base.net.bean.RoiPointNet
import com.mc.tas.base.net.bean.RoiRectNet
import com.mc.tas.base.net.bean.ShutdownMode
import com.mc.tas.base.net.bean.TempSameLineNet
import com.mc.tas.base.net.bean.UpdateInfo
import com.mc.tas.base.net.bean.UpgradeStatusNet
import com.mc.tas.base.net.bean.WifiConfigNet
import com.mc.tas.base.net.parser.BaseParser
import com.mc.tas.base.net.parser.BaseResponseListParser
import com.mc.tas.base.net.parser.BaseResponseParser
import com.mc.tas.base.net.parser.NormalParser
import com.mc.tas.base.net.parser.StreamData
import com.mc.tas.base.net.parser.StreamParser
import com.mc.tas.base.utils.Constants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The class has no instance members, so callers use it only through the companion, as in
 * Api.getCaps().
 */
class Api {

    /**
     * Each function here builds its request eagerly in its body, so the URL and payload are fixed
     * at call time, even if the Observable is subscribed later.
     */
    companion object {

        /**
         * 获取关机模式
         */
        fun getShutdownMode(): Observable<BaseResponse<ShutdownMode>> {
            // The URL is concatenated on every call, so a change to Host.BaseUrl applies to the
            // next request built. The getter and setter for the same resource share this path and
            // differ only in verb and payload.
            val url = Host.BaseUrl + "/system/magic/shutdown/auto"
            val request = RxRequest<BaseResponse<ShutdownMode>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // Most getters here send the query flag default=false, but getCaps, getLanguage,
            // getBatteryState, getDeviceInfo, getAlarmConfig and upgradeStatus do not. When you
            // add a sibling endpoint, copy the flag only from the method it mirrors.
            request.addParam("default", "false")
            // The payload class is passed as a Class object because the generic type of
            // BaseResponse is erased at runtime, so the parser needs it to build the typed body.
            request.setParser(BaseResponseParser(ShutdownMode::class.java))
            // subscribeOn(io) keeps the blocking network work off the main thread, and
            // observeOn(mainThread) lets subscribers update views directly. Dropping either line
            // moves that work onto whatever thread subscribes.
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置关机模式
         */
        fun setShutdownMode(mode: ShutdownMode): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/system/magic/shutdown/auto"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The whole ShutdownMode object is serialised with a new Gson instance as the JSON
            // request body, so every field Gson can see on the bean is sent.
            request.addParamsJson(Gson().toJson(mode))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 校准时间
         */
        fun setTime(): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/system/local/time"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The body comes from DTimeNet.get(), which is evaluated when setTime is called rather
            // than when the Observable is subscribed. A delayed subscription therefore sends the
            // value captured earlier.
            request.addParamsJson(Gson().toJson(DTimeNet.get()))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设备重启
         */
        fun reboot(): Observable<NormalResponse> {
            // This action sends a PUT with no parameters or body, so the path alone selects the
            // operation. NormalParser is used because only a status response is expected.
            val url = Host.BaseUrl + "/system/magic/reboot"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设备关机
         */
        fun shutdown(): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/system/magic/shutdown"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 恢复出厂设置
         */
        fun factory(): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/system/magic/factory"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取Cap接口数据
         */
        fun getCaps(): Observable<BaseResponse<Cap>> {
            // Unlike most getters, getCaps sends no default=false parameter. The response is
            // parsed into a single Cap payload.
            val url = Host.BaseUrl + "/system/caps"
            val request = RxRequest<BaseResponse<Cap>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.setParser(BaseResponseParser(Cap::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取等温线参数
         */
        fun getTempSameLine(): Observable<BaseResponse<TempSameLineNet>> {
            val url = Host.BaseUrl + "/thermal/temp/isotherm"
            val request = RxRequest<BaseResponse<TempSameLineNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(TempSameLineNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置等温线参数
         */
        fun setTempSameLine(data: TempSameLineNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/isotherm"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            // This setter uses POST while the env, palette and fusion setters use PUT. The verb is
            // chosen per endpoint, so keep it as it is when you edit.
            request.setMethod(RxRequest.POST)
            request.addParamsJson(Gson().toJson(data))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取框线参数
         */
        fun getRoiFrame(): Observable<BaseResponse<RoiFrameNet>> {
            val url = Host.BaseUrl + "/thermal/temp/frame"
            val request = RxRequest<BaseResponse<RoiFrameNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(RoiFrameNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置框线参数
         */
        fun setRoiFrame(roiFrame: RoiFrameNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/frame"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            request.addParamsJson(Gson().toJson(roiFrame))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取线参数
         */
        fun getRoiLine(): Observable<BaseResponse<List<RoiLineNet>>> {
            val url = Host.BaseUrl + "/thermal/temp/line"
            val request = RxRequest<BaseResponse<List<RoiLineNet>>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            // BaseResponseListParser is used because this endpoint returns an array. The element
            // class RoiLineNet is passed so each entry can be built, giving
            // BaseResponse<List<RoiLineNet>>.
            request.setParser(BaseResponseListParser(RoiLineNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置线参数
         */
        fun setRoiLine(roiList: List<RoiLineNet>): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/line"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            // The list is serialised as a JSON array. An empty list is sent as [], and the whole
            // set of lines is replaced by whatever the array holds.
            request.addParamsJson(Gson().toJson(roiList))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取点参数
         */
        fun getRoiPoint(): Observable<BaseResponse<List<RoiPointNet>>> {
            val url = Host.BaseUrl + "/thermal/temp/point"
            val request = RxRequest<BaseResponse<List<RoiPointNet>>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            // Like the line endpoint, points come back as a list and need the list parser with the
            // element class.
            request.setParser(BaseResponseListParser(RoiPointNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置点参数
         */
        fun setRoiPoint(roiList: List<RoiPointNet>): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/point"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            // The full point list goes out as one JSON array in a POST. The caller must send every
            // point it wants to keep, not just the changed ones.
            request.addParamsJson(Gson().toJson(roiList))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取矩形参数
         */
        fun getRoiRect(): Observable<BaseResponse<List<RoiRectNet>>> {
            val url = Host.BaseUrl + "/thermal/temp/rectangle"
            val request = RxRequest<BaseResponse<List<RoiRectNet>>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            // Rectangles also come back as a list, parsed with BaseResponseListParser.
            request.setParser(BaseResponseListParser(RoiRectNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置矩形参数
         */
        fun setRoiRect(roiList: List<RoiRectNet>): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/rectangle"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            // As with the other list setters, the array is sent whole, in the caller's order.
            request.addParamsJson(Gson().toJson(roiList))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取环境参数
         */
        fun getEnvParams(): Observable<BaseResponse<EnvParams>> {
            val url = Host.BaseUrl + "/thermal/env/attribute"
            val request = RxRequest<BaseResponse<EnvParams>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(EnvParams::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置环境参数
         */
        fun setEnvParams(params: EnvParams): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/env/attribute"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // This setter sends both the default=false parameter and a JSON body. setEnvTempParams
            // and setPaletteConfig follow the same pattern, while the other setters send only the
            // body.
            request.addParam("default", "false")
            request.addParamsJson(Gson().toJson(params))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取目标温度参数
         */
        fun getEnvTempParams(): Observable<BaseResponse<EnvTempParams>> {
            val url = Host.BaseUrl + "/thermal/env/target"
            val request = RxRequest<BaseResponse<EnvTempParams>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(EnvTempParams::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置目标温度参数
         */
        fun setEnvTempParams(params: EnvTempParams): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/env/target"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The same flag-plus-body combination as setEnvParams, applied to the
            // target-temperature endpoint.
            request.addParam("default", "false")
            request.addParamsJson(Gson().toJson(params))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取调色板参数
         */
        fun getPaletteConfig(): Observable<BaseResponse<PaletteNet>> {
            // The path spelling "pallete" is part of the endpoint URL and must match exactly, so
            // do not correct it in isolation.
            val url = Host.BaseUrl + "/camera/videoin/thermal/pallete"
            val request = RxRequest<BaseResponse<PaletteNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(PaletteNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置调色板参数
         */
        fun setPaletteConfig(params: PaletteNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/camera/videoin/thermal/pallete"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The palette setter also pairs the default=false parameter with the JSON body.
            request.addParam("default", "false")
            request.addParamsJson(Gson().toJson(params))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取图像模式
         */
        fun getImageMode(): Observable<BaseResponse<ImageModeNet>> {
            val url = Host.BaseUrl + "/camera/videoin/mode"
            val request = RxRequest<BaseResponse<ImageModeNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(ImageModeNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置图像模式
         */
        fun setImageMode(mode: Int): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/camera/videoin/mode"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The mode is sent as a request parameter made with toString, not as a JSON body. For
            // example, setImageMode(2) adds mode=2 to the PUT, and the ImageModeNet bean is not
            // used for the write.
            request.addParam("mode", mode.toString())
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 执行热像校正
         */
        fun exeCorrection(): Observable<NormalResponse> {
            // The correction is triggered by a bare PUT with no payload. Success or failure
            // arrives only through the NormalResponse.
            val url = Host.BaseUrl + "/camera/videoin/thermal/correction"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取融合比例参数
         */
        fun getFuseRatio(): Observable<BaseResponse<FuseRatioNet>> {
            val url = Host.BaseUrl + "/camera/videoin/fusion/ratio"
            val request = RxRequest<BaseResponse<FuseRatioNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(FuseRatioNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置融合比例参数
         */
        fun setFuseRatio(config: FuseRatioNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/camera/videoin/fusion/ratio"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The fusion-ratio setter sends only the JSON body, with no default parameter.
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取画中画位置参数
         */
        fun getPIPPosition(): Observable<BaseResponse<PIPPositionNet>> {
            val url = Host.BaseUrl + "/camera/videoin/pip/position"
            val request = RxRequest<BaseResponse<PIPPositionNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(PIPPositionNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置画中画位置参数
         */
        fun setPIPPosition(config: PIPPositionNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/camera/videoin/pip/position"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The picture-in-picture position is sent whole as JSON via PUT.
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取融合配准参数
         */
        fun getFuseConfig(): Observable<BaseResponse<FuseConfigNet>> {
            val url = Host.BaseUrl + "/camera/videoin/registration"
            val request = RxRequest<BaseResponse<FuseConfigNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(FuseConfigNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置融合配准参数
         */
        fun setFuseConfig(config: FuseConfigNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/camera/videoin/registration"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The registration setter serialises the full FuseConfigNet, so any field left unset
            // on the object is sent with its current value.
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 手动拍照
         */
        fun takePhoto(): Observable<BaseResponse<PhotoNet>> {
            val url = Host.BaseUrl + "/storage/snap/manual"
            val request = RxRequest<BaseResponse<PhotoNet>>()
            request.setUrl(url)
            // The snapshot is a PUT that still returns a typed body, so it uses BaseResponseParser
            // with PhotoNet instead of NormalParser.
            request.setMethod(RxRequest.PUT)
            request.setParser(BaseResponseParser(PhotoNet::class.java))
            // Unlike most methods here, no subscribeOn or observeOn is applied. The threads used
            // are left to exec or to the caller, who must switch to the main thread before
            // touching views.
            return RxHttpManager.getHttpEngine().exec(request)
        }

        /**
         * 获取热点参数
         */
        fun getWifiConfig(): Observable<BaseResponse<WifiConfigNet>> {
            val url = Host.BaseUrl + "/netapp/wifi/hotspot"
            val request = RxRequest<BaseResponse<WifiConfigNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.addParam("default", "false")
            request.setParser(BaseResponseParser(WifiConfigNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置热点参数
         */
        fun setWifiConfig(config: WifiConfigNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/netapp/wifi/hotspot"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            // The hotspot settings go out as a JSON body in a PUT.
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取系统语言
         */
        fun getLanguage(): Observable<BaseResponse<LanguageNet>> {
            val url = Host.BaseUrl + "/system/product/language"
            val request = RxRequest<BaseResponse<LanguageNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // The language getter sends no default parameter, matching the other system/product
            // and system/local getters.
            request.setParser(BaseResponseParser(LanguageNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置系统语言
         */
        fun setLanguage(config: LanguageNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/system/product/language"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.PUT)
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取电池信息
         */
        fun getBatteryState(): Observable<BaseResponse<BatteryStateNet>> {
            val url = Host.BaseUrl + "/system/local/battery"
            val request = RxRequest<BaseResponse<BatteryStateNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // The battery state is read without parameters and parsed into a single
            // BatteryStateNet.
            request.setParser(BaseResponseParser(BatteryStateNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取设备信息
         */
        fun getDeviceInfo(): Observable<BaseResponse<DeviceInfoNet>> {
            val url = Host.BaseUrl + "/system/product/info"
            val request = RxRequest<BaseResponse<DeviceInfoNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // This is the same endpoint and parser that testDeviceNet uses, but with the engine's
            // normal timeout.
            request.setParser(BaseResponseParser(DeviceInfoNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取温度报警配置
         */
        fun getAlarmConfig(): Observable<BaseResponse<AlarmConfigNet>> {
            val url = Host.BaseUrl + "/thermal/temp/alarm/snap"
            val request = RxRequest<BaseResponse<AlarmConfigNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // The alarm getter omits the default parameter, although its setter below uses POST
            // like the other thermal/temp setters.
            request.setParser(BaseResponseParser(AlarmConfigNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 设置温度报警配置
         */
        fun setAlarmConfig(config: AlarmConfigNet): Observable<NormalResponse> {
            val url = Host.BaseUrl + "/thermal/temp/alarm/snap"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            request.addParamsJson(Gson().toJson(config))
            request.setParser(NormalParser())
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 获取云端升级包信息
         */
        fun getUpdateInfo(model:String?, pn: String?, sn:String?,version:String?,guard: String?)
        : Observable<UpdateInfo> {
            // The update query goes to Constants.tempHost, not to the device. The path has no
            // leading slash, so tempHost must end with '/' or the host and path run together.
            val url = Constants.tempHost + "device/ota/updateInfo"
            val request = RxRequest<UpdateInfo>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // The nullable arguments are passed straight to addParam, while suit is always the
            // fixed value IX.
            request.addParam("model", model)
            request.addParam("pn", pn)
            request.addParam("sn", sn)
            request.addParam("suit", "IX")
            request.addParam("version", version)
            request.addParam("guard", guard)
            // This call sets an explicit timeout of 15. download and upload use 40, testDeviceNet
            // uses 1, and every other method keeps the engine's setting.
            request.setTimeout(15)
            // BaseParser is used instead of BaseResponseParser because this response is parsed
            // directly into UpdateInfo, without the BaseResponse envelope used by the device
            // endpoints.
            request.setParser(BaseParser(UpdateInfo::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 云端升级包下载
         */
        fun download(pn: String?, sn: String?,fileName: String?,
                     size: Long?,otaVersion: String?, guard: String?)
        : Observable<StreamData> {
            // The download also targets Constants.tempHost with a relative path, so the same
            // trailing-slash requirement applies.
            val url = Constants.tempHost + "device/ota/download"
            val request = RxRequest<StreamData>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            val map = HashMap<String, String>()
            // The range always covers the whole file from byte 0. For example, size 1048576 gives
            // length, startByte and endByte of "1048576", "0" and "1048576". A null size turns
            // into the text null, because Kotlin's toString on a null Long gives that string.
            map["length"] = size.toString()
            map["startByte"] = "0"
            map["endByte"] = size.toString()
            // The string fields fall back to an empty string when null, so the map never holds a
            // null value.
            map["fileName"] = fileName?:""
            map["otaVersion"] = otaVersion?:""
            map["pn"] = pn?:""
            map["sn"] = sn?:""
            map["guard"] = guard?:""
            // The map becomes a flat JSON object whose values are all strings, such as
            // "length":"1048576". HashMap does not keep insertion order, so key order in the body
            // is not fixed.
            request.addParamsJson(Gson().toJson(map))
            // StreamParser yields StreamData rather than a parsed bean, so the caller gets the raw
            // package content to save.
            request.setParser(StreamParser())
            request.setTimeout(40)
            // No schedulers are applied to this Observable either, so the caller chooses the
            // threads for the long stream.
            return RxHttpManager.getHttpEngine().exec(request)
        }

        /**
         * 升级包上传
         */
        fun upload(data: ByteArray?, reset: Boolean,
                   filename: String?, fileNumber: Int?,
                   totalNumber: Int?, md5: String?)
        : Observable<NormalResponse> {
            // The upload options ride in the query string, built by string templates, and the
            // values are inserted as they are. For example, reset=true, filename a.zip, fileNumber
            // 1, totalNumber 3 and md5 abc give
            // ?reset=true&filename=a.zip&fileNumber=1&totalNumber=3&md5=abc, and a null argument
            // appears as the text null.
            val url =  "${Host.BaseUrl}/system/upgrade/package?reset=${reset}" +
                    "&filename=${filename}&fileNumber=${fileNumber}" +
                    "&totalNumber=${totalNumber}" +
                    "&md5=${md5}"
            val request = RxRequest<NormalResponse>()
            request.setUrl(url)
            request.setMethod(RxRequest.POST)
            // The bytes go in a part named zipFile, using the given filename and the content type
            // "application/form-data". The device endpoint reads the package from that part name.
            request.addBytes("zipFile",filename,data,"application/form-data")
            request.setParser(NormalParser())
            // The timeout is raised to 40 to match download, since the body carries package bytes.
            request.setTimeout(40)
            // As with takePhoto and download, the Observable is returned without scheduler
            // changes.
            return RxHttpManager.getHttpEngine().exec(request)
        }

        /**
         * 获取升级状态
         */
        fun upgradeStatus(): Observable<BaseResponse<UpgradeStatusNet>> {
            val url = Host.BaseUrl + "/system/upgrade/status"
            val request = RxRequest<BaseResponse<UpgradeStatusNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            // upgradeStatus only reads the status and takes no arguments, so callers that track an
            // upgrade call it repeatedly after upload.
            request.setParser(BaseResponseParser(UpgradeStatusNet::class.java))
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 探测设备
         */
        fun testDeviceNet(): Observable<BaseResponse<DeviceInfoNet>> {
            // This call hits the same device-info endpoint as getDeviceInfo and is used as a
            // reachability probe for whatever Host.BaseUrl currently points at.
            val url = Host.BaseUrl + "/system/product/info"
            val request = RxRequest<BaseResponse<DeviceInfoNet>>()
            request.setUrl(url)
            request.setMethod(RxRequest.GET)
            request.setParser(BaseResponseParser(DeviceInfoNet::class.java))
            // With a timeout of 1, the probe errors quickly when nothing answers at the address. A
            // normal device reply still parses into DeviceInfoNet.
            request.setTimeout(1)//超时设为1
            return RxHttpManager.getHttpEngine().exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * 模拟接口，延迟2秒返回成功结果
         */
        fun testApi(): Observable<NormalResponse>{
            // No request is made here. The response is built locally, with Code set to 200.
            val response = NormalResponse()
            response.Code = 200
            // Observable.just emits the prepared response. delay holds it for 2 seconds on
            // RxJava's default computation scheduler, and observeOn then delivers it on the main
            // thread like a real call.
            return Observable.just(response)
                .delay(2,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
