package com.valrilio.az.ui.contollers.live;

import static org.junit.Assert.assertTrue;
import static com.valrilio.az.ui.contollers.FmFlow.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.biz.net.live2.MatchListDataSource3;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/**
 * Job 5 (schedules and scores per sport): a sport tab of the live screen, built with the arguments
 * LiveFragment's pager gives it (type 3 and the tab's label), shows that sport's matches from the
 * server; a sport without matches gives an empty page that ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTypeFragmentTest {
    private AppServer server;
    private static int screenHeight;
    private static int screenWidth;

    @Before
    public void startServer() throws Exception {
        screenHeight = 1920;
        screenWidth = 1080;
        server = AppServer.start();
        HttpClientProvider.setServerUrl(server.getBaseUrl());
        // the sport tabs' list addresses come with the config the app loads at start
        com.valrilio.app.biz.ConfigManager.initConfig(RuntimeEnvironment.getApplication());
        com.valrilio.app.biz.ConfigManager.loadConfig(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSportTabShowsThatSportsMatches() throws Exception {
        View root = openTab("足球");
        assertTrue(waitForText(root, "阿森纳"));
        assertTrue(!texts(root).contains("湖人"));
        // the match in play has started by the clock: its row offers no reminder (预约)
        View row = com.valrilio.az.ui.contollers.FmFlow.findView(root, "阿森纳");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        assertTrue(texts(row).toString(), !texts(row).contains("预约"));
    }

    /**
     * The tab's list (MVCHelper over the sport's data source and the app's match adapter) loads
     * the next days' page from the list's footer and then ends.
     */
    @Test
    public void aSportTabPagesOnToLaterDays() throws Exception {
        // on the device's phone-sized screen (470 dp at mdpi) the first days' compact rows fill it,
        // so the next page waits for the list's end
        screenHeight = 470;
        View root = openTab("足球");
        assertTrue(waitForText(root, "阿森纳"));
        assertTrue(!texts(root).contains("曼联"));
        ListView list = find(root, PinnedHeaderListView.class);
        // scrolled to the end, the list's footer shows; a tap while the list is still loading is
        // ignored (as on a phone), so it is tapped again until the next page comes
        boolean nextPage = false;
        for (int i = 0; i < 6 && !nextPage; i++) {
            list.setSelection(list.getCount() - 1);
            layout(root);
            ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
            footer.getChildAt(footer.getChildCount() - 1).performClick();
            nextPage = waitForText(root, "曼联");
        }
        assertTrue(nextPage);
        // the first days stay above the new page
        list.setSelection(0);
        assertTrue(waitForText(root, "曼城"));
    }

    /**
     * A long press on a match row offers that match's dislike reasons: once the server's labels
     * for it arrive, the anchored dialog shows them.
     */
    @Test
    public void aLongPressOnAMatchOffersItsDislikeReasons() throws Exception {
        View root = openTab("足球");
        assertTrue(waitForText(root, "阿森纳"));
        assertLongPressOffersDislikeReasons(root, find(root, PinnedHeaderListView.class), "阿森纳");
    }

    /** The same in teen mode's match tab (TeenHomeTabFragment, as TeenMainActivity's pager makes it). */
    @Test
    public void aLongPressOnATeenTabsMatchOffersItsDislikeReasons() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        com.valrilio.az.ui.contollers.teen.TeenHomeTabFragment fragment = new com.valrilio.az.ui.contollers.teen.TeenHomeTabFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = controller.get().getWindow().getDecorView();
        try {
            assertTrue(waitForText(root, "112 - 108"));
            assertLongPressOffersDislikeReasons(root, find(root, PinnedHeaderListView.class), "112 - 108");
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private void assertLongPressOffersDislikeReasons(View root, ListView list, String rowText) throws Exception {
        View row = com.valrilio.az.ui.contollers.FmFlow.findView(root, rowText);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        com.valrilio.az.entries.live.MatchItem item = (com.valrilio.az.entries.live.MatchItem) list.getItemAtPosition(position);
        // the server has a label for the match
        com.google.gson.JsonArray feed = server.readArray("news/feed.json");
        com.google.gson.JsonObject labelled = new com.google.gson.JsonObject();
        labelled.addProperty("url", item.getUrl());
        labelled.addProperty("label", "英超");
        feed.add(labelled);
        server.write("news/feed.json", feed);
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position)));
        android.app.Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof com.valrilio.az.ui.views.dislike.DislikeReasonDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).toString().contains("英超"));
        dialog.dismiss();
    }

    /** The default 重要 tab (type 1) lists the major matches, a finished one marked as finished. */
    @Test
    public void theImportantTabListsTheMajorMatches() throws Exception {
        View root = openTab("重要", 1);
        // the list opens at the first match not finished; the finished ones sit above it
        assertTrue(waitForText(root, "阿森纳"));
        assertTrue(!texts(root).contains("上海海港"));
        find(root, PinnedHeaderListView.class).setSelection(0);
        assertTrue(waitForText(root, "曼城"));
        assertTrue(waitForText(root, "完赛"));
    }

    /**
     * With a reminder kept by title (from before reminders had match ids), the 重要 tab fetches the
     * next days with its first page; 清除筛选条件 shows the tab's list again, those days included.
     */
    @Test
    public void theImportantTabKeepsItsNextDaysWhenTheFilterIsCleared() throws Exception {
        new com.valrilio.az.biz.db.dao.OPRecordDao(RuntimeEnvironment.getApplication()).addIfAbsent(new com.valrilio.az.biz.db.tables.OPRecord(2, 0,
                "/zhibo/zuqiu/m.htm", null, "<b>马竞 VS 塞维利亚</b>", "足球", System.currentTimeMillis() + 86_400_000L, System.currentTimeMillis()));
        View root = openTab("重要", 1);
        assertTrue(waitForText(root, "阿森纳"));
        ListView list = find(root, PinnedHeaderListView.class);
        list.setSelection(list.getCount() - 1);
        assertTrue(waitForText(root, "曼联"));
        FragmentActivity activity = (FragmentActivity) root.findViewById(android.R.id.content).getContext();
        ((LiveTypeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).clearFilter();
        layout(root);
        list.setSelection(list.getCount() - 1);
        assertTrue(waitForText(root, "曼联"));
    }

    /**
     * A team picked in the 重要 tab's filter that plays in none of its matches (广东, of the CBA),
     * confirmed in the filter popup, gives the list's filter-empty row; its 清除筛选 shows the
     * matches again.
     */
    @Test
    public void theImportantTabsEmptyFilterRowClearsTheFilter() throws Exception {
        com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager manager = com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager.getInstance(0);
        try {
            View root = openTab("重要", 1);
            assertTrue(waitForText(root, "阿森纳"));
            com.valrilio.az.entries.menu.Team team = new com.valrilio.az.entries.menu.Team();
            team.setId("t401");
            team.setName("广东");
            manager.setSelectedTeams(java.util.Collections.singletonList(team));
            root.findViewById(com.valrilio.az.R.id.ly_date).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(popup, "确定"));
            // the list takes the pick 50 ms after the popup closes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            assertTrue(waitForText(root, "清除筛选"));
            assertTrue(!texts(root).contains("阿森纳"));
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "清除筛选"));
            assertTrue(waitForText(root, "阿森纳"));
        } finally {
            manager.clearSelection();
        }
    }

    /**
     * The 完赛 tab (LiveRecordFragment, as LiveFragment makes it) goes back day by day through the
     * finished matches: today's and yesterday's results show, and the paging stops at the
     * schedule's first day (its footer offers a retry) instead of going back without end.
     */
    @Test
    public void theFinishedListLoadsItsDaysAndStops() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_String_tab_lable", "完赛");
        fragment.setArguments(bundle);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = controller.get().getWindow().getDecorView();
        try {
            assertTrue(waitForText(root, "湖人"));
            assertTrue(waitForText(root, "曼城"));
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(waitForText(root, app.getString(com.valrilio.az.R.string.load_data_fail) + ", " + app.getString(com.valrilio.az.R.string.click_retry)));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A team picked in the 完赛 tab's filter that has no finished match (阿森纳), confirmed in the
     * filter popup, gives the list's filter-empty state; its 清除筛选 clears the pick and shows the
     * finished matches again.
     */
    @Test
    public void theFinishedListsEmptyFilterStateClearsTheFilter() throws Exception {
        com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager manager = com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager.getInstance(1);
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_String_tab_lable", "完赛");
        fragment.setArguments(bundle);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = controller.get().getWindow().getDecorView();
        try {
            assertTrue(waitForText(root, "湖人"));
            com.valrilio.az.entries.menu.Team team = new com.valrilio.az.entries.menu.Team();
            team.setId("t103");
            team.setName("阿森纳");
            manager.setSelectedTeams(java.util.Collections.singletonList(team));
            root.findViewById(com.valrilio.az.R.id.fl_filter).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(popup, "确定"));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            assertTrue(waitForText(root, "清除筛选"));
            assertTrue(!texts(root).contains("湖人"));
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "清除筛选"));
            assertTrue(manager.getItems().isEmpty());
            assertTrue(waitForText(root, "湖人"));
        } finally {
            manager.clearSelection();
            controller.pause().stop().destroy();
        }
    }

    /**
     * The World Cup section's topics page, opened from its link, lists the topics and their
     * articles as news rows with their time; its second row, tapped, opens that article's page.
     */
    @Test
    public void theWorldCupTopicsPageListsItsTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the news rows' speech service, bound as the app binds it
        com.valrilio.az.AppStart.bindServices(app);
        assertTrue(com.valrilio.az.ui.contollers.common.webview.WebToAppPage.openWorldCupSubjectPage(app, "http://m.livescore.example/json/world_cup/topic_list.htm", "test"));
        org.robolectric.android.controller.ActivityController<com.valrilio.az.ui.contollers.live.worldcup.WorldCupSubjectActivity> controller = Robolectric.buildActivity(com.valrilio.az.ui.contollers.live.worldcup.WorldCupSubjectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            View root = controller.get().getWindow().getDecorView();
            assertTrue(waitForText(root, "Cup final week"));
            // the row is bound to its end: the topic's time shows
            TextView time = root.findViewById(com.valrilio.az.R.id.item_news_createtime_TextView);
            assertTrue(time.isShown() && time.getText().length() > 0);
            ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) root.findViewById(com.valrilio.az.R.id.pullToRefreshRecylerview)).getRefreshableView();
            int second = list.getHeaderViewsCount() + 1;
            list.performItemClick(list.getChildAt(second - list.getFirstVisiblePosition()), second, list.getItemIdAtPosition(second));
            android.content.Intent opened = shadowOf(app).getNextStartedActivity();
            assertTrue(opened.getComponent().getClassName().endsWith(".detail.DetailActivity"));
            com.valrilio.az.ui.contollers.detail.DetailParam param = (com.valrilio.az.ui.contollers.detail.DetailParam) opened.getSerializableExtra("intent_detailparam_detailparam");
            assertTrue(param.getDetailUrl().endsWith("/news/native/zuqiu/n101.htm"));
            // the topic's video row (its fourth) opens the video's page, past the double-tap guard
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
            int video = second + 2;
            list.performItemClick(list.getChildAt(video - list.getFirstVisiblePosition()), video, list.getItemIdAtPosition(video));
            opened = shadowOf(app).getNextStartedActivity();
            assertTrue(String.valueOf(opened), opened.getComponent().getClassName().endsWith(".video.ShortVideoDetailActivity"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The live screen (as the tablet's main page hosts it) shows its last tab, 奥运, with a width;
     * tapped, it lists the Olympic news with their time.
     */
    @Test
    public void theOlympicTabListsItsNews() throws Exception {
        // the device's phone-sized screen (320 dp at mdpi): the six tabs don't each fit a sixth
        screenWidth = 320;
        screenHeight = 470;
        Application app = RuntimeEnvironment.getApplication();
        com.valrilio.az.AppStart.bindServices(app);
        android.content.Intent intent = new android.content.Intent(app, com.valrilio.az.ui.contollers.main.TVMainTabActivity.class)
                .putExtra(com.valrilio.az.ui.contollers.main.TVMainTabActivity.INDEX_EXTRA, 0);
        org.robolectric.android.controller.ActivityController<com.valrilio.az.ui.contollers.main.TVMainTabActivity> controller = Robolectric.buildActivity(com.valrilio.az.ui.contollers.main.TVMainTabActivity.class, intent).setup();
        try {
            View root = controller.get().getWindow().getDecorView();
            assertTrue(waitForText(root, "奥运"));
            com.shizhefei.view.indicator.Indicator tabs = root.findViewById(com.valrilio.az.R.id.live_indicatorView);
            View olympic = tabs.getItemView(tabs.getAdapter().getCount() - 1);
            assertTrue(olympic.findViewById(com.valrilio.az.R.id.tv_tab).getWidth() > 0);
            olympic.performClick();
            assertTrue(waitForText(root, "Relay team sets a season best"));
            View row = com.valrilio.az.ui.contollers.FmFlow.findView(root, "Relay team sets a season best");
            while (row.findViewById(com.valrilio.az.R.id.item_news_createtime_TextView) == null) {
                row = (View) row.getParent();
            }
            TextView time = row.findViewById(com.valrilio.az.R.id.item_news_createtime_TextView);
            assertTrue(time.isShown() && time.getText().length() > 0);
            assertTrue(waitForText(root, "Diving pair take silver"));
            // tapped, a row opens its article with its text
            assertTrue(com.valrilio.az.ui.contollers.FmFlow.click(root, "Relay team sets a season best"));
            android.content.Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<com.valrilio.az.ui.contollers.detail.DetailActivity> article = Robolectric.buildActivity(com.valrilio.az.ui.contollers.detail.DetailActivity.class, opened).setup();
            try {
                View page = article.get().getWindow().getDecorView();
                assertTrue(waitForText(page, "The 4x100 m relay team ran 37.9 seconds, the best time of their season.") || waitForText(page, "The 4x100 m relay team ran 37.9 seconds, the best time of their season."));
            } finally {
                article.pause().stop().destroy();
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static View openTab(String label) {
        return openTab(label, 3);
    }

    private static View openTab(String label, int type) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTypeFragment fragment = new LiveTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_String_tab_lable", label);
        bundle.putInt("intent_int_type", type);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return activity.getWindow().getDecorView();
    }

    private static boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (i > 0) {
                Thread.sleep(50);
            }
            layout(root);
            if (texts(root).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screenWidth, screenHeight);
    }


    @Test
    public void aSportWithoutMatchesEndsThePaging() throws Exception {
        MatchListDataSource3 source = new MatchListDataSource3(RuntimeEnvironment.getApplication(), null, "排球", false);
        MatchList list = source.refresh();
        assertTrue(list.mMatchObjects == null || list.mMatchObjects.isEmpty());
        assertTrue(!source.hasMore());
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
