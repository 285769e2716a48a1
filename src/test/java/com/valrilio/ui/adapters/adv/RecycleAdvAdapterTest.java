/*
 * Checks that RecycleAdvAdapter passes its wrapped HFAdapter's range-removal notices on to the
 * RecyclerView. WordAdapter serves a mutable word list as bare TextView rows, and shownRows forces
 * a measure and layout, then reads each child's text. The test shows five words, removes two from
 * the backing list, reports the removal and expects the remaining three.
 */
package com.valrilio.ui.adapters.adv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wrapping adapter follows the changes its wrapped adapter reports. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecycleAdvAdapterTest {

    /**
     * Rows are plain TextViews so shownRows can cast every child.
     */
    private static class WordAdapter extends HFAdapter {
        final List<String> words;

        WordAdapter(List<String> words) {
            this.words = words;
        }

        @Override
        public int getItemCountHF() {
            return words.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(words.get(position));
        }
    }

    /**
     * Layout runs synchronously here, so the children match the adapter's state at the time of the
     * call.
     */
    private static List<String> shownRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1440);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void rowsRemovedFromTheWrappedAdapterLeaveTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordAdapter words = new WordAdapter(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        RecycleAdvAdapter<Object> adapter = new RecycleAdvAdapter<>(activity);
        adapter.setWrappedAdapter(words);
        RecyclerView list = new RecyclerView(activity);
        // Without an animator, removed rows are dropped at once instead of lingering as
        // disappearing children that getChildCount would still count.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), shownRows(list));

        // Removes indices 1 and 2 ("b" and "c"); the data has to change before the notice, which
        // reports position 1 with count 2.
        words.words.subList(1, 3).clear();
        words.notifyItemRangeRemoved(1, 2);

        assertEquals(Arrays.asList("a", "d", "e"), shownRows(list));
    }
}
