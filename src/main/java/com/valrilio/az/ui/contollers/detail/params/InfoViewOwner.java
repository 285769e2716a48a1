package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;

/**
 * Owns the detail info view (overlays, scoring).
 */
public interface InfoViewOwner {
    DetailInfoView getCountManager();
}
