/*
 * Checks that an article and a video in a user's space are liked and unliked from their rows, and
 * that a like the server cannot take changes nothing. openSpace starts the page from the intent
 * that SpaceActivity.start records, and likeOf lays out the list and finds a row's like button.
 * tap clicks the button and waits for the expected count. The server's content_likes.json is read
 * after the likes are added and again after they are taken back. The second test stops the server
 * before tapping, so the request fails.
 */
package com.valrilio.az.ui.adapters.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

import server.AppServer;

/** Job 29: an article and a video in a user's space are liked from their rows, and the likes taken back. */
@RunWith(RobolectricTestRunner.class)
public class SpaceLikeTest {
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

    /** The like button of the row showing text, in the space's trends list laid out tall enough for every row. */
    private static SupportOpposeCheckTextView likeOf(View view, String text) {
        // The list is laid out 5000 pixels tall whenever the walk reaches it, so rows for both
        // posts are bound; because likeOf runs inside waitFor, each retry lays out again and picks
        // up items that have arrived since.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 5000);
        }
        // The same climb as the row search: the first ancestor whose subtree holds a like button
        // is the row, and that button is returned.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            while (row.findViewById(R.id.tv_support) == null) {
                row = (View) row.getParent();
            }
            return row.findViewById(R.id.tv_support);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SupportOpposeCheckTextView found = likeOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private SpaceActivity openSpace() {
        Application app = RuntimeEnvironment.getApplication();
        SpaceActivity.start(app, "mobile", "200001", "200001", 0, "test");
        // The page is built from the intent that start recorded, so it gets the same extras as a
        // real start.
        return started.add(Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
    }

    /** Taps the like and waits for the count shown to become after. */
    private static void tap(SupportOpposeCheckTextView like, String after) throws Exception {
        like.performClick();
        // The expected text is the assertion message, so a failure names the count that never
        // appeared.
        assertTrue(after, AccountFlow.waitFor(() -> after.contentEquals(like.getText())));
    }

    @Test
    public void anArticleAndAVideoAreLikedAndTheLikesTakenBack() throws Exception {
        SpaceActivity page = openSpace();
        View list = page.findViewById(R.id.space_viewPager);
        SupportOpposeCheckTextView[] like = new SupportOpposeCheckTextView[2];
        // Both rows must be present and the article must show its seeded 5 before any tap, so the
        // taps act on loaded data.
        assertTrue(AccountFlow.waitFor(() -> (like[0] = likeOf(list, "Five things we learned this weekend")) != null
                && (like[1] = likeOf(list, "Free kicks from the training ground")) != null
                && "5".contentEquals(like[0].getText())));
        tap(like[0], "6");
        assertTrue(like[0].isSelected());
        tap(like[1], "1");
        assertTrue(like[1].isSelected());
        // replaceAll with \s removes newlines as well, so the patterns below need no (?s).
        String likes = Files.readString(server.getDataDir().resolve("state/content_likes.json")).replaceAll("\\s", "");
        // The article is keyed "4" and the video "v9001", and each must list exactly one liker.
        assertTrue(likes, likes.matches(".*\"4\":\\[\"[^\"]+\"\\].*") && likes.matches(".*\"v9001\":\\[\"[^\"]+\"\\].*"));
        // Tapped again, each like is taken back on the server and its count goes down.
        tap(like[0], "5");
        // At zero likes the video's button shows the label 点赞 instead of "0".
        tap(like[1], "点赞");
        assertFalse(like[0].isSelected() || like[1].isSelected());
        // An exact match: both keys stay in the file with empty arrays.
        assertEquals("{\"4\":[],\"v9001\":[]}", Files.readString(server.getDataDir().resolve("state/content_likes.json")).replaceAll("\\s", ""));
    }

    @Test
    public void aLikeTheServerCannotTakeLeavesTheCount() throws Exception {
        SpaceActivity page = openSpace();
        View list = page.findViewById(R.id.space_viewPager);
        SupportOpposeCheckTextView[] like = new SupportOpposeCheckTextView[1];
        assertTrue(AccountFlow.waitFor(() -> (like[0] = likeOf(list, "Five things we learned this weekend")) != null && "5".contentEquals(like[0].getText())));
        // Stopped before the tap so the like request fails.
        server.stop();
        like[0].performClick();
        AccountFlow.settle();
        // After the failed request the button shows neither the raised count nor the selected
        // state.
        assertEquals("5", like[0].getText().toString());
        assertFalse(like[0].isSelected());
    }
}
