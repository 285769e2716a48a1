/*
 * Callback with two separate notifications, one for the enabled state and one for visibility.
 */
package com.valrilio.az.ui.contollers.data.adapter;

public interface ToggleListener {
    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean visible);
}
