/*
 * Base adapter for list rows made of string cells. It holds items in its own list, which is only
 * refilled in place. It also gives subclasses the same missing-cell rule as the grid base: "" for
 * a null row, "-" for a column past the row's end.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommonExpandMoreAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<E> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<E> items) {
        // An empty or null update is skipped, so the current rows remain.
        if (!CollectionUtils.isEmpty(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public String getItemText(List<String> body, int column) {
        if (body == null) {
            return "";
        } else if (body.size() > column) {
            return body.get(column);
        }
        return "-";
    }
}
