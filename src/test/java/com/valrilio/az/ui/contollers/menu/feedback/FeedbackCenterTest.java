/*
 * Follows the feedback centre into the support chat against a local server started by FmFlow. The
 * centre must show the question types the server sends; tapping the feedback row starts
 * ChatActivity, which FmFlow.openStarted builds from the started intent. A message typed into the
 * input dialog must then appear in the chat and in the server's stored feedback state.
 */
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
        ChatActivity chat = FmFlow.openStarted(ChatActivity.class);
        // The conversation with support, then a message the user types is sent and listed.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(chat, "您好，这里是客服。请描述您遇到的问题，我们会尽快回复您。")));
        // Tapping the input bar adds the input dialog as a fragment, which may attach later, so
        // the test waits until the tag is found.
        chat.findViewById(R.id.feedback_chat_input).performClick();
        assertTrue(FmFlow.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("feedback_input") != null));
        FeedbackDialogFragment input = (FeedbackDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("feedback_input");
        // The text is set on the dialog's field directly, without simulated typing.
        input.discussEditText.setText("Scores come late on my phone");
        input.getDialog().findViewById(R.id.reply_publish_tv).performClick();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(chat, "Scores come late on my phone")));
        // The server's state file is read as well, so a message that only shows locally would not
        // pass.
        assertTrue(java.nio.file.Files.readString(server.getDataDir().resolve("state/feedback.json")).contains("Scores come late on my phone"));
    }
}
