/*
 * Two tests that each get a fresh server from FmFlow.startServer in setUp and stop it in tearDown,
 * so files under its data directory hold only what that test caused. Each test drives app code and
 * then polls, through FmFlow.waitFor, until a JSON file under the server's state folder holds the
 * expected text. assertTrue around waitFor fails the test whenever waitFor reports false. The
 * patch test also checks that no activity was started, then that a system time-zone broadcast is
 * passed on as a local one.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertTrue;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import server.AppServer;

/** Job 58 (background upkeep): a statistics event reaches the server's report store. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatisticsUploadTest {
    /**
     * Assigned anew before each test; the tests read its data directory for their results.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The config's patch is fetched from the server (not installed), checked and reported as not
     * applied on this host; a time-zone change reaches the receiver the manifest names.
     */
    @Test
    public void theHotPatchIsFetchedAndReported() throws Exception {
        // initConfig comes before loadConfig; the wait then holds until the loaded config carries
        // patch version "1".
        com.valrilio.app.biz.ConfigManager.initConfig(org.robolectric.RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        assertTrue(FmFlow.waitFor(() -> "1".equals(com.valrilio.app.biz.ConfigManager.getConfig().patch.patch_version)));
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.recordStorage().putAndCommit("app_robust_patch_succeed_version", "");
        // the updater keeps the application it was first made with (in this JVM, an earlier test's): this test's, whose starts are checked
        org.robolectric.util.ReflectionHelpers.setField(com.valrilio.az.hotfix.PatchUpdater.getInstance(), "context", org.robolectric.RuntimeEnvironment.getApplication());
        // The outcome is seen only through the server's patch log, not through a return value.
        com.valrilio.az.hotfix.PatchUpdater.getInstance().checkAndDownloadPatch();
        Path log = server.getDataDir().resolve("state/patch_log.json");
        assertTrue(FmFlow.waitFor(() -> {
            try {
                // The exists check avoids reading a file not yet written; any read error returns
                // false, so polling simply goes on.
                return Files.exists(log) && Files.readString(log).contains("\"download_stats\":\"success\"");
            } catch (Exception e) {
                return false;
            }
        }));
        // downloaded, not handed to the package installer
        android.content.Intent started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent, if any, is printed as the failure message.
        assertTrue(String.valueOf(started), started == null);

        // A one-element array lets the receiver set a flag that the lambda below can read.
        boolean[] heard = new boolean[1];
        android.content.BroadcastReceiver listener = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                heard[0] = true;
            }
        };
        // The receiver listens only on the local broadcast manager, so it hears the global
        // broadcast below only if the app relays it under timezoneChangeAction.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .registerReceiver(listener, new android.content.IntentFilter(com.valrilio.az.ui.receiver.TimeZoneChangeReceiver.Receiver.timezoneChangeAction));
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(FmFlow.waitFor(() -> heard[0]));
    }

    @Test
    public void anEventIsStoredByTheServer() throws Exception {
        // An event with empty params; only its first string is looked for on the server.
        StatisticsReporter.send("青少年模式", "进入页面", new StatisticsParams());
        Path store = server.getDataDir().resolve("state/statistics.json");
        assertTrue(FmFlow.waitFor(() -> {
            try {
                // A plain text search of the stored JSON.
                return Files.exists(store) && Files.readString(store).contains("青少年模式");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
