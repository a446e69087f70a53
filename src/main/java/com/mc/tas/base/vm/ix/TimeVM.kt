/*
 * Sends Api.setTime once on creation and ignores both the response and any error.
 */
package com.mc.tas.base.vm.ix

import com.mc.tas.base.net.api.Api

class TimeVM : IXBaseVM() {
    override fun onCreate() {
        apiTime() //设置设备时间
    }

    private fun apiTime() {
        api(Api.setTime().subscribe({ response ->

        }) { e ->
        })
    }
}
