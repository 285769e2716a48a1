/*
 * Relays the system timezone-changed broadcast as an in-process LocalBroadcastManager broadcast
 * with the private action held by the nested Receiver. Listeners extend Receiver and go through
 * the static register and unregister helpers, which use the same action string as
 * sendTimezoneChange. A listener must be unregistered with the same instance that was registered.
 */
package com.valrilio.az.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Timezone change receiver for local broadcast in app.
 */
public class TimeZoneChangeReceiver extends BroadcastReceiver {
    /**
     * Redirect consulted by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Base type for in-app listeners: it adds only the action constant, and both helpers accept
     * only this type, so a listener must extend it and implement onReceive.
     */
    public abstract static class Receiver extends BroadcastReceiver {
        public static final String timezoneChangeAction = "com.valrilio.az:timezone_change";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28114, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Any other action that reaches this receiver is ignored.
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            sendTimezoneChange(context);
        }
    }

    public static void sendTimezoneChange(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28115, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // The intent carries only the action and no extras, so listeners learn only that the zone
        // changed, not what it changed to.
        Intent intent = new Intent(Receiver.timezoneChangeAction);
        // Delivered through LocalBroadcastManager, so only receivers registered in this process
        // through registerTimezoneReceiver get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerTimezoneReceiver(Context context, Receiver receiver) {
        if (PatchProxy.proxy(new Object[]{context, receiver}, null, changeQuickRedirect, true, 28116, new Class[]{Context.class, Receiver.class}, void.class).isSupported) {
            return;
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(Receiver.timezoneChangeAction));
    }

    public static void unregisterTimezoneReceiver(Context context, Receiver receiver) {
        if (PatchProxy.proxy(new Object[]{context, receiver}, null, changeQuickRedirect, true, 28117, new Class[]{Context.class, Receiver.class}, void.class).isSupported) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
