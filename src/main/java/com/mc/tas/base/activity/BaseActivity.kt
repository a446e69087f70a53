/*
 * Gives the app's activities a common base: it wraps the context with LanguageUtils so the chosen
 * locale applies, collects Rx subscriptions through observeEvent and disposes them in onDestroy,
 * and offers helpers that start an activity with an optional bundle or open ContainerActivity with
 * a fragment name.
 */
package com.mc.tas.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.mc.tas.base.bean.UpgradeBean
import com.mc.tas.base.utils.Constants
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable

abstract class BaseActivity : RxAppCompatActivity() {

    /**
     * Subscriptions registered by subclasses; onDestroy disposes any that are still active.
     */
    private val mEventList: MutableList<Disposable> = ArrayList()

    override fun onResume() {
        super.onResume()
    }

    fun observeEvent(disposable: Disposable?) {
        if (disposable == null) {
            return
        }
        mEventList.add(disposable)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            LanguageUtils.attachBaseContext(newBase)
        )
    }

    open val tag: String
        get() = javaClass.simpleName + "===>"

    open fun initView() {}
    open fun startActivity(clz: Class<*>?) {
        startActivity(Intent(this, clz))
    }

    open fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, clz)
        // putExtras copies the bundle's keys into the intent's top level, whereas
        // startContainerActivity nests the whole bundle under "bundle".
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    open fun startContainerActivity(canonicalName: String?) {
        startContainerActivity(canonicalName, null)
    }

    open fun startContainerActivity(canonicalName: String?, bundle: Bundle?) {
        val intent = Intent(this, ContainerActivity::class.java)
        // ContainerActivity receives the fragment's canonical name under "fragment".
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (it in mEventList) {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun getLanguageStr(dataList: List<UpgradeBean.listContext>?): String? {
        // The saved languagePos indexes Constants.languageList; with tag "zh-CN" the prefix is
        // "zh", so any key containing "zh" matches.
        val position = SPUtils.getInstance().getInt("languagePos", 0)
        val languageTag = Constants.languageList.getOrNull(position)?.toLanguageTag()
        val index = languageTag?.indexOf("-")
        val substring = languageTag?.substring(0, index!!)
        var updateContent: String? = null
        // Entries are scanned in order and each match overwrites the result, so the last matching
        // entry wins whether it matched by prefix or by exact tag; with no match the result is
        // null.
        dataList?.forEach {
            if (it.languageKey?.contains(substring!!) == true) {
                updateContent = it.multiLanguageupdateContent
            }
            if (it.languageKey?.let { key ->
                    key.equals(
                        languageTag
                    )
                } == true) {
                updateContent = it.multiLanguageupdateContent
            }
        }
        return updateContent
    }

}
