/*
 * Holds a list of text lines and two points, both starting at (0,0), for an info box.
 */
package com.ir.drawlib.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图形信息信息数据（外部显示的那个矩形框框）
 */
public class InfoData {
    public List<String> infoList = new ArrayList<>();
    public PointF[] points = new PointF[]{
            new PointF(), new PointF()
    };
}
