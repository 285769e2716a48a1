/*
 * Holds a code and four count values, all kept as strings and exposed through plain getters and
 * setters; nothing here parses or checks them.
 */
package com.valrilio.az.entries.stream;

public class LiveCodeInfo {

    private String code;
    /**
     * Each count is stored as text, so callers that need numbers must parse them and handle null
     * or non-numeric values themselves.
     */
    private String hot_count;
    private String pk_guest_count;
    private String pk_host_count;
    private String up_count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHot_count() {
        return hot_count;
    }

    public void setHot_count(String hot_count) {
        this.hot_count = hot_count;
    }

    public String getPk_guest_count() {
        return pk_guest_count;
    }

    public void setPk_guest_count(String pk_guest_count) {
        this.pk_guest_count = pk_guest_count;
    }

    public String getPk_host_count() {
        return pk_host_count;
    }

    public void setPk_host_count(String pk_host_count) {
        this.pk_host_count = pk_host_count;
    }

    public String getUp_count() {
        return up_count;
    }

    public void setUp_count(String up_count) {
        this.up_count = up_count;
    }
}
