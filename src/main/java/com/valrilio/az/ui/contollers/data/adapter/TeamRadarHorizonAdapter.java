/*
 * Lays out team radar figures as equal-width cells, each showing a KeyValue's value above its name
 * from item_team_radar_horizon. The cell width is computed once, when the adapter is created, from
 * the width returned by ScreenUtils2.getScreenWidth() less 50dp, divided by five. onBindViewHolder
 * applies that width to every cell it binds. Each override first lets PatchProxy return a patched
 * result when changeQuickRedirect supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.KeyValue;
import com.valrilio.az.utils.ScreenUtils2;

public class TeamRadarHorizonAdapter extends BaseCommonExpandMoreAdapter<KeyValue> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored in onCreateViewHolder but only used there to get the inflater.
     */
    private Context context;
    // Five items share the screen width minus 50dp.
    private int itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 50)) / 5;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8108, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        // Not null here, because the cell is inflated with the parent passed in, which supplies
        // layout params even though it is not attached.
        ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
        // Example: on a 1080px-wide screen at density 3, 50dp is 150px, so each cell is (1080 -
        // 150) / 5 = 186px. Integer division drops any remainder. The value is fixed per adapter
        // instance and is not recomputed on binding.
        layoutParams.width = itemWidth;
        vh.itemView.setLayoutParams(layoutParams);

        KeyValue item = items.get(position);
        // Both texts are set on every bind, so a recycled cell never keeps an earlier item's value
        // or name.
        vh.valueView.setText(item.value);
        vh.titleView.setText(item.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8107, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_team_radar_horizon, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
