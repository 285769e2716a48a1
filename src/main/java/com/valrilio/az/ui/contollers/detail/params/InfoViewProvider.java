package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;

/**
 * The detail screen: gives its info view (overlays, scoring).
 */
public interface InfoViewProvider {
    DetailInfoView getCountManager();
}
