/*
 * Runs the news tab's fragment under Robolectric against a local app server and reads back what it
 * displays. Before each test the server is started, the HTTP client is pointed at it, and the app
 * config is initialised and loaded. The server is stopped after each test. channel() hosts a
 * fragment for a channel label in a bare activity and marks it visible. It then pumps the main
 * looper for three seconds through settle() and collects every shown text through texts(). One
 * test also reads the fragment's private data source by reflection to check that paging has
 * stopped.
 */
package com.valrilio.az.ui.contollers.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.az.R;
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

/** Job 19: a news channel as the news tab shows it, and a channel with no items. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before loadConfig so that the requests that follow go to the local server and not to
        // the default address.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // the channels' feed addresses come with the config the app loads at start
        com.valrilio.app.biz.ConfigManager.initConfig(org.robolectric.RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Alternates 20 ms of virtual main-looper time with 20 ms of real sleep until ms of wall time
     * have passed. Posted UI work and background request threads both get to run; settle(3000)
     * makes about 150 rounds.
     */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first walk that appends the text of each shown TextView to out in tree order. It
     * returns the same list so the caller can pass a fresh one inline.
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

    private NewsItemFragment fragment;

    private List<String> channel(String label) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.theme_light);
        fragment = NewsItemFragment.newInstance(label);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment as visible to the user, which the test relies on for the channel to
        // start loading its items.
        fragment.setUserVisibleHint(true);
        settle(3000);
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void theRecommendedChannelListsTodaysNews() throws Exception {
        List<String> shown = channel("推荐");
        assertTrue(shown.toString(), shown.contains("Harbour City win the derby 2-1"));
        // The feed's first day ends the channel: no further page asks for the empty days before it.
        java.lang.reflect.Field source = NewsItemFragment.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        assertFalse(((com.valrilio.az.biz.net.news.GatherNewsDataSource) source.get(fragment)).hasMore());
    }

    @Test
    public void aChannelWithoutItemsListsNoNews() throws Exception {
        List<String> shown = channel("网球");
        assertFalse(shown.toString(), shown.contains("Harbour City win the derby 2-1"));
    }
}
