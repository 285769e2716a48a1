package com.valrilio.az.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.image.ImagePreviewActivity;
import com.valrilio.az.ui.contollers.main.StartedActivities;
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

import server.AppServer;

/**
 * Issue 27: tip settings, the gallery preview, the weibo post and teen mode's home give their lists
 * and pagers the screen; the side menu shows its visitor login in its header block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PagerScreensDrawContentTest {
    @Rule
    public final StartedActivities started = new StartedActivities();

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = FmFlow.startServer();
        TeenModeManager.getInstance().clearPassword();
    }

    @After
    public void stopServer() {
        TeenModeManager.getInstance().clearPassword();
        HttpClientProvider.setServerUrl(null);
        server.stop();
    }

    private static boolean drawn(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static void assertDrawn(View view) {
        assertNotNull(view);
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), drawn(view));
    }

    @Test
    public void tipSettingsShowTheirSwitchesAndList() throws Exception {
        TipSettingActivity activity = started.add(Robolectric.buildActivity(TipSettingActivity.class)).setup().get();
        assertTrue(FmFlow.waitFor(() -> drawn(activity.findViewById(R.id.setting_fragment))));
        assertDrawn(activity.findViewById(R.id.ck_open_push));
    }

    @Test
    public void galleryPreviewShowsItsPagerAndCaption() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_ID, "301");
        ImagePreviewActivity activity = started.add(Robolectric.buildActivity(ImagePreviewActivity.class, intent)).setup().get();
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
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        TeenModeManager.getInstance().setPassword("2468");
        TeenModeHelper.getInstance().startTeenMain(RuntimeEnvironment.getApplication());
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeenMainActivity activity = started.add(Robolectric.buildActivity(TeenMainActivity.class, intent)).setup().get();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(activity, "Harbour City win the derby 2-1")));
        View pager = activity.findViewById(R.id.viewpager);
        View tabs = activity.findViewById(R.id.indicator);
        assertDrawn(pager);
        assertDrawn(tabs);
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
        login.getLocationOnScreen(loginAt);
        grid.getLocationOnScreen(gridAt);
        assertTrue(loginAt[1] + " " + gridAt[1], loginAt[1] + login.getHeight() <= gridAt[1]);
    }
}
