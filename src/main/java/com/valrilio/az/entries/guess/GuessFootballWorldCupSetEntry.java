package com.valrilio.az.entries.guess;

import java.util.List;

/**
 * Four sections (coupon, scheme, subs, all) share ListData, each with its own header t and item
 * list.
 */
public class GuessFootballWorldCupSetEntry {

    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    public ListData coupon;
    public ListData scheme;
    public ListData subs;
    public ListData all;

    public static class ListData{
        public GuessLivePopupEntity.GuessLiveBannerEntity t;
        public  List<Item> list;
    }

    /**
     * One row. pop, s_price and price are nested objects, and each may be null until set.
     */
    public static class Item{
        //id id
        public String id;
        //btn 按钮文案
        public String btn;
        //url 跳转
        public String url;
        public String t1;
        public String t2;
        public String t3;

        //pop 弹窗数据
        public Pop pop;
        //desc 文案数据
        public String desc;
        //s_price 提示信息
        public Notice s_price;
        //price价格
        public Price price;
    }

    public static class Pop{
        //t 弹窗标题
        public String t;
        //s 副标题
        public String s;
        //p  prompt 提示、大字
        public String p;
        //o order 按钮文案
        public String o;
    }

    public static class Notice{
        //t 提示标题
        public String t;
        //s 副标题
        public String s;
        //v 数值
        public String v;
    }

    /**
     * Value, unit and original price are separate strings, so a displayed price is built from v
     * and s, with o shown apart.
     */
    public static class Price{
        //v 数值
        public String v;
        //s 单位
        public String s;
        //o original 原价
        public String o;
    }
}
