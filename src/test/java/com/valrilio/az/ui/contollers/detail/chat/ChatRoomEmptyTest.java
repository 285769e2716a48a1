/*
 * Opens a match's detail page through the DetailPage rule, selects its chat tab, runs the page
 * until the expected empty-state text shows, then checks that it and the input prompt are both
 * among the shown texts.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrilio.az.ui.contollers.detail.DetailPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 12's empty room: a match whose chat room has no messages shows the room's empty state. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomEmptyTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void anEmptyRoomShowsItsEmptyState() throws Exception {
        page.open("/zhibo/zuqiu/2026-12-14/match910009v.htm", "聊天");
        View tab = page.find("聊天");
        ((View) tab.getParent()).performClick();
        tab.performClick();
        List<String> shown = page.run("此时你说的都是话题");
        assertTrue(shown.toString(), shown.contains("此时你说的都是话题") && shown.contains("说两句"));
    }
}
