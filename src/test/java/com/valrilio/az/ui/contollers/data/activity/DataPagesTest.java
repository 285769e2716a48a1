/*
 * Checks a football team's page, a page for an unknown team, a league ranking, and a team page
 * that is left while its data tab is still loading. Before each test an AppServer starts, the HTTP
 * client is pointed at it, and the app's services are bound. Each test then calls a page's own
 * static launcher, which only records an intent, and open() builds the activity from that intent
 * through the pages rule, settles it and lays it out. The static helpers open, title, layout,
 * texts and find are also imported by the other test classes in this package, so changing what
 * they return changes those tests too.
 */
package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.DataHomeTest.settle;
import static com.valrilio.az.ui.contollers.data.DataHomeTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.AppStart;
import com.google.gson.JsonObject;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.fragment.NewNBATeamDataFragment;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.AppServer;

/** Jobs 35 and 36: a team's data page and a league ranking, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DataPagesTest {

    /**
     * A new server is started for every test and stopped after it; the late-reply test also adds a
     * route to it and rewrites one of its data files.
     */
    private AppServer server;
    /**
     * Passed as the context to every launcher, and shadowOf(app) reads back the intents those
     * launchers record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The base URL is set before services are bound and before any page opens, so the first
        // requests already go to this test's server.
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Every activity in this class is built through pages.add, either in open() or directly in the
     * late-reply test.
     */
    @Rule
    public final StartedActivities pages = new StartedActivities();

    private Activity started() throws Exception {
        return open(pages);
    }

    /** Opens the page the app last asked to start, with the intent it built, and lets it load. */
    @SuppressWarnings("unchecked")
    static Activity open(StartedActivities pages) throws Exception {
        // Robolectric pops the oldest recorded intent, so two launches in a row are opened in
        // launch order. If nothing was started this returns null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the intent's component name. The cast is unchecked, and
        // Class.forName throws if no such class exists.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity page = pages.add(Robolectric.buildActivity(cls, intent)).setup().get();
        // 2000 ms is 80 rounds of idling the main looper and sleeping 25 ms, which gives the
        // server's replies time to reach the page.
        settle(2000);
        // Without this pass, lists that create their rows on layout would still be empty when the
        // texts are read.
        layout(page);
        return page;
    }

    /** A profile page's title, the toolbar's: a native tab's rows below it may also hold a tv_title. */
    static String title(Activity page) {
        View bar = page.findViewById(R.id.tool_bar);
        // The toolbar is searched first, and the whole window only when there is no toolbar. A
        // missing tv_title throws instead of returning null.
        return ((TextView) (bar != null ? bar : page.getWindow().getDecorView()).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Runs a layout pass over the page, as the next frame would (lists then make their rows). */
    static void layout(Activity page) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        // Both specs are EXACTLY the root's current size. A root that has never been sized is
        // measured and laid out at 0 by 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // 100 ms is four idle rounds, so work posted during the layout also runs.
        settle(100);
    }

    /** Every text shown in view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Parents come before their children, so the list follows the tree's depth-first order.
        // Empty TextViews add nothing.
        collect(view, out);
        return out;
    }

    /** The first view of this type in view's tree, or null. */
    static <V extends View> V find(View view, Class<V> type) {
        // The view itself is tested first, so passing a RecyclerView returns that same view. A
        // null view gives null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Checking the length skips empty TextViews, which keeps placeholders out of both the list
        // and contains() checks.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void teamPageShowsTheTeamAndItsTabs() throws Exception {
        // The second argument is passed as it stands; started() then opens the intent this call
        // records.
        NewFootBallTeamHomeActivity.launch(app, "t1", "数据");
        Activity page = started();
        assertEquals("Arsenal", title(page));
        assertEquals("Overview,Squad,News", tabs(page.getWindow().getDecorView(), R.id.indicator_view));
        assertEquals("阿森纳", ((TextView) page.findViewById(R.id.tv_team_name)).getText().toString());
        // The overview is the native info tab: the team's honours and its intro, drawn.
        ((com.shizhefei.view.indicator.Indicator) page.findViewById(R.id.indicator_view)).getItemView(0).performClick();
        // Tapping a tab only starts its load. The settle lets the reply arrive, and the layout
        // then sizes the rows it made.
        settle(1000);
        layout(page);
        TextView brief = page.findViewById(R.id.tv_brief_value);
        // A height above zero shows the intro was laid out on screen, not only filled with text.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), brief != null && brief.getText().toString().startsWith("Arsenal was founded") && brief.getHeight() > 0);
        assertTrue(texts(page.getWindow().getDecorView()).contains("League titles"));
    }

    @Test
    public void unknownTeamShowsNoData() throws Exception {
        // The server has no data for this id, so the page must fall back to its empty state.
        NewFootBallTeamHomeActivity.launch(app, "t404", "数据");
        Activity page = started();
        List<String> texts = new ArrayList<>();
        collect(page.getWindow().getDecorView(), texts);
        // The expected text is read from the page's own resources, so the check follows any change
        // to that string.
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.data_empty)));
    }

    @Test
    public void rankingListsTheTeamsInOrder() throws Exception {
        // The page is opened from a URL whose query names the sport, league and list type.
        CommonTeamRankActivity.start(app, "data://rank?sport_type=1&league=premier&type=table", "数据");
        Activity page = started();
        assertEquals("Premier League table", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        List<String> texts = new ArrayList<>();
        // Only the list's own texts are collected, so the title cannot stand in for a row.
        collect(page.findViewById(R.id.pullToRefreshRecylerview), texts);
        // A missing Chelsea gives indexOf -1, so the check fails. With Arsenal at 5 and Chelsea at
        // 12 it passes.
        assertTrue(texts.toString(), texts.indexOf("Arsenal") >= 0 && texts.indexOf("Arsenal") < texts.indexOf("Chelsea"));
        // one name a row, the header a column for each of the row's cells after rank and name
        assertEquals(texts.toString(), texts.indexOf("Arsenal"), texts.lastIndexOf("Arsenal"));
        // Rank must be directly followed by Team. If Rank is missing, -1 + 1 gives 0, so the check
        // would then need Team at index 0.
        assertEquals(texts.toString(), texts.indexOf("Rank") + 1, texts.indexOf("Team"));
    }

    @Test
    public void leavingTheTeamPageWhileItsDataLoadsDropsTheLateReply() throws Exception {
        // The team's Data tab, whose answer comes only after the user has left the page.
        CountDownLatch left = new CountDownLatch(1);
        // The handler blocks the server's reply until the latch opens. After 10 s await returns
        // false and the reply is sent anyway.
        server.route("/test/nba_team_data", call -> {
            left.await(10, TimeUnit.SECONDS);
            return "{\"status\":1,\"data\":{\"tips\":\"Regular season 2026\"}}";
        });
        // A Data tab whose api_url ends in the routed path is added to nba1's tab list. It is
        // written back before launch so the page reads the changed file.
        JsonObject teams = server.readObject("datacenter/teams.json");
        JsonObject tab = new JsonObject();
        tab.addProperty("name", "Data");
        tab.addProperty("key", "data");
        tab.addProperty("mode", "list");
        tab.addProperty("api_url", "http://db.sportsdata.example/test/nba_team_data");
        teams.getAsJsonObject("nba1").getAsJsonObject("tab").getAsJsonArray("list").add(tab);
        server.write("datacenter/teams.json", teams);
        NewNBATeamHomeActivity.launch(app, "nba1", "数据");
        // The page is built here instead of through open() so the controller is kept for pause,
        // stop and destroy.
        ActivityController<?> team = pages.add(Robolectric.buildActivity(NewNBATeamHomeActivity.class, shadowOf(app).getNextStartedActivity())).setup();
        settle(2000);
        HeroAndFollowTest.tap(team.get(), "Data");
        settle(500);
        View data = null;
        // The last NewNBATeamDataFragment's view is kept, or null if there is none. The view is
        // taken before the page is destroyed.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) team.get()).getSupportFragmentManager().getFragments()) {
            data = f instanceof NewNBATeamDataFragment ? f.getView() : data;
        }
        // The page is destroyed before the latch opens, so the reply can only arrive after the
        // page has gone.
        team.pause().stop().destroy();
        left.countDown();
        // 1500 ms is 60 idle rounds, enough for the late reply to come back and be handled.
        settle(1500);
        // The reply's tips text must not have reached the kept view.
        assertFalse(texts(data).toString(), texts(data).contains("Regular season 2026"));
    }
}
