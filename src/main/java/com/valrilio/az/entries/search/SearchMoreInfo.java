/*
 * Holds one int type for a "see more" search row, expected to be one of the EXTRA_MORE_* codes;
 * the constructor stores it unchanged without checking the range.
 */
package com.valrilio.az.entries.search;

public class SearchMoreInfo {
    //显示“查看更多新闻”
    public static final int EXTRA_MORE_NEWS=2;
    //显示“查看更多帖子”
    public static final int EXTRA_MORE_POST=5;
    //显示“查看更多用户”
    public static final int EXTRA_MORE_USER=6;
    public int type;

    public SearchMoreInfo(int type) {
        this.type = type;
    }
}
