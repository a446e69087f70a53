/*
 * Figure kinds the drawing view can create and label as P/L/R/C.
 */
package com.ir.drawlib;

public enum IShape {
    Point,
    Line,
    Rect,
    Circle,
}
