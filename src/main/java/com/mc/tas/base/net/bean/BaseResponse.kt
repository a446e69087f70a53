package com.mc.tas.base.net.bean

/**
 * The camera's reply envelope, e.g. {"Code":200,"Data":{...}}; Code 200 means success. Data is
 * null when the reply carries none, although its type is T: callers check it or assert it. T is
 * covariant, so a BaseResponse<DeviceInfoNet> also serves where BaseResponse<DeviceInfoNet?> is
 * expected. Both are plain fields, as Java callers read them (HomeActivity).
 */
data class BaseResponse<out T>(
    @JvmField val Code: Int,
    @JvmField val Data: T,
)
