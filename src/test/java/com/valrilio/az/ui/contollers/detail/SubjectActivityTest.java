/*
 * Tests SubjectActivity, the topic page, against a local AppServer, and holds the static helpers
 * the other detail tests in this package share. settle advances the main looper in 20 ms steps
 * while real time passes, so background requests can finish and their posted results run; texts
 * gathers the strings of shown TextViews and textsBelowHeader adds those under the list's first
 * row. A topic intent is made by SubjectActivity.open from a bare activity and captured, not
 * launched; the known topic must show its items and open an article whose body appears, the
 * unknown one must show none of them.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Job 21: a topic page opened from a feed item (model "topic"), and an unknown topic. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // the article screen binds the read-aloud service, as on a phone
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Loops on wall-clock time: each round moves the looper's clock 20 ms and runs what falls due,
     * then sleeps 20 ms so other threads progress; 300 ms gives about fifteen rounds, and zero or
     * less returns at once.
     */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first walk that appends to out and returns that same list; subclasses of TextView such
     * as buttons count too, and isShown skips any view that is itself or through an ancestor not
     * visible.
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

    /** The user scrolls past the topic's header to its items. */
    static List<String> textsBelowHeader(Activity activity) throws InterruptedException {
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        android.widget.ListView list = activity.findViewById(android.R.id.list);
        if (list != null) {
            // Selecting row 1 moves the list past its first row; the texts then seen are appended
            // to those collected before, so both are in the result.
            list.setSelection(1);
            settle(300);
            texts(activity.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    private Intent topicIntent(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubjectActivity.open(from, "新闻_专题", url);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aTopicShowsItsTitleAndItems() throws Exception {
        // a topic link (NewsTopicView, WebToAppPage) names the topic as /json/topic/ID.json
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, topicIntent("/json/topic/1.json")).setup().get();
        settle(2500);
        List<String> shown = textsBelowHeader(activity);
        assertTrue(shown.toString(), shown.contains("Cup final week"));
        assertTrue(shown.toString(), shown.contains("Road to the final"));
        // an item opens its article in the detail screen
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(activity.getWindow().getDecorView(), "Road to the final"));
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(item), item != null && DetailActivity.class.getName().equals(item.getComponent().getClassName()));
        // the article shows its body: the web page's html from /news/android/json/... (without the server's
        // config, ab_mode), or the native page's text once another page has loaded that config in this process
        org.robolectric.android.controller.ActivityController<DetailActivity> article = Robolectric.buildActivity(DetailActivity.class, item).setup();
        try {
            String body = "A late header settled the derby in front of a full house.";
            boolean shows = false;
            // Polls up to 100 times at 50 ms, about five seconds, until the body appears either in
            // the HTML last loaded into a WebView or as a view's text; && binds tighter than ||,
            // so the null checks guard only the WebView test.
            for (int i = 0; i < 100 && !shows; i++) {
                settle(50);
                View root = article.get().getWindow().getDecorView();
                android.webkit.WebView web = com.valrilio.az.ui.contollers.FmFlow.find(root, android.webkit.WebView.class);
                shows = web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(body)
                        || com.valrilio.az.ui.contollers.FmFlow.findView(root, body) != null;
            }
            assertTrue(shows);
        } finally {
            // Destroyed in finally so a failed assertion still closes the article screen.
            article.pause().stop().destroy();
        }
    }

    @Test
    public void anUnknownTopicShowsNoItems() throws Exception {
        // This path does not follow the /json/topic/ID.json form the known topic uses.
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, topicIntent("/topic/subject/9.json")).setup().get();
        settle(2500);
        List<String> shown = textsBelowHeader(activity);
        assertFalse(shown.toString(), shown.contains("Road to the final"));
    }
}
