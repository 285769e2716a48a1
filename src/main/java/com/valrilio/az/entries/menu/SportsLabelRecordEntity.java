/*
 * Records a label, its source and the view timestamps it collects, and accumulates URLs into one
 * comma-joined string through appendUrl. The Robust redirect can take over appendUrl before its
 * body runs.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SportsLabelRecordEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String from;
    public String label;
    public String url;
    public List<Long> viewDates = new ArrayList<>();

    public void appendUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2774, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(url)) {
            // The first url is stored alone to avoid a leading comma; appending "a" and then "b"
            // gives "a,b". Repeated URLs are not removed.
            if (TextUtils.isEmpty(this.url)) {
                this.url = url;
                return;
            }
            this.url += "," + url;
        }
    }
}
