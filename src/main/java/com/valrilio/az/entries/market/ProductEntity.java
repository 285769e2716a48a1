/*
 * Holds one market listing item as plain public string fields, with boolean helpers that classify
 * it by type, image layout and open mode through case-insensitive comparisons against the
 * constants declared here. Each helper except isAdMode first calls Robust's PatchProxy and returns
 * the proxied result when isSupported is true, so a redirect in changeQuickRedirect can replace
 * the local comparison. The class implements Serializable, as does the nested MarketCouponBean.
 * SearchEntity and SubjectEntity build instances of it in their convertProductEntity methods.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 现货实体
 */
public class ProductEntity implements Serializable {

    /**
     * Accepted values for type; they are matched ignoring case, so "Product" also counts as
     * product.
     */
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_TUAN = "tuan";
    public static final String TYPE_SUBJECT = "topic";

    public static final String OPEN_TYPE_BAICHUAN = "baichuan";
    public static final String OPEN_TYPE_OTHER = "other";

    public static final String MODE_AD = "ad";

    public static final String IMAGE_TYPE_HALF = "half";
    public static final String IMAGE_TYPE_FULL = "full";

    /**
     * Static hook that PatchProxy reads in each helper; when it holds no redirect for a method,
     * that method falls through to its own comparison.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public String id;               // APP内部使用的ID, 活动或者专题时返回的格式如: type=6_XXXXXXX
    public String ab_url;           // 百川打开链接

    public String product_id;       // 淘宝的商品ID, 用于打开百川
    public String pict_url;         // 商品图片
    public String title;            // 商品标题
    public String mode;             // 模式
    public String sale_num;         // 付款人数
    public String mall_name;        // 商城名称
    public String mall_icon;        // 商城图标
    public String old_price;        // 原价
    public String m_price;          // 惠后价
    public String price;            // 价格显示 为空显示价
    public String price_content;    // 价格描述

    public String coupon_con;       // 活动标签
    public String coupon_color;     // 活动标签颜色
    public String corner_con;       // 角标文本
    public String corner_color;     // 角标颜色

    public String topic_id;         // 专题ID


    public String image_type;       // 大图 half/full
    public String open_type;        // [nullable]打开方式 "other" 通用WebView/"baichuan" 百川打开
    public String baichuan_type;            // [nullable]促销类型

    public String coupon_text;              // 营销版本使用的文字
    /**
     * For the entity to serialize, the List held here must itself be a serializable
     * implementation; the element type already implements Serializable.
     */
    public List<MarketCouponBean> coupon;   // 营销版本使用的字段

    public boolean isProductType() {
        // Constant.equalsIgnoreCase(field) takes the field as the argument, so a null type yields
        // false instead of throwing.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2736, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_PRODUCT.equalsIgnoreCase(type);
    }

    public boolean isCouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2737, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_TUAN.equalsIgnoreCase(type);
    }

    public boolean isTopicType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2738, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A topic needs both the topic type and a non-empty topic_id; type "topic" with a null or
        // "" topic_id returns false.
        return TYPE_SUBJECT.equalsIgnoreCase(type) && !TextUtils.isEmpty(topic_id);
    }

    public boolean isHalfImageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2739, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // half and full exclude each other, but a null or unknown image_type makes both image
        // helpers false.
        return IMAGE_TYPE_HALF.equalsIgnoreCase(image_type);
    }

    public boolean isFullImageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2740, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return IMAGE_TYPE_FULL.equalsIgnoreCase(image_type);
    }

    /**
     * 判断是否是百川的内容, 进一步判断
     */
    public boolean isOpenBaiChuanType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2734, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return OPEN_TYPE_BAICHUAN.equalsIgnoreCase(open_type);
    }

    public boolean isOpenCommonWebViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2735, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike isOpenBaiChuanType, a null or empty open_type counts as the common WebView path:
        // null gives false there and true here, while an unknown value such as "web" gives false
        // in both.
        return OPEN_TYPE_OTHER.equalsIgnoreCase(open_type) || TextUtils.isEmpty(open_type);
    }

    /**
     * Skips PatchProxy, so no redirect can change this result.
     */
    @Deprecated
    public boolean isAdMode() {
        return MODE_AD.equalsIgnoreCase(mode);
    }


    /** 营销相关 **/
    public static class MarketCouponBean implements Serializable {
        public String content;
        public int type;
    }
}
