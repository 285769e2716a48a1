/*
 * Carries a "more" entry (title, url, tab, mode) plus collapse state for an expandable list.
 */
package com.valrilio.az.entries.data.bean;

/**
 * 更多
 */
public class ShowMoreBean {
    private String title; // 标题
    private String url;
    private String tab;
    private String mode;
    /**
     * Defaults to true, so a new bean starts collapsed until setCollapse(false) is called.
     */
    private boolean isCollapse = true;//是否折叠
    /**
     * Defaults to false; isCollapse is stored independently and is not forced by this flag.
     */
    private boolean collapseEnable;//是否可以折叠
    /**
     * Defaults to 0; the bean stores the limit but applies no rule to it.
     */
    private int rowCountLimit = 0;

    public String getMode() {
        return mode;
    }

    public int getRowCountLimit() {
        return rowCountLimit;
    }

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public boolean isCollapseEnable() {
        return collapseEnable;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRowCountLimit(int rowCountLimit) {
        this.rowCountLimit = rowCountLimit;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
