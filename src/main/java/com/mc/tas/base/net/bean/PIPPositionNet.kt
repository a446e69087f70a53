package com.mc.tas.base.net.bean

import java.util.HashMap

/**
 * copy() shares these maps, so changing one copy's points changes both.
 */
data class PIPPositionNet(
    var StartPoint: HashMap<String, Int> = HashMap(),
    var EndPoint: HashMap<String, Int> = HashMap(),
)
