/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailScreenView.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;

public interface DetailScreenViewProvider {
    DetailScreenView getDetailScreenView();
}
