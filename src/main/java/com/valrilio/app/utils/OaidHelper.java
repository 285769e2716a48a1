package com.valrilio.app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's advertising ids (OAID, VAID, AAID). They come from the system's identifier
 * service; where there is none (as on this host) they stay empty. Listeners hear when a request
 * for them has finished, whatever it gave.
 */
public class OaidHelper {

    public interface OaidCallback {
        /**
         * The request finished (the ids may still be empty).
         */
        void onOaidCallback();

        /**
         * The ids are as good as they will get.
         */
        void onOaidReady();
    }

    private static volatile String oaid = "";
    private static volatile String vaid = "";
    private static volatile String aaid = "";
    private static final List<OaidCallback> callbacks = new ArrayList<>();

    public static String getOaid() {
        return oaid;
    }

    public static String getVaid() {
        return vaid;
    }

    public static String getAaid() {
        return aaid;
    }

    /**
     * The OAID as the analytics service saw it: the same id.
     */
    public static String getUmengOaid() {
        return oaid;
    }

    public static synchronized void register(OaidCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static synchronized void unregister(OaidCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Asks for the ids. No identifier service answers here, so they stay as they are and the
     * listeners are told the request finished.
     */
    public static void requestOaid() {
        List<OaidCallback> copy;
        synchronized (OaidHelper.class) {
            copy = new ArrayList<>(callbacks);
        }
        for (OaidCallback callback : copy) {
            callback.onOaidCallback();
        }
    }
}
