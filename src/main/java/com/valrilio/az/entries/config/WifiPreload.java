/*
 * Holds a preload switch and an API address behind accessors; isEnable treats any value except the
 * exact string "disable", including null, as on.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

/**
 * wifi 视频自动预加载的配置信息
 */
public class WifiPreload {

    private String enable;
    private String api_url;

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return !TextUtils.equals("disable",enable);
    }
}
