/*
 * Wraps one jyfbList string matrix taken from the constructor and gives it a fixed Chinese title;
 * getTitle has no patch check and always returns the same literal.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class IndexProfitLossTransactionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<List<String>> jyfbList;

    public IndexProfitLossTransactionBean(List<List<String>> jyfbList) {
        this.jyfbList = jyfbList;
    }

    public List<List<String>> getJyfbList() {
        return jyfbList;
    }

    public void setJyfbList(List<List<String>> jyfbList) {
        this.jyfbList = jyfbList;
    }

    public String getTitle(){
        return "交易分布对比";
    }
}
