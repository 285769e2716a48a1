/*
 * Tests the FloatingMatchManager singleton through the overlay permission that ShadowSettings
 * controls. Without the permission, showFloatingMatch refuses a match it is given directly; with
 * it, the detail page's clock button opens a menu whose open item adds the match, and either the
 * row's close button or the menu's close item removes it. containsMatch and getMatchCount are
 * checked after each step, and the floating window is reached by reflection to inspect its first
 * row.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.entries.detail.DetailTeam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;


/**
 * Job 8 (floating mini score): on a match in play, the page's score button offers the floating
 * score; picked while the overlay permission is granted, the match shows in the floating window;
 * without the permission nothing is shown; closing the match's row removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingMatchManagerTest {
    /**
     * Opens detail pages by path and tab, finds their views and runs the main looper until a
     * condition holds.
     */
    @Rule
    public final DetailPage page = new DetailPage();

    /**
     * Sets only the name and score, the team fields showFloatingMatch is given here.
     */
    private static DetailTeam team(String name, String score) {
        DetailTeam team = new DetailTeam();
        team.setName(name);
        team.setScore(score);
        return team;
    }

    @Test
    public void withoutTheOverlayPermissionNoWindowIsShown() {
        // Set in every test, because the permission state is not reset for each test by the code
        // shown here.
        ShadowSettings.setCanDrawOverlays(false);
        DetailParam param = new DetailParam("2026-01-01", "910004", null, null, "足球");
        // No page is opened: the manager is called directly and must both return false and leave
        // the match out.
        assertFalse(FloatingMatchManager.getInstance().showFloatingMatch(param, team("阿森纳", "1"), team("切尔西", "0"), "上半场", 300));
        assertFalse(FloatingMatchManager.getInstance().containsMatch("910004"));
    }

    @Test
    public void aMatchShowsInTheWindowUntilItsRowIsClosed() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingMatchManager manager = FloatingMatchManager.getInstance();
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "视频直播");
        View button = page.findView(com.valrilio.az.R.id.clock_cb);
        // The clock button has to be visible on this match's page before it can offer the floating
        // score.
        assertTrue(button.isShown());
        button.performClick();
        // The menu is the latest dialog shown, and its item is found by its label.
        View item = com.valrilio.az.ui.contollers.FmFlow.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启比分悬浮");
        item.performClick();
        // Adding the match may not finish on the click itself, so the looper runs until the
        // manager lists it.
        page.runUntil(() -> manager.containsMatch("910004"));

        assertTrue(manager.containsMatch("910004"));
        assertEquals(1, manager.getMatchCount());
        FloatingMatchView window = findWindow(manager);
        View row = ((ViewGroup) window.findViewById(com.valrilio.az.R.id.rv_match_list)).getChildAt(0);
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.showsIn(row, "阿森纳"));
        // The row is text and a close button; the close button is its last child.
        ViewGroup rowGroup = (ViewGroup) row;
        // Clicks the row's close button, which is its last child; afterwards the manager lists no
        // match.
        rowGroup.getChildAt(rowGroup.getChildCount() - 1).performClick();

        assertFalse(manager.containsMatch("910004"));
        assertEquals(0, manager.getMatchCount());
    }

    /** With the match's window open, the menu's 关闭比分悬浮 closes it and the button is no longer set. */
    @Test
    public void theMenuClosesTheOpenWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingMatchManager manager = FloatingMatchManager.getInstance();
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "视频直播");
        View button = page.findView(com.valrilio.az.R.id.clock_cb);
        button.performClick();
        com.valrilio.az.ui.contollers.FmFlow.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启比分悬浮").performClick();
        page.runUntil(() -> manager.containsMatch("910004"));
        assertTrue(manager.containsMatch("910004"));

        // A second tap on the same button opens the menu again, now offering the close item.
        button.performClick();
        com.valrilio.az.ui.contollers.FmFlow.findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭比分悬浮").performClick();

        assertFalse(manager.containsMatch("910004"));
        assertEquals(0, manager.getMatchCount());
        // Closing from the menu also clears the button's selected state.
        assertFalse(button.isSelected());
    }

    /**
     * floatingView is private, so it is read by reflection, and a missing field becomes an
     * AssertionError. The view is measured with AT_MOST limits so it takes its wrapped size, then
     * laid out so its list creates the row read in the test.
     */
    private static FloatingMatchView findWindow(FloatingMatchManager manager) {
        try {
            java.lang.reflect.Field f = FloatingMatchManager.class.getDeclaredField("floatingView");
            f.setAccessible(true);
            FloatingMatchView view = (FloatingMatchView) f.get(manager);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
