/*
 * Merges the tab controller provider and owner contracts, so an implementer writes
 * getTabController() once and it also serves lookup. The other methods report the current tab, its
 * views, and which fragment is shown or selected.
 */
package com.valrilio.az.ui.contollers.detail.params;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;

/**
 * The detail screen as ManagerLocator finds it: its getDetailTabController() answers getTabController().
 */
public interface DetailTabControllerOwner extends DetailTabControllerProvider, TabControllerOwner {
    String getCurrentTabName();

    View getTabView();

    ViewGroup getFragmentContainer();

    boolean isCurrentFragment(Fragment fragment);

    void onFragmentSelected(Fragment fragment);

    @Override
    default DetailTabController getDetailTabController() {
        // Nothing is cached: each call asks getTabController() again, so the implementer decides
        // whether the same instance returns.
        return getTabController();
    }
}
