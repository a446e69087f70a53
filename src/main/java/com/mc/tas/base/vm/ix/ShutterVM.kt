/*
 * Requests a shutter correction through Api.exeCorrection and shows a loading state and a toast.
 * Loading ends on either outcome, and a failure toast appears when Code is not 200 or the call
 * errors.
 */
package com.mc.tas.base.vm.ix

import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.net.api.Api

class ShutterVM : IXBaseVM() {


    fun shutter() {

        loadingState(true)

        ToastUtils.showShort(getString(R.string.shutter_correction))

        api(Api.exeCorrection().subscribe({ response ->

            loadingState(false)
            if(response.Code != 200) {
                ToastUtils.showShort(getString(R.string.shutter_correction_failed))
            }

        }) { e ->
            loadingState(false)

            ToastUtils.showShort(getString(R.string.shutter_correction_failed))

        })
    }
}
