/*
 * Callback reporting whether a view has become visible or hidden.
 */
package com.valrilio.az.ui.contollers.detail.score;

public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean isVisible);
}
