package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;

/**
 * The detail screen as found by ManagerLocator.findManagerV: gives its screen view.
 */
public interface ManagerVProvider {
    DetailScreenView getDiscussController();
}
