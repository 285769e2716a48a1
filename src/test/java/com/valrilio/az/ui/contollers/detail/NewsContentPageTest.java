package com.valrilio.az.ui.contollers.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;

/** The news page read in its web view (an article url without "native"). */
@RunWith(RobolectricTestRunner.class)
public class NewsContentPageTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // the server's config, as the other detail tests load it: the "native" articles of a later
        // class stay native, whichever class of this process first asks which page an article takes
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
        com.valrilio.az.AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The reader picks another font size (the tool dialog's setting) while the article is open. */
    @Test
    public void aNewFontSizeReachesTheOpenArticle() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailParam param = new DetailParam(2, "/news/zuqiu/n101.htm", "news_n101", "Harbour City win the derby 2-1", "足球");
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(from).setDetailParam(param).build());
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            SubjectActivityTest.settle(2000);
            WebView web = FmFlow.find(controller.get().getWindow().getDecorView(), WebView.class);
            assertNotNull(web);
            LocalStorageProvider.settingsStorage().putAndCommit("detail_int_news_fontsize", 22);
            SubjectActivityTest.settle(300);
            assertEquals(22, web.getSettings().getDefaultFontSize());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
