/*
 * Stand-in for the permission library's checker for systems without runtime permissions, as
 * the app's code names it (g.v): permissions come with the install, so the package's grant is
 * what counts.
 */
package com.yanzhenjie.permission.g;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class v implements k {

    @Override
    public boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
