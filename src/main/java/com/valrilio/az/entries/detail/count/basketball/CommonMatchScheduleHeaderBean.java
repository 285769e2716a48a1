/*
 * Header strings for a schedule list: a name, a logo, a URL and two tip texts, all kept through
 * getters and setters. The class is Serializable and holds only String fields, so it can be
 * serialized as part of CommonMatchSchedulBean.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

public class CommonMatchScheduleHeaderBean implements Serializable {
    // 赛季名称
    private String name;

    // logo
    private String logo;

    // 跳转URL
    private String url;

    // 左边提示
    private String leftTip;

    // 右边提示
    private String rightTip;

    public String getLeftTip() {
        return leftTip;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getRightTip() {
        return rightTip;
    }

    public String getUrl() {
        return url;
    }

    public void setLeftTip(String leftTip) {
        this.leftTip = leftTip;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightTip(String rightTip) {
        this.rightTip = rightTip;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
