/*
 * Checks the coin centre against the local server, once for a logged-in user and once for a guest.
 * Each open() launches a new CoinActivity and keeps its controller so tearDown can destroy it, and
 * FmFlow waits poll a page until a text shows. The logged-in test reads three articles as the user
 * and reopens the page to claim the reading task. It then opens the page once more to see the
 * claim kept, while the request URLs are recorded from before the first page opens.
 */
package com.valrilio.az.ui.contollers.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 51: the coin centre shows the user's coins and tasks; a finished task's coins are claimed once. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoinTest {
    private AppServer server;
    /**
     * Controllers in start order; tearDown pauses, stops and destroys each, so no page outlives
     * its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
        // Clearing cookies logs the user out for later tests; stopRecording ends the URL capture
        // that recordUrls began.
        LocalStorageProvider.cookieStorage().clear().commit();
        FmFlow.stopRecording();
    }

    private CoinActivity open() {
        ActivityController<CoinActivity> c = Robolectric.buildActivity(CoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoinActivity.class)).setup();
        started.add(c);
        return c.get();
    }

    /** The claim button of the task row with the title. */
    private static ToggleButton claimButton(Activity page, String title) {
        // Only rows the ListView has already built are scanned, and the title picks the row. A
        // null result means the row isn't there yet, so callers wait for a button before clicking.
        ListView list = page.findViewById(R.id.coin_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && FmFlow.showsIn(row, title)) {
                return row.findViewById(R.id.item_coin_gain_toggleButton);
            }
        }
        return null;
    }

    @Test
    public void aTasksCoinsAreClaimedOnceItIsDone() throws Exception {
        AccountFlow.logIn(server, "13800000051");
        List<String> urls = FmFlow.recordUrls();
        CoinActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Read three news")));
        assertTrue(FmFlow.shows(page, "0金币"));
        // The user's own progress, from nothing read.
        assertTrue(FmFlow.shows(page, "未完成(0/3)"));
        assertTrue(FmFlow.shows(page, "未完成(0/1)"));
        String[] news = {"/news/native/zuqiu/n101.htm", "/news/native/nba/n102.htm", "/news/native/zuqiu/n103.htm"};
        for (int i = 0; i < news.length; i++) {
            // Each call reads one article as this user, with 1, 2 and 3 passed in turn; three
            // reads fill the 0/3 task.
            FmFlow.readNews(server, "13800000051", news[i], i + 1);
        }
        // A new page is opened so the task progress is fetched again after the reads.
        CoinActivity done = open();
        assertTrue(FmFlow.waitFor(() -> claimButton(done, "Read three news") != null));
        claimButton(done, "Read three news").performClick();
        // A successful claim moves the shown total from 0 to 10 coins.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(done, "10金币")));
        // Opened again, the task shows as claimed and can't be claimed twice.
        CoinActivity again = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(again, "10金币") && claimButton(again, "Read three news") != null));
        ToggleButton claimed = claimButton(again, "Read three news");
        assertTrue(claimed.isChecked());
        assertFalse(claimed.isEnabled());
        // The page and the claim, with the login cookie, went over https.
        assertTrue(urls.toString(), urls.toString().contains("https://guess.sportsapp.example/guess/ajax/encourageInfo.php"));
        assertTrue(urls.toString(), urls.toString().contains("https://guess.sportsapp.example/guess/ajax/doEncourage.php"));
    }

    @Test
    public void aGuestGetsNoCoinCentre() throws Exception {
        CoinActivity page = open();
        // Without a login the page shows the network error hint instead of tasks.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, page.getString(R.string.hint_network_error))));
        assertFalse(FmFlow.shows(page, "Read three news"));
        // The adapter holds exactly one entry, so no task row is listed.
        assertEquals(0, ((ListView) page.findViewById(R.id.coin_listview)).getAdapter().getCount() - 1);
    }
}
