/*
 * Stand-in for the analytics SDK's common part. It reports nothing anywhere; the only thing kept
 * is the device id the app reads back (getUMIDString): a random id made on first request and kept
 * in the app's SharedPreferences.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMConfigure {

    private static final String PREFS = "umeng_stand_in";
    private static final String KEY_UMID = "umid";

    private UMConfigure() {
    }

    public static String getUMIDString(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String umid = prefs.getString(KEY_UMID, null);
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UMID, umid).apply();
        }
        return umid;
    }
}
