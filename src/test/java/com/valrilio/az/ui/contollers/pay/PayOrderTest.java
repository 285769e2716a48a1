package com.valrilio.az.ui.contollers.pay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 55: the order list shows the orders the server holds, with their sums and states. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PayOrderTest {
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
    public void theOrdersAreListed() throws Exception {
        // As the side menu opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "60直播币")));
        assertTrue(FmFlow.shows(page, "Unpaid"));
        assertTrue(FmFlow.shows(page, "2026-11-01 09:40"));
    }

    @Test
    public void noOrdersShowsTheEmptyState() throws Exception {
        java.nio.file.Files.writeString(server.getDataDir().resolve("forummenu/orders.json"), "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, page.getString(com.valrilio.az.R.string.empty_data))));
    }
}
