/*
 * Keeps the current device and SSID in process-wide companion fields, and destroy resets both to
 * their empty defaults.
 */
package com.mc.tas.base.provider

import com.mc.tas.base.bean.Device

/**
 * @Description:    使用组件化都可直接依赖的类--如果有需要共享的变量
 */
class DeviceParams {
    companion object {
        //共享的设备信息
        var device: Device? = null
        //共享的ssid
        var ssid: String = ""

        //清除
        fun destroy() {
            device = null
            ssid = ""
        }
    }
}
