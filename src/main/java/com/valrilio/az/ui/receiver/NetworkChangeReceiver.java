package com.valrilio.az.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.base.core.App;

/**
 * Connectivity receiver for the players. Register it for the connectivity-change action and call
 * checkNetwork (or refreshNetworkState) right after, so it starts from the present state: only a
 * real change is reported then. A change gives onNetworkChanged(connected, wifi); losing the
 * connection also gives onNetworkLost.
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver {

    private boolean known;
    private boolean connected;
    private boolean wifi;

    public abstract void onNetworkChanged(boolean connected, boolean wifi);

    public abstract void onNetworkLost();

    /** Records the present state without reporting it. */
    public void checkNetwork() {
        Context context = App.getContext();
        connected = NetworkUtils2.isConnected(context);
        wifi = connected && NetworkUtils2.isWifi(context);
        known = true;
    }

    public void refreshNetworkState() {
        checkNetwork();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = NetworkUtils2.isConnected(context);
        boolean nowWifi = nowConnected && NetworkUtils2.isWifi(context);
        if (known && nowConnected == connected && nowWifi == wifi) {
            return;
        }
        boolean wasConnected = !known || connected;
        connected = nowConnected;
        wifi = nowWifi;
        known = true;
        onNetworkChanged(nowConnected, nowWifi);
        if (wasConnected && !nowConnected) {
            onNetworkLost();
        }
    }
}
