/*
 * Drives the app's login pop-up, the one-tap login presenter, the WeChat loading screen, the QQ
 * web callback page and the bind-phone dialog under Robolectric against a local AppServer,
 * checking where each hands over and that failure paths leave no login. setUp rewrites the served
 * config.json so login_pop is "enable" and reloads ConfigManager, and tearDown writes the saved
 * text back and reloads it, so later tests see the served config. Each screen is built through
 * start(), which first asserts that the intent sent by the previous screen names the expected
 * class, so a test follows the app's own chain from host to dialog to form.
 */
package com.valrilio.az.ui.contollers.menu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;
import com.valrilio.az.ui.contollers.space.BindPhoneDialogActivity;
import com.valrilio.az.ui.contollers.teen.cell.MineLoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import server.AppServer;

/**
 * Jobs 43/44: the dialog login variants, the WeChat loading screen, the QQ web callback and the
 * bind-phone dialog, each started the way the app starts it (one-tap and WeChat are stand-ins
 * that report not available, so the dialogs fall back to the code forms).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginDialogsTest {
    /**
     * Every activity built here goes through this rule's add, which returns the controller that is
     * then set up.
     */
    @Rule
    public final StartedActivities started = new StartedActivities();
    /**
     * A fresh server is started for each test in setUp and stopped in tearDown.
     */
    private AppServer server;
    private Path config;
    /**
     * The config text as served before setUp edited it; tearDown restores exactly this.
     */
    private String servedConfig;

    @Before
    public void setUp() throws Exception {
        // The server must exist first, as the config path comes from its data directory.
        server = AccountFlow.startServer();
        // The server's config turns the login pop-up on; the app loads it as at its start.
        config = server.getDataDir().resolve("config.json");
        servedConfig = Files.readString(config);
        // The replace matches only the exact text "login_pop": "" with that spacing; if the served
        // file differs, nothing changes and the isLoginPopEnabled assertion in the first test
        // fails.
        Files.writeString(config, servedConfig.replace("\"login_pop\": \"\"", "\"login_pop\": \"enable\""));
        // The write comes before the load, so the app reads the edited value rather than the
        // served one.
        ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        ConfigManager.loadConfig(null);
    }

    @After
    public void tearDown() throws Exception {
        // The file is restored before the reload, so ConfigManager's config also returns to the
        // served state before the server stops.
        Files.writeString(config, servedConfig);
        ConfigManager.loadConfig(null);
        AccountFlow.stopServer(server);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // If no activity was started, or the intent is implicit, getComponent throws a
        // NullPointerException here instead of failing the assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return started.add(Robolectric.buildActivity(type, intent)).setup().get();
    }

    private Activity host() {
        // A bare activity gives the tests a context to start screens from and a shadow to read the
        // intent it started.
        return started.add(Robolectric.buildActivity(Activity.class)).setup().get();
    }

    @Test
    public void theLoginPopUpFallsBackToTheCodeForm() throws Exception {
        // Guards that setUp's edit of the config took effect before anything depends on it.
        assertTrue(AccountDialogActivity.isLoginPopEnabled());
        Activity host = host();
        // Clicking the button's listener is what starts the pop-up; the next line asserts the
        // host's started intent names AccountDialogActivity.
        new ActionButtonBase(host, "关注").getClickListener().onClick(new View(host));
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call on the
        // same shadow would return the next one or null.
        AccountDialogActivity dialog = start(AccountDialogActivity.class, shadowOf(host).getNextStartedActivity());
        // One-tap login is not available: the pop-up hands over to the code form and closes.
        assertTrue(dialog.isFinishing());
        // The code form is read from the dialog's shadow, not the host's, because the dialog is
        // what starts it.
        AccountActivity page = start(AccountActivity.class, shadowOf(dialog).getNextStartedActivity());
        assertNotNull(page.findViewById(R.id.account_code_et));
        // Nothing along the hand-over logs the user in.
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void theLoginGuideOpensNoBottomDialogWithoutOneTapLogin() throws Exception {
        Activity host = host();
        // A one-element array lets the anonymous callback set a flag the test reads after the
        // call.
        boolean[] failed = {false};
        AccountBottomDialogActivity.open2(host, "登录后参与讨论", new AccountBottomDialogActivity.LoginCallback() {
            @Override
            public void onFailure() {
                failed[0] = true;
            }

            @Override
            public void onSuccess() {
            }
        }, "新闻内页");
        // Checked straight after open2 with no looper idling, so the failure is reported within
        // the call.
        assertTrue(failed[0]);
        // Null means no screen was started at all, not even the bottom dialog.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void oneTapLoginThatCannotStartTakesItsLoadingAway() throws Exception {
        // The served config must enable token_verify, or the presenter would not try one-tap
        // login.
        assertEquals("enable", ConfigManager.getConfig().user.login.token_verify);
        Activity host = host();
        boolean[] failed = {false};
        OneKeyLoginPresenter presenter = new OneKeyLoginPresenter.OneKeyLoginBuilder(host).setCallback(new CommentCheckCallback() {
            @Override
            public void onFailure() {
                failed[0] = true;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onActDataLoaded(AccountBindHelper.ActData actData) {
            }
        }).build();
        // with its loading shown; the SDK here can't start (no carrier), as with no SIM
        presenter.startVerify(true);
        // Idling the main looper runs posted work, so the failure callback and the dismissal of
        // the loading dialog happen before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
        // The latest dialog is the loading one shown by startVerify(true); it must exist and no
        // longer be showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatLoginFromTheMinePageSaysWeChatIsMissingAndCloses() throws Exception {
        // The login card of the teen-mode "mine" tab starts the loading screen for WeChat.
        Activity host = host();
        // The agreement box is ticked before the WeChat icon is clicked, so the click goes on to
        // start the loading screen.
        MineLoginView mine = new MineLoginView(host);
        ((CheckBox) mine.findViewById(R.id.ck_agreement)).setChecked(true);
        mine.findViewById(R.id.iv_account_weixin).performClick();
        // The intent is read from the application's shadow rather than the host's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountLoadingActivity loading = start(AccountLoadingActivity.class, intent);
        // The loading screen reports "未安装微信" as a toast and then finishes.
        assertTrue(AccountFlow.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(loading.isFinishing());
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void theQqCallbackPageErrorOrBackGivesNoLogin() throws Exception {
        // No screen of the app starts this page (AccountActivity and RegisterActivity only read its
        // result), so it is opened plainly and the web page's part is played by the test.
        QQWebAauthActivity page = start(QQWebAauthActivity.class, new Intent(RuntimeEnvironment.getApplication(), QQWebAauthActivity.class));
        WebView web = page.findViewById(R.id.qqWebAuth_webView);
        // A callback URL carrying code=x and state=test; both page events below are fed this same
        // URL.
        String callback = "https://auth.example/usercenter/oauth/index.php?client=android&code=x&state=test";
        // The client's started and finished callbacks are called by hand with the callback URL, as
        // a real page load would call them.
        shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, callback);
        // The callback page's body, as its script hands it over.
        QQWebAauthActivity.JsHander handler = (QQWebAauthActivity.JsHander) shadowOf(web).getJavascriptInterface("handler");
        // An answer with status "error": its info text becomes the toast and the page finishes
        // with RESULT_CANCELED.
        handler.onLoadHtml("{\"status\":\"error\",\"info\":\"授权失败\"}");
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        // A second, fresh instance is used for the back key, since the first one is already
        // finishing.
        QQWebAauthActivity again = start(QQWebAauthActivity.class, new Intent(RuntimeEnvironment.getApplication(), QQWebAauthActivity.class));
        // onKeyDown is called directly with a back key-down event.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // Neither the error answer nor the back key logs anyone in.
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void theBindDialogHandsOverToTheFormWhichBindsWithTheSentCode() throws Exception {
        // The bind flow needs a logged-in user.
        AccountFlow.logIn(server, "13800000001");
        Activity host = host();
        // The "bind_phone_pop" action with its message, no extra data, an empty list and false
        // starts BindPhoneDialogActivity from the host.
        AccountBindHelper.handleBindAction(host, "bind_phone_pop", "绑定手机号后可发言", null, new ArrayList<>(), false);
        BindPhoneDialogActivity dialog = start(BindPhoneDialogActivity.class, shadowOf(host).getNextStartedActivity());
        // The dialog finishes at once, handing over to the form.
        assertTrue(dialog.isFinishing());
        Intent intent = shadowOf(dialog).getNextStartedActivity();
        // The default is true, so this passes only when the extra is present and set to false.
        assertFalse(intent.getBooleanExtra(BindPhoneActivity.EXTRA_AUTO_LOGIN, true));
        BindPhoneActivity page = start(BindPhoneActivity.class, intent);
        ((CheckBox) page.findViewById(R.id.ck_agreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.phonecode_phone_editText)).setText("13800000003");
        // The toast count is taken before the click, so the wait below needs a new toast and not
        // an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.phonecode_getCode_button).performClick();
        assertTrue(AccountFlow.waitFor(() -> AccountFlow.sentCode(server, "13800000003") != null
                && ShadowToast.shownToastCount() > toasts && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) page.findViewById(R.id.phonecode_code_editText)).setText(AccountFlow.sentCode(server, "13800000003"));
        page.findViewById(R.id.phonecode_next_button).performClick();
        assertTrue(AccountFlow.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server's users file records the newly bound number.
        assertTrue(Files.readString(server.getDataDir().resolve("state/users.json")).contains("13800000003"));
    }
}
