package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;

/**
 * Owns the detail live controller.
 */
public interface LiveControllerOwner {
    DetailLiveController getLiveManager();
}
