/*
 * Data holder for a sign-in list with a title, a subtitle and welfare entries.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessSignListEntity {

    public Boolean is_signed;
    public String title;
    public String sub_title;
    public List<WelfareBean> welfare;

    public static class WelfareBean {

        public String img;
        public String text1;
        public String text2;
        public Boolean finished;
        /**
         * A primitive that defaults to false, unlike the nullable Boolean fields is_signed and
         * finished.
         */
        public boolean mBlank;
        public String title;
    }
}
