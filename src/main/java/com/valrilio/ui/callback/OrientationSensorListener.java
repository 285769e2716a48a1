/*
 * Turns sensor readings into a screen angle in degrees from 0 to 359, or -1 when the device lies
 * too flat. It posts that angle as arg1 of a what-888 message to the given handler, and
 * RotationHandler handles that same message code. Only the first three event values are used.
 */
package com.valrilio.ui.callback;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrientationSensorListener implements SensorEventListener {
    private Handler handler;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    public static final int ORIENTATION_UNKNOWN = -1;

    private static final int DIRECTION_PORTRAIT = 0;
    private static final int DIRECTION_LANDSCAPE = 1;
    private static final int DIRECTION_REVERSE = 2;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5598, new Class[]{SensorEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        int orientation = ORIENTATION_UNKNOWN;
        // Squared tilt within the screen plane; when 4·magnitude < z², meaning the in-plane part
        // is under half of |z|, the angle stays -1.
        float magnitude = x * x + y * y;
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= z * z) {
            //屏幕旋转时
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // atan2 returns radians and the factor turns them into degrees. Example: raw values
            // (9.8, 0, 0) give x=-9.8, y=0 and 180°, so 90-180=-90, normalized below to 270; raw
            // values (0, 9.8, 0) give 0.
            orientation = 90 - Math.round(angle);
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }

        // With no handler the reading is dropped.
        if (handler != null) {
            Message msg = handler.obtainMessage(888, orientation, 0);
            msg.sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
