/*
 * Stand-in for the permission library's standard checker as the app's code names it (g.s): a
 * permission counts as granted when the system reports it granted to the app.
 */
package com.yanzhenjie.permission.g;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class s implements k {

    @Override
    public boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
