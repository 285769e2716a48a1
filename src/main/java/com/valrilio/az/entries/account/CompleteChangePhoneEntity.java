/*
 * Serializable bean with an int is_toast and three strings, title, toast_label and toast_title,
 * each behind a plain getter and setter.
 */
package com.valrilio.az.entries.account;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serialization compatibility depends on the serialVersionUID the runtime computes, which shifts
 * when fields are added or removed.
 */
public class CompleteChangePhoneEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain int, so it reads 0 when never set. The class gives no meaning to particular values.
     */
    private int is_toast;
    private String title;
    private String toast_label;
    private String toast_title;

    public int getIs_toast() {
        return this.is_toast;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToast_label() {
        return this.toast_label;
    }

    public String getToast_title() {
        return this.toast_title;
    }

    public void setIs_toast(int is_toast) {
        this.is_toast = is_toast;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast_label(String toast_label) {
        this.toast_label = toast_label;
    }

    public void setToast_title(String toast_title) {
        this.toast_title = toast_title;
    }
}
