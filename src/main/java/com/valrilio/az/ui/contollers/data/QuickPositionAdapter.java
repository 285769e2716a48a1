/*
 * RecyclerView adapter that lists section names with a divider under every row but the last, and
 * reports taps on a name to an optional listener by adapter position. The names are copied once in
 * the constructor, and nothing else in the adapter changes the list.
 */
package com.valrilio.az.ui.contollers.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class QuickPositionAdapter extends RecyclerView.Adapter<QuickPositionAdapter.QuickPositionViewHolder> {

    private final ArrayList<String> items = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * A null source leaves the adapter with no rows.
     */
    public QuickPositionAdapter(List<String> dataSource) {
        if (dataSource != null) {
            items.clear();
            items.addAll(dataSource);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final QuickPositionViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled; a holder that last
        // showed the final row would otherwise keep its divider hidden.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.sectionName.setText(items.get(position));

        // The listener reads getAdapterPosition() at click time instead of the bound position, so
        // it reports the holder's current place, which can be -1 (NO_POSITION) while the holder is
        // being removed.
        holder.sectionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public QuickPositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for every
        // later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new QuickPositionViewHolder(inflater.inflate(R.layout.item_quick_position, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class QuickPositionViewHolder extends RecyclerView.ViewHolder {
        private final TextView sectionName;
        private final View divider;

        public QuickPositionViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.tv_section_name);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
