/*
 * A subclass fixes the orientation through the constructor. setAdapter moves the observer
 * registration to the new adapter and rebuilds. Each rebuild, whether from setAdapter or from an
 * adapter notify, removes all children, then creates, binds and adds a fresh view for every item
 * without reusing old ones.
 */
package com.valrilio.az.ui.views.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children come from a LinearAdapter: setAdapter builds one child per entry,
 * and every notify of the adapter rebuilds them.
 */
abstract class AdapterLinearLayout<T> extends LinearLayout {

    private LinearAdapter<T> adapter;
    /**
     * A single Runnable instance, so unregistering can find the same object that was registered.
     */
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    AdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int orientation) {
        super(context, attrs, defStyleAttr);
        setOrientation(orientation);
    }

    public void setAdapter(LinearAdapter<T> adapter) {
        // The old adapter is detached first so its notify calls no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        rebuild();
    }

    public LinearAdapter<T> getAdapter() {
        return adapter;
    }

    private void rebuild() {
        // Children are removed even when the adapter is null, so clearing the adapter empties the
        // layout.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.createView(this, i);
            adapter.bindView(i, adapter.getItem(i), child);
            addView(child);
        }
    }
}
