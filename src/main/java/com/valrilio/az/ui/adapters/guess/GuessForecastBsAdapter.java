/*
 * Lays out forecasts as a grid in which each forecast fills one group of four cells. The first
 * cell holds the forecast title and the next three show up to three of its rows. Item count is
 * span count times forecast count. View types are layout resource ids that onCreateViewHolder
 * inflates directly, so one ViewHolder class serves both cell kinds. onBindCell receives the group
 * index and the cell position within the group, and maps cell N to row N-1.
 */
package com.valrilio.az.ui.adapters.guess;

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
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBsEntity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.recycler.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预测表格，每组第一格为标题
 **/
public class GuessForecastBsAdapter extends GridAdapter<GuessForecastBsAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by the constructor; a null or empty list leaves the grid with no cells.
     */
    private final List<GuessForecastBsEntity.Forecast> forecasts = new ArrayList<>();

    public GuessForecastBsAdapter(GridLayoutManager layoutManager, List<GuessForecastBsEntity.Forecast> data) {
        super(layoutManager);
        if (!CollectionUtils.isEmpty(data)) {
            this.forecasts.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4649, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Four cells per forecast whatever its row count: two forecasts give 8 cells, and groups
        // with fewer than three rows are padded by blank cells.
        return getSpanCount() * forecasts.size();
    }

    @Override
    public void onBindCell(ViewHolder holder, int groupIndex, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(groupIndex), new Integer(position)}, this, changeQuickRedirect, false, 4647, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            GuessForecastBsEntity.Forecast forecast = forecasts.get(groupIndex);
            if (position == 0) {
                holder.titleView.setText(forecast.getTitle());
            } else {
                List<GuessForecastBsEntity.Row> rows = forecast.getRow();
                // Cell positions 1 to 3 map to rows 0 to 2. A null row list or a position past its
                // end, e.g. position 3 with two rows, blanks both HTML views and hides the hit
                // marker.
                if (rows == null || position > rows.size()) {
                    holder.topTitle.setHtml("");
                    holder.bottomTitle.setHtml("");
                    holder.hitView.setVisibility(View.GONE);
                    return;
                }
                GuessForecastBsEntity.Row row = rows.get(position - 1);

                holder.topTitle.setHtml(row.getTitle());
                holder.bottomTitle.setHtml(row.getBottom());
                // The hit marker shows only when hit equals the string "1".
                holder.hitView.setVisibility(TextUtils.equals(row.getHit(), "1") ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(resId)}, this, changeQuickRedirect, false, 4648, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy.isSupported) {
            return (ViewHolder) proxy.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    @Override
    public int getCellViewType(int groupIndex, int position) {
        // position 为 0 时是表头
        if (position == 0) {
            return R.layout.adapter_guess_forecast_bs_title;
        } else {
            return R.layout.adapter_guess_forecast_bs_item;
        }
    }

    @Override
    public int getSpanCount() {
        // Fixed at four. Changing it changes the cells per group, and so how many rows each
        // forecast can show.
        return 4;
    }

    /**
     * Shared by title and item cells. onBindCell uses only titleView at position 0 and only the
     * other three views elsewhere.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        HtmlView topTitle;

        HtmlView bottomTitle;

        TextView hitView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            topTitle = itemView.findViewById(R.id.tv_top_title);
            bottomTitle = itemView.findViewById(R.id.tv_bottom_title);
            hitView = itemView.findViewById(R.id.tv_hit);
        }
    }

}
