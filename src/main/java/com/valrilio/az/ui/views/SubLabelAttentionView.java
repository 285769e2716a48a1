package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.ui.adapters.SubLabelAdapter;

import java.util.List;

/**
 * The row of a channel's sub-labels above its list (a horizontal strip of chips, see
 * SubLabelAdapter). The selected sub-label is what the channel's list shows.
 */
public class SubLabelAttentionView extends RecyclerView {

    private final SubLabelAdapter adapter = new SubLabelAdapter();
    private boolean recentMatch;

    public SubLabelAttentionView(Context context) {
        this(context, null);
    }

    public SubLabelAttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubLabelAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setAdapter(adapter);
    }

    public void setUp(List<String> labels, int selected) {
        adapter.setData(labels, selected);
        scrollToPosition(Math.max(0, selected));
    }

    /** recentMatch marks the channel whose list holds recent matches; it is kept for the page. */
    public void setUp(List<String> labels, int selected, boolean recentMatch) {
        this.recentMatch = recentMatch;
        setUp(labels, selected);
    }

    public boolean isRecentMatch() {
        return recentMatch;
    }

    public void setCallback(SubLabelAdapter.SubLabelCallback callback) {
        adapter.setCallback(callback);
    }

    public void setSubLabelCallback(SubLabelAdapter.SubLabelCallback callback) {
        adapter.setCallback(callback);
    }

    public String getCurrentSubLabel() {
        return adapter.getSelectedLabel();
    }

    public int getSelected() {
        return adapter.getSelected();
    }

    /** Selects the chip of this label without telling the callback. */
    public void select(String label) {
        int index = adapter.getLabels().indexOf(label);
        if (index >= 0) {
            adapter.setSelected(index);
            scrollToPosition(index);
        }
    }

    public void select(int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.setSelected(position);
            scrollToPosition(position);
        }
    }

    public void selectLabel(String label) {
        select(label);
    }

    public void selectSubLabel(String label) {
        select(label);
    }
}
