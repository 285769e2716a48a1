package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 15 (score board and GIF goals): a match page's score board shows the teams and the match
 * state; a match with a GIF gallery gets the 动图 tab, which lists the goals' GIFs; a match
 * without one has no such tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScoreTest {
    @Rule
    public final DetailPage page = new DetailPage();

    @Test
    public void theGifTabListsTheMatchGoals() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-13/match910002v.htm", "动图");
        assertTrue(shown.toString(), shown.contains("完场") && shown.contains("皇马") && shown.contains("巴萨"));
        View title = page.find("动图");
        while (title != null && !title.isClickable()) {
            title = (View) title.getParent();
        }
        assertTrue(shown.toString(), title != null);
        title.performClick();
        shown = page.run("第67分钟 莱万扳平比分");
        assertTrue(shown.toString(), shown.contains("第12分钟 维尼修斯破门") && shown.contains("第67分钟 莱万扳平比分"));
    }

    /** The url info's tabs (赛况 ...) arrive, but a match without a gallery gets no 动图 tab. */
    @Test
    public void aMatchWithoutGalleryHasNoGifTab() throws Exception {
        List<String> shown = page.open("/zhibo/zuqiu/2026-12-14/match910004v.htm", "赛况");
        assertTrue(shown.toString(), shown.contains("赛况") && !shown.contains("动图"));
    }
}
