/*
 * Checks the message centre against a server started through AccountFlow. Groups are listed only
 * for a logged-in user, and the newest section's header keeps its title and message count apart. A
 * group opens its messages through the intent the app itself starts. Layout checks compare window
 * rectangles from rect(). find() returns the first TextView, depth-first, whose text starts with
 * the given string.
 */
package com.valrilio.az.ui.contollers.space;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** Job 48: the message centre lists the server's message groups, only for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagesTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    @Test
    public void theMessageCentreListsTheGroups() throws Exception {
        AccountFlow.logIn(server, "13800000001");
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "系统公告")));
        // The newest section's header: its title and the count of its messages side by side.
        View head = find(root, "最新消息");
        // The count is looked up next to the title, under the title's parent, so it must stay a
        // sibling in the same header layout.
        View count = ((View) head.getParent()).findViewById(com.valrilio.az.R.id.tv_msg_num);
        assertTrue(count.isShown());
        // Disjoint rectangles mean the title and count are drawn side by side, not on top of each
        // other.
        assertFalse(android.graphics.Rect.intersects(rect(head), rect(count)));
    }

    private static android.graphics.Rect rect(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // Fills r with the part of the view visible in window coordinates, so rectangles from
        // different views can be compared directly.
        v.getGlobalVisibleRect(r);
        return r;
    }

    @Test
    public void withoutLoginNoMessagesAreShown() throws Exception {
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
        // There is nothing to wait for when no groups should appear, so a fixed settle gives the
        // page time to load before asserting absence.
        AccountFlow.settle();
        assertFalse(SpaceTest.shows(page.getWindow().getDecorView(), "系统公告"));
    }

    @Test
    public void aGroupOpensItsMessagesAsTheAppStartsThem() throws Exception {
        AccountFlow.logIn(server, "13800000001");
        android.app.Application app = RuntimeEnvironment.getApplication();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(app, MessageCenterActivity.class)).setup().get();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(center.getWindow().getDecorView(), "系统公告")));
        View row = find(center.getWindow().getDecorView(), "系统公告");
        // Climbs from the text to the first clickable ancestor, the row that takes the tap. If no
        // ancestor is clickable, the walk runs past the root and throws.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(MessageInnerActivity.class.getName(), next.getComponent().getClassName());
        // Built from the app's own intent so the inner page gets the extras the centre passes to
        // it.
        MessageInnerActivity inner = Robolectric.buildActivity(MessageInnerActivity.class, next).setup().get();
        assertTrue(AccountFlow.waitFor(() -> find(inner.getWindow().getDecorView(), "All league schedules for the new season can now be followed.") != null));
        // The title bar on top, the message below it and below its sender line.
        View message = find(inner.getWindow().getDecorView(), "All league schedules for the new season can now be followed.");
        // A top edge at or below the title bar's bottom edge means the message starts under the
        // bar, not behind it.
        assertTrue(rect(inner.findViewById(com.valrilio.az.R.id.titlebar)).bottom <= rect(message).top);
        assertTrue(rect(inner.findViewById(com.valrilio.az.R.id.layout_header_info)).bottom <= rect(message).top);
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text)) {
            // (startsWith: the message body's html view ends its text with a zero-width space)
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
