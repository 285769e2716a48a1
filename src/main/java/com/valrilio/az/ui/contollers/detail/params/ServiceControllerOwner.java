package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.ServiceController;

/**
 * Owns the detail service controller (read-aloud, audio); ManagerLocator finds it through getServiceController().
 */
public interface ServiceControllerOwner extends ServiceControllerProvider {
    ServiceController getStatsManager();

    @Override
    default ServiceController getServiceController() {
        return getStatsManager();
    }
}
