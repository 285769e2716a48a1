/*
 * Drives the portrait players end to end against a local AppServer. setUp initialises
 * ConfigManager without loading it, so each page opens with the bundled config only. Two tests
 * call startFromUrl, read the recorded intent back and build the activity from it. They then pump
 * the main looper and inspect the pager data, the bound player, the visible texts and the layout,
 * or click the comment count halfway through the wait. The third opens a topic page, taps a row
 * into ShortVideoPortraitTopicActivity and forces recreation with a night-mode configuration
 * change. It then checks that the fragment still holds the tapped video. The idle, find and texts
 * helpers hold the waiting and the view-tree searches.
 */
package com.valrilio.az.ui.contollers.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.AppServer;

/**
 * Job 25: the portrait player opened from a link (as a link opens it, before any config is fetched)
 * shows that video first and the server's recommended videos after it, ready to swipe to.
 */
@RunWith(RobolectricTestRunner.class)

public class ShortVideoPortraitActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // screens bind the read-aloud service, as on a phone
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        // the bundled config only: a link opens this page before the app has fetched its config
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void portraitPlayerStartsWithTheVideoAndSwipesIntoRecommendations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the intent a link (detail_type=portrait_recommend) builds
        ShortVideoPortraitActivity.startFromUrl(app, new com.valrilio.az.ui.contollers.detail.DetailParam("/svideo/zuqiu/v101.htm"), "推送");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ShortVideoPortraitActivity.class.getName(), intent.getComponent().getClassName());

        ShortVideoPortraitActivity activity = Robolectric.buildActivity(ShortVideoPortraitActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        ShortVideoPortraitFragment fragment = (ShortVideoPortraitFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.layout_detail);
        // Index 0 is the linked video. A size above 1 means recommendations were appended after it
        // for swiping.
        assertEquals("v101", fragment.pagerAdapter.getData().get(0).video_id);
        assertTrue(fragment.pagerAdapter.getData().size() > 1);
        // the first page is bound: its controls show the video's title and its player holds the stream
        assertEquals("https://media.example/video/v101.mp4", find(activity.getWindow().getDecorView(), ShortVideoPortraitVideoPlayer.class).getOriginUrl());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Top five goals of the weekend"));
        // the header's back button draws its icon
        assertTrue(((android.widget.ImageButton) activity.findViewById(R.id.layout_portrait_header).findViewById(R.id.ibt_tool_back)).getDrawable() != null);
        // and its share count from the server
        assertEquals("3", ((android.widget.TextView) activity.findViewById(R.id.tv_share_amount)).getText().toString());
        // with no collection row the title sits at the page's foot, below the header's back button
        android.view.View back = activity.findViewById(R.id.layout_portrait_header).findViewById(R.id.ibt_tool_back);
        // getLocationOnScreen fills x into index 0 and y into index 1.
        int[] titleAt = new int[2];
        int[] backAt = new int[2];
        fragment.getView().findViewById(R.id.title).getLocationOnScreen(titleAt);
        back.getLocationOnScreen(backAt);
        // The title's top must not be above the back button's bottom edge, so the header never
        // covers it.
        assertTrue(titleAt[1] >= backAt[1] + back.getHeight());
        activity.finish();
    }

    @Test
    public void theCommentCountOpensTheVideosComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShortVideoPortraitActivity.startFromUrl(app, new com.valrilio.az.ui.contollers.detail.DetailParam("/svideo/zuqiu/v106.htm"), "推送");
        ShortVideoPortraitActivity activity = Robolectric.buildActivity(ShortVideoPortraitActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // Eighty rounds in all. The click at round 40 comes after about 2 s of looper time, so the
        // video's page has loaded. The remaining 40 rounds let the comment sheet fetch and show
        // its comments.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            if (i == 40) {
                activity.findViewById(R.id.tv_discuss_amount).performClick();
            }
        }
        // the server holds two comments on v106; the sheet lists them
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Back three suits this squad"));
        activity.finish();
    }

    @Test
    public void topicPlayerKeepsItsListWhenRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a topic's page, then its second video (the portrait player gets the page's list)
        Intent topic = new Intent(app, ShortVideoTopicActivity.class).putExtra("id", "t10").putExtra("title", "Derby day");
        ShortVideoTopicActivity topicActivity = Robolectric.buildActivity(ShortVideoTopicActivity.class, topic).setup().get();
        idle(40);
        android.view.View row = com.valrilio.az.ui.contollers.FmFlow.findView(topicActivity.getWindow().getDecorView(), "Training ground: free kicks");
        // findView returns the text's own view, which need not be the tappable row. The loop
        // climbs parents up to the nearest clickable ancestor.
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ShortVideoPortraitTopicActivity> controller =
                Robolectric.buildActivity(ShortVideoPortraitTopicActivity.class, intent).setup();
        idle(40);
        // a configuration change the page doesn't handle itself (night mode) recreates it
        android.content.res.Configuration night = new android.content.res.Configuration(controller.get().getResources().getConfiguration());
        // Clearing UI_MODE_NIGHT_MASK before OR-ing in NIGHT_YES switches only the night bits and
        // keeps the UI mode type bits.
        night.uiMode = (night.uiMode & ~android.content.res.Configuration.UI_MODE_NIGHT_MASK) | android.content.res.Configuration.UI_MODE_NIGHT_YES;
        // The controller recreates the activity for a change it does not handle itself.
        // controller.get() then returns the new instance.
        controller.configurationChange(night);
        idle(40);
        ShortVideoPortraitTopicFragment fragment = (ShortVideoPortraitTopicFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.layout_detail);
        // After recreation the fragment must still hold v104, the topic's second video, rather
        // than losing the list it was handed.
        assertEquals("v104", fragment.videoInfo.video_id);
        controller.get().finish();
        topicActivity.finish();
    }

    /**
     * Each round advances the main looper by 50 ms and sleeps 20 ms of real time. For example, 40
     * rounds give 2 s of looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children. Returns null when
     * no view in the tree matches.
     */
    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that collects the text of each TextView with isShown true. Views that are
     * hidden, or sit inside a hidden parent, add nothing, so off-screen pages' titles do not
     * count.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
