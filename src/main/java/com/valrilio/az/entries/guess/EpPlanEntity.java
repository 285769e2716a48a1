/*
 * Models a feed of expert plans: list rows, a last_id string, and a header with guide images and a
 * banner of labelled rights. Each row carries the expert's identity, percentage texts and colours,
 * subscription state, tags and its scheme items.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class EpPlanEntity {

    public List<ListBean> list;

    public String last_id;

    public TopBean top;

    public static class TopBean {
        public List<GuideBean> detail;

        public BannerBean banner;
    }

    public static class BannerBean {
        public List<LabelBean> rights;
        public String t1, t2, t3, t4;
    }

    public static class LabelBean {
        public String f, num, symbol;
    }

    public static class GuideBean {
        /**
         * Width and height as ints, so they read as 0 when absent.
         */
        public int w, h;
        public String p;
    }

    public static class ListBean {

        public BackBean p;

        /**
         * Static, so one value is shared by every ListBean and is not per-row data; Gson skips
         * static fields by default.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String plan_id, usercode, username, logo;

        public String type, mode;

        public String percent_text, percent_str, percent_symbol, percent_color, percent_color_dark;

        public boolean is_subscribed;

        public List<ExpertTagEntity> color_tags;

        public List<SchemeBean> scheme;

        public String ab; //1.已结束显示命中标识 2.续单专家

        public String createtime;

        /**
         * Starts as an empty list when built with the no-argument constructor, so it is non-null
         * unless something sets it to null.
         */
        public ArrayList<GuessNewEntry.TagBean> second_tag = new ArrayList<>();

        public boolean isSubscribed() {
            return is_subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            is_subscribed = subscribed;
        }
    }

    public static class SchemeBean {

        public String result, left_team, right_team, league, num;
        public String plan_id;
    }

    public static class BackBean {
        public String left, right, back, price;
    }
}
