/*
 * Wraps a coded response whose optional data carries a token and its expiry time.
 */
package com.mc.tas.base.net.bean

data class DeviceToken (
    var code: Int,
    var msg: String?,
    var data: Token?
) {
    inner class Token(
        var expireTime: Long,
        var token: String
    )
}
