/*
 * Serializable bean with an int is_safe and five strings, label, phone_no, title, token and warn,
 * each behind a plain getter and setter.
 */
package com.valrilio.az.entries.account;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SafeCheckEntity implements Serializable {

    /**
     * Static, so it is shared by all instances and not written when one is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain int that reads 0 when never set. The class gives no meaning to particular values.
     */
    private int is_safe;
    private String label;
    private String phone_no;
    private String title;
    private String token;
    private String warn;

    public int getIs_safe() {
        return is_safe;
    }

    public String getLabel() {
        return label;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getWarn() {
        return warn;
    }

    public void setIs_safe(int is_safe) {
        this.is_safe = is_safe;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }
}
