package com.valrilio.az.entries.config;

public class Reward {
    public String domain;

    /**
     * 请求周期 0表示每次请求都弹框
     */
    public int interval;
    /**
     * 0表示一直弹框
     */
    public int show_times;
    /**
     * 1 横条。 2 单独页面
     */
    public int show_style=1;
    /**
     * poweron （打开app）
     * expose （返回时）
     * 合集:（poweron,remain）  remain五分钟内打开
     */
    public String enable="normal";
}
