/*
 * Checks VideoListDataSource paging and channel filtering against a local AppServer, and the label
 * rule that BaseFeedLoader.isSubscribed applies. setUp clears any sports choice left by earlier
 * tests, since that choice decides which labels pass, and then reinitializes config. Each test
 * then builds a source, sets a channel label and calls refresh or loadMore.
 */
package com.valrilio.az.biz.net.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.AppServer;

/** Job 24: the video tab's channel lists as VideoListDataSource loads them from the server. */
@RunWith(RobolectricTestRunner.class)

public class VideoListDataSourceTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // No sports chosen (every label passes): a choice saved by an earlier test in this JVM
        // stays in the app's stores and in BaseApplication.startupTasks.
        ((BaseApplication) app).awaitStartupTasks(30, TimeUnit.SECONDS);
        LocalStorageProvider.sportsStorage().clear().commit();
        BaseApplication.startupTasks = new ArrayList<>();
        ConfigManager.initConfig(app);
        ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        // The server is null when aFailedRequestGivesNoPage has already stopped it.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void recommendedChannelPagesOnFromTheLastVideoShown() throws Exception {
        VideoListDataSource source = new VideoListDataSource(RuntimeEnvironment.getApplication());
        source.setLabel("推荐");

        ArrayList<VideoItemInfo> first = source.refresh();
        assertEquals(4, first.size());
        assertEquals("v101", first.get(0).video_id);

        // The next page is keyed by the id of the last video on the first page; loadMore then
        // returns the three that follow, starting at v105.
        source.setMinId(first.get(first.size() - 1).video_id);
        ArrayList<VideoItemInfo> next = source.loadMore();
        assertEquals(3, next.size());
        assertEquals("v105", next.get(0).video_id);
    }

    @Test
    public void aChannelListsOnlyItsOwnVideos() throws Exception {
        VideoListDataSource source = new VideoListDataSource(RuntimeEnvironment.getApplication());
        source.setLabel("篮球");

        ArrayList<VideoItemInfo> list = source.refresh();
        assertTrue(list.size() > 0);
        for (VideoItemInfo item : list) {
            // Every item's label must contain the channel, not only the first item's.
            assertTrue(item.label.contains("篮球"));
        }
    }

    @Test
    public void aFailedRequestGivesNoPage() throws Exception {
        VideoListDataSource source = new VideoListDataSource(RuntimeEnvironment.getApplication());
        source.setLabel("推荐");
        // Stopping the server before refresh makes the request fail.
        server.stop();
        server = null;

        // A failed request gives null, unlike an empty page.
        assertNull(source.refresh());
    }

    @Test
    public void aLabelStartingWithAChosenSportIsSubscribed() {
        // isSubscribed reads the chosen sports from startupTasks here; a label passes when it is
        // the sport itself or starts with it.
        BaseApplication.startupTasks = new ArrayList<>(Arrays.asList("篮球"));
        assertTrue(BaseFeedLoader.isSubscribed("篮球"));
        assertTrue(BaseFeedLoader.isSubscribed("篮球,NBA"));
    }
}
