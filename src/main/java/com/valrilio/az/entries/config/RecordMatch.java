/*
 * Holds a url and a filter block whose team_num defaults to 10.
 */
package com.valrilio.az.entries.config;

public class RecordMatch {
    public MatchFilter filter=new MatchFilter();
    public String url;

    public static class MatchFilter{
        public int team_num=10;
        public String filter_url;
        public String team_url;
    }

}
