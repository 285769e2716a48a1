package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrilio.az.ui.contollers.FmFlow.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.play.BaiduVideoViewActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 14 (watch the stream): the match header's play button lists the match's channels; picking
 * one (past the data-use warning) asks the server for its stream and opens the player on it (or the
 * web play page for a stream the app can't play itself). A
 * channel the server has no stream for gives the network error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void aChannelFromTheHeaderPlaysItsStream() throws Exception {
        Intent player = pick("高清直播");
        assertEquals(BaiduVideoViewActivity.class.getName(), player.getComponent().getClassName());
        ActivityController<BaiduVideoViewActivity> controller = Robolectric.buildActivity(BaiduVideoViewActivity.class, player).setup();
        try {
            BDCloudVideoView video = find(controller.get().getWindow().getDecorView(), BDCloudVideoView.class);
            assertEquals("http://video.matchlive.example/live/910004_hd.m3u8", video.getCurrentPlayingUrl());
            assertEquals("高清直播", controller.get().getTitle().toString());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(BDCloudVideoView.PlayerState.STATE_PLAYING, video.getCurrentPlayerState());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A channel whose stream the app can't play itself opens the web play page on the channel's page. */
    @Test
    public void aWebChannelOpensThePlayPage() throws Exception {
        Intent player = pick("网页直播");
        assertEquals(PlayActivity.class.getName(), player.getComponent().getClassName());
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, player).setup();
        try {
            assertEquals("http://live.matchlive.example/live/910004_web.htm",
                    find(controller.get().getWindow().getDecorView(), android.widget.EditText.class).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A finished match's replay tab lists its recordings below the match header, on the start
     * command's screen; a recording plays through the channel dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aRecordingFromTheReplayTabPlays() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910002v.htm", "录像");
        page.find("录像").performClick();
        page.run("上半场录像");
        // the pager scrolls to the tab's page (the last) as each frame's draw moves it
        View pager = page.findView(com.valrilio.az.R.id.detail_viewPager);
        page.runUntil(() -> {
            pager.computeScroll();
            return !pager.canScrollHorizontally(1);
        });
        // both recordings are listed on screen: the tab's page is shown (not beside the screen) and
        // each row lies, below the match header, above the bottom of the configured screen (h720dp)
        android.content.res.Resources res = pager.getResources();
        int screenHeight = (int) (res.getConfiguration().screenHeightDp * res.getDisplayMetrics().density);
        for (String name : new String[]{"上半场录像", "下半场录像"}) {
            View shown = page.find(name);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[0] < shown.getRootView().getWidth()
                    && at[1] + shown.getHeight() <= screenHeight);
        }
        View row = page.find("上半场录像");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent player = played(row.getRootView());
        assertEquals(BaiduVideoViewActivity.class.getName(), player.getComponent().getClassName());
        ActivityController<BaiduVideoViewActivity> controller = Robolectric.buildActivity(BaiduVideoViewActivity.class, player).setup();
        try {
            assertEquals("http://video.matchlive.example/replay/910002_first.m3u8",
                    find(controller.get().getWindow().getDecorView(), BDCloudVideoView.class).getCurrentPlayingUrl());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A match the server has no streams for (910001): its channel gives the network error. */
    @Test
    public void aChannelWithoutStreamShowsTheNetworkError() throws Exception {
        assertNull(pick("910001", "标清直播"));
        assertEquals(networkError(), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A finished match's highlights tab lists its highlights; with no comments and a block list
     * that filtered nothing it offers the first comment, not the block list's tip.
     */
    @Test
    public void theHighlightsTabOffersTheFirstCommentNotTheBlockListTip() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910002v.htm", "集锦");
        page.find("集锦").performClick();
        String first = RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.click_grab_sofa);
        page.run("全场集锦");
        List<String> shown = page.run(first);
        assertTrue(shown.toString(), shown.contains("全场集锦") && shown.contains(first)
                && !shown.contains(RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.black_list_filter_empty_tip)));
    }

    /**
     * An "m3u8decode" stream's address that is a media playlist (no variants to pick from) plays
     * as it is, as play type 2.
     */
    @Test
    public void anM3u8StreamWithoutVariantsPlaysItsAddress() throws Exception {
        java.io.File playlist = java.io.File.createTempFile("live", ".m3u8");
        java.nio.file.Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:10,\nseg0.ts\n".getBytes("utf-8"));
        String url = playlist.toURI().toURL().toString();
        com.valrilio.az.entries.ZhiboStream stream = new com.valrilio.az.entries.ZhiboStream();
        stream.type = "m3u8decode";
        stream.url = url;
        // as the web play page does: the stream's strategy, then the address the page loads
        com.valrilio.az.ui.contollers.play.control.playway.BasePlayStrategy strategy =
                com.valrilio.az.ui.contollers.play.control.playway.PlayWayFactory.createPlayWay(null, stream, url, null, null, null);
        strategy.resolve(stream);
        Object[] result = new Object[1];
        // a small stack, so that a resolve that keeps calling itself ends soon
        Thread resolve = new Thread(null, () -> {
            try {
                result[0] = strategy.resolveUrl(url);
            } catch (Throwable e) {
                result[0] = e;
            }
        }, "resolve", 256 * 1024);
        resolve.start();
        resolve.join();
        assertTrue(String.valueOf(result[0]), result[0] instanceof com.valrilio.az.ui.contollers.play.control.PlayWay);
        com.valrilio.az.ui.contollers.play.control.PlayWay way = (com.valrilio.az.ui.contollers.play.control.PlayWay) result[0];
        assertEquals(2, way.getPlayType());
        assertEquals(url, way.getPlayUrl());
    }

    private Intent pick(String name) throws Exception {
        return pick("910004", name);
    }

    /** Opens the match, taps the header's play button, then the channel named name and "播放"; returns the activity started. */
    private Intent pick(String match, String name) throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match" + match + "v.htm", "视频直播");
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        page.find("视频直播").performClick();
        page.runUntil(() -> ShadowDialog.getLatestDialog() != before && channels() != null && channels().getAdapter().getCount() > 2);
        ListView list = channels();
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Channel && name.equals(((Channel) item).name)) {
                position = i;
            }
        }
        assertTrue(name + " not listed", position >= 0);
        // the channel's row is shown (its card)
        assertEquals(View.VISIBLE, list.getAdapter().getView(position, null, list).getVisibility());
        list.performItemClick(null, position, 0);
        return played(list.getRootView());
    }

    /** Past the data-use warning (shown until the user has once chosen to play), the activity started, or null after the network error. */
    private Intent played(View before) throws Exception {
        page.runUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().getWindow().getDecorView().equals(before));
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent[] started = new Intent[1];
        page.runUntil(() -> (started[0] = started[0] != null ? started[0] : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || networkError().equals(ShadowToast.getTextOfLatestToast()));
        return started[0];
    }

    private static String networkError() {
        return RuntimeEnvironment.getApplication().getString(com.valrilio.az.R.string.hint_network_error);
    }

    private static ListView channels() {
        return ShadowDialog.getLatestDialog() == null ? null : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

}
