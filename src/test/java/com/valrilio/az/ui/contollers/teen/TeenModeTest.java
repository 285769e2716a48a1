/*
 * Robolectric tests of teen mode, covering four things: turning it on by typing a password twice,
 * the restricted home's server content, the refusal of a wrong password, and the night lock page's
 * layout. Pages are launched through their static start methods, taken up with FmFlow.openStarted,
 * and server text is awaited with FmFlow.waitFor. The layout checks compare on-screen positions
 * and widths of views on the set-up pages. assertBackIsAnIcon is shared by three of the tests.
 */
package com.valrilio.az.ui.contollers.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Job 56: teen mode is set with a password typed twice, and only that password turns it off. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TeenModeTest {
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
    public void settingAPasswordTurnsTeenModeOn() throws Exception {
        TeenModeSettingActivity.start(RuntimeEnvironment.getApplication());
        TeenModeSettingActivity setting = FmFlow.openStarted(TeenModeSettingActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(setting, "Closed from 22:00 to 6:00.")));
        assertTrue(FmFlow.shows(setting, "青少年模式未开启"));
        // The back control must be a narrow icon, not a bar as wide as the page.
        assertBackIsAnIcon(setting.findViewById(R.id.setting_back_view));

        setting.findViewById(R.id.tv_setting).performClick();
        TeenPasswordActivity password = FmFlow.openStarted(TeenPasswordActivity.class);
        assertBackIsAnIcon(password.findViewById(R.id.ib_toolbar_back_view));
        // the page's title heads it, above the notice
        int[] title = new int[2];
        int[] notice = new int[2];
        password.findViewById(R.id.tv_title).getLocationOnScreen(title);
        password.findViewById(R.id.tv_notice).getLocationOnScreen(notice);
        // The message shows both y values if the assertion fails.
        assertTrue(title[1] + " " + notice[1], title[1] + password.findViewById(R.id.tv_title).getHeight() <= notice[1]);
        EditText input = password.findViewById(R.id.input_password);
        // No submit button is tapped: setting the text is enough to move the page to the
        // confirmation prompt. Entering the same text again completes the setup.
        input.setText("2468");
        assertTrue(FmFlow.shows(password, "请再次输入密码"));
        input.setText("2468");

        assertTrue(TeenModeHelper.getInstance().hasPassword());
        assertEquals("已开启青少年模式", ShadowToast.getTextOfLatestToast());
    }

    /** With teen mode on, the restricted home lists its articles, and its match tab the day's matches. */
    @Test
    public void theRestrictedHomeListsItsContent() throws Exception {
        // Config is initialised and loaded, with null passed to loadConfig, before the teen home
        // is launched.
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        // A stored password puts teen mode on for startTeenMain. The finally block clears it
        // whether or not the assertions pass.
        TeenModeManager.getInstance().setPassword("2468");
        try {
            TeenModeHelper.getInstance().startTeenMain(RuntimeEnvironment.getApplication());
            TeenMainActivity home = FmFlow.openStarted(TeenMainActivity.class);
            assertTrue(FmFlow.waitFor(() -> FmFlow.shows(home, "Harbour City win the derby 2-1")));
            assertTrue(FmFlow.click(home.getWindow().getDecorView(), "比赛"));
            assertTrue(FmFlow.waitFor(() -> FmFlow.shows(home, "112 - 108")));
        } finally {
            TeenModeManager.getInstance().clearPassword();
        }
    }

    @Test
    public void aWrongPasswordLeavesTeenModeOn() throws Exception {
        // Teen mode is on with one password, and a different password is typed. Mode must stay
        // set, the error toast must show, and the page must stay open.
        TeenModeManager.getInstance().setPassword("2468");
        TeenPasswordActivity.start(RuntimeEnvironment.getApplication());
        TeenPasswordActivity password = FmFlow.openStarted(TeenPasswordActivity.class);
        ((EditText) password.findViewById(R.id.input_password)).setText("1357");

        assertTrue(TeenModeHelper.getInstance().hasPassword());
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
    }

    /** The night lock asks for the password on a page laid out as the password page: its heading above the notice. */
    @Test
    public void theNightLockHeadsItsPageAboveTheNotice() throws Exception {
        // Started with the 22:00-to-6:00 check reason, so the lock shows its late-night heading.
        TeenDelayActivity.start(RuntimeEnvironment.getApplication(), TeenDelayActivity.CHECK_REASON_22_6);
        TeenDelayActivity lock = FmFlow.openStarted(TeenDelayActivity.class);
        assertTrue(FmFlow.shows(lock, "很晚了，该休息了"));
        assertBackIsAnIcon(lock.findViewById(R.id.ib_toolbar_back_view));
        int[] heading = new int[2];
        int[] notice = new int[2];
        // The same top-plus-height check as on the password page, applied to the subtitle view
        // instead of the title.
        lock.findViewById(R.id.tv_sub_title).getLocationOnScreen(heading);
        lock.findViewById(R.id.tv_notice).getLocationOnScreen(notice);
        assertTrue(heading[1] + " " + notice[1], heading[1] + lock.findViewById(R.id.tv_sub_title).getHeight() <= notice[1]);
    }

    /** A page's back button is an icon in its top bar, not a bar across the page. */
    private static void assertBackIsAnIcon(android.view.View back) {
        // The back view's width is compared with the root view's width. On a root 1080 px wide,
        // for example, the back view must be between 1 and 539 px wide.
        int page = back.getRootView().getWidth();
        assertTrue(back.getWidth() + " of " + page, back.getWidth() > 0 && back.getWidth() < page / 2);
    }
}
