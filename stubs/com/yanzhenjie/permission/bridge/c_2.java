/*
 * Stand-in for the permission library's bridge request manager as the app's code names it
 * (bridge.c_2): a() is the one manager; a(request) opens the system screen the request names
 * and calls its callback when an activity of the app is resumed again (the user came back).
 */
package com.yanzhenjie.permission.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(final com.yanzhenjie.permission.bridge.a request) {
        Context context = request.getSource().f();
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent;
        if (request.getType() == com.yanzhenjie.permission.bridge.a.TYPE_OVERLAY) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        final com.yanzhenjie.permission.bridge.a.a_2 callback = request.getCallback();
        Context appContext = context.getApplicationContext();
        if (callback != null && appContext instanceof Application) {
            final Application application = (Application) appContext;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                private boolean left;

                @Override
                public void onActivityPaused(Activity activity) {
                    left = true;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (left) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        callback.onCallback();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        try {
            request.getSource().startActivity(intent);
        } catch (RuntimeException e) {
            // No screen to open: the user has nothing to do, so the result is known now.
            if (callback != null) {
                callback.onCallback();
            }
        }
    }
}
