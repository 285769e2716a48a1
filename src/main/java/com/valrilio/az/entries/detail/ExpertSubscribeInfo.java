/*
 * Holds one subscribe entry with username, id, time, theme, content, type, logo and an
 * is_repeat_show flag, all as plain fields. The one derived value is isRedTheme, which maps the
 * theme string to a boolean. logo and type have getters but no setters in this class.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExpertSubscribeInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String username;
    private String id;
    private String time;
    private String theme;
    private String content;
    private String type;
    private String logo;
    private boolean is_repeat_show;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }


    public boolean isIs_repeat_show() {
        return is_repeat_show;
    }

    public boolean isRedTheme() {
        // Patch hook: a supported patch result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2429, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Exact, case-sensitive comparison, so "red" gives true while "Red" or a null theme gives
        // false.
        return TextUtils.equals("red", theme);
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_repeat_show(boolean is_repeat_show) {
        this.is_repeat_show = is_repeat_show;
    }


    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
