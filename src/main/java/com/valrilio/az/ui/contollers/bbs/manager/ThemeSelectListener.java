/*
 * Called with the FThemeItem that was selected.
 */
package com.valrilio.az.ui.contollers.bbs.manager;

import com.valrilio.az.entries.bbs.FThemeItem;

public interface ThemeSelectListener {
    void onThemeSelected(FThemeItem item);
}
