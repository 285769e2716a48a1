/*
 * Bundles one match's basketball statistics, both teams, the player id list pairs, hot points and
 * trend data, plus two refresh flags that start false.
 */
package com.valrilio.az.entries.detail.count.basketball;

import com.shizhefei.mvc.data.Data2;

import java.util.ArrayList;
import java.util.List;

public class BasketballTotalEntry {

    /**
     * Created together with this object, so it is non-null from construction, and its isEmpty
     * reports true until fields are filled.
     */
    public BasketballCount mBasketballCount = new BasketballCount();

    public CommonTeamBean teamHost;
    public CommonTeamBean teamVisit;

    public Data2<List<String>, List<String>> mHostPlayers;
    public Data2<List<String>, List<String>> mVisitPlayers;

    /**
     * Starts as an empty list rather than null, so it can be iterated before any hot points are
     * added.
     */
    public List<BasketballHotPointEntry> mHotPoint = new ArrayList<>();

    // trend
    public TrendScoreEntry mTrendScoreEntry;

    public boolean hotmapNeedFresh = false;

    public boolean trendNeedFresh = false;
}
