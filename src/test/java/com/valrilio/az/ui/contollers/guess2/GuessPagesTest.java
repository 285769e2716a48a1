/*
 * Two Robolectric tests run against a local app server that AccountFlow starts and stops around
 * each test. The first makes the server's recent-match endpoint record each request's parameters
 * and return null, so the team record page offers a retry. It checks that the first request sends
 * is_jc as 0 and the retry, after the checkbox is ticked, sends 1. The second builds
 * FragmentProxyActivity hosting the prediction game's home fragment for football and checks that a
 * match is listed.
 */
package com.valrilio.az.ui.contollers.guess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.guess.GuessTeamRecordActivity;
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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.AppServer;

/** The team record page's request and the prediction game's match list page. */
@RunWith(RobolectricTestRunner.class)
public class GuessPagesTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    @Test
    public void teamRecordSendsTheFilterAndItsRetrySendsTheTickedOne() throws Exception {
        // The server fails the tab list, so the page offers a retry.
        Map<String, String> sent = new ConcurrentHashMap<>();
        // The handler runs on the server's thread, hence the concurrent map. Clearing before
        // copying leaves only the latest request's parameters, so the second check sees the retry
        // and not the first load.
        server.route("/api/ep/matchRecent", call -> {
            sent.clear();
            sent.putAll(call.params);
            return null;
        });
        Activity page = started.add(Robolectric.buildActivity(GuessTeamRecordActivity.class)).setup().get();
        GuessTipsTest.settle(1500);
        // The map's text is the failure message, showing every parameter that was actually sent.
        assertEquals(String.valueOf(sent), "0", sent.get("is_jc"));
        ((CheckBox) page.findViewById(R.id.chk_jingcai)).setChecked(true);
        View retry = GuessTipsTest.find(page.getWindow().getDecorView(), page.getString(R.string.refresh_retry));
        assertNotNull(GuessTipsTest.shown(page.getWindow().getDecorView()), retry);
        // The retry label may not take clicks itself; climbing the parents reaches the nearest
        // clickable ancestor.
        while (!retry.isClickable()) {
            retry = (View) retry.getParent();
        }
        retry.performClick();
        GuessTipsTest.settle(1500);
        assertEquals(String.valueOf(sent), "1", sent.get("is_jc"));
    }

    @Test
    public void predictionGameListPageShowsItsMatches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        // The proxy hosts the fragment whose class name this extra carries; the sport type travels
        // in the same intent.
        intent.putExtra(FragmentProxyActivity.EXTRA_FRAGMENT_NAME, GuessKingHomeFragment.class.getName());
        intent.putExtra(GuessKingHomeFragment.ARG_TYPE, "football");
        Activity page = started.add(Robolectric.buildActivity(FragmentProxyActivity.class, intent)).setup().get();
        GuessTipsTest.settle(2000);
        View root = page.getWindow().getDecorView();
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "马竞"));
    }
}
