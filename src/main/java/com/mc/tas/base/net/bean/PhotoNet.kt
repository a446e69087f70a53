/*
 * Holds two nullable file strings, DCFile and IRFile, both null by default.
 */
package com.mc.tas.base.net.bean

data class PhotoNet(
    var DCFile: String? = null,
    var IRFile: String? = null,
)
