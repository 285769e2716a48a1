/*
 * Serializable holder for a comment count kept as a string, a theme item, a source string and a
 * flag for whether it came from a detail page, with plain getters and setters and no other logic.
 */
package com.valrilio.az.ui.views.imagebrowser;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.bbs.FThemeItem;

import java.io.Serializable;

public class BBSInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String commentNum;
    /**
     * Java serialization of this bean also writes themeItem, so FThemeItem must be serializable
     * too; the static changeQuickRedirect is never serialized.
     */
    private FThemeItem themeItem;
    private String from;
    private boolean isFromDetailPager = false;

    public BBSInfoBean() {
    }

    public BBSInfoBean(String commentNum, FThemeItem themeItem) {
        this.commentNum = commentNum;
        this.themeItem = themeItem;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public FThemeItem getThemeItem() {
        return themeItem;
    }

    public void setThemeItem(FThemeItem themeItem) {
        this.themeItem = themeItem;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isFromDetailPager() {
        return isFromDetailPager;
    }

    public void setFromDetailPager(boolean fromDetailPager) {
        isFromDetailPager = fromDetailPager;
    }
}
