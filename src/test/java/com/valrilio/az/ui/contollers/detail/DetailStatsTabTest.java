package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 13 (stats, line-ups): the match page's line-up (首发) and stats (数据) tabs load the match's
 * line-ups and team counts from the match-data host.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailStatsTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theLineupTabShowsBothSidesPlayers() throws Exception {
        openTab("910004", "首发");
        List<String> shown = page.run("萨卡");
        assertTrue(shown.toString(), shown.contains("萨卡") && shown.contains("帕尔默") && shown.contains("7号"));
    }

    @Test
    public void theStatsTabShowsTheTeamCounts() throws Exception {
        openTab("910004", "数据");
        List<String> shown = page.run("射门");
        assertTrue(shown.toString(), shown.contains("射门") && shown.contains("12") && shown.contains("控球率"));
    }

    /** A match the match-data host has no line-ups for (404) shows the load error with a retry. */
    @Test
    public void aMatchWithoutLineupsShowsTheErrorWithRetry() throws Exception {
        openTab("910001", "首发");
        String retry = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.refresh_retry);
        List<String> shown = page.run(retry);
        assertTrue(shown.toString(), shown.contains(retry) && !shown.contains("替补"));
    }

    /** Opens a match's page as the schedule list does, then taps the tab titled tab. */
    private void openTab(String match, String tab) throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match" + match + "v.htm", tab);
        View title = page.find(tab);
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(page.texts().toString(), title != null);
        title.performClick();
    }
}
