/*
 * Pairs two VsBean values, pie and vs, behind plain getters and setters. Both start null until
 * set.
 */
package com.valrilio.az.entries.detail.count;

import com.meituan.robust.ChangeQuickRedirect;

public class FootBallSceneControlBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * pie 饼图
     * vs 列表
     */
    private VsBean pie;
    /**
     * Same VsBean type as pie; nothing in this class treats the two differently.
     */
    private VsBean vs;


    public VsBean getPie() {
        return pie;
    }

    public VsBean getVs() {
        return vs;
    }

    public void setPie(VsBean pie) {
        this.pie = pie;
    }

    public void setVs(VsBean vs) {
        this.vs = vs;
    }
}
