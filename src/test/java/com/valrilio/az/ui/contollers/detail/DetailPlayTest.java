package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void aChannelWithoutStreamShowsTheNetworkError() throws Exception {
        assertNull(pick("标清直播"));
        assertEquals(networkError(), ShadowToast.getTextOfLatestToast());
    }

    /** Opens match 910004, taps the header's play button, then the channel named name and "播放"; returns the activity started. */
    private Intent pick(String name) throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "视频直播");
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
        // The data-use warning shows until the user has once chosen to play.
        page.runUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().getWindow().getDecorView().equals(list.getRootView()));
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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
