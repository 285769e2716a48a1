/*
 * Two boolean switches and a channel string, all unset by default.
 */
package com.valrilio.az.entries.config;

public class SwitchConfig {
    public boolean player;
    public String channel;

    /**
     * 是否显示内页
     */
    public boolean showneiye;

}
