/*
 * Holds a max and min level, each possibly null, which DescInfo treats as tenths of a kelvin;
 * copy() duplicates both.
 */
package com.ir.inf.bean;

public class LevelSpan {
    public Integer max;
    public Integer min;
    public LevelSpan copy() {
        LevelSpan span = new LevelSpan();
        span.max = this.max;
        span.min = this.min;
        return span;
    }
}
