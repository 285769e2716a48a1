/*
 * Opens each esports team, player and hero page, and the Olympic player page, through its own
 * static launcher and open(), then checks the texts the loaded page shows. The server is started
 * and stopped through AccountFlow, and no test logs in.
 */
package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.open;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.texts;
import static com.valrilio.az.ui.contollers.data.DataHomeTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AppServer;

/** Job 35: esports team, player and hero pages and the Olympic player page, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class EsportsPagesTest {

    /**
     * Every page in this class is built through this rule, by way of open().
     */
    @Rule
    public final StartedActivities pages = new StartedActivities();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, which is released through AccountFlow after the test.
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    /**
     * The window's texts are collected once, then each expected text must be among them. Order is
     * not checked, and a failure message prints the whole list.
     */
    private static void assertShows(Activity page, String... expected) {
        List<String> shown = texts(page.getWindow().getDecorView());
        for (String text : expected) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    @Test
    public void lplTeamPage() throws Exception {
        // The id and the second argument are passed as they stand; open() then builds the page
        // from the intent this records.
        LPLTeamHomeActivity.start(app, "lpl1", "数据");
        Activity page = open(pages);
        // The name comes from the server's data for lpl1, and Overview is one of the page's tab
        // labels.
        assertShows(page, "JDG", "Overview");
        // A guest follows no team: the button offers to follow.
        assertEquals("关注", ((android.widget.TextView) page.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void lplPlayerPage() throws Exception {
        LPLPlayerHomeActivity.start(app, "lplp1", "数据");
        // The page opens on its native news tab: no news names this player, so it is empty.
        Activity page = open(pages);
        // Besides the player's name and two tab labels, the page's empty text must show.
        assertShows(page, "Knight", "Home", "News", "暂无数据");
    }

    @Test
    public void kogTeamPage() throws Exception {
        KOGTeamHomeActivity.start(app, "kog1", "数据");
        // Only the team's name and one tab label are checked here.
        assertShows(open(pages), "AG", "Overview");
    }

    @Test
    public void kogPlayerPage() throws Exception {
        KOGPlayerHomeActivity.start(app, "kogp1", "数据");
        // The player's name and the Home tab label must both show.
        assertShows(open(pages), "Fly", "Home");
    }

    @Test
    public void lolHeroPage() throws Exception {
        LOLHeroHomeActivity.start(app, "103", "数据");
        // Its opening news tab lists the news that name the hero.
        assertShows(open(pages), "Ahri", "Info", "Strategy", "Ahri returns to the mid lane");
    }

    @Test
    public void kogHeroPage() throws Exception {
        KOGHeroHomeActivity.start(app, "131", "数据");
        assertShows(open(pages), "Li Bai", "Info", "Strategy");
    }

    @Test
    public void olympicPlayerPage() throws Exception {
        // The two extra arguments are passed as they stand.
        OlympicPlayerActivity.start(app, "op1", "数据", 0, "paris");
        Activity page = open(pages);
        // The country and the number are expected together in one text.
        assertShows(page, "Sun Yingsha", "China/24");
        // The tab labels are joined by commas, so their order must match exactly.
        assertEquals("Info,Data,News", tabs(page.getWindow().getDecorView(), R.id.indicator_view));
    }
}
