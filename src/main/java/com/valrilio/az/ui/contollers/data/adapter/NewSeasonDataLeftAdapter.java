/*
 * Builds a column-oriented statistics table in which each grid cell renders one whole column: a
 * header title plus a MyTextView holding that column's value for every item. setTitles creates one
 * empty value list per title. setItems then spreads each item's row across those lists, records
 * team ids, and measures a shared width for each column. So setTitles must run before setItems,
 * which indexes the lists by column. The showFixed flag switches an instance between the leading
 * fixed columns and the scrolling columns after them, and getItemCount and bindItem both shift by
 * fixedCount.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.ui.contollers.data.view.MyTextView;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewSeasonDataLeftAdapter extends BaseCommonDoubleListAdapter<NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean> {

    /**
     * Captured from the first parent passed to onCreateViewHolder. It stays null until then, which
     * is why setItems measures text with the application context instead.
     */
    private Context context;
    private int leftPadding;

    private List<String> titles = new ArrayList<>();
    /**
     * Team id for each item, in item order, handed unchanged to every column's MyTextView.
     */
    private ArrayList<String> teamIds = new ArrayList<>();
    //列统一宽度
    private ArrayList<Float> columnWidths = new ArrayList<>();
    /**
     * Number of leading fixed columns. It is the offset that the scrolling side adds to its column
     * index.
     */
    private int fixedCount = 1;
    private boolean showFixed;//是否是固定列取反的value
    private MyTextView.OnRowClickListener rowClickListener;
    //每列的值的集合
    private ArrayList<ArrayList<String>> rows = new ArrayList<>();

    public NewSeasonDataLeftAdapter(GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
    }

    @Override
    public void setItems(List<NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean> items) {
        super.setItems(items);

        if (items == null) {
            return;
        }
        teamIds.clear();
        // Only the contents of each column list are cleared. The list count set by setTitles is
        // kept, so a row longer than the title list reaches an index that rows does not have.
        for (ArrayList<String> column : rows) {
            column.clear();
        }

        for (int i = 0; i < items.size(); i++) {
            NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean itemD = items.get(i);
            String teamId = itemD.getTeam_id();
            teamIds.add(teamId);
            List<String> row = itemD.getRow();
            for (int j = 0; j < row.size(); j++) {
                rows.get(j).add(getItemText(row, j));
            }
        }
        //初始化，重新测量列的宽度
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(),14f));//设置文字大小
        columnWidths.clear();
        for (int i = 0; i < rows.size(); i++) {
            ArrayList<String> cloumns = rows.get(i);
            //计算标题
            float titleColWid = paint.measureText(getItemText(titles, i));
            float maxWid = titleColWid;
            //计算该列各行的值
            for (int j = 0; j < cloumns.size(); j++) {
                String t_text = getItemText(cloumns,j);
                float colWidt = paint.measureText(t_text);
                if(colWidt > maxWid){
                    maxWid = colWidt;
                }
            }
            columnWidths.add(maxWid);
        }
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // With null titles the existing column lists are left untouched.
        if (titles == null) {
            return;
        }
        rows.clear();
        for (int i = 0; i < titles.size(); i++) {
            rows.add(new ArrayList<>());
        }
    }

    public int getSpanCount() {
        return fixedCount;
    }


    public List<String> getTitles() {
        return this.titles;
    }

    public boolean isShowFixed() {
        return showFixed;
    }

    @Override
    public int getItemCount() {
        //分两种情况
        if (isShowFixed()) {//那么就展示右边的可变列
            // On the scrolling side the count is the number of titles left after the fixed ones: 8
            // titles with fixedCount 1 give 7 cells.
            return titles.size() - getSpanCount();
        } else {//这样的话就是展示左边的固定列
            return fixedCount;
        }

    }

    @Override
    public int getViewType(int row, int column) {
        // One cell type only, matching onCreateViewHolder, which ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (this.context == null) {
            this.context = viewGroup.getContext();
            // The padding is converted from 15dp once, on first creation, and reused for the
            // top-left header cell.
            leftPadding = ScreenUtils2.dpToPx(context,15);
        }

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_new_season, viewGroup, false);

        return new ViewHolder(inflate);

    }

    public void setFixedCount(int fixCount) {
        this.fixedCount = fixCount;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int row, int column) {
        NewSeasonDataLeftAdapter.ViewHolder holder = (NewSeasonDataLeftAdapter.ViewHolder) viewHolder;

        // On the scrolling side the column is shifted past the fixed columns: with fixedCount 1,
        // column 0 binds column 1.
        if (isShowFixed()) {
            //可变列的下标跳过固定列
            column += getSpanCount();
        } else {
            // Only fixed-side cells mark their MyTextView as fixed.
            holder.valueView.setFixed(true);
        }
        if (!isShowFixed()) {
            // On the fixed side, the cell at row 0 and column 0 is left-aligned with padding, and
            // every other cell is centered with padding reset. The reset undoes the values a
            // recycled holder may still carry.
            if(row == 0 && column == 0){
                holder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.title.setPadding(leftPadding,0,0,0);
            }else{
                holder.title.setGravity(Gravity.CENTER);
                holder.title.setPadding(0,0,0,0);
            }
        }
        //标题
        holder.title.setText(getItemText(titles, column));
        // Columns whose title is exactly "球队" or "对手" are flagged as team columns on the value
        // view.
        boolean isTeam = TextUtils.equals("球队", getItemText(titles, column));

        holder.valueView.setTeam(isTeam || TextUtils.equals("对手", getItemText(titles, column)));

        //数值
        ArrayList<String> values = rows.get(column);
        Float width = columnWidths.get(column);

        // The shared teamIds list itself is passed, together with this column's values and
        // measured width.
        holder.valueView.setValues(values,width,teamIds);
        holder.valueView.setOnRowClickListener(rowClickListener);
        // A relayout is requested because the values and width may differ from those the recycled
        // view last measured.
        holder.valueView.requestLayout();

    }

    public void setShowFixed(boolean showFixed) {
        this.showFixed = showFixed;
    }

    public void setRowClickListener(MyTextView.OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public final TextView title;
        public final MyTextView valueView;

        public ViewHolder(View content) {
            super(content);
            title = (TextView) content.findViewById(R.id.tv_title);
            valueView = (MyTextView) content.findViewById(R.id.mtv_value);

        }

    }
}
