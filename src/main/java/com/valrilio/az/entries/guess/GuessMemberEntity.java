/*
 * Holds the member tab state for one match: whether content is locked, whether the tab is shown,
 * three Config blocks, the VIP scheme, a free-view scheme, VIP intel data, schemes, titles and a
 * banner. Config bundles VIP info, button state, a banner, member rights and a list of PayBean
 * price options. isGuessVip reads VIP status from the config and b_config blocks. Config.isVipNoAd
 * marks a block whose mType is "na", and it first defers to a Robust patch through PatchProxy.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessMemberEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String match_id;
    public boolean lock; // 是否锁住用户可见内容（lock为true锁住，lock为false不锁）
    /**
     * Defaults to false, so a payload without this key keeps it false.
     */
    public boolean show = false; // 是否显示 赛事详情页-会员 Tab
    public int lock_time;
    public String vip_date;

    public Config config;
    /**
     * config, b_config and na_config share the Config type; isGuessVip reads only the first two.
     */
    public Config b_config;
    public Config na_config;

    public GuessSchemeDataEntity vip_scheme;   //方案
    public FreeScheme free_scheme;             //免费查看
    public GuessMemberDataEntity vip_data;     //情报

    public List<GuessMemberDataEntity.SchemeBean> scheme;
    public GuessMemberDataEntity.TitleBean title;
    public GuessLivePopupEntity.GuessLiveBannerEntity banner;

    public static class Config implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -6390702553731791829L;

        public VipInfo vip_info;//是否是vip
        public FreeScheme free_scheme;
        public BtnBean btn;
        public String t;

        public BannerBean banner;
        public RightBean gold_rights; //会员权益

        public List<PayBean> p;
        public int discount_time;
        public String mType;
        public boolean isVipNoAd(){
            // A patch registered for index 2642 in changeQuickRedirect answers first; otherwise
            // the comparison below runs.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2642,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // This is a case-sensitive exact match: "na" gives true, while "NA", "na " or a null
            // mType give false.
            return TextUtils.equals("na",mType);
        }
    }

    public static class BtnBean implements Serializable {
        private static final long serialVersionUID = 2607595104167629152L;

        public String text; //按钮文案
        public boolean click;  //按钮是否可点击
        public String right;  //右上角的文案
        public AgreementBean agreement; //协议内容
    }

    public static class AgreementBean implements Serializable {
        private static final long serialVersionUID = 363398392527399781L;

        public String text; //协议文案
        public String url; //协议跳转URL
    }

    public static class RightBean implements Serializable {
        private static final long serialVersionUID = -5822526779917025730L;

        public List<BenefitBean> chat;
        public List<BenefitBean> match;
        public List<BenefitBean> big_more;
        public BenefitBean other;
        public List<DiscountBean> discount; //会员优惠
    }

    public static class BenefitBean implements Serializable {
        private static final long serialVersionUID = 6680148261050102210L;

        public String title; //标题
        public String t1;
        public String t2;
        public String t3;
        public String fav;
        public String bg;//背景图
        public String icon; //icon 图标
        public String desc; //描述
        public BannerBean ico;
        public BannerBean pic;
    }

    public static class DiscountBean implements Serializable {
        private static final long serialVersionUID = 4776559121251045320L;
        public String title;    //总描述标题
        public List<CouponBean> coupon;
    }

    public static class CouponBean implements Serializable {
        private static final long serialVersionUID = 5171382166226263631L;

        public String desc;
        public String num;
        public String pic;
        public String symbol;
        public String price;
    }

    public static class PayBean implements Serializable {
        private static final long serialVersionUID = -4070227153796048025L;

        /**
         * Starts as an empty list, so an instance built through this initializer and not given a
         * coupon value can be iterated without a null check.
         */
        public List<CouponBean> coupon = new ArrayList<>();
        public String p_text;
        public String original_price;  //原始价格
        public String icon;
        public String text;
        public String price;
        public String unit;
        public String type;
        /**
         * The JSON key discount_icon fills this field; a key named discount is not read into it.
         */
        @SerializedName("discount_icon")
        public String discount;
        public String price_symbol;
        public String buy_type;
        public String coupon_price; //优惠后的价格
        public String pop_tips_title;
        public String pop_tips;

        public static ChangeQuickRedirect changeQuickRedirect;
        public int g;
        public String cycle_tips;
        /**
         * True only when g is exactly 1. The int default 0, or any other value such as 2, gives
         * false.
         */
        public boolean showCheckBtn() {
            if (g == 1) {
                return true;
            }
            return false;
        }
    }

    public static class FreeScheme implements Serializable {
        private static final long serialVersionUID = -6390702553731791828L;

        /**
         * Gson fills title from either the title key or the text key.
         */
        @SerializedName(value = "title", alternate = {"text"})
        public String title;//按钮标题

        public String btn; //按钮状态
        public String url;
        public GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean scheme;
    }

    public static class VipInfo implements Serializable {
        private static final long serialVersionUID = -6390702553731791833L;

        public String username; //用户名称
        public String desc; //描述
        public String logo; //logo
        public String text; //logo下描述
        public String tab;
        /**
         * Defaults to false, so a missing is_vip reads as not VIP.
         */
        public boolean is_vip = false;
        public boolean is_vip_sign;
    }

    /**
     * config is checked before b_config, and the first true is_vip wins. A null block or a null
     * vip_info is skipped rather than dereferenced. Example: config null and
     * b_config.vip_info.is_vip true gives true; both false gives false. na_config is not
     * consulted.
     */
    public boolean isGuessVip(){
        if(config != null && config.vip_info != null && config.vip_info.is_vip) return true;
        if(b_config != null && b_config.vip_info != null && b_config.vip_info.is_vip) return true;
        return false;
    }

    public static class BannerBean implements Serializable {
        public String pic;
        public int w;
        public int h;
    }
}
