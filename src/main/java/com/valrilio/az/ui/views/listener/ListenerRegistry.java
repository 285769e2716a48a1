package com.valrilio.az.ui.views.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners: each is kept once, and {@link #getListeners()} returns a snapshot that is
 * safe to walk while listeners add or remove themselves.
 */
public class ListenerRegistry<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    /** Adds a listener unless it is null or already there. */
    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public boolean contains(T listener) {
        return listeners.contains(listener);
    }

    public int size() {
        return listeners.size();
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    /** A copy of the listeners, in the order they were added. */
    public List<T> getListeners() {
        return new ArrayList<>(listeners);
    }
}
