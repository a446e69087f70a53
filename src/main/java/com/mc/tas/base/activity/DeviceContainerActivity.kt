/*
 * Shows the screen for the Device passed in the "device" extra. If the device is not an IX2 model,
 * it forwards to DeviceActivity and closes. Otherwise it hosts a DIX2Fragment in root_container
 * and hands the same device to it through the fragment's arguments. When the fragment manager
 * already holds a fragment with that tag, the activity reuses it instead of adding a second one.
 * The layout must be inflated before the fragment is placed in root_container. The activity also
 * closes when an EventEntity with key "finish" arrives on RxBus.
 */
package com.mc.tas.base.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.Device
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.databinding.ActivityDeviceContainerBinding
import com.mc.tas.base.fragments.ix.DIX2Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceContainerActivity : BaseActivity() {
    private var binding: ActivityDeviceContainerBinding? = null
    private var rootFragment: Fragment? = null
    private var device: Device? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityDeviceContainerBinding>(this, R.layout.activity_device_container)
        viewInit()
        eventInit()
    }

    /**
     * 视图初始化
     */
    private fun viewInit() {
        val intent: Intent = intent
        val serializ = intent.getSerializableExtra("device")
        if (serializ is Device) {
            device = serializ
        }
        dispatchPage()
    }

    /**
     * 页面分发
     */
    private fun dispatchPage() {
        // The prefix check ignores case, and a null device or name counts as not IX2.
        val isIX = device?.name?.startsWith("IX2", true) ?: false
        // For example, name "X5" with model "2" or an empty model redirects, while name "IX2-A",
        // or "X5" with model "1", stays here. A null device skips this branch and is closed later
        // in replaceRoot.
        if (!isIX && device != null && (TextUtils.isEmpty(device!!.model) || device!!.model != "1")) {//非IX2设备跳转到DeviceActivity
            val intent = Intent(this, DeviceActivity::class.java).apply {
                putExtra("device", device)
            }
            startActivity(intent)
            finish()
            return
        }
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // adding a new one would stack two copies.
        if (supportFragmentManager.findFragmentByTag("DIX2Fragment") == null) {
            rootFragment = DIX2Fragment()
            replaceRoot(false)
        } else {
            rootFragment = supportFragmentManager.findFragmentByTag("DIX2Fragment") as DIX2Fragment
            replaceRoot(true)
        }
    }

    /**
     * 事件初始化
     */
    private fun eventInit() {
        // The events are delivered on the main thread. Only the key "finish" is acted on, and
        // every other key is ignored.
        observeEvent(RxBus.getDefault().toObservable(EventEntity::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.key) {
                    "finish" -> {
                        finish()
                    }
                }
            })
    }

    private fun replaceRoot(cacheFragment: Boolean) {
        // With no device there is nothing to hand to the fragment, so the activity closes instead.
        if (rootFragment != null && device != null) {
            val b = Bundle().apply {
                putSerializable("device", device)
            }
            rootFragment?.arguments = b
            if (cacheFragment) {
                supportFragmentManager.beginTransaction().show(rootFragment!!).commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, rootFragment as Fragment, "DIX2Fragment")
                    .show(rootFragment!!)
                    .commit()
            }
            return
        }
        finish()
    }

}
