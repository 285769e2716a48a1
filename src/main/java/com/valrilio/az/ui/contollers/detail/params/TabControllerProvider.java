package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;

/**
 * The detail screen: gives its tab controller.
 */
public interface TabControllerProvider {
    DetailTabController getTabController();
}
