/*
 * Top-level section entry with the same counter and display strings as ForumItem, plus sun_list, a
 * list of ForumItem entries that is null until assigned.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class ForumListItem {
    public String fid;
    public String fup;
    public String type;
    public String name;
    public String threads;
    public String posts;
    public String orderid;
    public String displayorder;
    public String todayposts;
    public String yesterdayposts;
    public String moderators;
    public String fav;
    public String icon;
    public String redirect;
    public String subforums;
    public String[] sun;
    public String forum_type;
    public String close_son;

    public List<ForumItem> sun_list;

}
