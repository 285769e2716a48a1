/*
 * Starts WeChat sign-in through SocialLoginManager with an AccountLoginListener and records, in
 * order, every callback the listener receives. With WeChat not installed the listener hears a
 * start and then a failure carrying the message, and onAccountReady is never called. A second test
 * calls the listener's onSuccess directly with a null result and with a result that has neither
 * token nor user, and neither reaches onAccountReady.
 */
package com.valrilio.az.ui.contollers.menu.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.manager.SocialLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat sign-in as the login screens start it (platform 34 with an AccountLoginListener): WeChat
 * is not installed here, so the listener hears why, and no account ever reaches the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeChatLoginTest {

    @Test
    public void weChatLoginFailsAsNotInstalledAndGivesNoAccount() {
        // A plain activity serves as the host for the login call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        // A one-element array lets the anonymous listener store an account the test reads
        // afterwards.
        final AccountInfo[] account = new AccountInfo[1];
        AccountLoginListener listener = new AccountLoginListener() {
            @Override
            public void onAccountReady(AccountInfo accountInfo) {
                account[0] = accountInfo;
            }

            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onFailure(SocialError error) {
                heard.add(error.getErrorMsg());
            }
        };

        // The same platform id 34 is used for the install check and the login.
        assertTrue(!SocialLoginManager.isInstall(activity, 34));
        // The assertions follow straight after, so the callbacks arrive within this call.
        SocialLoginManager.login(activity, 34, listener);

        // Exactly two events: "start" first, then the failure message, with no cancel.
        assertEquals(2, heard.size());
        assertEquals("start", heard.get(0));
        assertEquals("未安装微信", heard.get(1));
        assertNull(account[0]);
    }

    @Test
    public void aSuccessWithoutTokenOrUserGivesNoAccount() {
        final AccountInfo[] account = new AccountInfo[1];
        AccountLoginListener listener = new AccountLoginListener() {
            @Override
            public void onAccountReady(AccountInfo accountInfo) {
                account[0] = accountInfo;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(SocialError error) {
            }
        };
        // Both a null result and a LoginResult with no token or user are passed to onSuccess;
        // neither produces an account.
        listener.onSuccess(null);
        listener.onSuccess(new com.valrilio.az.socialize.model.LoginResult(34, null, null));
        assertNull(account[0]);
    }
}
