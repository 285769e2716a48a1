/*
 * Adapts two LiveLeftRightBean sides into a ConditionTeamScore so the score data can be used where
 * an IGuessLiveBean is expected. makeQuarterScoreBean sets the header titles and converts the left
 * side to host and the right side to guest through convertToTeam. verify always accepts the
 * result.
 */
package com.valrilio.az.entries.detail.guesslive;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.entries.live.LiveLeftRightBean;

import java.util.List;

public class GuessLiveQuarterScoreBean extends ConditionTeamScore implements IGuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private static ConditionTeamScore.Team convertToTeam(LiveLeftRightBean leftRightBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{leftRightBean}, null, changeQuickRedirect, true, 2548, new Class[]{LiveLeftRightBean.class}, ConditionTeamScore.Team.class);
        if (result.isSupported) {
            return (ConditionTeamScore.Team) result.result;
        }
        ConditionTeamScore.Team team = new ConditionTeamScore.Team();
        team.score = leftRightBean.score;
        team.team_scores = leftRightBean.scores;
        team.id = leftRightBean.id;
        team.name = leftRightBean.name;
        team.logo = leftRightBean.logo;
        return team;
    }

    @Override
    public boolean verify() {
        return true;
    }

    public static GuessLiveQuarterScoreBean makeQuarterScoreBean(List<String> title, LiveLeftRightBean left, LiveLeftRightBean right) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, left, right}, null, changeQuickRedirect, true, 2547, new Class[]{List.class, LiveLeftRightBean.class, LiveLeftRightBean.class}, GuessLiveQuarterScoreBean.class);
        if (result.isSupported) {
            return (GuessLiveQuarterScoreBean) result.result;
        }
        // Both sides are required, and if either is null the method returns null. The title list
        // may be null and is assigned as given.
        if (left != null && right != null) {
            GuessLiveQuarterScoreBean qsb = new GuessLiveQuarterScoreBean();
            qsb.header = title;
            // The left side always becomes host and the right side always becomes guest.
            qsb.host = convertToTeam(left);
            qsb.guest = convertToTeam(right);
            return qsb;
        }
        return null;
    }
}
