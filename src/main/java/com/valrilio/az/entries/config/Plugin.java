/*
 * One boolean setting that stays false until assigned.
 */
package com.valrilio.az.entries.config;

public class Plugin {


    /**
     * 设置插件管理是否展示
     */
    public boolean setting_plugin_show;
}
