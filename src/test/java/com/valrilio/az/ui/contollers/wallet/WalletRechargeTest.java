/*
 * Drives the wallet top-up screen under Robolectric against a local AppServer that each test
 * starts and tears down. Each test logs in its own account through AccountFlow, opens
 * WalletRechargeActivity through open and start, and polls with FmFlow.waitFor until the
 * server-fed text appears before acting. The pay and choose helpers tap a price tile, pick a pay
 * method in the dialog that opens, and confirm. Results are read from the latest toast, the latest
 * AlertDialog, the server's orders file, the order list page or the next started activity.
 * tearDown closes every controller kept in started, stops the server and clears the cookies so no
 * login carries into later tests.
 */
package com.valrilio.az.ui.contollers.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.contollers.common.webview.H5PayLoopWebActivity;
import com.valrilio.az.ui.contollers.pay.PayOrderActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 53: the top-up page shows the balance and the choices the server offers, after login only. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletRechargeTest {
    /**
     * Started fresh before each test; aFailedPayRequestSaysSo stops it partway, so tearDown stops
     * it a second time there.
     */
    private AppServer server;
    /**
     * Every controller made by start, kept so tearDown can end each activity in the order it was
     * created; an activity built without start would be left running into the next test.
     */
    private final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // setup() left each activity resumed, so it is paused and stopped before it is
            // destroyed.
            c.pause().stop().destroy();
        }
        server.stop();
        // No one stays logged in for the tests that follow.
        LocalStorageProvider.cookieStorage().clear().commit();
    }

    /** As the reward dialog opens it. */
    private WalletRechargeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletRechargeActivity.class);
        intent.putExtra("from", "");
        return start(WalletRechargeActivity.class, intent);
    }

    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the views exist and
        // the page has begun its requests before the caller polls.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        // The controller is kept before the activity is returned, so tearDown ends it even when an
        // assertion fails later.
        return controller.get();
    }

    @Test
    public void aLoggedInUserSeesBalanceAndChoices() throws Exception {
        AccountFlow.logIn(server, "13800000021");
        WalletRechargeActivity page = open();
        // Only this first text is waited for; the balance and price checks that follow assume the
        // same response has filled them in.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "1 yuan buys 1 coin")));
        assertTrue(FmFlow.shows(page, "0.00"));
        assertTrue(FmFlow.shows(page, "98"));
        // The terms' check box sits beside their text, not over it.
        View box = page.findViewById(R.id.ck_agreement);
        View terms = page.findViewById(R.id.tv_agreement);
        // A width above zero shows layout has run; the box's right edge at or left of the text's
        // left edge means the two don't overlap sideways.
        assertTrue(FmFlow.waitFor(() -> terms.getWidth() > 0 && box.getRight() <= terms.getLeft()));
    }

    @Test
    public void aGuestIsRefused() throws Exception {
        WalletRechargeActivity page = open();
        // Without a login the page only raises this toast, so the choices text checked next never
        // appears.
        assertTrue(FmFlow.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(FmFlow.shows(page, "1 yuan buys 1 coin"));
    }

    /** Agrees to the top-up terms, then pays. */
    private static void pay(WalletRechargeActivity page, String price, String method) {
        android.widget.CheckBox agree = page.findViewById(R.id.ck_agreement);
        // performClick toggles the box, so it is clicked only when unchecked; an unconditional
        // click on an already checked box would clear it.
        if (!agree.isChecked()) {
            agree.performClick();
        }
        choose(page, price, method);
    }

    /** Taps the price of a top-up choice, then the pay method in the dialog that opens, then pay. */
    private static void choose(WalletRechargeActivity page, String price, String method) {
        ViewGroup grid = page.findViewById(R.id.pay_coin_fixGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView money = grid.getChildAt(i).findViewById(R.id.item_coinpay_money_textview);
            // Tiles show the price after the yuan sign, so price "98" matches a tile reading
            // "￥98"; contentEquals compares against the CharSequence without converting it, and
            // every matching tile is clicked since the loop doesn't stop.
            if (("￥" + price).contentEquals(money.getText())) {
                money.performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog opens when the terms aren't agreed, so the helper stops here and leaves the
        // caller to check the toast.
        if (dialog == null) {
            return;
        }
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        // The pay-method list isn't laid out on its own here, so it is measured 1080 wide and at
        // most 1920 high, then laid out, which creates its rows as children before they are
        // searched.
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        for (int i = 0; i < methods.getChildCount(); i++) {
            View row = methods.getChildAt(i);
            if (FmFlow.showsIn(row, method)) {
                row.performClick();
            }
        }
        // The dialog stands on its own background over the dimmed page; its confirm has a word.
        assertTrue((dialog.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
        // FmFlow.click's result is asserted, so the test fails here if no view in the dialog shows
        // the confirm text.
        assertTrue(FmFlow.click(dialog.getWindow().getDecorView(), "去充值"));
    }

    /** Whether a list row shows both texts. */
    private static boolean rowShows(View view, String a, String b) {
        // Rows of a ListView are checked one by one, so both texts must sit in the same row; texts
        // split across two rows don't count.
        if (view instanceof android.widget.ListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = ((ViewGroup) view).getChildAt(i);
                if (FmFlow.showsIn(row, a) && FmFlow.showsIn(row, b)) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            // Any other group is searched depth-first; a view that is neither a ListView nor a
            // group gives false.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (rowShows(((ViewGroup) view).getChildAt(i), a, b)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no AlertDialog has been shown; otherwise the shadow's message is turned
        // into a String so it can be compared with equals.
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    @Test
    public void anAppPaymentLeavesTheOrderUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000023");
        WalletRechargeActivity page = open();
        // Waits for the tile's price text, so the grid exists before pay searches it.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "￥98")));
        pay(page, "98", "Alipay");
        // The pay stand-in answers "not paid": the page says so and the balance stays.
        assertTrue(FmFlow.waitFor(() -> "已取消支付".equals(alertMessage())));
        assertTrue(FmFlow.shows(page, "0.00"));
        // The order the server made is listed, unpaid.
        PayOrderActivity orders = start(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class));
        // Waits for the order list to load, then needs one row that shows both the product text
        // and the unpaid state.
        assertTrue(FmFlow.waitFor(() -> rowShows(orders.getWindow().getDecorView(), "98直播币", "Unpaid")));
    }

    @Test
    public void aWebPaymentPollsTheOrderWhichStaysUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000024");
        WalletRechargeActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "￥30")));
        pay(page, "30", "Card (web)");
        Intent intent = null;
        // Tries up to 100 times with 25 ms sleeps between tries, stopping at the first started
        // activity; getNextStartedActivity also takes that intent off the queue.
        for (int i = 0; i < 100 && intent == null; i++) {
            FmFlow.waitFor(() -> true);
            Thread.sleep(25);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(H5PayLoopWebActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is reused so the web page receives the order extras the wallet page
        // put into it.
        start(H5PayLoopWebActivity.class, intent);
        assertTrue(FmFlow.waitFor(() -> "Order not paid yet".equals(ShadowToast.getTextOfLatestToast())));
        // No payment, so no success: the wallet page shows no result and the balance stays.
        assertEquals(null, alertMessage());
        assertTrue(FmFlow.shows(page, "0.00"));
    }

    @Test
    public void aFailedPayRequestSaysSo() throws Exception {
        AccountFlow.logIn(server, "13800000025");
        WalletRechargeActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "￥6")));
        // Stopped after the choices have loaded, so only the pay request meets the dead server.
        server.stop();
        pay(page, "6", "Alipay");
        assertTrue(FmFlow.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, alertMessage());
    }

    @Test
    public void nothingIsBoughtBeforeTheTermsAreAgreed() throws Exception {
        AccountFlow.logIn(server, "13800000026");
        WalletRechargeActivity page = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "top-up terms")));
        // The orders file is read before the tap so it can be compared after settle; an equal file
        // proves no order was written.
        String orders = java.nio.file.Files.readString(server.getDataDir().resolve("forummenu/orders.json"));
        choose(page, "6", "Alipay");
        assertEquals("请阅读并同意《蓝鲸充值支付协议》", ShadowToast.getTextOfLatestToast());
        // Null means no dialog has been shown at all in this test, so the pay-method dialog never
        // opened.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Lets any pending requests finish before the file is read again.
        AccountFlow.settle();
        assertEquals(orders, java.nio.file.Files.readString(server.getDataDir().resolve("forummenu/orders.json")));
        // Agreed, a second tap (a second later: quicker repeats are ignored) goes on to pay.
        Thread.sleep(1000);
        // pay checks the box first, so this same choice now reaches the dialog and the confirm.
        pay(page, "6", "Alipay");
        assertTrue(FmFlow.waitFor(() -> "已取消支付".equals(alertMessage())));
    }
}
