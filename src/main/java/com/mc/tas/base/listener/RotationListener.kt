package com.mc.tas.base.listener

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * Turns the orientation sensor into one of three codes and reports it through
 * [ICallListener.call] (an Int) on every sensor event:
 * - [UP] (4): held upright, the UI turns to 0°
 * - [LEFT_UP] (2): left side up (sensor about 90°), the UI turns to -90°
 * - [RIGHT_UP] (6): right side up (sensor about 270°), the UI turns to 90°
 * - [NONE] (0): flat, upside down, or between two positions (within [DEAD_ZONE] of a diagonal);
 *   the listener should ignore it.
 */
class RotationListener(context: Context?, private val listener: ICallListener) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    companion object {
        const val NONE = 0
        const val LEFT_UP = 2
        const val UP = 4
        const val RIGHT_UP = 6

        /** Degrees around each diagonal (45°, 135°, ...) that report NONE, so that small wobbles
         * near a boundary do not flip the UI back and forth. */
        const val DEAD_ZONE = 15

        /** Maps a sensor orientation in degrees (0..359, or ORIENTATION_UNKNOWN) to a code. */
        @JvmStatic
        fun quantise(orientation: Int): Int {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return NONE
            val o = ((orientation % 360) + 360) % 360
            val half = 45 - DEAD_ZONE
            return when {
                o <= half || o >= 360 - half -> UP
                o in 90 - half..90 + half -> LEFT_UP
                o in 270 - half..270 + half -> RIGHT_UP
                else -> NONE
            }
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        listener.call(quantise(orientation))
    }
}
