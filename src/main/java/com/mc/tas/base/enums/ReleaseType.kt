package com.mc.tas.base.enums

/**
 * Which brand a build is released under; the report title bar shows only for IR.
 */
enum class ReleaseType {
    IR, ICI, NEUTRAL
}
