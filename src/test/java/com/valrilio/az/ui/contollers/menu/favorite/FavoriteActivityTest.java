/*
 * Checks the favourites screen against a local test server that each test starts and stops through
 * AccountFlow. A test logs in when it needs an account, changes server state with a direct HTTP
 * call or a custom route, then opens FavoriteActivity from the intent that its static start method
 * records. Screen text is read by laying out the decor view at a phone size and walking it for
 * visible TextViews, so list order follows the view tree. Each built activity is registered with
 * the StartedActivities rule.
 */
package com.valrilio.az.ui.contollers.menu.favorite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import server.AppServer;

/** Job 29: the user's favourites, as the menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started for every test in setUp, so one test's favourites or routes do not
     * reach the next.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /**
     * The static start is called with the application, so Robolectric records the intent instead
     * of launching it; getNextStartedActivity takes that intent so the page is built with the same
     * extras. The waitFor result is ignored, so a page comes back even when the text never shows;
     * callers check the text themselves.
     */
    private Activity open(String text) throws Exception {
        FavoriteActivity.start(app, "我的");
        Activity page = started.add(Robolectric.buildActivity(FavoriteActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        AccountFlow.waitFor(() -> texts(page).contains(text));
        return page;
    }

    private static List<String> texts(Activity page) {
        View root = page.getWindow().getDecorView();
        // The list rows are created only during a layout pass, so without this measure and layout
        // their texts would be missing; the exact 1080 by 1920 spec gives a phone-sized screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only TextViews that are shown count, so hidden or gone views cannot satisfy a contains
        // or indexOf check.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check sits in the loop condition, so for a plain view the loop ends before
        // its first pass.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theFavouritesAreListedNewestFirst() throws Exception {
        AccountFlow.logIn(server, "13800000029");
        // a news page favourited as the detail page's share sheet does: listed first, with its time
        List<FavoriteEntity> item = new ArrayList<>();
        item.add(new FavoriteEntity("/news/native/zuqiu/n103.htm", "Keeper of the month"));
        // The favourite is posted as a form whose list parameter is the JSON of the entity list,
        // and the response is closed at once because only the server's stored state matters.
        HttpClientProvider.newFormRequest().url("http://follow.example/favorites/update").addParam("type", "news")
                .addParam("list", GsonUtils.toJson(item)).build().execute().close();
        // The new favourite's time is stamped on the day it is added; Locale.US keeps the digits
        // ASCII so the today-plus-HH:mm pattern below can match it.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The wait is on a seeded favourite's time text, which shows only once the server's list
        // has arrived.
        Activity page = open("2026-12-01 21:15");
        List<String> shown = texts(page);
        // indexOf gives the position in view-tree order, so a smaller index means the row sits
        // higher on the screen.
        assertTrue(shown.toString(), shown.contains("Harbour City win the derby 2-1")
                && shown.indexOf("Harbour City win the derby 2-1") < shown.indexOf("Late three sends the Comets through"));
        // The item just added must come before the seeded ones, and some text must read today's
        // date followed by hh:mm.
        assertTrue(shown.toString(), shown.contains("Keeper of the month") && shown.indexOf("Keeper of the month") < shown.indexOf("Harbour City win the derby 2-1")
                && shown.stream().anyMatch(t -> t.matches(today + " \\d\\d:\\d\\d")));
    }

    @Test
    public void leavingWhileADeleteRunsDropsItsAnswer() throws Exception {
        AccountFlow.logIn(server, "13800000029");
        // The latch holds the server's delete answer until the test has left the screen; the
        // 10-second await bounds the wait if countDown is never reached.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The delete route answers with an error status, so any part of the screen still acting on
        // the answer would show the failure toast that the last assertion rules out.
        server.route("/favorites/del", call -> {
            answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return "{\"status\":\"error\"}";
        });
        FavoriteActivity.start(app, "我的");
        org.robolectric.android.controller.ActivityController<FavoriteActivity> controller =
                started.add(Robolectric.buildActivity(FavoriteActivity.class, shadowOf(app).getNextStartedActivity())).setup();
        FavoriteActivity page = controller.get();
        assertTrue(AccountFlow.waitFor(() -> texts(page).contains("2026-12-01 21:15")));
        // edit, select all, delete and confirm; the user leaves before the delete is answered (a
        // failure): nothing of the left screen answers it
        page.checkEditToggle();
        page.findViewById(com.valrilio.az.R.id.btn_cancel).performClick();
        page.findViewById(com.valrilio.az.R.id.btn_sure).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click, so the loading dialog
        // is showing before the screen is torn down.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The activity is paused, stopped and destroyed while the delete request is still held by
        // the latch.
        controller.pause().stop().destroy();
        answer.countDown();
        // The loading dialog must close even though its screen is gone; waitFor polls until it
        // does or gives up.
        assertTrue(AccountFlow.waitFor(() -> !loading.isShowing()));
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("失败了,请稍候再试~"));
    }

    @Test
    public void aGuestSeesNoFavourites() throws Exception {
        // As a guest, open waits its full limit for text that should not appear, and the assertion
        // then confirms it is still absent.
        Activity page = open("2026-12-02 09:30");
        assertFalse(texts(page).contains("2026-12-02 09:30"));
    }
}
