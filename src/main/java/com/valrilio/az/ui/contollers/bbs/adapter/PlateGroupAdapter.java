/*
 * Lists plate names and highlights one selected row. setDataList supplies the rows.
 * setSelectedPosition moves the highlight and scrolls the row into full view if needed.
 * onBindViewHolderHF styles each row by comparing its position with selectedPosition. The
 * HFAdapter hooks getItemCountHF, onCreateViewHolderHF and onBindViewHolderHF supply the count,
 * views and binding. setSelectedPosition depends on onAttachedToRecyclerView having stored the
 * RecyclerView first.
 */
package com.valrilio.az.ui.contollers.bbs.adapter;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FPlateData;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class PlateGroupAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<FPlateData> dataList;

    /**
     * This is an index into dataList and is not range-checked. It defaults to 0, so the first row
     * is highlighted until another is selected.
     */
    private int selectedPosition = 0;

    /**
     * Stored in onAttachedToRecyclerView. setSelectedPosition dereferences it, so the adapter must
     * be attached before a selection is made.
     */
    private RecyclerView recyclerView;

    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5668, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = position;
        // A full rebind restyles both the previously selected row and the newly selected one.
        notifyDataSetChangedHF();

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // Only completely visible rows count, so a partly cut-off row is scrolled into view. For
        // example, with rows 3..7 fully visible, selecting 8 scrolls to 8 and selecting 5 does not
        // scroll.
        final int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        final int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position > lastItem) {
            // 下滑，最后一个不可见的item
            linearLayoutManager.scrollToPosition(position);
        } else if (position < firstItem) {
            // 上滑，第一个不可见的item
            linearLayoutManager.scrollToPosition(position);
        }

    }


    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5672, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list yields 0 rows, so onBindViewHolderHF never reads dataList while it
        // has no data.
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 5669, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 5671, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The position is taken to lie within dataList, which holds while the count comes from
        // getItemCountHF.
        FPlateData fPlateData = dataList.get(position);

        MyViewHolder viewHolder = (MyViewHolder) holder;
        TextView titleView = viewHolder.titleView;
        titleView.setText(fPlateData.name);

        TextPaint tp = titleView.getPaint();

        // Both branches set the bold flag, text colour and background, so a recycled holder never
        // keeps the highlight from a row it showed earlier.
        if (position == selectedPosition) {
            tp.setFakeBoldText(true);
            titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            titleView.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_ffffff_252525));
        } else {
            tp.setFakeBoldText(false);
            titleView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff));
            titleView.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_f7f9fb_121212));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 5670, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view is inflated with parent for layout params but not attached, because the
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_plate_group, parent, false);
        return new MyViewHolder(view);
    }

    public void setDataList(List<FPlateData> fPlateDatas) {
        if (PatchProxy.proxy(new Object[]{fPlateDatas}, this, changeQuickRedirect, false, 5667, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is kept by reference. selectedPosition is not reset, so the highlight stays on
        // the same index in the new data.
        dataList = fPlateDatas;
        notifyDataSetChangedHF();
    }

    /**
     * ----------------------Holder----------------------------------
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
