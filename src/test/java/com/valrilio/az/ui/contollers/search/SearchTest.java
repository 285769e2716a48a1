package com.valrilio.az.ui.contollers.search;

import static org.junit.Assert.assertFalse;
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

/** Job 33: a search shows the server's matching news on the "all" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchTest {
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
    public void aSearchListsTheMatchingNews() throws Exception {
        // As the privacy settings' search entry opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        page.setSearchText("derby");
        page.performSearch();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "City win the derby 2-1 in stoppage time")));
        assertFalse(FmFlow.shows(page, "Marathon record falls in the rain"));
    }
}
