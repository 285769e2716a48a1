/*
 * Opens the comment page for "news_n101" against a fresh server and finds comment c101's support
 * view by its id and the DiscussBean in its tag. Clicking it should raise the count from 5 to 6. A
 * second page then opens and shows 6, which proves the count came back from the server rather than
 * from local state. Before the click, the page is laid out at 1080 by 1920 so the count's width
 * can be checked.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** Job 29: liking a comment on the comment page counts it on the server. */
@RunWith(RobolectricTestRunner.class)
public class CommentVoteTest {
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

    private Activity open() throws Exception {
        // Registers the built page with the rule; setup runs it through create, start and resume.
        Activity page = started.add(Robolectric.buildActivity(DiscussActivity.class, DiscussActivityTest.commentsOf("news_n101"))).setup().get();
        // Comments load asynchronously, so the page is returned only once c101's support view
        // exists.
        AccountFlow.waitFor(() -> voteView(page.getWindow().getDecorView(), "c101", R.id.item_detailcontent_comment_support_checkedTextView) != null);
        return page;
    }

    /** The vote view (support or oppose id) of the comment with this id, or null. */
    static SupportOpposeCheckTextView voteView(View view, String commentId, int id) {
        // A match needs all three: the requested id, a DiscussBean tag, and that bean's id equal
        // to commentId.
        if (view.getId() == id && view.getTag() instanceof DiscussBean && commentId.equals(((DiscussBean) view.getTag()).id)) {
            return (SupportOpposeCheckTextView) view;
        }
        // Depth-first in child order; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SupportOpposeCheckTextView found = voteView(((ViewGroup) view).getChildAt(i), commentId, id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in this subtree matches.
        return null;
    }

    @Test
    public void aLikeIsCountedAndKept() throws Exception {
        Activity page = open();
        SupportOpposeCheckTextView like = voteView(page.getWindow().getDecorView(), "c101", R.id.item_detailcontent_comment_support_checkedTextView);
        assertEquals("5", like.getText().toString());
        // the count is drawn beside its icon, with room for its digits
        View root = page.getWindow().getDecorView();
        // Exact specs force a real layout, since Robolectric leaves widths at zero without one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View count = like.findViewById(R.id.view_soct_tv);
        assertTrue(count.getWidth() > 0 && count.isShown());
        like.performClick();
        // The count changes only after the vote round trip, so the test waits for "6".
        assertTrue(AccountFlow.waitFor(() -> "6".contentEquals(like.getText())));
        // A newly built page must also show "6".
        Activity again = open();
        assertEquals("6", voteView(again.getWindow().getDecorView(), "c101", R.id.item_detailcontent_comment_support_checkedTextView).getText().toString());
    }
}
