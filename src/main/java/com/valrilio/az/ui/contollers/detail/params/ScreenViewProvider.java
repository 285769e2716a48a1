package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;

/**
 * The detail screen: gives its screen view (danmaku, rewards, comments).
 */
public interface ScreenViewProvider {
    DetailScreenView getDiscussController();
}
