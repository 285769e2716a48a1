/*
 * Renders a table of text marks with one row per inner list. setRows swaps in the row list.
 * onBindViewHolder rebuilds a row's cells from scratch on every bind, gives each string an
 * equal-width centred TextView, and stripes the rows with two alternating theme background
 * colours. The row count comes from the outer list and the column count from each inner list, so
 * rows of different lengths get different column widths.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 记号
 */
public class GuessMemberMarkAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<List<String>> rows = new ArrayList<>();
    private Context context;

    public GuessMemberMarkAdapter(Context context) {
        this.context = context;
    }

    public void setRows(List<List<String>> rows) {
        if (PatchProxy.proxy(new Object[]{rows}, this, changeQuickRedirect, false, 4865, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input keeps the current rows; an empty list clears them. A list is kept by
        // reference, not copied.
        if (rows != null) {
            this.rows = rows;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4864, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4863, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are recycled, so the previous row's cells are removed before new ones are added.
        // Without this, cells from earlier binds would pile up.
        viewHolder.contentLayout.removeAllViews();
        List<String> content = rows.get(position);
        for (int i = 0; i < content.size(); i++) {
            // A zero width with weight 1 splits the row evenly. Example: a row of 4 strings gives
            // each cell a quarter of the contentLayout width.
            LinearLayout.LayoutParams layoutParamsT = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsT.weight = 1;
            TextView textView = new TextView(context);
            // A null or empty string shows as an empty cell.
            textView.setText(TextUtils.isEmpty(content.get(i)) ? "" : content.get(i));
            // The size is set in dp units, so the text size depends on screen density but not on
            // the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParamsT);
            textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff));
            viewHolder.contentLayout.addView(textView);
        }

        // Odd positions use bg_color_ffffff_252525 and even positions use bg_color_f7f9fb_121212.
        // Position 0 gets the latter and position 1 the former, and so on alternately.
        holder.itemView.setBackgroundColor(ThemeResolver.getThemeColor(context, position % 2 == 1 ? R.attr.bg_color_ffffff_252525 : R.attr.bg_color_f7f9fb_121212));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4862, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guess_member_mark, parent, false));
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ly_content);
        }
    }
}
