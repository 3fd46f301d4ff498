/*
 * Watches the ambient light sensor and reports dark or bright conditions to a SensorCallback.
 * start stores the callback and registers for light readings only when the stored front-light
 * preference is AUTO and the device has a light sensor. stop unregisters and clears both fields.
 * Each reading reaches onSensorChanged, which turns it into a boolean using two thresholds.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.dalsanix.eatandmeetmerchant.camera.FrontLightMode;
import com.dalsanix.eatandmeetmerchant.camera.SensorCallback;

final class AutoBrightnessListener implements SensorEventListener {
    private final Context context;
    /**
     * Non-null only while registered; stop reads it to decide whether there is anything to
     * unregister.
     */
    private Sensor lightSensor;
    private SensorCallback listener;

    AutoBrightnessListener(Context context) {
        this.context = context;
    }

    void start(SensorCallback listener) {
        this.listener = listener;
        if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context)) ==
                FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * If start never registered, because the preference was not AUTO or no sensor exists, this
     * does nothing and the stored callback is kept.
     */
    void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            listener = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
        // For a light sensor event, values[0] is the illuminance in lux.
        float value = se.values[0];
        if (listener != null) {
            // Readings strictly between 45 and 450 send nothing, so the last state holds. After 30
            // lux reports true, a later 100 lux stays silent until a reading reaches 450.
            if (value <= 45.0F) {
                listener.onBrightnessChanged(true);
            } else if (value >= 450.0F) {
                listener.onBrightnessChanged(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing
    }
}
