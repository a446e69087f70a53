/*
 * Callback contract toward an outer layer: it receives coordinate arrays for temp point handling,
 * hears selection and reset events, fills an InfoData for a figure, and answers a boolean check
 * for a temp count limit.
 */
package com.ir.drawlib.interfaces;

import android.graphics.PointF;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;

public interface DrawDataProvider {

    /**
     * 传入坐标,让实现的类来处理获取Temp坐标数据的流程
     */
    void getPoint(PointF[] tempsPoints, String[] points);

    /**
     * 选中图形时将其数据提交到外层业务层处理
     */
    void onSelectShape(IAbsFigure shape);

    /**
     * 重置标记图形为未选中状态
     */
    void onResetSelectShape();

    /**
     * 将数据填充到数据里,Roi数据进行同步用的;
     */
    void getInfoData(InfoData data, IAbsFigure absFigure);

    /**
     * 限制 Temp 数量
     */
    boolean limitCount(int maxSize);
}
