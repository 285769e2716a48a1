package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;

/**
 * Owns the detail tab controller.
 */
public interface TabControllerOwner {
    DetailTabController getTabController();
}
