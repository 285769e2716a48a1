/*
 * Callbacks through which DetailTabManager passes each append or modify request to the code that
 * builds tabs, such as DetailTabDispatcher.
 */
package com.valrilio.az.ui.contollers.detail.tabs;

import com.valrilio.az.entries.detail.DetailTabAppendModel;
import com.valrilio.az.entries.detail.DetailTabModifyModel;

public interface DetailTabListener {
    void onTabAppend(DetailTabAppendModel model);

    void onTabModify(DetailTabModifyModel model);
}
