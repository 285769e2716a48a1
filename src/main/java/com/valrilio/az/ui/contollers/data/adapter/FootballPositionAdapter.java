/*
 * Lays out a football player's positions on a fixed grid of 50 cells for an AdapterView.
 * placeOnGrid turns each position bean's chart x and y into a cell index in positionBeans. getView
 * then shows each filled cell's short name with a main or secondary background and hides the label
 * of empty cells. Each cell is a fifth of the grid height given to the constructor. positionBeans
 * is public and can also be read or replaced whole through its getter and setter.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerDataBean;

public class FootballPositionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * One slot per cell, filled row by row with ten per row. A null slot means an empty cell.
     */
    public FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] positionBeans = new FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[50];
    private int gridHeight;

    public FootballPositionAdapter(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    /** Puts the bean into the 10 x 5 grid cell given by its chart coordinates. */
    public void placeOnGrid(FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean dataBean) {
        if (!PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 7749, new Class[]{FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean.class}, Void.TYPE).isSupported) {
            FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean.Charts charts = dataBean.getCharts();
            int x = charts.getX();
            int y = charts.getY();
            // Beans outside x 1..10 or y 1..5 are ignored. Rows are flipped so that y 5 is the
            // first row: x 3, y 5 gives (0*10)+2 = 2, and x 10, y 1 gives (4*10)+9 = 49. A later
            // bean with the same coordinates replaces the earlier one, and nothing clears cells
            // that were filled before.
            if (x >= 1 && x <= 10 && y >= 1 && y <= 5) {
                int position = ((5 - y) * 10) + (x - 1);
                if (position >= 0 && position < 50) {
                    this.positionBeans[position] = dataBean;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at 50 so that every cell is drawn, whether it is filled or not.
        return 50;
    }

    @Override
    public FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean getItem(int position) {
        return this.positionBeans[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 7748, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.context == null) {
            // Kept from the first parent seen and used afterwards for inflation and for the
            // drawables.
            this.context = viewGroup.getContext();
        }
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            this.inflater = LayoutInflater.from(this.context);
            view = this.inflater.inflate(R.layout.item_position, viewGroup, false);
            // Each grid row is gridHeight / 5 pixels tall, using integer division, so a height of
            // 503 gives 100 per cell.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.gridHeight / 5));
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            // A recycled view carries the holder that was set when it was inflated, so its name
            // view is reused.
            viewHolder = (ViewHolder) view.getTag();
        }
        FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean item = getItem(position);
        // A main position gets a different background from a secondary one.
        if (item == null) {
            // Empty cells hide the label rather than clearing it. A filled cell sets the label
            // visible again, which matters when views are reused.
            viewHolder.nameView.setVisibility(View.GONE);
        } else {
            viewHolder.nameView.setText(item.getName_short());
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setBackground(this.context.getResources().getDrawable(item.isMain() ? R.drawable.player_main_position_bg : R.drawable.player_second_position_bg));
        }
        return view;
    }

    public class ViewHolder {
        TextView nameView;

        public ViewHolder() {
        }
    }

    public FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] getPositionBeans() {
        return this.positionBeans;
    }

    public void setPositionBeans(FootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] datas) {
        this.positionBeans = datas;
    }
}
