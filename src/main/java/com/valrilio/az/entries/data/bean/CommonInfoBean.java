/*
 * A key/value pair with an optional Redirect, which can be built empty, from a value alone, or
 * from a key and a value.
 */
package com.valrilio.az.entries.data.bean;

public class CommonInfoBean extends BaseDataBean {

    private String key;
    private String value;
    private Redirect redirect;

    public CommonInfoBean() {
    }

    public CommonInfoBean(String value) {
        this.value = value;
    }

    public CommonInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public String getKey() {
        return key;
    }

    public Redirect getRedirect() {
        return redirect;
    }

    /**
     * Turns a missing value into "", so callers can use the result without a null check. getKey
     * has no such default and may return null.
     */
    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRedirect(Redirect redirect) {
        this.redirect = redirect;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
