/*
 * Identifies one bottom-navigation icon by tab position, night mode and active state, together
 * with a url. All four values are set through the constructor and can be changed later through
 * setters. Nothing is validated, so a negative index or a null url passes through.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;

public class TabIconBean {
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * 底部导航的位置索引
     */
    private int tabIndex;
    /**
     * 表示是否夜间模式
     */
    private boolean isNight;
    /**
     * 表示激活状态（选中状态）
     */
    private boolean isActie;
    private String url;

    /**
     * Stores the arguments as given, with no checks.
     */
    public TabIconBean(int tabIndex, boolean isNight, boolean isActie, String url) {
        this.tabIndex = tabIndex;
        this.isNight = isNight;
        this.isActie = isActie;
        this.url = url;
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isActie() {
        return this.isActie;
    }

    public boolean isNight() {
        return this.isNight;
    }

    public void setActie(boolean isActie) {
        this.isActie = isActie;
    }

    public void setNight(boolean isNight) {
        this.isNight = isNight;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
