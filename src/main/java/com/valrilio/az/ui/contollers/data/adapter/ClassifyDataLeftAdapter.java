/*
 * Builds a player-data table that is laid out column by column: each RecyclerView item is one
 * whole column, with the header as its title and a MyTextView that draws every row's value for
 * that column. setHeaders creates one empty value list per header. setItems then splits each
 * item's row into those lists, records team ids and measures each column's widest text to fix its
 * width. When collapsed, the first headerCount columns are shown as fixed columns; when expanded,
 * the remaining columns are shown with the column index shifted by headerCount. setHeaders must
 * run before setItems, because setItems fills the lists that setHeaders creates.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.entries.data.bean.BasketballPlayerDataBean;
import com.valrilio.az.ui.contollers.data.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDataLeftAdapter extends BaseCommonDoubleListAdapter<BasketballPlayerDataBean.Lists> {
    private Context context;
    private MyTextView.OnRowClickListener rowClickListener;
    private List<String> headers = new ArrayList<>();
    /**
     * One entry per item, in item order, handed to every column's MyTextView together with that
     * column's values.
     */
    private ArrayList<String> teamIds = new ArrayList<>();//球队ID集合（子项使用）
    /**
     * Widest measured text of each column in pixels, without padding; bindItem adds 20dp.
     */
    private ArrayList<Float> columnWidths = new ArrayList<>();//每列的宽度
    private boolean expanded;
    /**
     * Number of leading fixed columns, 1 by default; it is also the offset that expanded mode adds
     * to column indexes.
     */
    private int headerCount=1;

    // 记录每列数据，用于计算宽度及重新计算
    private ArrayList<ArrayList<String>> columnValues = new ArrayList<>();

    public ClassifyDataLeftAdapter(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public int getSpanCount() {
        return headerCount;
    }

    public void setHeaders(List<String> headers) {
        this.headers = headers;
        // A null list is stored as is, and the previous columnValues are kept.
        if (headers == null) return;

        // Example: five headers leave five empty lists, which setItems fills afterwards.
        columnValues.clear();//再次赋值要清空数据
        for (int i = 0; i < headers.size(); i++) {
            columnValues.add(new ArrayList<>());
        }
    }

    @Override
    public void setItems(List<BasketballPlayerDataBean.Lists> items) {
        super.setItems(items);
        // super.setItems runs first, so a null list reaches the base class while the column data
        // from the last call stays.
        if (items == null) return;

        // Cleared so that a repeated call does not append to earlier data.
        teamIds.clear();
        for (ArrayList<String> column : columnValues) {
            column.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            BasketballPlayerDataBean.Lists item = items.get(i);
            String id = item.getTeam_id();//获取球队ID
            teamIds.add(id);

            // 基本内容
            List<String> row = item.getRow();

            // Cell j goes into column j, so a row may hold no more cells than there are headers.
            for (int j = 0; j < row.size(); j++) {
                String value = getItemText(row, j);
                columnValues.get(j).add(value);
            }
        }

        // 计算列宽度，取最大值作为当前列宽度
        Paint paint = new Paint();
        // 14sp is converted to pixels, so every width below is in pixels.
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), 14.0F));
        columnWidths.clear();
        for(int i=0; i<columnValues.size(); i++)
        {
            ArrayList<String> col = columnValues.get(i);
            // Starting from the header's width keeps a column at least as wide as its title.
            // Example: header 40px, values 30px and 55px give 55px.
            float max = paint.measureText(getItemText(headers, i));

            for (int j = 0; j < col.size(); j++) {
                float value = paint.measureText(getItemText(col, j));
                if (value > max) {
                    max = value;
                }
            }
            columnWidths.add(max);
        }
    }

    public List<String> getHeaders() {
        return headers;
    }


    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemCount() {
        // 展开：固定列之后的其余列
        // 收起：固定列
        if (isExpanded()) {
            // Example: 10 headers with headerCount 2 give 8 scrollable columns.
            return headers.size()-getSpanCount();
        }
        return headerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached from the first parent and later used by bindItem for dp conversion.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_new, parent, false);
        return new ViewHolder(view);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public int getViewType(int row, int column) {
        return 0;
    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int viewType, int row, int column) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (isExpanded()) {
            // Example: with headerCount 2, expanded item 0 shows column 2.
            column = column + getSpanCount();
        } else {
            viewHolder.valueView.setFixed(true);
        }

        // 表头TextView
        viewHolder.titleView.setText(getItemText(headers, column));

        // 标记球队/对手列
        String head_team = "\u7403\u961f";
        String head_opp = "\u5bf9\u624b";
        // setTeam gets true only when the header equals one of the two fixed strings above.
        viewHolder.valueView.setTeam(TextUtils.equals(head_team,getItemText(headers, column))||TextUtils.equals(head_opp,getItemText(headers, column)));

        // 设置MyTextView宽度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.valueView.getLayoutParams();
        // Example: a widest text of 80px plus 20dp at density 2 gives 120px.
        params.width = (int) (columnWidths.get(column)+ScreenUtils2.dpToPx(context,20));
        viewHolder.valueView.setLayoutParams(params);

        if (isExpanded()) {
            viewHolder.valueView.setValues(columnValues.get(column), columnWidths.get(column),teamIds);
        } else {
            // Collapsed columns also pass a 160dp value that expanded columns omit.
            viewHolder.valueView.setValues(columnValues.get(column), columnWidths.get(column),teamIds,ScreenUtils2.dpToPx(App.getContext(),160));
        }
        // Set on every bind so that recycled holders carry the current listener.
        viewHolder.valueView.setOnRowClickListener(rowClickListener);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOnRowClickListener(MyTextView.OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final MyTextView valueView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            valueView = (MyTextView) itemView.findViewById(R.id.mtv_value);
        }

    }
}
