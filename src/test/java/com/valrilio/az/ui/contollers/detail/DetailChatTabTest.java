package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentNew;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentOld;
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
 * Job 12: the match page's chat tab offers the match's rooms, shows the default or the picked room's
 * messages from the server, and one sent there.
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
        page.runUntil(() -> (offer[0] = find(activity.getSupportFragmentManager().getFragments(), ChatRoomSwitchDialogFragment.class)) != null);
        assertTrue("no room list offered", offer[0] != null);
        ViewGroup rooms = offer[0].getDialog().getWindow().getDecorView().findViewById(R.id.switch_recyclerView);
        page.runUntil(() -> rooms.getChildCount() == 2);
        List<String> offered = DetailPage.texts(rooms);
        assertTrue(offered.toString(), offered.contains("球迷房间") && offered.contains("直播房间"));

        // till a room is picked the page lists the default room (1): a message sent from the page's
        // input bar is listed with the room's earlier ones
        List<String> shown = page.run("阿森纳今天状态真好");
        // oldest first (the app turns each page the server sends round)
        assertTrue(shown.toString(), shown.contains("切尔西加油，还有机会") && shown.indexOf("阿森纳今天状态真好") < shown.indexOf("切尔西加油，还有机会"));
        send(activity, "下半场再进一个");
        shown = page.run("下半场再进一个");
        assertTrue(shown.toString(), shown.contains("下半场再进一个") && shown.contains("阿森纳今天状态真好"));

        // then the fans' room is picked from the list
        rooms.getChildAt(offered.indexOf("球迷房间")).performClick();
        page.run("球迷");
        shown = page.run("下半场再进一个");
        assertTrue(shown.toString(), shown.contains("球迷") && shown.contains("下半场再进一个"));

        // one sent in the live room is filed under that room: the fans' room, reloaded, lists it not
        pick(activity, "直播房间");
        send(activity, "直播间见");
        assertTrue(page.run("直播间见").contains("直播间见"));
        pick(activity, "球迷房间");
        shown = page.run("下半场再进一个");
        assertTrue(shown.toString(), shown.contains("下半场再进一个") && !shown.contains("直播间见"));
    }

    @Test
    public void theNewChatRoomEntersItsDefaultRoomAndListsAPost() throws Exception {
        // the config's ab_mode.chat_option2 chooses ChatRoomFragmentNew; the app reads it once per
        // process (FeatureFlags.ChatOptionFlag), so it is set there for this test and put back after
        java.lang.reflect.Field flag = Class.forName(FeatureFlags.class.getName() + "$ChatOptionFlag", true,
                FeatureFlags.class.getClassLoader()).getDeclaredField("enabled");
        sun.misc.Unsafe unsafe = unsafe();
        Object base = unsafe.staticFieldBase(flag);
        long offset = unsafe.staticFieldOffset(flag);
        boolean was = unsafe.getBoolean(base, offset);
        unsafe.putBoolean(base, offset, true);
        try {
            AccountFlow.logIn(page.server(), "13800000028");
            page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "聊天");
            View tab = page.find("聊天");
            ((View) tab.getParent()).performClick();
            tab.performClick();
            FragmentActivity activity = (FragmentActivity) page.findView(R.id.detail_discuss_content_tv).getContext();
            // with no saved pick it enters the default (first) room, 球迷房间
            ChatRoomFragmentNew chat = find(activity.getSupportFragmentManager().getFragments(), ChatRoomFragmentNew.class);
            page.run("球迷乙 : 切尔西加油，还有机会");
            List<String> shown = page.run("球迷");
            assertTrue(shown.toString(), chat != null && shown.contains("球迷") && shown.contains("球迷乙 : 切尔西加油，还有机会"));

            // a message sent there is listed after the room's earlier ones
            send(activity, "下半场再进一个");
            page.runUntil(() -> page.texts().stream().anyMatch(t -> t.endsWith(" : 下半场再进一个")));
            shown = page.texts();
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith(" : 下半场再进一个")) && shown.contains("球迷乙 : 切尔西加油，还有机会"));
            // the list takes the page's remaining height, so the earlier rows stay in view with it
            View list = chat.getView().findViewById(R.id.pullToRefreshRecylerview);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            int listBottom = at[1] + list.getHeight();
            chat.getView().getLocationInWindow(at);
            int pageBottom = at[1] + chat.getView().getHeight() - chat.getView().findViewById(R.id.v_appbar_offset).getHeight();
            assertTrue("list ends at " + listBottom + ", its page at " + pageBottom, list.getHeight() > 0 && listBottom == pageBottom);
        } finally {
            unsafe.putBoolean(base, offset, was);
        }
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    /** Picks a room from the list the chat tab's switch button offers. */
    private void pick(FragmentActivity activity, String room) throws Exception {
        ChatRoomFragmentOld chat = find(activity.getSupportFragmentManager().getFragments(), ChatRoomFragmentOld.class);
        chat.getView().findViewById(R.id.btn_switch_room).performClick();
        ChatRoomSwitchDialogFragment[] offer = new ChatRoomSwitchDialogFragment[1];
        page.runUntil(() -> (offer[0] = find(activity.getSupportFragmentManager().getFragments(), ChatRoomSwitchDialogFragment.class)) != null);
        ViewGroup rooms = offer[0].getDialog().getWindow().getDecorView().findViewById(R.id.switch_recyclerView);
        page.runUntil(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(DetailPage.texts(rooms).indexOf(room)).performClick();
        String id = room.equals("球迷房间") ? "1" : "2";
        assertTrue("room " + room + " not entered", page.runUntil(() -> id.equals(chat.getChatTitle())));
    }

    /** Sends a message from the page's input bar. */
    private void send(FragmentActivity activity, String text) throws Exception {
        page.findView(R.id.detail_discuss_content_tv).performClick();
        page.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("discuss") != null);
        View view = ((ReplyDiscussDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("discuss")).getDialog().getWindow().getDecorView();
        ((EditText) view.findViewById(R.id.pop_publish_discuss_et)).setText(text);
        view.findViewById(R.id.pop_discuss_publish_tv).performClick();
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
