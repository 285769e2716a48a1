/*
 * Lists forecast entries for a basketball detail, one row each with title, team and odds, plus a
 * hit marker shown only when the entry's hit flag is 1. Callers pass data through setForecasts,
 * which replaces the adapter's own copy and refreshes the whole list; getItemCountHF and
 * onBindViewHolderHF then read that copy by position. Rows are inflated from the context given to
 * the constructor. Every method except the constructor first offers the call to PatchProxy and
 * uses the patch's result when the call is supported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastBasketballDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class GuessForecastYuceAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Owned by the adapter: setForecasts replaces its contents but never the list object itself.
     */
    private final List<GuessForecastBasketballDetailEntity.ForecastBean> forecasts = new ArrayList<>();

    public GuessForecastYuceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before copying keeps old entries from surviving a new set. For example, passing
     * null after five entries leaves zero rows. notifyDataSetChangedHF is needed because
     * RecyclerView does not watch this list, so without it the old rows stay on screen.
     */
    public void setForecasts(List<GuessForecastBasketballDetailEntity.ForecastBean> forecasts) {
        if (PatchProxy.proxy(new Object[]{forecasts}, this, changeQuickRedirect, false, 4730, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.forecasts.clear();
        if (forecasts != null) {
            this.forecasts.addAll(forecasts);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4733, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            return this.forecasts.size();
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4732, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position indexes this adapter's own list, which always matches the count reported by
        // getItemCountHF.
        GuessForecastBasketballDetailEntity.ForecastBean forecast = this.forecasts.get(position);
        viewHolder.titleText.setText(forecast.title);
        viewHolder.teamText.setText(forecast.team);
        viewHolder.oddsText.setText(forecast.odds);
        // Only a flag of exactly 1 shows the marker; 0, 2 or any other value hides it with GONE,
        // so the row keeps no space for it. Both branches set the visibility because recycled
        // holders may still show a marker from an earlier entry.
        viewHolder.hitIcon.setVisibility(forecast.hit == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4731, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            // Inflates with the constructor's context rather than the parent's. attachToRoot is
            // false because RecyclerView adds the row itself.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_forecast_basketball_yuce, parent, false));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView hitIcon;
        public final TextView oddsText;
        public final TextView teamText;
        public final TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.teamText = itemView.findViewById(R.id.tv_team);
            this.oddsText = itemView.findViewById(R.id.tv_odds);
            this.hitIcon = itemView.findViewById(R.id.iv_hit);
        }
    }
}
