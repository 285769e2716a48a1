/*
 * Horizontal RecyclerView that keeps its own copy of a data list and hides itself when that list
 * gives the adapter no items. setAdapter records the typed adapter, and setDataList pushes data
 * into it and then sets visibility. Because visibility is only worked out in setDataList, the
 * adapter should be set before the data.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CustomAutoVisibleRecyclerView<DATA> extends RecyclerView {

    public CustomAutoVisibleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomAutoVisibleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAutoVisibleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // A horizontal, non-reversed layout manager is set in the constructor, so callers do not
        // need to set one.
        setLayoutManager(new WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

    }

    /**
     * Owned list that is cleared and refilled on each call, so the caller's list is never kept.
     */
    private final List<DATA> dataList = new ArrayList<>();

    /**
     * A null list counts as empty. With no adapter set, the view is hidden no matter how much data
     * was passed.
     */
    public void setDataList(List<DATA> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        boolean visible = false;
        if (adapter != null) {
            adapter.setDataList(this.dataList);
            visible = adapter.getItemCount() > 0;
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private BaseRecyclerViewAdapter<DATA, BaseViewHolder<DATA>> adapter;

    /**
     * This is an overload of RecyclerView.setAdapter, so it only stores the adapter when called
     * with this typed adapter. A call through a plain RecyclerView reference skips the stored
     * field, and setDataList then treats the view as having no adapter.
     */
    public void setAdapter(BaseRecyclerViewAdapter<DATA, BaseViewHolder<DATA>> adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }
}
