package com.valrilio.az.ui.contollers.bbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 32: a user's forum threads, hosted by the app's fragment host with the arguments the space page gives. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BbsThemeTest {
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
    public void aUsersThreadsAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentProxyActivity.class);
        intent.putExtra(FragmentProxyActivity.EXTRA_FRAGMENT_NAME, BbsThemeFragment.class.getName());
        intent.putExtra(BbsThemeFragment.KEY_UID, "u2001");
        intent.putExtra(BbsThemeFragment.KEY_IS_HOT, false);
        FragmentProxyActivity page = Robolectric.buildActivity(FragmentProxyActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Premier League")));
        assertTrue(FmFlow.shows(page, "跟帖：42"));
        assertFalse(FmFlow.shows(page, "Athletics"));
    }
}
