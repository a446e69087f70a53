/*
 * Pairs a string key with any value, which may be null.
 */
package com.mc.tas.base.bean

data class EventEntity(val key: String, val value: Any?)
