/*
 * Holds an ability trait view: a nav string, a table of strings and a CommonTipsBean, with plain
 * accessors that return stored references and apply no defaults, unlike AbilityDetailBean.getTip.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AbilityTraitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String nav;
    private List<String> table;
    private CommonTipsBean tips;

    public String getNav() {
        return this.nav;
    }

    public List<String> getTable() {
        return this.table;
    }

    public CommonTipsBean getTips() {
        return this.tips;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setTable(List<String> table) {
        this.table = table;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }
}
