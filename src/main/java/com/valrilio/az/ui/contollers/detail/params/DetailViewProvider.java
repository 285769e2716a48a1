/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailView.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailView;

public interface DetailViewProvider {
    DetailView getDetailView();
}
