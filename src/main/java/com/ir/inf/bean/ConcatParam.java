/*
 * Holds a merge direction and count, and copy() duplicates both field by field.
 */
package com.ir.inf.bean;

public class ConcatParam {

    public int direction;
    public int count;

    public ConcatParam copy() {
        ConcatParam param = new ConcatParam();
        param.direction = this.direction;
        param.count = this.count;
        return param;
    }
}
