package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;

/**
 * The detail screen: gives its player view manager.
 */
public interface PlayerViewProvider {
    DetailPlayerView getLayoutManager();
}
