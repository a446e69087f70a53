/*
 * Groups a saved template's point, line and rectangle regions with its file and time details.
 */
package com.mc.tas.base.net.bean

data class RoiTemplate(
    var pn: String? = null,
    var id:Long?=null,
    var fileName: String? = null,
    var path: String? = null,
    var time: String? = null,
    var pointList: List<RoiPointNet>? = null,
    var lineList: List<RoiLineNet>? = null,
    var rectList: List<RoiRectNet>? = null
)
