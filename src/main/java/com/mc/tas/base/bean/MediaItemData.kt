package com.mc.tas.base.bean

/**
 * A photo or video in the media lists and the preview pager. sourceTime (from IMediaItem) is the
 * file time in epoch ms and drives sorting and grouping.
 */
class MediaItemData : IMediaItem() {
    /** Local file path, or the download URL for a remote file. */
    var path: String? = null
    var fileName: String? = null
    /** 0 = image, 1 = video. */
    var type: Int? = null
    /** Display time text; the lists group items by it. */
    var time: String? = null
    var width: Int = 0
    var height: Int = 0
    /** Video length in ms. */
    var duration: Long = 0L
    /** Video frame rate. */
    var dt: Long = 0L
}
