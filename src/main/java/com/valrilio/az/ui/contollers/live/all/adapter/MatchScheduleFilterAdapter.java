/*
 * Shows schedule filter rows in a header/footer RecyclerView adapter. Each row is an optional
 * index letter above a three-column grid of match labels. The selection store is looked up once by
 * filter name from the MatchDataCallback and shared with every ScheduleLabelAdapter this class
 * creates. Tapping a label toggles that match in the store, redraws only the tapped cell, then
 * calls reset on the callback so it can react to the new selection. Rows arrive through
 * notifyDataChanged, which either replaces or appends.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.MatchDataCallback;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.views.GridViewLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchScheduleFilterAdapter extends HFAdapter implements IDataAdapter<List<MatchScheduleLabelItem>> {
    /**
     * Robust hot-patch hook: when PatchProxy reports a call as supported, its result stands in for
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //the filter name.
    private final String filterName;
    //the user filter data store
    private final MatchScheduleHelper favoriteStore;
    //items data
    private final List<MatchScheduleLabelItem> items = new ArrayList<>();
    //the pager data callback.
    private final MatchDataCallback pagerAdapter;

    public MatchScheduleFilterAdapter(String filterName, MatchDataCallback pagerAdapter) {
        this.filterName = filterName;
        this.pagerAdapter = pagerAdapter;
        // Resolved once here, so the store stays bound to this filter name's section for the
        // adapter's whole life.
        this.favoriteStore = pagerAdapter.findSection(filterName);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21325, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts data rows only; header and footer rows are handled by HFAdapter.
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21327, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21324, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final MatchScheduleLabelItem item = items.get(position);

        ViewHolder vh = (ViewHolder) holder;
        if (isSpecialFilter()) {
            vh.letterView.setText(item.getLetter());
            vh.letterView.setVisibility(View.VISIBLE);
        } else {
            //hide the letter view
            vh.letterView.setVisibility(View.GONE);
        }

        // A row without labels hides the grid and returns before any adapter or click listener is
        // set for it.
        if (item.getLabels() == null || item.getLabels().isEmpty()) {
            vh.labelGrid.setVisibility(View.GONE);
            return;
        }
        vh.labelGrid.setVisibility(View.VISIBLE);
        // A fresh label adapter is built on every bind, so a recycled row never shows the labels
        // of the row it held before.
        final ScheduleLabelAdapter labelAdapter = new ScheduleLabelAdapter(getContext(), item.getLabels(), favoriteStore);
        vh.labelGrid.setAdapter(labelAdapter);
        // Three label cells per grid row.
        vh.labelGrid.setNumColumns(3);
        vh.labelGrid.setNumRows(0);
        vh.labelGrid.setOnItemClickListener(new GridViewLayout.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position)}, this, changeQuickRedirect, false, 21329, new Class[]{ViewGroup.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The click position indexes the same label list the grid adapter was built from,
                // so it names the tapped label.
                MatchScheduleLabelItem.ScheduleLabelName label = item.getLabels().get(position);
                // Toggle: a selected match id is removed from the store and any other is added, so
                // two taps return to the starting state.
                if (favoriteStore.isSelected(label.getMatchId())) {
                    //deselect this label match
                    favoriteStore.deselectMatch(label.getMatchId());
                } else {
                    //select this label match
                    favoriteStore.selectMatch(label.getMatchId());
                }
                // Only the tapped cell is rebound, reading the new state from the store, instead
                // of rebuilding the whole grid.
                labelAdapter.bindLabel(view, position);

                // Called after the store has changed, so reset sees the updated selection.
                pagerAdapter.reset();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 21323, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated without attaching; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_schedule_filter, parent, false));
    }

    @Override
    public void notifyDataChanged(List<MatchScheduleLabelItem> data, boolean isReload) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21326, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // isReload true replaces the rows; false appends them, so 10 rows plus a page of 5 gives
        // 15.
        if (isReload) {
            items.clear();
        }
        // data must be non-null, since ArrayList.addAll throws on a null collection.
        items.addAll(data);
        notifyDataSetChangedHF();
    }

    @Override
    public List<MatchScheduleLabelItem> getData() {
        // Returns the internal list itself, so changes made through it bypass notifyDataChanged
        // and need a manual refresh.
        return items;
    }

    /**
     * Decides whether rows show their index letter. TextUtils.equals returns false for a null
     * filterName against every name, so a null filter shows no letters.
     */
    private boolean isSpecialFilter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21328, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        //letters are shown only for these filters
        return TextUtils.equals(filterName, "全部") ||
            TextUtils.equals(filterName, "篮球") ||
            TextUtils.equals(filterName, MatchListFilter.SCREEN_COMPETITIVE) ||
            TextUtils.equals(filterName, "电竞") ||
            TextUtils.equals(filterName, "内容");
    }

    /**
     * Holds a filter row's letter view and label grid, looked up once per inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //letter view
        TextView letterView;
        //the match label by letter
        GridViewLayout labelGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.tv_letter);
            labelGrid = itemView.findViewById(R.id.gvl_layout);
        }
    }
}
