package com.valrilio.az.entries.config;

/**
 * websocket 配置
 */
public class WS {
    /**
     * Defaults to false. url and beat have defaults, so only the switch has to come from config.
     */
    public boolean enable;//websocket 弹幕开关
    public String url = "ws://203.0.113.42:9501/ws";
    public int beat = 5;//心跳间隔 单位秒
}
