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
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        server.stop();
    }

    /** The pages a test opened, destroyed after it so that no later class finds them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static List<String> open(Intent intent) throws Exception {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        OPENED.add(controller);
        Activity detail = controller.get();
        SubjectActivityTest.settle(3000);
        return SubjectActivityTest.texts(detail.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void anArticleTappedInTheFeedIsReadNatively() throws Exception {
        AppCompatActivity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        feed.setTheme(R.style.theme_light);
        NewsItemFragment fragment = NewsItemFragment.newInstance("推荐");
        feed.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        SubjectActivityTest.settle(3000);
        ListView list = feed.findViewById(android.R.id.list);
        int position = -1;
        for (int i = 0; i < list.getCount() && position < 0; i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof NewsInfoItem && "Harbour City win the derby 2-1".equals(((NewsInfoItem) item).title)) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertNotNull(intent);

        List<String> shown = open(intent);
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
        assertFalse(shown.toString(), shown.contains("A late header settled the derby in front of a full house."));
    }
}
