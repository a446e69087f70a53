/*
 * Serializable alarm settings; enable off, count and interval default 5.
 */
package com.mc.tas.base.net.bean

import java.io.Serializable

data class AlarmConfigNet(
    var enable: Boolean = false,
    var count: Int = 5,
    var interval: Int = 5,
) : Serializable
