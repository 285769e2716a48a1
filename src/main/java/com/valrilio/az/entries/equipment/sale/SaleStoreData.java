/*
 * Holds a store page: coupons, goods, banners, next-page marker and store info. Info.checkLike
 * turns the string is_like into a boolean.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 店铺详情实体
 */
public class SaleStoreData {

    public List<CouponBean> coupon_list;

    public List<GoodsItem> goods_list;
    public String next_page;
    public List<BannerItem> banner_list;
    public Info info;
    public String banner_ration;


    public static class Info {
        public String avatar;
        public String business_name;
        public String introduce;
        public String is_like;
        /**
         * Info's own static redirect field, separate from any other class's.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean checkLike() {
            // Boolean.TYPE is the same class object as boolean.class used in the other proxied
            // methods.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // True only when is_like is exactly "1". TextUtils.equals accepts null, so an unset
            // is_like gives false, as do "0" and " 1".
            return TextUtils.equals("1", this.is_like);
        }
    }

    public static class BannerItem {
        public String pic_url;
        public String jump_url;
    }

}
