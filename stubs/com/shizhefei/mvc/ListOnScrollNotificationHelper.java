/* Stand-in for MVCHelper's ListOnScrollNotificationHelper: tells registered listeners that some list was scrolled. */
package com.shizhefei.mvc;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListOnScrollNotificationHelper {

    public interface OnListScrollListener {
        void onListScroll(View list);
    }

    private static final List<OnListScrollListener> listeners = new ArrayList<>();

    public static void addOnListScrollListener(OnListScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOnListScrollListener(OnListScrollListener listener) {
        listeners.remove(listener);
    }

    public static void onListScroll(View list) {
        for (OnListScrollListener listener : new ArrayList<>(listeners)) {
            listener.onListScroll(list);
        }
    }
}
