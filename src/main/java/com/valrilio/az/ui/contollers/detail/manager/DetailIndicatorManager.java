package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Follows the selected tab of the detail screen.
 */
public interface DetailIndicatorManager {
    void onTabSelected(int position);
}
