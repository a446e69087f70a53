/*
 * Holds per-figure options: id, move and resize switches, region fill flag, minimum size.
 */
package com.ir.drawlib.bean;

/**
 * 功能：图形配置
 */
public class FigureConfig {
    public String id = "";
    public boolean canMove = true;
    public boolean canChange = true;
    //矩形选框是否要填充颜色
    public boolean regionColor = false;
    //尺寸限制一下
    public int[] minSize = {30, 30};
}
