package com.valrilio.az.entries.data;

/**
 * The share page made for a data list (a ranking): the url to share.
 */
public class DataShareResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
