/*
 * Tracks failures: retry() sets the error flag and counts attempts, and from the fifth retry after
 * reset() the deep error flag is set. That flag stays set until reset() is called.
 */
package com.mc.tas.base.bean

class RetryError {
    private var error: Boolean = false
    private var deepError: Boolean = false
    private var retryCount: Int = 0

    fun error() {
        this.error = true
    }

    fun reset() {
        this.error = false
        this.deepError = false
        this.retryCount = 0
    }

    fun retry() {
        this.error = true
        retryCount++
        if (retryCount >= 5) {
            this.deepError = true
        }
    }

    fun isError(): Boolean {
        return error
    }

    fun isDeepError(): Boolean {
        return deepError
    }
}
