/*
 * Configures the search box: whether it can be tapped, the keyword to search and a keyword to
 * show, with display() reading the yes/no flag.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索框的显示
 */
public class SearchBoxEntity {

    // search_display 参数
    public static final String DISPLAY_YES = "yes";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String search_display;    //搜索框是否可以点击[yes,no]
    public String keyword;           //搜索框输入的搜索词
    public String display_keyword;

    /**
     * Only a non-empty search_display equal to "yes" in any case enables the box, so "no", null or
     * an unknown value all return false; a PatchProxy redirect may supply the result first.
     */
    public boolean display() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2748, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(search_display) && DISPLAY_YES.equalsIgnoreCase(search_display);
    }
}
