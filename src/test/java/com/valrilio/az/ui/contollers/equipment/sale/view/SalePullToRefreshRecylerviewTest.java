/*
 * Robolectric tests that drive a SalePullToRefreshRecylerview with synthetic touches after laying
 * it out at 400×800. In PULL_FROM_START mode a long pull from the top fires the refresh listener
 * once and leaves the view refreshing until onRefreshComplete returns it to RESET. A short pull
 * does not fire the listener, and neither does a pull in MANUAL_REFRESH_ONLY mode. setRefreshing
 * still fires it in that mode.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)

public class SalePullToRefreshRecylerviewTest {

    /**
     * A single-pointer event at x 50 and the given y, with the same down and event time, is
     * dispatched as a real touch would be. It is then recycled because obtain takes it from a
     * pool.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingDownFromTheTopRefreshesAndCompletingReturnsToRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SalePullToRefreshRecylerview view = new SalePullToRefreshRecylerview(activity);
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        AtomicInteger refreshes = new AtomicInteger();
        // The cast selects the single-argument listener type for the lambda; the counter records
        // how many refreshes fired.
        view.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<androidx.recyclerview.widget.RecyclerView>) v -> refreshes.incrementAndGet());
        // Measured and laid out first, so the touches land inside real 400×800 bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        // Down at 100, moves to 300 and 500, then release: a 400 px drag, half the view's height.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 300);
        touch(view, MotionEvent.ACTION_MOVE, 500);
        touch(view, MotionEvent.ACTION_UP, 500);
        assertEquals(1, refreshes.get());
        assertTrue(view.isRefreshing());

        // Completing the refresh ends it, and the state returns to RESET.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
    }

    @Test
    public void aShortPullDoesNotRefreshAndManualRefreshOnlyCannotBePulled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The mode is left at its default here, unlike the first test.
        SalePullToRefreshRecylerview view = new SalePullToRefreshRecylerview(activity);
        AtomicInteger refreshes = new AtomicInteger();
        view.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<androidx.recyclerview.widget.RecyclerView>) v -> refreshes.incrementAndGet());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        // A drag of only 50 px (100 to 150) must not fire the listener.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 130);
        touch(view, MotionEvent.ACTION_MOVE, 150);
        touch(view, MotionEvent.ACTION_UP, 150);
        assertEquals(0, refreshes.get());

        // A 500 px drag (100 to 600) is ignored in manual-only mode, so the count stays 0.
        view.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 300);
        touch(view, MotionEvent.ACTION_MOVE, 600);
        touch(view, MotionEvent.ACTION_UP, 600);
        assertEquals(0, refreshes.get());

        // A refresh started in code still reaches the listener: the count goes from 0 to 1.
        view.setRefreshing();
        assertEquals(1, refreshes.get());
    }
}
