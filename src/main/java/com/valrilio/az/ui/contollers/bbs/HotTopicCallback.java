/*
 * Callback that receives the FHotTopicItem a user clicked on.
 */
package com.valrilio.az.ui.contollers.bbs;

import com.valrilio.az.entries.bbs.FHotTopicItem;

public interface HotTopicCallback {
    void onHotTopicClick(FHotTopicItem mItem);
}
