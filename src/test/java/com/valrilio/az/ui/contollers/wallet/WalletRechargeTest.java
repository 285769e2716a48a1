package com.valrilio.az.ui.contollers.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 53: the top-up page shows the balance and the choices the server offers, after login only. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletRechargeTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the reward dialog opens it. */
    private static WalletRechargeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletRechargeActivity.class);
        intent.putExtra("from", "");
        return Robolectric.buildActivity(WalletRechargeActivity.class, intent).setup().get();
    }

    @Test
    public void aLoggedInUserSeesBalanceAndChoices() throws Exception {
        AccountFlow.logIn(server, "13800000021");
        WalletRechargeActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "1 yuan buys 1 coin")));
        assertTrue(FmFlow.shows(page, "0.00"));
        assertTrue(FmFlow.shows(page, "98"));
    }

    @Test
    public void aGuestIsRefused() throws Exception {
        WalletRechargeActivity page = open();
        assertTrue(FmFlow.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(FmFlow.shows(page, "1 yuan buys 1 coin"));
    }
}
