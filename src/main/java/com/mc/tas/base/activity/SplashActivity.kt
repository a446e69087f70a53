/*
 * Shows a full-screen splash and then opens HomeActivity, asking for agreement first if the
 * "agree" preference is not set. The flow starts each time the window gains focus: with agreement
 * stored it goes straight to goToMain, otherwise it shows PopWindowAgreement over a dimmed window.
 * The dismiss listener then either initializes the application and goes home or finishes the
 * activity.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.PopupWindow
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mc.tas.base.BaseApplication
import com.mc.tas.base.R
import com.mc.tas.base.dialog.PopWindowAgreement
import com.mc.tas.base.utils.log.L

class SplashActivity : BaseActivity() {

    /**
     * The outcome is read back from the "agree" preference, so whatever the popup stores decides
     * it; BaseApplication.init is called only on this path.
     */
    private var onAgreeDismissListener: PopupWindow.OnDismissListener = PopupWindow.OnDismissListener {
        setBackgroundAlpha(1f)
        val agree = SPUtils.getInstance().getBoolean("agree", false)
        if (agree) {
            initApp()
            goToMain()
        } else {
            exitApp()
        }
    }

    private var popWindowAgreement: PopWindowAgreement? = null

    /**
     * Focus can return more than once, for example when the popup closes and init runs again, so
     * this flag stops a second delayed navigation from being queued.
     */
    private var goingHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.toggleFullScreen(this)//全屏幕
        setContentView(R.layout.activity_splash)
    }

    private fun init() {
        val agree = SPUtils.getInstance().getBoolean("agree", false)
        if (!agree) {
            // Skips creating another popup when focus comes back while one is already open.
            if (popWindowAgreement?.isShowing == true) return
            popWindowAgreement = PopWindowAgreement(this, onAgreeDismissListener)
            popWindowAgreement?.showAsDropDown(window.decorView)
            setBackgroundAlpha(0.5f)

        } else {
            goToMain()
        }
    }

    private fun initApp() {
        (application as BaseApplication).init()
    }

    private fun goToMain() {
        if (goingHome) return
        goingHome = true
        // The jump to HomeActivity waits 2000 ms on the main looper, keeping the splash visible
        // for that time, and finishing afterwards drops the splash from the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            L.d("${SplashActivity::class.java.simpleName} go home ${HomeActivity::class.java.simpleName}")
            HomeActivity.goHome(this@SplashActivity)
            finish()
        }, 2000)
    }

    private fun exitApp() {
        L.d("${SplashActivity::class.java.simpleName} exit app")
        finish()
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        // 0.5 dims the window behind the popup and 1 restores it.
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            init()
        }
    }
}
