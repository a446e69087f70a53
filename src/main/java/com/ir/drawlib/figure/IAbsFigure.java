/*
 * Base for drawable figures that share a bounding rectangle, a data provider and a config. Its
 * factory builds the Point, Line, Rect or Circle subclass for a shape value. Subclasses fill
 * region in region() and return the same RectF on every call.
 */
package com.ir.drawlib.figure;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;
import com.ir.drawlib.bean.FigureConfig;
import com.ir.drawlib.interfaces.IFigure;
import com.ir.drawlib.interfaces.IProvider;

/**
 * 功能：抽象图形,我认为应该有子类来继承这个并重写draw功能
 */
public abstract class IAbsFigure implements IFigure {

    protected final RectF region = new RectF();
    protected final IProvider mIProvider;
    /**
     * Set by calling the overridden shape() while the base class is being built, before subclass
     * fields exist; this works because each subclass shown returns a constant.
     */
    protected IShape shape = shape();
    public FigureConfig config = new FigureConfig();

    public IAbsFigure(IProvider iProvider) {
        mIProvider = iProvider;
    }

    @Override
    public IProvider getDataProvider() {
        // The check happens on first use, not in the constructor, so a figure built with a null
        // provider only fails when drawn or moved.
        if (mIProvider == null) {
            throw new IllegalArgumentException("you should init DataProvider first!");
        }
        return mIProvider;
    }

    public static IAbsFigure create(IShape shape, IProvider iProvider) {
        if (shape != null) {
            switch (shape) {
                case Point:
                    return new IPoint(iProvider);
                case Line:
                    return new ILine(iProvider);
                case Rect:
                    return new IRect(iProvider);
                case Circle:
                    return new ICircle(iProvider);
            }
        }
        // Null for a null shape or for any value that has no case above.
        return null;
    }
    @Override
    public boolean isContainsPoint(PointF point) {
        return false;
    }
}
