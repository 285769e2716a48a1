/*
 * Multi-select list of reason tags. Selection is kept in a map keyed by the tag text, not by
 * position, so duplicate texts share one checked state. setItems replaces the tags and drops all
 * selections. toggleSelection flips one tag, and binding reads both the checked state and the text
 * color from the same map. getSelectedItems and joinSelected walk the HashMap, so their order need
 * not match the tag order.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuessEvaluateReasonAdapter extends HFAdapter {

    private List<String> items = new ArrayList<>();
    /**
     * Used as a set, with key and value always the same text.
     */
    private HashMap<String, String> selected = new HashMap<>();
    private Context context;
    private int selectedColor;
    private int normalColor;
    /**
     * hasOtherSelected looks for exactly this text among the selections.
     */
    private static final String otherTag = "其它";

    public GuessEvaluateReasonAdapter(Context context) {
        this.context = context;
        selectedColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        normalColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        // Selections are cleared even when the same texts come back, so every new item list starts
        // with nothing checked.
        this.selected.clear();
        for (String item : items) {
            this.items.add(item);
        }
    }

    public List<String> getSelectedItems() {
        List<String> list = new ArrayList<>();
        for (String item : selected.keySet()) {
            list.add(item);
        }
        return list;
    }

    public void toggleSelection(int position) {
        String item = getItem(position);
        if (selected.containsKey(item)) {
            selected.remove(item);
        } else if(position <= items.size() - 1) {
            selected.put(item, item);
        }
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.tagView.setText(items.get(position));
        vh.tagView.setChecked(selected.containsKey(items.get(position)));
        // The color follows the same map lookup as the checked state, so the two stay in step
        // after each toggle.
        vh.tagView.setTextColor(selected.containsKey(items.get(position)) ? selectedColor : normalColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluate_reason, parent, false));
    }

    /**
     * Selecting "A" and "B" gives "A,B" or "B,A", depending on map order; with nothing selected
     * the result is an empty string.
     */
    public String joinSelected(){
        String joined = "";
        for (String item : selected.keySet()) {
            if(TextUtils.isEmpty(joined)){
                joined = item;
            }else {
                joined += ","+item;
            }
        }
        return joined;
    }

    public boolean hasOtherSelected(){
        return selected.containsKey(otherTag);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckedTextView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag);
        }
    }
}
