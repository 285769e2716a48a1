/*
 * Assembles one basketball statistics snapshot for a match by polling six sub-sources in turn:
 * team score, player lineups, the leader ranking, team stats, on-court player ids and team totals.
 * All sub-sources share the base URL, match number and match directory given to the constructor.
 * execute() runs them in a fixed order and catches and logs each failure on its own, so one failed
 * request leaves only its part null. It then packs the results into a BasketballCount. A part is
 * also null when its source returns nothing new since its last poll.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.shizhefei.mvc.data.Data2;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.entries.detail.count.basketball.BasketballCount;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.MaxScoreWrapBean;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.entries.detail.count.basketball.TeamTotal;
import com.valrilio.az.ui.views.LoopTaskHelper;

import java.util.List;

public class BasketballCountDataSource implements LoopTaskHelper.DataSource2<BasketballCount> {
    int counter = 0;
    private TeamScoreDataSource scoreSource;
    private PlayerDataSource playerSource;
    private MaxScoreDataSource rankSource;
    private TeamStatsDataSource rankAltSource;
    private OncourtPlayerIdsDataSource oncourtSource;
    private TeamTotalDataSource totalSource;
    private String matchId;
    private String baseUrl;

    /**
     * When domain is empty or null, the base URL comes from the configured match-data domain.
     * matchDir and match are passed unchanged to every sub-source, and useNBAStats reaches only
     * the team stats source.
     */
    public BasketballCountDataSource(String matchDir, String match, String domain, boolean useNBAStats) {
        this.matchId = match;
        if (TextUtils.isEmpty(domain)) {
            this.baseUrl = ConfigManager.getConfig().getMatchData().domain;
        } else {
            this.baseUrl = domain;
        }
        scoreSource = new TeamScoreDataSource(baseUrl,
                match, matchDir);
        playerSource = new PlayerDataSource(baseUrl,
                match, matchDir);
        rankSource = new MaxScoreDataSource(baseUrl,
                match, matchDir);
        rankAltSource = new TeamStatsDataSource(baseUrl,
                match, matchDir, useNBAStats);
        oncourtSource = new OncourtPlayerIdsDataSource(baseUrl,
                match, matchDir);
        totalSource = new TeamTotalDataSource(baseUrl,
                match, matchDir);
    }

    /**
     * The ranking source must run before the team stats source because of the header fields. The
     * ranking source fills left and right first, and the team stats source only replaces a side
     * whose header is missing or has an empty name.
     */
    @Override
    public BasketballCount execute() throws Exception {

        // 球队战绩
        TeamScore score = null;
        try {
            score = scoreSource.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 主客队阵容
        TeamData[] team = null;
        try {
            team = playerSource.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取神榜数据
        ArrayMap2<String, List<MaxScore>> map = null;
        CountTeamHeadBean left = null;
        CountTeamHeadBean right = null;
        try {
            // If the source returns null, reading wrapBean.score ends the block in the catch. map,
            // left and right then stay null, and the team stats source may supply the headers.
            MaxScoreWrapBean wrapBean = this.rankSource.execute();
            map = wrapBean.score;
            left = wrapBean.left;
            right = wrapBean.right;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayMap2<String, List<MaxScore>> statsMap = null;
        try {
            MaxScoreWrapBean wrapBean = this.rankAltSource.execute();
            statsMap = wrapBean.score;
            if (left == null || TextUtils.isEmpty(left.getName())) {
                left = wrapBean.left;
            }
            if (right == null || TextUtils.isEmpty(right.getName())) {
                right = wrapBean.right;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 直播阵容
        Data2<List<String>, List<String>> data = null;
        try {
            data = oncourtSource.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TeamTotal hostTotal = null;
        TeamTotal guestTotal = null;
        try {
            Data2<TeamTotal, TeamTotal> values = totalSource.execute();
            // values is null when the code is unchanged or the data is empty, which leaves both
            // totals null.
            if (values != null) {
                hostTotal = values.getValue1();
                guestTotal = values.getValue2();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        TeamData teamLeft = null;
        TeamData teamRight = null;
        // The player source returns a two-slot array with host first and guest second, so index 0
        // is the left team and index 1 the right. Either slot can itself be null.
        if (team != null) {
            teamLeft = team[0];
            teamRight = team[1];
        }
        BasketballCount count = new BasketballCount(teamLeft,
                teamRight,
                score,
                map,
                statsMap,
                data,
                hostTotal,
                guestTotal);
        // Headers are set after construction because the constructor call takes only the lineups,
        // stats and totals.
        count.left = left;
        count.right = right;
        return count;
    }

}
