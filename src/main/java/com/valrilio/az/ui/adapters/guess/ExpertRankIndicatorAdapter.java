/*
 * Supplies the tab views for a row of rank categories and tracks which tab is selected. Each tab
 * is a newly inflated CheckedTextView whose colour and checked state come from comparing its
 * position with selectedIndex. A click stores the new index, redraws every tab through
 * notifyDataSetChanged, passes a key built from the rank's type and rank_type to the registered
 * listener, and logs an analytics event. indexOfRankType turns that same key back into a position,
 * so a caller can restore a selection with setSelectedIndex.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessExpertRankTypeListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ExpertRankIndicatorAdapter extends Indicator.IndicatorAdapter {
    /**
     * Passed to every Robust PatchProxy.proxy call below, so an installed redirect can supply a
     * method's result. The original body runs only when isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks = new ArrayList<>();
    /**
     * Position of the highlighted tab. It is not checked against the list size, so a value outside
     * the list highlights no tab.
     */
    private int selectedIndex;

    /**
     * Taken from the container on the first getView call. The two theme colours below are resolved
     * at the same moment, so they are resolved only once per adapter.
     */
    private Context context;
    private int primaryColor;
    private int textColor;

    public interface OnRankSelectListener {
        /**
         * rankType is the rank's type joined with its rank_type, the same key that indexOfRankType
         * accepts.
         */
        void onRankSelected(String rankType, boolean isSSB);
    }

    private OnRankSelectListener listener;

    public ExpertRankIndicatorAdapter(List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks) {
        this.ranks = ranks;
    }

    /**
     * Replaces the list and moves the selection back to the first tab before redrawing.
     */
    public void setRanks(List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks) {
        if (!PatchProxy.proxy(new Object[]{ranks}, this, changeQuickRedirect, false, 4592, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.ranks = ranks;
            selectedIndex = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4593, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return ranks.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, container}, this, changeQuickRedirect, false, 4594, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (context == null) {
            context = container.getContext();
            primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        }
        // A new view is inflated on every call and the passed-in view is ignored. The layout root
        // must be a CheckedTextView for the cast below.
        View tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_data_label3, container, false);
        final CheckedTextView titleTextView = (CheckedTextView) tabView;
        String nameStr = ranks.get(position).getName();
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_16));
        titleTextView.setText(nameStr);
        // The selected tab gets the primary colour and the checked state. Every other tab is reset
        // to the plain colour and unchecked.
        if (selectedIndex == position) {
            titleTextView.setTextColor(primaryColor);

            titleTextView.setChecked(true);
        } else {
            titleTextView.setTextColor(textColor);

            titleTextView.setChecked(false);
        }
        tabView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4597, new Class[]{View.class}, Void.TYPE).isSupported) {
                    selectedIndex = position;
                    GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity data = ranks.get(selectedIndex);
                    // The redraw is requested before the listener runs, so the new highlight is
                    // already asked for when the callback fires.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // Example: type "a" and rank_type "1" produce the key "a1".
                        listener.onRankSelected(data.getType() + data.getRank_type(), data.isSsbRankType());
                    }
                    if (v.getContext() != null) {
                        // The event carries the display name this tab view was built with.
                        Analytics.reporter.trackEvent("主页_专家频道", "点击切换榜单", new StatisticsParams().setTab(nameStr));
                    }
                }
            }
        });
        return tabView;
    }

    public void setSelectedIndex(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 4595, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public void setOnRankSelectListener(OnRankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Scans in order and returns the first rank whose type plus rank_type equals rankType,
     * skipping null entries. A null rankType never matches, because the joined key is never null.
     * When nothing matches the result is 0, so an unknown key selects the first tab.
     */
    public int indexOfRankType(String rankType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rankType}, this, changeQuickRedirect, false, 4596, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        for (int i = 0; i < this.ranks.size(); i++) {
            GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity info = this.ranks.get(i);
            if (info != null && TextUtils.equals(rankType, info.getType() + info.getRank_type())) {
                return i;
            }
        }
        return 0;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
