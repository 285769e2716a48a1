/*
 * Holds a static set of callbacks and calls onNotify on each one when notifyListeners runs. Equal
 * callbacks are stored once, and call order follows HashSet iteration, so it is unspecified.
 */
package com.valrilio.az.ui.contollers.common;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple registry which holds callbacks
 */
public class CallbackRegistry {

    private static Set<Callback> listeners = new HashSet<>();

    public static void addListener(Callback listener) {
        listeners.add(listener);
    }

    public static void removeListener(Callback listener) {
        listeners.remove(listener);
    }

    public static void notifyListeners() {
        for (Callback listener : listeners) {
            listener.onNotify();
        }
    }

    public interface Callback {
        void onNotify();
    }

}
