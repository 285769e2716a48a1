package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.views.RatingView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 16 (rate players after a match): a finished match whose url info turns ratings on gets the
 * 评分 tab, which lists each side's players with their average score; rating one while logged
 * out asks for the login instead of sending the score, logged in it is counted once per user; the
 * player's page lists the comments on the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRatingTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Before
    public void loggedOut() {
        LocalStorageProvider.cookieStorage().clear().commit();
    }

    @Test
    public void theRatingTabListsThePlayersScores() throws Exception {
        List<String> shown = openRatings();
        assertTrue(shown.toString(), shown.contains("维尼修斯") && shown.contains("8.6") && shown.contains("1200用户评分")
                && shown.contains("贝林厄姆") && shown.contains("巴萨"));
        // a player's five stars stand in one row
        RatingView stars = find(page.find("维尼修斯").getRootView(), RatingView.class);
        int[] last = null;
        for (int id : new int[]{com.valrilio.az.R.id.iv_one, com.valrilio.az.R.id.iv_two, com.valrilio.az.R.id.iv_three, com.valrilio.az.R.id.iv_four, com.valrilio.az.R.id.iv_five}) {
            int[] at = new int[2];
            stars.findViewById(id).getLocationInWindow(at);
            assertTrue(java.util.Arrays.toString(at) + " after " + java.util.Arrays.toString(last), last == null || at[1] == last[1] && at[0] > last[0]);
            last = at;
        }
    }

    @Test
    public void ratingAPlayerLoggedOutAsksForTheLogin() throws Exception {
        openRatings();
        RatingView stars = find(page.find("维尼修斯").getRootView(), RatingView.class);
        stars.findViewById(com.valrilio.az.R.id.iv_four).performClick();
        page.run("");
        assertEquals("您还没有登录,请先登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Logged in, a user's stars are sent and counted; rating the same player again replaces them,
     * so the player's page (tapping the row) counts the user once.
     */
    @Test
    public void aUsersRatingCountsOnce() throws Exception {
        com.valrilio.az.ui.contollers.menu.account.AccountFlow.logIn(page.server(), "13800000016");
        try {
            openRatings();
            for (int star : new int[]{com.valrilio.az.R.id.iv_four, com.valrilio.az.R.id.iv_five}) {
                int before = ShadowToast.shownToastCount();
                find(page.find("维尼修斯").getRootView(), RatingView.class).findViewById(star).performClick();
                assertTrue(page.runUntil(() -> ShadowToast.shownToastCount() > before));
                assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
            }
            View row = page.find("维尼修斯");
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !RatingDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            ActivityController<RatingDetailActivity> player = Robolectric.buildActivity(RatingDetailActivity.class, next).setup();
            try {
                List<String> shown = null;
                for (int i = 0; i < 100 && !(shown = DetailPage.texts(player.get().getWindow().getDecorView())).contains("1201用户评分"); i++) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                assertTrue(String.valueOf(shown), shown.contains("1201用户评分") && shown.contains("8.6"));
                // the star shares (5 stars first) count the user's 5 stars (53.3% and 29.2% before)
                assertEquals("[53.4%, 29.1%, 13.3%, 2.5%, 1.7%]", String.valueOf(shown.subList(shown.indexOf("1201用户评分") + 1, shown.indexOf("1201用户评分") + 6)));
                assertEquals(53, ((android.widget.ProgressBar) player.get().findViewById(com.valrilio.az.R.id.pb_score_five)).getProgress());
                // with the player's comments (the comment file of the player's rating)
                View root = player.get().getWindow().getDecorView();
                for (int i = 0; i < 100 && !(shown = DetailPage.texts(root)).contains("维尼修斯这脚射门给满分"); i++) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 1080, 1920);
                    Thread.sleep(50);
                }
                assertTrue(String.valueOf(shown), shown.contains("维尼修斯这脚射门给满分"));
            } finally {
                player.pause().stop().destroy();
            }
        } finally {
            LocalStorageProvider.cookieStorage().clear().commit();
        }
    }

    /** Opens finished match 910002 as the schedule list does and taps its 评分 tab. */
    private List<String> openRatings() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "评分");
        View title = page.find("评分");
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(page.texts().toString(), title != null);
        title.performClick();
        return page.run("维尼修斯");
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
