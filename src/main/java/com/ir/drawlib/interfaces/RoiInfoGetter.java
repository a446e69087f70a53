/*
 * Extracts a value of type T from a figure.
 */
package com.ir.drawlib.interfaces;

import com.ir.drawlib.figure.IAbsFigure;

public interface RoiInfoGetter<T> {
    T get(IAbsFigure absFigure);
}
