/*
 * Generic response wrapper with four text fields (status, info, mesg and msg) and a typed data
 * payload, each reached through plain getters and setters. Success is decided only by comparing
 * status with the SUCCESS constant.
 */
package com.valrilio.az.entries;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseMesg<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String       status;
    private String       info;
    private String       mesg;
    private String       msg;
    public static final  String SUCCESS = "success";
    private DATA data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public boolean isStatusSuccess() {
        // When a Robust hot patch is set on changeQuickRedirect and supports this method, its
        // value is returned and the check below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2211, new Class[0], boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // TextUtils.equals accepts null, so a null status gives false rather than throwing; the
        // match is exact and case-sensitive.
        return TextUtils.equals(status, SUCCESS);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
