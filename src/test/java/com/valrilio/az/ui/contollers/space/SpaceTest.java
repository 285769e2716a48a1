/*
 * Robolectric tests of another user's space page, each run against an AppServer that setUp starts
 * and tearDown stops. Each test launches SpaceActivity through its static start method, takes the
 * intent recorded by the application's shadow, and builds the activity from that intent. Text
 * checks go through the recursive shows helper, which counts only views that are actually shown.
 * Data from the server is awaited with AccountFlow.waitFor. Tests that follow or block a user then
 * read the server's state files as raw text to confirm the change reached the server.
 */
package com.valrilio.az.ui.contollers.space;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 47: another user's space shows their name, trends and tabs from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpaceTest {
    /**
     * Replaced by setUp before every test and stopped in tearDown, so no test sees another test's
     * server state files.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string and which
     * isShown, so a hidden copy of the text does not count. Partial matches fail: a search for
     * "Lee" returns false against a TextView that holds the full name.
     */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aUsersSpaceShowsTheirNameFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called with the application context, so under Robolectric the launch is only recorded.
        // The next line takes that intent and builds the activity from it. The same uid is passed
        // for both id arguments.
        SpaceActivity.start(app, "mobile", "200001", "200001", 0, "test");
        // setup() takes the activity through create, start and resume and makes its window
        // visible, which the isShown checks inside shows rely on.
        SpaceActivity page = Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        // The name comes from the server after the page opens, so it is awaited before the tab
        // labels are checked on the next line.
        assertTrue(AccountFlow.waitFor(() -> shows(root, "Striker Lee")));
        // the tabs of the items they have, and their comment's row counts its two replies
        assertTrue(shows(root, "装备") && shows(root, "文章") && shows(root, "视频"));
        // The lookup is awaited first and then repeated on the next line, because the lambda
        // cannot hand the found view back out.
        assertTrue(AccountFlow.waitFor(() -> com.valrilio.az.ui.contollers.FmFlow.findView(root, "What a finish in the last minute!") != null));
        View comment = com.valrilio.az.ui.contollers.FmFlow.findView(root, "What a finish in the last minute!");
        // Climbs from the comment's text through its parents to the first ancestor that contains
        // the reply-count view, which is the comment's row.
        while (comment.findViewById(com.valrilio.az.R.id.tv_comment_num) == null) {
            comment = (View) comment.getParent();
        }
        TextView replies = comment.findViewById(com.valrilio.az.R.id.tv_comment_num);
        // contentEquals compares the CharSequence that getText returns, without converting it to a
        // String.
        assertTrue(AccountFlow.waitFor(() -> "2".contentEquals(replies.getText())));
        // the 视频 tab lists their videos
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "视频"));
        androidx.fragment.app.Fragment videos = null;
        // Keeps the last SpaceVideoFragment2 in the manager's list; for any other fragment the
        // ternary leaves videos as it was.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            videos = f instanceof SpaceVideoFragment2 ? f : videos;
        }
        // Searching only the fragment's own view means the title must appear in the video list,
        // not elsewhere on the page.
        View videoList = videos.getView();
        assertTrue(AccountFlow.waitFor(() -> shows(videoList, "Free kicks from the training ground")));
        // its row opens the user's portrait player, which plays the video's stream
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(videoList, "Free kicks from the training ground"));
        // The click on the row must have started the user-centre short-video player, which
        // FmFlow.openStarted then opens.
        android.app.Activity player = com.valrilio.az.ui.contollers.FmFlow.openStarted(com.valrilio.az.ui.contollers.video.ShortVideoUserCenterActivity.class);
        // The portrait player found in that activity's window must report the video's stream
        // address as its origin URL.
        assertTrue(AccountFlow.waitFor(() -> "https://media.example/video/v9001.mp4".equals(com.valrilio.az.ui.contollers.FmFlow.find(
                player.getWindow().getDecorView(), com.valrilio.az.ui.contollers.video.ShortVideoPortraitVideoPlayer.class).getOriginUrl())));
        // Finished here so the player activity does not stay open after the test.
        player.finish();
    }

    @Test
    public void anUnknownUserShowsNoName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An id the server has no user for. After AccountFlow.settle, the seeded user's name must
        // not appear anywhere on the page.
        SpaceActivity.start(app, "mobile", "999999", "999999", 0, "test");
        SpaceActivity page = Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AccountFlow.settle();
        assertTrue(!shows(page.getWindow().getDecorView(), "Striker Lee"));
    }

    /**
     * The same launch path as the first two tests, shared by the tests below. It uses one uid for
     * both id arguments.
     */
    private static SpaceActivity openSpace(String uid) {
        Application app = RuntimeEnvironment.getApplication();
        SpaceActivity.start(app, "mobile", uid, uid, 0, "test");
        return Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void followingAUserFromTheirSpaceIsSavedAndTheButtonShowsIt() throws Exception {
        // Logged in before the page opens, so the follow below is sent as this account.
        AccountFlow.logIn(server, "13800000001");
        SpaceActivity page = openSpace("200001");
        assertTrue(AccountFlow.waitFor(() -> shows(page.getWindow().getDecorView(), "Striker Lee")));
        android.widget.ToggleButton follow = page.findViewById(com.valrilio.az.R.id.tbt_attetion);
        // The counts from the follows (two follow Striker Lee, who follows two), and the button to follow.
        assertTrue(follow.isShown());
        assertTrue("+关注".contentEquals(follow.getText()));
        assertTrue("2".contentEquals(((TextView) page.findViewById(com.valrilio.az.R.id.tv_fans)).getText()));
        assertTrue("2".contentEquals(((TextView) page.findViewById(com.valrilio.az.R.id.tv_attetion)).getText()));
        // The click must produce the success toast and leave the button checked with the followed
        // label. The server's follows.json must then name the followed uid.
        follow.performClick();
        assertTrue(AccountFlow.waitFor(() -> "关注成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertTrue(follow.isChecked());
        assertTrue("已关注".contentEquals(follow.getText()));
        // The file is read as plain text, so only the presence of the uid is checked, not the JSON
        // structure.
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/follows.json")).contains("200001"));
    }

    @Test
    public void theAuthorOfACommentCanBeBlockedFromTheirSpace() throws Exception {
        AccountFlow.logIn(server, "13800000002");
        // 球迷乙 wrote comments of the stand-in's seed; their space opens from a comment.
        SpaceActivity page = openSpace("100002");
        assertTrue(AccountFlow.waitFor(() -> shows(page.getWindow().getDecorView(), "球迷乙")));
        // Calls the activity's blacklist update directly, with true, the user's id and the account
        // type, instead of tapping through a menu.
        page.updateBlackList(true, "100002", "mobile");
        // Reloaded, the space shows the unblock button instead of the follow button.
        View unblock = page.findViewById(com.valrilio.az.R.id.tv_unblock);
        assertTrue(AccountFlow.waitFor(() -> unblock.getVisibility() == View.VISIBLE));
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/blacks.json")).contains("100002"));
    }

    @Test
    public void followingWithoutLoginOpensTheLoginDialogAndFollowsNoOne() throws Exception {
        SpaceActivity page = openSpace("200001");
        assertTrue(AccountFlow.waitFor(() -> shows(page.getWindow().getDecorView(), "Striker Lee")));
        android.widget.ToggleButton follow = page.findViewById(com.valrilio.az.R.id.tbt_attetion);
        follow.performClick();
        // With no login the click must start a page instead of following. This reads the next
        // intent the application recorded.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login page, as a dialog or full page as the app's config says.
        assertTrue(next.getComponent().getClassName().matches(".*\\.Account(Dialog)?Activity"));
        assertTrue(!follow.isChecked());
        // The follows file must not exist at all, which is stricter than checking that the file
        // lacks the uid.
        assertTrue(!java.nio.file.Files.exists(server.getDataDir().resolve("state/follows.json")));
    }

    @Test
    public void reopeningTheDiscussionShowsTheToolbarAgain() throws Exception {
        SpaceActivity page = openSpace("200001");
        assertTrue(AccountFlow.waitFor(() -> shows(page.getWindow().getDecorView(), "Striker Lee")));
        View toolbar = page.findViewById(com.valrilio.az.R.id.toolbar);
        // Closing the discussion must leave the toolbar INVISIBLE, not GONE. Reopening must report
        // the discussion as open and make the toolbar VISIBLE again.
        page.setDiscussOpen(false);
        assertTrue(toolbar.getVisibility() == View.INVISIBLE);
        page.setDiscussOpen(true);
        assertTrue(page.isDiscussOpen());
        assertTrue(toolbar.getVisibility() == View.VISIBLE);
    }
}
