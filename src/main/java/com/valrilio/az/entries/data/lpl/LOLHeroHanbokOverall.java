/*
 * Models one hero's overview payload as independent sections: advantage and counteract matchup
 * lists, a rune table and a trend chart. The skill, ability and equipment tables all share the
 * Skill shape of a header plus rows. The nested types are reused by the separate skill, equipment,
 * rune and trend entities, so changing a field here changes those payloads too. The only logic is
 * getHtmlTitle, which picks the day or night title string.
 */
package com.valrilio.az.entries.data.lpl;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LOLHeroHanbokOverall {


    /*
     * 英雄优势 英雄克制
     */
    public HeroAdvantage advantage;
    public HeroAdvantage counteract;

    public static class HeroAdvantage {
        public String title;
        public String tips;
        /*html_title = "<font color='#409eff'>马斯特·易&nbsp;&nbsp;&nbsp;</font>VS&nbsp;&nbsp;<font color='#409eff'>&nbsp;&nbsp;德莱文</font>",*/
        public String html_title;
        /*html_title_night = "<font color='#409eff'>马斯特·易&nbsp;&nbsp;&nbsp;</font>vs&nbsp;&nbsp;<font color='#f00404'>&nbsp;&nbsp;德莱文</font",*/
        public String html_title_night;
        public List<HeroItem> list;
        /**
         * Robust hot-patch hook: when a patch is loaded for getHtmlTitle, PatchProxy returns the
         * patch's result instead of running the body below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns html_title_night when night is true and that string is non-empty; otherwise it
         * returns html_title. For example, night=true with html_title_night null yields
         * html_title, and night=false yields html_title directly.
         */
        public String getHtmlTitle(boolean night) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(night ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2339, new Class[]{boolean.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String result = night ? html_title_night : html_title;
            return TextUtils.isEmpty(result) ? html_title : result;
        }
    }

    public static class HeroItem {
        public String id;
        public String name;
        public String avatar;
        public String win_rate;
        public String win_rate_text;
    }

    /*
     * 技能
     * */
    public Skill skill;

    /**
     * Shared by skill, ability and equipment: the header gives the column titles and each RowItem
     * is one row.
     */
    public static class Skill {
        public Header header;
        public List<RowItem> rows;
    }

    /*
     * 机制
     * */
    public Skill ability;

    public static class RowItem {
        public String name;
        public String title;
        public List<String> list_string;
        public List<ImgObject> list_object;
        public String win_rate;
        public String show_arrow;
        /**
         * Unlike win_rate, show rate is an object holding both a rate and a num.
         */
        public ShowRate show_rate;
    }

    /*
     * 出装
     * */
    public Skill equipment;
    /*
     * 铭文
     * */
    public Rune rune;

    public static class Rune {
        public String title;
        public List<RuneItem> rows;
    }

    /**
     * The title names the keystone, style and substyle. The details list breaks the row into major
     * and sub picks, each with its own rates.
     */
    public static class RuneItem {

        public RuneTitle title;
        public String win_rate;
        public String win_rate_text;
        public String show_rate;
        public String show_rate_text;
        public List<DetailItem> details;

    }

    public static class RuneTitle {
        public RuneKeyValue keystone;
        public RuneKeyValue style;
        public RuneKeyValue substyle;
    }

    public static class DetailItem {
        public String win_rate;
        public String win_rate_text;
        public String show_rate;
        public String show_rate_text;
        public String show_num;
        public List<RuneKeyValue> major;
        public List<RuneKeyValue> sub;
        public List<String> other;
    }

    public static class RuneKeyValue {
        public String name;
        public String image;
    }

    public static class ShowRate {
        public String rate;
        public String num;
    }


    /*
     * 趋势
     * */
    public Trend trend;

    public static class Header {
        public String title;
        public String win_rate;
        public String show_rate;
    }

    public static class ImgObject {
        public String key;
        public String image;
    }

    /**
     * Holds a position plus one TrendItem per series in data.
     */
    public static class Trend {
        public String position;
        public List<TrendItem> data;
    }

    public static class TrendItem {
        public String name;
        public String key;
        /**
         * y carries a unit and the integer min, max and add values for this series.
         */
        public TrendYValue y;
        public List<TrendXYValue> data;
    }

    public static class TrendYValue {
        public String unit;
        public int min;
        public int max;
        public int add;
    }

    public static class TrendXYValue {
        /**
         * rate is the only numeric field here; rank and version stay strings.
         */
        public float rate;
        public String rank;
        public String version;
        /**
         * Separate colour values for day and night display.
         */
        public String colour;
        public String night_colour;
        public String row3;
        public TrendXYRow1 row1;
        public TrendXYRow2 row2;
    }

    public static class TrendXYRow1 {
        public String version;
        public String date;
    }

    public static class TrendXYRow2 {
        public String title_arrow;
        public String rate;
        public String unit;
        public String rank;
        public String rank_num;
    }


}
