/*
 * Shows a titled three-column grid of draw-lot entries in a RecyclerView. init2 builds the grid
 * once, and setUp passes each ListItem's list to the DrawLotsLineAdapter, or hides the view when
 * the item is null.
 */
package com.valrilio.az.ui.views.detail.drawlots;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.databinding.LayoutDetailDrawLotsLineBinding;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.adapters.detail.drawlots.DrawLotsLineAdapter;
import com.valrilio.ui.callback.BaseViewCell;

public class DrawLotsLineView extends BaseViewCell<DrawLotsEntry.ListItem> {
    public DrawLotsLineView(@NonNull Context context) {
        super(context);
    }

    LayoutDetailDrawLotsLineBinding binding;
    DrawLotsLineAdapter adapter;

    @Override
    public void init2() {
        binding = LayoutDetailDrawLotsLineBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Entries fill rows left to right, three per row, and rows stack downward.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        binding.rvData.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        binding.rvData.setNestedScrollingEnabled(false);
        binding.rvData.setAdapter(adapter = new DrawLotsLineAdapter());
    }

    @Override
    public void setUp(DrawLotsEntry.ListItem item) {
        if (item != null) {
            setVisibility(VISIBLE);
            binding.tvTitle.setText(item.title);
            adapter.setItems(item.list);
        } else {
            setVisibility(GONE);
        }
    }
}
