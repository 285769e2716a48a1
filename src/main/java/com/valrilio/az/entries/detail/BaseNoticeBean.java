/*
 * Generic envelope pairing a string code with a typed data payload; neither is checked or
 * defaulted, so both may be null.
 */
package com.valrilio.az.entries.detail;

public class BaseNoticeBean<DATA> {

    private String code;
    private DATA data;

    public String getCode() {
        return code;
    }

    public DATA getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DATA data) {
        this.data = data;
    }
}
