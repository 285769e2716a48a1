/*
 * Serializable bean with four private strings, label, phone_no, title and token, each behind a
 * plain getter and setter.
 */
package com.valrilio.az.entries.account;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serialization compatibility depends on the serialVersionUID the runtime computes from the class
 * shape, which changes when members are added or removed.
 */
public class ChangeOldPhoneEntity implements Serializable {
    /**
     * Static, so it is not written when an instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String label;
    private String phone_no;
    private String title;
    private String token;

    public String getLabel() {
        return this.label;
    }

    public String getPhone_no() {
        return this.phone_no;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToken() {
        return this.token;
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
}
