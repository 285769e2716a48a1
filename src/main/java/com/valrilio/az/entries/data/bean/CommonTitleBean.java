/*
 * Holds a heading: title, subTitle, an optional titleIcon string and an optional CommonTipsBean.
 * All four start as null and nothing fills in defaults, so callers must check each one before use.
 */
package com.valrilio.az.entries.data.bean;

public class CommonTitleBean {
    private String title;
    private String subTitle;
    private CommonTipsBean tipsBean;
    private String titleIcon;

    public String getSubTitle() {
        return subTitle;
    }

    public CommonTipsBean getTipsBean() {
        return tipsBean;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTipsBean(CommonTipsBean tipsBean) {
        this.tipsBean = tipsBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }
}
