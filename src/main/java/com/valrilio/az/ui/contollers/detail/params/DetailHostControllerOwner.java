package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;

/**
 * The detail screen as ManagerLocator finds it: its getDetailHostController() answers getMenuManager().
 */
public interface DetailHostControllerOwner extends DetailHostControllerProvider, HostControllerOwner {
    String getDetailUrl();

    String getParamsUrl();

    String getPageTitle();

    @Override
    default DetailHostController getDetailHostController() {
        return getMenuManager();
    }
}
