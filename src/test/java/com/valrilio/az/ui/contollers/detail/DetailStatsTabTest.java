package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valrilio.app.utils.TabNames;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.condition.FootballConditionFragment;
import com.valrilio.az.ui.contollers.detail.condition.NBAConditionFragment;

import com.valrilio.az.entries.detail.count.game.GameAnalysisData;
import com.valrilio.az.ui.contollers.detail.count.game.GameDataMoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Job 13 (stats, line-ups): the match page's line-up (首发) and stats (数据) tabs load the match's
 * line-ups and team counts from the match-data host; a basketball match's players, an esports
 * match's analysis and its more-data page; a match with a trade link offers the trade tab with its
 * league's trade table.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailStatsTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theLineupTabShowsBothSidesPlayers() throws Exception {
        openTab("zuqiu", "910004", "首发");
        List<String> shown = page.run("萨卡");
        assertTrue(shown.toString(), shown.contains("萨卡") && shown.contains("帕尔默") && shown.contains("7号"));
    }

    @Test
    public void theStatsTabShowsTheTeamCounts() throws Exception {
        openTab("zuqiu", "910004", "数据");
        List<String> shown = page.run("射门");
        assertTrue(shown.toString(), shown.contains("射门") && shown.contains("12") && shown.contains("控球率"));
    }

    @Test
    public void theTradeTabShowsTheLeaguesTrades() throws Exception {
        openTab("zuqiu", "910009", TabNames.TAB_TRADE);
        List<String> shown = page.run("Dominic Solanke");
        assertTrue(shown.toString(), shown.contains("Manchester United") && shown.contains("Dominic Solanke") && shown.contains("65M"));
    }

    /** A match the match-data host has no line-ups for (404) shows the load error with a retry. */
    @Test
    public void aMatchWithoutLineupsShowsTheErrorWithRetry() throws Exception {
        openTab("zuqiu", "910001", "首发");
        String retry = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.refresh_retry);
        List<String> shown = page.run(retry);
        assertTrue(shown.toString(), shown.contains(retry) && !shown.contains("替补"));
    }

    /**
     * A basketball match's 数据 tab lists each side's players with their numbers, the leaders and
     * the team statistics (the match-data host's files).
     */
    @Test
    public void aBasketballMatchsStatsTabListsThePlayers() throws Exception {
        openTab("nba", "910003", "数据");
        List<String> shown = page.run("库里");
        assertTrue(shown.toString(), shown.contains("詹姆斯") && shown.contains("库里") && shown.contains("42-88"));
        // each side's figures stand beside its players' names, row by row
        for (int[] ids : new int[][]{{R.id.count_player1Names_recyclerView, R.id.count_team1Data_recyclerView}, {R.id.count_player2Names_recyclerView, R.id.count_team2Data_recyclerView}}) {
            View names = page.findView(ids[0]);
            View figures = page.findView(ids[1]);
            int[] namesAt = new int[2];
            int[] figuresAt = new int[2];
            names.getLocationInWindow(namesAt);
            figures.getLocationInWindow(figuresAt);
            assertTrue(namesAt[0] + "," + namesAt[1] + " " + figuresAt[0] + "," + figuresAt[1], figures.getHeight() > 0
                    && figuresAt[1] == namesAt[1] && figuresAt[0] >= namesAt[0] + names.getWidth());
        }
        // the leaders and the team statistics, a statistic a row: home's, the statistic, away's
        View leaders = page.findView(R.id.count_maxScore_recyclerView);
        View totals = page.findView(R.id.count_totalScore_recyclerView);
        assertTrue(page.texts().toString(), page.runUntil(() -> DetailPage.texts(totals).size() >= 3));
        assertEquals(Arrays.asList("32", "詹姆斯", "湖人", "得分", "库里", "勇士", "35"), DetailPage.texts(leaders).subList(0, 7));
        assertEquals(Arrays.asList("47.7%", "投篮命中率", "44.4%"), DetailPage.texts(totals).subList(0, 3));
    }

    /**
     * A football match's 赛况 tab shows the match's team statistics (the match-data host's
     * condition blocks), a row a statistic: home's figure, its name, away's figure.
     */
    @Test
    public void aFootballMatchsStatusTabShowsTheTeamStatistics() throws Exception {
        openTab("zuqiu", "910004", "赛况");
        assertTrue(page.texts().toString(), page.runUntil(() -> statusTexts(FootballConditionFragment.class).contains("12    射门    8")));
        List<String> shown = statusTexts(FootballConditionFragment.class);
        assertTrue(shown.toString(), shown.contains("技术统计") && shown.contains("55%    控球率    45%"));
    }

    /** A basketball match's 赛况 tab shows the score by quarter, each side's leaders and the team statistics. */
    @Test
    public void aBasketballMatchsStatusTabShowsScoresLeadersAndTeamStatistics() throws Exception {
        openTab("nba", "910003", "赛况");
        assertTrue(page.texts().toString(), page.runUntil(() -> statusTexts(NBAConditionFragment.class).contains("47.7%")));
        List<String> shown = statusTexts(NBAConditionFragment.class);
        assertTrue(shown.toString(), shown.contains("各项最高") && shown.contains("詹姆斯") && shown.contains("32")
                && shown.contains("库里") && shown.contains("35") && shown.contains("投篮命中率") && shown.contains("44.4%"));
        // the quarters stand in order in one row
        assertTrue(DetailLiveHeaderTest.onOneLine(page.find("Q1"), page.find("Q2"), page.find("Q3"), page.find("Q4")));
    }

    /** The texts of the page of the given type once it has built its view (the pager scrolls to it as each frame's draw moves it); none before. */
    private List<String> statusTexts(Class<? extends Fragment> type) {
        page.findView(R.id.detail_viewPager).computeScroll();
        Fragment shown = statusPage(((FragmentActivity) page.findView(R.id.detail_viewPager).getContext()).getSupportFragmentManager().getFragments(), type);
        return shown == null ? new java.util.ArrayList<>() : DetailPage.texts(shown.getView());
    }

    private static Fragment statusPage(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? (((LazyFragment) f).isInit() ? f : null)
                    : f.isAdded() ? statusPage(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An esports match's pre-match analysis offers 更多数据, which opens the more-data page with the served block. */
    @Test
    public void anEsportsMatchsMoreDataOpensWithItsData() throws Exception {
        openTab("game", "910101", "数据");
        View more = page.find("赛前分析");
        while (more != null && !more.isClickable()) {
            more = (View) more.getParent();
        }
        assertTrue(page.texts().toString(), more != null);
        more.performClick();
        // 更多数据 shows at once; it carries the analysis's more-data block once that has loaded
        Intent[] next = new Intent[1];
        java.util.function.BooleanSupplier opened = () -> {
            if (page.find("更多数据") != null) {
                page.find("更多数据").performClick();
                // the page opened last (taps before the analysis loaded opened it without data)
                for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    next[0] = i;
                }
            }
            return next[0] != null && next[0].getSerializableExtra(GameDataMoreActivity.INTENT_DATA) != null;
        };
        // the analysis is one request among the match page's own; in a whole run it can take longer
        assertTrue(page.texts().toString(), page.runUntil(opened) || page.runUntil(opened) || page.runUntil(opened));
        assertEquals(GameDataMoreActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("RNG", ((GameAnalysisData.GameMore) next[0].getSerializableExtra(GameDataMoreActivity.INTENT_DATA)).team.left.name);
    }

    /** Opens a match's page (sport as in its url) as the schedule list does, then taps the tab titled tab. */
    private void openTab(String sport, String match, String tab) throws Exception {
        page.open("/zhibo/" + sport + "/2026-12-14/match" + match + "v.htm", tab);
        View title = page.find(tab);
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(page.texts().toString(), title != null);
        title.performClick();
    }
}
