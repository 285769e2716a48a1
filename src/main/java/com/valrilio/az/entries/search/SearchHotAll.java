/*
 * Hot search payload with two lists of SearchHotInfo: plain hot words and topics that also carry a
 * type and url.
 */
package com.valrilio.az.entries.search;

import java.util.List;

public class SearchHotAll {

    /**
     * hot_words : [{"word":"明日赛程","is_hot":0},{"word":"2018世界杯","is_hot":1}]
     * hot_topics : [{"word":"e篮球","type":"tag","url":"106","is_hot":0}]
     */
    public List<SearchHotInfo> hot_words;
    public List<SearchHotInfo> hot_topics;


}
