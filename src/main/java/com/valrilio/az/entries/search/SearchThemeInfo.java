package com.valrilio.az.entries.search;

import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.bbs.FThemeItem;

import java.util.List;

public class SearchThemeInfo {
    public String status;
    public String msg;
    /**
     * Total is a string here, unlike the int total in other search results.
     */
    public String total;
    public List<FThemeItem> list;
    public String next_page;
    public SearchPublicityHintBean notice;

}
