/*
 * Wraps a status string and an inner UserConfData holding three integer settings; isConfEmpty
 * tells whether all three are zero.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserConf {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String status;
    public UserConfData data;

    /**
     * Declared as an inner, non-static class, so creating one directly needs an enclosing UserConf
     * instance.
     */
    public class UserConfData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int onlycare;
        public int top_menu;
        public int room_id;


        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2225, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "UserConfData{" +
                    "onlycare=" + onlycare +
                    ", top_menu=" + top_menu +
                    ", room_id=" + room_id +
                    '}';
        }
    }

    /**
     * Treats all-zero as unset, so onlycare 0, top_menu 1 and room_id 0 is not empty. A null data
     * throws NullPointerException.
     */
    public static boolean isConfEmpty(UserConfData data){
        return data.onlycare==0 && data.top_menu==0 && data.room_id==0;
    }
}
