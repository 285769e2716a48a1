/*
 * Defaults to enabled; isEnable is false for null or any other string.
 */
package com.valrilio.az.entries.config;

public class UpdateProcess {
    public long interval = 604800;
    public String enable = "enable"; //是否开启更新流程

    public boolean isEnable() { return "enable".equals(enable);}
}
