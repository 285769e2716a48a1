package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 12: the match page's chat tab shows the match room's messages from the server, and one sent there. */
@RunWith(RobolectricTestRunner.class)
public class DetailChatTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theChatTabShowsTheRoomsMessages() throws Exception {
        AccountFlow.logIn(page.server(), "13800000027");
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "聊天");
        View tab = page.find("聊天");
        ((View) tab.getParent()).performClick();
        tab.performClick();
        List<String> shown = page.run("切尔西加油，还有机会");
        assertTrue(shown.toString(), shown.contains("阿森纳今天状态真好") && shown.contains("切尔西加油，还有机会"));

        // a message sent from the page's input bar is listed in the room
        FragmentActivity activity = (FragmentActivity) page.findView(R.id.detail_discuss_content_tv).getContext();
        page.findView(R.id.detail_discuss_content_tv).performClick();
        page.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("discuss");
        View view = dialog.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).setText("下半场再进一个");
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
        shown = page.run("下半场再进一个");
        assertTrue(shown.toString(), shown.contains("下半场再进一个"));
    }
}
