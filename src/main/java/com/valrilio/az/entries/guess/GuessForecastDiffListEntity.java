/*
 * Models one group of entries. The group holds text, date, desc and a past flag, plus a list of
 * DataList entries. Each entry has ids, times, two teams, five SpfBean fields, pay info and a
 * BackBean price block. The three DataList getters turn strings that may be missing into display
 * text and return "" rather than null, unless a patch answers instead.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GuessForecastDiffListEntity {
    public String text;
    /**
     * Both the group and each DataList carry their own viewType int.
     */
    public int viewType;
    public List<DataList> list;

    /**
     * BackBean and PriceBean repeat the fields of GuessForecastPayBean's nested types, but they
     * are separate classes and do not implement Serializable.
     */
    public static class BackBean {
        public String discount_text;
        public String original;
        public PriceBean price;
        public String price_text;
        public String text;
    }

    public static class PriceBean {
        public String color;
        public String value;
    }

    public static class SpfBean {
        public int hit;
        public String title;
    }

    public static class DataList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int viewType;
        public String num;
        public String id;
        public String saishi_id;
        public String show_time;
        public String url;
        public boolean is_vip;
        public boolean is_past;
        public String league;
        public String price;
        public String match_time;
        public SpfBean goal;
        public SpfBean corner;
        public SpfBean dxq;
        public SpfBean spf;
        public SpfBean score;
        public GuessForecastPayBean p;
        public GuessTeamEntity left_team;
        public GuessTeamEntity right_team;
        public BackBean back;

        public String getLeague() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2633, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (TextUtils.isEmpty(this.league)) {
                return "";
            } else {
                return this.league + " ";
            }
        }

        public String getNum() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2632, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (TextUtils.isEmpty(this.num)) {
                return "";
            } else {
                return this.num + " ";
            }
        }

        public String getMatchTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2634, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (TextUtils.isEmpty(this.show_time)) {
                return "";
            } else {
                return this.show_time;
            }
        }
    }


    public String date;
    public String desc;
    public boolean is_past;
}
