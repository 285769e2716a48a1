/*
 * Checks ShortVideoListActivity against a local AppServer, with services bound before the config
 * is initialised and loaded. The main test hands the activity a VideoItemInfo in its intent and
 * pumps the main looper. It checks that the list holds that video first, followed by its related
 * videos. It then lays the RecyclerView out by hand, taps a related row's thumbnail and reads the
 * started intent back from Robolectric. Next it builds the detail activity from that intent and
 * waits for the related video's text. The last test calls ShortVideoListAdapter.notifyDataChanged
 * directly to check how a null further page marks the list's end.
 */
package com.valrilio.az.ui.contollers.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.ShortVideoListAdapter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.AppServer;

/** Job 26: a tapped video opens its list page: the video first, then its related videos, each opening its own page. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // screens bind the read-aloud service, as on a phone
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void listShowsTheVideoThenItsRelatedOnes() throws Exception {
        VideoItemInfo video = new VideoItemInfo();
        video.video_id = "v101";
        video.title = "Top five goals of the weekend";
        video.url = "/svideo/zuqiu/v101.htm";
        video.filename = "v101";
        video.label = "足球,Harbour City";
        // The video travels as an intent extra, and INTENT_FROM passes the source string as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoListActivity.class)
                .putExtra(ShortVideoListActivity.INTENT_VIDEO, video)
                .putExtra(ShortVideoListActivity.INTENT_FROM, "视频_足球");

        // setup() drives the activity through create, start and resume before the looper is
        // pumped.
        ShortVideoListActivity activity = Robolectric.buildActivity(ShortVideoListActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        PullToRefreshRecylerview list = activity.findViewById(R.id.pullToRefreshRecylerview);
        assertNotNull(list);
        RecyclerView.Adapter<?> adapter = list.getRefreshableView().getAdapter();
        ShortVideoListAdapter videos = (ShortVideoListAdapter) adapter;
        // The adapter must keep the passed video at index 0, ahead of any server results.
        assertEquals("v101", videos.getItems().get(0).video_id);
        // v103, v104, v106 and g201 share the football label with v101
        assertEquals(5, videos.getItems().size());

        // a related row's cover (under its title, where a tap lands) opens that video's page,
        // which loads the video from the server by its url and lists the videos related to it
        RecyclerView rows = list.getRefreshableView();
        // An explicit measure and layout at 1080 by 1920 makes the recycler create and attach its
        // row views. Without them getChildAt could find no row to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 1 is the first related video, because row 0 is the passed video.
        rows.getChildAt(1).findViewById(R.id.rl_thumbnail).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built by hand below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the tapped row's VideoItemInfo. v103 is the second item, right after
        // v101.
        assertEquals("v103", ((VideoItemInfo) opened.getSerializableExtra(ShortVideoDetailActivity.EXTRA_PARAM_VIDEO)).video_id);
        ShortVideoDetailActivity page = Robolectric.buildActivity(ShortVideoDetailActivity.class, opened).setup().get();
        // Waits for up to 60 rounds but stops as soon as the related video's title appears
        // anywhere in the decor view. The tall helper comes from ShortVideoDetailActivityTest.
        for (int i = 0; i < 60 && !ShortVideoDetailActivityTest.tall(page.getWindow().getDecorView()).contains("Training ground: free kicks"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The latest toast must not be this text, which separates a failed load from a slow one.
        assertNotEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShortVideoDetailActivityTest.tall(page.getWindow().getDecorView()).contains("Training ground: free kicks"));
        page.finish();
        activity.finish();
    }

    @Test
    public void nullFurtherPageMarksTheEnd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter here is built on a bare FragmentActivity, with no server involved.
        ShortVideoListAdapter adapter = new ShortVideoListAdapter(activity, false);
        adapter.notifyDataChanged(new ArrayList<>(Arrays.asList(new VideoItemInfo())), true);
        // A null further page (false) sets isReachedEnd but leaves the one seeded row.
        adapter.notifyDataChanged(null, false);
        assertTrue(adapter.isReachedEnd());
        assertEquals(1, adapter.getItems().size());
    }
}
