package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Reloads the detail page (after a login, for instance).
 */
public interface DetailRefreshManager {
    void refresh();
}
