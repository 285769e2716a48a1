/*
 * Wraps a SalaryListBean with a title and CommonTipsBean tips, adding no logic of its own.
 */
package com.valrilio.az.entries.data.bean;

/**
 * 空间
 */

public class SalarySpaceBean {
    private String title;
    /**
     * Despite its name, list is a single SalaryListBean, not a collection.
     */
    private SalaryListBean list;
    private CommonTipsBean tips;

    public SalaryListBean getList() {
        return list;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setList(SalaryListBean list) {
        this.list = list;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
