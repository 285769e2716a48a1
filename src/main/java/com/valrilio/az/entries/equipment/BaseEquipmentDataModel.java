/*
 * Generic response envelope: a status string, a message and a payload of type DATA. Callers check
 * isSuccess before using getData, since nothing here guards data against a failed status.
 */
package com.valrilio.az.entries.equipment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseEquipmentDataModel<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String status;
    private String msg;
    private DATA data;

    public DATA getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Exact, case-sensitive match with "success"; a null status gives false. A Robust patch result
     * takes precedence when one is installed.
     */
    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2572, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "success".equals(status);
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
