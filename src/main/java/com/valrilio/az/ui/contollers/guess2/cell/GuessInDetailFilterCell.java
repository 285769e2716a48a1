/*
 * Filter panel with a four-column grid of labels backed by GuessInDetailFilterLabelAdapter, plus
 * clear and save buttons. The adapter holds the selection; this cell only forwards setup, clearing
 * and selection queries to it. Save hides the panel and reports the adapter's selection through
 * OnFilterListener.onSave. A tap on the panel itself, outside its children, hides it and calls
 * onDismiss.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.ui.adapters.guess.GuessInDetailFilterLabelAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

///
/// @file	GuessInDetailFilterCell.java
/// @brief	筛选
///
public class GuessInDetailFilterCell extends FrameLayout implements View.OnClickListener {
    private TextView clearButton;
    private TextView saveButton;
    private GuessInDetailFilterLabelAdapter filterAdapter;
    private OnFilterListener saveListener;
    private RecyclerView recyclerView;

    public GuessInDetailFilterCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessInDetailFilterCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessInDetailFilterCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViews, which looks up its children.
        inflate(context, R.layout.layout_guess_recommend_filter, this);
        initViews();
    }

    public void initViews() {
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(filterAdapter = new GuessInDetailFilterLabelAdapter(getContext()));

        clearButton = findViewById(R.id.tv_clear);
        saveButton = findViewById(R.id.tv_save);
        clearButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Clicks landing on the cell itself, not on a child that consumes them, reach onClick with
        // v == this and dismiss the panel.
        setOnClickListener(this);
    }

    public void setUp(List<GuessNewEntry.KeyValue> events) {
        // More than 12 labels, that is, over three rows of four, fixes the grid height at 135dp.
        if (ListUtils.sizeOf(events) > 12) {
            recyclerView.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), 135);
        }
        filterAdapter.setData(events);
    }

    public boolean hasSelectedItem() {
        // True only when the adapter's selected position lies in 0 to getItemCountHF() − 1; a
        // negative position counts as nothing selected.
        return filterAdapter.getSelectedPosition() >= 0 && filterAdapter.getSelectedPosition() < filterAdapter.getItemCountHF();
    }

    public void clearFilters() {
        if (filterAdapter != null) {
            filterAdapter.clear();
        }
    }

    public String getSelectedT2ShortName() {
        return filterAdapter.getSelectedT2ShortName();
    }


    public void setT2Pos(int i) {
        filterAdapter.setSelectedPosition(i);
    }

    /**
     * Switches between VISIBLE and GONE; INVISIBLE also becomes VISIBLE.
     */
    public void toggleVisibility() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are matched by view identity: save confirms, clear resets the adapter and keeps
        // the panel open, and a tap on the panel itself dismisses it.
        if (saveButton == v) {
            confirmSelection();
        } else if (clearButton == v) {
            clearFilters();
        } else if (v == this) {
            hide();
            if (saveListener != null) {
                saveListener.onDismiss();
            }
        }
    }

    public void confirmSelection() {
        // The panel is hidden before onSave runs.
        hide();
        if (saveListener != null) {
            saveListener.onSave(filterAdapter.getSelectedT1(), filterAdapter.getSelectedPosition(), filterAdapter.getSelectedT2());
        }
    }

    public void setOnSaveListener(OnFilterListener listener) {
        saveListener = listener;
    }

    /**
     * onSave receives the adapter's selected T1 value, position and T2 value; onDismiss fires only
     * on a tap on the panel itself.
     */
    public interface OnFilterListener {
        void onSave(String t1, int pos, String t2);

        void onDismiss();
    }
}
