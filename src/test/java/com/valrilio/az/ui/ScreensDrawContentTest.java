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

/** Issue 27: the privacy dialog, the text dialog, the web page and the login page draw their content with a size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScreensDrawContentTest {
    @Rule
    public final StartedActivities started = new StartedActivities();

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    private static void assertDrawn(View view) {
        assertNotNull(view);
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void privacyAndTextDialogsShowTheirText() throws Exception {
        LaunchActivityTest.newInstall();
        LaunchActivity activity = started.add(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Dialog privacy = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();
        assertDrawn(privacy.findViewById(R.id.tv_content));
        assertDrawn(privacy.findViewById(R.id.btnAgree));

        Dialog text = DialogFactory.getInstance().createTextDialog(activity).setTitleText("Title").setContentText("Text").create();
        text.show();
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
        assertDrawn(activity.findViewById(R.id.reg_xieyi_tv));
    }
}
