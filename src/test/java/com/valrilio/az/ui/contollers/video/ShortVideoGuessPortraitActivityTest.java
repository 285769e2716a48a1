package com.valrilio.az.ui.contollers.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.AppServer;

/**
 * Job 25 (tips overlay): a tips-page link to a portrait video opens the guess portrait player,
 * which loads that video from the server and shows its overlay with the video's publisher and title.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoGuessPortraitActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        com.valrilio.az.AppStart.bindServices(RuntimeEnvironment.getApplication());
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void tipsLinkOpensThePlayerWithTheVideosOverlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the link a tips page hands to the app
        assertTrue(WebToAppPage.openGrassPortraitVideoPage(app, "http://guess.ballfans.example/green/video?vid=v101", "tips"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortVideoGuessPortraitActivity.class.getName(), intent.getComponent().getClassName());

        ShortVideoGuessPortraitActivity activity = Robolectric.buildActivity(ShortVideoGuessPortraitActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        View overlay = activity.findViewById(R.id.video_guess_portrait_widget);
        assertNotNull(overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Goal Desk", ((TextView) overlay.findViewById(R.id.tv_username)).getText().toString());
        assertTrue(((TextView) overlay.findViewById(R.id.title)).getText().toString().contains("Top five goals of the weekend"));
        // the big title takes the video's colour (big_title_color), not the theme's fallback
        assertEquals(Color.YELLOW, (int) ReflectionHelpers.getField(overlay.findViewById(R.id.big_title), "innerColor"));
        // the page fills the pager, so the title sits at the page's foot, below the header's back button
        View pager = activity.findViewById(R.id.viewpager);
        View page = ((android.view.ViewGroup) pager).getChildAt(0);
        assertEquals(pager.getHeight(), page.getHeight());
        int[] title = new int[2];
        int[] back = new int[2];
        overlay.findViewById(R.id.title).getLocationOnScreen(title);
        View backButton = activity.findViewById(R.id.ibt_tool_back);
        backButton.getLocationOnScreen(back);
        assertTrue(title[1] >= back[1] + backButton.getHeight());
        activity.finish();
    }
}
