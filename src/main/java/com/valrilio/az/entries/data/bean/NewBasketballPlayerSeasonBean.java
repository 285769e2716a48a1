/*
 * Groups six classify sections of the player season payload, each a
 * NewBasketballPlayerDataBean.ClassifyBean, which is imported so the short name works here. Each
 * accessor stores or returns the reference as given, and any section never set stays null.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean.ClassifyBean;

public class NewBasketballPlayerSeasonBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClassifyBean playoff;
    private ClassifyBean regular;
    /**
     * sort_1 to sort_3 share one type, so a loop over the three getters can render them with one
     * routine.
     */
    private ClassifyBean sort_1;
    private ClassifyBean sort_2;
    private ClassifyBean sort_3;
    private ClassifyBean stat;

    public ClassifyBean getPlayoff() {
        return playoff;
    }

    public void setPlayoff(ClassifyBean playoff) {
        this.playoff = playoff;
    }

    public ClassifyBean getRegular() {
        return regular;
    }

    public void setRegular(ClassifyBean regular) {
        this.regular = regular;
    }

    public ClassifyBean getSort_1() {
        return sort_1;
    }

    public void setSort_1(ClassifyBean sort_1) {
        this.sort_1 = sort_1;
    }

    public ClassifyBean getSort_2() {
        return sort_2;
    }

    public void setSort_2(ClassifyBean sort_2) {
        this.sort_2 = sort_2;
    }

    public ClassifyBean getSort_3() {
        return sort_3;
    }

    public void setSort_3(ClassifyBean sort_3) {
        this.sort_3 = sort_3;
    }

    public ClassifyBean getStat() {
        return stat;
    }

    public void setStat(ClassifyBean stat) {
        this.stat = stat;
    }
}
