/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailHostController.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;

public interface DetailHostControllerProvider {
    DetailHostController getDetailHostController();
}
