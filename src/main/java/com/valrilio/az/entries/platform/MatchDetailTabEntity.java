/*
 * Describes one tab of the match detail page by its title and an int type.
 */
package com.valrilio.az.entries.platform;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 赛事详情Tablayout
 */

public class MatchDetailTabEntity {
    public static final int TYPE_LIVE = 0; // 赛况
    public static final int TYPE_REVIEW = 1; // 回放
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public int type;//0 赛 1回

    public MatchDetailTabEntity(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * True only for type 0 (TYPE_LIVE); 1 and every other value give false.
     */
    public boolean isLiveTab() {
        return type == TYPE_LIVE;
    }
}
