package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.ui.contollers.detail.IndexListener;

/**
 * The detail header: its guide anchor and whether it is expanded.
 */
public interface DetailHeaderManager {
    IndexListener getGuideAnchor();

    boolean isHeaderExpanded();
}
