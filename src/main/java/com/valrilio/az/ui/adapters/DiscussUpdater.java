package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.DiscussBean;

/**
 * Redraws a comment list after one of its comments changed in place (votes, reply count ...),
 * on the main thread and only while the page is still alive.
 */
public final class DiscussUpdater {

    private DiscussUpdater() {
    }

    public static void update(Activity activity, final RecyclerView.Adapter<?> adapter, DiscussBean changed) {
        if (adapter == null || changed == null) {
            return;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper() || activity == null) {
            refresh.run();
        } else {
            activity.runOnUiThread(refresh);
        }
    }
}
