/*
 * Holds one integer code, keyed by its property name Code since it has no annotation.
 */
package com.mc.tas.base.net.bean

data class LanguageNet(
    var Code: Int = 0,
)
