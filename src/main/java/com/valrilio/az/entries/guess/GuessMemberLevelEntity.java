/*
 * Plain holders for the member level page: user identity and progress, level tiers with their
 * welfare items, explanation lines, bonus links and a level image with its size.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessMemberLevelEntity {
    public UserBean user;
    public List<String> explain;
    public List<BonusBean> bonus;
    public PicBean level;

    public static class UserBean {
        public String username;
        public String logo;
        public String identity;// 用户身份
        public String identity_bg;
        public ProcessBean process;
        public List<LevelBean> level;
    }

    public static class ProcessBean {
        public float now;
        public List<String> percent;
    }

    public static class LevelBean {
        public String text;
        public String title;
        public String sub_title_color;

        public String title_color;
        /**
         * A boxed Integer, so a missing bonus is null, and unboxing it into an int throws
         * NullPointerException.
         */
        public Integer bonus;
        public String notice;
        public List<WelfareBean> welfare;

        public String bg;

        public boolean is;
    }

    public static class WelfareBean {
        public String icon;
        public String text1;
        public String text2;
    }

    public static class PicBean
    {
        public String img;
        /**
         * Both default to 0, and an integer w / h with h of 0 throws ArithmeticException.
         */
        public int w;
        public int h;
    }

    public static class BonusBean
    {
        public String title;
        public String subTitle;
        public String url;
        public String btn;
    }
}
