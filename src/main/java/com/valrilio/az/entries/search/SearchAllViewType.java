/*
 * Integer view type ids returned by getViewType of search list items so the adapter can pick a
 * layout. The values are distinct and cover 1 to 18, though they are declared out of numeric
 * order.
 */
package com.valrilio.az.entries.search;

public class SearchAllViewType {

    public static final int MATCH = 1;
    public static final int MATCH_FINISH = 2;


    public static final int NEWS_GALLERY = 3;
    public static final int NEWS_VIDEO_LARGE = 4;
    public static final int NEWS_VIDEO_THREE = 5;
    public static final int NEWS_LARGE = 6;
    public static final int NEWS_THREE = 7;
    public static final int NEWS = 8;

    /**
     * Any new constant must take an unused number, because these two sit between unrelated values.
     */
    public static final int GROUP_TITLE = 14;
    public static final int GROUP_DIVIDER = 15;

    public static final int BBS_THEME = 9;
    public static final int BBS_POST = 10;
    public static final int BBS_USER = 11;

    public static final int EP = 12;

    public static final int EP2 = 18;

    public static final int MATCHS = 16;

    public static final int PUBLICITY_HINT=17;

    //教练、队伍(包括搜索更多)、球员（包括搜索更多）、提示、搜索更多
    public static final int PLAYER_TEAM = 13;

}
