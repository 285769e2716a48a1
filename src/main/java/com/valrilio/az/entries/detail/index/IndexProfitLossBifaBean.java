/*
 * Holds a bifa total-trade string and a matrix of string rows, both set through the constructor,
 * and gives them a computed title. getTitle joins a fixed Chinese prefix to the string from
 * LabelDecoder.getLabel28, unless a Robust patch returns its own title first.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.LabelDecoder;

import java.util.List;

public class IndexProfitLossBifaBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bifaTotalTrade;
    private List<List<String>> bifaList;

    /**
     * Stores both arguments as given, so later changes a caller makes to the list also show
     * through getBifaList.
     */
    public IndexProfitLossBifaBean(String bifaTotalTrade, List<List<String>> bifaList) {
        this.bifaTotalTrade = bifaTotalTrade;
        this.bifaList = bifaList;
    }

    public List<List<String>> getBifaList() {
        return bifaList;
    }

    public String getBifaTotalTrade() {
        return bifaTotalTrade;
    }

    public void setBifaList(List<List<String>> bifaList) {
        this.bifaList = bifaList;
    }

    public void setBifaTotalTrade(String bifaTotalTrade) {
        this.bifaTotalTrade = bifaTotalTrade;
    }

    public String getTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2555,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Built again on each call, so the title follows whatever LabelDecoder.getLabel28 returns
        // at that time.
        return "必发" + LabelDecoder.getLabel28();
    }
}
