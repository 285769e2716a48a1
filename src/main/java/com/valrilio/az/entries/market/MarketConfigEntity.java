/*
 * Market config holding the mall video block: status, url, search placeholder and content, all
 * kept as strings.
 */
package com.valrilio.az.entries.market;

public class MarketConfigEntity {

    public VideoConfig mall_video;

    public static class VideoConfig {
        public String status;
        public String url;
        public String search_placeholder;
        public String content;
    }
}
