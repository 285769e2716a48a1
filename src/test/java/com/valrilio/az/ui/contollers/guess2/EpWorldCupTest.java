/*
 * Robolectric tests for the World Cup prediction screens, against an AppServer that AccountFlow
 * starts and stops around each test. openHome takes the intent EpWorldCupActivity.open records on
 * the application and starts the home from it. openGame taps a cell of the home's rv_activity
 * grid, checks which activity was asked for and starts it. start settles for 2000 after each
 * build. Tests check text found in the view tree through GuessTipsTest helpers, view sizes after a
 * manual 1080×1920 layout, toasts and started intents. The feed test routes two config URLs on the
 * server and adds WorldCupFragment to a plain FragmentActivity.
 */
package com.valrilio.az.ui.contollers.guess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;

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
 * Job 42: the World-Cup prediction home lists its schemes and opens its games, as its activity grid
 * leads to them: the blind box (draws come with top-ups), top-up rewards and sets (paid, so they
 * stay locked for a user who has paid nothing, and a guest is asked to log in).
 */
@RunWith(RobolectricTestRunner.class)
public class EpWorldCupTest {
    /**
     * Activities built through add() are registered with this rule, so they are tracked alongside
     * the test.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped in stopServer.
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    /**
     * Builds and registers the activity, then settles, so loads started during setup can finish
     * before the caller inspects the page.
     */
    private Activity start(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        Activity page = started.add(Robolectric.buildActivity(cls, intent)).setup().get();
        GuessTipsTest.settle(2000);
        return page;
    }

