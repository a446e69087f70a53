/*
 * Exposes the parent layout's width and height as an int array.
 */
package com.ir.drawlib.interfaces;

public interface IDrawLayer {

    /**
     * 获取父布局的宽高
     */
    int[] getParentSize();
}
