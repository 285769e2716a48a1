/*
 * Callback fired when loading ends; the flag carries isAllMatch.
 */
package com.valrilio.az.ui.contollers.live.all;

public interface LoadCallback {
    void onLoadFinished(boolean isAllMatch);
}
