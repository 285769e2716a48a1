/*
 * Checks the favourite-sports screen against a local AppServer that each test starts. Setup points
 * the HTTP client at the server, marks privacy as agreed and binds the app services before any
 * screen is built. run lets network threads and main-looper tasks advance together, and texts
 * reads every TextView under the list. Teardown clears the stored sports choice and resets the
 * BaseApplication statics, because both outlive a test inside the same JVM.
 */
package com.valrilio.az.ui.contollers.menu.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 2: the favourite-sports screen lists the sports the server offers, with the user's choice
 * marked; saving sends the choice, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeSportsActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        // The client's base URL is reset to null in stop, so a later test does not call a server
        // that has already been stopped.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        PrivacyHelper.agreePrivacy();
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        HttpClientProvider.setServerUrl(null);
        // The saved choice outlives this test in the JVM (stores and statics): leave none.
        LocalStorageProvider.sportsStorage().clear().commit();
        // startupTasks and channelCode are static, so they are put back to an empty list and an
        // empty string for the next test.
        BaseApplication.startupTasks = new ArrayList<>();
        BaseApplication.channelCode = "";
        // The failed-list test stops the server itself and sets the field to null, which this
        // check skips.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Real time and looper time advance together: each sleep lets background network threads
     * answer, and idleFor then runs main-looper tasks due within 50 ms. For example, run(2000)
     * makes about 40 rounds.
     */
    private static void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Unlike the other screens' helpers, this one collects every TextView, shown or not.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listsTheServersSportsAndSavesTheChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeSportsActivity.class);
        intent.putExtra(LikeSportsActivity.EXTRA_FROM, "menu");
        // EXTRA_FROM set to "menu" opens the screen as the menu does.
        LikeSportsActivity activity = started.add(Robolectric.buildActivity(LikeSportsActivity.class, intent)).setup().get();
        run(2000);

        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.mRecyclerView), shown);
        assertTrue(shown.toString(), shown.contains("football"));
        assertTrue(shown.toString(), shown.contains("tennis"));

        // An esports row (the "other" rows' layout) shows its tick once picked.
        View moba = com.valrilio.az.ui.contollers.FmFlow.findView(activity.getWindow().getDecorView(), "moba");
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(activity.getWindow().getDecorView(), "moba"));
        // The tick is looked up in the parent of the name view, that is, in the row holding the
        // clicked name.
        android.widget.CheckedTextView tick = ((View) moba.getParent()).findViewById(R.id.ck_sport);
        assertTrue(tick.isChecked());
        // A checked state with no check-mark drawable would show no tick, so the drawable is
        // checked as well.
        assertTrue("no check mark", tick.getCheckMarkDrawable() != null);

        // Saving sends the choice to the server; run gives the request time to finish before the
        // stored state is read.
        activity.findViewById(R.id.ly_save).performClick();
        run(2000);

        JsonObject saved = server.readObject("state/usersports.json");
        // The saved object must hold exactly one entry, one user's choice, whose selected_ids is a
        // single string checked by substring.
        assertEquals(1, saved.size());
        String ids = saved.entrySet().iterator().next().getValue().getAsJsonObject().get("selected_ids").getAsString();
        assertTrue(ids, ids.contains("1") && ids.contains("2") && ids.contains("101"));
        // A successful save finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Unticking every picked sport leaves the list showing none picked; saving then warns in a
     * dialog whose text has the panel's width.
     */
    @Test
    public void clearingEverySportWarnsBeforeSaving() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeSportsActivity.class);
        intent.putExtra(LikeSportsActivity.EXTRA_FROM, "menu");
        LikeSportsActivity activity = started.add(Robolectric.buildActivity(LikeSportsActivity.class, intent)).setup().get();
        run(2000);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        List<View> picked = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are checked, so the test works
        // on the rows the screen shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Checkable) list.getChildAt(i).findViewById(R.id.ck_sport)).isChecked()) {
                picked.add(list.getChildAt(i));
            }
        }
        // The server's list must come with at least one sport already picked; otherwise there
        // would be nothing to untick.
        assertTrue(picked.size() > 0);
        for (View sport : picked) {
            // Clicking a row toggles its tick, so clicking each picked row once clears all of
            // them.
            sport.performClick();
        }
        run(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((Checkable) list.getChildAt(i).findViewById(R.id.ck_sport)).isChecked());
        }
        activity.findViewById(R.id.ly_save).performClick();
        run(500);

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        TextView content = warning.findViewById(R.id.zb_ui_dialog_content);
        assertTrue(content.getText().toString(), content.getText().toString().contains("兴趣运动"));
        View screen = activity.getWindow().getDecorView();
        // The dialog's content must be wider than half the screen, meaning the text fills the
        // panel's width.
        assertTrue("text width " + content.getWidth(), content.getWidth() > screen.getWidth() / 2);
        warning.dismiss();
    }

    @Test
    public void aFailedListShowsTheBundledSports() throws Exception {
        // The server is gone: the list request fails.
        server.stop();
        // Setting the field to null keeps stop from stopping the server a second time.
        server = null;
        // Built without an intent, so no EXTRA_FROM is set; the list request fails and the screen
        // must fall back to a non-empty list of its own.
        LikeSportsActivity activity = started.add(Robolectric.buildActivity(LikeSportsActivity.class)).setup().get();
        run(2000);
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.mRecyclerView), shown);
        assertTrue("the app's own list shows: " + shown, shown.size() > 0);
    }
}
