package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.LiveBasketballScoreCell;
import com.valrilio.az.ui.contollers.detail.live.header.game.LiveGameHeaderView;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The header over a match's live text tab (TextLiveFragment): a basketball match's quarter scores
 * and team stats and a game match's games from the page's live poll (job 11), and a video live
 * match's guess panel with
 * the schemes of its expert section, a paid one staying locked for a guest (job 18).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailLiveHeaderTest {
    @Rule
    public final DetailPage page = new DetailPage();

    private ActivityController<GuessReadRecommendActivity> scheme;

    @After
    public void close() {
        if (scheme != null) {
            scheme.pause().stop().destroy();
        }
    }

    @Test
    public void aBasketballMatchsLiveTabShowsQuarterScoresAndTeamStats() throws Exception {
        List<String> shown = page.open("/zhibo/nba/2026-12-14/match910003v.htm", "篮板");
        assertTrue(shown.toString(), shown.contains("篮板") && shown.contains("助攻") && shown.contains("31"));
        // a stat's row reads across: home's figure, the stat, away's figure
        assertTrue(onOneLine(page.find("45"), page.find("篮板"), page.find("41")));
        // the quarters stand in order in the top row, each side's scores in its own row below
        View quarters = FmFlow.find(page.findView(R.id.detail_viewPager), LiveBasketballScoreCell.class);
        assertTrue(DetailPage.texts(quarters).toString(), onOneLine(find(quarters, "1"), find(quarters, "2"), find(quarters, "3"), find(quarters, "4"))
                && onOneLine(find(quarters, "25"), find(quarters, "27"), find(quarters, "31")));
    }

    /** The shown view under root with this text, or null. */
    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views stand left to right on one line. */
    static boolean onOneLine(View... views) {
        int[] last = null;
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v == null || v.getWidth() == 0 || last != null && (at[0] <= last[0] || at[1] != last[1])) {
                return false;
            }
            last = at;
        }
        return true;
    }

    /** A game match's live tab shows the games of its live item, on the default game's tab. */
    @Test
    public void aGameMatchsLiveTabShowsTheCurrentGame() throws Exception {
        List<String> shown = page.open("/zhibo/game/2026-12-15/match910101v.htm", "18:42");
        assertTrue(shown.toString(), shown.contains("18:42") && shown.contains("第一局") && shown.contains("30.2k") && shown.contains("五杀"));
        // the game's teams and kills face each other across the header
        View game = FmFlow.find(page.findView(R.id.detail_viewPager), LiveGameHeaderView.class);
        assertTrue(onOneLine(game.findViewById(R.id.tv_left_name), game.findViewById(R.id.tv_right_name))
                && onOneLine(game.findViewById(R.id.tv_score_left), game.findViewById(R.id.tv_score_right))
                && onOneLine(game.findViewById(R.id.progress_left_economic), game.findViewById(R.id.progress_right_economic)));
    }

    @Test
    public void aVideoLiveMatchsGuessHeaderKeepsAPaidSchemeLocked() throws Exception {
        LocalStorageProvider.cookieStorage().clear().commit();
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-15/match910007v.htm", "Atletico Madrid v Sevilla: home win");
        assertTrue(shown.toString(), shown.contains("Atletico Madrid v Sevilla: home win"));
        View cell = page.find("Atletico Madrid v Sevilla: home win");
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what the page started before the click.
        }
        cell.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessReadRecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1005", next.getStringExtra("scheme_id"));
        scheme = Robolectric.buildActivity(GuessReadRecommendActivity.class, next).setup();
        View buy = scheme.get().findViewById(R.id.ll_buy);
        for (int i = 0; i < 100 && (buy.getVisibility() != View.VISIBLE || scheme.get().findViewById(R.id.rl_analyse) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Locked: the pay bar shows and the analysis does not.
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, scheme.get().findViewById(R.id.rl_analyse).getVisibility());
    }
}
