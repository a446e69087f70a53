/*
 * Describes a temperature-difference rule between two regions, each identified by a Shape that
 * holds an id and a roi type. It also carries flags, thresholds and condition codes for the high
 * and low alarms and for display. copy() duplicates the rule, including both Shapes. ListCopy
 * appends copies of a list's non-null entries to another list.
 */
package com.ir.inf.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmpDiffers implements Serializable {

    // roi唯一标识id
    public static class Shape {
        public int id; // roi编号
        public String roiType;  // roi 类型

        public Shape copy() {
            Shape shape = new Shape();
            shape.id = this.id;
            shape.roiType = this.roiType;
            return shape;
        }
    }

    public Shape shape1;
    public Shape shape2;

    public String name;          // 名称

    public boolean alarmEnable;

    public boolean highAlarmEnable;

    public boolean lowAlarmEnable;

    public boolean showHighDiffer;

    public boolean showLowDiffer;

    public float highThreshold;

    public float lowThreshold;

    public float highThreshold2;

    public float lowThreshold2;

    public int highAlarmCondition;

    public int lowAlarmCondition;


    public TmpDiffers copy() {
        TmpDiffers differs = new TmpDiffers();
        // Both shape1 and shape2 must be non-null, or this copy throws NullPointerException.
        differs.shape1 = this.shape1.copy();
        differs.shape2 = this.shape2.copy();
        differs.name = this.name;
        differs.alarmEnable = this.alarmEnable;
        differs.highAlarmEnable = this.highAlarmEnable;
        differs.lowAlarmEnable = this.lowAlarmEnable;
        differs.showHighDiffer = this.showHighDiffer;
        differs.showLowDiffer = this.showLowDiffer;
        differs.highThreshold = this.highThreshold;
        differs.lowThreshold = this.lowThreshold;
        differs.highThreshold2 = this.highThreshold2;
        differs.lowThreshold2 = this.lowThreshold2;
        differs.highAlarmCondition = this.highAlarmCondition;
        differs.lowAlarmCondition = this.lowAlarmCondition;
        return differs;
    }

    public static void ListCopy(List<TmpDiffers> src, List<TmpDiffers> dst) {
        // A null source adds nothing and leaves the destination as it was.
        if(src==null)
            return ;
        if(dst==null)
            dst = new ArrayList<>();
        for (TmpDiffers info : src) {
            // Null entries are skipped, so the destination can gain fewer items than the source
            // holds.
            if(info==null)
                continue;
            dst.add(info.copy());
        }
    }

}
