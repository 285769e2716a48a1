/*
 * Checked exception that carries the URL and HTTP status code of a failed network call, and also
 * puts both into its message text.
 */
package com.valrilio.az.biz.exception;

import com.meituan.robust.ChangeQuickRedirect;

public class NetworkExeption extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2316643815390526053L;
    private String url;
    private int httpCode;

    public NetworkExeption(String url, int httpCode) {
        // The message is built once here, so setUrl or setHttpCode later change what the getters
        // return but not getMessage().
        super("network error urlString:" + url + " code:" + httpCode);
        this.url = url;
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getUrl() {
        return url;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
