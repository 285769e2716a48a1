/*
 * Static, process-wide registry that broadcasts a tag's expanded or collapsed state to every
 * registered listener. Listeners are held until they are removed explicitly. Notification runs
 * synchronously in HashSet order, which is unspecified.
 */
package com.valrilio.az.ui.contollers.bbs;

import java.util.HashSet;
import java.util.Set;

public class StateBroadcaster {
    /**
     * Strong references are kept, and an equal listener is stored only once.
     */
    private static Set<StateListener> listeners = new HashSet<>();

    public interface StateListener {
        void onStateChanged(String tagName, boolean isExpanded);
    }

    public static void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static void notifyListeners(String tagName, boolean isExpanded) {
        // The HashSet iterator is fail-fast, so a listener must not add or remove listeners while
        // it is being notified.
        for (StateListener listener : listeners) {
            listener.onStateChanged(tagName, isExpanded);
        }
    }
}
