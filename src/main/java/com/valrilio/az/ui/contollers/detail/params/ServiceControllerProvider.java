package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.ServiceController;

/**
 * The hosting Activity implements this so ManagerLocator can return its service controller.
 */
public interface ServiceControllerProvider {
    ServiceController getServiceController();
}
