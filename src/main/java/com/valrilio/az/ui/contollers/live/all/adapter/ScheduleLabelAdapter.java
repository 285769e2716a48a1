/*
 * Drives a grid of match label cells and styles each one by whether its match id is selected in
 * the shared MatchScheduleHelper. bindViewHolder and the public bindLabel share one code path, so
 * the owner can restyle a single cell after a selection change without rebuilding the grid. The
 * item layout comes from getItemLayoutRes, and holders keep no state of their own.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.MatchScheduleLabelItem;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.views.GridViewLayout;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class ScheduleLabelAdapter extends GridViewLayout.GridItemAdapter<MatchScheduleLabelItem.ScheduleLabelName, ScheduleLabelAdapter.ScheduleLabelViewHolder> {
    /**
     * Robust hot-patch hook: a supported PatchProxy result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only queried here; this adapter reads the selection but never changes it.
     */
    private final MatchScheduleHelper favoriteStore;

    public ScheduleLabelAdapter(Context context, List<MatchScheduleLabelItem.ScheduleLabelName> items, MatchScheduleHelper favoriteStore) {
        super(context, items);
        this.favoriteStore = favoriteStore;
    }

    @Override
    public ScheduleLabelViewHolder createViewHolder(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21330, new Class[]{View.class}, ScheduleLabelViewHolder.class);
        if (result.isSupported) {
            return (ScheduleLabelViewHolder) result.result;
        }
        return new ScheduleLabelViewHolder(getContext(), view);
    }

    @Override
    public void bindViewHolder(ScheduleLabelViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21331, new Class[]{ScheduleLabelViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = holder.getItemView();
        bindLabel(view, position);
    }

    /**
     * Reads the selection from the store on every call, so calling it right after a toggle shows
     * the new state. position must index getItems.
     */
    public void bindLabel(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 21332, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView nameView = view.findViewById(R.id.tv_name);
        ImageView selectView = view.findViewById(R.id.iv_select);
        MatchScheduleLabelItem.ScheduleLabelName label = getItems().get(position);
        // Selected labels get the primary color and the highlighted background; others get the
        // normal text color and background. Both branches hide the select icon.
        if (favoriteStore.isSelected(label.getMatchId())) {
            selectView.setVisibility(View.GONE);
            nameView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            nameView.setBackground(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_match_schedule_label));
        } else {
            selectView.setVisibility(View.GONE);
            nameView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff));
            nameView.setBackground(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_match_schedule_label_normal));
        }
        nameView.setText(label.getName());
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.adapter_match_schedul_label_name;
    }

    public static class ScheduleLabelViewHolder extends GridViewLayout.GridItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ScheduleLabelViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        /**
         * The holder adds no state of its own, so there is nothing to clear on recycle.
         */
        @Override
        public void onRecycle() {
            // Noop
        }
    }
}
