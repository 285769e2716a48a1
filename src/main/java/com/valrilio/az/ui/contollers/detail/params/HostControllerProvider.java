package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;

/**
 * The detail screen: gives its host (share and menu) controller.
 */
public interface HostControllerProvider {
    DetailHostController getMenuManager();
}
