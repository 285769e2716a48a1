/*
 * Checks how the splash screen handles a push. With the jump-only extra set, it waits its jump
 * delay, writes the push's tab into MainActivity's static pending fields, starts the main screen
 * and finishes. Without extras it only finishes. The last test calls
 * MainActivity.resolvePendingTab directly to pin down which keys it maps and which it refuses.
 */
package com.valrilio.az.ui.contollers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrilio.app.utils.PageRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 4: a push opened through the splash lands on the main screen's tab it names; the page
 * router hands the tab to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StartedActivities started = new StartedActivities();

    @Test
    public void aPushForTheVideoTabOpensTheMainScreenOnIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The splash reads these three extras; the push's tab number travels as a string, not an
        // int.
        intent.putExtra(SplashActivity.ONLY_JUMP_EXTRA, true);
        intent.putExtra(SplashActivity.PUSH_MODULE_NAME_EXTRA, "video");
        intent.putExtra(SplashActivity.PUSH_MAIN_TAB_NO_EXTRA, "2");
        SplashActivity splash = started.add(Robolectric.buildActivity(SplashActivity.class, intent)).setup().get();
        // The main looper is paused under Robolectric, so the clock is moved past the delayed
        // jump; the extra 100 ms makes sure the posted jump runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.JUMP_DELAY + 100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // For module "video" with tab number "2" the expected pair is main tab 1 and sub tab 1,
        // left in the static fields the main screen reads on resume.
        assertEquals(1, MainActivity.pendingMainTab);
        assertEquals(1, MainActivity.pendingSubTab);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPlainSplashJustCloses() {
        SplashActivity splash = started.add(Robolectric.buildActivity(SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.JUMP_DELAY + 100));
        assertTrue(splash.isFinishing());
        // With no push extras the splash starts nothing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void resolvePendingTabMapsKnownKeysOnly() {
        // "news_2" maps to main tab 2 and sub tab 1; an unknown key or an empty one returns false.
        assertTrue(MainActivity.resolvePendingTab("news_2"));
        assertEquals(2, MainActivity.pendingMainTab);
        assertEquals(1, MainActivity.pendingSubTab);
        assertEquals(false, MainActivity.resolvePendingTab("nothing_9"));
        assertEquals(false, MainActivity.resolvePendingTab(""));
    }
}
