/*
 * Starts the app's real activities against a local AppServer whose base URL is handed to
 * HttpClientProvider. Each activity is registered with the StartedActivities rule through add,
 * which also returns the controller so calls can be chained. A test drives the main looper, or
 * polls with FmFlow.waitFor, until its content has arrived. It then checks that views are drawn
 * and where they sit. startServer and stopServer both clear the teen mode password, so no test
 * starts with one set by another.
 */
package com.valrilio.az.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.main.LaunchActivityTest;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.image.ImagePreviewActivity;
import com.valrilio.az.ui.contollers.menu.MenuActivity;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.contollers.teen.TeenMainActivity;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.contollers.teen.TeenModeManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.AppServer;

/**
 * The privacy dialog, the text dialog, the web page and the login page draw their content
 * with a size; tip settings, the gallery preview, the weibo post and teen mode's home give their
 * lists and pagers the screen; the side menu shows its visitor login in its header block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScreensDrawContentTest {
    /**
     * add() hands back the controller it was given, which lets each test chain setup().get().
     */
    @Rule
    public final StartedActivities started = new StartedActivities();

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started first so that getBaseUrl can give HttpClientProvider the server's
        // address before any activity makes a request.
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(RuntimeEnvironment.getApplication());
        TeenModeManager.getInstance().clearPassword();
    }

    @After
    public void stopServer() {
        TeenModeManager.getInstance().clearPassword();
        // Cleanup runs in the opposite order from startup, and the server is stopped last.
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    private static boolean drawn(View view) {
        // Unlike a bare size check, isShown also requires the view and each ancestor to be
        // visible, up to a window.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static void assertDrawn(View view) {
        // Checked separately so a missing view fails with a plain assertion, not an NPE while the
        // message below is built.
        assertNotNull(view);
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), drawn(view));
    }

    @Test
    public void privacyAndTextDialogsShowTheirText() throws Exception {
        // The install is reset first so the launch screen shows the privacy dialog instead of
        // moving on.
        LaunchActivityTest.newInstall();
        LaunchActivity activity = started.add(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        // Twenty rounds of 50 ms real sleep plus 50 ms of looper time, about one second of each,
        // let background work and posted delays reach the dialog.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The dialog is found through its fragment tag "privacy"; a missing fragment makes this
        // line throw.
        Dialog privacy = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();
        assertDrawn(privacy.findViewById(R.id.tv_content));
        assertDrawn(privacy.findViewById(R.id.btnAgree));

        Dialog text = DialogFactory.getInstance().createTextDialog(activity).setTitleText("Title").setContentText("Text").create();
        text.show();
        // Idling the looper after show() lets the dialog window run its layout pass before the
        // frames are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(text.findViewById(R.id.zb_ui_dialog_content));
        assertDrawn(text.findViewById(R.id.zb_ui_dialog_button_positive));
        text.dismiss();
    }

    @Test
    public void webPageGivesItsWebViewTheScreen() {
        PrivacyHelper.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.open(app, "https://m.app.example/help/index.html", "test");
        // open() starts the activity through the application, so its intent is taken from the
        // shadow and the activity is built from it with the extras open() put in.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebActivity activity = started.add(Robolectric.buildActivity(WebActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(activity.findViewById(R.id.tv_title));
        // Robolectric's WebView takes no frame of its own, so its page area and measure are checked.
        assertDrawn(activity.findViewById(R.id.swipeRefreshLayout));
        assertTrue(activity.findViewById(R.id.webview).getMeasuredHeight() > 0);
    }

    @Test
    public void loginPageShowsItsAgreement() {
        PrivacyHelper.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AccountActivity activity = started.add(Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Privacy is agreed before the activity starts, as on the web page test.
        assertDrawn(activity.findViewById(R.id.reg_xieyi_tv));
    }

    @Test
    public void tipSettingsShowTheirSwitchesAndList() throws Exception {
        TipSettingActivity activity = started.add(Robolectric.buildActivity(TipSettingActivity.class)).setup().get();
        // waitFor repeats the check until it holds and returns whether it did, and the assertion
        // fails the test on false.
        assertTrue(FmFlow.waitFor(() -> drawn(activity.findViewById(R.id.setting_fragment))));
        assertDrawn(activity.findViewById(R.id.ck_open_push));
    }

    @Test
    public void galleryPreviewShowsItsPagerAndCaption() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "301");
        ImagePreviewActivity activity = started.add(Robolectric.buildActivity(ImagePreviewActivity.class, intent)).setup().get();
        // The caption text appears only after the preview data for id "301" has loaded.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(activity, "1/3 Kick-off")));
        assertDrawn(activity.findViewById(R.id.preview_viewPager));
        assertDrawn(activity.findViewById(R.id.preview_title_tv));
    }

    @Test
    public void weiboPostShowsItsTextAndCommentBar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWeiboDetailActivity.class);
        intent.putExtra("intent_param_weibo_id", "w1");
        NewsWeiboDetailActivity activity = started.add(Robolectric.buildActivity(NewsWeiboDetailActivity.class, intent)).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(activity, "Harbour City captain")));
        assertDrawn(activity.findViewById(R.id.layout_detail));
        assertDrawn(activity.findViewById(R.id.detail_discuss_content_tv));
    }

    @Test
    public void teenHomeShowsItsPagerAboveItsTabs() throws Exception {
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        // Config is initialized and loaded before teen mode starts, and a password is set before
        // startTeenMain is called.
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        TeenModeManager.getInstance().setPassword("2468");
        TeenModeHelper.getInstance().startTeenMain(RuntimeEnvironment.getApplication());
        // As on the web page, the intent startTeenMain recorded on the application is used to
        // build the activity.
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeenMainActivity activity = started.add(Robolectric.buildActivity(TeenMainActivity.class, intent)).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(activity, "Harbour City win the derby 2-1")));
        View pager = activity.findViewById(R.id.viewpager);
        View tabs = activity.findViewById(R.id.indicator);
        assertDrawn(pager);
        assertDrawn(tabs);
        // The pager ends at or above the tabs' top, so the tabs sit under the pager.
        assertTrue(pager.getBottom() <= tabs.getTop());
    }

    @Test
    public void menuShowsTheVisitorLoginAboveItsGrid() throws Exception {
        AccountManager.logout();
        MenuActivity activity = started.add(Robolectric.buildActivity(MenuActivity.class)).setup().get();
        assertTrue(FmFlow.waitFor(() -> drawn(activity.findViewById(R.id.account_login_bt))));
        View login = activity.findViewById(R.id.account_login_bt);
        View grid = activity.findViewById(R.id.fgv_menu);
        int[] loginAt = new int[2];
        int[] gridAt = new int[2];
        // getLocationOnScreen gives window coordinates, and index 1 is y, so the two views compare
        // correctly even under different parents.
        login.getLocationOnScreen(loginAt);
        grid.getLocationOnScreen(gridAt);
        // For example, a button at y 300 that is 96 px tall needs the grid to start at y 396 or
        // lower on screen.
        assertTrue(loginAt[1] + " " + gridAt[1], loginAt[1] + login.getHeight() <= gridAt[1]);
    }
}
