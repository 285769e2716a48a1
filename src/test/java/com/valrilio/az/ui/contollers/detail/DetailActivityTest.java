package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 10 (open a match detail page): a match row's url, launched through DetailLauncher as the
 * schedule list does, opens DetailActivity, which loads the match from the server and shows its
 * teams and tabs; a match the server doesn't have (404) gives the empty page with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void aMatchPageShowsTheTeamsAndTabsFromTheServer() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "直播");
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("切尔西") && shown.contains("直播"));
    }

    /** Job 11: the match page opens on its live text tab, which shows the room's commentary. */
    @Test
    public void theLiveTextTabShowsTheRoomsCommentary() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "比赛开始");
        assertTrue(shown.toString(), shown.contains("进球！阿森纳1-0领先切尔西") && shown.contains("比赛开始"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsEmptyWithRetry() throws Exception {
        String empty = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.data_empty);
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match999999v.htm", empty);
        assertTrue(shown.toString(), shown.contains(empty) && !shown.contains("直播"));
    }
}
