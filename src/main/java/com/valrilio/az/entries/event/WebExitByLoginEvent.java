/*
 * Event carrying one data string, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 退出登录需要web退出
 */

public class WebExitByLoginEvent {

    public String mData;

    public WebExitByLoginEvent(String data) {
        mData = data;
    }
}
