/*
 * Stand-in for the push SDK's "app was woken" receiver: a broadcast carrying the int extra
 * EXTRA_WAKE_TYPE reaches onWake(Context, int) and then onWake(int).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    public static final String EXTRA_WAKE_TYPE = "cn.jpush.android.WAKE_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onWake(context, intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
        }
    }

    public void onWake(Context context, int type) {
        onWake(type);
    }

    public void onWake(int type) {
    }
}
