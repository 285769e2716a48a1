/*
 * Opens the shopping-guide item screen the way a link does. LinkRouter turns a guide item link,
 * anchored at a comment floor, into an intent, and the test launches MallContentActivity with it
 * against the local server. It then gathers the shown texts and checks whether the seeded item's
 * title appears, once for a known id and once for an id the server lacks.
 */
package com.valrilio.az.ui.contollers.market;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 23: a shopping-guide item opened from a link to one of its comments, and an item the server doesn't have. */
@RunWith(RobolectricTestRunner.class)
public class MallContentActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // screens bind the read-aloud service, as on a phone
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Moves the paused main looper 20 ms and sleeps 20 ms in turns for about ms of real time, so
     * posted UI work and the app's network threads both get to run.
     */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Appends each shown TextView's text to out, parent before children, and returns the same
     * list.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private Intent linkIntent(String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router must claim the link as a native page. The intent it starts from the throwaway
        // activity is then used for the screen under test, so the id and anchor reach it exactly
        // as the router encodes them.
        assertTrue(LinkRouter.routeUrlToNative(from, "http://daogou.portal-one.example/news/item/" + id + "#floor_2_501", "test"));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aGuideItemShowsItsTitle() throws Exception {
        MallContentActivity activity = Robolectric.buildActivity(MallContentActivity.class, linkIntent("m1")).setup().get();
        settle(2500);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Training boots: the spring guide"));
    }

    @Test
    public void anItemTheServerLacksShowsNoContent() throws Exception {
        MallContentActivity activity = Robolectric.buildActivity(MallContentActivity.class, linkIntent("zz")).setup().get();
        settle(2500);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        // Only the absence of the seeded title is asserted; no particular error view is required.
        assertFalse(shown.toString(), shown.contains("Training boots: the spring guide"));
    }
}
