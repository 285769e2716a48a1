/*
 * Robolectric tests of the tips pages, each run against a local app server that AccountFlow starts
 * and stops around every test. They cover the tips home, schemes, expert rankings and homes, plan
 * centres, subscriptions, forecast models with their details, and the betting helper. Pages are
 * reached as the app reaches them: through an open or start method, a FragmentProxyActivity
 * intent, or WebToAppPage's link router. The queued intent is then taken from the shadow
 * application and built through the StartedActivities rule. settle pumps the main looper between
 * steps, find and tap see only shown views, shown supplies every window text as a failure message,
 * and pay flows pick Alipay and wait for the cancelled-payment toast.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.az.ui.adapters.guess.CommonUpsetIndexListAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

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

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Jobs 37 to 41: the tips home with its channels and schemes; a paid scheme stays locked for an
 * unpaid guest; expert plans; data-model forecasts; package cards (buying asks a guest to log in);
 * an expert's home and leagues; recommended experts; plan centres, plans and subscriptions (a
 * purchase reaches the pay stand-in and stays unpaid); forecast lists and played matches' details;
 * the betting helper and its assistant.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessTipsTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A guest (no login left by an earlier class), bound services, the server stand-in.
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    /**
     * Waits about ms of wall time in 25 ms steps, idling the main looper before each sleep so
     * tasks posted by server callbacks run on the test thread. 1500 gives 60 rounds, 510 gives 21
     * because the loop runs while t is below ms, and 0 or less gives none.
     */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The shown view whose text is text, or null. */
    static View find(View view, String text) {
        // A hidden view cuts off its whole subtree, so text in a gone tab or a collapsed panel is
        // never returned.
        if (!view.isShown()) {
            return null;
        }
        // The match is exact, not a substring: "Everton" does not find a label reading "Everton VS
        // Leeds", and doubled spaces must match the label as drawn. contentEquals compares
        // characters, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in order and depth first, and the first hit wins. With two equal
        // labels, the one earlier in the tree is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Joins every non-empty text in the tree into one list string, used as the assertion message
     * so a failure shows what the window held.
     */
    static String shown(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts.toString();
    }

    static void collect(View view, List<String> out) {
        // Unlike find, collect does not check isShown, so hidden texts also appear in the message;
        // empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The tips home as the search page opens it (FragmentProxyActivity with the fragment's name). */
    FragmentActivity openTipsHome() throws InterruptedException {
        // The extras use literal keys in the form the search page's intent takes, giving the
        // fragment a source and a title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", GuessMainTypeFragment.class.getName());
        intent.putExtra("extra_from", "搜索_综合");
        intent.putExtra("intent_string_fragment_title", "专家预测");
        FragmentActivity page = started.add(Robolectric.buildActivity(FragmentProxyActivity.class, intent)).setup().get();
        // 2000 ms is 80 settle rounds, so the tabs and first scheme list can load.
        settle(2000);
        return page;
    }

    @Test
    public void tipsHomeShowsTheChannelsAndSchemes() throws Exception {
        FragmentActivity page = openTipsHome();
        View root = page.getWindow().getDecorView();
        List<String> tabs = new ArrayList<>();
        Indicator indicator = root.findViewById(R.id.indicatorView);
        // Tab labels are read per item view, up to the adapter's count, so the list holds only tab
        // texts in tab order. The assertion then compares the joined list exactly, order included.
        for (int i = 0; i < indicator.getAdapter().getCount(); i++) {
            collect(indicator.getItemView(i), tabs);
        }
        assertEquals("[Picks, Experts, Forecasts]", tabs.toString());
        assertNotNull(shown(root), find(root, "Arsenal v Chelsea: home win"));
        assertNotNull(find(root, "Expert Lee"));
        // The experts tab shows its default sport with that sport's rankings.
        indicator.getItemView(1).performClick();
        settle(2000);
        assertNotNull(shown(root), find(root, "Football"));
        assertNotNull(shown(root), find(root, "Expert Chen"));
        // Its Monthly tab switches the ranking: Expert Chen, ranked only weekly, goes.
        find(root, "Monthly").performClick();
        settle(2000);
        assertNull(shown(root), find(root, "Expert Chen"));
        assertNotNull(shown(root), find(root, "Expert Park"));
    }

    @Test
    public void paidSchemeStaysLockedForAnUnpaidUser() throws Exception {
        FragmentActivity home = openTipsHome();
        View cell = find(home.getWindow().getDecorView(), "Arsenal v Chelsea: home win");
        // The title label does not take the click itself; climbing the parents reaches the row
        // that starts the reader.
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuessReadRecommendActivity.class.getName(), next.getComponent().getClassName());
        // The reader receives the scheme id as an extra; the free-schemes test expects the same id
        // from its row.
        assertEquals("s1001", next.getStringExtra("scheme_id"));

        Activity scheme = started.add(Robolectric.buildActivity(GuessReadRecommendActivity.class, next)).setup().get();
        settle(2000);
        View root = scheme.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Arsenal v Chelsea: home win"));
        // Locked: the pay bar shows and the analysis (the paid note) does not.
        assertEquals(View.VISIBLE, scheme.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, scheme.findViewById(R.id.rl_analyse).getVisibility());
        // Buying asks a guest to log in first; the scheme stays locked meanwhile.
        scheme.findViewById(R.id.ly_buy_btn).performClick();
        settle(200);
        // For a guest, the buy tap starts AccountActivity, and the analysis stays GONE.
        assertEquals(AccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, scheme.findViewById(R.id.rl_analyse).getVisibility());
        // Logged in, buying makes an order priced as the scheme; the pay stand-in leaves it unpaid.
        AccountFlow.logIn(server, "13800000053");
        settle(1500);
        scheme.findViewById(R.id.ly_buy_btn).performClick();
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list is measured and laid out by hand, so its rows exist as views that find
        // can reach.
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
        settle(300);
        // After the unpaid order, the analysis is still GONE, the same state as before login.
        assertEquals(View.GONE, scheme.findViewById(R.id.rl_analyse).getVisibility());
    }

    @Test
    public void planCentreListsTheExpertsPlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // open queues the intent, and the test builds the page from it, keeping the title and
        // sport extras the method set.
        EpPlanActivity.open(app, "专家计划", "football");
        Activity page = started.add(Robolectric.buildActivity(EpPlanActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        settle(2000);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Expert Lee"));
    }

    @Test
    public void packageCardsShowAndBuyingAsksAGuestToLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the "mine" page opens it (GuessCardListActivity.open from an activity).
        Intent intent = new Intent(app, GuessCardListActivity.class).putExtra(GuessCardListActivity.EXTRA_FROM, "我的");
        Activity page = started.add(Robolectric.buildActivity(GuessCardListActivity.class, intent)).setup().get();
        settle(2000);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Weekly pass"));
        assertNotNull(find(root, "198"));
        View card = find(root, "Weekly pass");
        // The card's name label is not what takes the click; the climb stops at the first
        // clickable ancestor.
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        settle(200);
        // For a guest, the card tap starts AccountActivity instead of opening a pay dialog.
        assertEquals(AccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Logged in, the card's order goes to the pay stand-in and stays unpaid.
        AccountFlow.logIn(server, "13800000054");
        settle(1500);
        card.performClick();
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void forecastsListTheDataModels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the tips home opens it (GuessForecastActivity.open from an activity).
        Intent intent = new Intent(app, GuessForecastActivity.class).putExtra(GuessForecastActivity.KEY_FROM, "专家预测");
        Activity page = started.add(Robolectric.buildActivity(GuessForecastActivity.class, intent)).setup().get();
        settle(2000);
        View root = page.getWindow().getDecorView();
        // Model names come from the server's list; two of them are checked.
        assertNotNull(shown(root), find(root, "AI forecast"));
        assertNotNull(find(root, "Poisson model"));
    }

    /** Opens the page a tips link leads to, as the app's link router starts it. */
    private Activity openLink(String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // openLocalPage must accept the link and queue a start request. The class is then loaded
        // by its component name, so the activity built is exactly the type the router chose.
        assertTrue(WebToAppPage.openLocalPage(app, url, "专家预测"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls;
        try {
            // asSubclass fails if the named class is not an Activity. A missing class becomes an
            // AssertionError, so callers need not handle ClassNotFoundException.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity page = started.add(Robolectric.buildActivity(cls, intent)).setup().get();
        settle(2000);
        return page;
    }

    @Test
    public void expertRankingsListTheExpertsByRank() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/expert/list?type=football");
        // The link must route to the ranking page type, checked with instanceof.
        assertTrue(page instanceof GuessRankingListActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Expert Lee"));
        // The stats line must match exactly as the row draws it.
        assertNotNull(find(root, "10场 | 5连红"));
        // A row opens that expert's home, with the expert's schemes.
        tap(root, "Expert Park");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        Activity home = started.add(Robolectric.buildActivity(GuessHomeActivity.class, next)).setup().get();
        settle(2000);
        assertNotNull(shown(home.getWindow().getDecorView()), find(home.getWindow().getDecorView(), "Lakers v Celtics: over 220.5"));
    }

    @Test
    public void dailyPicksListTheSchemes() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/scheme/daily?t=daily_one");
        assertTrue(page instanceof GuessSchemeListActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Arsenal v Chelsea: home win"));
        // The daily list must leave out a scheme that belongs to another list.
        assertNull(shown(root), find(root, "Lakers v Celtics: over 220.5"));
        // The 9-of-14 list holds its own schemes.
        View pools = openLink("http://guess.ballpro.example/ep/ren914").getWindow().getDecorView();
        assertNotNull(shown(pools), find(pools, "9 of 14 pool, round 26190: nine picks"));
        assertNull(shown(pools), find(pools, "Arsenal v Chelsea: home win"));
    }

    @Test
    public void upsetPicksStayLockedForANonMember() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/bd/cold");
        assertTrue(page instanceof UpsetIndexHomeActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "开通后查看爆冷分值"));
        // A locked page must show neither the team name nor that value; find returns null for
        // both.
        assertEquals(null, find(root, "Everton"));
        assertEquals(null, find(root, "78"));
    }

    @Test
    public void upsetListTakesARefreshWithoutHeader() {
        CommonUpsetIndexListAdapter adapter = new CommonUpsetIndexListAdapter();
        // An empty bean passed with the second argument true must leave the adapter empty, and the
        // call must not throw.
        adapter.notifyDataChanged(new UpsetIndexHomeBean(), true);
        assertTrue(adapter.isEmpty());
    }

    @Test
    public void halfPriceMatchesAreListed() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/scheme/ac");
        assertTrue(page instanceof GuessHalfPriceMatchActivity);
        View root = page.getWindow().getDecorView();
        View everton = find(root, "Everton");
        assertNotNull(find(root, "Torino"));
        // Home and away stand on one line, home first.
        int[] home = new int[2], away = new int[2];
        // Window coordinates hold x at index 0 and y at index 1. An equal y and a larger away x
        // put both teams on one row, with home first.
        everton.getLocationInWindow(home);
        find(root, "Leeds").getLocationInWindow(away);
        assertEquals(home[1], away[1]);
        assertTrue(away[0] > home[0]);
        while (everton.getId() != R.id.root) everton = (View) everton.getParent();
        // Everton v Leeds has one half-price scheme, s1006.
        assertEquals("1 scheme at half price", ((TextView) everton.findViewById(R.id.tv_shceme_num)).getText().toString());
        // A row opens its match's half-price scheme.
        tap(root, "Torino");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The Torino row's intent carries its own half-price scheme id.
        assertEquals("s1007", next.getStringExtra("scheme_id"));
    }

    @Test
    public void teamRecordListsTheRecentResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the recommend page opens it.
        com.valrilio.az.ui.contollers.guess.GuessTeamRecordActivity.open(app, "专家_推荐");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = started.add(Robolectric.buildActivity(com.valrilio.az.ui.contollers.guess.GuessTeamRecordActivity.class, intent)).setup().get();
        settle(2000);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Getafe"));
        assertNotNull(find(root, "4 of 5 experts right"));
    }
    @Test
    public void poissonForecastsStayLockedForANonMember() throws Exception {
        // A logged-in user without membership: the list shows unlock prices for matches still to
        // play.
        AccountFlow.logIn(server, "13800000055");
        Activity page = openLink("http://guess.ballpro.example/bd/bs");
        assertTrue(page instanceof GuessForecastPoissonActivity);
        View root = page.getWindow().getDecorView();
        // A match still to play shows its unlock price; a played one is open to all.
        assertNotNull(shown(root), find(root, "Everton VS Leeds"));
        assertNotNull(find(root, "8coins"));
        assertNotNull(find(root, "Torino VS Lecce"));
        assertNotNull(find(root, "查看"));
        // Unlocking the match to play, on its detail, makes an order the pay stand-in leaves unpaid.
        GuessForecastPoissonDetailActivity.start(RuntimeEnvironment.getApplication(), "9001", "专家预测", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = started.add(Robolectric.buildActivity(GuessForecastPoissonDetailActivity.class, next)).setup().get();
        settle(1500);
        View detailRoot = detail.getWindow().getDecorView();
        // The locked detail must not show this percentage before paying, and the other percentage
        // must still be missing after the unpaid order.
        assertEquals(null, find(detailRoot, "14.5%"));
        tap(detailRoot, "Unlock");
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, find(detailRoot, "13.2%"));
    }

    /** The page the app last asked to start, opened with its intent. */
    private Activity startedPage() throws Exception {
        // Builds whichever activity the app last queued, without the link router, and settles 1500
        // ms. ClassNotFoundException passes through unwrapped, since the method declares
        // Exception.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = started.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)).setup().get();
        settle(1500);
        return page;
    }

    /** Taps text on page and checks that the pay stand-in's dialog asks for price. */
    private Dialog payAsked(Activity page, String text, String price) throws Exception {
        tap(page.getWindow().getDecorView(), text);
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All three conditions must hold: a dialog exists, it is showing, and its window holds the
        // price text exactly. The page's class name is the failure message, naming the model that
        // failed.
        assertTrue(page.getClass().getSimpleName(), dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), price) != null);
        return dialog;
    }

    @Test
    public void unlockingALockedForecastReachesThePayStandInAndStaysUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000056");
        Application app = RuntimeEnvironment.getApplication();
        // Each model's locked match (or its monthly pass) makes an order at its price.
        GuessForecastDiffActivity.start(app, "专家预测", null, null);
        // The first three dialogs are dismissed unpaid. A page that opens no dialog then fails
        // payAsked's isShowing check instead of passing on an earlier dialog.
        payAsked(startedPage(), "Everton  VS  Leeds", "98").dismiss();
        GuessForecastBasketballActivity.start(app, "专家预测");
        payAsked(startedPage(), "Lakers", "8").dismiss();
        GuessSinglePassListActivity.start(app, "专家预测");
        payAsked(startedPage(), "Everton", "98").dismiss();
        // A model's monthly pass (the upset index's Join bar too) and a match's unlock are real
        // orders, which the pay stand-in leaves unpaid.
        UpsetIndexHomeActivity.start(app, "专家预测", null, null);
        payUnpaid(payAsked(startedPage(), "Join", "58"));
        GuessForecastNoticeActivity.start(app, "专家预测");
        payUnpaid(payAsked(startedPage(), "Join", "68"));
        GuessForecastPoissonActivity.start(app, "专家预测", null, null);
        payUnpaid(payAsked(startedPage(), "Everton VS Leeds", "8"));
    }

    private static void payUnpaid(Dialog dialog) throws Exception {
        // Clears earlier toasts so the wait below can succeed only on a toast from this payment;
        // otherwise the previous payUnpaid's toast would match at once.
        ShadowToast.reset();
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        // The last toast text is the failure message, showing what the page said instead.
        boolean unpaid = AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), unpaid);
        // Dismissed so that a later payAsked cannot pass on this dialog.
        dialog.dismiss();
    }

    @Test
    public void expertDistributionStaysLockedForANonMember() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/bd/pDistribute");
        assertTrue(page instanceof GuessSpreadListActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Everton"));
        // The unlock button shows while the expert split text stays hidden.
        assertNotNull(find(root, "立即解锁"));
        assertEquals(null, find(root, "7 of 10 experts back the home side"));
    }

    @Test
    public void subscriptionsListTheExpertsPlans() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/subs/list");
        assertTrue(page instanceof EpSubscribeListActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Expert Lee"));
        assertNotNull(find(root, "Subscribe"));
        // Tapping the expert opens the expert's home.
        tap(root, "Expert Lee");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessHomeActivity.class.getName(), next.getComponent().getClassName());
        // The expert's home is opened with the expert's code as the usercode extra.
        assertEquals("u501", next.getStringExtra("usercode"));
    }

    @Test
    public void membersFreeSchemesAreListed() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/vip/freeScheme");
        assertTrue(page instanceof GuessFreeSchemeActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Arsenal v Chelsea: home win"));
        // A scheme opens the reader with its id.
        tap(root, "Arsenal v Chelsea: home win");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessReadRecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1001", next.getStringExtra("scheme_id"));
    }

    @Test
    public void predictionGameHomeShowsTheSportsAndMatches() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/users/guess");
        assertTrue(page instanceof GuessKingHomeActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "2 matches open"));
        assertNotNull(find(root, "去登录"));
        // The match list sits inside a pinned-header pull-to-refresh view. Its inner ListView is
        // moved to position 3 so the match rows are shown for find.
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshPinnedTowHeaderListView) page.findViewById(R.id.ptrPinnedHeaderListView)).getRefreshableView();
        list.setSelection(3);
        settle(300);
        assertNotNull(shown(root), find(root, "马竞"));
        assertNotNull(find(root, "塞维利亚"));
        // A match row opens its match page.
        View row = find(root, "马竞");
        // performItemClick calls the list's item click listener directly, with the row's position
        // from getPositionForView and an id of 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(com.valrilio.az.ui.contollers.detail.DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The basketball ranking lists the basketball experts.
        page.findViewById(R.id.guess_basket_tips_ll).performClick();
        Activity ranking = started.add(Robolectric.buildActivity(GuessRankingListActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        settle(2000);
        View rankingRoot = ranking.getWindow().getDecorView();
        assertNotNull(shown(rankingRoot), find(rankingRoot, "Expert Zhao"));
        assertNull(shown(rankingRoot), find(rankingRoot, "Expert Lee"));
    }

    @Test
    public void expertHomeShowsTheProfileSchemesAndLeagues() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/users/index?usercode=u501");
        assertTrue(page instanceof GuessHomeActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Expert Lee"));
        assertNotNull(find(root, "Arsenal v Chelsea: home win"));
        // The good-at leagues row opens the expert's record by league.
        page.findViewById(R.id.ly_league).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity leagues = started.add(Robolectric.buildActivity(GuessExpertLeagueActivity.class, next)).setup().get();
        settle(300);
        View leagueRoot = leagues.getWindow().getDecorView();
        assertNotNull(shown(leagueRoot), find(leagueRoot, "Premier League"));
        assertNotNull(find(leagueRoot, "8 of last 10"));
        // An expert of two sports: each sport's tab lists that sport's schemes only.
        Activity park = openLink("http://guess.ballpro.example/users/index?usercode=u502");
        tap(park.getWindow().getDecorView(), "Football");
        settle(1500);
        ViewGroup pager = park.findViewById(R.id.view_pager);
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tab = pager.getChildAt(i);
            // Each page must name a league. The Lakers scheme must appear exactly on the page
            // naming NBA, so it is on the basketball page and absent from the football one.
            assertTrue(shown(tab), find(tab, "NBA") != null || find(tab, "Premier League") != null);
            assertEquals(shown(tab), find(tab, "NBA") != null, find(tab, "Lakers v Celtics: over 220.5") != null);
        }
    }

    @Test
    public void eachForecastModelOpensItsMatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GuessForecastActivity.class).putExtra(GuessForecastActivity.KEY_FROM, "专家预测");
        Activity forecasts = started.add(Robolectric.buildActivity(GuessForecastActivity.class, intent)).setup().get();
        settle(1500);
        View root = forecasts.getWindow().getDecorView();
        RecyclerView list = forecasts.findViewById(R.id.mRecyclerView);
        // Each row holds the model's name on the forecast list, the page class it must start, and
        // a text that page must show.
        Object[][] models = {
                {"AI forecast", GuessForecastBasketballActivity.class, "Lakers"},
                {"Exclusive news", GuessForecastNoticeActivity.class, "Arsenal lineup confirmed"},
                {"Odds gap", GuessForecastDiffActivity.class, "Everton  VS  Leeds"},
                {"Margin model", GuessDigitalModelActivity.class, "Everton"},
                {"Odds moves", ChangeIndexHomeActivity.class, "Getafe"},
                {"Single-match picks", GuessSinglePassListActivity.class, "Everton"}};
        Activity page = null;
        for (int i = 0; i < models.length; i++) {
            // Scrolls to position i + 1, capped at the last adapter index, so the i-th model's row
            // is laid out and shown before the tap. With six models and, say, five items, the last
            // two rounds both scroll to index 4.
            list.scrollToPosition(Math.min(i + 1, list.getAdapter().getItemCount() - 1));
            settle(100);
            tap(root, (String) models[i][0]);
            Intent next = shadowOf(app).getNextStartedActivity();
            Class<? extends Activity> cls = ((Class<?>) models[i][1]).asSubclass(Activity.class);
            assertEquals(cls.getName(), next.getComponent().getClassName());
            // page keeps the last page built, the single-match picks, for the steps after the
            // loop.
            page = started.add(Robolectric.buildActivity(cls, next)).setup().get();
            settle(1500);
            assertNotNull(cls.getSimpleName() + shown(page.getWindow().getDecorView()), find(page.getWindow().getDecorView(), (String) models[i][2]));
        }
        // The single-match picks open a played match's detail.
        scrollToEnd(page.getWindow().getDecorView());
        settle(300);
        tap(page.getWindow().getDecorView(), "Getafe");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuessSingleForecastDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = started.add(Robolectric.buildActivity(GuessSingleForecastDetailActivity.class, next)).setup().get();
        settle(1500);
        assertNotNull(shown(detail.getWindow().getDecorView()), find(detail.getWindow().getDecorView(), "Getafe"));
        // Its body: the teams' form, not only the header.
        assertTrue(shown(detail.getWindow().getDecorView()), shown(detail.getWindow().getDecorView()).contains("Getafe won as the form said"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp") // a tall screen: the matches show above the slip bar
    public void bettingHelperListsEachSportsMatchesAndOdds() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/helper/home?type=football");
        assertTrue(page instanceof GuessBettingHomeActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Everton"));
        // Picking the home win and confirming opens the assistant with the slip.
        tap(root, "1.85");
        settle(300);
        page.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // next is null if the confirm tap started nothing; the window texts are the message.
        assertNotNull(shown(root), next);
        assertEquals(GuessBettingAssistantActivity.class.getName(), next.getComponent().getClassName());
        Activity assistant = started.add(Robolectric.buildActivity(GuessBettingAssistantActivity.class, next)).setup().get();
        settle(1500);
        assertNotNull(shown(assistant.getWindow().getDecorView()), find(assistant.getWindow().getDecorView(), "Everton"));
    }

    @Test
    public void subscribingToAnExpertReachesThePayStandInAndStaysUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000049");
        Activity home = openLink("http://guess.ballpro.example/users/index?usercode=u502");
        // This is the price shown on the expert's home, which the pay page must repeat as 25
        // coins.
        assertNotNull(find(home.getWindow().getDecorView(), "25"));
        find(home.getWindow().getDecorView(), "Subscribe").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpSubscribePayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = started.add(Robolectric.buildActivity(EpSubscribePayActivity.class, next)).setup().get();
        settle(1500);
        View root = pay.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Alipay"));
        // The plan costs what the expert's home said.
        assertNotNull(shown(root), find(root, "25 coins"));
        // The 30-day plan is picked before submitting, so the order goes out for that plan.
        tap(root, "30 days");
        settle(500);
        pay.findViewById(R.id.tv_submit).performClick();
        // The pay stand-in answers "not paid".
        assertTrue(AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The expert's plan centre, as a row of the plans list opens it. */
    private Activity openPlanCentre() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The plan centre is reached as a user reaches it: the plans list, then the expert's row,
        // whose intent must name EpPlanCenterActivity.
        EpPlanActivity.open(app, "专家计划", "football");
        Activity plans = started.add(Robolectric.buildActivity(EpPlanActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        settle(1500);
        tap(plans.getWindow().getDecorView(), "Expert Lee");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EpPlanCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = started.add(Robolectric.buildActivity(EpPlanCenterActivity.class, next)).setup().get();
        settle(1500);
        return centre;
    }

    private static void scrollToEnd(View view) {
        // Scrolls every shown RecyclerView in the tree to its last item, then keeps descending, so
        // nested lists are scrolled too.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        // A missing text fails here, with every window text as the message.
        assertNotNull(shown(root), view);
        // Climbs from the matched label to the nearest clickable ancestor, since the label itself
        // may not take clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp") // a tall screen: the plan's header and schemes both show
    public void planCentreOpensAFreePlansSchemes() throws Exception {
        AccountFlow.logIn(server, "13800000050");
        Activity centre = openPlanCentre();
        View root = centre.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Weekend plan"));
        ((com.handmark.pulltorefresh.library.PullToRefreshRecylerview) centre.findViewById(R.id.pullToRefreshRecyclerview)).getRefreshableView().scrollToPosition(2);
        settle(300);
        tap(root, "Free trial plan");
        settle(500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = started.add(Robolectric.buildActivity(EpPlanDetailActivity.class, next)).setup().get();
        settle(1500);
        View detailRoot = detail.getWindow().getDecorView();
        assertNotNull(shown(detailRoot), find(detailRoot, "Free trial plan"));
        // A free plan opens its schemes' notes, as text.
        assertNotNull(shown(detailRoot), find(detailRoot, "Over 220.5 points."));
    }

    @Test
    public void buyingAPlanReachesThePayStandInAndStaysUnpaid() throws Exception {
        AccountFlow.logIn(server, "13800000052");
        Activity centre = openPlanCentre();
        tap(centre.getWindow().getDecorView(), "Weekend plan");
        settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView methods = dialog.findViewById(R.id.recycler_view);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        find(methods, "Alipay").performClick();
        dialog.findViewById(R.id.tv_to_recharge).performClick();
        // The wait's result is not asserted; the next line checks the toast and reports the
        // expected and actual text.
        AccountFlow.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        // Still not bought: the plan's detail is not opened.
        settle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent means nothing was started, which also passes.
        assertTrue(next == null || !EpPlanDetailActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void recommendedExpertsAreListed() throws Exception {
        Activity page = openLink("http://guess.ballpro.example/expert/list?type=football&rank_type=%E6%8E%A8%E8%8D%90");
        assertTrue(page instanceof GuessExpertListActivity);
        View root = page.getWindow().getDecorView();
        assertNotNull(shown(root), find(root, "Recommended experts"));
        assertNotNull(find(root, "Expert Lee"));
        // A row opens that expert's home.
        tap(root, "Expert Park");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The second expert's row carries that expert's own code.
        assertEquals("u502", next.getStringExtra("usercode"));
    }

    @Test
    public void aPlayedMatchsForecastDetailIsOpenToAll() throws Exception {
        // Each row holds the list's link, the played match's text on that list, the detail page it
        // starts, a header text, and a text from the analysis body.
        Object[][] models = {
                {"http://guess.ballpro.example/bd/bs", "Torino VS Lecce", GuessForecastPoissonDetailActivity.class, "Torino", "14.5%"},
                {"http://guess.ballpro.example/bd/diff", "Getafe  VS  Sevilla", GuessForecastDiffDetailActivity.class, "Getafe", "Leans home"},
                {"http://guess.ballpro.example/bd/aiBasketball", "Bulls", GuessForecastBasketballDetailActivity.class, "Bulls", "Bulls favoured at home"},
                {"http://guess.ballpro.example/bd/margin", "Getafe", GuessModelDetailActivity.class, "Getafe", "Getafe held as favourites all week; the draw price barely moved."},
                {"http://guess.ballpro.example/bd/cold", "Getafe", UpsetIndexDetailActivity.class, "Getafe", "Sevilla were priced as outsiders after a run of away defeats."},
                {"http://guess.ballpro.example/bd/odds", "Getafe", GuessUpsetIndexDetailActivity.class, "Getafe", "Home odds"}};
        for (Object[] model : models) {
            Activity list = openLink((String) model[0]);
            // Played matches come last: scroll the shown list to its end.
            scrollToEnd(list.getWindow().getDecorView());
            settle(300);
            tap(list.getWindow().getDecorView(), (String) model[1]);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> cls = ((Class<?>) model[2]).asSubclass(Activity.class);
            assertEquals(cls.getName(), next.getComponent().getClassName());
            Activity detail = started.add(Robolectric.buildActivity(cls, next)).setup().get();
            settle(1500);
            View root = detail.getWindow().getDecorView();
            assertNotNull(cls.getSimpleName() + shown(root), find(root, (String) model[3]));
            // The detail shows its analysis (distribution, odds gaps, AI view, margin trends, upset
            // analysis, the odds moved), not only the header.
            if (model.length > 4) {
                assertTrue(cls.getSimpleName() + shown(root), shown(root).contains((String) model[4]));
            }
        }
    }

    @Test
    public void aGuestsBoughtForecastsShowNoDataRatherThanAFailure() throws Exception {
        // The 我的 page's 已购大数据 opens this page with no login gate; a guest's orders answer without data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        // The same proxy keys as the tips home, but the source goes under "from" rather than
        // "extra_from".
        intent.putExtra("intent_string_fragment_name", GuessForecastBoughtFragment.class.getName());
        intent.putExtra("from", "我的");
        intent.putExtra("intent_string_fragment_title", "已购大数据");
        FragmentActivity page = started.add(Robolectric.buildActivity(FragmentProxyActivity.class, intent)).setup().get();
        settle(2000);
        View root = page.getWindow().getDecorView();
        // The page must show the No data text for a guest's empty orders.
        assertNotNull(shown(root), find(root, "No data"));
    }
}
