/*
 * Holds one item of a promotion detail list and converts it into a ProductEntity or GrouponEntity.
 * Helpers classify it by type (product or tuan) and by open_type, ignoring case and calling
 * PatchProxy first, with an empty open_type falling to the common WebView path. The converters
 * copy more fields than SearchEntity's, including corner text and colour, price text and the
 * coupon list.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 营销详情实体
 */
public class SubjectEntity {

    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_TUAN = "tuan";

    /**
     * open_type values, compared ignoring case.
     */
    public static final String OPEN_TYPE_BAICHUAN = "baichuan";
    public static final String OPEN_TYPE_OTHER = "other";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public String id;               // APP内部使用的ID, 活动或者专题时返回的格式
    public String product_id;       // 商品ID
    public String ab_url;           // 百川打开链接

    public String pict_url;         // 商品图片
    public String title;            // 商品标题
    public String sale_num;         // 付款人数
    public String mall_name;        // 商城名称
    public String mall_icon;        // 商城图标
    public String m_price;          // 惠后价
    public String old_price;        // 原价
    public String price;            // 价格显示 为空显示价
    public String price_content;    // 价格描述

    public String coupon_con;       // 活动标签
    public String corner_con;       // 角标文本

    public String coupon_color;     // 活动标签颜色
    public String corner_color;     // 角标颜色

    public String open_type;        // 打开方式

    // 拼团需要的字段
    public String product_url;      // 内部使用类型格式转换
    public String coupon_url;       // 内部使用类型格式转换

    // 百川的字段
    public String baichuan_type;     // 促销类型

    // 营销新字段
    public List<ProductEntity.MarketCouponBean> coupon; // 活动值信息



    public boolean isGrouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2756, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_TUAN.equalsIgnoreCase(type);
    }

    public boolean isProductType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2757, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_PRODUCT.equalsIgnoreCase(type);
    }

    /**
     * 判断是否是百川的内容, 进一步判断
     */
    public boolean isOpenBaiChuanType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2758, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty open_type returns false here.
        return OPEN_TYPE_BAICHUAN.equalsIgnoreCase(open_type);
    }

    public boolean isOpenCommonWebViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2759, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // null, "" and "other" return true here and false in isOpenBaiChuanType, while an
        // unrecognised value such as "web" makes both helpers false.
        return OPEN_TYPE_OTHER.equalsIgnoreCase(open_type) || TextUtils.isEmpty(open_type);
    }

    /**
     * Copies fourteen fields; type, id, old_price and open_type stay null, so the result's
     * isOpenCommonWebViewType is true whatever this item's open_type is.
     */
    public ProductEntity convertProductEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2760, new Class[0],
                ProductEntity.class);
        if (result.isSupported) {
            return (ProductEntity) result.result;
        }
        ProductEntity entity = new ProductEntity();
        entity.title = title;
        entity.pict_url = pict_url;
        entity.product_id = product_id;
        entity.mall_name = mall_name;
        entity.sale_num = sale_num;
        entity.mall_icon = mall_icon;
        entity.m_price = m_price;

        entity.corner_color = corner_color;
        entity.corner_con = corner_con;
        entity.coupon_color = coupon_color;
        entity.coupon_con = coupon_con;
        entity.price_content = price_content;
        entity.price = price;

        // 营销版本增加的字段
        entity.coupon = coupon;
        return entity;
    }

    /**
     * Copies seventeen fields, including old_price, product_url and coupon_url, which
     * convertProductEntity leaves out.
     */
    public GrouponEntity convertGrouponEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2761, new Class[0],
                GrouponEntity.class);
        if (result.isSupported) {
            return (GrouponEntity) result.result;
        }
        GrouponEntity entity = new GrouponEntity();
        entity.title = title;
        entity.old_price = old_price;
        entity.m_price = m_price;
        entity.mall_name = mall_name;
        entity.mall_icon = mall_icon;
        entity.pict_url = pict_url;
        entity.product_id = product_id;
        entity.product_url = product_url;
        entity.sale_num = sale_num;
        entity.coupon_con = coupon_con;
        entity.coupon_url = coupon_url;
        entity.corner_color = corner_color;
        entity.corner_con = corner_con;
        entity.coupon_color = coupon_color;

        // 营销版本增加的字段
        entity.price_content = price_content;
        entity.price = price;
        // The coupon list is shared by reference here too, just as in convertProductEntity.
        entity.coupon = coupon;
        return entity;
    }
}
