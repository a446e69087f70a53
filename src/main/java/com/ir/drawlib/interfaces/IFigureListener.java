/*
 * Callbacks carrying the figure when it is created, finishes moving or changing, or is selected
 * with a drawing flag.
 */
package com.ir.drawlib.interfaces;

import com.ir.drawlib.figure.IAbsFigure;

public interface IFigureListener {

    void onCreate(IAbsFigure absFigure);

    void onMoveComplete(IAbsFigure absFigure);

    void onChangeComplete(IAbsFigure absFigure);

    /**
     * 选中状态
     *
     * @param absFigure 选中的图形
     * @param isDrawing 选中标志
     */
    void onSelect(IAbsFigure absFigure, boolean isDrawing);

}
