/*
 * Describes a region by start and end points, each a string-to-integer map, serialized as
 * StartPoint and EndPoint.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class PIPPositionNet(
    @SerializedName("StartPoint") var startPoint: HashMap<String, Int> = HashMap(),
    @SerializedName("EndPoint") var endPoint: HashMap<String, Int> = HashMap(),
)
