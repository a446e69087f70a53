package com.mc.tas.base.listener

/**
 * A one-value callback; a functional interface so callers may pass a lambda.
 */
fun interface ICallListener {
    fun call(data: Any?)
}
