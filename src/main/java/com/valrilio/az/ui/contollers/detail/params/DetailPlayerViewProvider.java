/*
 * Implemented by an Activity so ManagerLocator can fetch its DetailPlayerView.
 */
package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;

public interface DetailPlayerViewProvider {
    DetailPlayerView getDetailPlayerView();
}
