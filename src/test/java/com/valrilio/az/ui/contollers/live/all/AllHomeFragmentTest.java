package com.valrilio.az.ui.contollers.live.all;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 6 (all-sports schedule): the all-sports tab, made as the home pager makes it, shows the
 * server's football and basketball matches around today (the first rows of the list), a live
 * match with its minute.
 */
@RunWith(RobolectricTestRunner.class)
public class AllHomeFragmentTest {
    private AppServer server;
    private org.robolectric.android.controller.ActivityController<FragmentActivity> page;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // the list's answers that come after the test would lay it out in the next test's run
        page.pause().stop().destroy();
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone's screen shows the first matches' rows without scrolling
    public void theAllSportsTabShowsEverySportsMatches() throws Exception {
        FragmentActivity activity = (page = Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        AllHomeFragment fragment = AllHomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !(shown.contains("阿森纳") && shown.contains("凯尔特人")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown = texts(root);
            Thread.sleep(50);
        }
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("凯尔特人"));
        // the first row, 阿森纳's match in play, shows its minute from the start of the half
        CharSequence minute = ((TextView) root.findViewById(com.valrilio.az.R.id.tv_match_time)).getText();
        assertTrue(shown.toString(), minute.toString().matches("[0-9]+"));
    }

    /** The config's nav gives the list's sub-tabs; the date tab opens the date view. */
    @Test
    public void theSubTabsOfferTheDateView() throws Exception {
        openWithNav();
        FragmentActivity activity = page.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("即时") && texts(root).contains("赛程"));
        assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "赛程"));
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && CommonDateMatchActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The reminders tab's "more" opens the date view in its reminders mode. */
    @Test
    public void theRemindersTabOpensTheDateView() throws Exception {
        AllHomeFragment fragment = openWithNav();
        FragmentActivity activity = page.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), com.valrilio.az.ui.contollers.FmFlow.click(root, "关注"));
        shadowOf(Looper.getMainLooper()).idle();
        RemindMatchListFragment remind = null;
        for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof RemindMatchListFragment) {
                remind = (RemindMatchListFragment) f;
            }
        }
        assertTrue(remind != null && remind.getView() != null);
        remind.getView().findViewById(com.valrilio.az.R.id.tv_more).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && CommonDateMatchActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The all-sports tab, opened once the config's nav has loaded, and laid out. */
    private AllHomeFragment openWithNav() throws Exception {
        com.valrilio.app.biz.ConfigManager.initConfig(org.robolectric.RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
        for (int i = 0; i < 100 && com.valrilio.app.biz.ConfigManager.getConfig().matchs.nav.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        FragmentActivity activity = (page = Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        AllHomeFragment fragment = AllHomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return fragment;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
