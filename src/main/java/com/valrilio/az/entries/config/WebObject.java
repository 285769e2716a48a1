package com.valrilio.az.entries.config;

public class WebObject {
    /**
     * 打开 webView 页面时是否清除 local_cache 数据
     */
    public String clear_cache = "0";
    /**
     * 不予加载的资源
     */
    public String[] src_refused;
}
