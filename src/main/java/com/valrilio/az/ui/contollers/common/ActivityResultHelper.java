package com.valrilio.az.ui.contollers.common;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands activity results on to views and dialogs that started an activity but aren't fragments:
 * they register a listener, and the activity dispatches each result it gets.
 */
public class ActivityResultHelper {

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final List<ActivityResultListener> listeners = new ArrayList<>();

    public static synchronized void register(ActivityResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregister(ActivityResultListener listener) {
        listeners.remove(listener);
    }

    public static void dispatch(int requestCode, int resultCode, Intent data) {
        List<ActivityResultListener> copy;
        synchronized (ActivityResultHelper.class) {
            copy = new ArrayList<>(listeners);
        }
        for (ActivityResultListener listener : copy) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
