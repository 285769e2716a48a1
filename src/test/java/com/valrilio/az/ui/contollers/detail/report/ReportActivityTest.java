/*
 * Robolectric tests for the comment report page, run against an AppServer that AccountFlow starts
 * before each test and stops after it. openForComment loads an article's comments through
 * DiscussLoader and picks comment c102. It lets ReportLauncher produce the intent, builds
 * ReportActivity from that intent and waits until the kinds list has rows. One test picks a kind
 * and sends, expecting the page to finish, a success toast and the report in the server's
 * state/reports.json. The other expects a toast and no report file when nothing is picked, and
 * again when the reason-needing kind is sent with an empty reason.
 */
package com.valrilio.az.ui.contollers.detail.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.biz.net.discuss.DiscussLoader;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import server.AppServer;

/** Job 31: reporting a comment, as the comment's menu opens the report page. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * Activities built through add() are registered with this rule, so they are tracked alongside
     * the test.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; the second test relies on state/reports.json being absent
        // when it starts.
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    /**
     * The report page of comment c102 as the article's comment list loads it, opened through
     * ReportLauncher, once its kinds are listed.
     */
    private Activity openForComment() throws Exception {
        // The caller is the context the loader uses and the activity whose started intent is read
        // back after the launch.
        Activity caller = started.add(Robolectric.buildActivity(Activity.class)).setup().get();
        DiscussBean comment = null;
        // refresh() loads the article's first list of comments; the loop keeps the last comment
        // whose id is c102, or null if none matches.
        for (DiscussBean c : new DiscussLoader(caller, "news_n101", 0x10, 20, null).refresh().getDiscuss().getList()) {
            comment = "c102".equals(c.id) ? c : comment;
        }
        // Under Robolectric this start is only recorded; the next line takes that recorded intent
        // and builds ReportActivity from it.
        ReportLauncher.openForDiscuss(caller, comment);
        Activity page = started.add(Robolectric.buildActivity(ReportActivity.class, shadowOf(caller).getNextStartedActivity())).setup().get();
        // the kinds' scroll view is out of the page while its loading view stands in its place
        AccountFlow.waitFor(() -> {
            View root = page.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView kinds = page.findViewById(R.id.report_recyclerview);
            return kinds != null && kinds.getChildCount() > 0;
        });
        return page;
    }

    @Test
    public void aReportIsSentAndThePageCloses() throws Exception {
        Activity page = openForComment();
        RecyclerView kinds = page.findViewById(R.id.report_recyclerview);
        // the page quotes the comment: its author, time and text
        assertEquals("球迷乙\n2024-05-01 21:01:00\n最后那个头球太关键了", ((TextView) page.findViewById(R.id.report_title_htmlView)).getText().toString());
        // firstText is used because a kind row may be a layout wrapping its text rather than a
        // bare TextView.
        assertEquals("垃圾广告", firstText(kinds.getChildAt(0)));
        // the quote stands above the kinds to pick from
        int[] quoteAt = new int[2];
        int[] kindsAt = new int[2];
        View quote = page.findViewById(R.id.report_title_htmlView);
        quote.getLocationInWindow(quoteAt);
        kinds.getLocationInWindow(kindsAt);
        assertTrue(quoteAt[1] + quote.getHeight() <= kindsAt[1]);
        // Picks the first kind, then sends; the page must finish on its own, which waitFor polls
        // for.
        kinds.getChildAt(0).performClick();
        page.findViewById(R.id.report_send_view).performClick();
        assertTrue(AccountFlow.waitFor(page::isFinishing));
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The server writes sent reports under its data directory; the check accepts the ext_id
        // field with or without a space after the colon, so either JSON layout passes.
        String reports = Files.readString(server.getDataDir().resolve("state/reports.json"));
        assertTrue(reports, reports.contains("\"ext_id\": \"c102\"") || reports.contains("\"ext_id\":\"c102\""));
    }

    @Test
    public void aReportWithoutAKindIsNotSent() throws Exception {
        Activity page = openForComment();
        // Sent straight after opening, with no kind picked, so the page must refuse.
        page.findViewById(R.id.report_send_view).performClick();
        // Lets the click's work run before the latest toast is read.
        AccountFlow.settle();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        // 其他 asks for a reason: sent empty, the field's hint is the prompt
        RecyclerView kinds = page.findViewById(R.id.report_recyclerview);
        // Clicks every row whose text is exactly the reason-needing kind; if no row matches,
        // nothing is clicked and the toast check that follows fails.
        for (int i = 0; i < kinds.getChildCount(); i++) {
            if ("其他".equals(firstText(kinds.getChildAt(i)))) {
                kinds.getChildAt(i).performClick();
            }
        }
        page.findViewById(R.id.report_send_view).performClick();
        AccountFlow.settle();
        assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
        // The page stays open and no reports file exists, so nothing was stored by the server.
        assertFalse(page.isFinishing());
        assertFalse(Files.exists(server.getDataDir().resolve("state/reports.json")));
    }

    /**
     * Depth-first search for text. A TextView is returned as it is, even when its text is empty.
     * Inside a ViewGroup, children with null or empty text are skipped and the first non-empty one
     * wins. Any other view, or a group with no text, gives null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) {
                    return t;
                }
            }
        }
        return null;
    }
}
