/*
 * Models one page of evaluations: a next_page string and a list of EvaluateItem entries, each with
 * user, avatar, message, date, an integer score and a reply.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessHomeEvaluateList {

    public String next_page;
    public List<EvaluateItem> list;

    public static class EvaluateItem{
        public String username;
        public String avatar;
        public String message;
        public String date;
        /**
         * The only primitive field, so an absent value leaves 0 rather than null under Gson.
         */
        public int score;
        public String reply_message;
    }
}
