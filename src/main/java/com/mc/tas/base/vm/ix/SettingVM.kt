/*
 * Keeps a process-wide table of RxJava disposables keyed by fragment class name. api adds to a
 * fragment's entry, and onDestroy disposes and removes that entry, so every instance of one
 * fragment class shares a single entry.
 */
package com.mc.tas.base.vm.ix

import android.text.TextUtils
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SettingVM {
    companion object {
        /**
         * One entry per fragment class name; a later api call for the same class is combined with
         * the stored entry.
         */
        private val disposableMap = HashMap<String, Disposable>()


        fun api(key: Fragment, disposable: Disposable?) {
            if (TextUtils.isEmpty(key.javaClass.name)) return

            if (disposable == null) return

            val previous = disposableMap[key.javaClass.name]
            // A live earlier entry is combined with the new one, so d1 then d2 stores
            // CompositeDisposable(d1, d2); if d1 is already disposed, d2 replaces it.
            disposableMap[key.javaClass.name] =
                if (previous == null || previous.isDisposed) disposable else CompositeDisposable(previous, disposable)
        }

        fun onDestroy(key: Fragment) {
            val iterator = disposableMap.iterator()
            while(iterator.hasNext()) {
                val next = iterator.next()
                if (next.key == key.javaClass.name) {
                    if (!next.value.isDisposed) {
                        next.value.dispose()
                    }
                    iterator.remove()
                }
            }
        }
    }


}
