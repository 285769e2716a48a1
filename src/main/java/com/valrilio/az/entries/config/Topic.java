/*
 * Keeps one enable string; isEnable is true only for exactly "enable", so null or any other value
 * gives false.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

/**
 * 话题配置信息
 */

public class Topic {
    private String enable;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return TextUtils.equals(enable, "enable");
    }
}
