/*
 * Bean for one user entry with uid, username, avatar and two string flags, read and written only
 * through plain getters and setters that do no checks.
 */
package com.valrilio.az.entries.news;

import com.meituan.robust.ChangeQuickRedirect;

public class JianZhiUserBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    private String username;
    private String avatar;
    /**
     * This flag, like is_jianzhi, is a String rather than a boolean, so callers compare text and
     * must allow for null.
     */
    private String is_jianzhi;
    private String is_main;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_jianzhi() {
        return is_jianzhi;
    }

    public void setIs_jianzhi(String is_jianzhi) {
        this.is_jianzhi = is_jianzhi;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }
}
