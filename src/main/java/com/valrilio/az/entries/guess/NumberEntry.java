/*
 * One page of items plus screen and banner parts borrowed from GuessMainTypeEntity, with page and
 * has_next for paging.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class NumberEntry {

    public GuessMainTypeEntity.DataBean.ScreenBean screen;
    public GuessMainTypeEntity.DataBean.BannerBean banner;
    public List<Item> list;
    public String page;
    public boolean has_next;



    public static class Item{

        public String id;
        public String title;
        public String type;
        public String num;
        /**
         * The price is held as a string, not a number.
         */
        public String price;
        public String tag1;
        public String tag2;
        public String show_time;
        public String ab;

    }
}
