/*
 * Adapter for the left column of a reward table. Each item is one row of strings, drawn as
 * columnCount text views inside the holder's rootLayout. The first call to onCreateViewHolder
 * stores the context, inflater, cell height and theme colors, and onBindItem depends on them.
 * setRows replaces the data and triggers a full redraw. setColumnCount must be called for bound
 * items to get any cells, and even positions are striped when there is more than one row.
 */
package com.valrilio.az.ui.contollers.detail.view.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.recycler.WithPositionGridAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class RewardLeftAdapter extends WithPositionGridAdapter<ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first view holder is created; it also marks that the context, height and
     * colors below are not yet resolved.
     */
    private LayoutInflater inflater;

    private int textColorSecondary;
    private int textColorPrimary;
    private int stripeColor;
    private int plainColor;
    private int itemHeight;

    /**
     * Holds a copy of the caller's outer list, so later additions or removals there do not show
     * until setRows is called again.
     */
    private final List<List<String>> rows = new ArrayList<>();
    /**
     * Zero until setColumnCount is called, in which case every bound item is left with no cells.
     */
    private int columnCount;
    private Context context;

    public RewardLeftAdapter(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17623, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return rows.size();
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, int localRow, int row) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(localRow), new Integer(row)}, this,
                changeQuickRedirect, false, 17624, new Class[]{ViewHolder.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        // Even positions get the stripe color only when there is more than one row. For example,
        // with 3 rows, positions 0 and 2 are striped; a single row stays plain.
        if (position % 2 == 0 && getItemCount() > 1) {
            holder.rootLayout.setBackgroundColor(stripeColor);
        } else {
            holder.rootLayout.setBackgroundColor(plainColor);
        }
        // Holders are recycled, so cells from an earlier bind are removed first; otherwise they
        // would pile up on each bind.
        holder.rootLayout.removeAllViews();
        List<String> list = rows.get(row);
        // The number of cells comes from columnCount, not from the row's size, so short rows still
        // get columnCount cells.
        for (int i = 0; i < columnCount; i++) {
            AppCompatTextView textView = new AppCompatTextView(context);
            // The first cell is the heading: 13dp, bold, primary color. The remaining cells are
            // 11dp in the secondary color.
            if (i == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(textColorPrimary);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                textView.setTextColor(textColorSecondary);
            }
            textView.setText(ScreenUtils2.getStringAt(list, i));
            textView.setGravity(Gravity.CENTER);
            // Each cell takes the full width and a fixed height of itemHeight pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.rootLayout.addView(textView, layoutParams);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 17622, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Runs only on the first call; the parent's context is kept for building cells in
        // onBindItem.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            // 35dp converted to pixels once and reused for every cell.
            itemHeight = ScreenUtils2.dpToPx(App.getContext(), 35);
            textColorSecondary = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff);
            textColorPrimary = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            stripeColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f3f4f5_121212);
            // The plain background comes from a color resource, not from a theme attribute like
            // the other colors.
            plainColor = ThemeResolver.getColorRes(context, R.color.color_00000000);
        }
        View itemView = inflater.inflate(R.layout.item_common_reward, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRows(List<List<String>> rows) {
        if (PatchProxy.proxy(new Object[]{rows}, this, changeQuickRedirect, false, 17625, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Null is treated as an empty list, which clears the table.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }
}
