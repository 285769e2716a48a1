/*
 * Opens the LOL and KOG hero strategy lists and hero pages, and favourites heroes and follows
 * teams both as a guest and as a logged-in user. It checks the results on screen and in the JSON
 * files the server keeps under its state directory. The server comes from AccountFlow. Tests that
 * log in call logIn first, then clear the recorded intents, so the next open() builds the page the
 * test launches and not one the login started. The static withText and tap helpers are also used
 * by DataPagesTest and ProfilePagesTest.
 */
package com.valrilio.az.ui.contollers.data.activity;

import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.open;
import static com.valrilio.az.ui.contollers.data.activity.DataPagesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.app.biz.AttentionManager;
import com.google.gson.JsonObject;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.fragment.kog.KOGHeroStrategyRowsFragment;
import com.valrilio.az.ui.contollers.main.StartedActivities;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.AppServer;

/** Job 35: hero strategies and hero favourites, and following a team (both need a login). */
@RunWith(RobolectricTestRunner.class)
public class HeroAndFollowTest {

    /**
     * Every hero and team page here is built through this rule, either in open() or directly in
     * the late-reply test.
     */
    @Rule
    public final StartedActivities pages = new StartedActivities();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so files written by one test's favourites and follows are
        // gone in the next.
        server = AccountFlow.startServer();
    }

    @After
    public void stopServer() {
        AccountFlow.stopServer(server);
    }

    /** The view showing this text, or null. */
    static TextView withText(View view, String text) {
        // contentEquals needs an exact match of every character. The first match in depth-first
        // order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or the nearest parent that takes taps). */
    static void tap(Activity page, String text) {
        // Throws a NullPointerException if no view shows the text. The climb then reaches the
        // nearest ancestor that has a click listener, for example a row whose label itself takes
        // no taps.
        View view = withText(page.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private String state(String file) throws Exception {
        // A file that does not exist yet reads as an empty string, so contains() is false until
        // the server first writes it.
        java.nio.file.Path path = server.getDataDir().resolve("state/" + file);
        return Files.exists(path) ? Files.readString(path) : "";
    }

    @Test
    public void lolStrategyListsHeroesAndOpensTheOneTapped() throws Exception {
        LOLHeroStrategyActivity.start(app, "数据");
        Activity page = open(pages);
        List<String> shown = texts(page.getWindow().getDecorView());
        // The LOL list must hold its own hero and none of the KOG heroes.
        assertTrue(shown.toString(), shown.contains("Ahri") && !shown.contains("Li Bai"));
        // This literal text must also appear in the list.
        assertTrue(shown.toString(), shown.contains("登录后，查看收藏的英雄"));
        tap(page, "Ahri");
        // Tapping a hero records a new intent, and open() builds that page.
        Activity hero = open(pages);
        assertTrue(hero instanceof LOLHeroHomeActivity);
        // The tapped row must pass the hero's id as the id extra.
        assertEquals("103", hero.getIntent().getStringExtra("id"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp") // a tall screen: the hero's header and info tab both show
    public void kogStrategyListsTheKogHeroesAndOpensTheOneTapped() throws Exception {
        KOGHeroStrategyActivity.start(app, "数据");
        Activity page = open(pages);
        List<String> shown = texts(page.getWindow().getDecorView());
        // The mirror of the LOL test: KOG heroes only.
        assertTrue(shown.toString(), shown.contains("Li Bai") && !shown.contains("Ahri"));
        // The hero tapped opens the KOG hero page, on its info tab.
        tap(page, "Li Bai");
        Activity hero = open(pages);
        assertTrue(hero instanceof KOGHeroHomeActivity);
        assertEquals("131", hero.getIntent().getStringExtra("id"));
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        // The settle lets the info tab's reply arrive, and the layout creates its rows before the
        // texts are read.
        DataPagesTest.layout(hero);
        assertTrue(texts(hero.getWindow().getDecorView()).toString(), texts(hero.getWindow().getDecorView()).contains("Assassin"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp") // a tall screen: the header and the info tab both show
    public void heroInfoTabsShowTheHerosAttributes() throws Exception {
        LOLHeroHomeActivity.start(app, "103", "数据");
        Activity hero = open(pages);
        tap(hero, "Info");
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(hero);
        List<String> shown = texts(hero.getWindow().getDecorView());
        // The hero's role, release date and a skill name must all show.
        assertTrue(shown.toString(), shown.contains("Mage") && shown.contains("2011-12-14") && shown.contains("Orb of Deception (Q)"));
        // Mage exactly once, so the role is not drawn twice, for example in both the header and
        // the tab.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Mage"));
        // A second page is opened in the same test; open() pops its intent after the LOL page's
        // intent has already been used.
        KOGHeroHomeActivity.start(app, "131", "数据");
        Activity kog = open(pages);
        tap(kog, "Info");
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1000);
        DataPagesTest.layout(kog);
        assertTrue(texts(kog.getWindow().getDecorView()).toString(), texts(kog.getWindow().getDecorView()).contains("Assassin"));
    }

    @Test
    public void guestFavouriteOpensLoginAndStoresNothing() throws Exception {
        LOLHeroHomeActivity.start(app, "103", "数据");
        Activity hero = open(pages);
        // Favouriting as a guest must not store anything.
        hero.findViewById(R.id.tv_follow).performClick();
        AccountFlow.settle();
        // The next recorded intent must be the account page.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // If the file is missing, the empty string still passes this check.
        assertFalse(state("hero_likes.json").contains("103"));
    }

    @Test
    public void loggedInFavouriteIsStoredAndListed() throws Exception {
        // Logs in before any page opens. The next line drops the intents the login recorded.
        AccountFlow.logIn(server, "13800000017");
        shadowOf(app).clearNextStartedActivities();
        LOLHeroHomeActivity.start(app, "103", "数据");
        Activity hero = open(pages);
        hero.findViewById(R.id.tv_follow).performClick();
        // waitFor polls until the button turns selected, which happens after the server has
        // confirmed the favourite.
        assertTrue(AccountFlow.waitFor(() -> hero.findViewById(R.id.tv_follow).isSelected()));
        assertTrue(state("hero_likes.json").contains("103"));
        LOLHeroStrategyActivity.start(app, "数据");
        Activity strategy = open(pages);
        List<String> shown = texts(strategy.getWindow().getDecorView());
        // After the favourite, the name appears twice: once in the hero list and once as a
        // favourite.
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, "Ahri"));
    }

    @Test
    public void favouriteWithoutAGuideImageMarksTheStrategyListStale() throws Exception {
        AccountFlow.logIn(server, "13800000019");
        shadowOf(app).clearNextStartedActivities();
        LOLHeroStrategyActivity.start(app, "数据");
        LOLHeroStrategyActivity strategy = (LOLHeroStrategyActivity) open(pages);
        tap(strategy, "Ahri");
        Activity hero = open(pages);
        // The flag is reset first, so the check below proves that this favourite set it. The
        // strategy activity stays alive beneath the hero page.
        strategy.needRefresh = false;
        hero.findViewById(R.id.tv_follow).performClick();
        assertTrue(AccountFlow.waitFor(() -> hero.findViewById(R.id.tv_follow).isSelected()));
        assertTrue(strategy.needRefresh);
    }

    @Test
    public void loggedInFollowOfATeamIsStored() throws Exception {
        AccountFlow.logIn(server, "13800000018");
        shadowOf(app).clearNextStartedActivities();
        NewFootBallTeamHomeActivity.launch(app, "t1", "数据");
        Activity team = open(pages);
        View follow = team.findViewById(R.id.tb_follow);
        // The follow toggle must be visible for a logged-in user before it is tapped.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The follow is first seen through AttentionManager, then in the server's file.
        assertTrue(AccountFlow.waitFor(() -> AttentionManager.getInstance().isTeamFollowed("t1")));
        assertTrue(state("team_follows.json").contains("t1"));
        // A second tap unfollows, and the wait lasts until AttentionManager no longer reports the
        // team as followed.
        follow.performClick();
        assertTrue(AccountFlow.waitFor(() -> !AttentionManager.getInstance().isTeamFollowed("t1")));
    }

    @Test
    public void guestFollowOfATeamIsRefused() throws Exception {
        NewNBATeamHomeActivity.launch(app, "nba1", "数据");
        Activity team = open(pages);
        team.findViewById(R.id.tb_follow).performClick();
        // Settled twice so that any reply to the refused follow has arrived before the checks.
        AccountFlow.settle();
        AccountFlow.settle();
        assertFalse(AttentionManager.getInstance().isTeamFollowed("nba1"));
        assertFalse(state("team_follows.json").contains("nba1"));
        // The refused follow leaves the toggle off.
        assertFalse(((android.widget.ToggleButton) team.findViewById(R.id.tb_follow)).isChecked());
    }

    @Test
    public void leavingTheKogHeroWhileItsStrategyLoadsDropsTheLateReply() throws Exception {
        // The hero's native Strategy tab, whose answer comes only after the user has left the page.
        CountDownLatch left = new CountDownLatch(1);
        // Blocks the strategy reply until the page is gone; after 10 s it replies anyway.
        server.route("/test/kog_strategy", call -> {
            left.await(10, TimeUnit.SECONDS);
            return "{\"status\":1,\"data\":{\"rows\":[{\"win_rate\":\"52%\",\"show_rate\":\"10%\"}]}}";
        });
        JsonObject heroes = server.readObject("datacenter/heroes.json");
        // Rewrites the second entry, index 1, in hero 131's tab list to load its rows from the
        // routed path. It throws if that entry does not exist.
        JsonObject strategy = heroes.getAsJsonObject("131").getAsJsonObject("tab").getAsJsonArray("list").get(1).getAsJsonObject();
        strategy.addProperty("mode", "list");
        strategy.addProperty("api_url", "http://db.sportsdata.example/test/kog_strategy");
        server.write("datacenter/heroes.json", heroes);
        KOGHeroHomeActivity.start(app, "131", "数据");
        // The page is built directly to keep its controller for the lifecycle calls below.
        ActivityController<?> hero = pages.add(Robolectric.buildActivity(KOGHeroHomeActivity.class, shadowOf(app).getNextStartedActivity())).setup();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(2000);
        tap(hero.get(), "Strategy");
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(500);
        androidx.recyclerview.widget.RecyclerView rows = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) hero.get()).getSupportFragmentManager().getFragments()) {
            // Keeps the RecyclerView of the last strategy fragment, taken before the page is
            // destroyed.
            rows = f instanceof KOGHeroStrategyRowsFragment ? DataPagesTest.find(f.getView(), androidx.recyclerview.widget.RecyclerView.class) : rows;
        }
        // Destroying before the latch opens makes the reply arrive late.
        hero.pause().stop().destroy();
        left.countDown();
        com.valrilio.az.ui.contollers.data.DataHomeTest.settle(1500);
        // The late reply must not have added any rows to the list.
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
