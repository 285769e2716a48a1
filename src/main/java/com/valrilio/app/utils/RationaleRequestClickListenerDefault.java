/*
 * Positive-button listener for showRationaleDialogDefault. On click it starts a library request
 * for the full permissions array and attaches RationaleGrantedCallback and
 * RationaleDeniedCallback, which read these package-private fields. notGranted, a raw List built
 * with the dialog, is what their failure reports carry.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.yanzhenjie.permission.b_2;

import java.util.List;

public final class RationaleRequestClickListenerDefault implements DialogInterface.OnClickListener {
    final Activity activity;
    final String[] permissions;
    final AndPermissionUtils.PermissionResultListener callback;
    final List notGranted;

    RationaleRequestClickListenerDefault(Activity activity, String[] permissions, AndPermissionUtils.PermissionResultListener callback, List notGranted) {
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
                    .a(new RationaleGrantedCallback(this))
                    .b(new RationaleDeniedCallback(this))
                    .start();
    }
}
