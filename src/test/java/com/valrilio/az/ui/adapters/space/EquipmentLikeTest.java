/*
 * Opens a user's space page in Robolectric against a local app server, finds an equipment post's
 * row in the trends list and taps its like button. The first tap must raise the count from 3 to 4,
 * select the button and record one liker under e9001 in the server's equip_likes.json. A second
 * tap must bring the count back to 3, clear the selection and leave that entry empty. laidOut
 * gives the list a fixed size, recycler finds the list and row climbs from the post's text to the
 * view that holds the like button.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import server.AppServer;

/** Job 29: an equipment post in a user's space is liked from its row, and the like taken back. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentLikeTest {
    /**
     * Activities the test builds are registered with this rule through started.add.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    /**
     * Kept so the test can read the server's data directory and tearDown can stop the same server.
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

    /** The page's trends list laid out on a phone-sized screen (in the page it sits below the user's header). */
    private static View laidOut(android.app.Activity page) {
        // recycler returns null until the list exists, so callers check for the list before
        // calling laidOut.
        View list = recycler(page.findViewById(R.id.space_viewPager));
        // Measuring with exact sizes and laying out gives the RecyclerView a layout pass, and its
        // rows exist only after one, so without it there would be no row to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth first, returns the first RecyclerView at or under view, or null; for a view that is
     * not a group the loop never runs.
     */
    private static View recycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the shown text's equipment post. */
    private static View row(View view, String text) {
        // From the first shown text view containing text, it climbs the parents until
        // findViewById, which also searches a view's descendants, finds a like button; that
        // ancestor is the post's row.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            while (row.findViewById(R.id.tv_support) == null) {
                row = (View) row.getParent();
            }
            return row;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEquipmentPostIsLikedAndTheLikeTakenBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpaceActivity.start(app, "mobile", "200001", "200001", 0, "test");
        SpaceActivity page = started.add(Robolectric.buildActivity(SpaceActivity.class, shadowOf(app).getNextStartedActivity())).setup().get();
        // A one-element array lets the lambda hand back the row it finds, because captured locals
        // must be effectively final.
        View[] row = new View[1];
        // The && short-circuit checks that the list exists before laidOut dereferences it, and it
        // stores the row only when one is found.
        assertTrue(AccountFlow.waitFor(() -> recycler(page.findViewById(R.id.space_viewPager)) != null && (row[0] = row(laidOut(page), "Harbour City home shirt 2024")) != null));
        com.valrilio.az.ui.views.SupportOpposeCheckTextView like = row[0].findViewById(R.id.tv_support);
        // The count before any tap comes from the server's seeded data.
        assertEquals("3", like.getText().toString());
        like.performClick();
        assertTrue(AccountFlow.waitFor(() -> "4".contentEquals(like.getText())));
        assertTrue(like.isSelected());
        Path likes = server.getDataDir().resolve("state/equip_likes.json");
        // Spaces are removed and (?s) lets .* cross newlines; the pattern needs e9001 to map to an
        // array of exactly one quoted id, without fixing which id.
        assertTrue(Files.readString(likes).replace(" ", "").matches("(?s).*\"e9001\":\\[\\s*\"[^\"]+\"\\s*\\].*"));
        // Tapped again, the like is taken back on the server and the count goes down.
        like.performClick();
        assertTrue(AccountFlow.waitFor(() -> "3".contentEquals(like.getText())));
        assertFalse(like.isSelected());
        // Removing both spaces and newlines lets "e9001":[] match however the server formats the
        // file.
        assertTrue(Files.readString(likes).replace(" ", "").replace("\n", "").contains("\"e9001\":[]"));
    }
}
