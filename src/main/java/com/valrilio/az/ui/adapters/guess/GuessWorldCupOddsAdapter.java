/*
 * Shows several matches' odds as one flat list for a grid. setOdds appends each match's items,
 * decides whether that match shows a main-push line, and pads short matches with nulls up to
 * itemSizeEach, so every match takes at least that many cells. onBindViewHolderHF colors each cell
 * by its selected flag, adds a result icon, and toggles the main-push badge and line. Null padding
 * cells are hidden through Holder.hide.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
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
import com.valrilio.az.entries.guess.GuessForecastWorldCupEntity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩世界杯的赔率
 */
public class GuessWorldCupOddsAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * Flattened cells for all matches; null entries are padding.
     */
    private final List<GuessForecastWorldCupEntity.OddItem> oddItems = new ArrayList<>();

    /**
     * Example with itemSizeEach 3 and matches of sizes 3, 2 and 0: the list gets 3 items, then 2
     * items plus one null, and the empty match adds nothing, giving 6 entries. A null or empty
     * match is skipped entirely, with no padding.
     */
    public void setOdds(List<List<GuessForecastWorldCupEntity.OddItem>> matchOdds, int itemSizeEach) {
        if (PatchProxy.proxy(new Object[]{matchOdds, new Integer(itemSizeEach)}, this, changeQuickRedirect, false, 5103, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        oddItems.clear();
        if (matchOdds != null) {
            for (List<GuessForecastWorldCupEntity.OddItem> matchOdd : matchOdds) {
                if (ListUtils.size(matchOdd) == 0) {
                    continue;
                }

                oddItems.addAll(matchOdd);
                // If any item in the match shows main push, every non-null item of that match gets
                // mShowMainPushLine true, so the line appears on all of its cells. Otherwise all
                // are set false, which clears a flag left from an earlier call.
                boolean showMainPush = false;
                for (GuessForecastWorldCupEntity.OddItem oddItem : matchOdd) {
                    if (oddItem != null && oddItem.showMainPush()) {
                        showMainPush = true;
                        break;
                    }
                }
                for (GuessForecastWorldCupEntity.OddItem oddItem : matchOdd) {
                    if (oddItem != null) {
                        oddItem.mShowMainPushLine = showMainPush;
                    }
                }
                if (matchOdd.size() < itemSizeEach) {
                    int l = itemSizeEach - matchOdd.size();
                    while (l > 0) {
                        oddItems.add(null);
                        l--;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return oddItems.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5101, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of any other type are left untouched.
        if(holder instanceof Holder){
            Holder holder1 = (Holder) holder;
            GuessForecastWorldCupEntity.OddItem oddItem = oddItems.get(position);
            if (oddItem != null) {
                Context context = holder1.itemView.getContext();
                boolean isResult = TextUtils.equals(oddItem.is_result, "1");
                boolean isSelected = TextUtils.equals(oddItem.is_selected, "1");
                boolean showMainPushView = oddItem.showMainPush();
                holder1.itemView.setVisibility(View.VISIBLE);
                holder1.text.setText(oddItem.r);
                // Selected cells get white text on the primary color; other cells get the default
                // text color on the light background.
                holder1.text.setTextColor(ThemeResolver.getThemeColor(context, isSelected ? R.attr.text_color_ffffff_ffffff : R.attr.text_color_333333_d9ffffff));
                holder1.container.setBackgroundResource(ThemeResolver.getThemeResourceId(context, isSelected ? R.attr.primary_color_f44236_ac3830 : R.attr.bg_color_f7f9fb_121212));
                // The result icon goes on the right, and it is cleared when the item is not a
                // result, so a recycled cell does not keep an old icon.
                holder1.text.setCompoundDrawablesWithIntrinsicBounds(null, null, isResult ? ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_guess_selector_choose) : null, null);
                holder1.mainPushView.setVisibility(showMainPushView ? View.VISIBLE : View.GONE);
                holder1.mainPushLine.setVisibility(oddItem.mShowMainPushLine ? View.VISIBLE : View.GONE);
            } else {
                // Padding cells are set to GONE, and a later bind with a real item sets the view
                // back to VISIBLE.
                holder1.hide();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5100, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Created from the first parent seen and reused for every later cell.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(inflater.inflate(R.layout.layout_guess_forecast_wcup_item, parent, false));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.tv);
            this.container = itemView.findViewById(R.id.rl_container);
            this.mainPushView = itemView.findViewById(R.id.tv_main_push);
            this.mainPushLine = itemView.findViewById(R.id.main_push_line);
        }

        public TextView text;
        public View container;

        /**
         * Collapses the whole cell, so no space is kept for it.
         */
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5104, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            itemView.setVisibility(View.GONE);
        }

        public View mainPushView;
        public View mainPushLine;

    }
}
