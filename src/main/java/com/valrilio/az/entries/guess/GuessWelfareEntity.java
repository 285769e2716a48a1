/*
 * Groups three sections of the same WelfareItemPage shape with a banner. Each page has display
 * flags, bonus text, its own banner and a list of welfare items, all held as raw strings and
 * booleans.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessWelfareEntity {
    public WelfareItemPage sign;//签到
    public WelfareItemPage identity;//身份认证
    public WelfareItemPage vip;//VIP福利

    public GuessLivePopupEntity.GuessLiveBannerEntity banner;

    public static class WelfareItemPage{
        public boolean show;
        public String tt;
        public String t;
        public String bonus;
        public String bonus_t;
        public String s_text;//已签
        /**
         * When left unset, show and is_signed stay false.
         */
        public boolean is_signed;

        public String mType;

        public GuessLivePopupEntity.GuessLiveBannerEntity p;
        public List<WelfareItem> welfare;//签到 列表
    }

    public static class WelfareItem{
        public String get_type;//领取方式
        public String type;
        public String t;
        public String p;
        public String pt;
        public String gt;
        public String st;
        public String id;
        public String get;
    }
}
