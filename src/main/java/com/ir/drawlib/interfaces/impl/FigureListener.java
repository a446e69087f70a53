/*
 * No-op IFigureListener: every callback has an empty body, so a caller can extend it and override
 * only the events it needs.
 */
package com.ir.drawlib.interfaces.impl;

import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.interfaces.IFigureListener;

public class FigureListener implements IFigureListener {

    @Override
    public void onCreate(IAbsFigure absFigure) {
    }

    @Override
    public void onMoveComplete(IAbsFigure absFigure) {
    }

    @Override
    public void onChangeComplete(IAbsFigure absFigure) {
    }

    @Override
    public void onSelect(IAbsFigure absFigure, boolean isDrawing) {
    }
}
