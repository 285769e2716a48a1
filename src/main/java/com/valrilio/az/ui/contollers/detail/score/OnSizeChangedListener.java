/*
 * Callback that passes a single new height value to its listener.
 */
package com.valrilio.az.ui.contollers.detail.score;

public interface OnSizeChangedListener {
    void onSizeChanged(int newHeight);
}
