package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailView;

/**
 * Owns the detail section (toolbar) view; ManagerLocator finds it through getDetailView().
 */
public interface DetailViewOwner extends DetailViewProvider {
    DetailView getSectionManager();

    @Override
    default DetailView getDetailView() {
        return getSectionManager();
    }
}
