package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.DataHomeTest.tabs;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.open;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.adapter.DoubleListLeftAdapter;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.AppServer;

/** Job 35: player, coach, team and shoe pages, each opened with the intent the app builds. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {

    @Rule
    public final StartedActivities pages = new StartedActivities();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall screen: the header and the news list both show
    public void nbaPlayerPage() throws Exception {
        NewNBAPlayerHomeActivity.launch(app, "p23", "数据");
        Activity page = open(pages);
        assertEquals("LeBron James", DataPagesTest.title(page));
        assertEquals("Info,Data,News", tabs(root(page), R.id.indicator_view));
        // The page opens on its native news tab, which lists the news that name this player, and
        // the list ends after the last day that has some: no more requests follow.
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(page);
        List<String> news = texts(root(page));
        assertTrue(news.toString(), news.contains("Rookie of the month named") && !news.contains("Late three sends the Comets through"));
        java.util.concurrent.atomic.AtomicInteger more = new java.util.concurrent.atomic.AtomicInteger();
        server.route("/data/news/", call -> {
            more.incrementAndGet();
            return null;
        });
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(page);
        assertEquals(0, more.get());
        // The info tab is a web tab on a page the server serves, not a relative path.
        ((com.shizhefei.view.indicator.Indicator) page.findViewById(R.id.indicator_view)).getItemView(0).performClick();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        android.webkit.WebView web = DataPagesTest.find(root(page), android.webkit.WebView.class);
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http") && url.contains("/data/page/players/p23/info.html"));
        // The data tab is a page of its own: the player's figures, where the info page has his facts.
        ((com.shizhefei.view.indicator.Indicator) page.findViewById(R.id.indicator_view)).getItemView(1).performClick();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        String data = null;
        for (android.webkit.WebView w : webViews(root(page), new java.util.ArrayList<>())) {
            String loaded = org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl();
            data = loaded != null && loaded.contains("/data/page/players/p23/data.html") ? loaded : data;
        }
        assertTrue(String.valueOf(data), data != null);
        String infoPage = served(url);
        String dataPage = served(data);
        assertTrue(infoPage, infoPage.contains("勒布朗") && !infoPage.contains("25.7"));
        assertTrue(dataPage, dataPage.contains("25.7") && !dataPage.contains("勒布朗"));
    }

    private static List<android.webkit.WebView> webViews(View view, List<android.webkit.WebView> out) {
        if (view instanceof android.webkit.WebView) {
            out.add((android.webkit.WebView) view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            webViews(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The page the server stand-in serves at url's path (what the web tab shows). */
    private String served(String url) throws Exception {
        java.net.URL page = new java.net.URL(server.getBaseUrl() + new java.net.URL(url).getFile());
        try (java.io.InputStream in = page.openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void footballPlayerPage() throws Exception {
        NewFootBallPlayerHomeActivity.start(app, "fp9", "足球球队资料页");
        Activity page = open(pages);
        assertEquals("Bukayo Saka", DataPagesTest.title(page));
        assertEquals("Career,Data,News", tabs(root(page), R.id.indicator_view));
    }

    @Test
    public void nbaPlayerShoesLeadToTheShoePage() throws Exception {
        NewNBAPlayerHomeActivity.launch(app, "p23", "数据");
        Activity player = open(pages);
        player.findViewById(R.id.layout_shoes).performClick();
        Activity shoes = open(pages);
        assertTrue(shoes instanceof PlayerShoesHomeActivity);
        List<String> shown = texts(root(shoes));
        assertTrue(shown.toString(), shown.contains("LeBron 21"));
    }

    @Test
    public void playerShoesPageWithNoDataOffersNoFeedback() throws Exception {
        PlayerShoesHomeActivity.start(app, "https://db.datahub.example/f/shoe/lanqiu/player?id=p404", "数据");
        Activity page = open(pages);
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains(page.getString(R.string.data_empty)));
        // Nothing loaded, so there is no player to send feedback about.
        assertTrue(page.findViewById(R.id.tv_feedback).getVisibility() != View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall screen: the team header and the squad list both show
    public void teamSquadListsCoachAndPlayersAndOpensThePlayerTapped() throws Exception {
        NewFootBallTeamHomeActivity.launch(app, "t1", "数据");
        Activity team = open(pages);
        ((com.shizhefei.view.indicator.Indicator) team.findViewById(R.id.indicator_view)).getItemView(1).performClick();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(team);
        List<String> shown = texts(root(team));
        assertTrue(shown.toString(), shown.contains("Bukayo Saka") && shown.contains("阿尔特塔"));
        HeroAndFollowTest.tap(team, "Bukayo Saka");
        Activity player = open(pages);
        assertTrue(player instanceof NewFootBallPlayerHomeActivity);
        assertEquals("Bukayo Saka", DataPagesTest.title(player));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp") // a tall screen: the header and the info tab both show
    public void f1DriverAndTeamPages() throws Exception {
        F1DriverHomeActivity.start(app, "d44", "数据");
        Activity page = open(pages);
        assertEquals("Lewis Hamilton", DataPagesTest.title(page));
        // The info tab is native: the driver's facts and season figures.
        HeroAndFollowTest.tap(page, "Info");
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(page);
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("Season"));
        // The driver's team opens the F1 team page, on its native info tab.
        HeroAndFollowTest.tap(page, "Ferrari >");
        Activity team = open(pages);
        assertTrue(team instanceof F1TeamHomeActivity);
        List<String> shown = texts(root(team));
        assertTrue(shown.toString(), shown.contains("Scuderia Ferrari") && shown.contains("Maranello") && shown.contains("Lewis Hamilton"));
        // The header's names stand beside the team's logo, not stacked at the screen's edge.
        TextView name = team.findViewById(R.id.app_bar_layout).findViewById(R.id.tv_name);
        assertEquals("法拉利", name.getText().toString());
        View logo = team.findViewById(R.id.app_bar_layout).findViewById(R.id.iv_logo);
        assertTrue(left(name) + " " + left(logo), left(name) >= left(logo) + logo.getWidth());
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    @Test
    public void nbaCoachPage() throws Exception {
        NBACoachHomeActivity.start(app, "c1", "数据");
        Activity page = open(pages);
        assertEquals("JJ Redick", DataPagesTest.title(page));
        assertEquals("Intro,News", tabs(root(page), R.id.indicator_view));
        // Its opening news tab lists the news that name this coach.
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("Redick: Doncic is the hardest cover in the league"));
        // A news item opens its article with its text: the native page's, or (before the app's
        // start has loaded the server's config, ab_mode) the web page's html.
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root(page), "Redick: Doncic is the hardest cover in the league"));
        Activity article = open(pages);
        String body = "The coach said no player in the league is harder to guard one on one.";
        android.webkit.WebView web = DataPagesTest.find(root(article), android.webkit.WebView.class);
        assertTrue(texts(root(article)).contains(body) || web != null && org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains(body));
    }

    @Test
    public void footballCoachPage() throws Exception {
        CoachHomeActivity.start(app, "fc1", "足球球队资料页");
        Activity page = open(pages);
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("Team: Arsenal"));
        assertTrue(left(page.findViewById(R.id.tv_team)) > 0); // beside the coach's photo
        assertEquals("Home,Records,News", tabs(root(page), R.id.indicator_view));
        // Its news tab lists the news that name this coach.
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("Coach signs a two-year extension") && !texts(root(page)).contains("Harbour City win the derby 2-1"));
        // The home tab is the native info tab: the coach's facts, row by row.
        HeroAndFollowTest.tap(page, "Home");
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(page);
        assertTrue(texts(root(page)).toString(), texts(root(page)).contains("Nationality"));
    }

    @Test
    public void nbaTeamPage() throws Exception {
        NewNBATeamHomeActivity.launch(app, "nba1", "数据");
        Activity page = open(pages);
        assertEquals("Lakers", DataPagesTest.title(page));
        assertEquals("Overview,Squad,News", tabs(root(page), R.id.indicator_view));
        // The overview is the native info tab: the team's facts and its leaders.
        ((com.shizhefei.view.indicator.Indicator) page.findViewById(R.id.indicator_view)).getItemView(0).performClick();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(page);
        List<String> shown = texts(root(page));
        assertTrue(shown.toString(), shown.contains("Team leaders") && shown.contains("LeBron James"));
        // The leader's avatar, drawn, opens his page.
        View logo = page.findViewById(R.id.iv_logo1);
        assertTrue(logo.getHeight() > 0);
        logo.performClick();
        assertEquals("LeBron James", DataPagesTest.title(open(pages)));
    }

    @Test
    public void shoesPage() throws Exception {
        ShoesHomeActivity.start(app, "s1", "球鞋");
        Activity page = open(pages);
        assertEquals("LeBron 21", DataPagesTest.title(page));
    }

    /** A player's data table counts its rows as its cells are numbered: seven cells in two spans. */
    @Test
    public void aDataTableCountsItsRows() {
        assertEquals(2, table(GridLayoutManager.HORIZONTAL).getRowCount());
        assertEquals(4, table(GridLayoutManager.VERTICAL).getRowCount());
    }

    private DoubleListLeftAdapter table(int orientation) {
        DoubleListLeftAdapter table = new DoubleListLeftAdapter(new GridLayoutManager(app, 2, orientation, false));
        table.setItems(java.util.Collections.nCopies(7, null));
        return table;
    }
}
