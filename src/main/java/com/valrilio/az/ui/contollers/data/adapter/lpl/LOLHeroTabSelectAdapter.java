package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Position tabs of a hero page (top, jungle, ...): one text per tab, the selected one in bold and
 * marked selected. A tap on another tab selects it and reports its index and text.
 */
public class LOLHeroTabSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTabSelectListener {
        void onTabSelected(int index, String name);
    }

    private final Context context;
    private final List<GameHeroStrategyEntity.ChildTab> tabs = new ArrayList<>();
    private final OnTabSelectListener listener;
    private int selectedIndex;

    public LOLHeroTabSelectAdapter(Context context, int selectedIndex, List<GameHeroStrategyEntity.ChildTab> tabs, OnTabSelectListener listener) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GameHeroStrategyEntity.ChildTab tab = tabs.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(tab.role_text);
        boolean selected = position == selectedIndex;
        textView.setSelected(selected);
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index == selectedIndex) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTabSelected(index, tabs.get(index).role_text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
