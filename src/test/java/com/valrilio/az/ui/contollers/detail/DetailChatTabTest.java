package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomSwitchDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 12: the match page's chat tab offers the match's rooms, shows the picked room's messages from
 * the server, and one sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailChatTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    // the room a user picked is kept in the settings store; each test starts with none picked
    @Before
    @After
    public void forgetTheRoom() {
        LocalStorageProvider.settingsStorage().remove("live_discuss_room_value").commit();
    }

    @Test
    public void theChatTabShowsTheRoomsMessages() throws Exception {
        AccountFlow.logIn(page.server(), "13800000027");
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "聊天");
        View tab = page.find("聊天");
        ((View) tab.getParent()).performClick();
        tab.performClick();
        FragmentActivity activity = (FragmentActivity) page.findView(R.id.detail_discuss_content_tv).getContext();

        // a user with no room yet is offered the match's rooms, and picks the fans' room
        ChatRoomSwitchDialogFragment[] offer = new ChatRoomSwitchDialogFragment[1];
        page.runUntil(() -> (offer[0] = switchDialog(activity.getSupportFragmentManager().getFragments())) != null);
        assertTrue("no room list offered", offer[0] != null);
        ViewGroup rooms = offer[0].getDialog().getWindow().getDecorView().findViewById(R.id.switch_recyclerView);
        page.runUntil(() -> rooms.getChildCount() == 2);
        List<String> offered = DetailPage.texts(rooms);
        assertTrue(offered.toString(), offered.contains("球迷房间") && offered.contains("直播房间"));
        rooms.getChildAt(offered.indexOf("球迷房间")).performClick();
        List<String> shown = page.run("球迷");
        assertTrue(shown.toString(), shown.contains("球迷") && shown.contains("阿森纳今天状态真好") && shown.contains("切尔西加油，还有机会"));

        // a message sent from the page's input bar is listed in the room
        page.findView(R.id.detail_discuss_content_tv).performClick();
        page.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        ReplyDiscussDialogFragment dialog = (ReplyDiscussDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("discuss");
        View view = dialog.getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).setText("下半场再进一个");
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
        shown = page.run("下半场再进一个");
        assertTrue(shown.toString(), shown.contains("下半场再进一个"));
    }

    private static ChatRoomSwitchDialogFragment switchDialog(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            ChatRoomSwitchDialogFragment found = f instanceof ChatRoomSwitchDialogFragment ? (ChatRoomSwitchDialogFragment) f
                    : f.isAdded() ? switchDialog(f.getChildFragmentManager().getFragments()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
