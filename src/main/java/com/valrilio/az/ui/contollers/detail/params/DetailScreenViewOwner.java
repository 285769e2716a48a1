package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;

/**
 * The detail screen as ManagerLocator finds it: its getDetailScreenView() answers getDiscussController().
 */
public interface DetailScreenViewOwner extends DetailScreenViewProvider, ScreenViewOwner {
    @Override
    default DetailScreenView getDetailScreenView() {
        return getDiscussController();
    }
}
