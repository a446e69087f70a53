/*
 * Per-figure style and data source: text, line and region paints are picked from the figure, temp
 * point paint from an int type, plus point style, parent size and InfoData filling.
 */
package com.ir.drawlib.interfaces;

import android.graphics.Paint;
import android.text.TextPaint;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;

public interface IProvider {

    /**
     * 获取画笔
     */
    TextPaint getTextPaint(IAbsFigure absFigureDrawUtil);

    Paint getLinePaint(IAbsFigure absFigureDrawUtil);

    Paint getRegionPaint(IAbsFigure absFigureDrawUtil);

    /**
     * 获取temp
     */
    Paint getTempPointPaint(int pointType);


    int getTempPointStyle();

    /**
     * 获取父布局的宽高
     */
    int[] getParentSize();

    /**
     *  传进去一个InfoData,里面的数据填充好之后返回
     */
    void getInfoData(InfoData  infoData,  IAbsFigure absFigure);
}
