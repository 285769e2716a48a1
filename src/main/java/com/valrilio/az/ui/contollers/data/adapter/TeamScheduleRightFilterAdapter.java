/*
 * Shows a list of filter labels that can each be switched on or off, with any number on at once.
 * The first onCreateViewHolder loads theme colors and rounded background builders.
 * onBindViewHolder then colors a row as selected when its text is in selectedItems. A tap flips
 * that label's membership, redraws all rows and reports the label and its new state to
 * OnFilterChangedListener. setItems replaces the labels but leaves selectedItems as it is.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class TeamScheduleRightFilterAdapter extends RecyclerView.Adapter<TeamScheduleRightFilterAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;


    private int selectedTextColor;
    private int unselectedTextColor;
    private Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * Toggled only by taps; labels here are not removed when setItems brings a new list.
     */
    private final List<String> selectedItems = new ArrayList<>();
    private DrawableCreator.Builder selectedBackground;
    private DrawableCreator.Builder unselectedBackground;
    private OnFilterChangedListener listener;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // When PatchProxy reports the call as supported, its result stands in for this method and
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 8122, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        String item = items.get(position);
        holder.textView.setText(item);

        if (selectedItems.contains(item)) {
            holder.textView.setTextColor(selectedTextColor);
            holder.textView.setBackground(selectedBackground.build());
        } else {
            holder.textView.setTextColor(unselectedTextColor);
            holder.textView.setBackground(unselectedBackground.build());
        }

        holder.itemView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 8125, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Taps are dropped with no listener set or when AppUtils.isFastClick(500) reports a
            // fast repeat; in those cases the selection does not change either.
            if (listener == null || AppUtils.isFastClick(500)) {
                return;
            }

            // The new state is the opposite of membership: a label not in the list is added and
            // reported as true, one already in it is removed and reported as false.
            boolean selected = !selectedItems.contains(item);
            if (selected) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            // Rows are redrawn before the listener runs, so the listener sees the updated
            // selectedItems.
            notifyDataSetChanged();

            listener.onFilterChanged(item, selected);
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8123, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 8121, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }

        // Runs only once, on the first call; later holders reuse these colors and builders.
        if (context == null) {
            context = parent.getContext();
            unselectedTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_b2b2b2);
            selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff);
            // Both backgrounds use 11 dp corners and differ only in fill: a theme background color
            // for unselected rows, the primary color for selected ones.
            unselectedBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(context, 11)).setSolidColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212));
            selectedBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(context, 11)).setSolidColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_team_schedule_right_filter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8124, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // When CollectionUtils reports the list empty, the current labels stay and no refresh
        // happens.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @NonNull
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(String filter, boolean selected);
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
