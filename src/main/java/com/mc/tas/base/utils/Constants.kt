/*
 * Holds app-wide settings in one companion object: storage folder names, preference keys, server
 * and camera endpoints, UI flags and the supported-language tables. Host values are read from JVM
 * system properties once, at class initialisation. URLs such as BASE_URL, upgradeUrl and
 * IX_BASE_URL are joined from those hosts at the same moment, so a later property change reaches
 * only the getter-backed values (tempHost and the agreement pages). Many entries are vars that
 * other code may overwrite at run time, so readers see whatever value was last assigned.
 */
package com.mc.tas.base.utils

import android.graphics.Bitmap
import android.view.View
import com.mc.tas.base.enums.ReleaseType
import java.text.SimpleDateFormat
import java.util.Locale

class Constants {
    companion object {
        @JvmStatic
        val app_language_pref_key = "app_language_pref_key"
        /**
         * Every fixed address below is read from a JVM system property (runs and tests point them
         * at 127.0.0.1); the written address is the default.
         */
        @JvmStatic
        val WEB_HOST: String = System.getProperty("web.host", "192.168.1.1")
        @JvmStatic
        val BASE_URL = "http://" + WEB_HOST + "/"
        @JvmStatic
        val TEMP_PATH = "temp"
        @JvmStatic
        val DIR_PATH = "iUVC"
        @JvmStatic
        val FIRMWARE_PATH = "Firmware"
        @JvmStatic
        val PDF_PATH = "pdf"
        @JvmStatic
        val IRG_PATH = "IRG"
        @JvmStatic
        val DAT_PATH = "DAT"
        @JvmStatic
        val SP_NAME = "Setting"
        @JvmStatic
        var supportNetWeather = false
        /**
         * As a const val, this string is inlined at compile time into every caller.
         */
        const val BROADCAST_CONTENT = "INFIRAY_DISCOVERY"
        @JvmStatic
        var releaseType: ReleaseType = ReleaseType.NEUTRAL

        @JvmStatic
        fun getProNumber(): String {
            if (APPUtil.isBuildDebug())
                return "IRPT_TAS_AD_N"
            else {
                return "IRPT_TAS_AD_N"
            }
        }
        @JvmStatic
        val tempHost: String get() {
            return System.getProperty("cloud.url", "https://" + getTempIP() + "/")
        }

        @JvmStatic
        fun getTempIP(): String {
            return if (APPUtil.isBuildDebug())
                "temp.device-vendor.example"
            else
                "temp.device-vendor.example"
        }

        @JvmStatic
        var cacheBitmap: Bitmap? = null
        @JvmStatic
        val STD_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        @JvmStatic
        val APP_UPGRADE_HOST: String = System.getProperty("share.url", "http://203.0.113.10:7999")
        /**
         * Both upgrade URLs are joined once from APP_UPGRADE_HOST, whose default has no trailing
         * slash, so each path here must begin with "/".
         */
        @JvmStatic
        var upgradeUrl = APP_UPGRADE_HOST + "/api/api/app/upgradeAndFileInfo"
        @JvmStatic
        var downloadBreakPointUrl = APP_UPGRADE_HOST + "/api/api/app/download/breakPoint"

        @JvmStatic
        val AGREEMENT_HOST: String = System.getProperty("agreement.url", "https://www.agreements.example")
        @JvmStatic
        var indexAgreement = "file:///android_asset/indexAgreement.html"
        @JvmStatic
        var indexAgreement_e = "file:///android_asset/indexAgreement_e.html"
        /**
         * The getter recomputes on each access, but AGREEMENT_HOST is fixed at init, so the result
         * stays the same during a run; the _e variants differ only by file name.
         */
        @JvmStatic
        val serviceAgreement: String get() {
            return "$AGREEMENT_HOST/serviceAgreement.html"
        }
        @JvmStatic
        val privacyAgreement: String get() {
            return "$AGREEMENT_HOST/privacyAgreement.html"
        }
        @JvmStatic
        val serviceAgreement_e: String get() {
            return "$AGREEMENT_HOST/serviceAgreement_e.html"
        }
        @JvmStatic
        val privacyAgreement_e: String get() {
            return "$AGREEMENT_HOST/privacyAgreement_e.html"
        }

        @JvmStatic
        val CAMERA_HOST: String = System.getProperty("camera.host", "192.168.40.1")
        @JvmStatic
        var IX_BASE_IP = CAMERA_HOST + ":" + System.getProperty("camera.port", "63206")
        @JvmStatic
        var IX_BASE_URL = "http://" + IX_BASE_IP + "/v1"

        @JvmStatic
        var IX_WEBSOCKET_URL =  "ws://" + IX_BASE_IP + "/v1/thermal/temp/template/data"

        @JvmStatic
        var supportROITemplateCount = 0

        @JvmStatic
        var maxROICount = -1

        @JvmStatic
        var allowShareWithoutInternet = true

        @JvmStatic
        var checkNetworkPage = "file:///android_asset/checkNetwork/index.html"
        /**
         * These are patterns for String.format, e.g. "%s.jpg" with "photo1" yields "photo1.jpg".
         */
        @JvmStatic
        val FILE_SAVE_NAME_IMAGE = "%s.jpg"
        @JvmStatic
        val FILE_SAVE_NAME_VIDEO = "%s.mp4"

        @JvmStatic
        var UPLOAD_LOCAL_LOG = false

        /**
         * Order matters: entry i here pairs with entry i of sublanguageList (13 entries each, e.g.
         * index 5 is hu_HU and "Magyar"), so add or remove a language in both lists at the same
         * position.
         */
        @JvmStatic
        val languageList = ArrayList<Locale>().apply {
            add(Locale.US)
            add(Locale.SIMPLIFIED_CHINESE)
            add(Locale.TAIWAN)
            add(Locale.FRANCE)
            add(Locale.GERMANY)
            //匈牙利语    Magyar
            add(Locale("hu", "HU"))
            //意大利 Italiano
            add(Locale.ITALY)
            //日语   Japan
            add(Locale.JAPAN)
            //韩语   HanGuo
            add(Locale.KOREA)
            //波兰语 Poland
            add(Locale("pl", "PL"))
            //葡萄牙语 Portugal
            add(Locale("pt", "BR"))
            //西班牙语 XiBanYa
            add(Locale("es", "ES"))
            //土耳其 TuErQi
            add(Locale("tr", "TR"))
        }

        @JvmStatic
        val sublanguageList = ArrayList<String>().apply {
            add("English")
            add("简体中文")
            add("繁體中文")
            add("Français")
            add("Deutsch")
            add("Magyar")
            add("Italiano")
            add("日本語")
            add("한국어")
            add("Polski")
            add("Português-Brasileiro")
            add("Español")
            add("Türkçe")
        }

        /**
         * Bitwise OR of View system UI flags: layout stays stable as if the navigation bar were
         * hidden, the status and navigation bars are hidden, and IMMERSIVE_STICKY lets a swipe
         * show the bars briefly before they hide again.
         */
        @JvmStatic
        val FULL_SCREEN_FLAG: Int =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

       @JvmStatic
       var SEARCH_TIMEOUT = 15000

        @JvmStatic
        var  BORDER_NEW = 8191.0F
    }

}
