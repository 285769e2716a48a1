/*
 * Builds the request data for placing a bet: a limit, a way code, and one item per match (keyed by
 * saishi_id) listing the chosen option groups. Each group holds a list of string lists. Every list
 * starts as an empty ArrayList, so callers append to it instead of creating their own.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessBettingParameter {

    public  int limit;
    //投注方式 : D 单关  J 过关  DJ 混合投注 只有竞彩才有混合投注
    public  String  way;
    public List<GuessBettingParameterItem> list = new ArrayList<>();


    public static class GuessBettingParameterItem {
        public String saishi_id;
        public List<SelectedMatchOdds> selected = new ArrayList<>();

        public GuessBettingParameterItem(String saishi_id) {
            this.saishi_id = saishi_id;
        }
    }

    public static class SelectedMatchOdds {
        public String title;
        public List<List<String>> selected = new ArrayList<>();

        public SelectedMatchOdds(String title){
            this.title = title;
        }
    }

}
