package com.valrilio.az.ui.contollers.live.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.valrilio.az.biz.net.live2.LiveAllDataSource;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.AppServer;

/**
 * Job 6 (all-sports schedule): the all-home list's data source, as AllHomeFragment joins it,
 * reads the all-sports rows and leagues from the server; a failed request is thrown to the
 * polling loader.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAllDataSourceTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theAllSportsListComesFromTheServer() throws Exception {
        AllBean bean = new LiveAllDataSource(MatchScheduleManager.getInstance()).refresh();
        assertFalse(bean.getMatches().isEmpty());
        List<Object> first = bean.getMatches().get(0);
        assertEquals("910001", first.get(0));
        assertEquals("英超", bean.getLeagues().get("36").get(0));
    }

    @Test
    public void aFailedRequestIsReportedToTheLoader() {
        server.stop();
        try {
            assertThrows(Exception.class, () -> new LiveAllDataSource(MatchScheduleManager.getInstance()).execute());
        } finally {
            server = null;
        }
    }
}
