/*
 * Shows head-to-head comparison rows, each a list of three strings laid out as home value, stat
 * label and away value in item_pre_match_team_vs. Because it extends HFAdapter, the count, view
 * creation and binding go through the HF-suffixed methods rather than the plain RecyclerView ones.
 * The row list is kept as passed in, never copied, so later changes to it show up after the
 * adapter is notified.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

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

public class FootBallTeamVsDataAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never null after construction, because a null argument is replaced with an empty list and
     * the item count is then zero.
     */
    private List<List<String>> rows;

    public FootBallTeamVsDataAdapter(List<List<String>> rows) {
        this.rows = rows;
        if(rows == null){
            this.rows = new ArrayList<>();
        }
    }

    @Override
    public int getItemCountHF() {
        // When a Robust patch supports this call, its integer is returned; otherwise the count is
        // the number of rows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13261, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return rows.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 13260, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The position indexes rows directly, so each row needs at least three strings (0 home, 1
        // label, 2 away) or List.get throws.
        List<String> row = rows.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.homeData.setText(row.get(0));
        viewHolder.typeText.setText(row.get(1));
        viewHolder.awayData.setText(row.get(2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 13259, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflating with attachToRoot false lets RecyclerView attach the view itself, while parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_team_vs, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView homeData;
        TextView typeText;
        TextView awayData;



        public ViewHolder(View itemView) {
            super(itemView);
            // The three TextViews are looked up once per holder, so binding a recycled holder only
            // sets text.
            homeData = (TextView) itemView.findViewById(R.id.tv_home_team_data);
            typeText = (TextView) itemView.findViewById(R.id.tv_team_vs_type);
            awayData = (TextView) itemView.findViewById(R.id.tv_away_team_data);
        }


    }
}
