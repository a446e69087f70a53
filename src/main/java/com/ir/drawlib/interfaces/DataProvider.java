/*
 * Combines string-list lookup and parent-size lookup, adding a per-figure text paint getter.
 */
package com.ir.drawlib.interfaces;

import android.text.TextPaint;

import com.ir.drawlib.figure.IAbsFigure;

public interface DataProvider  extends InfoProvider, IDrawLayer {

    /**
     * 获取图形对应的文字画笔
     */
    TextPaint getPaint(IAbsFigure absFigure);



}
