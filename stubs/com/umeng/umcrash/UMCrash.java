/* Stand-in for the crash-reporting SDK: a custom log goes to logcat only; nothing is kept or sent. */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    private UMCrash() {
    }

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", type + ": " + message);
    }
}
