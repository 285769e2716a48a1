package com.valrilio.az.ui.contollers.detail.manager;

/**
 * The detail player: follows the header collapsing and tells whether it plays.
 */
public interface DetailPlayerManager {
    void onHeaderCollapsed(boolean collapsed);

    boolean isPlaying();
}
