/*
 * Opens the follows page on its experts tab against a local AppServer and checks that following an
 * expert marks him as followed for that user only. open() starts the page and waits for the first
 * expert to show, and row() takes the parent of the view showing a name as that expert's row, so a
 * click or check stays within one row. A second test records request URLs while a team follow is
 * sent and checks it goes to the https follow address; tearDown stops the server and the
 * recording.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.AppServer;

/**
 * Job 51: the follows page opens on its experts tab with the experts the server recommends; a tap
 * on an expert's 关注 follows him, and the list then marks him followed for that user only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttentionExpertsTest {
    /**
     * A fresh server is started for each test and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // Following asks for the app's push first; an earlier test (teen mode) may have turned it off.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", true);
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
        // Ends the URL recording started by recordUrls, so it does not carry into other tests.
        FmFlow.stopRecording();
    }

    private static AttentionActivity open() throws Exception {
        // Starts the page on the expert tab from the application; FmFlow.openStarted builds the
        // activity that was started.
        AttentionActivity.start(RuntimeEnvironment.getApplication(), AttentionActivity.TAB_EXPERT, "左侧菜单");
        AttentionActivity page = FmFlow.openStarted(AttentionActivity.class);
        // Returns only once the first expert shows, so callers work on a loaded list.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Coach Lin")));
        return page;
    }

    /** The list row of the expert. */
    private static View row(AttentionActivity page, String name) {
        // Relies on the name's view sitting directly inside the row's layout.
        return (View) FmFlow.findView(page.getWindow().getDecorView(), name).getParent();
    }

    @Test
    public void aFollowedExpertIsMarkedForThatUser() throws Exception {
        AccountFlow.logIn(server, "13800000061");
        AttentionActivity page = open();
        assertTrue(FmFlow.shows(page, "Hoop Reader"));
        // The click is looked for only within that expert's row, so another row's button is never
        // hit.
        assertTrue(FmFlow.click(row(page, "Coach Lin"), "关注"));
        assertTrue(FmFlow.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        // A freshly opened page shows the followed state as read back from the server.
        AttentionActivity again = open();
        assertTrue(FmFlow.waitFor(() -> FmFlow.showsIn(row(again, "Coach Lin"), "已关注")));
        // The other expert stays unmarked.
        assertFalse(FmFlow.showsIn(row(again, "Hoop Reader"), "已关注"));
        // Switching to a second user: the same expert must not show as followed for him.
        AccountFlow.logIn(server, "13800000062");
        AttentionActivity other = open();
        assertFalse(FmFlow.showsIn(row(other, "Coach Lin"), "已关注"));
    }

    @Test
    public void aTeamsFollowGoesOverHttps() throws Exception {
        AccountFlow.logIn(server, "13800000061");
        // Recording starts before the follow is sent so its URL is captured.
        List<String> urls = FmFlow.recordUrls();
        Team team = new Team();
        team.setId("t1");
        // updateFollow is called on a new fragment for a team carrying only an id, at position 0
        // with the flag set to true.
        new AttentionFragment().updateFollow(team, new AttentionFragment.FollowCallback() {
            public void onFollowSuccess(TeamFollowGroup group, int position) {
            }

            public void onFollowFailure(String msg, Throwable t) {
            }
        }, 0, true);
        // Waits until the request is seen, then checks its full https address.
        assertTrue(FmFlow.waitFor(() -> urls.toString().contains("/team/updateFollow")));
        // The recorded URLs are passed as the message so a failure shows what was actually
        // requested.
        assertTrue(urls.toString(), urls.toString().contains("https://follow.teamapp.example/team/updateFollow"));
    }
}
