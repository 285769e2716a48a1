/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailInfoView.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;

public interface DetailInfoViewProvider {
    DetailInfoView getDetailInfoView();
}
