/*
 * Generic response envelope: a status string, an info string and a payload of type T. The nested
 * FavoriteDataDTO and isFavoriteDTO are two payload shapes that T can take. isSuccess reports
 * whether status is the success constant, unless the Robust redirect handles the call first.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FavoriteDTO<T> {

    public static final String STATUS_FAILURE = "failure";
    public static final String STATUS_SUCCESS = "success";
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public String info;
    public String status;

    public static class FavoriteDataDTO {
        public List<FavoriteEntity> list;
        public String type;
    }

    public static class isFavoriteDTO {
        public boolean fav;
        public String url;
    }

    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2766, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Calling equalsIgnoreCase on the constant lets a null status give false instead of
        // throwing; "SUCCESS" gives true and "failure" gives false.
        return STATUS_SUCCESS.equalsIgnoreCase(this.status);
    }
}
