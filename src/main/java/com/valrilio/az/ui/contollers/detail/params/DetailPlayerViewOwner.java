package com.valrilio.az.ui.contollers.detail.params;

import android.view.ViewGroup;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;

/**
 * The detail screen as ManagerLocator finds it: its getDetailPlayerView() answers getLayoutManager().
 */
public interface DetailPlayerViewOwner extends DetailPlayerViewProvider, PlayerViewOwner {
    ViewGroup getVideoContainer();

    ViewGroup getLiveContainer();

    @Override
    default DetailPlayerView getDetailPlayerView() {
        return getLayoutManager();
    }
}
