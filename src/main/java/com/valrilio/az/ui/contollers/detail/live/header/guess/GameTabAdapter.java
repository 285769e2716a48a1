/*
 * Renders a row of tab labels whose text comes from the subclass's getTabTitle, with the tab at
 * selectedIndex drawn in a highlight color and background and the others plain. setData and
 * setSelectedIndex each store their value and then redraw every tab, so a selection change needs
 * no other call.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public abstract class GameTabAdapter<DATA> extends HFAdapter {

    private List<DATA> data = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is highlighted until another index is set; an index outside
     * the list leaves no tab highlighted.
     */
    private int selectedIndex;

    public GameTabAdapter(List<DATA> data) {
        super(true);
        this.data = data;
    }

    public GameTabAdapter() {
    }

    public void setData(List<DATA> data) {
        this.data = data;
        notifyDataSetChangedHF();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChangedHF();
    }

    public List<DATA> getData() {
        return data;
    }

    @Override
    public int getItemCountHF() {
        return data.size();
    }

    public abstract String getTabTitle(int index);

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // The root view of adapter_game_tab must itself be a TextView for this cast to hold.
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(getTabTitle(position));
        if (position == selectedIndex) {
            itemView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            itemView.setBackground(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_trends_indicator_item));
        } else {
            itemView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
            // Unselected tabs get their background cleared because holders are reused, and a view
            // that once showed the selected tab would otherwise keep its highlight.
            itemView.setBackground(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_tab, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
