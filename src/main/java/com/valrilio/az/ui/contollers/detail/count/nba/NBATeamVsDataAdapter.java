/*
 * Shows rows that put a home value and an away value on either side of a label, each row built
 * from a list of strings, in a RecyclerView adapter that can carry headers and footers. The
 * constructor keeps the outer list, using an empty one when null, and getItemCountHF counts it.
 * onCreateViewHolderHF inflates item_pre_match_team_vs and caches its three text views, and
 * onBindViewHolderHF copies three strings into them. Each method except the constructors first
 * calls PatchProxy and returns its result when the call is marked supported.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class NBATeamVsDataAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each inner list is one row, in the order home value, label, away value.
     */
    private List<List<String>> items;

    public NBATeamVsDataAdapter(List<List<String>> items) {
        this.items = items;
        // A null list becomes an empty one, so the count is 0 and no row is bound.
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14209, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14207, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team_vs, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14208, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each inner list needs at least three entries, or get throws IndexOutOfBoundsException
        // during the bind; entries after index 2 are ignored.
        List<String> data = this.items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.homeData.setText(data.get(0));
        viewHolder.typeLabel.setText(data.get(1));
        viewHolder.awayData.setText(data.get(2));
    }

    /**
     * Finds the three text views once, at inflation, so each bind only sets text; a missing id
     * leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView awayData;
        TextView homeData;
        TextView typeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            this.homeData = itemView.findViewById(R.id.tv_home_team_data);
            this.typeLabel = itemView.findViewById(R.id.tv_team_vs_type);
            this.awayData = itemView.findViewById(R.id.tv_away_team_data);
        }
    }
}
