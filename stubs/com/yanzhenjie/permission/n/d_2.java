/*
 * Stand-in for the permission library's request source as the app's code names it (n.d_2): the
 * context a request runs from. f() gives the context, e() tells whether the app may draw over
 * other apps.
 */
package com.yanzhenjie.permission.n;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class d_2 {

    private final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public Context f() {
        return context;
    }

    public boolean e() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public boolean isShowRationalePermission(String permission) {
        return context instanceof Activity && ((Activity) context).shouldShowRequestPermissionRationale(permission);
    }

    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
