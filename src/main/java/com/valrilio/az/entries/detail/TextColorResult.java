/*
 * Picks a default text color from a list of ColorItem options. getDefaultTextColor needs a
 * non-empty list and both needShowBt and hasAuth to be true. It then returns the day or night
 * color of the first item whose id equals color_id and whose own auth is true, and null otherwise.
 * Every flag is a String compared exactly with "true", so "TRUE" or "1" count as false.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class TextColorResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public  List<ColorItem> list;
    private String auth;//是否有权限修改颜色
    private String btn;//是否需要展示修改的按钮
    /**
     * Id of the default color; getDefaultId returns it raw, without any auth check.
     */
    private String color_id;
    public String msg;
    public String getDefaultId() {
        return color_id;
    }

    //有权限、有默认颜色、有动态展示
    public String getDefaultTextColor(boolean night) {
        // Boxes night as a Byte for PatchProxy; a supported patch result replaces the lookup
        // below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(night ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2447, new Class[]{Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Checks run left to right, so a null or empty list returns null before either flag is
        // read.
        if (list != null&&list.size()!=0&&needShowBt()&&hasAuth()) {
            for (ColorItem colorItem : list) {
                // TextUtils.equals treats two nulls as equal, so a null color_id matches an item
                // with a null id. For example, color_id "2" with night true and items {id "1"} and
                // {id "2", auth "true", dark_color "#000"} returns "#000".
                if (TextUtils.equals(color_id, colorItem.id)&&colorItem.checkAuth())
                    return night?colorItem.dark_color:colorItem.color;
            }
        }
        return null;
    }
    //是否有修改的权限
    public boolean hasAuth() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2446, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Only the exact string "true" counts; a null auth gives false.
        return TextUtils.equals(auth,"true");
    }

    public boolean needShowBt() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2445, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return TextUtils.equals(btn,"true");
    }

    public static class ColorItem implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String id;
        public String auth;//是否有权限设置该颜色
        public String auth_msg;//无权限时的提示文案
        public String color;//#hex
        public String dark_color;//夜间模式下的颜色

        /**
         * This per-item permission is separate from the result-level hasAuth, and both must hold
         * before getDefaultTextColor returns this item's color.
         */
        public boolean checkAuth(){
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2448, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            return TextUtils.equals("true",auth);
        }
    }

}
