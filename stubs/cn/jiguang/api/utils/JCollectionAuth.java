/*
 * Stand-in for the push SDK's data-collection consent switch. The push stand-in
 * (cn.jpush.android.api.JPushInterface) starts only after the app has granted it.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean granted;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        granted = auth;
    }

    public static boolean getAuth(Context context) {
        return granted;
    }
}
