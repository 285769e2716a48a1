/*
 * Holds one goods entry for list screens, with its coupons and rush info. It answers two display
 * questions. getShowCoupon gives the name of the first coupon, and hasActivity tells whether the
 * entry has a coupon or up_new text.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GoodsItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String thumbnail;
    public String title;
    public String price;
    public String sell_num;
    public String up_new;
    public List<ShowingCoupon> coupon; // 首页列表和商品列表使用的是优惠劵
    public Rush rush;

    /**
     * Returns the first coupon's name, or "" when coupon is null or empty. That name can itself be
     * null if the item lacks it.
     */
    public String getShowCoupon() {
        // The Robust redirect can take over this method before the list check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2578, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (coupon != null && coupon.size() > 0) {
            return coupon.get(0).name;
        }
        return "";
    }

    public static class ShowingCoupon implements Serializable {
        String name; // 付款更便宜
    }

    public static class Rush implements Serializable {
        public String title;
        public String price;
    }

    // 判断商家是否有活动
    public boolean hasActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2579, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // && binds tighter than ||, so this is (coupon non-empty) OR (up_new non-empty). For
        // example, an empty coupon list with up_new "1" still returns true.
        if (coupon != null && coupon.size() > 0 || !TextUtils.isEmpty(up_new)) {
            return true;
        }
        return false;
    }

    public String goods_ratio;
}
