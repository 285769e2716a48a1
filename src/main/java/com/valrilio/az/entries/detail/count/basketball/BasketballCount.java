/*
 * Gathers one match's basketball statistics into one object of public fields: data for both teams,
 * the team score, keyed lists of MaxScore for maxScore and totalScore, on-court player id lists,
 * team totals, two header beans and pre-match data. Callers either fill it field by field after
 * the no-argument constructor or pass values through one of the other two constructors. isEmpty
 * then tells whether any statistics arrived.
 */
package com.valrilio.az.entries.detail.count.basketball;

import com.shizhefei.mvc.data.Data2;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.app.utils.ArrayMap2;

import java.util.List;

public class BasketballCount {
    public CountTeamHeadBean left;
    public CountTeamHeadBean right;
    public TeamData hostTeamData;
    public TeamData visitTeamData;
    public TeamScore teamScore;
    public ArrayMap2<String, List<MaxScore>> maxScore;
    public ArrayMap2<String, List<MaxScore>> totalScore;
    public Data2<List<String>, List<String>> oncourtPlayerIds;
    public TeamTotal hostTeamTotal;
    public TeamTotal visitTeamTotal;
    public BaseMesg<List<MatchDataInfoEntry>> preMatchData;

    /**
     * True only when all eight statistics fields are null; left, right and preMatchData are not
     * checked, so an object holding only those still counts as empty.
     */
    public boolean isEmpty() {
        return hostTeamData == null && visitTeamData == null && teamScore == null
                && maxScore == null && totalScore == null && oncourtPlayerIds == null
                && hostTeamTotal == null && visitTeamTotal == null;
    }

    public BasketballCount() {
    }

    /**
     * Sets only the two team data objects and the score, leaving the rest null; if any of the
     * three is non-null, isEmpty returns false.
     */
    public BasketballCount(TeamData hostTeamData, TeamData visitTeamData, TeamScore teamScore) {
        this.hostTeamData = hostTeamData;
        this.visitTeamData = visitTeamData;
        this.teamScore = teamScore;
    }

    /**
     * Fills every statistics field that isEmpty checks, but not left, right or preMatchData, which
     * stay null until assigned directly.
     */
    public BasketballCount(TeamData hostTeamData, TeamData visitTeamData, TeamScore teamScore,
                           ArrayMap2<String, List<MaxScore>> maxScore, ArrayMap2<String, List<MaxScore>> totalScore,
                           Data2<List<String>, List<String>> oncourtPlayerIds, TeamTotal hostTeamTotal,
                           TeamTotal visitTeamTotal) {
        this.hostTeamData = hostTeamData;
        this.visitTeamData = visitTeamData;
        this.teamScore = teamScore;
        this.maxScore = maxScore;
        this.totalScore = totalScore;
        this.oncourtPlayerIds = oncourtPlayerIds;
        this.hostTeamTotal = hostTeamTotal;
        this.visitTeamTotal = visitTeamTotal;
    }
}
