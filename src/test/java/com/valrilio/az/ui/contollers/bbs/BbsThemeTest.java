/*
 * Hosts the user's forum thread fragment and the user centre's forum part in FragmentProxyActivity
 * and checks what they list for the seeded users. One test also opens the same user's
 * SpaceActivity and expects the same threads. openForumPart hosts the part, opens its filter popup
 * and picks an option by label. The other tests check replies, hot-thread order, the empty note
 * and the failure text. tearDown destroys the hosted activity, resets the stored filter and stops
 * the server.
 */
package com.valrilio.az.ui.contollers.bbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.space.UserCenterBBSFragment;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.AppServer;

/**
 * Job 32: a user's forum threads, hosted by the app's fragment host with the arguments the space
 * page gives; the user centre's forum part with its filter (threads, hot threads, replies).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BbsThemeTest {
    private AppServer server;
    /**
     * Set by the first test and by openForumPart, so tearDown can take down whichever activity was
     * built.
     */
    private ActivityController<FragmentProxyActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        // Null when a test fails before building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The filter the user picked is kept for the next visit.
        LocalStorageProvider.recordStorage().put("user_center_string_bbs_status", "").commit();
        server.stop();
    }

    @Test
    public void aUsersThreadsAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        // The host builds the fragment from its class name; the extras below reach it as
        // arguments.
        intent.putExtra(FragmentProxyActivity.EXTRA_FRAGMENT_NAME, BbsThemeFragment.class.getName());
        intent.putExtra(BbsThemeFragment.KEY_UID, "u2001");
        intent.putExtra(BbsThemeFragment.KEY_IS_HOT, false);
        controller = Robolectric.buildActivity(FragmentProxyActivity.class, intent).setup();
        FragmentProxyActivity page = controller.get();
        // Waits for a seeded thread of u2001; its reply line is checked next, and Athletics is
        // text that must not appear in this list.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Premier League")));
        assertTrue(FmFlow.shows(page, "跟帖：42"));
        assertFalse(FmFlow.shows(page, "Athletics"));

        // a thread's author opened as the forum opens it (its 微吧 tab): the same threads listed
        com.valrilio.az.ui.contollers.space.SpaceActivity.start(RuntimeEnvironment.getApplication(), "bbs", "u2001", null, 2, "");
        // Built from the intent that SpaceActivity.start recorded, so the page gets the extras
        // start put on it.
        ActivityController<com.valrilio.az.ui.contollers.space.SpaceActivity> space = Robolectric.buildActivity(
                com.valrilio.az.ui.contollers.space.SpaceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(space.get(), "跟帖：42")));
        // This controller is local, not the field, so it is taken down here.
        space.pause().stop().destroy();
    }

    /** The user centre's forum part (its factory's arguments), then a choice from its filter. */
    private FragmentProxyActivity openForumPart(String uid, String filter) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        intent.putExtra(FragmentProxyActivity.EXTRA_FRAGMENT_NAME, UserCenterBBSFragment.class.getName());
        // The factory's arguments are copied into the extras, so the hosted fragment gets the same
        // bundle newInstance built.
        intent.putExtras(UserCenterBBSFragment.newInstance("mobile", uid, uid, "个人中心").getArguments());
        controller = Robolectric.buildActivity(FragmentProxyActivity.class, intent).setup();
        FragmentProxyActivity page = controller.get();
        // Waits until the filter control is in the layout before clicking it.
        assertTrue(FmFlow.waitFor(() -> page.findViewById(R.id.ctv_select) != null));
        page.findViewById(R.id.ctv_select).performClick();
        // The filter's options are in the popup that the click opened; FmFlow.click picks one by
        // label and idles the main looper.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(FmFlow.click(popup, filter));
        return page;
    }

    @Test
    public void myRepliesAreListedFromTheForumFilter() throws Exception {
        FragmentProxyActivity page = openForumPart("u2001", "回帖");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "He kept three clean sheets in a row.")));
        assertTrue(FmFlow.shows(page, "Negative splits are the only way in that weather."));
        // Reply text that must stay out of u2001's reply list.
        assertFalse(FmFlow.shows(page, "The young keeper, surely."));
    }

    @Test
    public void hotThreadsComeMostRepliedFirst() throws Exception {
        FragmentProxyActivity page = openForumPart("u2001", "热帖");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "跟帖：42")));
        // The first RecyclerView under the content frame, found depth first.
        RecyclerView list = findList(page.findViewById(R.id.fl_content));
        // Child 0 is the top row: 42 replies must come before 7.
        assertTrue(rowShows(list.getChildAt(0), "跟帖：42"));
        assertTrue(rowShows(list.getChildAt(1), "跟帖：7"));
    }

    @Test
    public void aUserWithoutRepliesGetsTheEmptyNote() throws Exception {
        FragmentProxyActivity page = openForumPart("u2099", "回帖");
        // u2099 has no replies, so the list shows the empty note.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "暂无回帖")));
    }

    @Test
    public void aFailedRequestShowsTheFailure() throws Exception {
        // Stopped before the part opens, so the replies request fails and the load-failure string
        // must show with no replies.
        server.stop();
        FragmentProxyActivity page = openForumPart("u2001", "回帖");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, page.getString(R.string.load_data_fail))));
        assertFalse(FmFlow.shows(page, "He kept three clean sheets in a row."));
    }

    /**
     * Depth first, returns the first RecyclerView at or under view, or null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike FmFlow.shows, this does not check isShown; it is true when any text view in the row
     * contains text.
     */
    private static boolean rowShows(View row, String text) {
        if (row instanceof android.widget.TextView) {
            return ((android.widget.TextView) row).getText().toString().contains(text);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                if (rowShows(((ViewGroup) row).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
