/*
 * Serializable public-field holder for a MatchItem list, a MatchMore link, a NewsInfoItem list and
 * follow entries.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCareBean implements Serializable {
    public List<MatchItem> saishi_list;
    public MatchMore saishi_more;
    public ArrayList<NewsInfoItem> news;
    public List<FollowInfoBean> follows;

    /**
     * Holds only the url for the more-matches link.
     */
    public static class MatchMore {
        public String url;
    }
}
