/*
 * Shows one image whose drawable follows a StepState, with a separate resource for each state
 * taken from XML attributes. Constructors read the four ids before inflating the layout, then show
 * the waiting image. state() records the given value and dispatches to the matching stateX method,
 * which only swaps the drawable.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mc.tas.base.R;
import com.mc.tas.base.enums.StepState;

public class StepIcon extends FrameLayout {
    private ImageView icon;
    /**
     * Set only by state(); calling a stateX method directly swaps the image without changing this.
     */
    private StepState state;

    /**
     * Each id stays 0 when its attribute is absent or the view is created in code.
     */
    private int waitingRes;
    private int ongoingRes;
    private int errorRes;
    private int completeRes;

    public StepIcon(Context context) {
        super(context);
        init();
    }

    public StepIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ids must be loaded before init, which reads waitingRes.
        initAttr(context, attrs);
        init();
    }

    public StepIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_step_icon, this);
        icon = findViewById(R.id.icon);

        // Only the waiting image is applied at construction; the other ids wait for a state
        // change.
        if (0 != waitingRes)
            icon.setImageResource(waitingRes);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (null == attrs) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepIcon);
        try {
            int attrCount = typedArray.getIndexCount();
            // The loop visits only attributes that are set, matching each index against the four
            // known ids; unmatched ones are ignored.
            for (int i = 0; i < attrCount; i++) {
                int attr = typedArray.getIndex(i);

                if (attr == R.styleable.StepIcon_icWaiting) {
                    waitingRes = typedArray.getResourceId(attr, 0);
                }
                else if (attr == R.styleable.StepIcon_icOngoing) {
                    ongoingRes = typedArray.getResourceId(attr, 0);
                }
                else if (attr == R.styleable.StepIcon_icError) {
                    errorRes = typedArray.getResourceId(attr, 0);
                }
                else if (attr == R.styleable.StepIcon_icComplete) {
                    completeRes = typedArray.getResourceId(attr, 0);
                }
            }
        } finally {
            // Recycling in finally returns the array to the framework even if a lookup throws.
            typedArray.recycle();
        }
    }

    public void state(StepState state) {
        this.state = state;

        // Enum constants are singletons, so identity comparison picks the branch.
        if (state == StepState.Waiting)
            stateWaiting();
        else if (state == StepState.Ongoing)
            stateOngoing();
        else if (state == StepState.Error)
            stateError();
        else if (state == StepState.Complete)
            stateComplete();
    }

    public void stateWaiting() {
        icon.setImageResource(waitingRes);
    }

    public void stateOngoing() {
        icon.setImageResource(ongoingRes);
    }

    public void stateError() {
        icon.setImageResource(errorRes);
    }

    public void stateComplete() {
        icon.setImageResource(completeRes);
    }
}
