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
import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.AppStart;
import com.valrilio.az.R;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.views.dialog.PrivacyConfirmDialog;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 27: the privacy dialog, the text dialog and the web page draw their content with a size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScreensDrawContentTest {
    @Rule
    public final StartedActivities started = new StartedActivities();

    @Before
    public void agreed() throws Exception {
        PrivacyHelper.agreePrivacy();
        AppStart.bindServices(RuntimeEnvironment.getApplication());
    }

    private static void assertDrawn(View view) {
        assertNotNull(view);
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void privacyAndTextDialogsShowTheirText() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                started.add(Robolectric.buildActivity(FragmentActivity.class));
        controller.get().setTheme(R.style.theme_light);
        FragmentActivity activity = controller.setup().get();

        PrivacyConfirmDialog.showConfirm(activity, "Privacy", "Please read how the app keeps your data.", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyAgain")).getDialog();
        assertDrawn(privacy.findViewById(R.id.tv_content));
        assertDrawn(privacy.findViewById(R.id.btnAgree));

        Dialog text = DialogFactory.getInstance().createTextDialog(activity).setTitleText("Title").setContentText("Text").create();
        text.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(text.findViewById(R.id.zb_ui_dialog_content));
        assertDrawn(text.findViewById(R.id.zb_ui_dialog_button_positive));
        text.dismiss();
        privacy.dismiss();
    }

    @Test
    public void webPageGivesItsWebViewTheScreen() {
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
}
