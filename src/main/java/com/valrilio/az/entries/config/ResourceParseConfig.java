/*
 * Holds parsing settings: type, delay, pattern, endpoints, play mode and a nested data block. Only
 * iframe_url is initialised, so it starts non-null.
 */
package com.valrilio.az.entries.config;

public class ResourceParseConfig {
    public int min_code;
    public String type;
    public int delay;
    public String pattern;
    public String api_url;
    public String domain;
    public PlayConfigData data;
    public String iframe_url = "";
    public String playmode;

    public class PlayConfigData {
        public String o;
        public String pre_str;
        public String r;

    }
}
