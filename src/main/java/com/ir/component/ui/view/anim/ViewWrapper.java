package com.ir.component.ui.view.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives ObjectAnimator "width" and "height" properties (ints, px) on a view by changing its layout
 * params, which View itself does not offer as setters.
 */
public class ViewWrapper {
    private final View target;

    public ViewWrapper(View target) {
        this.target = target;
    }

    /** The laid-out width, or the layout-param width before the first layout. */
    public int getWidth() {
        int w = target.getWidth();
        if (w == 0 && target.getLayoutParams() != null) {
            w = target.getLayoutParams().width;
        }
        return w;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        target.setLayoutParams(lp);
    }

    /** The laid-out height, or the layout-param height before the first layout. */
    public int getHeight() {
        int h = target.getHeight();
        if (h == 0 && target.getLayoutParams() != null) {
            h = target.getLayoutParams().height;
        }
        return h;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = height;
        target.setLayoutParams(lp);
    }
}
