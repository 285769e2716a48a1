package com.valrilio.az.ui.contollers.menu.feedback;

import static org.junit.Assert.assertTrue;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 52: the feedback centre lists the server's question types and opens the support chat. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackCenterTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void questionTypesShowAndFeedbackOpensTheChat() throws Exception {
        FeedbackCenterActivity.open(RuntimeEnvironment.getApplication(), "左侧菜单");
        FeedbackCenterActivity page = FmFlow.openStarted(FeedbackCenterActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Scores are late")));
        assertTrue(FmFlow.shows(page, "Help centre"));

        page.findViewById(R.id.layout_click_feedback).performClick();
        FmFlow.openStarted(ChatActivity.class);
    }
}
