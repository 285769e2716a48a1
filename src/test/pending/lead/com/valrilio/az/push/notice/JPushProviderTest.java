package com.valrilio.az.push.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.valrilio.az.base.core.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starting push gives the install a registration id, which stays the same on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JPushProviderTest {

    private Application app;

    @Before
    public void initApp() {
        App.init(RuntimeEnvironment.getApplication());
        // App keeps the first application it was given: push is started on that one
        app = App.getApp();
    }

    @Test
    public void initPushRegistersTheInstallOnce() {
        JPushProvider provider = new JPushProvider();
        assertEquals("", provider.getRegistrationId());

        provider.initPush(app);
        String id = provider.getRegistrationId();
        assertFalse(id.isEmpty());

        provider.stopPush(app);
        provider.resumePush(app);
        provider.initPush(app);
        assertEquals(id, provider.getRegistrationId());
    }
}
