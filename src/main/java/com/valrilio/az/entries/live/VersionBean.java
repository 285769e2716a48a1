/*
 * Serializable bean with an int v and two strings, pre and url, each behind a plain getter and
 * setter with no checks.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * App升级.
 */
public class VersionBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int v;
    /**
     * 升级提示语
     */
    private String pre;
    /**
     * 下载链接
     */
    private String url;

    public String getPre() {
        return pre;
    }

    public String getUrl() {
        return url;
    }

    public int getV() {
        return v;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV(int v) {
        this.v = v;
    }
}
