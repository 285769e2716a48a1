/*
 * RecyclerView adapter that shows ability rows, each with a label, a numeric value and a colored
 * progress bar. The palette is fixed at construction. setItems swaps in the row data and redraws
 * the list. While binding, each row picks its color from the palette by its 1-based color type and
 * fills the bar by value over max.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.AbilityDetailBean;
import com.valrilio.az.entries.data.bean.ColorsBean;
import com.valrilio.az.ui.contollers.data.view.AbilityView;

import java.util.ArrayList;
import java.util.List;

public class AbilityAdapter extends RecyclerView.Adapter<AbilityAdapter.MyViewHolder> {

    /**
     * Replaced by reference in setItems and may become null; getItemCount treats null as zero
     * rows.
     */
    private List<AbilityDetailBean.ListBean> items = new ArrayList<>();
    private List<ColorsBean> colors = new ArrayList<>();
    private Context context;

    /**
     * Stores the caller's list itself, so later changes to that list show up in new bindings.
     */
    public AbilityAdapter(List<ColorsBean> colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AbilityDetailBean.ListBean bean = items.get(position);
        holder.textName.setText(bean.getText());
        holder.textValue.setText(String.valueOf(bean.getValue()));

        try {
            int color_type = bean.getColor_type();
            // color_type is 1-based, so color_type 1 selects colors.get(0). A value of 0 or one
            // past the end of the list throws, and the catch then empties the progress.
            ColorsBean colorsBean = colors.get(color_type - 1);
            // The fill is a fraction: value 30 with max 100 gives 0.3f. Color.parseColor throws
            // IllegalArgumentException for an unparseable string, which also lands in the catch.
            holder.abilityView.setProgressColor( Color.parseColor(colorsBean.getColor()),bean.getValue() * 1f / bean.getMax());
        }catch (Exception  e){
            // missing or malformed color data: empty the progress so no earlier item's state shows
            holder.abilityView.setProgressColor(0f);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the first parent and reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_ability, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * No copy is made and null is accepted. notifyDataSetChanged rebinds every row.
     */
    public void setItems(List<AbilityDetailBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textName;
        private final TextView textValue;
        private final AbilityView abilityView;

        public MyViewHolder(View view) {
            super(view);

            textName = view.findViewById(R.id.tv_text);
            textValue = view.findViewById(R.id.tv_value);
            abilityView = view.findViewById(R.id.abilty_view);
        }
    }
}
