/*
 * Carries the parameters for opening an Alibaba-side target in one of three forms: a web link with
 * title, image and a url kind; a product open_iid; or a bare type code with an optional id. Each
 * public constructor fixes aliType, and only the constructors taking an int urlType change
 * urlType, so it stays -1 otherwise. Getters expose the values, and only id and aliUrl can be
 * changed after construction. Being Serializable, all its instance fields are written out
 * together.
 */
package com.valrilio.az.entries.market;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AliParam implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TYPE_TAOBAO = "taobao";
    public static final String TYPE_AUTO = "auto";
    public static final String TYPE_INNER = "inner";

    /**
     * Lint-only check (SOURCE retention): the allowed aliType codes are 0 to 4, but nothing at
     * runtime rejects other ints passed to the int constructors.
     */
    @IntDef({TYPE_WEB_URL, TYPE_OPEN_IID, TYPE_ORDER, TYPE_CARTS, TYPE_COUPON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AliParamType {
    }

    /**
     * Defaults to 0, the same value as TYPE_WEB_URL; every public constructor overwrites it.
     */
    public int aliType = 0;
    public static final int TYPE_WEB_URL = 0;//网页链接
    public String productTitle;
    public String productImg;
    public String aliUrl;
    public static final int TYPE_OPEN_IID = 1;//淘宝宝贝open_iid
    public String openIid;
    public final static int TYPE_ORDER = 2;//淘宝打开订单我的淘宝
    public final static int TYPE_CARTS = 3; //淘宝打开购物车
    public final static int TYPE_COUPON = 4;//优惠券链接

    public final static int URL_TYPE_DETAIL = 0;//商品详情
    public final static int URL_TYPE_COUPON = 1;//优惠券链接
    public final static int URL_TYPE_ACTIVITIES = 2; //活动链接

    public String baichuan_type; //阿里百川跳转类型

    /**
     * Kinds of web link (0 detail, 1 coupon, 2 activity), also checked only by lint.
     */
    @IntDef({URL_TYPE_DETAIL, URL_TYPE_COUPON, URL_TYPE_ACTIVITIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AliUrlType {
    }

    /**
     * -1 means no url kind was given: only the three constructors with an int urlType parameter
     * change it, and it has no setter.
     */
    private int urlType = -1;

    public int getAliType() {
        return aliType;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getOpenIid() {
        return openIid;
    }

    public String couponUrl;//优惠券链接

    public String id;

    public String getId() {
        return id;
    }

    /**
     * Private, so outside code must use a constructor that sets aliType explicitly.
     */
    private AliParam() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    /**
     * open_iid form: title and image are marked non-null for lint only, and openIid itself is
     * stored with no check.
     */
    public AliParam(String openIid, @NonNull String productTitle, @NonNull String productImg, String baichuan_type, String id) {
        this.aliType = TYPE_OPEN_IID;
        this.openIid = openIid;
        this.productImg = productImg;
        this.productTitle = productTitle;
        this.baichuan_type = baichuan_type;
        this.id = id;
    }

    public AliParam(String openIid, @NonNull String productTitle, @NonNull String productImg, String baichuan_type) {
        this.aliType = TYPE_OPEN_IID;
        this.openIid = openIid;
        this.productImg = productImg;
        this.productTitle = productTitle;
        this.baichuan_type = baichuan_type;
    }

    public AliParam(String openIid, @NonNull String productTitle, @NonNull String productImg) {
        this.aliType = TYPE_OPEN_IID;
        this.openIid = openIid;
        this.productImg = productImg;
        this.productTitle = productTitle;
        this.baichuan_type = baichuan_type;
    }

    /**
     * Bare-type form for targets that need no link: id and baichuan_type are set, while aliUrl,
     * the product fields and openIid stay null.
     */
    public AliParam(@AliParamType int aliType, String id, String baichuan_type) {
        this.aliType = aliType;
        this.id = id;
        this.baichuan_type = baichuan_type;
    }

    public AliParam(@AliParamType int aliType, String id) {
        this.aliType = aliType;
        this.id = id;
    }

    /**
     * Web-link form: aliType is forced to TYPE_WEB_URL whatever urlType says, so urlType only
     * records which kind of link aliUrl is.
     */
    public AliParam(@NonNull String aliUrl, @NonNull String productTitle, @NonNull String productImg, int urlType, String baichuan_type, String id) {
        this.aliType = TYPE_WEB_URL;
        this.productTitle = productTitle;
        this.productImg = productImg;
        this.aliUrl = aliUrl;
        this.urlType = urlType;
        this.baichuan_type = baichuan_type;
        this.id = id;
    }

    public AliParam(@NonNull String aliUrl, @NonNull String productTitle, @NonNull String productImg, int urlType, String baichuan_type) {
        this.aliType = TYPE_WEB_URL;
        this.productTitle = productTitle;
        this.productImg = productImg;
        this.aliUrl = aliUrl;
        this.urlType = urlType;
        this.baichuan_type = baichuan_type;
    }

    public AliParam(@NonNull String aliUrl, @NonNull String productTitle, @NonNull String productImg, int urlType) {
        this.aliType = TYPE_WEB_URL;
        this.productTitle = productTitle;
        this.productImg = productImg;
        this.aliUrl = aliUrl;
        this.urlType = urlType;
        this.baichuan_type = baichuan_type;
    }

    /**
     * Minimal web-link form: title, image and id stay null and urlType stays -1.
     */
    public AliParam(@NonNull String aliUrl, String baichuan_type) {
        this.aliType = TYPE_WEB_URL;
        this.aliUrl = aliUrl;
        this.baichuan_type = baichuan_type;
    }

    public AliParam(@NonNull String aliUrl) {
        this.aliType = TYPE_WEB_URL;
        this.aliUrl = aliUrl;
    }

    /**
     * Only aliType is set, so every string field stays null and urlType stays -1.
     */
    public AliParam(@AliParamType int aliType) {
        this.aliType = aliType;
    }
}
