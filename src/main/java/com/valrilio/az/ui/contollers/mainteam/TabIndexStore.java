package com.valrilio.az.ui.contollers.mainteam;

/**
 * Saves and restores a tab index under a string key.
 */
public interface TabIndexStore {

    void putIndex(String tabName, int index);

    int getIndex(String type);
}
