/*
 * Match search response: status fields, prev_time and next_time strings, optional sub-tabs, a
 * match list, and a notice. isSuccess checks the status string.
 */
package com.valrilio.az.entries.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.live.MatchObject;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String msg;
    public String callback;
    public String status;

    public String prev_time;
    public String next_time;
    public List<SubTab> sub_tab;
    /**
     * Starts as an empty list, so a response that never assigns it still yields size 0.
     */
    public List<MatchObject> list = new ArrayList<>();
    public SearchPublicityHintBean notice;




    public boolean isSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2816, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Null-safe: only the exact string "success" returns true.
        return "success".equals(status);
    }

    /**
     * A named tab with a match_type string. selected is primitive, so it defaults to false.
     */
    public static class SubTab {
        public String name;
        public String match_type;
        public boolean selected;
    }

}
