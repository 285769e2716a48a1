package com.valrilio.az.biz.net.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import server.AppServer;

/** Job 25 (tips overlay): the single video the tips player opens, and a video that isn't there. */
@RunWith(RobolectricTestRunner.class)

public class SingleVideoDataSourceTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void theTipsVideoLoadsAsAPortraitItem() throws Exception {
        ArrayList<VideoItemInfo> list = new SingleVideoDataSource("g201").refresh();
        assertEquals(1, list.size());
        assertEquals("g201", list.get(0).video_id);
        assertEquals("1", list.get(0).thumb_handle);
    }

    @Test
    public void anUnknownVideoGivesNothingAndTheServersMessage() throws Exception {
        SingleVideoDataSource source = new SingleVideoDataSource("nope");
        assertTrue(source.refresh().isEmpty());
        assertEquals("视频不存在", source.errorMsg);
    }
}
