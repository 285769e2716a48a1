/*
 * Checks how DeeplinkActivity turns an outside VIEW link into a start of LaunchActivity, with the
 * link's target copied into extras only after privacy consent. It also checks how a module key
 * becomes the tab MainActivity opens on a cold start. Each test begins from the fresh-install
 * state newInstall sets, and in every link case the activity is expected to finish itself.
 */
package com.valrilio.az.ui.contollers.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import com.valrilio.az.ui.contollers.main.StartedActivities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: a link from outside opens the app at the page it names, behind the privacy gate. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {
    /**
     * The rule keeps each built activity so it is torn down after the test.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();

    @org.junit.Before
    public void newInstallState() throws Exception {
        // Resets shared state to what LaunchActivityTest treats as a new install, so consent given
        // in one test does not carry into the next.
        com.valrilio.az.ui.contollers.main.LaunchActivityTest.newInstall();
    }

    /**
     * setClass makes the intent explicit, so Robolectric builds DeeplinkActivity with it whatever
     * the link's scheme.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity.class);
    }

    @Test
    public void aColdLinkStartsTheLauncherWithTheTarget() {
        PrivacyHelper.agreePrivacy();
        DeeplinkActivity activity = started.add(Robolectric.buildActivity(DeeplinkActivity.class,
                link("app://android.push?url=https%3A%2F%2Fm.app.example%2Fnews%2F1.htm&module_name=news"))).setup().get();
        // Work the activity posts to the main looper runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LaunchActivity.PUSH_EXTRA, false));
        assertEquals("https://m.app.example/news/1.htm", next.getStringExtra(LaunchActivity.PUSH_URL_EXTRA));
        assertEquals("news", next.getStringExtra(LaunchActivity.PUSH_MODULE_NAME_EXTRA));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutConsentTheLinkIsDroppedForTheLauncher() {
        // There is no agreePrivacy call here: the launcher still starts, but without the link's
        // url.
        DeeplinkActivity activity = started.add(Robolectric.buildActivity(DeeplinkActivity.class,
                link("app://android.push?url=https%3A%2F%2Fm.app.example%2Fnews%2F1.htm"))).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra(LaunchActivity.PUSH_URL_EXTRA));
        assertTrue(activity.isFinishing());
    }

    /** A module link (module_name=news, module_no=1) opens the main screen, cold, at its tab. */
    @Test
    public void aModuleLinkOpensItsTabOnAColdStart() throws Exception {
        PrivacyHelper.agreePrivacy();
        com.valrilio.az.ui.contollers.teen.TeenModeManager.getInstance().clearPassword();
        // The app's HTTP client is pointed at a local server and its services are bound before the
        // main screen starts. The finally block resets the url and stops the server.
        server.AppServer stand = server.AppServer.start();
        com.valrilio.az.utils.http.client.HttpClientProvider.setServerUrl(stand.getBaseUrl());
        com.valrilio.az.AppStart.bindServices(RuntimeEnvironment.getApplication());
        try {
            // The pending tab is resolved from the module key before MainActivity exists,
            // returning true for news_1. The screen then opens at tab index 2 and consumes the
            // pending sub tab, leaving -1.
            assertTrue(com.valrilio.az.ui.contollers.main.MainActivity.resolvePendingTab("news_1"));
            com.valrilio.az.ui.contollers.main.MainActivity main = started.add(Robolectric.buildActivity(
                    com.valrilio.az.ui.contollers.main.MainActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, main.getCurrentTabIndex());
            assertEquals(-1, com.valrilio.az.ui.contollers.main.MainActivity.pendingSubTab);
        } finally {
            com.valrilio.az.utils.http.client.HttpClientProvider.setServerUrl(null);
            stand.stop();
        }
    }

    @Test
    public void anUnknownLinkOpensNothing() {
        PrivacyHelper.agreePrivacy();
        DeeplinkActivity activity = started.add(Robolectric.buildActivity(DeeplinkActivity.class,
                link("app://elsewhere/path"))).setup().get();
        // A link the activity does not recognise starts nothing, yet the activity still finishes.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
