/*
 * Exercises pieces of the match stats tab one by one in a bare FragmentActivity: the colour lookup
 * for a player's action icon, the heat-map fragment's team picker and its handling of a render
 * without data, and three list adapters given data and then null. Heat-map tests add the fragment
 * with both team names, give it an entry with one player per side and drive its private picker,
 * read by reflection, as a user would. The adapter tests register counter before any update, so
 * each insert or remove notice is tallied, and compare that tally with getItemCount after a null
 * update.
 */
package com.valrilio.az.ui.contollers.detail.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.BestInMatchBean;
import com.valrilio.az.entries.detail.count.basketball.CommonProgressBean;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.entries.detail.count.football.Match;
import com.valrilio.az.entries.detail.count.football.Player;
import com.valrilio.az.ui.contollers.detail.count.football.FootballCardPlayerHalfView;
import com.valrilio.az.ui.contollers.detail.count.football.FootballHotArrowFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.BestInMatchAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PartTeamScoreLeftAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.ProgressListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The match stats tab's views and adapters, on their own. */
@RunWith(RobolectricTestRunner.class)
public class MatchCountViewsTest {

    /** A player's action of a type without a colour of its own is drawn (in the default grey) instead of failing the render. */
    @Test
    public void anActionTypeWithoutItsOwnColourGetsTheDefault() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Action type 101 must give a non-zero colour and type 9 must give 0.
        assertNotEquals(0, FootballCardPlayerHalfView.getIconColor(activity, 101));
        assertEquals(0, FootballCardPlayerHalfView.getIconColor(activity, 9));
    }

    /** Picking the other team in the heat map's team picker reports that team's first player. */
    @Test
    public void switchingTeamReportsTheNewTeamsPlayer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballHotArrowFragment fragment = new FootballHotArrowFragment();
        Bundle args = new Bundle();
        // The team names go in as arguments under BaseCountFragment's keys before the fragment is
        // added.
        args.putString(BaseCountFragment.KEY_TEAM1_NAME, "主队");
        args.putString(BaseCountFragment.KEY_TEAM2_NAME, "客队");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> told = new ArrayList<>();
        fragment.setListener(new FootballHotArrowFragment.HotArrowListener() {
            @Override
            public void onModeChanged(int process) {
            }

            @Override
            public void onPlayerChanged(String id) {
                told.add(id);
            }
        });
        FootballTotalEntry entry = new FootballTotalEntry();
        entry.match = new Match();
        // One player a side, so picker option 1 can only mean the visiting team's v1.
        entry.match.host = Collections.singletonList(player("h1", "主队球员"));
        entry.match.visit = Collections.singletonList(player("v1", "客队球员"));
        fragment.setEntry(entry);
        // Runs the work that setEntry posted to the main thread before the picker is used.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getView().findViewById(R.id.item_count_heatmap_selecter_no2).performClick();
        java.lang.reflect.Field field = FootballHotArrowFragment.class.getDeclaredField("pickerView");
        field.setAccessible(true);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) field.get(fragment);
        // Option 1 is chosen and returnData delivers it as if the user had confirmed the picker.
        picker.setSelectOptions(1);
        picker.returnData();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two reports, in order: h1 from the home side, then v1 after the switch.
        assertEquals(Arrays.asList("h1", "v1"), told);
    }

    /** A heat map render that gives no picture (the match's data gone) leaves the shown picture drawable, not recycled. */
    @Test
    public void aRenderWithoutPictureKeepsTheShownOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballHotArrowFragment fragment = new FootballHotArrowFragment();
        Bundle args = new Bundle();
        args.putString(BaseCountFragment.KEY_TEAM1_NAME, "主队");
        args.putString(BaseCountFragment.KEY_TEAM2_NAME, "客队");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.widget.ImageView image = fragment.getView().findViewById(R.id.item_count_heatmap_image);
        FootballTotalEntry entry = new FootballTotalEntry();
        entry.match = new Match();
        entry.match.host = Collections.singletonList(player("h1", "主队球员"));
        entry.match.visit = Collections.singletonList(player("v1", "客队球员"));
        fragment.setEntry(entry);
        // Renders run off the main thread, so a single idle would be too soon to see the picture.
        idleTasks();
        // The shown bitmap is kept so it can be compared after the data is removed.
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();

        // With the entry cleared, choosing a team through the first selector forces a render that
        // has no data to draw from.
        fragment.setEntry(null);
        fragment.getView().findViewById(R.id.item_count_heatmap_selecter_no1).performClick();
        java.lang.reflect.Field field = FootballHotArrowFragment.class.getDeclaredField("pickerView");
        field.setAccessible(true);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) field.get(fragment);
        picker.setSelectOptions(1);
        picker.returnData();
        idleTasks();

        // The very same Bitmap object must still be shown and must not have been recycled.
        assertSame(shown, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        assertFalse(shown.isRecycled());
    }

    /** The score table's name column keeps its rows when it is given no new names. */
    @Test
    public void noNewNamesKeepTheScoreTablesRows() {
        PartTeamScoreLeftAdapter adapter = new PartTeamScoreLeftAdapter(100, 19, true);
        // The counter is registered before the first update, so it sees the three names inserted:
        // 0 + 3 = 3; if the null update removed them, the tally would drop to 0.
        int[] notified = counter(adapter);
        adapter.updateItems(Arrays.asList("球队", "湖人", "勇士"));
        adapter.updateItems(null);
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, notified[0]);
    }

    /** The leaders list keeps its rows when its diff is asked with no new rows. */
    @Test
    public void noNewLeadersKeepTheLeadersRows() {
        BestInMatchAdapter adapter = new BestInMatchAdapter();
        int[] notified = counter(adapter);
        // The diff against two beans dispatches an insert of 2; the diff against null must
        // dispatch no removal, leaving both the tally and the count at 2.
        adapter.calculateItemDiff(Arrays.asList(new BestInMatchBean(), new BestInMatchBean())).dispatchUpdatesTo(adapter);
        adapter.calculateItemDiff(null).dispatchUpdatesTo(adapter);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, notified[0]);
    }

    /** The team statistics bars keep their rows when given no new rows. */
    @Test
    public void noNewStatisticsKeepTheBars() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgressListView view = new ProgressListView(activity);
        // The bars' adapter lives on the view's inner RecyclerView, found by its id.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter();
        int[] notified = counter(adapter);
        view.setData(Arrays.asList(new CommonProgressBean(), new CommonProgressBean()));
        view.setData(null);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, notified[0]);
    }

    private static Player player(String id, String name) {
        Player player = new Player();
        player.player_id = id;
        player.player_name_cn = name;
        return player;
    }

    /** Lets the background renders finish and their results reach the main thread. */
    private static void idleTasks() throws Exception {
        // Fifty rounds of a 20 ms sleep followed by an idle of the main looper, about one second
        // in all.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The adapter's row count as its insert and remove notices tell it. */
    private static int[] counter(RecyclerView.Adapter<?> adapter) {
        // A one-element array lets the anonymous observer change the count; change and move
        // notices, and notifyDataSetChanged, leave it untouched.
        int[] count = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count[0] -= itemCount;
            }
        });
        return count;
    }
}
