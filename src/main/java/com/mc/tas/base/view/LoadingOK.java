/*
 * Switches a frame between showing nothing, a progress spinner or an ok mark, and starts with both
 * hidden. It keeps no state value and reads no custom attributes.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mc.tas.base.R;

public class LoadingOK extends FrameLayout {

    private ImageView ok;
    private ProgressBar progress;

    public LoadingOK(Context context) {
        super(context);
        init();
    }

    public LoadingOK(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingOK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_load_ok, this);
        ok = findViewById(R.id.ok);
        progress = findViewById(R.id.progress);

        stateNone();
    }

    public void stateNone() {
        // GONE drops the children from layout, so a content-sized frame can shrink to nothing.
        progress.setVisibility(View.GONE);
        ok.setVisibility(View.GONE);
    }

    public void stateLoading() {
        progress.setVisibility(View.VISIBLE);
        ok.setVisibility(View.GONE);
    }

    public void stateOK() {
        progress.setVisibility(View.GONE);
        ok.setVisibility(View.VISIBLE);
    }
}
