/*
 * Keeps a full-screen page's content above the soft keyboard by listening to global layouts of the
 * content view. Each layout compares the visible window frame with the root view's height to
 * derive the keyboard height. With resize on, it sets the content's layout height to the visible
 * part, and restores the original height when the keyboard is gone. Changes in height go to both
 * listeners. Registration starts in the constructor and can be paused and resumed with the
 * attach/detach pairs.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Works around full-screen pages not resizing for the soft keyboard (Android issue 5497): while
 * listening, the page's content is kept to the part of the window the keyboard leaves visible,
 * and the listeners hear the keyboard's height (0 once it is gone). With resize false the content
 * keeps its size and only the height is reported.
 */
public class AndroidBug5497Workaround {

    /** Pages implement the name they use. */
    public interface KeyboardListener {
        /**
         * By default this forwards to onKeyboardVisibilityChanged, so a page may override either
         * method. A page that overrides this one without calling the default no longer gets the
         * other.
         */
        default void onKeyboardHeightChanged(int height) {
            onKeyboardVisibilityChanged(height);
        }

        default void onKeyboardVisibilityChanged(int keyboardHeight) {
        }
    }

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    /**
     * The first child of android.R.id.content, or that frame itself when it has no children; null
     * when the activity has no such frame.
     */
    private final View content;
    private final boolean resize;
    /**
     * The height from the layout params at construction, restored once the keyboard hides;
     * MATCH_PARENT when there were no params.
     */
    private final int originalHeight;
    /**
     * Starts at -1 so the first layout pass always goes through the full computation.
     */
    private int lastVisibleHeight = -1;
    /**
     * Starts at 0, so listeners hear nothing until a keyboard first appears.
     */
    private int keyboardHeight;
    private boolean listening;
    private KeyboardListener keyboardListener;
    private OnKeyboardHeightListener heightListener;

    /**
     * Kept in a field so detach removes the same instance that attach added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            onLayout();
        }
    };

    public AndroidBug5497Workaround(Activity activity) {
        this(activity, true);
    }

    public AndroidBug5497Workaround(Activity activity, boolean resize) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        this.content = frame != null && frame.getChildCount() > 0 ? frame.getChildAt(0) : frame;
        this.resize = resize;
        ViewGroup.LayoutParams params = content == null ? null : content.getLayoutParams();
        this.originalHeight = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        attach();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setOnKeyboardHeightListener(OnKeyboardHeightListener listener) {
        this.heightListener = listener;
    }

    /**
     * Guarded by listening, so repeated calls register the listener only once.
     */
    public void attach() {
        if (!listening && content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            listening = true;
        }
    }

    public void detach() {
        if (listening && content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            listening = false;
        }
    }

    public void onResume() {
        attach();
    }

    public void onPause() {
        detach();
    }

    public void resume() {
        attach();
    }

    public void pause() {
        detach();
    }

    public void start() {
        attach();
    }

    public void stop() {
        detach();
    }

    private void onLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // The bottom of the visible frame, not its height, is used, so a status bar at the top
        // does not count as hidden space.
        int visibleHeight = visible.bottom;
        // The requestLayout below triggers another global layout; with an unchanged bottom it
        // returns here instead of resizing again.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        // Example: root 2000, bottom 1200 gives 800 hidden, which is more than 500, so height is
        // 800 and content becomes 1200 tall. A bottom of 1880 hides only 120, so height is 0 and
        // originalHeight returns.
        int fullHeight = content.getRootView().getHeight();
        int hidden = fullHeight - visibleHeight;
        // less than a quarter of the window hidden is a navigation bar, not a keyboard
        int height = hidden > fullHeight / 4 ? hidden : 0;
        if (resize) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params != null) {
                params.height = height > 0 ? visibleHeight : originalHeight;
                content.requestLayout();
            }
        }
        // Listeners are called only when the derived height changes, not on every layout.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHeightChanged(height);
            }
            if (heightListener != null) {
                heightListener.onKeyboardHeightChanged(height);
            }
        }
    }
}
