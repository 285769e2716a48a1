/*
 * Tests the data section's series, league, medal-table and ranking pages under Robolectric against
 * a local app server that is started before each test and stopped after it. Each test starts a
 * page through a static launcher, the search screen or WebToAppPage, then gets the resulting
 * Activity from open(pages) and checks the texts found anywhere in its window. Layout checks
 * compare on-screen positions read through x, y and centerX. One test stops the server before
 * launching, so its request fails.
 */
package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.DataHomeTest.settle;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.open;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.fragment.GameMoreInformationActivity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AppServer;

/** Job 36: play-off series, league "more" pages and player rankings, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class RankingPagesTest {

    /**
     * Shared prefix for stats URLs; tests append the route, so STATS + "/data/worldCup&type=table"
     * ends in "_url=/data/worldCup&type=table", the part the world cup test looks for in the
     * loaded URL.
     */
    private static final String STATS = "https://db.sportsdata.example/shuju/public/index.php?_url=";

    /**
     * Rule handed to open(...) after each launch so the test can reach the page that launch
     * started.
     */
    @Rule
    public final StartedActivities pages = new StartedActivities();
    /**
     * The application is the context for every launcher call, so pages are started from outside
     * any Activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test; failedSeriesRequestOffersRetry stops it early to make its
        // request fail.
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    /**
     * Collects texts from the whole decor view, so titles, tabs and list rows are all searched
     * together.
     */
    private static List<String> shown(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the page
     * lacks it.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void seriesPageShowsBothTeamsAndScore() throws Exception {
        // The series id in the URL selects what the server returns, and the team names and score
        // asserted below come from that response.
        NbaSeriesActivity.launch(app, "https://db.sportsdata.example/f/lanqiu/series/statistics?id=s1");
        Activity page = open(pages);
        assertEquals("Western Conference Finals", text(page, R.id.tv_title));
        assertEquals("湖人", text(page, R.id.tv_team_left));
        assertEquals("掘金", text(page, R.id.tv_team_right));
        assertEquals("3", text(page, R.id.tv_score_left));
        // The series leaders: each team's players, each beside his figures.
        DataPagesTest.layout(page);
        android.view.View root = page.getWindow().getDecorView();
        assertTrue(shown(page).toString(), shown(page).contains("约基奇"));
        android.view.View lebron = HeroAndFollowTest.withText(root, "勒布朗");
        android.view.View points = HeroAndFollowTest.withText(root, "28.3");
        // The player's name and his figure must share a row, with vertical centres within 2 px: a
        // name at y 100 with height 40 (centre 120) and a figure at y 110 with height 20 (centre
        // 120) differ by 0 and pass. The name must also lie to the left of the figure.
        assertTrue(Math.abs(y(lebron) + lebron.getHeight() / 2 - y(points) - points.getHeight() / 2) <= 2 && x(lebron) < x(points));
    }

    /**
     * getLocationOnScreen fills index 0 with x and index 1 with y; this helper returns y.
     */
    private static int y(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void leagueMorePageShowsTheLeaguesTables() throws Exception {
        // Opened from the search's competitions, at the url the search gives.
        app.startActivity(new Intent(app, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Cast so the test can type and search directly instead of through key events.
        SearchActivity search = (SearchActivity) open(pages);
        search.setSearchText("Premier");
        search.performSearch();
        // Gives the search response time to arrive before the tab is looked for.
        settle(1500);
        // click reports whether a view with that text was found, so a missing tab fails here and
        // not at a later step.
        assertTrue(FmFlow.click(search.getWindow().getDecorView(), "赛事"));
        settle(1500);
        assertTrue(FmFlow.click(search.getWindow().getDecorView(), "Premier League"));
        // The league tapped in the results should open DataMoreActivity, which is checked on the
        // next line.
        Activity page = open(pages);
        assertTrue(page instanceof DataMoreActivity);
        assertTrue(shown(page).toString(), shown(page).contains("Table"));
        // The header names the league.
        assertEquals("英超", text(page, R.id.tv_title_cn));
        assertEquals("Premier League", text(page, R.id.tv_title_en));
        // The table tab lists the league's rows from the URL the league names.
        assertTrue(shown(page).toString(), shown(page).contains("Arsenal") && shown(page).contains("89"));
    }

    @Test
    public void chinaDataPageShowsTheMedalTable() throws Exception {
        ChinaDataActivity.open(app, STATS + "/data/china&id=cn", "主页频道");
        Activity page = open(pages);
        List<String> shown = shown(page);
        // Both the country name and its figure must appear in the page's texts.
        assertTrue(shown.toString(), shown.contains("China") && shown.contains("91"));
    }

    @Test
    public void gameMoreListOpensThePlayerTapped() throws Exception {
        GameMoreInformationActivity.open(app, "https://db.sportsdata.example/f/game/more/list?id=lpl_players", "数据");
        Activity page = open(pages);
        List<String> shown = shown(page);
        assertTrue(shown.toString(), shown.contains("Knight") && shown.contains("Ruler"));
        androidx.recyclerview.widget.RecyclerView list = DataPagesTest.find(page.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // Clicks the second row (adapter position 1). findViewHolderForAdapterPosition returns
        // null if that row has not been laid out, so the list must already show it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity player = open(pages);
        assertTrue(player instanceof LPLPlayerHomeActivity);
        // The tapped row's id travels in the player page's intent extra "id".
        assertEquals("lplp2", player.getIntent().getStringExtra("id"));
        assertTrue(shown(player).toString(), shown(player).contains("Park Jae-hyuk"));
    }

    @Test
    public void nbaPlayerRankingListsThePlayersInOrder() throws Exception {
        NbaPlayerLeagueRankActivity.start(app, "nba", "points", "regular", "得分榜");
        Activity page = open(pages);
        List<String> shown = shown(page);
        // The contains check guards the order check, because indexOf gives -1 for a missing name.
        // If "LeBron James" were missing, Luka's index would be compared with -1 and fail. If Luka
        // were missing, -1 < LeBron's index would pass, so contains catches that case.
        assertTrue(shown.toString(), shown.contains("Luka Doncic") && shown.indexOf("Luka Doncic") < shown.indexOf("LeBron James"));
        // The leader opens his own page.
        HeroAndFollowTest.tap(page, "Luka Doncic");
        Activity player = open(pages);
        assertTrue(shown(player).toString(), shown(player).contains("Luka Doncic") && shown(player).contains("33.9"));
        NbaTeamLeagueRankActivity.start(app, "nba", "wins", "regular", "胜场榜");
        Activity teamPage = open(pages);
        List<String> teams = shown(teamPage);
        // Same guard as for the players: Celtics must be present before its index is compared with
        // the Lakers'.
        assertTrue(teams.toString(), teams.contains("Celtics") && teams.indexOf("Celtics") < teams.indexOf("Lakers"));
        // Each figure stands in its own column, under its heading and clear of the team's name.
        android.view.View root = teamPage.getWindow().getDecorView();
        android.view.View heading = HeroAndFollowTest.withText(root, "W");
        android.view.View wins = HeroAndFollowTest.withText(root, "64");
        android.view.View name = HeroAndFollowTest.withText(root, "Celtics");
        // The wins figure is centred under the "W" heading within 2 px, and it starts right of the
        // drawn text of the team name. getLineWidth(0) measures the text itself, not the view,
        // which may be wider than its text.
        assertTrue(Math.abs(centerX(heading) - centerX(wins)) <= 2 && x(name) + ((TextView) name).getLayout().getLineWidth(0) < x(wins));
    }

    private static int x(android.view.View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Horizontal centre: a view at x 100 that is 40 px wide gives 120.
     */
    private static int centerX(android.view.View view) {
        return x(view) + view.getWidth() / 2;
    }

    @Test
    public void rankLinkOpensThePlayerRanking() throws Exception {
        // openRankPage returns whether it could handle the link; the page it opened is checked to
        // be CommonPlayerRankActivity.
        assertTrue(WebToAppPage.openRankPage(app, "https://data.matchhub.example/html/mobile/ranklist?sport_type=2&league=nba_points&tab=得分&type=得分", "数据"));
        Activity page = open(pages);
        assertTrue(page instanceof CommonPlayerRankActivity);
        assertTrue(shown(page).toString(), shown(page).contains("LeBron James"));
        HeroAndFollowTest.tap(page, "LeBron James");
        Activity player = open(pages);
        assertTrue(player instanceof NewNBAPlayerHomeActivity);
        // Tapping a row should pass that player's id "p23" to the player page.
        assertEquals("p23", player.getIntent().getStringExtra("id"));
    }

    @Test
    public void worldCupDataLinkOpensTheWorldCupPage() throws Exception {
        String url = STATS + "/data/worldCup&type=table";
        assertTrue(WebToAppPage.openWorldCupDataPage(app, url, "世界杯"));
        Activity page = open(pages);
        assertTrue(page instanceof com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity);
        // The world cup page shows its data in a WebView; Robolectric's shadow records the last
        // URL that was loaded.
        android.webkit.WebView web = DataPagesTest.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().contains("_url=/data/worldCup&type=table"));
    }

    @Test
    public void emptyRankingShowsNoData() throws Exception {
        // The "empty" stat key is one that the page shows with its data_empty text, as the assert
        // below expects.
        NbaPlayerLeagueRankActivity.start(app, "nba", "empty", "regular", "盖帽榜");
        Activity page = open(pages);
        // Compares against the string resource, so the test follows the app's own wording.
        assertTrue(shown(page).toString(), shown(page).contains(page.getString(R.string.data_empty)));
    }

    @Test
    public void failedSeriesRequestOffersRetry() throws Exception {
        // With the server down the series request fails, and the page should show its load_error
        // text.
        server.stop();
        NbaSeriesActivity.launch(app, "https://db.sportsdata.example/f/lanqiu/series/statistics?id=s1");
        Activity page = open(pages);
        assertTrue(shown(page).toString(), shown(page).contains(page.getString(R.string.load_error)));
    }
}
