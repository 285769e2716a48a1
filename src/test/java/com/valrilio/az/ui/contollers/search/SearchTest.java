/*
 * Exercises the search page and its result tabs against the app server, with a fresh
 * SearchActivity built in setUp for each test. search() sets the text and calls performSearch
 * directly. Other tests type and fire the editor action, or tap tabs, suggestions, hot words and
 * history entries by their visible text through FmFlow. The last tab tests add a tab fragment
 * hidden, search, then reveal it. This checks that a word given before the tab's view exists is
 * still shown. tearDown destroys the activity before stopping the server.
 */
package com.valrilio.az.ui.contollers.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 33: searching from the search page, its result tabs, suggestions and hot words. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchTest {
    private AppServer server;
    private ActivityController<SearchActivity> controller;
    private SearchActivity page;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
        // As the privacy settings' search entry opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private void search(String word) {
        page.setSearchText(word);
        page.performSearch();
    }

    @Test
    public void aSearchListsTheMatchingNews() throws Exception {
        // typed, then the keyboard's key (the action the input asks for)
        EditText input = page.findViewById(R.id.et_search);
        input.setText("derby");
        // Masking with IME_MASK_ACTION keeps only the action bits of the input's options, so the
        // action fired is the one the field declares, without flag bits mixed in.
        input.onEditorAction(input.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "City win the derby 2-1 in stoppage time")));
        assertFalse(FmFlow.shows(page, "Marathon record falls in the rain"));
        // the news tab lists them too
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "资讯"));
        // Several fragments can be attached at once. The condition holds only when a
        // SearchNewsFragment has built its view and that view shows the headline.
        assertTrue(FmFlow.waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof SearchNewsFragment && f.getView() != null && FmFlow.showsIn(f.getView(), "City win the derby 2-1 in stoppage time"))));
    }

    @Test
    public void theAllTabListsMatchingUsers() throws Exception {
        search("dan");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "DerbyDan")));
        assertFalse(FmFlow.shows(page, "Ballwatcher"));
    }

    @Test
    public void theAllTabListsAMatchingVideoThatOpensThePortraitPlayer() throws Exception {
        search("penalty");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Keeper saves a penalty twice")));
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "Keeper saves a penalty twice"));
        android.app.Activity player = FmFlow.openStarted(com.valrilio.az.ui.contollers.video.ShortVideoSearchPortraitActivity.class);
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(player, "Keeper saves a penalty twice")));
        // the picked video, the list's first, plays
        assertTrue(FmFlow.waitFor(() -> "https://media.example/video/v103.mp4".equals(FmFlow.find(player.getWindow().getDecorView(),
                com.valrilio.az.ui.contollers.video.ShortVideoPortraitVideoPlayer.class).getOriginUrl())));
    }

    @Test
    public void theMatchesTabListsMatchingCompetitions() throws Exception {
        search("premier");
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "赛事"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Premier League 2")));
        assertFalse(FmFlow.shows(page, "City Derby Cup"));
    }

    @Test
    public void theScheduleTabListsMatchingMatchesByDate() throws Exception {
        search("湖人");
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "赛程"));
        // Today's match (09:30) under today's date, the one four days on (10:00) under its own.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "勇士") && FmFlow.shows(page, "09:30")));
        assertFalse(FmFlow.shows(page, "曼城"));
        android.widget.ListView list = page.findViewById(R.id.ptrPinnedHeaderListView)
                .findViewById(android.R.id.list);
        // Headers are collected before and after scrolling to the last item, since both dates may
        // not be on screen together. The set counts a header seen twice only once, so exactly 2
        // means two distinct dates.
        java.util.Set<String> dates = new java.util.HashSet<>();
        collect(list, dates);
        list.setSelection(list.getCount() - 1);
        assertTrue(FmFlow.waitFor(() -> FmFlow.showsIn(list, "10:00")));
        collect(list, dates);
        assertEquals(2, dates.size());
    }

    /** The texts of the date headers shown in the list. */
    private static void collect(View view, java.util.Set<String> dates) {
        // Only shown date headers are taken; a matching view is not searched further, and other
        // leaf views are ignored.
        if (view.getId() == R.id.tv_date && view.isShown()) {
            dates.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), dates);
            }
        }
    }

    @Test
    public void theDataTabListsMatchingPlayersAndTeams() throws Exception {
        search("derby");
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "球队/球员"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Leo Derbyshire")));
        assertTrue(FmFlow.shows(page, "County Derby FC"));
        assertFalse(FmFlow.shows(page, "Mara Thonson"));
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() throws Exception {
        EditText input = page.findViewById(R.id.et_search);
        input.setText("derbys");
        // The suggestions come from the text change alone, with no search action fired.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Leo Derbyshire")));
        assertFalse(FmFlow.shows(page, "DerbyDan"));
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "Leo Derbyshire"));
        assertEquals("Leo Derbyshire", input.getText().toString());
        // Picking a suggestion puts it into the input and hides the suggestion layout.
        assertEquals(View.GONE, page.findViewById(R.id.serch_hint_ly).getVisibility());
    }

    @Test
    public void aHotWordIsShownAndSearchedWhenTapped() throws Exception {
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "Premier League")));
        assertTrue(FmFlow.shows(page, "Winter transfer window"));
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "derby"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "City win the derby 2-1 in stoppage time")));
    }

    @Test
    public void aSearchBeforeTheMatchesTabIsBuiltIsShownOnceItIs() throws Exception {
        // the tab is in the page but not yet shown, so its lazy view is not built
        SearchMatchFragment tab = SearchMatchFragment.newInstance();
        // Hidden before it is added, so commitNow attaches the tab without building its lazy
        // content; the search then reaches a tab with no view yet.
        tab.setUserVisibleHint(false);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.search("premier");
        tab.setUserVisibleHint(true);
        assertTrue(FmFlow.waitFor(() -> FmFlow.showsIn(tab.getView(), "Premier League 2")));
    }

    @Test
    public void aSearchBeforeTheOtherTabsAreBuiltIsShownOnceTheyAre() throws Exception {
        // each tab with a word and a result it lists, as the tab tests above search them
        Object[][] tabs = {
                {SearchNewsFragment.newInstance(), "derby", "City win the derby 2-1 in stoppage time"},
                {SearchAllFragment.newInstance(), "dan", "DerbyDan"},
                {SearchDataFragment.newInstance(), "derby", "Leo Derbyshire"},
                {SearchScheduleFragment.newInstance(), "湖人", "勇士"}};
        for (Object[] row : tabs) {
            // the tab is in the page but not yet shown, so its lazy view is not built
            SearchResultStaticsFragment tab = (SearchResultStaticsFragment) row[0];
            tab.setUserVisibleHint(false);
            page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            ((SearchKeywordListener) tab).search((String) row[1]);
            tab.setUserVisibleHint(true);
            // The tab's name is the failure message, so a failing row shows which tab did not
            // display its result.
            assertTrue(tab.getTabName(), FmFlow.waitFor(() -> FmFlow.showsIn(tab.getView(), (String) row[2])));
            // Removed before the next row so each tab is added to the content area without the
            // previous one still attached.
            page.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
    }

    @Test
    public void aWordNothingMatchesShowsNoResults() throws Exception {
        search("curling");
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "赛事"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "搜索无结果")));
    }

    @Test
    public void aFailedRequestShowsTheFailure() throws Exception {
        // With the server down before the search, the data tab's request fails and its failure
        // text must appear instead of results.
        server.stop();
        search("derby");
        assertTrue(FmFlow.click(page.getWindow().getDecorView(), "球队/球员"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, page.getString(R.string.load_data_fail))));
        assertFalse(FmFlow.shows(page, "Leo Derbyshire"));
    }

    @Test
    public void aSearchedWordIsOfferedAgainInTheHistory() throws Exception {
        search("dan");
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "DerbyDan")));
        // The back button returns to the hint layout, where the history of searched words is
        // listed.
        page.findViewById(R.id.ib_edit_search_back).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_hint_layout).getVisibility());
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "dan")));
        assertTrue(FmFlow.click(page.findViewById(R.id.search_hint_layout), "dan"));
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(page, "DerbyDan")));
    }

    @Test
    public void anEmptyInputDoesNotSearch() throws Exception {
        // An empty word leaves the hint layout showing, meaning no result view took its place.
        search("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_hint_layout).getVisibility());
    }
}
