package com.valrilio.az.ui.contollers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.home.HomeFragment;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AppServer;

/** Job 3: the main screen shows its five tabs, opens on its first tab and switches tabs by key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The user agreed on an earlier start (the launcher's gate is LaunchActivityTest's).
        PrivacyHelper.agreePrivacy();
        // Teen mode is off (another test may have left a password in the shared store).
        com.valrilio.az.ui.contollers.teen.TeenModeManager.getInstance().clearPassword();
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity.pendingMainTab = -1;
        MainActivity.pendingSubTab = -1;
    }

    @After
    public void stop() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    @Test
    public void showsTheTabsAndSwitchesByKey() {
        MainActivity activity = started.add(Robolectric.buildActivity(MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Indicator indicator = activity.findViewById(R.id.main_indicatorView);
        assertEquals(5, indicator.getAdapter().getCount());
        assertEquals(0, activity.getCurrentTabIndex());
        // FeatureFlags.isSupported() is always true: the main screen takes its alternate tab set.
        assertTrue(activity.getCurrentFragment() instanceof GuessMainTypeFragment);

        activity.jumpToTab("news");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getCurrentTabIndex());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

        // An unknown key goes back to the first tab.
        activity.jumpToTab("somewhere");
        assertEquals(0, activity.getCurrentTabIndex());
    }

    @Test
    public void aPendingTabIsShownOnResume() {
        MainActivity.pendingMainTab = 4;
        MainActivity activity = started.add(Robolectric.buildActivity(MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.getCurrentTabIndex());
        assertEquals(-1, MainActivity.pendingMainTab);
        assertNotNull(activity.getCurrentFragment());
    }
}
