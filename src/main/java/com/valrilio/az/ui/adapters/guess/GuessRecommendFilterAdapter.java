/*
 * Shows filter groups, each as a title over a nested four-column grid of labels drawn by
 * GuessRecommendFilterLabelAdapter. Selection lives in a single map keyed "type:name". Each bind
 * hands that same map to the child adapter, so a label toggled in any grid lands where this
 * adapter later reads it. getSelectedNames and getSelectedJson walk the current groups in order
 * and test only whether each key is present; the Boolean values are never read. clear installs a
 * fresh map, which the children receive when the refresh rebinds them.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessSubMenuEntity;
import com.valrilio.app.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessRecommendFilterAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Groups in display order; the index of a group in this list is its row position in the
     * RecyclerView.
     */
    private final List<GuessMainTypeEntity.DataBean.SubMenuBean> items = new ArrayList<>();
    /**
     * Shared selection state. A key such as "league:Premier" is made from a group's type and a
     * label's name, and the key counts as selected whenever it is present.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView labelRecycler;
        public final TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.labelRecycler = itemView.findViewById(R.id.mRecyclerView);
        }
    }

    public GuessRecommendFilterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<GuessMainTypeEntity.DataBean.SubMenuBean> data, Map<String, Boolean> selected) {
        // Every method here first calls PatchProxy.proxy with its own numeric id. When the result
        // reports isSupported, the method returns that result and skips its own body.
        if (PatchProxy.proxy(new Object[]{data, selected}, this, changeQuickRedirect, false, 4973, new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        // Stored by reference, not copied, so toggles made in the child grids also show up in the
        // caller's map. The select getters call containsKey on this map, so it must be non-null
        // once there are groups.
        this.selectedMap = selected;
        // A null list leaves the adapter with no groups rather than failing.
        if (data != null) {
            this.items.addAll(data);
        }
        notifyDataSetChangedHF();
    }

    public String getSelectedNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4975, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (GuessMainTypeEntity.DataBean.SubMenuBean item : this.items) {
            for (GuessMainTypeEntity.DataBean.MenuBean menuEntry : item.list) {
                // The key is built the same way as in the label adapter. For example, type
                // "league" and name "Premier" give "league:Premier", so the two adapters agree on
                // what is selected.
                if (this.selectedMap.containsKey(item.type + ":" + menuEntry.name)) {
                    stringBuilder.append(menuEntry.name).append(",");
                }
            }
        }
        String res =  stringBuilder.toString();
        // The loop leaves one trailing comma, so it is cut here. Selected "A" and "B" build "A,B,"
        // and return "A,B". With nothing selected the result stays "", and substring is skipped
        // because it would fail on an empty string.
        if (!TextUtils.isEmpty(res)) {
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }

    public String getSelectedJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4976, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<GuessSubMenuEntity> selectedEntryList = new ArrayList<>();
        for (GuessMainTypeEntity.DataBean.SubMenuBean item : this.items) {
            ArrayList<String> seletList = new ArrayList<>();
            for (GuessMainTypeEntity.DataBean.MenuBean menuEntry : item.list) {
                if (this.selectedMap.containsKey(item.type + ":" + menuEntry.name)) {
                    // Collects the label's value, not its name. The JSON therefore carries machine
                    // values while getSelectedNames carries display names.
                    seletList.add(menuEntry.value);
                }
            }
            // Groups with no selected label are left out, so the JSON lists only the groups the
            // user actually filtered on.
            if (seletList.size() > 0) {
                selectedEntryList.add(new GuessSubMenuEntity(item.type, seletList));
            }
        }
        return GsonUtils.toJson(selectedEntryList);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The old map is replaced rather than cleared, so a map the caller passed to setData keeps
        // its entries. The refresh that follows rebinds the rows, and each row builds a new child
        // adapter that receives this empty map.
        this.selectedMap = new HashMap<>();
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4972, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : this.items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4971, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessMainTypeEntity.DataBean.SubMenuBean data = this.items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(data.title);
        // A new layout manager and child adapter are created on every bind. This makes the
        // recycled row pick up the current group and the current selectedMap reference.
        viewHolder.labelRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        GuessRecommendFilterLabelAdapter adapter = new GuessRecommendFilterLabelAdapter(context, data.type);
        viewHolder.labelRecycler.setAdapter(adapter);
        adapter.setData(data.list, selectedMap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4970, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(this.inflater.inflate(R.layout.item_guess_recommend_filter, parent, false));
    }

    /**
     * Returns the live map, not a copy, so callers see later toggles and their own changes affect
     * this adapter.
     */
    public Map<String, Boolean> getSelectedMap() {
        return this.selectedMap;
    }
}
