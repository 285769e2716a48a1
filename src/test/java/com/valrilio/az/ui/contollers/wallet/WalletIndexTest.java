package com.valrilio.az.ui.contollers.wallet;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 54: the wallet home shows the logged-in user's bills from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletIndexTest {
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
    public void theBillsAreListed() throws Exception {
        AccountFlow.logIn(server, "13800000022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletIndexActivity.class);
        WalletIndexActivity page = Robolectric.buildActivity(WalletIndexActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Top-up")));
        assertTrue(FmFlow.shows(page, "Reward to Coach Lin"));
    }
}
