package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 10 (open a match detail page): a match row's url, launched through DetailLauncher as the
 * schedule list does, opens DetailActivity, which loads the match from the server and shows its
 * teams, its support bar's likes and tabs, drawn as a column (header, tabs, the tab's page); a match the server doesn't
 * have (404) gives the empty page with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void aMatchPageShowsTheTeamsAndTabsFromTheServer() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "直播");
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("切尔西") && shown.contains("直播"));
        // The page is drawn as a column: the tabs' pager below the tab bar, taking the height left.
        View tabs = page.findView(com.valrilio.az.R.id.detail_indicatorView);
        View pager = page.findView(com.valrilio.az.R.id.detail_viewPager);
        int[] tabsAt = new int[2];
        int[] pagerAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        pager.getLocationInWindow(pagerAt);
        assertTrue(tabs.getHeight() > 0 && pager.getHeight() > 0 && pagerAt[1] >= tabsAt[1] + tabs.getHeight());
        // The danmaku panel's room row sits at the page's foot, above its bar, not over the list's first rows.
        assertTrue(page.runUntil(() -> page.findView(com.valrilio.az.R.id.textlive_room_indicatorView) != null
                && page.findView(com.valrilio.az.R.id.textlive_room_indicatorView).isShown()));
        View rooms = page.findView(com.valrilio.az.R.id.textlive_room_indicatorView);
        int[] roomsAt = new int[2];
        rooms.getLocationInWindow(roomsAt);
        assertTrue(roomsAt[1] + " in a page at " + pagerAt[1] + "+" + pager.getHeight(), roomsAt[1] > pagerAt[1] + pager.getHeight() / 2);

        // The support bar shows each side's likes from the server (home on the left), and a like
        // given there counts.
        TextView home = (TextView) page.findView(com.valrilio.az.R.id.tv_left_support_num);
        TextView away = (TextView) page.findView(com.valrilio.az.R.id.tv_right_support_num);
        assertTrue(home.getText() + " " + away.getText(), page.runUntil(() -> "1357".contentEquals(home.getText())) && home.isShown() && "842".contentEquals(away.getText()));
        page.findView(com.valrilio.az.R.id.iv_left_zan).performClick();
        assertTrue(String.valueOf(home.getText()), page.runUntil(() -> "1358".contentEquals(home.getText())));
    }

    /**
     * A video live match (910007, not begun) heads with its video live channel, which shows the
     * channel's cover; the header's play mark plays the channel again (a new player on its stream).
     */
    @Test
    public void aVideoLiveMatchHeadsWithItsChannelsCover() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910007v.htm", "直播未开始");
        android.widget.ImageView cover = (android.widget.ImageView) page.findView(com.valrilio.az.R.id.iv_filler_thumbnail);
        assertTrue(page.runUntil(() -> cover != null && cover.isShown() && cover.getDrawable() != null));
        com.valrilio.az.ui.contollers.detail.manager.DetailLiveController live = ((DetailActivity) cover.getContext()).getLiveManager();
        Object first = live.getVideoScoreController().getScoreView2();
        page.findView(com.valrilio.az.R.id.iv_play).performClick();
        assertTrue(page.runUntil(() -> live.getVideoScoreController().getScoreView2() != first
                && "http://live.matchlive.example/live/910007_live.htm".equals(live.getVideoScoreController().getScoreView2().getLiveChannel().url)));
    }

    /** Collapsing the live header (its pick-up) shows the head in its place; the title expands it again. */
    @Test
    public void theLiveHeaderCollapsesAndTheTitleExpandsItAgain() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910007v.htm", "直播未开始");
        View body = page.findView(com.valrilio.az.R.id.parent_detail_score_layout);
        View head = page.findView(com.valrilio.az.R.id.rl_no_video_head);
        ((DetailActivity) body.getContext()).setLiveExpanded(false);
        assertTrue(body.getVisibility() == View.GONE && head.getVisibility() == View.VISIBLE);
        page.findView(com.valrilio.az.R.id.tv_title).performClick();
        assertTrue(body.getVisibility() == View.VISIBLE && head.getVisibility() == View.GONE);
    }

    /** Job 11: the match page opens on its live text tab, which shows the room's commentary. */
    @Test
    public void theLiveTextTabShowsTheRoomsCommentary() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "比赛开始");
        assertTrue(shown.toString(), shown.contains("进球！阿森纳1-0领先切尔西") && shown.contains("比赛开始"));
        // newest first, each with its time of day
        assertTrue(shown.toString(), shown.indexOf("第32分钟，阿森纳角球开出，头球攻门被扑出") < shown.indexOf("进球！阿森纳1-0领先切尔西")
                && shown.indexOf("进球！阿森纳1-0领先切尔西") < shown.indexOf("比赛开始") && shown.contains("15:32"));
    }

    @Test
    public void aMatchTheServerDoesNotKnowShowsEmptyWithRetry() throws Exception {
        String empty = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.data_empty);
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match999999v.htm", empty);
        assertTrue(shown.toString(), shown.contains(empty) && !shown.contains("直播"));
    }
}
