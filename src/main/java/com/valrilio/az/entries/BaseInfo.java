/*
 * Generic holder for an API answer: status, msg and info as strings, plus a payload whose type the
 * caller chooses through DATA. isSuccess decides success from status alone.
 */
package com.valrilio.az.entries;

import android.text.TextUtils;

/**
 * The common envelope of the app's API answers: {"status":"success","msg":"...","info":"...","data":{...}}.
 */
public class BaseInfo<DATA> {
    public static final String SUCCESS = "success";

    public String status;
    public String msg;
    public String info;
    public DATA data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    /**
     * TextUtils.equals is null-safe and case-sensitive, so a missing status or "Success" both give
     * false. data is not consulted.
     */
    public boolean isSuccess() {
        return TextUtils.equals(status, SUCCESS);
    }
}
