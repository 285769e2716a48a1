/*
 * Drives the side menu activity under Robolectric against an app server started for each test. The
 * tests check the shortcut grid, the discover channel grid, the failure view shown when the server
 * is down, the logged-in user's counts and layout, and that the interest tip leaves the channels
 * uncovered. Every test builds the activity into controller. tearDown pauses, stops and destroys
 * that activity before it stops the server and clears the stored cookies, so no open menu or login
 * carries into the next test. The discover grid is reached by a depth-first search for its id.
 */
package com.valrilio.az.ui.contollers.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.FmFlow;
import com.valrilio.az.ui.contollers.menu.feedback.FeedbackCenterActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

/** Job 49: the side menu shows its shortcuts; the feedback shortcut opens the feedback centre. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MenuTest {
    private AppServer server;
    /**
     * Set by each test when it builds the activity and null until then, which tearDown checks
     * before it shuts the activity down.
     */
    private org.robolectric.android.controller.ActivityController<MenuActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = FmFlow.startServer();
    }

    @After
    public void tearDown() {
        // A menu left open would keep listening to the logins of the tests that follow.
        if (controller != null) {
            // The activity is torn down first, then the server is stopped, and then the stored
            // cookies are cleared.
            controller.pause().stop().destroy();
        }
        server.stop();
        // Clearing and committing the cookie store ends any login a test made, so the next test
        // starts with no account.
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage().clear().commit();
    }

    @Test
    public void theFeedbackShortcutOpensTheFeedbackCentre() throws Exception {
        // As the main screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        // The extra names the screen the menu was opened from, given as the main screen gives it.
        intent.putExtra("extra_from", "首页");
        controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        MenuActivity menu = controller.get();
        // Waits for 收藏 to show, so the grid's children exist before they are counted.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(menu, "收藏")));

        GridView grid = menu.findViewById(R.id.fgv_menu);
        ListAdapter adapter = grid.getAdapter();
        // A value of -1 means no grid child has the title 反馈, and the assertion below then fails
        // the test.
        int feedback = -1;
        // Only children already laid out are scanned, and the child index is passed as the adapter
        // position, which holds while the grid shows from its first item. If several children
        // match, the last one wins.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "反馈".contentEquals(title.getText())) {
                feedback = i;
            }
        }
        assertTrue(feedback >= 0);
        // Goes through the grid's item-click handling with the matching child, its position and
        // the adapter's id for it, as a tap would.
        grid.performItemClick(grid.getChildAt(feedback), feedback, adapter.getItemId(feedback));
        FmFlow.openStarted(FeedbackCenterActivity.class);
    }

    /**
     * Builds the menu with the same intent as the first test and keeps its controller for
     * tearDown.
     */
    private MenuActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        intent.putExtra("extra_from", "首页");
        controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theDiscoverChannelsAreListedAndOpen() throws Exception {
        MenuActivity menu = open();
        // Waits until the channel list has arrived, so the titles after it can be checked without
        // waiting.
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(menu, "Scores board")));
        assertTrue(FmFlow.shows(menu, "Discover"));
        assertTrue(FmFlow.shows(menu, "Games"));
        assertTrue(FmFlow.shows(menu, "Score quiz"));
        GridView grid = findGrid(menu.findViewById(R.id.mRecyclerView));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Clicks every child whose views show Search, and the test then expects the search
            // page to have been started.
            if (FmFlow.showsIn(grid.getChildAt(i), "Search")) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
            }
        }
        FmFlow.openStarted(SearchActivity.class);
    }

    @Test
    public void aFailedDiscoverLoadOffersARetry() throws Exception {
        // Stopping the server before the menu opens makes the discover request fail from the
        // start.
        server.stop();
        MenuActivity menu = open();
        View fail = menu.findViewById(R.id.ly_load_fail);
        assertTrue(FmFlow.waitFor(() -> fail.getVisibility() == View.VISIBLE));
        // While the failure view shows, the channel list is gone from the layout.
        assertEquals(View.GONE, menu.findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void theUsersCommentAndCoinCountsAreTitledAndComeFromTheirData() throws Exception {
        // Logs the user in through the login page, so the menu finds a logged-in account.
        com.valrilio.az.ui.contollers.menu.account.AccountFlow.logIn(server, "13800000071");
        // One comment they wrote and their wallet's balance, as the server keeps them.
        String uid = server.readObject("state/users.json").getAsJsonObject("13800000071").get("uid").getAsString();
        com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
        comment.addProperty("id", "c71");
        comment.addProperty("uid", uid);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(comment);
        com.google.gson.JsonObject comments = new com.google.gson.JsonObject();
        // The list holds one comment under one news key, so the expected comment count is 1.
        comments.add("news_n101", list);
        server.write("state/comments.json", comments);
        com.google.gson.JsonObject wallets = new com.google.gson.JsonObject();
        wallets.addProperty("13800000071", "12.50");
        server.write("state/wallets.json", wallets);

        // Their data comes before the menu's first layout, as from a fast server.
        controller = Robolectric.buildActivity(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).create().start().resume();
        MenuActivity menu = controller.get();
        TextView comments0 = menu.findViewById(R.id.tv_comment);
        TextView coins = menu.findViewById(R.id.tv_gold);
        assertTrue(FmFlow.waitFor(() -> "1".contentEquals(comments0.getText()) && "12.50".contentEquals(coins.getText())));
        // The window is laid out only now, after the counts were set.
        controller.visible();
        assertEquals("评论", ((TextView) menu.findViewById(R.id.tv_comment_title)).getText().toString());
        assertEquals("吧币", ((TextView) menu.findViewById(R.id.tv_gold_title)).getText().toString());
        // The name is drawn beside the avatar, and the sign button's word starts after its icon.
        TextView name = menu.findViewById(R.id.tv_user_name);
        assertTrue(FmFlow.waitFor(() -> name.getWidth() > 0 && "user0071".contentEquals(name.getText())));
        TextView sign = menu.findViewById(R.id.btn_user_sign);
        // This is the right edge of the left drawable, measured from the button's left side. For
        // example, a padding of 8 and an icon 24 wide give 32.
        int iconRight = sign.getPaddingLeft() + sign.getCompoundDrawables()[0].getBounds().width();
        // The text's first line starts at the compound padding plus the line's own left offset
        // inside the layout, and that start must lie past the icon's right edge.
        assertTrue(sign.getCompoundPaddingLeft() + sign.getLayout().getLineLeft(0) > iconRight);
    }

    @Test
    public void theInterestTipLeavesTheDiscoverChannelsFree() throws Exception {
        // With this setting stored as false, the menu is expected to show the interest tip.
        com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage().putAndCommit("guide_live_menu_v2", false);
        MenuActivity menu = open();
        View decor = menu.getWindow().getDecorView();
        assertTrue(FmFlow.waitFor(() -> FmFlow.shows(menu, "这里可以修改兴趣") && FmFlow.shows(menu, "Search")));
        android.graphics.Rect tip = new android.graphics.Rect();
        FmFlow.findView(decor, "这里可以修改兴趣").getGlobalVisibleRect(tip);
        android.graphics.Rect search = new android.graphics.Rect();
        ((View) FmFlow.findView(decor, "Search").getParent()).getGlobalVisibleRect(search);
        assertTrue(!android.graphics.Rect.intersects(tip, search));
    }

    /**
     * Searches depth-first for the first GridView with the id fgv_discover under the given view,
     * and returns null when there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView && view.getId() == R.id.fgv_discover) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
