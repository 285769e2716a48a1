/*
 * Detects phone shakes from the accelerometer and calls a ShakeListener once enough strong
 * readings are seen. Builder gathers the context, listener, threshold and count, and build calls
 * start, which replaces any running ShakeSensor with a new one registered on the application
 * context. ShakeSensor throttles readings, counts those whose weighted magnitude in g reaches
 * threshold/100, and fires onShake once with the strongest reading seen. The listener must be set
 * before start, because start copies it into the sensor.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听
 */
public class ShakeDetector {
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    private ShakeListener listener;
    private ShakeSensor detector;

    private ShakeDetector() {

    }

    /**
     * A non-positive threshold or count falls back to 150 (1.5 g) or 3. A null context does
     * nothing and leaves any running sensor in place.
     */
    public void start(Context context, int threshold, int count) {
        if (threshold <= 0) threshold = 150;
        if (count <= 0) count = 3;
        if (context != null) {
            if (detector != null) {
                detector.unregister();
            }
            detector = new ShakeSensor(context.getApplicationContext(), threshold, count);
            detector.listener = listener;
            detector.register();
        }

    }

    /**
     * Also clears the listener, so a later start without setListener gives the sensor a null
     * listener, and it then ignores every event.
     */
    public void stop() {
        if (detector != null) {
            detector.unregister();
            detector = null;
        }
        listener = null;
    }

    public interface ShakeListener {
        boolean isEnabled();

        void onShake(float[] event);
    }

    public static class Builder {
        private final Context context;
        private ShakeListener listener;
        private int threshold;
        private int count;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(ShakeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public ShakeDetector build() {
            ShakeDetector detector = new ShakeDetector();
            detector.setListener(listener);
            detector.start(context, threshold, count);
            return detector;
        }
    }

    public static class ShakeSensor implements SensorEventListener {

        private final Context context;
        private final float threshold;
        private final int requiredCount;
        private SensorManager sensorManager = null;
        private ShakeListener listener = null;
        private int shakeCount = 0;
        private double maxMagnitude = 0;
        private float[] maxValues;
        private long lastTime;
        private boolean triggered;

        public ShakeSensor(Context context, int threshold, int requiredCount) {
            this.context = context;
            // Stored divided by 100, so 150 becomes 1.5 in units of g.
            this.threshold = (float) threshold / 100f;
            this.requiredCount = requiredCount;
        }

        /**
         * Returns false if there is no sensor service or accelerometer, or if registration fails.
         */
        public boolean register() {
            boolean contains = false;
            if (context != null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE); // 获取传感器管理服务
                if (sensorManager != null) {
                    Sensor can = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (can != null) {
                        contains = sensorManager.registerListener(this, can, SensorManager.SENSOR_DELAY_GAME);
                    }

                }
            }
            return contains;
        }

        public void unregister() {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
                sensorManager = null;
            }
            listener = null;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener == null || !listener.isEnabled()) return;
            // Once triggered, this sensor never fires again; a new start builds a fresh sensor
            // whose count is zero.
            if (triggered) return;
            long now = System.currentTimeMillis();
            long timeInterval = (now - lastTime);
            // Drops readings within 16 ms of the last accepted one; lastTime starts at 0, so the
            // first reading passes.
            if (timeInterval < 16) {
                return;
            }
            lastTime = now;
            // Magnitude in g with z halved. At rest, (0, 0, 9.8) gives 4.9 / 9.8 = 0.5. By
            // contrast, (12, 9, 4.9) gives sqrt(144 + 81 + 6.0) / 9.8 ≈ 1.55, which reaches a 1.5
            // threshold.
            double sum = Math.sqrt(Math.pow(event.values[1], 2) + Math.pow(event.values[0], 2) + Math.pow(0.5f * event.values[2], 2)) / 9.8;
            if (sum >= threshold) {
                // shakeCount is never reset, so qualifying readings need not be consecutive.
                shakeCount++;
            }
            if (sum > maxMagnitude) {
                maxMagnitude = sum;
                // Copied so that later events cannot alter the stored peak passed to onShake.
                maxValues = event.values.clone();
            }
            if (listener != null && !triggered && (shakeCount >= requiredCount)) {
                triggered = true;
                listener.onShake(maxValues);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    }
}
