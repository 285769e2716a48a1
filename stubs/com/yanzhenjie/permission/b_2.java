/*
 * Stand-in for the permission library's entry point as the app's code names it (b_2): a(activity)
 * or b(context) start a request; a(context, permissions) tells whether any of them was denied
 * for good (asked here, refused, and the system no longer shows a rationale for it).
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.n.d_2;

import java.util.HashSet;
import java.util.Set;

public final class b_2 {

    private static final Set<String> REFUSED = new HashSet<>();

    private b_2() {
    }

    public static PermissionOptions a(Activity activity) {
        return new PermissionOptions(new d_2(activity));
    }

    public static PermissionOptions b(Context context) {
        return new PermissionOptions(new d_2(context));
    }

    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            synchronized (REFUSED) {
                if (!REFUSED.contains(permission)) {
                    continue;
                }
            }
            if (!(context instanceof Activity)
                    || !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** Records permissions the user refused in a request made here. */
    public static void refused(Iterable<String> permissions) {
        synchronized (REFUSED) {
            for (String permission : permissions) {
                REFUSED.add(permission);
            }
        }
    }
}
