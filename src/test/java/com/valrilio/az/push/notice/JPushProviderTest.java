package com.valrilio.az.push.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * The started app registers push once the user agreed to the privacy terms (the launch screen's
 * agree path); the install keeps its registration id over a stop, a resume and the next init.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JPushProviderTest {

    @Test
    public void consentRegistersTheInstallOnce() throws Exception {
        PrivacyHelper.resetPrivacy();
        // The consent ran what waits for it on the application App holds.
        BaseApplication app = (BaseApplication) App.getApp();
        assertTrue(app.awaitStartupTasks(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        JPushProvider provider = new JPushProvider();
        String id = provider.getRegistrationId();
        assertFalse(id.isEmpty());

        provider.stopPush(app);
        provider.resumePush(app);
        provider.initPush(app);
        assertEquals(id, provider.getRegistrationId());
    }
}
