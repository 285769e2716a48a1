/*
 * A ranking response: a list of RankingList rows plus a separate owner row of the same shape, both
 * created up front, and a prompt_url that defaults to "".
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessNewRankingListEntry {

    /**
     * Every field is a String, including numeric ones such as total_count, win_ratio and back, so
     * callers parse them as needed.
     */
    public static class RankingList {
        public String total_count;
        public String usercode;
        public String rank; // 排名
        public String win_ratio;
        public String logo;
        public String back;
        public String username;
        public String guess_status;
        public String is_subscribed;
    }

    public List<RankingList> list = new ArrayList<>();
    public RankingList owner = new RankingList();
    public String prompt_url = "";

}
