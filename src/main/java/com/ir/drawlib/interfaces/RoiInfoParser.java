/*
 * Builds a figure from a T value and a provider.
 */
package com.ir.drawlib.interfaces;

import com.ir.drawlib.figure.IAbsFigure;

public interface RoiInfoParser<T> {
    IAbsFigure parser(T t, IProvider dataProvider);
}
