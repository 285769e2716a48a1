/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailLiveController.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;

public interface DetailLiveControllerProvider {
    DetailLiveController getDetailLiveController();
}
