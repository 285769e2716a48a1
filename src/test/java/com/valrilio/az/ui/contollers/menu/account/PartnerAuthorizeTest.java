package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.Zhibo8AuthLoginActivity;
import com.valrilio.az.ui.contollers.space.SpaceTest;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

import server.AppServer;

/** Job 43: a partner app asks to sign in with this account; the user authorises it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PartnerAuthorizeTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    private static Zhibo8AuthLoginActivity open(String appId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, Zhibo8AuthLoginActivity.class).putExtra("appid", appId);
        return Robolectric.buildActivity(Zhibo8AuthLoginActivity.class, intent).setup().get();
    }

    @Test
    public void theLoggedInUserAuthorisesThePartnerAndItGetsACode() throws Exception {
        // The cookie is stored on the HTTP thread before the login page is handed the answer, and
        // this page shows the name that page then stores (the store outlives a test: emptied first).
        LocalStorageProvider.settingsStorage().put("account_String_userName", "").commit();
        AccountFlow.logIn(server, "13800000001");
        assertTrue(AccountFlow.waitFor(() -> !LocalStorageProvider.settingsStorage().get("account_String_userName", "").isEmpty()));
        // A partner the server doesn't know is named in the toast.
        open("no_such_app");
        assertTrue(AccountFlow.waitFor(() -> "应用不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        Zhibo8AuthLoginActivity page = open("demo_app");
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(page.getWindow().getDecorView(), "Demo Partner")));
        assertTrue(AccountFlow.waitFor(() -> SpaceTest.shows(page.getWindow().getDecorView(), "user0001")));

        // the back button draws its icon; the confirm button, named by its word, authorises
        assertTrue(((android.widget.ImageButton) page.findViewById(R.id.btn_back_view)).getDrawable() != null);
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(page.getWindow().getDecorView(), "授权登录"));
        assertTrue(AccountFlow.waitFor(page::isFinishing));
        assertEquals(0x2001, shadowOf(page).getResultCode());
        String token = shadowOf(page).getResultIntent().getStringExtra(Zhibo8AuthLoginActivity.EXTRA_ACCESS_TOKEN);
        String code = com.google.gson.JsonParser.parseString(token).getAsJsonObject().get("code").getAsString();
        assertTrue(Files.readString(server.getDataDir().resolve("state/oauth_codes.json")).contains(code));
    }

    @Test
    public void withoutLoginTheLoginPageComesFirstAndNoCodeIsGiven() throws Exception {
        Zhibo8AuthLoginActivity page = open("demo_app");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        AccountFlow.settle();
        assertFalse(page.isFinishing());
        assertFalse(Files.exists(server.getDataDir().resolve("state/oauth_codes.json"))
                && Files.readString(server.getDataDir().resolve("state/oauth_codes.json")).contains("demo_app"));
    }
}
