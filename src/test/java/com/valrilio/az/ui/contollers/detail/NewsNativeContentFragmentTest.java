/*
 * Drives the detail screen against a local AppServer and checks which texts it shows for news
 * articles. Each test starts DetailActivity either by tapping a row of a NewsItemFragment feed or
 * through DetailLauncher with a DetailParam, then hands the captured intent to open, which builds
 * the activity, waits and gathers the shown TextView strings with SubjectActivityTest's helpers.
 * Setup starts the server, points the HTTP client at it, loads the config, binds services and
 * empties the article cache; teardown destroys every activity recorded in OPENED before stopping
 * the server. The comments test writes the server's comment state before the article opens, then
 * scrolls the list so that more comments load.
 */
package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.news.NewsItemFragment;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 20: an article tapped in the news feed opens in the detail screen and is read natively
 * (title, time and paragraphs the server gives); an article the server lacks shows none of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // a tall screen: the whole article fits, so the list can't scroll its header away
public class NewsNativeContentFragmentTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, and its base URL must be set on HttpClientProvider before
        // any screen is built, or the first requests would not reach it.
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The config is initialised and then loaded before any activity exists, in the same order
        // as the other detail tests of this package.
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
        AppStart.bindServices(RuntimeEnvironment.getApplication());
        // a news feed opened earlier (DislikeTest's, say) preloads its articles into this process-wide
        // cache, and a cached article opens by the preload path instead: each test starts with none
        java.lang.reflect.Field cache = NewsContentCache.class.getDeclaredField("cache");
        // The field is reached by reflection; setAccessible lets the read succeed whatever the
        // field's declared visibility.
        cache.setAccessible(true);
        ((android.util.LruCache<?, ?>) cache.get(NewsContentCache.getInstance())).evictAll();
    }

    @After
    public void stopServer() {
        // Each controller runs pause, stop and destroy in that order, so the pages get the
        // lifecycle callbacks a closed screen would get.
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        // OPENED is static and shared by all test instances, so without clearing it the next
        // test's teardown would try to destroy the same controllers again.
        OPENED.clear();
        server.stop();
    }

    /** The pages a test opened, destroyed after it so that no later class finds them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Fails first if the intent does not target DetailActivity; a null intent fails here with a
     * NullPointerException instead. The page is then set up with that intent, given three seconds
     * to load, and every shown TextView text under its decor view is returned in tree order.
     */
    private static List<String> open(Intent intent) throws Exception {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Registered before the wait and any assertion, so teardown destroys the page even when
        // the test fails.
        OPENED.add(controller);
        Activity detail = controller.get();
        SubjectActivityTest.settle(3000);
        return SubjectActivityTest.texts(detail.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void anArticleTappedInTheFeedIsReadNatively() throws Exception {
        AppCompatActivity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, so the fragment's views are inflated
        // under it.
        feed.setTheme(R.style.theme_light);
        NewsItemFragment fragment = NewsItemFragment.newInstance("推荐");
        feed.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is marked as visible to the user before the wait, then given three seconds
        // to fill its list.
        fragment.setUserVisibleHint(true);
        SubjectActivityTest.settle(3000);
        ListView list = feed.findViewById(android.R.id.list);
        int position = -1;
        // Walks the adapter's items, which need not all be NewsInfoItem, and stops at the first
        // with the wanted title; position stays -1 when none matches, which the next assertion
        // catches.
        for (int i = 0; i < list.getCount() && position < 0; i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NewsInfoItem && "Harbour City win the derby 2-1".equals(((NewsInfoItem) item).title)) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // getChildAt counts from the first row on screen, so the adapter position is shifted by
        // it: position 4 with first visible row 1 is child 3.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        // The click is expected to start the detail screen; Robolectric records the intent instead
        // of launching it, so open builds the activity by hand.
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertNotNull(intent);

        List<String> shown = open(intent);
        // Passing shown.toString() as the message puts every collected text in the failure report.
        assertTrue(shown.toString(), shown.contains("Harbour City win the derby 2-1"));
        assertTrue(shown.toString(), shown.contains("A late header settled the derby in front of a full house."));
    }

    /** Every article of the feed opens with its text (here the second one, n102). */
    @Test
    public void anotherArticleOfTheFeedOpens() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailParam param = new DetailParam(2, "/news/native/nba/n102.htm", "n102", "Late three sends the Comets through", "篮球");
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(from).setDetailParam(param).build());
        List<String> shown = open(shadowOf(from).getNextStartedActivity());
        assertTrue(shown.toString(), shown.contains("A three with two seconds left sent the Comets into the next round."));
    }

    @Test
    public void anArticleTheServerLacksShowsNoContent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailParam param = new DetailParam(2, "/news/native/zuqiu/n999.htm", "n999", "Missing", "足球");
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(from).setDetailParam(param).build());
        List<String> shown = open(shadowOf(from).getNextStartedActivity());
        // Only the absence of the known article's body is checked, not that the page is empty.
        assertFalse(shown.toString(), shown.contains("A late header settled the derby in front of a full house."));
    }
    /** A much-commented article lists its newest comments; scrolled to their end, the older ones follow. */
    @Test
    public void olderCommentsFollowWhenTheListIsScrolledToItsEnd() throws Exception {
        // twenty readers have commented since the article's first comments
        com.google.gson.JsonArray posted = new com.google.gson.JsonArray();
        // Twenty top-level comments (parentid and top_parentid "0"), ids p1 to p20, all tied to
        // the article's filename news_n101.
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("id", "p" + i);
            c.addProperty("filename", "news_n101");
            c.addProperty("content", "Reader comment " + i);
            c.addProperty("parentid", "0");
            c.addProperty("top_parentid", "0");
            c.addProperty("uid", "3000" + i);
            c.addProperty("userid", "3000" + i);
            c.addProperty("username", "reader" + i);
            c.addProperty("createtime", "2024-05-02 10:00:00");
            c.addProperty("up", "0");
            c.addProperty("down", "0");
            posted.add(c);
        }
        com.google.gson.JsonObject state = new com.google.gson.JsonObject();
        state.add("news_n101", posted);
        // Written before the page opens, so the first comments request already sees the twenty
        // seeded comments.
        server.write("state/comments.json", state);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailParam param = new DetailParam(2, "/news/native/zuqiu/n101.htm", "news_n101", "Harbour City win the derby 2-1", "足球");
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(from).setDetailParam(param).build());
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        OPENED.add(controller);
        Activity detail = controller.get();
        SubjectActivityTest.settle(3000);
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.rv_container);
        // the user scrolls down through the comments, to their end and on
        List<String> shown = new ArrayList<>();
        // Three passes: each scrolls to every current position in turn, lets it bind for 60 ms and
        // collects its texts, then waits 1.5 s so that a load started at the list's end can
        // arrive; getItemCount is read again on each pass, so rows added by that load are walked
        // in the next pass.
        for (int step = 0; step < 3; step++) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                SubjectActivityTest.settle(60);
                // texts appends into the same list, so texts from every scroll position
                // accumulate, repeats included.
                SubjectActivityTest.texts(list, shown);
            }
            SubjectActivityTest.settle(1500);
        }
        // One seeded comment and the article's own earlier comment must both have been shown at
        // some point during the scrolling.
        assertTrue(shown.toString(), shown.contains("Reader comment 1"));
        // the article's first comment is on the older page
        assertTrue(shown.toString(), shown.contains("最后那个头球太关键了"));
    }
}
