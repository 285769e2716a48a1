/*
 * Search response for videos: status, msg, a next_id cursor, the search string s, an optional
 * notice and a list of VideoItemInfo.
 */
package com.valrilio.az.entries.search;

import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;

public class SearchVideoInfo {
    public String status;
    public String msg;
    /**
     * Declared as ArrayList rather than List, and starts empty so a fresh instance can be iterated
     * directly.
     */
    public ArrayList<VideoItemInfo> list = new ArrayList<>();
    public String next_id;
    public String s;
    public SearchPublicityHintBean notice;

}
