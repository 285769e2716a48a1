/*
 * Draws one filter group's labels as selectable TextViews and toggles them in the selection map
 * given to setData. Keys are filterKey + ":" + label name, the same format the parent filter
 * adapter uses. A click flips whether the key is present and then redraws the whole list. Because
 * the map is usually the parent's own object, each toggle becomes visible to the parent's
 * getSelectedNames and getSelectedJson.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessRecommendFilterLabelAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key prefix for this group. The parent passes the group's type here, so the same label name
     * in two groups maps to two different keys.
     */
    private final String filterKey;
    private final LayoutInflater inflater;
    private final List<GuessMainTypeEntity.DataBean.MenuBean> items = new ArrayList<>();
    private Map<String, Boolean> selectedMap = new HashMap<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root view of item_guess_recommend_filter_label to be a
            // TextView.
            this.labelView = (TextView) itemView;
        }
    }

    public GuessRecommendFilterLabelAdapter(Context context, String filterKey) {
        this.inflater = LayoutInflater.from(context);
        this.filterKey = filterKey;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4979, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : this.items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // As elsewhere, a PatchProxy result with isSupported set replaces this method's own body.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4978, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        final GuessMainTypeEntity.DataBean.MenuBean menu = this.items.get(position);
        viewHolder.labelView.setText(menu.name);
        // The selected state mirrors whether the key is present, so a label that was picked
        // earlier shows as selected again after it is rebound.
        viewHolder.labelView.setSelected(this.selectedMap.containsKey(this.filterKey + ":" + menu.name));
        viewHolder.labelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4981, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A toggle: a present key is removed and an absent key is added with the value
                // true. Only presence matters to the readers of the map.
                if (GuessRecommendFilterLabelAdapter.this.selectedMap.containsKey(GuessRecommendFilterLabelAdapter.this.filterKey + ":" + menu.name)) {
                    GuessRecommendFilterLabelAdapter.this.selectedMap.remove(GuessRecommendFilterLabelAdapter.this.filterKey + ":" + menu.name);
                } else {
                    GuessRecommendFilterLabelAdapter.this.selectedMap.put(GuessRecommendFilterLabelAdapter.this.filterKey + ":" + menu.name, true);
                }
                // Redraws every label rather than only the clicked one, so the selected states are
                // rebuilt from the map.
                GuessRecommendFilterLabelAdapter.this.notifyDataSetChangedHF();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4977, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(this.inflater.inflate(R.layout.item_guess_recommend_filter_label, parent, false));
    }

    public void setData(List<GuessMainTypeEntity.DataBean.MenuBean> menu, Map<String, Boolean> selectedMap) {
        if (PatchProxy.proxy(new Object[]{menu, selectedMap}, this, changeQuickRedirect, false, 4980, new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        // The map is kept by reference, so toggles here write into the caller's map.
        this.selectedMap = selectedMap;
        // When the caller passes null, the adapter uses a private map of its own. Toggles then
        // stay local and are not seen by whoever called setData.
        if (this.selectedMap == null) {
            this.selectedMap = new HashMap();
        }
        // A null menu leaves the grid empty.
        if (menu != null) {
            this.items.addAll(menu);
        }
        notifyDataSetChangedHF();
    }
}
