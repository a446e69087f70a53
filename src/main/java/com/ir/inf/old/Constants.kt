/*
 * Exposes the two-byte JPEG end marker as a mutable Java static field.
 */
package com.ir.inf.old

@Deprecated("new is none")
class Constants {

    companion object {
        @JvmField
        var JPG_END_BYTES: ByteArray = byteArrayOf(0xFF.toByte(), 0xD9.toByte())
    }
}
