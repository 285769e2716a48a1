/*
 * Checks the block list against a local server started through AccountFlow. Setup loads the config
 * from that server and empties the device's block table, since both are kept across test classes.
 * A test blocks a seed user from their space screen, opens BlacklistActivity and waits for a name,
 * reads the visible texts after a phone-sized layout, then clicks the take-off action found by its
 * text. A guest must see no blocked users.
 */
package com.valrilio.az.ui.contollers.menu.setting.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 31: the block list lists the user's blocked users (by name) from the server and takes one off. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // The config from this server (blocking is on in it), as the app loads it at its start; an
        // earlier class may have left another.
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        // initConfig must run before loadConfig; the config loaded from this server has blocking
        // turned on.
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        // No one blocked on this device yet (lists hide the comments of blocked users).
        new com.valrilio.az.biz.db.dao.BlacklistDao(RuntimeEnvironment.getApplication()).clearLabels();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /** The block list as the comment list's empty view opens it; runs until text shows (or 5 s). */
    private Activity open(String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlacklistActivity.class);
        // Building from a plain intent with the application as context opens the screen directly,
        // without a started-activity lookup.
        Activity page = started.add(Robolectric.buildActivity(BlacklistActivity.class, intent)).setup().get();
        // The waitFor result is ignored; callers assert on the texts, and the guest test relies on
        // the wait running out.
        AccountFlow.waitFor(() -> texts(page).contains(text));
        return page;
    }

    private static List<String> texts(Activity page) {
        View root = page.getWindow().getDecorView();
        // Layout at an exact 1080 by 1920 is needed for the list to create its rows; otherwise
        // their texts would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /**
     * Builds a new list at each level and merges the children's lists, which gives the same
     * depth-first order as a shared list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first shown TextView, depth first, whose text equals the given one exactly;
     * contentEquals compares it with the view's CharSequence without converting it to a String
     * first, and the result is null if none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aBlockedUserIsListedAndTakenOff() throws Exception {
        AccountFlow.logIn(server, "13800000031");
        // blocked from their space: a seed user who wrote no comment, listed by name
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The space screen is opened for a seed user who has written no comment, so the block list
        // must name them from the server and not from comment data.
        com.valrilio.az.ui.contollers.space.SpaceActivity.start(app, "mobile", "200001", "200001", 0, "test");
        com.valrilio.az.ui.contollers.space.SpaceActivity space = started.add(Robolectric.buildActivity(
                com.valrilio.az.ui.contollers.space.SpaceActivity.class, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity())).setup().get();
        // updateBlackList(true, ...) blocks the user, and the toast text confirms the server
        // accepted it.
        space.updateBlackList(true, "200001", "mobile");
        assertTrue(AccountFlow.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast())));
        Activity page = open("Striker Lee");
        // The list must show the blocked user's name next to the take-off action.
        assertTrue(texts(page).toString(), texts(page).contains("球迷乙") && texts(page).contains("Striker Lee") && texts(page).contains("解除"));
        TextView action = find(page.getWindow().getDecorView(), "解除");
        action.performClick();
        // After the click the same TextView changes its text, so the found view is polled instead
        // of searching again.
        assertTrue(AccountFlow.waitFor(() -> "已解除".contentEquals(action.getText())));
        assertEquals("已解除黑名单", ShadowToast.getTextOfLatestToast());
        // Opening the list again shows whether the server still lists the user; the seeded name is
        // used as the text to wait for.
        Activity again = open("Striker Lee");
        assertFalse(texts(again).toString(), texts(again).contains("球迷乙"));
    }

    @Test
    public void aGuestHasNoBlockList() throws Exception {
        // A guest waits for the blocked user's name, which should never show; the wait runs out
        // and the assertion confirms the name is absent.
        Activity page = open("球迷乙");
        assertFalse(texts(page).contains("球迷乙"));
    }
}
