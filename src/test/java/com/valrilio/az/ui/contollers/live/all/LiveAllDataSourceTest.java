package com.valrilio.az.ui.contollers.live.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.biz.net.live2.LiveAllDataSource;
import com.valrilio.az.entries.event.AllJumpFilterEvent;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppServer;

/**
 * Job 6 (all-sports schedule): the all-home list's data source, as AllHomeFragment joins it,
 * reads the all-sports rows and leagues from the server; a failed request is thrown to the
 * polling loader; the list's filter page picks among its leagues.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAllDataSourceTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theAllSportsListComesFromTheServer() throws Exception {
        AllBean bean = new LiveAllDataSource(MatchScheduleManager.getInstance()).refresh();
        assertFalse(bean.getMatches().isEmpty());
        List<Object> first = bean.getMatches().get(0);
        assertEquals("910001", first.get(0));
        assertEquals("英超", bean.getLeagues().get("36").get(0));
    }

    /**
     * The schedule filter, opened from the all-sports list as ImmediateListFragment opens it
     * (the list's filter handed over as a sticky event), lists the loaded leagues; on the 综合
     * tab 全选 picks every listed league and 反选 turns the choice over; its controls carry their words.
     */
    @Test
    public void theFilterPicksEveryLeagueAndTurnsTheChoiceOver() throws Exception {
        MatchScheduleManager manager = MatchScheduleManager.getInstance();
        new LiveAllDataSource(manager).refresh();
        for (int i = 0; i < 100 && (manager.mMap.get("全部") == null || manager.mMap.get("全部").isEmpty()); i++) {
            Thread.sleep(50);
        }
        // the pages' speech service, bound as the app binds it
        com.valrilio.az.AppStart.bindServices(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup();
        AllJumpFilterEvent event = new AllJumpFilterEvent(manager);
        EventBus.getDefault().postSticky(event);
        MatchScheduleFilterActivity.open(list.get(), MatchScheduleFilterActivity.TYPE_ALL_MATCH, "test");
        ActivityController<MatchScheduleFilterActivity> controller = Robolectric.buildActivity(MatchScheduleFilterActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        try {
            MatchScheduleFilterActivity activity = controller.get();
            // the saved tab (none: "") names no tab once the tab labels are the first commit's
            // empty strings, so the page opens on the last one; the user taps the first, 综合
            ((com.shizhefei.view.indicator.ScrollIndicatorView) activity.findViewById(R.id.fiv_tab)).getItemView(0).performClick();
            List<String> shown = texts(activity.getWindow().getDecorView());
            for (int i = 0; i < 100 && !(shown.contains("全部") && (shown.contains("英超") || shown.contains("NBA"))); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                View root = activity.getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                shown = texts(root);
            }
            assertTrue(shown.toString(), shown.contains("全部") && (shown.contains("英超") || shown.contains("NBA")));
            // the page's controls carry their words (the confirm was a bare bar)
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全选", "反选", "确定")));
            TextView counts = activity.findViewById(R.id.tv_hide_match);
            String none = "足球展示0个联赛\n篮球展示0个联赛";
            activity.findViewById(R.id.tv_select_all).performClick();
            assertFalse(counts.getText().toString(), none.equals(counts.getText().toString()));
            activity.findViewById(R.id.tv_unselect_all).performClick();
            assertEquals(none, counts.getText().toString());
        } finally {
            EventBus.getDefault().removeStickyEvent(event);
            controller.pause().stop().destroy();
            list.pause().stop().destroy();
        }
    }

    private static List<String> texts(View view) {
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

    @Test
    public void aFailedRequestIsReportedToTheLoader() {
        server.stop();
        try {
            assertThrows(Exception.class, () -> new LiveAllDataSource(MatchScheduleManager.getInstance()).execute());
        } finally {
            server = null;
        }
    }
}
