/*
 * Hosts IXSettingFragment in root_container and closes itself when an EventEntity with key
 * "finish" arrives on RxBus. The subscription goes through observeEvent, so BaseActivity disposes
 * it when the activity is destroyed. pushFragment lets callers stack further screens on top of the
 * settings fragment.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.ActivityFragmentContainerBinding
import com.mc.tas.base.fragments.ix.IXSettingFragment
import com.mc.tas.base.video.JZBaseVideoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DIXSettingActivity : BaseActivity() {

    private var binding: ActivityFragmentContainerBinding? = null
    private var setFragment: IXSettingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        viewInit()
        eventInit()
        LogUtils.i("error_counter=" + JZBaseVideoView.error_counter)
    }

    private fun viewInit() {
        setFragment = IXSettingFragment()
        replaceRoot()
    }

    private fun eventInit() {
        // Events are delivered on the main thread, so finish() runs there; keys other than
        // "finish" are ignored.
        observeEvent(
            RxBus.getDefault().toObservable(EventEntity::class.java)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: EventEntity ->
                    when (t.key) {
                        "finish" -> finish()
                        else -> {}
                    }
                }
        )
    }

    private fun replaceRoot() {
        if (setFragment == null) finish()
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, setFragment!!)
            .commit()
    }

    fun pushFragment(fragment: Fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit; add keeps the current
        // fragment beneath, and addToBackStack lets Back remove the pushed one with the reverse
        // slide.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_right_in,
                R.anim.anim_left_out,
                R.anim.anim_left_in,
                R.anim.anim_right_out
            )
            .add(R.id.root_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
