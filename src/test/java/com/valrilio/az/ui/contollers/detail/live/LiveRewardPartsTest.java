/*
 * Robolectric tests for two parts of a live match's detail page: a ChatRewardController that polls
 * for gifts, and a TopGifAdapter that lists top gifs. The DetailPage rule supplies the server the
 * gift requests reach. The first test records each requested path and returns null from its route,
 * so only the path is checked. The second lays the RecyclerView out by hand through layOut after
 * every setData, so its child count matches the rows it has bound.
 */
package com.valrilio.az.ui.contollers.detail.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.ui.contollers.detail.DetailPage;
import com.valrilio.az.ui.contollers.detail.chat.ChatRewardController;
import com.valrilio.az.ui.contollers.detail.live.header.TopGifAdapter;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parts of a match's live gifts and header: the chat room's gift poll and the top gif list. */
@RunWith(RobolectricTestRunner.class)
public class LiveRewardPartsTest {
    /**
     * As a JUnit rule it is set up before each test; its server() is where the first test
     * registers a route.
     */
    @Rule
    public final DetailPage page = new DetailPage();

    /** The chat room's gift poll asks for the gifts of the room it was given, not of the match. */
    @Test
    public void theChatGiftPollAsksForTheRoomGiven() throws Exception {
        // Synchronized so that adds from the route callback and the isEmpty checks in the polling
        // loop below are serialized against each other.
        List<String> asked = java.util.Collections.synchronizedList(new ArrayList<>());
        // Every call matching "/gift/" adds its path to the list; the value the route returns is
        // not checked anywhere.
        page.server().route("/gift/", call -> {
            asked.add(call.path);
            return null;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        RewardView view = new RewardView(activity);
        frame.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(frame);
        // The controller is built with the match id and only afterwards given room "7", so the
        // assertion can tell the two ids apart in the request path.
        ChatRewardController controller = new ChatRewardController(view, "910002");
        controller.setRoomId("7");
        controller.setType("2");
        // At most 100 rounds, each advancing main-looper time by 100 ms (so its delayed posts run)
        // and sleeping 50 ms of real time for background work, ending early once the first request
        // is recorded.
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Stopped before the assertion, so a failure does not leave the poll running.
        controller.stop();
        // On failure the message lists every recorded path; only the first request is checked, and
        // it must start with "/gift/7_".
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).startsWith("/gift/7_"));
    }

    /** The top gif list shows as many rows as its data, on the first load and on a shorter one. */
    @Test
    public void theTopGifListFollowsItsData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TopGifAdapter adapter = new TopGifAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        // The first layOut gives the list a size while it is still empty; the one after setData
        // binds the three rows, so the count reads 3.
        adapter.setData(Arrays.asList(gif("a"), gif("b"), gif("c")));
        layOut(list);
        assertEquals(3, list.getChildCount());
        // A shorter list must drop the rows it no longer has: the child count goes from 3 to 1.
        adapter.setData(Arrays.asList(gif("d")));
        layOut(list);
        assertEquals(1, list.getChildCount());
    }

    /**
     * Only the title and text colour are set; every other field keeps its default.
     */
    private static GifItem gif(String title) {
        GifItem item = new GifItem();
        item.title = title;
        item.text_color = "#333333";
        return item;
    }

    /**
     * Idles the main looper, measures exactly at 1080×1920, lays out, then idles again so tasks
     * posted during layout also run before the caller counts children.
     */
    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
