/*
 * Describes a firmware file stored on the device: its identifying strings, creation time,
 * checksum, size, local path and an ignore flag. It implements Serializable, and every field has a
 * default, so it can be built empty.
 */
package com.mc.tas.base.net.bean

import java.io.Serializable

data class LocalFirmwareInfo(
    var suit: String? = null,
    var model: String? = null,
    var pn: String? = null,
    var otaVersion: String? = null,
    var createTime: Long? = null,
    var md5: String? = null,
    var fileSize: Long? = null,
    var localPath: String = "",// 本地路径
    var ignore: Boolean = false// 是否忽略
): Serializable {
    /**
     * Matches the generated format, except that localPath is wrapped in quotes.
     */
    override fun toString(): String {
        return "LocalFirmwareInfo(suit=$suit, model=$model, pn=$pn, otaVersion=$otaVersion, createTime=$createTime, md5=$md5, fileSize=$fileSize, localPath='$localPath', ignore=$ignore)"
    }
}
