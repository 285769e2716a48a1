/*
 * Shows team points and ranking as a mix of two row kinds. An item that is a
 * FootballTeamDataBean.TabBaseBean is drawn by a FootballLeagueRankView built in code; every other
 * KeyValue becomes a value-over-title cell from item_team_rank. getItemViewType picks the kind for
 * each item, onCreateViewHolder builds the matching holder and records the context, and
 * onBindViewHolder branches on the holder class. Each override first lets PatchProxy return a
 * patched result when changeQuickRedirect supports the call.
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
import com.valrilio.az.entries.data.bean.FootballTeamDataBean;
import com.valrilio.az.entries.data.bean.KeyValue;
import com.valrilio.az.ui.contollers.data.view.FootballLeagueRankView;
import com.valrilio.az.utils.ScreenUtils2;

public class TeamPointsRankAdapter extends BaseCommonExpandMoreAdapter<KeyValue> {

    /**
     * View type for TabBaseBean items; NORMAL_DATA_TYPE covers every other KeyValue.
     */
    public static final int BASE_DATA_TYPE = 1000;
    public static final int NORMAL_DATA_TYPE = 1001;

    /**
     * Number of leading cells that get extra top padding when the list has no base item at
     * position 0.
     */
    public static final int SPAN = 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8102, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8103, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A position past the end of items falls back to the inherited view type instead of
        // indexing out of range.
        if (position < getItemCount()) {
            final KeyValue item = items.get(position);
            return item instanceof FootballTeamDataBean.TabBaseBean ?
                    BASE_DATA_TYPE : NORMAL_DATA_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8101, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        if (holder instanceof NormalHolder) {
            NormalHolder vh = (NormalHolder) holder;
            // Only position 0 is checked, so a base item placed anywhere else does not count.
            boolean hasBase = getItemViewType(0) == BASE_DATA_TYPE;
            // Example: with no base item, positions 0 to 3 get an 8dp top padding and position 4
            // onward gets none. With a base item at 0, no cell is padded. The else branch clears
            // padding left on a recycled holder.
            if (!hasBase && position < SPAN)
                vh.valueView.setPadding(0, ScreenUtils2.dpToPx(context, 8), 0, 0);
            else
                vh.valueView.setPadding(0, 0, 0, 0);
            KeyValue item = items.get(position);
            vh.valueView.setText(item.value);
            vh.titleView.setText(item.name);

            // The first value is shown smaller when it is not a number.
            if (position == 0) {
                // Decides the first value's size by parsing it. "12.5" parses, giving 18sp; "1st"
                // throws NumberFormatException, giving 14sp. A null value throws
                // NullPointerException, which the catch also turns into 14sp.
                try {
                    Double.parseDouble(item.value);
                    vh.valueView.setTextSize(18f);
                } catch (Exception e) {
                    vh.valueView.setTextSize(14f);
                }
            } else {
                // Resets to 18sp because a holder recycled from position 0 may still carry 14sp.
                vh.valueView.setTextSize(18f);
            }
        } else if (holder instanceof BaseDataHolder) {
            BaseDataHolder baseDataHolder = (BaseDataHolder) holder;
            // The check avoids a ClassCastException; null is passed to setUp when the item is not
            // a TabBaseBean.
            FootballTeamDataBean.TabBaseBean base = items.get(position) instanceof FootballTeamDataBean.TabBaseBean ? (FootballTeamDataBean.TabBaseBean) items.get(position) : null;
            baseDataHolder.rankView.setUp(base);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8100, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Kept for the dp-to-pixel padding conversion in onBindViewHolder.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The rank view is constructed directly with the context rather than inflated from a
        // layout.
        if (viewType == BASE_DATA_TYPE)
            return new BaseDataHolder(new FootballLeagueRankView(context));
        else {
            View v = inflater.inflate(R.layout.item_team_rank, parent, false);
            return new NormalHolder(v);
        }
    }

    public static class BaseDataHolder extends RecyclerView.ViewHolder {
        public FootballLeagueRankView rankView;

        public BaseDataHolder(View itemView) {
            super(itemView);
            rankView = (FootballLeagueRankView) itemView;
        }
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView titleView;

        public NormalHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
