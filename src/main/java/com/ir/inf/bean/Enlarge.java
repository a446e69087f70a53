/*
 * Holds a zoom multiple with x and y offsets; copy() returns a separate object with the same three
 * values.
 */
package com.ir.inf.bean;

import java.io.Serializable;

public class Enlarge implements Serializable {
    public float multiple;
    public float dx;
    public float dy;

    public Enlarge copy() {
        Enlarge enlarge = new Enlarge();
        enlarge.multiple = this.multiple;
        enlarge.dx = this.dx;
        enlarge.dy = this.dy;
        return enlarge;
    }
}
