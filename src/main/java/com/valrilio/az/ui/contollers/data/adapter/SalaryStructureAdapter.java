/*
 * Shows salary rows, each with an avatar, a name from row column 0 and a salary from column 1,
 * with a divider under every row but the last. Taps on the avatar or the name go to the single
 * OnItemClickListener that the caller registers through setOnItemClickListener, together with the
 * tapped view and the row's item. When no listener is set, taps are ignored.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BasketballLineupBean;

import java.util.List;

public class SalaryStructureAdapter extends BaseCommonExpandMoreAdapter<BasketballLineupBean.SalaryBean.ListBeanXX> {

    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salary_structure, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasketballLineupBean.SalaryBean.ListBeanXX item = items.get(position);
        List<String> row = item.getRow();
        ViewHolder viewHolder = (ViewHolder) holder;

        // Loads the avatar with the image view's own context and the current theme setting,
        // passing null for the last two arguments.
        ImageLoader.loadImage(
                viewHolder.logoImage.getContext(),
                viewHolder.logoImage,
                item.getAvatar(),
                ImageLoader.getThemeSetting(),
                null,
                null);

        viewHolder.nameText.setText(getItemText(row,0));
        viewHolder.salaryText.setText(getItemText(row,1));
        // Visibility is set in both branches because a reused holder may have been the last row
        // before. With 4 items, position 3 hides the line and positions 0 to 2 show it. INVISIBLE
        // still keeps the line's space, so every row keeps the same height.
        if(position == items.size()-1){
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        // The name and the logo report the same item, so the listener can tell them apart only by
        // the view passed in.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, item);
                }
            }
        });

        viewHolder.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final TextView nameText;
        public final TextView salaryText;
        public final TextView lineView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.logoImage = itemView.findViewById(R.id.iv_logo);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.salaryText = itemView.findViewById(R.id.tv_salary);
            this.lineView = itemView.findViewById(R.id.tv_line);
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns the
     * taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, BasketballLineupBean.SalaryBean.ListBeanXX item);
    }
}
