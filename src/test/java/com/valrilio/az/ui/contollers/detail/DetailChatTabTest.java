package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 12: the match page's chat tab shows the match room's messages from the server. */
@RunWith(RobolectricTestRunner.class)
public class DetailChatTabTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theChatTabShowsTheRoomsMessages() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "聊天");
        View tab = page.find("聊天");
        ((View) tab.getParent()).performClick();
        tab.performClick();
        List<String> shown = page.run("切尔西加油，还有机会");
        assertTrue(shown.toString(), shown.contains("阿森纳今天状态真好") && shown.contains("切尔西加油，还有机会"));
    }
}
