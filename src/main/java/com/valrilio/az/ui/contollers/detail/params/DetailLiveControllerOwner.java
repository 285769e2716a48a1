package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;

/**
 * The detail screen as ManagerLocator finds it: its getDetailLiveController() answers getLiveManager().
 */
public interface DetailLiveControllerOwner extends DetailLiveControllerProvider, LiveControllerOwner {
    boolean isFullscreen();

    @Override
    default DetailLiveController getDetailLiveController() {
        return getLiveManager();
    }
}
