package com.valrilio.az.ui.contollers.detail.params;

/**
 * The header of the detail screen: refreshes the match guide shown there.
 */
public interface DetailHeaderProvider {
    void refreshMatchGuide(boolean skip);
}
