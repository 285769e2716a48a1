/*
 * Drives the payment screens against the app server: the order list, an order's detail, the
 * wallet's coin button leading to either the coin bills or the user's orders, and a reward's
 * detail. Each test logs in a seeded user and starts a page through start(), which records its
 * controller for tearDown. It then follows the app's own navigation with startNext(), which builds
 * the activity from the intent the app last started. Some tests rewrite the server's orders file
 * so that later requests return different data. tearDown also clears cookie storage so one test's
 * login does not reach the next.
 */
package com.valrilio.az.ui.contollers.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.menu.reward.RewardDetailActivity;
import com.valrilio.az.ui.contollers.wallet.WalletIndexActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** Job 55: the order list and the coin bills, with the detail pages their rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PayOrderTest {
    private AppServer server;
    /**
     * Controllers of every activity built by start() in this test, so each one can be taken down
     * in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Walks each activity through the rest of its lifecycle in the order Android would:
            // pause, then stop, then destroy.
            c.pause().stop().destroy();
        }
        server.stop();
        // The login session lives in cookie storage; clearing and committing it keeps the next
        // test from starting logged in.
        LocalStorageProvider.cookieStorage().clear().commit();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens the activity the app asked to start last, as the named class. */
    private <T extends Activity> T startNext(Class<T> cls) {
        // getNextStartedActivity removes the intent from the recorded queue. If the tap started
        // nothing, intent is null and the next line throws; if it started another page, the class
        // check fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private PayOrderActivity openOrders() {
        // As the side menu opens it.
        return start(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class));
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity page, String text) {
        // Only rows currently laid out are scanned. The child index plus the first visible
        // position gives the adapter position, e.g. first visible 3 and child 2 give position 5.
        // If no visible row shows the text, nothing is tapped and the following startNext fails.
        ListView list = findList(page.getWindow().getDecorView(), text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (FmFlow.showsIn(list.getChildAt(i), text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * Sets selection 0 on every ListView in the tree. It always returns true so it can be chained
     * with && inside a waitFor condition and run again on each poll.
     */
    private static boolean scrollToTop(View view) {
        if (view instanceof ListView) {
            ((ListView) view).setSelection(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToTop(((ViewGroup) view).getChildAt(i));
            }
        }
        return true;
    }

    private static android.widget.TextView coinButton(Activity wallet) {
        return wallet.findViewById(R.id.btn_pay_content);
    }

    private static ListView findList(View view, String text) {
        // Returns the first ListView, depth-first, whose content shows the text, or null when none
        // does.
        if (view instanceof ListView && FmFlow.showsIn(view, text)) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user whose orders and bills the stand-in's seed holds. */
    static final String BUYER = "13800000054";

    @Test
    public void theOrdersAreListed() throws Exception {
        AccountFlow.logIn(server, BUYER);
        PayOrderActivity page = openOrders();
        // Waits until the list has loaded; the status and time checks then read the same rendered
        // list without waiting again.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "60直播币")));
        assertTrue(FmFlow.shows(page, "Unpaid"));
        assertTrue(FmFlow.shows(page, "2026-11-01 09:40"));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyStateNotAnothersOrders() throws Exception {
        AccountFlow.logIn(server, "13800000056");
        PayOrderActivity page = openOrders();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, page.getString(R.string.empty_data))));
        // The absence of the buyer's order proves the empty state is not hiding another user's
        // data.
        assertTrue(!FmFlow.shows(page, "60直播币"));
    }

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        AccountFlow.logIn(server, BUYER);
        PayOrderActivity page = openOrders();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "30直播币")));
        tapRow(page, "30直播币");
        PayDetailActivity detail = startNext(PayDetailActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(detail, "Order no.: R20261120002")));
        assertTrue(FmFlow.shows(detail, "Unpaid"));
    }

    @Test
    public void anOrderGoneSinceTheListSaysSo() throws Exception {
        AccountFlow.logIn(server, BUYER);
        PayOrderActivity page = openOrders();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "30直播币")));
        // The list already shows the row, but the server now holds no orders, so only the detail's
        // own request finds nothing.
        Files.writeString(server.getDataDir().resolve("forummenu/orders.json"), "[]");
        tapRow(page, "30直播币");
        PayDetailActivity detail = startNext(PayDetailActivity.class);
        assertTrue(FmFlow.waitFor(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!FmFlow.shows(detail, "Order no."));
    }

    @Test
    public void theCoinBillsOpenARewardsDetail() throws Exception {
        // A user rewarded hosts but bought no coins: the wallet's coin button opens the coin bills.
        AccountFlow.logIn(server, "13800000041");
        WalletIndexActivity wallet = start(WalletIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletIndexActivity.class));
        // The button's label tells which page it opens: this label for a user without orders, a
        // shorter one for a buyer. Waiting on it ensures the wallet has loaded before the click.
        assertTrue(FmFlow.waitFor(() -> "直播币账单".contentEquals(coinButton(wallet).getText())));
        coinButton(wallet).performClick();
        PayHistoryActivity bills = startNext(PayHistoryActivity.class);
        // The newest bill is at the top (the user scrolls up to it).
        assertTrue(FmFlow.waitFor(() -> scrollToTop(bills.getWindow().getDecorView()) && FmFlow.shows(bills, "Host Mia")));
        assertTrue(FmFlow.shows(bills, "Host Theo"));
        tapRow(bills, "Host Mia");
        RewardDetailActivity reward = startNext(RewardDetailActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(reward, "Lions v Hawks")));
        assertTrue(FmFlow.shows(reward, "10直播币"));
    }

    @Test
    public void aBuyersOwnOrdersOpenFromTheWallet() throws Exception {
        AccountFlow.logIn(server, "13800000042");
        // The user has bought coins before (an order of theirs is on the server).
        String orders = Files.readString(server.getDataDir().resolve("forummenu/orders.json"));
        // Inserts a new order object before the first '{' in the file, then reopens that brace for
        // the original first order. This assumes the file is a JSON array whose first '{' starts
        // its first order.
        Files.writeString(server.getDataDir().resolve("forummenu/orders.json"), orders.replaceFirst("\\{",
                "{\"id\": \"4\", \"order_no\": \"R20261210004\", \"date\": \"2026-12-10 \", \"time\": \"08:00\", \"sum\": \"98\", \"status\": \"1\", \"status_cn\": \"Paid\", \"phone\": \"13800000042\"},\n  {"));
        WalletIndexActivity wallet = start(WalletIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletIndexActivity.class));
        assertTrue(FmFlow.waitFor(() -> "直播币".contentEquals(coinButton(wallet).getText())));
        coinButton(wallet).performClick();
        PayContentActivity content = startNext(PayContentActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(content, "98直播币")));
        tapRow(content, "98直播币");
        PayDetailActivity detail = startNext(PayDetailActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(detail, "Order no.: R20261210004")));
    }
}
