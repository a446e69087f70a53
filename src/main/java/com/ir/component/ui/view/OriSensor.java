/*
 * Combines accelerometer and magnetometer readings into a device orientation and keeps a smoothed
 * azimuth. Sensor events store the latest arrays and post to a main-looper handler, which computes
 * the rotation matrix and orientation and then updates avgValues. A Timer started in the
 * constructor passes avgValues to the listener every 200 ms after 100 ms, on the timer's thread.
 * onStart/onStop register and unregister the sensors; onDestroy stops the timer and the handler.
 */
package com.ir.component.ui.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class OriSensor {

    private SensorManager mSensorManager;
    /**
     * r is the rotation matrix and values holds azimuth, pitch and roll in radians; only
     * avgValues[0] is ever updated.
     */
    private final float[] r = new float[9];
    private final float[] values = new float[3];
    private final float[] avgValues = new float[3];

    /**
     * Latest raw readings; orientation is computed only after both sensors have reported.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;

    private OriListener mListener;
    private Timer timer;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (gravity != null && geomagnetic != null &&
                    SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
                SensorManager.getOrientation(r, values);
                avgValue();
            }
        }
    };

    public OriSensor(Context context) {
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The listener gets the same array the main thread writes into, not a snapshot.
                OriListener listener = mListener;
                if (listener != null) {
                    listener.onData(avgValues);
                }
            }
        }, 100, 200);
    }

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int what = event.sensor.getType();
            switch (what) {
                case Sensor.TYPE_MAGNETIC_FIELD://地磁仪
                    geomagnetic = event.values;
                    handler.sendEmptyMessage(MSG_MAGNETIC_FIELD);
                    break;
                case Sensor.TYPE_ACCELEROMETER://加速度
                    gravity = event.values;
                    handler.sendEmptyMessage(MSG_ACCELEROMETER);
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void setListener(OriListener li) {
        mListener = li;
    }

    /**
     * onStart方法中
     */
    public void onStart() {

        {
            // Both sensors feed the one listener, which tells them apart by sensor type.
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        {
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        mSensorManager.unregisterListener(sensorEventListener);
    }

    public void onDestroy() {
        // Sensors are not unregistered here, so onStop has to be called as well.
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
    }

    /**
     * Moves the average halfway towards the new azimuth along the shorter way round the circle,
     * then wraps it into [-π, π]. A zero average counts as unset and is seeded. Example: average
     * 3.0 and new value -3.1 give diff -6.1 + 2π ≈ 0.183, so the average becomes about 3.092.
     */
    private void avgValue() {
        if (avgValues[0] == 0) {
            avgValues[0] = values[0];
        }
        float diff = values[0] - avgValues[0];
        if (diff > Math.PI) {
            diff -= 2 * Math.PI;
        } else if (diff < -Math.PI) {
            diff += 2 * Math.PI;
        }
        avgValues[0] += diff / 2;
        if (avgValues[0] > Math.PI) {
            avgValues[0] -= 2 * Math.PI;
        } else if (avgValues[0] < -Math.PI) {
            avgValues[0] += 2 * Math.PI;
        }
    }

    private static final int MSG_ACCELEROMETER = 0;
    /**
     * MSG_ACCELEROMETER << 1 is also 0, so both sensors post the same code.
     */
    private static final int MSG_MAGNETIC_FIELD = MSG_ACCELEROMETER << 1;

    public interface OriListener {
        void onData(float[] values);
    }
}
