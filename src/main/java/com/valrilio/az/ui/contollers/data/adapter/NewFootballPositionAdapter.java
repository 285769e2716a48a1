/*
 * Shows a football player's positions on a grid of 21 cells, three per row in seven rows, for an
 * AdapterView. placeOnGrid turns each bean's zero-based chart x and y into an index in
 * positionBeans. getView shows a themed red or yellow badge in each filled cell and hides it in
 * empty ones. The context and the two theme drawables are resolved once, on the first getView, and
 * reused for every cell, and each row is a seventh of the constructor's grid height.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;
import com.valrilio.app.utils.ThemeResolver;

public class NewFootballPositionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * Cells are filled row by row, three per row. A null slot marks an empty cell.
     */
    public NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] positionBeans = new NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[21];
    private int gridHeight;

    public NewFootballPositionAdapter(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    /** Puts the bean into the 3 x 7 grid cell given by its chart coordinates. */
    public void placeOnGrid(NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean dataBean) {
        if (!PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 7921, new Class[]{NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean.class}, Void.TYPE).isSupported) {
            NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean.Charts charts = dataBean.getCharts();
            int x = charts.getX();
            int y = charts.getY();
            // Only x 0..2 and y 0..6 are placed, with y 6 as the top row: x 0, y 6 gives (0*3)+0 =
            // 0, and x 2, y 0 gives (6*3)+2 = 20. A bean with the same coordinates overwrites the
            // earlier one, and old cells stay until they are replaced.
            if (x >= 0 && x <= 2 && y >= 0 && y <= 6) {
                int position = ((6 - y) * 3) + x;
                if (position >= 0 && position < 21) {
                    this.positionBeans[position] = dataBean;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Always 21, so empty cells still take their place in the layout.
        return 21;
    }

    @Override
    public NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean getItem(int position) {
        return this.positionBeans[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;
    private Drawable mainBackground;
    private Drawable secondaryBackground;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 7920, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.context == null) {
            // The context and both backgrounds are set only once, from the first parent. Later
            // calls reuse them without looking them up again.
            this.context = viewGroup.getContext();
            this.mainBackground = ThemeResolver.getThemeDrawableOrNull(this.context, R.attr.data_bg_position_red);
            this.secondaryBackground = ThemeResolver.getThemeDrawableOrNull(this.context, R.attr.data_bg_position_yellow);
        }
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            this.inflater = LayoutInflater.from(this.context);
            view = this.inflater.inflate(R.layout.item_new_position, viewGroup, false);
            // Integer division is used, so a grid height of 700 gives 100 pixels per row and any
            // remainder below 7 is dropped.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.gridHeight / 7));
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean item = getItem(position);
        // A main position gets the red theme background, others the yellow one.
        if (item == null) {
            // The badge is hidden, not removed, and the filled branch makes it visible again for
            // reused views. This adapter sets no text on the badge.
            viewHolder.nameView.setVisibility(View.GONE);
        } else {
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setBackground(item.isMain() ? this.mainBackground : this.secondaryBackground);
        }
        return view;
    }

    public class ViewHolder {
        TextView nameView;

        public ViewHolder() {
        }
    }

    public NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] getPositionBeans() {
        return this.positionBeans;
    }

    public void setPositionBeans(NewFootballPlayerDataBean.PositionPerformaceBean.PositionsBean.PositionBean.DataBean[] datas) {
        this.positionBeans = datas;
    }
}
