/*
 * Wraps a MatchLoader built from the constructor's arguments as a one-page IDataSource: refresh
 * fetches the line-up through it, and there is never a second page.
 */
package com.valrilio.az.biz.net.api.match.v2;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.loader.detail.count.MatchLoader;
import com.valrilio.az.entries.detail.count.football.Match;

/**
 * The line-up page's source (one page): the match's line-ups by match id.
 */
public class LineupDataSource implements IDataSource<Match> {
    private final MatchLoader loader;

    public LineupDataSource(String date, String matchId, String domain, String team1Id, String team2Id, String team1Name, String team2Name) {
        // The loader falls back to the configured match-data host when domain is empty.
        loader = new MatchLoader(date, matchId, domain, team1Id, team2Id, team1Name, team2Name);
    }

    @Override
    public Match refresh() throws Exception {
        return loader.refresh();
    }

    @Override
    public Match loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
