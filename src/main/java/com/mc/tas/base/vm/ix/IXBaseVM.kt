/*
 * Coordinates a set of screen modules that share one fragment and one view binding through a
 * single static list. onInit stores the list, hands each module the fragment and binding, calls
 * its onCreate, then asks the CapsVM in the list to request capabilities. The Cap later passed to
 * onCapsReceive is copied into every module before its hook runs. Lifecycle calls are forwarded in
 * list order, modules find each other through getVM, and each module collects its Rx subscriptions
 * through api so onDestroy can dispose them.
 */
package com.mc.tas.base.vm.ix

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.mc.tas.base.databinding.FragmentDeviceIxBinding
import com.mc.tas.base.net.bean.Cap
import io.reactivex.disposables.Disposable

open class IXBaseVM {

    companion object {
        var list: ArrayList<IXBaseVM>? = null

        /**
         * With a null binding the modules get neither fragment nor binding and onCreate is
         * skipped, but the list is still stored and the caps request still fires.
         */
        fun onInit(fragment: Fragment, list: ArrayList<IXBaseVM>, binding: FragmentDeviceIxBinding?) {
            this.list = list
            if (binding != null) {
                for (vm in list) {
                    vm.fragment = fragment
                    vm.binding = binding
                    vm.onCreate()
                }
            }
            val capsVM = getVM(CapsVM::class.java)
            capsVM?.apiCaps()
        }

        fun onCapsReceive(caps: Cap) {
            list?.let {
                for (vm in it) {
                    vm.cap = caps
                    vm.onCapsReceive()
                }
            }
        }

        fun onResume() {
            list?.let {
                for (vm in it) {
                    vm.onResume()
                }
            }
        }

        fun onStop() {
            list?.let {
                for (vm in it) {
                    vm.onStop()
                }
            }
        }

        fun onDestroy() {
            list?.let {
                for (vm in it) {
                    vm.onDestroy()
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : IXBaseVM> getVM(clazz: Class<T>): T? {
            list?.let {
                for (vm in it) {
                    if (vm.javaClass == clazz){
                        return vm as T
                    }
                }
            }
            return null
        }
    }

    @JvmField var fragment: Fragment? = null
    @JvmField var cap: Cap? = null
    @JvmField var binding: FragmentDeviceIxBinding? = null
    fun getFragment(): Fragment? = fragment
    fun getCap(): Cap? = cap
    fun getBinding(): FragmentDeviceIxBinding? = binding
    private val disposableList = ArrayList<Disposable>()
    fun api(disposable: Disposable?) {
        if (disposable != null) disposableList.add(disposable)
    }

    fun loadingState(b: Boolean) {
        val bar: ProgressBar? = binding?.progress
        bar?.visibility = if (b) View.VISIBLE else View.GONE
    }

    open fun onCreate() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {
        for (d in disposableList) {
            if (!d.isDisposed) d.dispose()
        }
        disposableList.clear()
        fragment = null
    }

    fun getString(id: Int): String {
        return try {
            fragment?.getString(id) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    open fun onCapsReceive() {}
}
