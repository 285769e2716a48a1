/*
 * Checks two adapter-backed layouts with the app's own adapters under Robolectric.
 * LinearVerticalLayout gets one bound child per PlayerVsAdapter item and drops its rows when the
 * adapter is emptied and notifies. AdapterFlowLayout gets one child per SearchWordAdapter word and
 * is measured twice, first with no width limit and then at half that width, to show its rows
 * wrapping.
 */
package com.valrilio.az.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.ui.adapters.detail.shou.lol.PlayerVsAdapter;
import com.valrilio.az.ui.adapters.search.SearchWordAdapter;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The adapter-driven layouts, fed by the app's own adapters. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdapterViewsTest {

    /**
     * Fills the label and both sides' val, the three texts the row test reads back.
     */
    private static LOLPlayerShoufaEntity.VsItem vs(String label, String left, String right) {
        LOLPlayerShoufaEntity.VsItem item = new LOLPlayerShoufaEntity.VsItem();
        item.label = label;
        item.left = new LOLPlayerShoufaEntity.VsDetailValue();
        item.left.val = left;
        item.right = new LOLPlayerShoufaEntity.VsDetailValue();
        item.right.val = right;
        return item;
    }

    @Test
    public void linearVerticalLayoutShowsOneBoundRowPerItemAndRebindsOnNotify() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearVerticalLayout<LOLPlayerShoufaEntity.VsItem> layout = new LinearVerticalLayout<>(activity);
        PlayerVsAdapter adapter = new PlayerVsAdapter(activity);
        // The list is copied into an ArrayList because Arrays.asList gives a fixed-size list.
        adapter.setItems(new ArrayList<>(Arrays.asList(vs("KDA", "5.1", "3.2"), vs("GPM", "420", "398"))));
        layout.setAdapter(adapter);

        // Two items give two children, one row each.
        assertEquals(2, layout.getChildCount());
        // The second row is read so a binding that repeated the first item would fail.
        View second = layout.getChildAt(1);
        assertEquals("GPM", ((TextView) second.findViewById(R.id.tv_vs_name)).getText().toString());
        assertEquals("420", ((TextView) second.findViewById(R.id.tv_left_value)).getText().toString());
        assertEquals("398", ((TextView) second.findViewById(R.id.tv_right_value)).getText().toString());

        // a null list becomes empty; notifying clears the rows
        adapter.setItems(null);
        // The rows go only once the adapter notifies; setItems alone is not asserted to change the
        // layout.
        adapter.notifyDataSetChanged();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void flowLayoutWrapsSearchWordsIntoRowsWhenNarrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchWordAdapter adapter = new SearchWordAdapter(LayoutInflater.from(activity), new FrameLayout(activity));
        List<String> words = Arrays.asList("football", "basketball", "tennis", "snooker", "volleyball", "esports");
        // Six words go in, so six children are expected after setAdapter.
        adapter.notifyDataChanged(words, true);
        AdapterFlowLayout flow = new AdapterFlowLayout(activity);
        flow.setAdapter(adapter);
        assertEquals(words.size(), flow.getChildCount());

        // one long row when unconstrained
        flow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int oneRowWidth = flow.getMeasuredWidth();
        int oneRowHeight = flow.getMeasuredHeight();
        assertTrue(oneRowWidth > 0);

        // at half that width the words wrap: the layout grows and the last word sits lower
        int narrow = oneRowWidth / 2;
        flow.measure(View.MeasureSpec.makeMeasureSpec(narrow, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is needed so each child's top and right are set before they are read.
        flow.layout(0, 0, narrow, flow.getMeasuredHeight());
        assertTrue(flow.getMeasuredHeight() > oneRowHeight);
        // The last word's top below the first's shows it went to a later row.
        assertTrue(flow.getChildAt(words.size() - 1).getTop() > flow.getChildAt(0).getTop());
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child must end within the narrow width, so none overflows the right edge.
            assertTrue(flow.getChildAt(i).getRight() <= narrow);
        }
        // The last child still shows the last word, so wrapping keeps the adapter's order.
        assertEquals("esports", ((TextView) flow.getChildAt(words.size() - 1).findViewById(R.id.tv_word)).getText().toString());
    }
}
