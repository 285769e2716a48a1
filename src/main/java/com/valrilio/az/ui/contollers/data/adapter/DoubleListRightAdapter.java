package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RecentMatchBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

/**
 * Right part of the two-part grid whose left part is DoubleListLeftAdapter: item r holds the
 * values of table row r (row 0 the titles), and each cell shows one of them. Cells use the left
 * part's heights (40dp header with a 10dp top margin, 50dp body) so the rows line up.
 */
public class DoubleListRightAdapter extends BaseCommonDoubleListAdapter<RecentMatchBean> {
    private Context context;

    public DoubleListRightAdapter(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int row, int column) {
        DoubleListLeftAdapter.ViewHolder holder = (DoubleListLeftAdapter.ViewHolder) viewHolder;
        holder.numberText.setText(getItemText(items.get(row).getList(), column));
        holder.numberText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        if (row == 0) {
            holder.rootLayout.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212));
            holder.numberText.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
            holder.numberText.setTextSize(12.0f);
            layoutParams.height = ScreenUtils2.dpToPx(context, 40);
            layoutParams.topMargin = ScreenUtils2.dpToPx(context, 10);
            holder.lineText.setVisibility(View.INVISIBLE);
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));
            holder.numberText.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
            holder.numberText.setTextSize(14.0f);
            layoutParams.height = ScreenUtils2.dpToPx(context, 50);
            layoutParams.topMargin = 0;
            holder.lineText.setVisibility(row == getColumnCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        holder.rootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Every row is taken to have as many values as the title row.
        if (items.size() > 0 && items.get(0).getList() != null) {
            return items.size() * items.get(0).getList().size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new DoubleListLeftAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_double_list_left, parent, false));
    }
}
