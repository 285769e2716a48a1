/*
 * Drives the news-feed dislike action under Robolectric against a local AppServer. setUp starts
 * the server and loads the app config; openFeed hosts a NewsItemFragment for one channel in a bare
 * AppCompatActivity and walks up from a headline to its row's close button; dislike taps that
 * button and then a label in the DislikeReasonDialog. find lays out root views itself so its
 * visibility check sees real sizes. Results are read from the feed's view tree, the next started
 * activity and the server's content_blacks.json file, and tearDown logs out any account and stops
 * the server.
 */
package com.valrilio.az.ui.views.dislike;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.news.NewsItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import server.AppServer;

/** Job 29: an item of the news feed disliked for one of its labels, from its close button. */
@RunWith(RobolectricTestRunner.class)
public class DislikeTest {
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
        // the channels' feed addresses come with the config the app loads at start
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() throws Exception {
        // Logout is only sent when a test logged in; settle lets it finish before the server
        // stops.
        if (AccountManager.isLoggedIn()) {
            AccountManager.logout();
            AccountFlow.settle();
        }
        AccountFlow.stopServer(server);
    }

    /** The shown view whose text is text (a TextView), or null. */
    private static View find(View view, String text) {
        // A view with no parent, or one hanging from the window root, is measured at 1080 by 1920
        // and laid out first, so the children it reaches have sizes when isShown is checked.
        if (view.getParent() == null || view.getParent() instanceof android.view.ViewRootImpl) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        // Only a shown TextView with exactly this text matches; contentEquals compares the
        // CharSequence as it is.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched depth-first in order, so the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The recommended channel as the news tab shows it, and the close button of the derby report's row. */
    private View openFeed(View[] feed) throws Exception {
        // add hands back the controller, so setup runs on the one the rule holds.
        AppCompatActivity activity = started.add(Robolectric.buildActivity(AppCompatActivity.class)).setup().get();
        activity.setTheme(R.style.theme_light);
        NewsItemFragment fragment = NewsItemFragment.newInstance("推荐");
        // commitNow attaches the fragment at once, so its views exist before the feed is searched.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // The decor view is handed back through the array so the caller can search the feed again
        // after the dislike.
        feed[0] = activity.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> find(feed[0], "Harbour City win the derby 2-1") != null));
        View row = find(feed[0], "Harbour City win the derby 2-1");
        // Climbs from the headline's text to the first ancestor holding a close button, which is
        // that headline's row.
        while (row.findViewById(R.id.iv_close) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.iv_close);
    }

    /** Taps the close button and, once the reasons have come, the reason label. */
    private static void dislike(View close, String label) throws Exception {
        close.performClick();
        // The reasons come from the server, so the test waits until the latest dialog is a
        // DislikeReasonDialog that is showing.
        assertTrue(AccountFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DislikeReasonDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label is searched in the dialog's own window, not in the feed.
        find(dialog.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void aDislikedItemLeavesTheFeedAndItsLabelIsBlocked() throws Exception {
        AccountFlow.logIn(server, "13800000291");
        View[] feed = new View[1];
        dislike(openFeed(feed), "Harbour City");
        // Waits for the disliked row to leave the feed.
        assertTrue(AccountFlow.waitFor(() -> find(feed[0], "Harbour City win the derby 2-1") == null));
        // Another headline is still there, so only the disliked item went and not the whole feed.
        assertTrue(find(feed[0], "Late three sends the Comets through") != null);
        Path blacks = server.getDataDir().resolve("state/content_blacks.json");
        // The server's blocks file must now hold an entry with the chosen label.
        assertTrue(Files.readString(blacks).contains("\"label\":\"Harbour City\""));
    }

    @Test
    public void aGuestIsAskedToLogInAndNothingIsBlocked() throws Exception {
        View[] feed = new View[1];
        dislike(openFeed(feed), "足球");
        AccountFlow.settle();
        // The started activity's class name must end in .AccountActivity or
        // .AccountDialogActivity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().matches(".*\\.Account(Dialog)?Activity"));
        assertTrue(find(feed[0], "Harbour City win the derby 2-1") != null);
        // The blocks file was never created, so nothing was stored for the guest.
        assertFalse(Files.exists(server.getDataDir().resolve("state/content_blacks.json")));
    }
}
