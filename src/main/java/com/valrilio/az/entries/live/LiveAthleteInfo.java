/*
 * Athlete info holder with a string array data_list and a nested Info carrying id, logo, name,
 * period and redirect.
 */
package com.valrilio.az.entries.live;

public class LiveAthleteInfo {
    public String[] data_list;
    public Info info;

    public static class Info {
        public String id;
        public String logo;
        public String name;
        public String period;
        public String redirect;
    }
}
