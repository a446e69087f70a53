/*
 * Serializable media entry holding a type, a millisecond timestamp, a url and an untyped payload,
 * with the timestamp formatted as separate date and time strings.
 */
package com.mc.tas.base.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class MediaFile : Serializable, Comparable<MediaFile> {
    var type: Int? = null
    var sourceTime = 0L
    var sourceData: Any? = null
    var url: String? = null

    fun formatDate(): String {
        return SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.CANADA
        ).format(sourceTime)
    }

    /**
     * HH gives a 24-hour clock in the default time zone.
     */
    fun formatTime(): String {
        return SimpleDateFormat(
            "HH:mm:ss",
            Locale.CANADA
        ).format(sourceTime)
    }

    /**
     * Orders oldest first, the reverse of IMediaItem: 2000 against 1000 returns 1.
     */
    override operator fun compareTo(other: MediaFile): Int {
        return if (sourceTime > other.sourceTime) {
            1
        } else if (sourceTime < other.sourceTime) {
            -1
        } else {
            0
        }
    }
}
