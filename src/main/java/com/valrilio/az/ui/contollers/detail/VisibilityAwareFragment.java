package com.valrilio.az.ui.contollers.detail;

/**
 * A detail tab page told when the page as a whole becomes visible or hidden.
 */
public interface VisibilityAwareFragment {
    void onVisible();

    void onInvisible();
}
