package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;

/**
 * Owns the detail host (share and menu) controller.
 */
public interface HostControllerOwner {
    DetailHostController getMenuManager();
}
