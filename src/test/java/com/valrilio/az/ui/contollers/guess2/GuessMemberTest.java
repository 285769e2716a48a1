/*
 * Robolectric tests of the membership offer, the member levels and the mine tab, run against a
 * local app server that AccountFlow starts before each test and stops after it. Pages open the way
 * the app opens them, through an open method or MainActivity's static pending tabs. The queued
 * intent is taken from the shadow application and built through the StartedActivities rule, then
 * the main looper is left to settle. Texts are checked with GuessTipsTest's find and shown, and
 * pay flows end on the cancelled-payment toast.
 */
package com.valrilio.az.ui.contollers.guess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.teen.TeenModeManager;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * Job 41: the membership offer (a guest is asked to log in; a member's purchase reaches the pay
 * stand-in and stays unpaid), member levels, and the "mine" page with its coupons and cards.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessMemberTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        // pendingMainTab is static and two tests here set it to 4; resetting it keeps that choice
        // from reaching a MainActivity built later in the same run.
        MainActivity.pendingMainTab = -1;
        AccountFlow.stopServer(server);
    }

    /**
     * Builds the activity with the given intent and runs setup (create, start, resume). It then
     * settles for 1500 ms, which is 60 rounds of idling the main looper and sleeping 25 ms, so
     * server answers are drawn before the caller checks them.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T page = started.add(Robolectric.buildActivity(cls, intent)).setup().get();
        GuessTipsTest.settle(1500);
        return page;
    }

    /** The member page as a "users/vip" link opens it. */
    private GuessMemberActivity openMemberPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // open only queues a start request on the application, here with a null second argument.
        // The next line takes that intent back, so the page is built with the extras the app
        // itself set.
        GuessMemberActivity.open(app, null, "我的");
        return start(GuessMemberActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Ticks the terms and taps the pay bar's button. */
    private static void join(Activity page) throws InterruptedException {
        ((CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        page.findViewById(R.id.rl_btn).performClick();
        // The 500 ms settle lets the login toast or the pay dialog appear before the caller reads
        // it.
        GuessTipsTest.settle(500);
    }

    @Test
    public void aGuestSeesTheOfferAndIsAskedToLogInToJoin() throws Exception {
        GuessMemberActivity page = openMemberPage();
        View root = page.getWindow().getDecorView();
        // shown(root) is the failure message: every text in the window, so a miss shows what the
        // page displayed instead.
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "未登录"));
        assertNotNull(GuessTipsTest.find(root, "12 months"));
        assertNotNull(GuessTipsTest.find(root, "298"));
        join(page);
        assertEquals("您还没有登录,请先登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // A guest gets no dialog at all; getLatestDialog returns null when no dialog was shown in
        // the test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void joiningReachesThePayStandInAndStaysUnpaid() throws Exception {
        // Logged in before the page opens, so the page loads as this user.
        AccountFlow.logIn(server, "13800000043");
        GuessMemberActivity page = openMemberPage();
        View root = page.getWindow().getDecorView();
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "user0043"));
        assertNotNull(GuessTipsTest.find(root, "未开通"));
        join(page);
        // The order's pay dialog, with the pay methods; Alipay is the default.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A RecyclerView creates its row views only during layout, and this dialog's list gets
        // none here. Measuring it 1080 px wide exactly and at most 1920 px tall, then laying it
        // out at its measured height, creates the rows so find can reach the Alipay row.
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        GuessTipsTest.find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        // The pay stand-in answers "not paid": the page says so and the user is still no member.
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
        GuessTipsTest.settle(300);
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "未开通"));
    }

    @Test
    public void aGuestIsRefusedTheLevels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuessMemberLevelActivity.open(app, "我的");
        // No login happens in this test, so the level page opens as a guest and must toast a login
        // request and list no level.
        Activity page = start(GuessMemberLevelActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(GuessTipsTest.find(page.getWindow().getDecorView(), "Rookie"));
    }

    @Test
    public void minePageShowsTheUsersCountsAndOpensCouponsCardsAndLevels() throws Exception {
        AccountFlow.logIn(server, "13800000042");
        PrivacyHelper.agreePrivacy();
        TeenModeManager.getInstance().clearPassword();
        // The "mine" tab, as a pending tab opens it (no sub tab pending from an earlier screen).
        MainActivity.pendingSubTab = -1;
        // Tab 4 is the mine tab, which the next line confirms by the fragment's type;
        // pendingSubTab -1 leaves no sub tab pending.
        MainActivity.pendingMainTab = 4;
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        View root = main.getWindow().getDecorView();
        // User data arrives asynchronously, so the name is polled for rather than trusted to the
        // fixed settle.
        assertTrue(AccountFlow.waitFor(() -> GuessTipsTest.find(root, "user0042") != null));
        // One welcome coupon, one weekly pass bought before.
        assertEquals("1", String.valueOf(((android.widget.TextView) main.findViewById(R.id.tv_coupon)).getText()));
        assertEquals("1", String.valueOf(((android.widget.TextView) main.findViewById(R.id.tv_card)).getText()));

        Application app = RuntimeEnvironment.getApplication();
        // Each container click queues a start request that start builds, while main stays the page
        // the next click is made on.
        main.findViewById(R.id.ll_coupon_container).performClick();
        Activity coupons = start(GuessCouponActivity.class, shadowOf(app).getNextStartedActivity());
        assertNotNull(GuessTipsTest.shown(coupons.getWindow().getDecorView()), GuessTipsTest.find(coupons.getWindow().getDecorView(), "Welcome coupon"));

        main.findViewById(R.id.ll_card_container).performClick();
        Activity cards = start(GuessCardBoughtListActivity.class, shadowOf(app).getNextStartedActivity());
        assertNotNull(GuessTipsTest.shown(cards.getWindow().getDecorView()), GuessTipsTest.find(cards.getWindow().getDecorView(), "Weekly pass-In use"));

        main.findViewById(R.id.iv_level).performClick();
        Activity levels = start(GuessMemberLevelActivity.class, shadowOf(app).getNextStartedActivity());
        View levelRoot = levels.getWindow().getDecorView();
        assertNotNull(GuessTipsTest.shown(levelRoot), GuessTipsTest.find(levelRoot, "user0042"));
        assertNotNull(GuessTipsTest.find(levelRoot, "Welcome coupon"));
    }

    @Test
    public void minePageOpensTheBoughtSchemesAndSubscriptionsEmptyForAUserWhoPaidNothing() throws Exception {
        AccountFlow.logIn(server, "13800000048");
        PrivacyHelper.agreePrivacy();
        TeenModeManager.getInstance().clearPassword();
        MainActivity.pendingSubTab = -1;
        MainActivity.pendingMainTab = 4;
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> GuessTipsTest.find(root, "user0048") != null));
        Application app = RuntimeEnvironment.getApplication();
        ((View) GuessTipsTest.find(root, "已购方案").getParent()).performClick();
        Activity bought = start(GuessHasBuyActivity.class, shadowOf(app).getNextStartedActivity());
        // An empty list shows the app's empty-data string, read from the page's own resources.
        assertNotNull(GuessTipsTest.shown(bought.getWindow().getDecorView()), GuessTipsTest.find(bought.getWindow().getDecorView(), bought.getString(R.string.empty_data)));
        ((View) GuessTipsTest.find(root, "订阅专家").getParent()).performClick();
        Activity subscribed = start(EpSubscribedListActivity.class, shadowOf(app).getNextStartedActivity());
        assertNotNull(GuessTipsTest.shown(subscribed.getWindow().getDecorView()), GuessTipsTest.find(subscribed.getWindow().getDecorView(), subscribed.getString(R.string.empty_data)));
        // The bought forecasts: none for a user who paid nothing.
        ((View) GuessTipsTest.find(root, "已购大数据").getParent()).performClick();
        Activity forecasts = start(com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class, shadowOf(app).getNextStartedActivity());
        assertNotNull(GuessTipsTest.shown(forecasts.getWindow().getDecorView()), GuessTipsTest.find(forecasts.getWindow().getDecorView(), forecasts.getString(R.string.empty_data)));
    }
}
