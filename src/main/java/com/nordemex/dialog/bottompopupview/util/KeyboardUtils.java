/*
 * The keyboard height is the part of the decor view below the window's visible frame, minus the
 * navigation bar height. registerSoftInputChangedListener samples that height on every global
 * layout of the decor view. It calls the listener only when the height differs from the last
 * sample. Each listener is stored with its layout callback as a pair under the decor view in a
 * static weak map, so the two removal methods can find and detach them.
 */
package com.nordemex.dialog.bottompopupview.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Soft keyboard helpers: show/hide the keyboard for a view and report keyboard height changes of an
 * activity's window (height 0 when it closes).
 */
public final class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height, boolean visible);
    }

    /**
     * The keys are decor views, weakly held. In each pair, element 0 is the caller's listener and
     * element 1 is the layout listener added to the view tree observer.
     */
    private static final Map<View, List<Object[]>> LISTENERS = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable first because requestFocus does not give focus to a view that
        // cannot take it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Height of the system navigation bar in pixels, 0 when the system declares none. */
    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        // The platform's navigation_bar_height dimension is looked up by name; a missing resource
        // gives id 0 and a result of 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Keyboard height of the activity's window: the part of the window below the visible frame. */
    public static int getSoftInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // Example: with a decor bottom of 2340, a visible frame bottom of 1500 and a nav bar of
        // 126, covered is 840 and the keyboard is 714. If covered equals only the nav bar, 126,
        // the result is 0.
        int covered = decor.getBottom() - frame.bottom;
        int nav = getNavBarHeight(activity);
        return covered > nav ? covered - nav : 0;
    }

    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        // The height is sampled at registration, so a keyboard that is already open is not
        // reported until its height changes. The one-element array lets the anonymous listener
        // update the value.
        final int[] last = {getSoftInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (height != last[0]) {
                    last[0] = height;
                    // visible is true for any height above 0, and a change back to 0 reports the
                    // keyboard as closed.
                    listener.onSoftInputChanged(height, height > 0);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        listeners(decor).add(new Object[]{listener, layoutListener});
    }

    public static void unRegisterSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        List<Object[]> list = listeners(decor);
        // The loop walks backwards so that removing an entry does not skip the next one. Every
        // pair holding this exact listener instance, compared by ==, is detached.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i)[0] == listener) {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) list.get(i)[1]);
                list.remove(i);
            }
        }
    }

    /** Removes every keyboard listener registered on the window that holds the given view. */
    public static void removeLayoutChangeListener(View view) {
        if (view == null) {
            return;
        }
        // The view's root view is used as the key, and it matches the activity's decor view only
        // while the view is attached to that window.
        View decor = view.getRootView();
        List<Object[]> list = listeners(decor);
        for (Object[] entry : list) {
            decor.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) entry[1]);
        }
        list.clear();
    }

    /**
     * An empty list is created and stored on first access, so even an unregister call adds an
     * entry for the decor view.
     */
    private static List<Object[]> listeners(View decor) {
        List<Object[]> list = LISTENERS.get(decor);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(decor, list);
        }
        return list;
    }
}
