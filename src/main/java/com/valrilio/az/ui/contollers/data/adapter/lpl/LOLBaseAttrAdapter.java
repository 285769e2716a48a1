/*
 * Flattens up to two attribute groups into one list whose entries are either a group title or a
 * key/value pair. The view type, span and bound text are all read from that list by position.
 * Value rows get a second TextView that title rows lack.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A hero's base and attack attributes in a two-column grid: each group's title spans both
 * columns, then its key/value pairs take one column each.
 */
public class LOLBaseAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_VALUE = 2;

    /** Each row is either a title (String) or a key/value pair. */
    private final List<Object> rows = new ArrayList<>();

    /**
     * Rows are rebuilt from scratch, base group before attack group, and a single
     * notifyDataSetChanged follows both.
     */
    public void setAttributes(LOLHeroInfoEntity.BaseData base, LOLHeroInfoEntity.BaseData attack) {
        rows.clear();
        addGroup(base);
        addGroup(attack);
        notifyDataSetChanged();
    }

    private void addGroup(LOLHeroInfoEntity.BaseData group) {
        // A null or empty group adds nothing, not even its title, so a title never shows without
        // values under it.
        if (group == null || group.list == null || group.list.isEmpty()) {
            return;
        }
        if (group.title != null) {
            rows.add(group.title);
        }
        rows.addAll(group.list);
    }

    /** Titles take both columns of the grid, values one. */
    public int getItemSpanSize(int position) {
        // Example: a base group with a title and three pairs, attack null, gives spans 2,1,1,1. In
        // two columns that is the title row, a row of two pairs, then one pair alone.
        return rows.get(position) instanceof String ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_VALUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding, padding, padding);
        TextView key = new TextView(context);
        // Width 0 with weight 1 lets the key take the space left beside the value.
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (viewType == TYPE_VALUE) {
            // Only value holders get a second child, so getChildAt(1) in binding exists only for
            // TYPE_VALUE rows.
            row.addView(new TextView(context));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        Object item = rows.get(position);
        if (item instanceof String) {
            ((TextView) row.getChildAt(0)).setText((String) item);
            return;
        }
        LOLHeroInfoEntity.KeyValue keyValue = (LOLHeroInfoEntity.KeyValue) item;
        ((TextView) row.getChildAt(0)).setText(keyValue.key);
        TextView value = (TextView) row.getChildAt(1);
        value.setText(keyValue.value);
        // Color.parseColor throws on a null or unknown colour string. The fallback also resets a
        // recycled view that kept an earlier row's colour.
        try {
            value.setTextColor(Color.parseColor(keyValue.word_color));
        } catch (Exception ignore) {
            // no colour given: the default text colour, as on the key, is used
            value.setTextColor(((TextView) row.getChildAt(0)).getTextColors());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes title rows as well as value rows.
        return rows.size();
    }
}
