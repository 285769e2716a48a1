package com.valrilio.az.ui.contollers.wallet;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valrilio.az.R;

import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 54: the wallet home shows the logged-in user's bills from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletIndexTest {
    private AppServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void theBillsAreListedForTheirOwnerOnly() throws Exception {
        AccountFlow.logIn(server, "13800000054");
        WalletIndexActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Top-up")));
        assertTrue(FmFlow.shows(page, "Reward to Coach Lin"));
        // The top-up bills page lists them from the bills route; the wallet shows what can be withdrawn.
        assertTrue("50.00".contentEquals(((TextView) page.findViewById(R.id.tv_deposit_balance)).getText()));
        page.findViewById(R.id.tv_recharge_bill).performClick();
        WalletBillActivity bills = FmFlow.openStarted(WalletBillActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(bills, "Top-up")));
        assertTrue(!FmFlow.shows(bills, "Reward to Coach Lin"));
        // Another user's wallet: their balance, none of the first user's bills.
        AccountFlow.logIn(server, "13800000022");
        WalletIndexActivity other = open();
        // The page's loading view stands in for its content until the wallet answers.
        assertTrue(FmFlow.waitFor(() -> {
            TextView balance = other.findViewById(R.id.tv_ba_coin_balance);
            return balance != null && "0.00".contentEquals(balance.getText());
        }));
        assertTrue(!FmFlow.shows(other, "Top-up"));
    }

    private WalletIndexActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletIndexActivity.class);
        ActivityController<WalletIndexActivity> controller = Robolectric.buildActivity(WalletIndexActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }
}
