package com.valrilio.az.entries.platform;

import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.List;

/**
 * 赛事焦点api返回的json javabean
 */

public class MatchIndexNewsEntity {
    /**
     * All paging values are strings. To compare define_rows with result_rows they must be parsed
     * first.
     */
    public String prev_id;  //前翻页的id
    public String last_id; //后翻页的id
    public String define_rows; //一页定义显示的个数
    public String result_rows; //一页真实显示的个数
    public List<NewsInfoItem> list;
}
