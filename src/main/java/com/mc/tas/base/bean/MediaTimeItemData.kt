package com.mc.tas.base.bean

/**
 * The date header row placed before each group of media items; time is the header text.
 */
class MediaTimeItemData : IMediaItem() {
    var time: String? = null
}
