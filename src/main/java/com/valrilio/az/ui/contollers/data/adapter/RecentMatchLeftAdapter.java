/*
 * Fills grid cells for a recent-match table, one cell per RecentMatchBean value. The base
 * BaseCommonDoubleListAdapter, built with the GridLayoutManager, drives bindItem with an adapter
 * position plus a row and column. Row 0 is styled as a shaded 30dp header with a 20dp top gap, and
 * the other rows are 50dp and transparent. The leftMarginHidden flag, set from outside, controls a
 * 5dp inset on the line in column 0. The Context used throughout is the one captured on the first
 * onCreateViewHolder.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RecentMatchBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class RecentMatchLeftAdapter extends BaseCommonDoubleListAdapter<RecentMatchBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Defaults to false, so the column-0 line is inset until setLeftMarginHidden(true) is called.
     */
    private boolean leftMarginHidden;

    /**
     * The GridLayoutManager is only handed to the base class; this class keeps no reference to it.
     */
    public RecentMatchLeftAdapter(GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int row, int column) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 8055, new Class[]{RecyclerView.ViewHolder.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // position indexes items directly. row only picks header or body styling, and column only
        // decides the line margin.
        RecentMatchBean recentMatchBean = this.items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Both branches set background, height, top margin and line visibility, because a recycled
        // holder can move between header and body rows and would otherwise keep the other row's
        // style.
        if (row == 0) {
            holder.root.setBackgroundColor(ThemeResolver.getThemeColor(this.context, R.attr.attr_color_f6f6f6_1f1f1f));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(this.context, 30);
            layoutParams.topMargin = ScreenUtils2.dpToPx(this.context, 20);
            holder.root.setLayoutParams(layoutParams);
            // The line keeps its space in the header so the header lines up with body rows, where
            // it is shown.
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            // The body background comes from a fixed colour resource, not a theme attribute like
            // the header's.
            holder.root.setBackgroundColor(this.context.getResources().getColor(R.color.color_00000000));
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            layoutParams2.height = ScreenUtils2.dpToPx(this.context, 50);
            layoutParams2.topMargin = ScreenUtils2.dpToPx(this.context, 0);
            holder.root.setLayoutParams(layoutParams2);
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.value.setText(recentMatchBean.getValue());
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
        // Example: with the flag false, column 0 gets a 5dp left inset and columns 1 and up get 0.
        // With the flag true, every column gets 0. The params object is changed in place with no
        // setLayoutParams call.
        if (isLeftMarginHidden() || column != 0) {
            layoutParams3.setMargins(0, 0, 0, 0);
        } else {
            layoutParams3.setMargins(ScreenUtils2.dpToPx(this.context, 5), 0, 0, 0);
        }
    }

    public boolean isLeftMarginHidden() {
        return this.leftMarginHidden;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8056, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One cell per bean. The right adapter instead multiplies the bean count by the list
        // length.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 8054, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // bindItem reads this field, so a create must happen before any bind. Only the first
        // parent's Context is ever stored.
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_double_list_recen_match_left, viewGroup, false));
    }

    /**
     * Only cells bound after this call see the new value. Cells already on screen keep their
     * margins until they are rebound.
     */
    public void setLeftMarginHidden(boolean leftMarginHidden) {
        this.leftMarginHidden = leftMarginHidden;
    }

    /**
     * Holds the value text, the line view and the root LinearLayout, whose layout params are
     * rewritten on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView line;
        public final LinearLayout root;
        public final TextView value;

        public ViewHolder(View view) {
            super(view);
            this.value = (TextView) view.findViewById(R.id.tv_num);
            this.line = (TextView) view.findViewById(R.id.tv_line);
            this.root = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
