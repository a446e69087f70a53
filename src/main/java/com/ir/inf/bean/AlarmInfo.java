/*
 * Holds the global alarm settings as three threshold groups (high, low and difference), each an
 * AlarmParams with an enable flag, a condition code and a low/high threshold pair. copy() builds a
 * deep copy, so editing the copy never changes the original's groups.
 */
package com.ir.inf.bean;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
    //高阈值
    public AlarmParams alarmConditionHigh;
    //低阈值
    public AlarmParams alarmConditionLow;
    //温差阈值.
    public AlarmParams alarmConditionDiff;

    public static class AlarmParams {
        public boolean alarmTypeEnable;
        public int alarmCondition;
        public float thresholdLow;
        public float thresholdHigh;

        public AlarmParams copy() {
            AlarmParams params = new AlarmParams();
            params.alarmTypeEnable = this.alarmTypeEnable;
            params.alarmCondition = this.alarmCondition;
            params.thresholdLow = this.thresholdLow;
            params.thresholdHigh = this.thresholdHigh;
            return params;
        }
    }
    public AlarmInfo copy() {
        AlarmInfo info = new AlarmInfo();
        // All three groups must be non-null here; a null group makes this copy throw
        // NullPointerException.
        info.alarmConditionHigh = this.alarmConditionHigh.copy();
        info.alarmConditionLow = this.alarmConditionLow.copy();
        info.alarmConditionDiff = this.alarmConditionDiff.copy();
        return info;
    }
}
