/*
 * Follows navigation out of a user's space and the message centre against a server started through
 * AccountFlow. next() takes the intent the app last started and checks its class. It builds that
 * activity through the StartedActivities rule so it can be disposed after the test. followListOf()
 * chains space, then followed-users count, then list page. Other tests cover the empty and failed
 * list, paging through a space's trends by scrolling, and posting a reply from a message. The
 * reply test confirms the post by reading the server's stored comments file.
 */
package com.valrilio.az.ui.contollers.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

import server.AppServer;

/** Jobs 47 and 48: the follower lists opened from a space's counts; replying from a message. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpaceListsTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /** Starts what the app last started, kept for destroying after the test. */
    private <T extends Activity> T next(Class<T> type) {
        // Removes the latest started intent from the recorded queue; a null intent or another
        // class fails here, before anything is built.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return started.add(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Opens uid's space and, once it shows name, taps its count of followed users. */
    private FragmentProxyActivity followListOf(String uid, String name) throws Exception {
        // Starting through the application records the intent, which next() then turns into the
        // activity.
        SpaceActivity.start(RuntimeEnvironment.getApplication(), "mobile", uid, uid, 0, "test");
        SpaceActivity space = next(SpaceActivity.class);
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(space.getWindow().getDecorView(), name)));
        // The count of followed users is the view that opens the list.
        space.findViewById(R.id.tv_attetion).performClick();
        return next(FragmentProxyActivity.class);
    }

    @Test
    public void theFollowCountOpensTheListOfFollowedUsers() throws Exception {
        FragmentProxyActivity list = followListOf("200001", "Striker Lee");
        View root = list.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "Keeper Wang") && SpaceTest.shows(root, "Coach Zhao")));
    }

    @Test
    public void aUserWhoFollowsNoOneGetsTheEmptyListText() throws Exception {
        AccountFlow.logIn(server, "13800000047");
        // the stand-in's first new user: the uid after the seed users', named after the phone's last digits
        FragmentProxyActivity list = followListOf("200004", "user0047");
        View root = list.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "您还没有关注任何人哦\n赶紧去关注吧")));
    }

    @Test
    public void aFollowListThatCannotLoadSaysSoAndOffersARetry() throws Exception {
        SpaceActivity.start(RuntimeEnvironment.getApplication(), "mobile", "200001", "200001", 0, "test");
        SpaceActivity space = next(SpaceActivity.class);
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(space.getWindow().getDecorView(), "Striker Lee")));
        // Stopped only after the space has shown, so the space loads and only the list's own
        // request fails.
        server.stop();
        space.findViewById(R.id.tv_attetion).performClick();
        View root = next(FragmentProxyActivity.class).getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "Loading failed") && SpaceTest.shows(root, "Tap to refresh")));
        assertTrue(!SpaceTest.shows(root, "Keeper Wang"));
    }

    @Test
    public void scrollingASpacesTrendsToTheEndLoadsTheNextPage() throws Exception {
        SpaceActivity.start(RuntimeEnvironment.getApplication(), "mobile", "200003", "200003", 0, "test");
        SpaceActivity space = next(SpaceActivity.class);
        View root = space.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "Coach note 21")));
        // Its time in the app's date form, not the raw number it can't parse.
        assertTrue(!SpaceTest.shows(root, "1700000210"));
        View v = FmFlow.findView(root, "Coach note 21");
        // Climbs from the note's text to the list holding it, which the loop below scrolls.
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView list = (RecyclerView) v;
        // Each poll scrolls 5000 pixels further, reaching the end and prompting the next page,
        // until the first note appears.
        assertTrue(AccountFlow.waitFor(() -> {
            list.scrollBy(0, 5000);
            return SpaceTest.shows(root, "Coach note 1");
        }));
    }

    @Test
    public void aReplyToAMessageIsPostedUnderTheRepliedComment() throws Exception {
        AccountFlow.logIn(server, "13800000048");
        // the message centre's "replies to me" group opens its messages
        FragmentActivity center = (FragmentActivity) started.add(Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class))).setup().get();
        // the group's row lies below the first screen, so the list is scrolled to it as a finger would
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(center.getWindow().getDecorView(), "系统公告")));
        View row = FmFlow.findView(center.getWindow().getDecorView(), "系统公告");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView groups = (RecyclerView) row;
        assertTrue(AccountFlow.waitFor(() -> {
            // Scrolls 200 pixels per poll until the group's row has been laid out, so it is never
            // jumped past unseen.
            groups.scrollBy(0, 200);
            return SpaceTest.shows(center.getWindow().getDecorView(), "回复我的");
        }));
        tap(center.getWindow().getDecorView(), "回复我的");
        MessageInnerActivity inner = next(MessageInnerActivity.class);
        assertTrue(AccountFlow.waitFor(() -> FmFlow.findView(inner.getWindow().getDecorView(), "回复") != null));
        tap(inner.getWindow().getDecorView(), "回复");
        AccountFlow.settle();
        // The reply dialog lives in the child fragment manager of the fragment in the container,
        // under the tag "discuss".
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) inner.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container).getChildFragmentManager().findFragmentByTag("discuss");
        View view = dialog.getDialog().getWindow().getDecorView();
        // typed after the dialog's reply prefix
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).append("Yes, clearly offside");
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
        // The comments file is read until the reply reaches it; the parent id then shows it was
        // filed under the replied comment.
        assertTrue(AccountFlow.waitFor(() -> stored().contains("Yes, clearly offside")));
        assertTrue(stored(), stored().contains("\"parentid\":\"c9102\""));
    }

    /**
     * Returns an empty string when the file cannot be read, for instance before the first post, so
     * waitFor keeps polling instead of throwing.
     */
    private String stored() {
        try {
            return Files.readString(server.getDataDir().resolve("state/comments.json"));
        } catch (Exception e) {
            return "";
        }
    }

    /** Taps the row or button that holds text, as a finger on it would. */
    private static void tap(View root, String text) {
        View v = FmFlow.findView(root, text);
        // Climbs to the first clickable ancestor, since the text view itself may not take taps;
        // with none, the walk runs past the root and throws.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
