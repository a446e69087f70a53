package com.mc.tas.base

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.ir.component.ui.UIInitialize
import com.ir.networklib.NetworkManager
import com.ir.sdk.network.NetWorkInitialize
import com.ir.sdk.network.config.INetConfig
import com.ir.sdk.network.toolbox.ICommonHeader
import com.mc.tas.base.utils.log.ILogan
import okhttp3.Interceptor

/**
 * The app's Application. The SDK set-up waits for the agreement: SplashActivity calls init() once
 * it is accepted, and a start with "agree" already stored runs it here.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        if (SPUtils.getInstance().getBoolean("agree", false)) {
            init()
        }
    }

    /**
     * HTTP engine (no common headers, the default timeouts), log files, UI components and the
     * network-state manager.
     */
    fun init() {
        NetWorkInitialize.initialize(this, object : INetConfig {
            override fun header(): ICommonHeader = ICommonHeader { emptyMap() }
            override fun connectTimeout(): Int? = null
            override fun writeTimeout(): Int? = null
            override fun readTimeout(): Int? = null
            override fun interceptors(): List<Interceptor> = emptyList()
        })
        ILogan.appInit()
        UIInitialize.initialize(this)
        NetworkManager.getInstance().init(this)
    }
}
