/*
 * Checks the settings screen against a local server started by FmFlow, with the login cookies
 * cleared after each test. openSettings builds SettingActivity, waits until its "Followed teams"
 * row shows, and returns the preference fragment, so tests can click rows by key. Clicks that open
 * other screens are followed with FmFlow.openStarted, and dialogs are read through ShadowDialog's
 * latest dialog.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.PreferenceFragmentCompat;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;
import com.valrilio.az.ui.contollers.teen.TeenModeSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** Job 50: the settings list shows its rows, and the teen-mode row opens the teen-mode settings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The cookie store outlives the test in the JVM, so the login cookies are cleared here to
        // let the next test start as a guest.
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage().clear().commit();
    }

    /**
     * Each call builds a new activity, so the preference list reflects the login state at the time
     * of the call.
     */
    private static PreferenceFragmentCompat openSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Followed teams")));
        return (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentById(R.id.setting_fragmet);
    }

    @Test
    public void accountSecurityIsOfferedOnlyWhenLoggedIn() throws Exception {
        // As a guest the security row is not in the list at all: findPreference returns null.
        assertNull(openSettings().findPreference("security"));
        AccountFlow.logIn(server, "13800000061");
        // Settings are opened again after logging in, because the first list was built for a
        // guest.
        PreferenceFragmentCompat settings = openSettings();
        assertNotNull(settings.findPreference("security"));
        // Logging out: the server ends the login and the app forgets the account.
        settings.findPreference("logon").performClick();
        assertTrue(FmFlow.waitFor(() -> !com.valrilio.az.ui.contollers.common.AccountManager.isLoggedIn()));
        // Whitespace is removed before comparing, so only an empty JSON object passes, meaning the
        // server holds no token after logout.
        assertEquals("{}", java.nio.file.Files.readString(server.getDataDir().resolve("state/tokens.json")).replaceAll("\\s", ""));
    }

    @Test
    public void thePlugInRowListsThePlugInsAndTheFontRowOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Followed teams")));
        // The settings page: its title, and no font strip (that is the font page's).
        assertTrue(FmFlow.shows(page, "设置"));
        // The font strip view exists in the settings layout but must not be shown there.
        assertTrue(!page.findViewById(R.id.fontview).isShown());

        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentById(R.id.setting_fragmet);
        assertTrue(settings.findPreference("plug_group").isVisible());
        settings.findPreference("plug").performClick();
        android.app.Activity plugins = FmFlow.openStarted(com.valrilio.az.ui.contollers.common.FragmentProxyActivity.class);
        // The plug-in page is a FragmentProxyActivity, and both plug-in names must show before the
        // wait succeeds.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(plugins, "Score Widget") && FmFlow.shows(plugins, "Match Calendar")));

        settings.findPreference("detail_int_news_fontsize").performClick();
        FontSizeSettingActivity font = FmFlow.openStarted(FontSizeSettingActivity.class);
        android.graphics.Rect back = new android.graphics.Rect();
        font.findViewById(R.id.setting_back_view).getGlobalVisibleRect(back);
        android.graphics.Rect strip = new android.graphics.Rect();
        font.findViewById(R.id.font_view).getGlobalVisibleRect(strip);
        // Global rects compare screen positions: the back bar's bottom must be at or above the
        // strip's top, so the two do not overlap.
        assertTrue(back.bottom <= strip.top);
    }

    @Test
    public void theTeenModeRowOpensTeenSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Followed teams")));

        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentById(R.id.setting_fragmet);
        settings.findPreference("teen_setting").performClick();
        // openStarted is the check itself; no assertion follows.
        FmFlow.openStarted(TeenModeSettingActivity.class);
    }

    /** Job 3's update prompt (the version row checks by hand): a newer version is offered with a close mark; where this version is retired, the update is forced and Update now downloads it and offers the install. */
    @Test
    public void theVersionRowOffersTheUpdateAndAForcedOneDownloads() throws Exception {
        // The default locale is saved and restored in finally, so the CHINA locale set below
        // cannot leak into later tests even when an assertion fails.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            openSettings().findPreference("version").performClick();
            assertTrue(FmFlow.waitFor(() -> latestDialogShows("Update now")));
            // In the first case the prompt shows its close mark, so the update can be dismissed.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).isShown());
            ShadowDialog.getLatestDialog().dismiss();

            // Under the CHINA locale the same version check ends in the forced case, where the
            // prompt has no close mark.
            java.util.Locale.setDefault(java.util.Locale.CHINA);
            openSettings().findPreference("version").performClick();
            assertTrue(FmFlow.waitFor(() -> latestDialogShows("Update now")));
            assertTrue(!ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).isShown());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            // The forced update's dialog follows the download (a stand-in file of 256 KiB) to its end.
            assertTrue(FmFlow.waitFor(() -> latestDialogShows("256KB/256KB")));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /**
     * Null-safe: before any dialog exists getLatestDialog gives null, and the method returns false
     * instead of throwing, so waitFor keeps polling.
     */
    private static boolean latestDialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && FmFlow.showsIn(dialog.getWindow().getDecorView(), text);
    }
}
