/*
 * Stand-in for the permission library's permission checker as the app's code names it (g.k):
 * a(context, permissions) is true when every one of them is granted.
 */
package com.yanzhenjie.permission.g;

import android.content.Context;

public interface k {

    boolean a(Context context, String... permissions);
}
