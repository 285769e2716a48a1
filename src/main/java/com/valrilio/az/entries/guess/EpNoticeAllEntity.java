/*
 * Describes one banner or pop-up notice whose kind is chosen by the type string. Each is… method
 * compares type with one fixed value through TextUtils.equals, so a null type matches none of them
 * and at most one can be true. content_top_margin and pic_screen_ratio give layout as screen
 * ratios, and getPic_screen_ratio swaps out-of-range ratios for a default. Gson fills sub_title
 * and sub_title_array from either of two JSON keys.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 全部的banner
 */
public class EpNoticeAllEntity {

    public String type, logo, pic, url, username, match, bd_type, result, user_type, tag, name;

    public String title, t;
    public String coupon, btn;

    public String ratio;

    public List<String> e_text;

    public List<GuessSaishiEntry> rcd;
    public List<CouponBackItem> list; //优惠券

    public double content_top_margin;//顶部间距（比例）

    public double pic_screen_ratio; //图宽（比例）

    /**
     * Gson reads the key sub_title or sub_t; if both appear, the one processed last wins.
     */
    @SerializedName(value = "sub_title", alternate = "sub_t")
    public String sub_title; //新人无门槛送好礼图标的 副标题

    @SerializedName(value = "sub_title_array", alternate = "sub")
    public List<String> sub_title_array; //服务评级的多行

    public GuessRecommendDetailEntry.DataBean.SchemeBean scheme;

    public static class TeamItem {
        public String left_team, right_team, symbol;
    }

    public static class CouponBackItem {

        public String n;//流水
        public String logo;//logo
        public String c;//金额
        public String s;//使用补偿
        public String id;//id
        public String title;
        public String subTitle;
        public String price_symbol;

        public String price, et, t, url, num, expire, condition;
    }

    public double getPic_screen_ratio() {
        // Uses 0.6 as the default, so an unset ratio of 0 yields 0.6.
        return getPic_screen_ratio(0.600);
    }

    public double getPic_screen_ratio(double defaultValue) {
        // Keeps only ratios in (0, 1]: zero, negatives and values above 1 return defaultValue. For
        // example 1.2 gives the default and 0.75 gives 0.75; NaN fails both tests and is returned
        // as is.
        if (pic_screen_ratio <= 0 || pic_screen_ratio > 1) {
            return defaultValue;
        }
        return pic_screen_ratio;
    }

    //---------------全区域无门槛送好礼相关--------------------------
    public boolean isAbUserNewActivity() {
        // Exact, case-sensitive match; a null type returns false.
        return TextUtils.equals("zq_new_ac_v2", type);
    }

    public boolean isPopNewUser() {
        return TextUtils.equals("zq_new_ac", type);
    }

    public boolean isPopNewUser2() {
        return TextUtils.equals("zq_new_ac_get", type);
    }

    public boolean isPopNewUserPic() {
        return TextUtils.equals("zq_pop", type);
    }

    //----------------补偿相关------------------
    //老用户
    public boolean isGuessOldUserBack() {
        return TextUtils.equals("sys-loss", type);
    }

    //返还劵
    public boolean isCouponBack() {
        return TextUtils.equals("back", type);
    }

    //失败反馈
    public boolean isGuessFailBackCoupon() {
        return TextUtils.equals("loss-black", type);
    }

    public boolean isUniversalDialog() {
        return TextUtils.equals("common", type);
    }

    //体验金活动新老接口
    public boolean isAbBlackBack() {
        return TextUtils.equals("black_compensation", type);
    }
}
