/*
 * Response envelope for a like list: status, message and a payload holding the entries and whether
 * the current user has liked. data starts as an empty object with an empty list, so reading it
 * before parsing finds nothing rather than null.
 */
package com.valrilio.az.entries.equipment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class EquipmentLikeListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String status;
    public String msg;
    public EquipmentLikeListDataEntity data = new EquipmentLikeListDataEntity();

    /**
     * Exact, case-sensitive match with "success"; a null status gives false. A Robust patch result
     * takes precedence when one is installed.
     */
    public boolean isSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2576, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "success".equals(status);
    }


    public static class EquipmentLikeListDataEntity {
        public List<EquipmentLikeListItemEntity> list = new ArrayList<>();
        /**
         * 1已点赞, 0:未点赞
         */
        public int isUp;

        public static class EquipmentLikeListItemEntity {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long id;
            public String name;
            public String img;
            public String img_dark;

            public int is_focus;

            /**
             * Only 1 counts as followed: 0, 2 or -1 all read as false.
             */
            public boolean isFocus() {
                return is_focus == 1;
            }

            /**
             * Writes only 1 or 0, so any other value received earlier is replaced and isFocus then
             * matches the flag passed in.
             */
            public void setFocus(boolean focus) {
                is_focus = focus ? 1 : 0;
            }
        }
    }
}
