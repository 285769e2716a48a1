/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailTabController.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;

public interface DetailTabControllerProvider {
    DetailTabController getDetailTabController();
}
