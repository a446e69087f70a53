package com.mc.tas.base.bean

/**
 * A report PDF in the local list; sourceTime is the file time in epoch ms.
 */
class PDFItemData : IMediaItem() {
    var path: String? = null
    var fileName: String? = null
    var time: String? = null
}
