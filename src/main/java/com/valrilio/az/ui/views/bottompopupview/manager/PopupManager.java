/*
 * Holds one process-wide list of NavigationBarListener objects and a content observer on two
 * Settings.Global keys. Whenever either key changes, every registered listener learns whether the
 * navigation bar counts as shown. init must run before any change is reported, while add and
 * remove work at any time.
 */
package com.valrilio.az.ui.views.bottompopupview.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the popups that are showing and tells them when the navigation bar setting changes
 * (the gesture-navigation switches some systems store in Settings.Global).
 */
public class PopupManager {
    private static final String[] NAV_BAR_KEYS = {"force_fsg_nav_bar", "navigationbar_is_min"};
    private static PopupManager instance;

    private final List<NavigationBarListener> listeners = new ArrayList<>();
    private Context context;
    private ContentObserver observer;

    private PopupManager() {
    }

    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /** Starts watching the navigation bar settings once; later calls do nothing. */
    public void init(Context context) {
        if (observer != null || context == null) {
            return;
        }
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A main-looper handler makes onChange, and so every listener call, run on the main
        // thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Missing keys read as 0, and the bar is reported hidden as soon as any one key is
                // non-zero.
                boolean show = true;
                for (String key : NAV_BAR_KEYS) {
                    if (Settings.Global.getInt(PopupManager.this.context.getContentResolver(), key, 0) != 0) {
                        show = false;
                    }
                }
                // Iterating over a copy lets a listener add or remove itself from inside its
                // callback.
                for (NavigationBarListener listener : new ArrayList<>(listeners)) {
                    listener.onNavigationBarChange(show);
                }
            }
        };
        for (String key : NAV_BAR_KEYS) {
            this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(key), false, observer);
        }
    }

    public void add(NavigationBarListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(NavigationBarListener listener) {
        listeners.remove(listener);
    }
}
