/*
 * Serializable base for media items that holds a millisecond timestamp, formats it as a date and
 * orders items by it.
 */
package com.mc.tas.base.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

open class IMediaItem : Serializable, Comparable<IMediaItem> {

    var sourceTime = 0L

    fun formatTime(): String {
        return SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.CANADA
        ).format(sourceTime)
    }


    /**
     * Orders newest first: for times 2000 and 1000 this returns -1, so the later item sorts ahead.
     */
    override operator fun compareTo(other: IMediaItem): Int {
        return if (sourceTime > other.sourceTime) {
            -1
        } else if (sourceTime < other.sourceTime) {
            1
        } else {
            0
        }
    }
}
