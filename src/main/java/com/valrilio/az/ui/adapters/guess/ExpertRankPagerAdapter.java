/*
 * Pairs a tab strip with one GuessExpertRankListFragment page per rank category. The same rank
 * list drives both sides: getViewForTab draws each position as a highlighted or plain
 * CheckedTextView, and getFragmentForPage builds the page from that entry's type and rank_type. A
 * tab click stores selectedIndex, redraws the tabs, then reports the index to the listener.
 * setData swaps the list and resets the selection to the first tab.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessExpertRankTypeListEntity;
import com.valrilio.az.ui.contollers.guess2.GuessExpertRankListFragment;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ExpertRankPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Passed to each PatchProxy.proxy call below. When the proxy reports isSupported, the method
     * returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks = new ArrayList<>();
    /**
     * Index of the highlighted tab. Only the click handler, setData and setSelectedIndex change
     * it, and none of them checks it against the list size.
     */
    private int selectedIndex;
    /**
     * Set from the first tab container and then kept. Both theme colours are resolved at that
     * moment and reused for every later tab.
     */
    private Context context;
    private int primaryColor;
    private int textColor;

    public interface OnTabSelectListener {
        /**
         * Receives the clicked position, not a rank key.
         */
        void onTabSelected(int index);
    }

    private OnTabSelectListener listener;


    public ExpertRankPagerAdapter(FragmentManager fragmentManager, List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks) {
        super(fragmentManager);
        this.ranks = ranks;
    }

    /**
     * Replaces ranks, reselects index 0 and redraws, unless a redirect handles the call.
     */
    public void setData(List<GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity> ranks) {
        if (PatchProxy.proxy(new Object[]{ranks}, this, changeQuickRedirect, false, 4586, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.ranks = ranks;
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4587, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return ranks.size();
    }

    @Override
    public View getViewForTab(final int position, View view, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, container}, this, changeQuickRedirect, false, 4588, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (context == null) {
            context = container.getContext();
            primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        }
        // A fresh view is inflated for every tab and the recycled view is not used. The layout
        // root must be a CheckedTextView.
        final View tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_data_label3, container, false);
        final CheckedTextView titleTextView = (CheckedTextView) tabView;
        String nameStr = ranks.get(position).getName();
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_16));
        titleTextView.setText(nameStr);
        // Colour and checked state are set in both branches, so each tab reflects the current
        // selectedIndex.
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
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4591, new Class[]{View.class}, Void.TYPE).isSupported) {
                    selectedIndex = position;
                    // The tabs are redrawn before the listener receives the new index.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTabSelected(selectedIndex);
                    }
                }
            }
        });
        return tabView;
    }

    /**
     * Moves the highlight from outside the tab strip; the listener is not notified.
     */
    public void setSelectedIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 4590, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4589, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Pages come from the same list as the tabs, so they stay aligned by position. The two
        // trailing arguments are passed as empty strings.
        GuessExpertRankTypeListEntity.TypeListBean.RankTypeListEntity info = ranks.get(position);
        return GuessExpertRankListFragment.newInstance(info.getType(), info.getRank_type(), "", "");
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
