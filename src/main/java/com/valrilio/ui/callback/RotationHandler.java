/*
 * Sorts angles posted by OrientationSensorListener into four sectors and tells the listener a
 * sector's code only when it differs from the last one reported, so repeated readings in one
 * sector cause no calls. Each sector branch first reads the system accelerometer-rotation setting
 * and ignores the reading when that setting is 0. The boundary angles 45, 135, 225, 315 and 0, and
 * the -1 unknown value, match no sector and leave lastOrientation as it was.
 */
package com.valrilio.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RotationHandler extends Handler {
    private Activity activity;
    private OrientationListener listener;
    /**
     * Starts at -1, which no sector uses, so the first matched sector always notifies.
     */
    private int lastOrientation = -1;

    public RotationHandler(Activity activity, OrientationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns the system accelerometer-rotation setting, or 0 when it is missing, which callers
     * treat as rotation off.
     */
    private int isAutoRotationEnabled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5597, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        try {
            result = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5596, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msg.what == 888) {
            int value = msg.arg1;

            // Example: 270 falls between 225 and 315 and reports 0; a later 280 in the same sector
            // reports nothing.
            if (value > 45 && value < 135) {
                //如果系统未开启自动旋转开关，则直接忽略
                if (isAutoRotationEnabled(activity) == 0) {
                    // Returning here also skips super.handleMessage and leaves lastOrientation
                    // unchanged.
                    return;
                }
                if (listener != null && lastOrientation != 8) {
                    listener
                            .onOrientationChanged(8);
                }
                // Recorded even when listener is null.
                lastOrientation = 8;
            } else if (value > 135 && value < 225) {
                //如果系统未开启自动旋转开关，则直接忽略
                if (isAutoRotationEnabled(activity) == 0) {
                    return;
                }
                if (listener != null && lastOrientation != 9) {
                    listener
                            .onOrientationChanged(9);
                }
                lastOrientation = 9;
            } else if (value > 225 && value < 315) {
                //如果系统未开启自动旋转开关，则直接忽略
                if (isAutoRotationEnabled(activity) == 0) {
                    return;
                }
                if (listener != null && lastOrientation != 0) {
                    listener
                            .onOrientationChanged(0);
                }
                lastOrientation = 0;
            } else if (value > 315 && value < 360 || value > 0
                    && value < 45) {
                //如果系统未开启自动旋转开关，则直接忽略
                if (isAutoRotationEnabled(activity) == 0) {
                    return;
                }
                if (listener != null && lastOrientation != 1) {
                    listener
                            .onOrientationChanged(1);
                }
                lastOrientation = 1;
            }
        }
        super.handleMessage(msg);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
