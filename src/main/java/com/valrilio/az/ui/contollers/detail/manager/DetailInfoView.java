package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Tab header for the detail info area. Lifecycle callbacks come from Lifecycle2.
 */
public interface DetailInfoView extends Lifecycle2 {

    void setTabs(List<String> tabs);

    void setSelectedTab(String name);

    void setRefreshing(boolean refresh);

    void onConfigurationChanged(@NonNull Configuration newConfig);

    void showPopup();

    String getSelectedTab();

    /** The detail header is shown (true) or hidden, e.g. in full screen. */
    void setHeaderVisible(boolean visible);
}
