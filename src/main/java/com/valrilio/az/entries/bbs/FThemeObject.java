/*
 * One page of a section's thread list with the section's header data: name, counts, paging, a
 * ziliao title-and-url block, anonymity setting and tip, icons, and the FThemeItem list, which
 * starts empty.
 */
package com.valrilio.az.entries.bbs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FThemeObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public String threads;
    public String posts;
    public String fav;
    public int max_page;
    public String per_page_num;
    public int cur_page;
    public FThemeMaterial ziliao;
    public String anonymous;
    public int is_hot;

    public List<FThemeItem> list = new ArrayList<>();
    public String anonymours_tip;
    public String icon;
    public String ban_icon;
    public String ban_icon_v2;

    /**
     * Title and url pair held in ziliao.
     */
    public class FThemeMaterial {
        public String title;
        public String url;
    }

    /**
     * True only when anonymous equals "enable"; null or any other value gives false.
     */
    public boolean isAnonymousEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2243, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return TextUtils.equals(anonymous, "enable");
    }
}
