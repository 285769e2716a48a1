package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;

/**
 * Owns the detail player view manager.
 */
public interface PlayerViewOwner {
    DetailPlayerView getLayoutManager();
}
