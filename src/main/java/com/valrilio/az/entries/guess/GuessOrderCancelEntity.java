/*
 * Classifies a cancellation entry by its type string. isCard, isSpecialPrice and isHeat each
 * compare type to one fixed literal with TextUtils.equals, so a null type makes all three false.
 * Each method first lets Robust's PatchProxy supply a replacement result.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuessOrderCancelEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String t1;
    public String t2;
    public String type;
    public String price;

    /**
     * True only when type equals "set_card" exactly; matching is case-sensitive, so "SET_CARD"
     * gives false.
     */
    public boolean isCard(){
        // Each method passes its own id (2645, 2646 or 2647) with empty argument and parameter
        // arrays, so a patch can replace it independently.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2645, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("set_card",type);
    }
    public boolean isSpecialPrice(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("special_price",type);
    }

    public boolean isHeat() { // 热度单
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2647, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals("heat",type);
    }
}
