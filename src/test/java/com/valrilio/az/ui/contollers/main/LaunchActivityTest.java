package com.valrilio.az.ui.contollers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.teen.MinimalistModeExplainActivity;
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

/**
 * Job 1: the launcher on a new install asks for privacy consent first; agreeing goes on to the
 * main screen, declining leads to the basic mode's explanation and nothing else opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        newInstall();
    }

    /** The app keeps the consent in a static field too: a new install starts without it. */
    public static void newInstall() throws Exception {
        java.lang.reflect.Field agreed = PrivacyHelper.class.getDeclaredField("privacyAgreed");
        agreed.setAccessible(true);
        agreed.setBoolean(null, false);
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().putAndCommit("guide_privacy_agrees", false);
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().putAndCommit("boolean_minimalist_mode", false);
    }

    @After
    public void stopServer() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    /** Runs the main thread and the app's threads for about ms. */
    static void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static View privacyButton(LaunchActivity activity, int id) {
        return privacyButton(activity, "privacy", id);
    }

    private static View privacyButton(LaunchActivity activity, String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("the privacy dialog shows", dialog);
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void agreeingToPrivacyReachesTheMainScreen() throws Exception {
        LaunchActivity activity = started.add(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        run(2000);
        // Until the user agrees, the launcher opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrivacyHelper.isPrivacyAgreed());

        privacyButton(activity, R.id.btnAgree).performClick();
        run(2500);

        assertTrue(PrivacyHelper.isPrivacyAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningShowsTheBasicModeAndKeepsTheGateClosed() throws Exception {
        LaunchActivity activity = started.add(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        run(1000);

        privacyButton(activity, R.id.btnExit).performClick();
        run(1000);
        // Declining asks once more; its "basic mode only" button leads on.
        assertNull(shadowOf(activity).getNextStartedActivity());
        privacyButton(activity, "privacyAgain", R.id.btnExit).performClick();
        run(1500);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MinimalistModeExplainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the main screen doesn't open", shadowOf(activity).getNextStartedActivity());
        assertFalse(PrivacyHelper.isPrivacyAgreed());

        // The basic mode's home (with the bundled config only) lists the matches of today.
        com.valrilio.az.AppStart.bindServices(org.robolectric.RuntimeEnvironment.getApplication());
        com.valrilio.az.ui.contollers.teen.MinimalistModeActivity basic = started.add(
                Robolectric.buildActivity(com.valrilio.az.ui.contollers.teen.MinimalistModeActivity.class)).setup().get();
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.waitFor(() -> com.valrilio.az.ui.contollers.FmFlow.shows(basic, "湖人")));

        // "Use the full version" offers the full app; agreeing starts the launcher over.
        basic.findViewById(R.id.tv_use_full_version).performClick();
        run(500);
        DialogFragment offer = (DialogFragment) basic.getSupportFragmentManager().findFragmentByTag("privacyAgain");
        assertNotNull("the full version's offer shows", offer);
        offer.getDialog().findViewById(R.id.btnAgree).performClick();
        run(500);
        assertEquals(LaunchActivity.class.getName(), shadowOf(basic).getNextStartedActivity().getComponent().getClassName());
        assertTrue(basic.isFinishing());
    }

    @Test
    public void aLaunchOnTopOfTheAppClosesItself() {
        // A second launcher copy started outside a fresh task (not the task root) finishes at once.
        Intent intent = new Intent();
        org.robolectric.android.controller.ActivityController<LaunchActivity> controller =
                started.add(Robolectric.buildActivity(LaunchActivity.class, intent));
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        assertTrue(controller.get().isFinishing());
    }
}
