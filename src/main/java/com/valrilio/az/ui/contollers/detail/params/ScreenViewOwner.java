package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;

/**
 * Owns the detail screen view (danmaku, rewards, comments).
 */
public interface ScreenViewOwner {
    DetailScreenView getDiscussController();
}
