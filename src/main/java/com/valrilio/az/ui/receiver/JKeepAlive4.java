package com.valrilio.az.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A keep-alive receiver for push: the system starting the app's process to deliver a broadcast
 * to it is what keeps push reachable, so receiving needs no work. The startup task enables or
 * disables it by Android version.
 */
public class JKeepAlive4 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
