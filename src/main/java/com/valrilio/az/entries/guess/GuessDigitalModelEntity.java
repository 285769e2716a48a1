/*
 * Models a forecast listing: a date strip, a header, a title, and match items carrying teams,
 * pricing flags and a nested back offer whose price has a value and a colour. The only logic is in
 * two helpers, getShowText and getHit. Each first asks PatchProxy and, when the call is not
 * reported as supported, derives its result from the raw string fields.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GuessDigitalModelEntity {

    public String last_id;
    /**
     * "d_s": "明天",
     * "is_show": true,
     * "d": "2019-7-12",
     * "w": "周五"
     */
    public List<DateItem> date;

    //{"num":"150","hit":"1","title":"2019.01.08","back":{"discount_text":"回馈 +经验","price":{"value":"￥2","color":"#ff9333"},"text":"返还100元","original":"原价￥5"},"price":0}
    public List<ListItem> list;

    //{slogan: "+44%",url: "...",text: "主市场回报率"}
    public GuessForecastHeaderEntity header;
    public String title;

    public static class DateItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String w;
        public boolean is_show;
        public String d;
        public String d_s;

        /**
         * Unless PatchProxy reports the call as supported, returns d_s when it has text and d
         * otherwise. TextUtils.isEmpty treats null as empty, so a null d_s also falls back to d.
         */
        public String getShowText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2627,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return TextUtils.isEmpty(d_s) ? d : d_s;
        }
    }

    public static class ListItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String match_time;
        public String saishi_id;
        public String show_time;
        public String league;
        public String hit;//0 未猜中 1 猜中
        public String star;//很灵 标识
        public String url;
        public boolean is_past;
        public String num;
        public GuessTeamEntity left_team;
        public BackItem back;
        public String price;
        public boolean is_vip;
        public boolean big_vip;
        public GuessTeamEntity right_team;
        public List<GuessMemberDataEntity.SchemeBean> distribution_list;

        /**
         * Turns the string hit into a boolean. Only the exact text "1" gives true, so "0", "01"
         * and null all give false. TextUtils.equals does not throw on null.
         */
        public boolean getHit() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2628,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.equals("1", hit);
        }
    }

    public static class BackItem {
        public String discount_text;
        public String original;
        public PriceItem price;
        public String text;
        public String price_text;
    }

    /**
     * Both values are text; colour has to be parsed into a colour before drawing.
     */
    public static class PriceItem {
        public String color;
        public String value;
    }
}
