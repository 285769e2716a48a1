/*
 * Describes a path of up to three PathDetail steps (first, second, third) plus a position string;
 * each step holds a model, a title and a tab.
 */
package com.valrilio.az.entries.guess;

public class GuessPathEntity {
    public String position;
    public PathDetail first;
    public PathDetail second;
    public PathDetail third;

    public static class PathDetail {
        public String model;
        public String t;
        public String tab;

        /**
         * The title argument is stored in field t, not in a field named title.
         */
        public PathDetail(String model, String title, String tab) {
            this.model = model;
            this.t = title;
            this.tab = tab;
        }
    }
}
