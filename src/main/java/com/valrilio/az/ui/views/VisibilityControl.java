package com.valrilio.az.ui.views;

/**
 * A view whose visibility its host can follow and pin: it reports whether it shows, can be kept
 * hidden for good, and tells a listener when it appears or disappears.
 */
public interface VisibilityControl {
    boolean isVisible();

    /** True keeps the view gone whatever its own logic decides. */
    void setAlwaysGone(boolean alwaysGone);

    /** Told with true when the view becomes visible and false when it hides. */
    void setOnVisibleChangedListener(ChangeListener listener);
}
