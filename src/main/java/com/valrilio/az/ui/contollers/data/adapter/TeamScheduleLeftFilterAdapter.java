/*
 * Shows a list of filter labels where at most one is selected at a time. onCreateViewHolder loads
 * theme colors and two background builders once, on its first call, and onBindViewHolder styles a
 * row bold with the selected color and background when its text equals selectedItem. A tap on an
 * unselected row makes it the new selection, redraws every row and then reports it to
 * OnFilterSelectedListener. setItems replaces the labels. setSelectedItem only stores the value
 * and shows up at the next bind.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

public class TeamScheduleLeftFilterAdapter extends RecyclerView.Adapter<TeamScheduleLeftFilterAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * These colors and builders are set together in the first onCreateViewHolder and read in every
     * bind after that.
     */
    private int selectedTextColor;
    private int unselectedTextColor;
    private DrawableCreator.Builder selectedBackground;
    private DrawableCreator.Builder unselectedBackground;
    private Context context;
    /**
     * Holds its own copy of the labels, filled by setItems, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Matched with TextUtils.equals, so null matches no label and two equal labels would both look
     * selected.
     */
    private String selectedItem;
    private OnFilterSelectedListener listener;


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When PatchProxy reports the call as supported, its result stands in for this method and
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 8117, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        String item = items.get(position);
        holder.textView.setText(item);

        if (TextUtils.equals(selectedItem, item)) {
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.textView.setTextColor(selectedTextColor);
            // build() runs on every bind, so each row is given a drawable from its own build call
            // rather than one shared instance.
            holder.textView.setBackground(selectedBackground.build());
        } else {
            holder.textView.setTypeface(Typeface.DEFAULT);
            holder.textView.setTextColor(unselectedTextColor);
            holder.textView.setBackground(unselectedBackground.build());

        }

        holder.itemView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 8120, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The tap is dropped when no listener is set, when AppUtils.isFastClick(500) reports a
            // fast repeat, or when the row is already selected, so the listener only hears real
            // changes.
            if (listener == null || AppUtils.isFastClick(500) || TextUtils.equals(selectedItem, item)) {
                return;
            }

            selectedItem = item;
            // Every row is redrawn because the old selection has to lose its bold style and the
            // new one has to gain it.
            notifyDataSetChanged();

            // The listener is called after the redraw has been requested, and receives the stored
            // selection, which equals the tapped label.
            listener.onFilterSelected(selectedItem);
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8118, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 8116, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }

        // Runs only on the first call; context doubles as the flag that colors and builders are
        // ready.
        if (context == null) {
            context = parent.getContext();
            unselectedTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            // Unselected: 4 dp corners, a half-dp stroke (dpToPx(1) / 2F) in the divider color and
            // a transparent fill.
            unselectedBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(context, 4)).setStrokeWidth(ScreenUtils2.dpToPx(context, 1) / 2F).setStrokeColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333)).setSolidColor(ThemeResolver.getColorRes(context, R.color.color_00000000));
            // Selected: same corners and stroke width, with a tinted stroke and a tinted solid
            // fill from the theme.
            selectedBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(context, 4)).setStrokeWidth(ScreenUtils2.dpToPx(context, 1) / 2F).setStrokeColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_b3f44236_b3ac3830)).setSolidColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_1af44236_1aac3830));
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_team_schedule_left_filter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8119, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // When CollectionUtils reports the list empty, the current labels stay in place and
        // nothing is refreshed.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * No refresh happens here; rows already shown keep their look until they are bound again, for
     * example after setItems.
     */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String filter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_text);
        }
    }
}
