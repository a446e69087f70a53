/*
 * Holds a date and time as six separate integer fields, and builds one from the current local
 * time.
 */
package com.mc.tas.base.net.bean

import java.util.Calendar

data class DTimeNet(
    var Year: Int = 0,
    var Month: Int = 0,
    var Day: Int = 0,
    var Hour: Int = 0,
    var Minute: Int = 0,
    var Second: Int = 0,
) {
    companion object {
        fun get(): DTimeNet {
            val now = DTimeNet()
            // Calendar.getInstance() reads the current time in the default time zone.
            val calendar = Calendar.getInstance()
            now.Year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so adding 1 stores January as 1.
            now.Month = calendar.get(Calendar.MONTH) + 1
            now.Day = calendar.get(Calendar.DAY_OF_MONTH)
            // HOUR_OF_DAY gives 0 to 23, so 3 PM is stored as 15.
            now.Hour = calendar.get(Calendar.HOUR_OF_DAY)
            now.Minute = calendar.get(Calendar.MINUTE)
            now.Second = calendar.get(Calendar.SECOND)
            return now
        }
    }
}
