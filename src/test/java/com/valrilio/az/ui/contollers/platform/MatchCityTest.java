/*
 * Opens the amateur platform's city picker against the app server and checks that cities from the
 * server's data are listed. A server is started before each test and stopped after it.
 */
package com.valrilio.az.ui.contollers.platform;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 59: the city picker of the amateur platform lists the server's cities by letter. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MatchCityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCitiesAreListed() throws Exception {
        // As the profile editor opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCityActivity.class);
        MatchCityActivity page = Robolectric.buildActivity(MatchCityActivity.class, intent).setup().get();
        // Polls until the asynchronously loaded list renders; the second city is checked at once
        // after the first has appeared.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Hangzhou")));
        assertTrue(FmFlow.shows(page, "Shanghai"));
    }
}
