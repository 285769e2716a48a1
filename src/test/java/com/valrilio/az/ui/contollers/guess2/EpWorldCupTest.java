package com.valrilio.az.ui.contollers.guess2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Job 42: the World-Cup prediction home lists its schemes. */
@RunWith(RobolectricTestRunner.class)
public class EpWorldCupTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void worldCupHomeListsTheSchemes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EpWorldCupActivity.open(app, "世界杯");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(EpWorldCupActivity.class, intent).setup().get();
        GuessTipsTest.settle(2000);
        View root = page.getWindow().getDecorView();
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "Arsenal v Chelsea: home win"));
        assertNotNull(GuessTipsTest.find(root, "Expert Lee"));
        // The second scheme is below the first on the small test screen: scroll to it.
        PullToRefreshRecylerview list = page.findViewById(R.id.pullToRefreshRecyclerview);
        list.getRefreshableView().scrollToPosition(2);
        GuessTipsTest.settle(300);
        assertNotNull(GuessTipsTest.shown(root), GuessTipsTest.find(root, "Lakers v Celtics: over 220.5"));
    }
}
