/*
 * String keys naming the modules of an aggregated search result, such as news, schedule, forum,
 * post, user, ep, player, team and notice.
 */
package com.valrilio.az.entries.search;

public class SearchAllBusinessModel {

    public static final String NEWS = "info";

    public static final String MATCH = "schedule";

    public static final String BBS_THEME = "forum";

    public static final String BBS_POST = "post";

    public static final String BBS_USER = "user";

    public static final String EP = "ep";

    /**
     * EP and EP2 are distinct keys. MATCHS ("match") is also separate from MATCH, whose value is
     * "schedule".
     */
    public static final String EP2 = "scheme";

    public static final String PLAYER = "player";

    public static final String PUBLICITY_HINT = "notice";

    public static final String TEAM = "team";

    //matchs类型
    public static final String MATCHS = "match";

}
