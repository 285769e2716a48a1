/*
 * Callbacks for the beginning and the end of a scroll.
 */
package com.valrilio.az.ui.contollers.detail;

public interface ScrollStateListener {
    void onScrollStart();

    void onScrollEnd();
}