    private Activity openHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the start is only recorded on the application; the recorded intent is
        // then used to build the home.
        EpWorldCupActivity.open(app, "世界杯");
        return start(EpWorldCupActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Taps the game at index in the home's activity grid and opens the page it starts. */
    private Activity openGame(Activity home, int index, Class<? extends Activity> expected) throws InterruptedException {
        // The grid's cells are the games in order: index 0 opens the blind box, 1 the top-up
        // rewards and 2 the sets, as the tests use them.
        RecyclerView grid = home.findViewById(R.id.rv_activity);
        grid.getChildAt(index).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails on the class name before opening anything, so a tap that leads elsewhere is
        // reported directly.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    @Test
    public void blindBoxShowsTheDrawsLeftAndNeedsATopUpToDraw() throws Exception {
        // Logged in before the home opens; the guest test shows that without a login the rewards
        // cell leads to the login page.
        AccountFlow.logIn(server, "13800000044");
        Activity box = openGame(openHome(), 0, EpWorldCupBlindActivity.class);
        View root = box.getWindow().getDecorView();
        // shown(root) is passed as the failure message, and the page must show zero draws left.
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "剩余0次"));
        // The page is drawn: the back button does not take the screen, the draw button shows below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The back button must stay under 400 px of the 1920 px screen, while the draw button must
        // have a height of its own.
        assertTrue(box.findViewById(R.id.ib_back).getHeight() < 400);
        assertTrue(box.findViewById(R.id.iv_bt).getHeight() > 0);
        // With no draws left, a tap must be refused with a toast; waitFor polls until the toast
        // text matches.
        box.findViewById(R.id.iv_bt).performClick();
        assertTrue(AccountFlow.waitFor(() -> "抽奖次数不足".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void topUpRewardsStayToBeEarnedAndLeadToTheWallet() throws Exception {
        AccountFlow.logIn(server, "13800000045");
        Activity rewards = openGame(openHome(), 1, EpWorldCupChargeActivity.class);
        View root = rewards.getWindow().getDecorView();
        // A reward tier and its bonus are shown to the user.
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "累计充值50元"));
        assertNotNull(GuessTipsTest.find(root, "30吧币"));
        // Nothing paid: no reward can be claimed, each one leads to the top-up page.
        assertEquals(null, GuessTipsTest.find(root, "领取"));
        GuessTipsTest.find(root, "去充值").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletRechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInForTheRewards() throws Exception {
        // Opened with no login, so tapping the rewards cell (index 1) must start AccountActivity
        // instead of the rewards page.
        Activity home = openHome();
        // The rewards game needs a login.
        ((RecyclerView) home.findViewById(R.id.rv_activity)).getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyingASetReachesThePayStandInAndStaysUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000047");
        Activity sets = openGame(openHome(), 2, EpWorldCupComboActivity.class);
        View root = sets.getWindow().getDecorView();
        // The sets page must show its scheme count, and it is laid out by hand to check the sizes
        // below.
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "48 schemes"));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(sets.findViewById(R.id.ib_back).getHeight() < 400);
        assertTrue(sets.findViewById(R.id.ll_data).getHeight() > 0);
        // Buy opens a payment dialog; settling lets it appear before getLatestDialog reads it.
        GuessTipsTest.find(root, "Buy").performClick();
        GuessTipsTest.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        // The dialog's list is measured AT_MOST the screen height and laid out at its own measured
        // height, so its rows exist for find.
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        // A payment method is picked, then the dialog's confirm button is tapped.
        GuessTipsTest.find(methods, "Alipay").performClick();
        // The test then waits for the cancelled-payment toast, so the set stays unpaid.
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        // The pay stand-in answers "not paid".
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void worldCupHomeListsTheSchemes() throws Exception {
        Activity page = openHome();
        View root = page.getWindow().getDecorView();
        // The first scheme's title and its author show without any scrolling.
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "Arsenal v Chelsea: home win"));
        assertNotNull(GuessTipsTest.find(root, "Expert Lee"));
        // Each game's banner is the picture the server serves for it (data/img/wcup: draw, recharge, set).
        RecyclerView games = page.findViewById(R.id.rv_activity);
        // The expected top-left pixel colour of each of the first three banners, in grid order.
        int[] colours = {0xffd84a3c, 0xff2e7d32, 0xff1e5aa8};
        for (int i = 0; i < colours.length; i++) {
            android.widget.ImageView banner = games.getChildAt(i).findViewById(R.id.iv_banner);
            // Copied to a local because the lambda needs an effectively final value and the loop
            // index is not.
            int colour = colours[i];
            // The banners load asynchronously, so each one is polled until its picture is in
            // place.
            assertTrue(AccountFlow.waitFor(() -> {
                android.graphics.drawable.Drawable shown = banner.getDrawable();
                // A TransitionDrawable is unwrapped to layer 1, the incoming image; only a bitmap
                // whose pixel (0,0) equals the expected colour passes.
                shown = shown instanceof android.graphics.drawable.TransitionDrawable ? ((android.graphics.drawable.TransitionDrawable) shown).getDrawable(1) : shown;
                return shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getPixel(0, 0) == colour;
            }));
        }
        // The second scheme is below the first on the small test screen: scroll to it.
        PullToRefreshRecylerview list = page.findViewById(R.id.pullToRefreshRecyclerview);
        // Scrolls the inner RecyclerView to position 2, then settles so the rows there are bound
        // before find looks for them.
        list.getRefreshableView().scrollToPosition(2);
        GuessTipsTest.settle(300);
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "Lakers v Celtics: over 220.5"));
    }

    /** The World Cup feed tab: a tap on a news row of its feed opens the article. */
    @Test
    public void aWorldCupFeedRowOpensItsArticle() throws Exception {
        // Both config URLs are pointed at addresses the server's routes answer: the head gets an
        // empty object, and the feed gets one news row whose url is an article path.
        com.valrilio.app.biz.ConfigManager.getConfig().world_cup.base_url = "http://m.livescore.example/json/world_cup/head.htm";
        com.valrilio.app.biz.ConfigManager.getConfig().world_cup.info_url = "http://m.livescore.example/json/world_cup/feed.htm";
        server.route("/json/world_cup/head.htm", call -> "{}");
        server.route("/json/world_cup/feed.htm", call -> "{\"data\":{\"prev_date\":\"\",\"list\":[{\"title\":\"Cup final preview\",\"model\":\"news\",\"url\":\"/news/native/zuqiu/n101.htm\",\"thumbnail\":\"\",\"createtime\":\"2026-12-14 15:01:00\"}]}}");
        // A plain FragmentActivity hosts the fragment; commitNow attaches it synchronously, before
        // setUserVisibleHint is called.
        androidx.fragment.app.FragmentActivity page = started.add(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class)).setup().get();
        com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragment fragment = com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragment.newInstance();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the tab visible, as a pager would when the tab is selected.
        fragment.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        // Each poll lays the tree out again, so rows bound after the feed arrives can be found.
        assertTrue(AccountFlow.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return GuessTipsTest.find(root, "Cup final preview") != null;
        }));
        // The row is the list's child that holds the title.
        View row = GuessTipsTest.find(root, "Cup final preview");
        // Climbs from the title's TextView until the parent is a RecyclerView, reaching the row
        // view that handles the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The click is recorded on the hosting activity and must name DetailActivity.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.valrilio.az.ui.contollers.detail.DetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
