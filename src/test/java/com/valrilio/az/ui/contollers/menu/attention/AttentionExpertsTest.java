package com.valrilio.az.ui.contollers.menu.attention;

import static org.junit.Assert.assertTrue;

import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 51: the follows page opens on its experts tab with the experts the server recommends. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttentionExpertsTest {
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
    public void recommendedExpertsAreListed() throws Exception {
        AttentionActivity.start(RuntimeEnvironment.getApplication(), AttentionActivity.TAB_EXPERT, "左侧菜单");
        AttentionActivity page = FmFlow.openStarted(AttentionActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Coach Lin")));
        assertTrue(FmFlow.shows(page, "Hoop Reader"));
    }
}
