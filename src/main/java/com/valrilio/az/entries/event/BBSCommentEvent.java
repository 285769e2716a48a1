/*
 * Event that pairs a theme item with a post item and stores both references exactly as the
 * constructor receives them.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FThemeItem;

/**
 * 社区详情页评论事件通知
 */

public class BBSCommentEvent {

    public FThemeItem mItem;
    public FPostItem mPostItem;

    public BBSCommentEvent(FThemeItem item, FPostItem mPostItem) {
        mItem = item;
        this.mPostItem = mPostItem;
    }
}
