/*
 * Exercises short-video list loading and ShortVideoAdapter's row updates under Robolectric,
 * against a local AppServer. Each test starts a fresh server, points HttpClientProvider at its
 * base URL and then initialises and loads ConfigManager, so the config and the fragment's requests
 * go to that server. tearDown clears the URL before stopping the server. One test attaches a
 * ShortVideoFragment and waits for the server's videos to reach its adapter. The other two call
 * notifyDataChanged directly to see how a further page and a null page change the rows.
 */
package com.valrilio.az.ui.contollers.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.ShortVideoAdapter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppServer;

/** Job 24: a channel page of the video tab shows the channel's videos the server gives. */
@RunWith(RobolectricTestRunner.class)

public class ShortVideoFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() {
        // The URL is cleared so that nothing run after this test still targets the server stopped
        // on the next line.
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void channelPageListsItsVideos() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoFragment fragment = ShortVideoFragment.newInstance("篮球", false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Forty rounds advance the main looper 50 ms each (2 s of looper time) and sleep 20 ms of
        // real time, so a response produced off the main thread can arrive and its posted
        // callbacks can run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        List<VideoItemInfo> shown = fragment.videoAdapter.getDataList();
        // Checked first, because the loop below passes trivially when the list is empty.
        assertTrue(shown.size() > 0);
        for (VideoItemInfo item : shown) {
            // Every row must be from the requested channel, which is the name given to
            // newInstance.
            assertTrue(item.label.contains("篮球"));
        }
    }

    @Test
    public void furtherPageIsAnnouncedAsInsertedRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoAdapter adapter = new ShortVideoAdapter(activity, false, false);
        // true seeds the adapter with one row. The observer is registered afterwards, so only the
        // second call can be recorded.
        adapter.notifyDataChanged(new ArrayList<>(Arrays.asList(new VideoItemInfo())), true);
        // {-1, 0} means no insert was announced, so an unchanged array fails the assertion.
        int[] inserted = {-1, 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // A further page (false) of two items after the one existing row is expected as one insert
        // starting at 1 with count 2, not a full refresh.
        adapter.notifyDataChanged(new ArrayList<>(Arrays.asList(new VideoItemInfo(), new VideoItemInfo())), false);
        assertArrayEquals(new int[]{1, 2}, inserted);
    }

    @Test
    public void nullPageKeepsTheRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoAdapter adapter = new ShortVideoAdapter(activity, false, false);
        adapter.notifyDataChanged(new ArrayList<>(Arrays.asList(new VideoItemInfo())), true);
        // A null page, whether further (false) or fresh (true), must leave the single seeded row
        // in place.
        adapter.notifyDataChanged(null, false);
        adapter.notifyDataChanged(null, true);
        assertEquals(1, adapter.getDataList().size());
    }
}
