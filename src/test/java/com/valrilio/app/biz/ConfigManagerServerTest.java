/*
 * Each test starts a local AppServer, points HttpClientProvider at its base url and initialises
 * ConfigManager. Afterwards the url is cleared and the server stopped. The assertions follow
 * straight after each ConfigManager call, so the tests rely on loadConfig delivering its callback
 * before it returns. They check that a loaded config comes from the network, that server time
 * tracks the local clock, and that an unreachable server leaves the current config in place.
 */
package com.valrilio.app.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/** The app's config comes from the server stand-in, reached through the app's HTTP layer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConfigManagerServerTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // The server url is set first, so initialisation and later loads go to the test server.
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The url is cleared so that a later test does not reach a stopped server.
        HttpClientProvider.setServerUrl(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void loadConfigTakesTheServersConfig() {
        AtomicReference<Zhibo8Config> loaded = new AtomicReference<>();
        ConfigManager.loadConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void onConfig(Zhibo8Config config) {
                loaded.set(config);
            }

            @Override
            public void onFailure() {
            }
        });
        // This assertion is checked straight after loadConfig, so it holds only if onConfig has
        // already run by then.
        assertNotNull(loaded.get());
        // "ab_group" is "a" only in the stand-in's config file.
        assertEquals("a", loaded.get().ab_group);
        assertEquals("a", ConfigManager.getConfig().ab_group);
        // isFromAssets being false shows that the config in use came from the server rather than
        // from the bundled file.
        assertTrue(!ConfigManager.isFromAssets());
    }

    @Test
    public void timeSyncTakesTheServersClock() {
        ConfigManager.initTimeSync();
        // The server's time must be within 5000 ms of the local clock, in either direction.
        long skew = Math.abs(ConfigManager.getServerTime() - System.currentTimeMillis());
        assertTrue("server time off by " + skew + " ms", skew < 5000);
    }

    @Test
    public void noServerMeansFailureAndTheOldConfigStays() {
        server.stop();
        // Nulling the field makes stopServer skip a second stop().
        server = null;
        Zhibo8Config before = ConfigManager.getConfig();
        AtomicReference<Boolean> failed = new AtomicReference<>(false);
        AtomicReference<Zhibo8Config> loaded = new AtomicReference<>();
        ConfigManager.loadConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void onConfig(Zhibo8Config config) {
                loaded.set(config);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        assertTrue(failed.get());
        assertNull(loaded.get());
        // assertEquals compares with equals, so the config from before the failed load must still
        // be the current one.
        assertEquals(before, ConfigManager.getConfig());
    }
}
