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
        server.stop();
    }

    @Test
    public void theMessageCentreListsTheGroups() throws Exception {
        AccountFlow.logIn(server, "13800000001");
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(root, "系统公告")));
    }

    @Test
    public void withoutLoginNoMessagesAreShown() throws Exception {
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)).setup().get();
        AccountFlow.settle();
        assertFalse(SpaceTest.shows(page.getWindow().getDecorView(), "系统公告"));
    }
}
