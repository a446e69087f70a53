/*
 * Shows an ImageView dial that turns to follow an OriSensor reading or the user's finger. The
 * sensor callback turns its first value into degrees and passes it to setAngle, which rotates the
 * image the opposite way. On touch, computeArg takes the finger's angle around the centre cached
 * in onMeasure and turns the image by that angle minus an offset captured when the drag began. It
 * then reports the heading to the optional DataProvider; both paths write currentArg and the image
 * rotation.
 */
package com.ir.component.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ir.component.ui.R;

public class CompassView extends FrameLayout {
    private ImageView image;
    private int centerX;
    private int centerY;
    private float currentArg;
    //手指在屏幕上的位置
    private int eventX;
    private int eventY;
    /**
     * Offset in degrees between finger angle and image rotation, taken at the start of a drag; 0
     * means not yet taken, and up or cancel resets it.
     */
    private float deltaRotation = 0;
    private OriSensor mOriSensor;
    private DataProvider provider;

    public CompassView(Context context) {
        super(context);
        init();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs) {

    }

    private void init() {
        inflate(getContext(), R.layout.view_compass, this);
        image = findViewById(R.id.iv);
        initSensor();
    }

    private void initSensor() {
        mOriSensor = new OriSensor(getContext());
        mOriSensor.setListener(floats -> {
            // Only the first value steers the dial; adding 360 lifts negative degrees so the
            // modulo in setAngle stays positive, e.g. -90 becomes 270.
            int value = (int) Math.toDegrees(floats[0]);
            int value1 = (int) Math.toDegrees(floats[1]);
            double value2 = Math.toDegrees(floats[2]);

            Log.d("CompassView", "value:" +value+" value1:"+value1+" value2:"+value2);
            setAngle(value + 360);
        });
    }

    /** The sensors are listened to only while the view is attached to a window. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mOriSensor.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        mOriSensor.onStop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        initSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initSize(int width, int height) {
        centerX = width / 2;
        centerY = height / 2;
    }

    public void setAngle(float angle) {
        // Example: setAngle(450) keeps 90 and sets the image rotation to 270.
        currentArg = angle % 360;
        image.setRotation(360 - currentArg);
    }

    private void computeArg() {
        double dy = eventY - centerY;
        double dx = eventX - centerX;
        // atan2(dx, -dy) measures clockwise from straight up because screen y grows downward:
        // right of centre gives 90°, below gives 180°, left gives -90°, which the next step lifts
        // to 270°.
        double arg = Math.atan2(dx, -dy);
        if (arg < 0) {
            arg = arg + Math.PI * 2;
        }
        // Taking the offset on the first event stops the image jumping. Example: image at 30° and
        // finger at 90° give offset 60; moving to 120° rotates to 60° with currentArg 300.
        if(deltaRotation == 0) {
            deltaRotation = (float) (Math.toDegrees(arg) - image.getRotation());
        }
        float rotation = (float) Math.toDegrees(arg) - deltaRotation;
        // Java's % keeps the sign, so rotation may be negative; -40 gives currentArg (360 + 40) %
        // 360 = 40, keeping reported values from 0 up to below 360.
        rotation %= 360;
        image.setRotation(rotation);
        currentArg = (360 - rotation) % 360;
        if(provider != null) {
            provider.onAngle(currentArg);
        }
        Log.d("CompassView", "arg: "+arg+ " arg p: "+Math.toDegrees(arg)+ " dr:"+deltaRotation+ " image.getRotation():"+ image.getRotation() + " currentArg:"+currentArg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                eventX = (int) x;
                eventY = (int) y;
                computeArg();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                deltaRotation = 0;
                break;
        }
        // Returning true claims the gesture so MOVE and UP events keep coming.
        return true;
    }

    public void setDataProvider(DataProvider provider) {
        this.provider = provider;
    }

    public interface DataProvider {
        void onAngle(double angle);
    }
}
