/*
 * Groups one category of search results: type holds one of the codes 1 to 3 below, and title
 * labels the group.
 */
package com.valrilio.az.entries.search;

import java.util.List;

public class SearchUniversalInfo {
    public static final int EXTRA_TYPE_USER = 1;
    public static final int EXTRA_TYPE_POST = 2;
    public static final int EXTRA_TYPE_DATA = 3;

    public int type;    //类型，取值见 EXTRA_TYPE_*
    public String title;    //类名，如“用户”“帖子”“新闻”
    /**
     * Elements are plain Object, so a reader has to cast each one according to type.
     */
    public List<Object> data;   //具体某一种数据的列表

}
