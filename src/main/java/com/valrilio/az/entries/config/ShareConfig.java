/*
 * Holds share text, title, url and icon, plus a poster-button flag. It also holds btn_icon_mode,
 * whose documented values "0", "1" and "2" match the TYPE_ constants.
 */
package com.valrilio.az.entries.config;

public class ShareConfig {
    public static final String TYPE_WX = "1";
    public static final String TYPE_HIGHT_LIGHT = "2";
    public static final String TYPE_DEFAUL = "0";
    public String content;
    public String title;
    public String url;
    public String icon;

    /**
     * 控制分享海报的按钮是否显示 true表示显示
     */
    public boolean share_poster_btn_show;

    /**
     * 0:表示展示默认
     * 1：微信ICON
     * 2: 高亮ICON
     */
    public String btn_icon_mode;
}
