/*
 * Shows either a progress spinner or a fixed icon in one frame, chosen by a numeric state.
 * Constructors read the optional icon attribute first, then inflate the children, apply that icon
 * and start hidden. Callers then switch through state() or the three stateX methods, each of which
 * records the number that getState returns.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mc.tas.base.R;

public class LoadingIcon extends FrameLayout {
    private ImageView icon;
    private ProgressBar progress;

    private int state; // 0None 1Loading 2Normal
    /**
     * Drawable id from the icon attribute; it stays 0 when the attribute is absent or the view is
     * built in code, and then init sets no image.
     */
    private int iconId;

    public LoadingIcon(Context context) {
        super(context);
        init();
    }

    public LoadingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init applies iconId to the inflated image.
        initAttr(context, attrs);
        init();
    }

    public LoadingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's children to this frame, so findViewById below
        // can find them.
        inflate(getContext(), R.layout.view_load_icon, this);
        icon = findViewById(R.id.icon);
        progress = findViewById(R.id.progress);

        if (0 != iconId)
            icon.setImageResource(iconId);

        stateNone();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (null == attrs) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingIcon);
        try {
            // Only attributes actually set are counted, so an absent icon leaves iconId at 0.
            int attrCount = typedArray.getIndexCount();
            for (int i = 0; i < attrCount; i++) {
                int attr = typedArray.getIndex(i);

                if (attr == R.styleable.LoadingIcon_icon) {
                    iconId = typedArray.getResourceId(attr, 0);
                }
            }

        } finally {
            // Recycling in finally returns the array even if a lookup throws.
            typedArray.recycle();
        }
    }

    public void state(int state) {
        this.state = state;

        if (0 == state)
            stateNone();
        else if (1 == state)
            stateLoading();
        else if (2 == state)
            stateNormal();
    }

    public int getState() {
        return state;
    }

    public void stateNone() {
        state = 0;
        // INVISIBLE keeps both children's space, so the view's size stays the same in every state.
        progress.setVisibility(View.INVISIBLE);
        icon.setVisibility(View.INVISIBLE);
    }

    public void stateLoading() {
        state = 1;
        progress.setVisibility(View.VISIBLE);
        icon.setVisibility(View.INVISIBLE);
    }

    public void stateNormal() {
        state = 2;
        progress.setVisibility(View.INVISIBLE);
        icon.setVisibility(View.VISIBLE);
    }
}
