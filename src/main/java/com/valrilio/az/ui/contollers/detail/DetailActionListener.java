package com.valrilio.az.ui.contollers.detail;

/**
 * Told when a tab of the detail screen is picked (by name) from one of its pages.
 */
public interface DetailActionListener {
    void onTabSelected(String param, String tabName);
}
