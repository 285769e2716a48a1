package com.valrilio.az.push.notice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Static listener registry. The set keeps one copy of an equal listener; a dispatch goes over the
 * listeners as they stood when it began, so a listener added meanwhile (the startup thread's
 * PushManager.init while the push service's register callback dispatches on the main thread)
 * doesn't break it.
 */
public class PushStatusBroadcaster {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Set<StatusListener> listeners = new CopyOnWriteArraySet<>();

    public static void addListener(StatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 24855,
                new Class[]{StatusListener.class}, void.class).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    public static void removeListener(StatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 24856,
                new Class[]{StatusListener.class}, void.class).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    public static void dispatchStatus(boolean enabled, String vendor, String token) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), vendor, token}, null,
                changeQuickRedirect, true, 24857, new Class[]{boolean.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        for (StatusListener listener : listeners) {
            listener.onStatusChanged(enabled, vendor, token);
        }
    }

    /**
     * SOURCE retention, so the compiler drops this marker.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly{}

    /**
     * 状态改变监听
     */
    public interface StatusListener {
        /**
         * @param enabled 推送状态
         * @param vendor  厂商名称
         * @param token   唯一标示
         */
        void onStatusChanged(boolean enabled, @SourceOnly String vendor, String token);
    }
}
