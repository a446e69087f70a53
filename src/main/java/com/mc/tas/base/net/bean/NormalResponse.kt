package com.mc.tas.base.net.bean

/**
 * The camera's reply envelope without a payload, e.g. {"Code":200}; Code 200 means success.
 */
data class NormalResponse(
    var Code: Int = 0,
)
