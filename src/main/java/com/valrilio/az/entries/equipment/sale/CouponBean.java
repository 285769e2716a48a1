package com.valrilio.az.entries.equipment.sale;

/**
 * Coupon data for the ad popup and the claim flow. The status flags below are strings holding "1"
 * or "0", not booleans.
 */
public class CouponBean {
    public String name;
    public String coupon_text;

    //===广告弹窗会用到======
    public String description;  //文案(说明)
    public String can_received; //1可领取 0不可以领取
    public String is_received; //1已领取 0未领取
    public String is_used;   //1已使用 0未使用
    public String mTitle;   // 优惠券头部名称
    public boolean mSelected; // 用来判断优惠卷是否被选中
    public String date; // 有效期
    public String id; // 优惠卷ID
    public String par_value;
    //====领取优惠卷需要===========
    public String url;
    public String note;
    public String coupon_type; // 优惠券类型 0-新用户 1-限时优惠 2-限时返利 3-夺宝优惠券 4-赠送优惠券 5-店铺优惠券
    public boolean mGettingCoupon; // 用来控制点击领取优惠券的时候的多次点击

    // 是否展示折叠特效
    public boolean is_expand;

}
