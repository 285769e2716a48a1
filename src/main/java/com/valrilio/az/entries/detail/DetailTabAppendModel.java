/*
 * Pairs a mutable tab name with an int page type; the one-argument constructor leaves pageType at
 * 0. isTab first offers its check to PatchProxy.proxy and uses that result when it is supported.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DetailTabAppendModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    String tabName;
    private int pageType;

    public DetailTabAppendModel(String tabName) {
        this.tabName = tabName;
    }

    public int getPageType() {
        return this.pageType;
    }

    public String getTabName() {
        return this.tabName;
    }

    public boolean isTab(String tabName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 2415, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // TextUtils.equals handles null: two nulls match, and null never matches a non-null
            // name.
            return TextUtils.equals(this.tabName, tabName);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public DetailTabAppendModel(String tabName, int pageType) {
        this.tabName = tabName;
        this.pageType = pageType;
    }
}
