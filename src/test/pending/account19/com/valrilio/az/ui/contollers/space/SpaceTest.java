package com.valrilio.az.ui.contollers.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 47: another user's space shows their name and trends from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpaceTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aUsersSpaceShowsTheirNameFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpaceActivity.start(app, "mobile", "200001", "200001", 0, "test");
        SpaceActivity page = Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> shows(root, "Striker Lee")));
    }

    @Test
    public void anUnknownUserShowsNoName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpaceActivity.start(app, "mobile", "999999", "999999", 0, "test");
        SpaceActivity page = Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AccountFlow.settle();
        assertTrue(!shows(page.getWindow().getDecorView(), "Striker Lee"));
    }
}
