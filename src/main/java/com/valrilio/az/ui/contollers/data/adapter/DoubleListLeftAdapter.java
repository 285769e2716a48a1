/*
 * Binds RecentMatchBean values into the cells of the left grid of a two-part table, laid out by
 * the GridLayoutManager handed to the base class. The base class holds items and calls bindItem
 * with a flat position plus a row and a column, and this adapter styles each cell from those two.
 * The context and the pixel paddings are captured on the first onCreateViewHolder, so bindItem
 * relies on at least one holder having been created before it runs.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.Gravity;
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

/**
 * Left part of a two-part grid of RecentMatchBean values. In bindItem, position indexes items.
 * row == 0 gets header styling and row == getColumnCount() - 1 hides the divider. column == 0 is
 * left-aligned with extra padding.
 */
public class DoubleListLeftAdapter extends BaseCommonDoubleListAdapter<RecentMatchBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first onCreateViewHolder; bindItem reads it for theme colours and dp
     * conversion.
     */
    private Context context;
    private boolean expanded;
    /**
     * -1 means unset; only a value of 0 or more is applied as each cell's minimum width.
     */
    private int minWidth = -1;
    /**
     * Pixel values for 13dp and 2dp, computed once from the first context.
     */
    private int paddingLeft;
    private int paddingRight;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lineText;
        public final TextView numberText;
        public final LinearLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.tv_num);
            this.lineText = itemView.findViewById(R.id.tv_line);
            this.rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }

    public DoubleListLeftAdapter(GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int row, int column) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 7694, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RecentMatchBean recentMatchBean = this.items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Applied on every bind while it is set, so a changed value reaches recycled cells on
        // their next bind.
        if (this.minWidth >= 0) {
            holder.itemView.setMinimumWidth(this.minWidth);
        }
        // row == 0 is the header cell: smaller text on a tinted background
        if (row == 0) {
            holder.rootLayout.setBackgroundColor(ThemeResolver.getThemeColor(this.context, R.attr.bg_color_f7f9fb_121212));
            holder.numberText.setTextColor(ThemeResolver.getThemeColor(this.context, R.attr.text_color_999fac_73ffffff));
            // The cast requires ll_root to sit inside a LinearLayout parent, because only
            // LinearLayout.LayoutParams carry these fields.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(this.context, 40);
            layoutParams.topMargin = ScreenUtils2.dpToPx(this.context, 10);
            holder.rootLayout.setLayoutParams(layoutParams);
            holder.lineText.setVisibility(View.INVISIBLE);
            holder.numberText.setTextSize(12.0f);
        } else {
            holder.rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.color_00000000));
            holder.numberText.setTextColor(ThemeResolver.getThemeColor(this.context, R.attr.text_color_333333_d9ffffff));
            // Both branches set the background, text colour, height, top margin, divider and text
            // size, because a recycled holder may still carry the other branch's settings. For
            // example, a former header cell reused in a body row gets its 50dp height and 0 top
            // margin back here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(this.context, 50);
            layoutParams.topMargin = ScreenUtils2.dpToPx(this.context, 0);
            holder.rootLayout.setLayoutParams(layoutParams);
            holder.lineText.setVisibility(View.VISIBLE);
            holder.numberText.setTextSize(14.0f);
        }
        if (column == 0) {
            // Only the column == 0 cell gets the left padding.
            holder.numberText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.rootLayout.setPadding(this.paddingLeft, 0, this.paddingRight, 0);
        } else {
            holder.numberText.setGravity(Gravity.CENTER);
            // Other columns get centred text and only the 2dp right padding. Setting the padding
            // in both branches clears the 13dp left padding from a recycled first-column cell.
            holder.rootLayout.setPadding(0, 0, this.paddingRight, 0);
        }
        // This check runs after the row styling, so it decides the final divider visibility for
        // every cell.
        if (row == getColumnCount() - 1) {
            holder.lineText.setVisibility(View.INVISIBLE);
        } else {
            holder.lineText.setVisibility(View.VISIBLE);
        }
        holder.numberText.setText(recentMatchBean.getValue());
    }

    /**
     * Returns the flag stored by setExpanded; nothing else in this class reads it.
     */
    public boolean getSpanCount() {
        return this.expanded;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7695, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 7693, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The context and paddings are set only once, from the first parent, and reused for every
        // later holder.
        if (this.context == null) {
            this.context = viewGroup.getContext();
            this.paddingLeft = ScreenUtils2.dpToPx(this.context, 13);
            this.paddingRight = ScreenUtils2.dpToPx(this.context, 2);
        }
        // With attachToRoot false the RecyclerView attaches the view itself, while the inflated
        // views still get layout params built for this parent.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_double_list_left, viewGroup, false));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
