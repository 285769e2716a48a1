package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;

/**
 * The detail screen: gives its live (player and score) controller.
 */
public interface LiveControllerProvider {
    DetailLiveController getLiveManager();
}
