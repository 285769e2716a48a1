/*
 * Positive-button listener for showRationaleDialog. On click it starts a library request for the
 * full permissions array and attaches RequestGrantedCallback and RequestDeniedCallback, which read
 * this object's package-private fields. notGranted is the list built when the dialog was created,
 * and failure reports carry it.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.yanzhenjie.permission.b_2;

import java.util.List;

public final class RationaleRequestClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String[] permissions;
    final AndPermissionUtils.PermissionResultListener callback;
    final List notGranted;

    RationaleRequestClickListener(Activity activity, String[] permissions, AndPermissionUtils.PermissionResultListener callback, List notGranted) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
        this.notGranted = notGranted;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            b_2.a(activity)
                    .d()
                    .a(permissions)
                    .a(new RequestGrantedCallback(this))
                    .b(new RequestDeniedCallback(this))
                    .start();
    }
}
