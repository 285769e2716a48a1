package com.valrilio.az.ui.contollers.detail.params;

import android.view.ViewGroup;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;

/**
 * The detail screen as ManagerLocator finds it: its getDetailInfoView() answers getCountManager().
 */
public interface DetailInfoViewOwner extends DetailInfoViewProvider, InfoViewOwner {
    ViewGroup getNewsContainer();

    @Override
    default DetailInfoView getDetailInfoView() {
        return getCountManager();
    }
}
