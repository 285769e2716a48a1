/*
 * Wraps a payload of caller-chosen type DATA with a status and an info string, and isSuccess tests
 * the status.
 */
package com.valrilio.az.entries.menu.wemedia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseWeMediaDataModel<DATA> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String status;
    private String info;
    private DATA data;


    public boolean isSuccess() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Compares with the literal first, so a null status gives false instead of throwing; the
        // match is exact and case-sensitive.
        return "success".equals(status);
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Stores into info, the field that getInfo returns.
     */
    public void setMsg(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
