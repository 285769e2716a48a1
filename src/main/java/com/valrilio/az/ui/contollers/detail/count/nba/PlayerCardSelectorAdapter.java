/*
 * Shows a row of equally wide period tabs and tracks which one is selected. setPeriods stores the
 * labels, divides the parent view's free width evenly among them, optionally selects the last one,
 * redraws and reports the selected index to the ItemActionListener. A tap on another tab moves
 * selectedIndex, redraws all tabs and reports both the new index and its label; binding reads
 * selectedIndex to pick the selected drawable and text color. The parent view given to the
 * constructor must sit in a LinearLayout and belong to an Activity, since setPeriods casts its
 * layout params and context.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.ItemActionListener;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 球员卡片 小节滑动选项
 */
public class PlayerCardSelectorAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> periods;
    private View parentView;
    /**
     * Starts at 0 and survives later setPeriods calls unless selectLast is true.
     */
    private int selectedIndex;
    /**
     * Per-tab width in px computed by setPeriods; each bind applies it so the tabs fill the parent
     * evenly.
     */
    private int itemWidth;
    private ItemActionListener listener; // 选择一项后，回调到外部

    /**
     * Built once in the constructor and shared by whichever tab is currently selected: 4dp stroke,
     * 2dp corners and the theme background fill.
     */
    private final Drawable selectedBackground;

    public PlayerCardSelectorAdapter(View parent, ItemActionListener itemActionListener) {
        this.parentView = parent;
        this.listener = itemActionListener;
        Context context = parent.getContext();
        selectedBackground = new DrawableCreator.Builder()
                .setStrokeWidth(ScreenUtils2.dpToPx(context, 4))
                .setStrokeColor(ThemeResolver.getColorRes(context, R.color.color_00000000))
                .setCornersRadius(ScreenUtils2.dpToPx(context, 2))
                .setSolidColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525))
                .build();
    }

    /**
     * Returns "" instead of throwing when periods is null or the index is out of range, since any
     * exception is caught.
     */
    private String getPeriod(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 14276, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            return this.periods.get(index);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14277, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.periods != null ? this.periods.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14275, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Holder h = (Holder) holder;
        TextView tv = h.textView;
        // Every bind resets width, text, tag, background, color and listener, so a recycled view
        // carries nothing over from another position.
        tv.setWidth(itemWidth);
        tv.setText(periods.get(position));
        // The position is stored on the view so the click handler can read which tab was tapped.
        tv.setTag(position);

        // Only the tab at selectedIndex gets the shared drawable and primary color; all others get
        // the transparent drawable and the muted text color.
        if (position == selectedIndex) {
            tv.setBackground(selectedBackground);
            tv.setTextColor(tv.getResources().getColor(ThemeResolver.getThemeResourceId(tv.getContext(), R.attr.primary_color_f44236_ac3830)));
        } else {
            tv.setBackgroundResource(R.drawable.transparent);
            tv.setTextColor(tv.getResources().getColor(ThemeResolver.getThemeResourceId(tv.getContext(), R.attr.text_color_999fac_73ffffff)));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14278, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                if (v.getTag() != null) {
                    int index = ((Integer) v.getTag()).intValue();
                    // Tapping the already selected tab does nothing, so the listener never hears
                    // the same index twice from a click.
                    if (selectedIndex == index) {
                        return;
                    }
                    selectedIndex = index;
                    // A full rebind is needed because the previously selected tab must also drop
                    // its highlight.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelected(selectedIndex);
                        // Clicks report both the index and its label; setPeriods reports only the
                        // index.
                        listener.onNameChanged(getPeriod(selectedIndex));
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14274, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nba_period_item, parent, false));
    }

    public void setPeriods(List<String> list, boolean selectLast) {
        int parentWidth;
        int realMetricsWidth;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{list, new Byte(selectLast ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14273, new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        this.periods = list;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) parentView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) parentView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] realMetrics = ScreenUtils2.getRealMetrics2(parentView.getContext());
        // Uses the laid-out parent width when there is one; before layout it falls back to the
        // real screen width, then to the display metrics width.
        if (parentView.getWidth() > 0) {
            parentWidth = parentView.getWidth();
        } else {
            if (realMetrics != null && realMetrics.length > 0) {
                realMetricsWidth = realMetrics[0];
            } else {
                realMetricsWidth = dm.widthPixels;
            }
            parentWidth = realMetricsWidth;
        }
        // E.g. parent width 1080 with 24px margins on each side and no padding leaves 1032; with 4
        // periods each tab gets 1032 / 4 = 258px.
        int widthOfList = parentWidth - lp.leftMargin - lp.rightMargin - parentView.getPaddingLeft() - parentView.getPaddingRight();
        // An empty or null list divides by 1 instead of 0.
        itemWidth = widthOfList / ((periods == null || periods.size() <= 0) ? 1 : periods.size());
        // With selectLast, e.g. 5 periods select index 4; without it the earlier selectedIndex is
        // kept.
        if (getItemCount() > 0 && selectLast) {
            selectedIndex = getItemCount() - 1;
        }
        notifyDataSetChanged();
        // The listener hears the current index after every non-empty update, even if it did not
        // change.
        if (listener != null && getItemCount() > 0) {
            listener.onSelected(selectedIndex);
        }
    }

    /**
     * Holds the tab's TextView found by R.id.tv_item in layout_nba_period_item.
     */
    public final class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView textView;

        public Holder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
