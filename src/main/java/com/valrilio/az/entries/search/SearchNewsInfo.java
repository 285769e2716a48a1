/*
 * Search response for news: status and msg strings, a next_id paging cursor, the search string s,
 * an optional notice, and a list of NewsInfoItem.
 */
package com.valrilio.az.entries.search;

import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsInfo {
    public String status;
    public String msg;
    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check.
     */
    public List<NewsInfoItem> list = new ArrayList<>();
    public String next_id;
    public String s;
    public SearchPublicityHintBean notice;
}
