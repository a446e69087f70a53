/*
 * Thin wrappers that write a string into the Logan log, debug lines with type 3 and event records
 * with type 2.
 */
package com.mc.tas.base.utils.log;

import com.dianping.logan.Logan;

public class L {

    /**
     * debug 信息
     */
    public static void d(String log) {
        Logan.w(log, 3);
    }

    /**
     * 事件埋点
     */
    public static void event(String log) {
        Logan.w(log, 2);
    }

}
