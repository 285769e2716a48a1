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
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEventIsStoredByTheServer() throws Exception {
        StatisticsReporter.send("青少年模式", "进入页面", new StatisticsParams());
        Path store = server.getDataDir().resolve("state/statistics.json");
        assertTrue(FmFlow.waitFor(() -> {
            try {
                return Files.exists(store) && Files.readString(store).contains("青少年模式");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
