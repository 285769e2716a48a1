/*
 * Stores three string settings, nav_info and two urls, behind plain getters and setters. Nothing
 * is set at construction, so each getter returns null until the matching setter runs, and the
 * setters accept any value, including null.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;

public class NewsConfig {
    static public ChangeQuickRedirect changeQuickRedirect;

    private String nav_info;
    private String relation_url;
    private String wtoutiao_count_url;

    public String getNav_info() {
        return nav_info;
    }

    public String getRelation_url() {
        return relation_url;
    }

    public String getWtoutiao_count_url() {
        return wtoutiao_count_url;
    }

    public void setNav_info(String nav_info) {
        this.nav_info = nav_info;
    }

    public void setRelation_url(String relation_url) {
        this.relation_url = relation_url;
    }

    public void setWtoutiao_count_url(String wtoutiao_count_url) {
        this.wtoutiao_count_url = wtoutiao_count_url;
    }

}
