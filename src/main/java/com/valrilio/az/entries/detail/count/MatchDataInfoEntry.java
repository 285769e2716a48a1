/*
 * Carries one pre-match block whose payload is generic: list and data take the bean type T, while
 * table, facts, compare, btn and the two team heads have fixed types. Each isX method tests type
 * against one of the constants by an exact, case-sensitive match, so a view can branch on the
 * block without comparing strings itself. Only v1_is_show has a setter; the rest is filled by
 * parsing.
 */
package com.valrilio.az.entries.detail.count;

import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a match's pre-match data (injuries, standings, recent results, head to head ...).
 * The server sends a list of these; type says which block it is and therefore what list and data
 * hold, so a view first reads the block untyped and then parses it again as
 * MatchDataInfoEntry&lt;TheBean&gt;.
 */
public class MatchDataInfoEntry<T> implements Serializable {

    /**
     * Versioned variants are separate strings: a block of type "recent_v3" makes isRecentV3() true
     * and isRecent() false, so each layout version needs its own branch.
     */
    public static final String TYPE_INJURY_FOOTBALL = "injury";
    public static final String TYPE_INJURY_BASKETBALL = "injury_basketball";
    public static final String TYPE_TABLE = "table";
    public static final String TYPE_RECENT = "recent";
    public static final String TYPE_RECENT_V3 = "recent_v3";
    public static final String TYPE_RECENT_V4 = "recent_v4";
    public static final String TYPE_RECENT_V5 = "recent_v5";
    public static final String TYPE_POINTS = "points";
    public static final String TYPE_VS = "vs";
    public static final String TYPE_VS_V3 = "vs_v3";
    public static final String TYPE_VS_V4 = "vs_v4";
    public static final String TYPE_VS_V5 = "vs_v5";
    public static final String TYPE_FUTURE = "future";
    public static final String TYPE_FUTURE_V3 = "future_v3";
    public static final String TYPE_FUTURE_V5 = "future_v5";
    public static final String TYPE_DISTRIBUTE = "distribute";
    public static final String TYPE_FORCE_ANALYSIS = "force_analysis";
    public static final String TYPE_SCENE_CONTROL = "scene_control";
    public static final String TYPE_DEFENSE = "defense";
    public static final String TYPE_FACTS = "facts";
    public static final String TYPE_FACTS_BASKETBALL = "facts_basketball";
    public static final String TYPE_TRADE = "trade";
    public static final String TYPE_COMPARE = "compare";
    public static final String TYPE_ANALYSIS = "analysis";
    public static final String TYPE_REFEREE = "referee";
    public static final String TYPE_PLAYER_VS = "player_vs";
    public static final String TYPE_WIN_MARGIN = "win_margin";
    public static final String TYPE_RANK = "rank";

    /**
     * Compared by is(); a null or unlisted value makes every isX method return false.
     */
    public String type;
    /** The block's title. */
    public String nav;
    /** Column titles of the block's table. */
    public List<String> header;
    /**
     * Both hold T; which of them a block fills depends on its type, and the other stays null
     * unless set.
     */
    public List<T> list;
    public T data;
    /**
     * These are typed concretely rather than by T, so their bean types do not depend on which
     * MatchDataInfoEntry<...> the block was parsed as.
     */
    public TeamTableDataBean table;
    public TeamFactDetailBean facts;
    /**
     * A list of team tables, unlike table, which holds one.
     */
    public List<TeamTableDataBean> compare;
    public MatchBtAction btn;
    public CountTeamHeadBean left;
    public CountTeamHeadBean right;
    public String tips;
    /** 1 when the block is shown in the first (v1) layout. */
    public int v1_is_show;

    public String getType() {
        return type;
    }

    public String getNav() {
        return nav;
    }

    public List<String> getHeader() {
        return header;
    }

    public List<T> getList() {
        return list;
    }

    public T getData() {
        return data;
    }

    public TeamTableDataBean getTable() {
        return table;
    }

    public TeamFactDetailBean getFacts() {
        return facts;
    }

    public List<TeamTableDataBean> getCompare() {
        return compare;
    }

    public MatchBtAction getBtn() {
        return btn;
    }

    public CountTeamHeadBean getLeft() {
        return left;
    }

    public CountTeamHeadBean getRight() {
        return right;
    }

    public String getTips() {
        return tips;
    }

    public int getV1_is_show() {
        return v1_is_show;
    }

    /**
     * The only setter, so a caller can change whether the block shows in the v1 layout after
     * parsing.
     */
    public void setV1_is_show(int v1_is_show) {
        this.v1_is_show = v1_is_show;
    }

    /**
     * Calls equals on the constant rather than on type, so a null type gives false instead of
     * throwing. The match is case-sensitive, so a type of "Table" fails isTable().
     */
    private boolean is(String t) {
        return t.equals(type);
    }

    /**
     * Each check compares against exactly one constant, and none groups versions: code that wants
     * any recent layout must test isRecent, isRecentV3, isRecentV4 and isRecentV5 together.
     */
    public boolean isInjuryFootBall() {
        return is(TYPE_INJURY_FOOTBALL);
    }

    public boolean isInjuryBasketBall() {
        return is(TYPE_INJURY_BASKETBALL);
    }

    public boolean isTable() {
        return is(TYPE_TABLE);
    }

    public boolean isRecent() {
        return is(TYPE_RECENT);
    }

    public boolean isRecentV3() {
        return is(TYPE_RECENT_V3);
    }

    public boolean isRecentV4() {
        return is(TYPE_RECENT_V4);
    }

    public boolean isRecentV5() {
        return is(TYPE_RECENT_V5);
    }

    public boolean isPoints() {
        return is(TYPE_POINTS);
    }

    public boolean isVs() {
        return is(TYPE_VS);
    }

    public boolean isVsV3() {
        return is(TYPE_VS_V3);
    }

    public boolean isVsV4() {
        return is(TYPE_VS_V4);
    }

    public boolean isVsV5() {
        return is(TYPE_VS_V5);
    }

    public boolean isFuture() {
        return is(TYPE_FUTURE);
    }

    public boolean isFutureV3() {
        return is(TYPE_FUTURE_V3);
    }

    /**
     * There is no future_v4 constant or check, so a block of that type matches none of the future
     * methods.
     */
    public boolean isFutureV5() {
        return is(TYPE_FUTURE_V5);
    }

    public boolean isDistribute() {
        return is(TYPE_DISTRIBUTE);
    }

    public boolean isForceAnalysis() {
        return is(TYPE_FORCE_ANALYSIS);
    }

    public boolean isSceneControl() {
        return is(TYPE_SCENE_CONTROL);
    }

    public boolean isDefense() {
        return is(TYPE_DEFENSE);
    }

    public boolean isFacts() {
        return is(TYPE_FACTS);
    }

    public boolean isFactsBasketball() {
        return is(TYPE_FACTS_BASKETBALL);
    }

    public boolean isTrade() {
        return is(TYPE_TRADE);
    }

    public boolean isCompare() {
        return is(TYPE_COMPARE);
    }

    public boolean isAnalysis() {
        return is(TYPE_ANALYSIS);
    }

    public boolean isReferee() {
        return is(TYPE_REFEREE);
    }

    public boolean isPlayerVs() {
        return is(TYPE_PLAYER_VS);
    }

    public boolean isWinMargin() {
        return is(TYPE_WIN_MARGIN);
    }

    /**
     * The last check; a new block type needs both a constant and a method like this one.
     */
    public boolean isRank() {
        return is(TYPE_RANK);
    }
}
