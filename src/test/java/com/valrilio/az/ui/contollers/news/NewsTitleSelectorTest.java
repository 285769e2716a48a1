/*
 * Checks NewsTitleSelector's choice among an article's alternative titles. item() builds an
 * article whose original title is "original" and which has two keyed titles, "a" and "b", with
 * given chances. pickTitle then rewrites title and records the chosen key in local_title_key. The
 * selector is a shared instance, so a pick remembered for a URL carries into later calls with that
 * URL. This is why each test uses its own URL.
 */
package com.valrilio.az.ui.contollers.news;

import static org.junit.Assert.assertEquals;

import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.news.NewsMultiTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The feed's title rule: a weighted pick, kept for the same article; zero chances keep the title. */
@RunWith(RobolectricTestRunner.class)
public class NewsTitleSelectorTest {

    private static NewsMultiTitle title(String key, String text, int chance) {
        NewsMultiTitle t = new NewsMultiTitle();
        t.setKey(key);
        t.setTitle(text);
        t.setChance(chance);
        return t;
    }

    private static NewsInfoItem item(String url, int chanceA, int chanceB) {
        NewsInfoItem item = new NewsInfoItem();
        item.url = url;
        item.title = "original";
        List<NewsMultiTitle> titles = new ArrayList<>();
        titles.add(title("a", "Title A", chanceA));
        titles.add(title("b", "Title B", chanceB));
        item.multi_title = titles;
        return item;
    }

    @Test
    public void onlyTheTitleWithAChanceIsPickedAndKeptForTheArticle() {
        // With chances 0 and 5 only B can be drawn, so the weighted pick is fixed and the
        // assertion cannot pass or fail by luck.
        NewsInfoItem first = item("https://news.example/1.htm", 0, 5);
        NewsTitleSelector.getInstance().pickTitle(first);
        assertEquals("Title B", first.title);
        assertEquals("b", first.local_title_key);

        // The same article later, now with only A drawable: the earlier pick stays.
        NewsInfoItem again = item("https://news.example/1.htm", 5, 0);
        NewsTitleSelector.getInstance().pickTitle(again);
        assertEquals("Title B", again.title);
    }

    @Test
    public void allChancesZeroKeepsTheOriginalTitle() {
        // Both chances are zero, so there is nothing to draw and the title must stay as it was.
        NewsInfoItem item = item("https://news.example/2.htm", 0, 0);
        NewsTitleSelector.getInstance().pickTitle(item);
        assertEquals("original", item.title);
    }
}
