/*
 * Keeps its own copy of a strategy entity's rows and shows each one as a LinearLayout built in
 * code: a weighted hero strip, then three centred text cells. setData replaces the copy and
 * redraws. onCreateViewHolder fixes the child order, and onBindViewHolder reads the children by
 * index. It refills the hero strip on every bind and puts win rate, show rate and matching degree
 * in the three cells. A tap on a hero opens that hero's page, tagged with a source built from the
 * parent tab and this tab's name.
 */
package com.valrilio.az.ui.contollers.data.adapter.kog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.kog.KOGHeroStrategyRowsEntity;
import com.valrilio.az.ui.contollers.data.activity.KOGHeroHomeActivity;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a KOG hero strategy tab (e.g. best partners or counters): the heroes of the row as
 * avatars with names, then its win rate, pick rate and matching degree. A tap on a hero opens
 * its page, reported as coming from this tab.
 */
public class KOGHeroStrategyRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String strategyKey;
    private final String parentTab;
    private final String tabName;
    private final List<KOGHeroStrategyRowsEntity.KOGHeroStrategyRowsItem> rows = new ArrayList<>();

    public KOGHeroStrategyRowsAdapter(Context context, String strategyKey, String parentTab, String tabName) {
        this.context = context;
        this.strategyKey = strategyKey;
        this.parentTab = parentTab;
        this.tabName = tabName;
    }

    public void setData(KOGHeroStrategyRowsEntity entity) {
        // A null entity or null rows leave the list empty, so nothing is shown.
        rows.clear();
        if (entity != null && entity.rows != null) {
            rows.addAll(entity.rows);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 10dp of padding converted to px, e.g. 30 px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 is the hero strip with weight 2 and children 1 to 3 are value cells with weight
        // 1 each, so the strip takes two fifths of the width; onBindViewHolder relies on this
        // order.
        row.addView(new LinearLayout(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        for (int i = 0; i < 3; i++) {
            TextView value = new TextView(context);
            value.setGravity(Gravity.CENTER);
            row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KOGHeroStrategyRowsEntity.KOGHeroStrategyRowsItem item = rows.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        LinearLayout heroes = (LinearLayout) row.getChildAt(0);
        // A recycled holder still holds the previous row's hero cells, so the strip is emptied
        // before new ones are added.
        heroes.removeAllViews();
        // Avatars are 36dp square, e.g. 108 px at density 3.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        if (item.list_object != null) {
            for (final KOGHeroStrategyRowsEntity.KOGHeroStrategyRowsImage hero : item.list_object) {
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView avatar = new ImageView(context);
                // The avater field is used when it is non-empty, otherwise url.
                ImageLoader.loadImage(avatar, TextUtils.isEmpty(hero.avater) ? hero.url : hero.avater);
                cell.addView(avatar, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setText(hero.name);
                cell.addView(name);
                cell.setOnClickListener(v -> {
                    // A hero with no id ignores taps; the source joins the two tab names with "_",
                    // e.g. "build" and "partner" give "build_partner".
                    if (!TextUtils.isEmpty(hero.id)) {
                        KOGHeroHomeActivity.start(v.getContext(), hero.id, parentTab + "_" + tabName);
                    }
                });
                heroes.addView(cell);
            }
        }
        ((TextView) row.getChildAt(1)).setText(item.win_rate);
        ((TextView) row.getChildAt(2)).setText(item.show_rate);
        ((TextView) row.getChildAt(3)).setText(item.matching_degree);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
