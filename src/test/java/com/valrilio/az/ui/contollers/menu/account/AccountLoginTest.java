/*
 * Checks the login page against a fresh app server. A code the server issued logs the user in and
 * leads to the user centre, a wrong code is refused, the WeChat button reports that WeChat is
 * missing, and the one-tap start falls back to the code form. setUp and tearDown go through
 * AccountFlow, which clears the stored cookies at both points, so each test starts logged out.
 */
package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 43: logging in by phone code; WeChat and one-tap stand-ins; a wrong code. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountLoginTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountFlow.startServer();
    }

    @After
    public void tearDown() {
        AccountFlow.stopServer(server);
    }

    @Test
    public void theCodeTheServerSentLogsTheUserIn() throws Exception {
        assertFalse(AccountManager.isLoggedIn());
        // The login page as the app's own menu opens it: a new user goes on to their own space.
        Application app = RuntimeEnvironment.getApplication();
        // Built from a bare intent, without the extras startLogin adds, as the app's menu opens
        // it.
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class)).setup().get();
        AccountFlow.requestCode(page, "13800000001");
        // The server records the code it sent for each phone, so waiting for that code means the
        // request reached the server.
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, "13800000001") != null));
        AccountFlow.submitCode(page, AccountFlow.sentCode(server, "13800000001"));
        assertTrue(AccountFlow.waitFor(AccountManager::isLoggedIn));
        // The one-slot array lets the lambda below keep the intent it found from one call to the
        // next.
        Intent[] next = new Intent[1];
        assertTrue(AccountFlow.waitFor(() -> {
            // Each call takes one started intent off the record, and only a UserCenterActivity
            // intent is kept. A later call that finds none leaves the kept intent in place.
            Intent started = shadowOf(app).getNextStartedActivity();
            next[0] = started != null && UserCenterActivity.class.getName().equals(started.getComponent().getClassName()) ? started : next[0];
            return next[0] != null;
        }));
        ActivityController<UserCenterActivity> space = Robolectric.buildActivity(UserCenterActivity.class, next[0]).setup();
        View root = space.get().getWindow().getDecorView();
        assertTrue(AccountFlow.waitFor(() -> com.valrilio.az.ui.contollers.space.SpaceTest.shows(root, "user0001")));
        // The title bar's name slot has room beside the message entry (which took the whole row,
        // so the page laid itself out again on every frame once the unread badge showed).
        assertTrue(space.get().findViewById(R.id.tv_tool_name).getWidth() > 0);
        // No field holds this controller for tearDown, so the user centre is torn down here.
        space.pause().stop().destroy();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheGateStaysClosed() throws Exception {
        AccountActivity page = AccountFlow.openLogin();
        AccountFlow.requestCode(page, "13800000001");
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, "13800000001") != null));
        // Always differs from the issued code: if that code was 000000 the test sends 111111, and
        // otherwise it sends 000000.
        String wrong = "000000".equals(AccountFlow.sentCode(server, "13800000001")) ? "111111" : "000000";
        AccountFlow.submitCode(page, wrong);
        // Any toast counts as the refusal, and after it the page stays open and no login is
        // stored.
        assertTrue(AccountFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(AccountManager.isLoggedIn());
        assertFalse(page.isFinishing());
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() throws Exception {
        AccountActivity page = AccountFlow.openLogin();
        ((android.widget.CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        // The terms box is checked first, as it is for the code login.
        page.findViewById(R.id.account_weixin_view).performClick();
        assertTrue(AccountFlow.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void oneTapLoginIsNotAvailableSoTheCodeFormShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first flag asks for one-tap login, and under Robolectric the page is expected to
        // show the code form instead.
        AccountActivity.startLogin(app, true, true, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // settle idles the main looper 20 times with 25 ms pauses, about half a second, giving the
        // page time to fall back.
        AccountFlow.settle();
        View phone = page.findViewById(R.id.account_phone_et);
        assertNotNull(phone);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // isShown also requires every ancestor to be visible, which VISIBLE on the field alone
        // does not prove.
        assertTrue(phone.isShown());
        assertFalse(AccountManager.isLoggedIn());
    }
}
