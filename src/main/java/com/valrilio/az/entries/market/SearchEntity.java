/*
 * Models one row of a search result list and maps it onto ProductEntity or GrouponEntity. Boolean
 * helpers classify the row by type (product or tuan) and by mall_type (baichuan or other), each
 * ignoring case and each calling PatchProxy first. convertProductEntity and convertGrouponEntity
 * copy a fixed subset of the string fields into a new object; fields they do not copy stay null
 * there. Neither converter reads type, so choosing between them is left to the caller, for
 * instance through isGrouponType or isProductType.
 */
package com.valrilio.az.entries.market;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索列表的产品实体类型
 */
public class SearchEntity {

    // mall_type 参数
    public static final String MALL_TYPE_BAICHUAN = "baichuan";  // 百川
    public static final String MALL_TYPE_OTHER = "other";        //其他
    // type参数
    public static final String TYPE_PRODUCT = "product";    //现货
    public static final String TYPE_GROUPON = "tuan";       // 拼团
    public static final String TYPE_TAOBAO = "";            // [""]淘宝 type(空)

    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;                                 //搜索内部类型product/tuan
    public String id;
    public String product_id;                           // 商品id
    public String pict_url;                             //搜索图片
    public String title;                                //搜索标题
    public String m_price;                              //到手价
    public String old_price;                            //原价
    public String coupon_con;                           //优惠文字
    public String coupon_color;                         //优惠文字颜色
    public String sale_num;                             //购买数
    public String mall_type;                            // 平台, 判断是否为百川等
    public String mall_name;                            // 店铺名称
    public String mall_icon;                            // 店铺图标
    public String product_url;                          //点击跳转中转

    public String open_iid;
    public String icon_url;
    public String icon_text;
    public String baichuan_type;

    /**
     * mall_type and type are independent, so a row can be a tuan item from the other mall.
     */
    public boolean isBaiChuanMall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2752, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return MALL_TYPE_BAICHUAN.equalsIgnoreCase(mall_type);
    }

    public boolean isFromNativePlatform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2749, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(type) && !TYPE_TAOBAO.equalsIgnoreCase(type);
    }

    public boolean isGrouponType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2750, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_GROUPON.equalsIgnoreCase(type);
    }

    public boolean isProductType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2751, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_PRODUCT.equalsIgnoreCase(type);
    }

    /**
     * A null mall_type makes both isBaiChuanMall and isOtherMall false, so the two do not cover
     * every row.
     */
    public boolean isOtherMall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2753, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return MALL_TYPE_OTHER.equalsIgnoreCase(mall_type);
    }

    /**
     * Copies nine fields; type, id and old_price are left null in the result, so isProductType on
     * the returned entity is false even when this row is a product.
     */
    public ProductEntity convertProductEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2754, new Class[0],
                ProductEntity.class);
        if (result.isSupported) {
            return (ProductEntity) result.result;
        }
        // A new instance on each call, so changing the result's fields does not touch this row.
        ProductEntity product = new ProductEntity();
        product.title = title;
        product.pict_url = pict_url;
        product.product_id = product_id;
        product.mall_name = mall_name;
        product.sale_num = sale_num;
        product.mall_icon = mall_icon;
        product.m_price = m_price;
        product.coupon_color = coupon_color;
        product.coupon_con = coupon_con;
        return product;
    }

    /**
     * Copies twelve fields into a new GrouponEntity; unlike convertProductEntity it also carries
     * old_price and product_url.
     */
    public GrouponEntity convertGrouponEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2755, new Class[0],
                GrouponEntity.class);
        if (result.isSupported) {
            return (GrouponEntity) result.result;
        }
        GrouponEntity groupon = new GrouponEntity();
        groupon.title = title;
        groupon.old_price = old_price;
        groupon.m_price = m_price;
        groupon.mall_name = mall_name;
        groupon.mall_icon = mall_icon;
        groupon.pict_url = pict_url;
        groupon.product_id = product_id;
        groupon.product_url = product_url;
        groupon.sale_num = sale_num;
        groupon.coupon_con = coupon_con;
        // This row has no coupon_url field, so product_url fills both groupon.product_url and
        // groupon.coupon_url.
        groupon.coupon_url = product_url;
        groupon.coupon_color = coupon_color;
        return groupon;
    }
}
