package com.valrilio.az.ui.contollers.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppSessionManager;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.OaidHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.contollers.common.base.startup2.SportsConfigTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The manifest's application starts under Robolectric and its startup tasks leave their results;
 * what waits for the privacy consent runs only once the user agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationStartupTest {

    private static BaseApplication startedApp() throws InterruptedException {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue("startup tasks finish", app.awaitStartupTasks(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** The sports chosen here outlive the test in this JVM (stores and statics): leave none. */
    @After
    public void forgetTheChosenSports() {
        LocalStorageProvider.sportsStorage().clear().commit();
        BaseApplication.startupTasks = new java.util.ArrayList<>();
    }

    @Test
    public void startRunsTheStartupTasks() throws Exception {
        BaseApplication app = startedApp();

        // The app class keeps the first application of the process as its context.
        assertTrue(App.getContext() instanceof BaseApplication);
        // CacheInitTask: the app's own version is read and a device id is made and stored.
        assertEquals(AppPackageUtils.getOwnVersionName(app), AppConstants.versionName);
        assertFalse(TextUtils.isEmpty(LocalStorageProvider.settingsStorage().get("zbb_device_id", "")));
        // TimeZoneTask: with no zone chosen, the system's zone applies and the switch flag is off.
        assertEquals(DateUtils2.getDefaultTimeZone().getID(), DateUtils2.getTimeZone().getID());
        assertFalse(LocalStorageProvider.settingsStorage().get("time_zone_boolean_switch", true));
        // ServiceStartTask: a session started.
        assertTrue(AppSessionManager.getInstance().getSessionCount() >= 1);
    }

    @Test
    public void consentRunsTheWaitingTasks() throws Exception {
        BaseApplication app = startedApp();
        // No consent yet: the vendor retention task did not run.
        assertEquals(0L, (long) LocalStorageProvider.recordStorage().get("vendor_daily_retention", 0L));

        app.initOnAgree();
        assertTrue(app.awaitStartupTasks(30, TimeUnit.SECONDS));
        // Without an advertising id the retention report waits for the id request to finish.
        OaidHelper.requestOaid();
        long deadline = System.currentTimeMillis() + 10_000;
        while (LocalStorageProvider.recordStorage().get("vendor_daily_retention", 0L) == 0L
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(0L, (long) LocalStorageProvider.recordStorage().get("vendor_daily_retention", 0L));
    }

    @Test
    public void sportsTaskLoadsTheChosenSportsAndRenamesOther() throws Exception {
        BaseApplication app = startedApp();
        LocalStorageProvider.sportsStorage().put("sports_string_label", "足球,其他运动,篮球").commit();

        app.runTasks(Collections.<StartupTask>singletonList(new SportsConfigTask()));
        assertTrue(app.awaitStartupTasks(30, TimeUnit.SECONDS));

        assertEquals(Arrays.asList("足球", "篮球", "其他"), BaseApplication.startupTasks);
    }
}
