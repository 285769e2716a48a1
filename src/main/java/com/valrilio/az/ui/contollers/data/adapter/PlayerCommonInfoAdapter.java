/*
 * Renders the bottom info cells of a player profile. Each BottomBean shows its value, its suffix,
 * and its name with an optional arrow. Taps are passed to BottomBeanNavigator together with the
 * whole list and the row position. The context and inflater are cached on the first
 * onCreateViewHolder, and binding uses that cached context to resolve the themed arrow, so a
 * holder must be created before any bind.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.ui.contollers.data.view.BottomBeanNavigator;
import com.valrilio.app.utils.ThemeResolver;

/**
 * 球员资料-----------底部 显示View
 */

public class PlayerCommonInfoAdapter extends BaseCommonExpandMoreAdapter<BottomBean> {

    private LayoutInflater inflater;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are set together, only once, from the first parent seen.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_player_common_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottomBean item = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The divider is hidden at positions 0, 3, 6 and so on, and shown for every other cell.
        viewHolder.divider.setVisibility(position % 3 == 0 ? View.GONE : View.VISIBLE);
        viewHolder.topLeftText.setText(item.getValue());
        viewHolder.topRightText.setText(item.getSuffix());
        viewHolder.bottomText.setText(item.getName());
        //箭头图标
        Drawable arrow = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_rightarrowgray_nor);
        BottomBeanNavigator.bindArrow(viewHolder.bottomText, item, arrow);
        //设置字号
        float fontSize = item.getFont() > 0 ? item.getFont() : 18.0F;
        viewHolder.topLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        //设置点击事件
        viewHolder.itemView.setOnClickListener(v -> {
            // The lambda captures the position from this bind and hands the navigator the full
            // items list rather than just the one item.
            BottomBeanNavigator.navigate(v.getContext(), items, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView topLeftText;
        public final TextView topRightText;
        public final TextView bottomText;
        public final View divider;

        public ViewHolder(View view) {
            super(view);
            topLeftText = (TextView) view.findViewById(R.id.tv_top_left);
            topRightText = (TextView) view.findViewById(R.id.tv_top_right);
            bottomText = (TextView) view.findViewById(R.id.tv_bottom);
            divider = view.findViewById(R.id.line);
        }
    }
}
