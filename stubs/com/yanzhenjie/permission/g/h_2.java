/*
 * Stand-in for the permission library's double checker as the app's code names it (g.h_2): a
 * permission counts as granted when the system grants it and its app operation (where it has
 * one) is allowed too.
 */
package com.yanzhenjie.permission.g;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class h_2 implements k {

    private final k standard = new s();

    @Override
    public boolean a(Context context, String... permissions) {
        if (!standard.a(context, permissions)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        for (String permission : permissions) {
            String op = AppOpsManager.permissionToOp(permission);
            if (op == null) {
                continue;
            }
            int mode = appOps.unsafeCheckOpNoThrow(op, Process.myUid(), context.getPackageName());
            if (mode != AppOpsManager.MODE_ALLOWED && mode != AppOpsManager.MODE_FOREGROUND
                    && mode != AppOpsManager.MODE_DEFAULT) {
                return false;
            }
        }
        return true;
    }
}
