/*
 * Supplies a two-tab indicator pager for a video detail screen: tab 0 shows infoFragment and tab 1
 * shows discussFragment. Both fragments are created once with the adapter and returned on every
 * request. Each tab view is inflated from tab_data_top_num and shows a title plus a number.
 * setCommentCount stores the count and refreshes the tabs, so the number appears on tab 1 only
 * when it is positive.
 */
package com.valrilio.az.ui.adapters.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.video.VideoDetailDiscussFragment;
import com.valrilio.az.ui.contollers.video.VideoDetailInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and built with the adapter, so callers can reach both fragments directly, and the
     * pager always gets these same instances.
     */
    public VideoDetailDiscussFragment discussFragment = new VideoDetailDiscussFragment();
    public VideoDetailInfoFragment infoFragment = new VideoDetailInfoFragment();

    /**
     * The order here fixes tab order, matching positions 0 and 1 in getFragmentForPage, and its
     * size is what getCount reports.
     */
    private List<String> tabTitles = new ArrayList<String>() {
        {
            add("简介");
            add("评论");
        }
    };

    public VideoDetailIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    public String getTabTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 5591, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Position 2 or more returns null; a negative position reaches ArrayList.get, which throws
        // IndexOutOfBoundsException.
        if (position < getCount()) {
            return tabTitles.get(position);
        } else {
            return null;
        }
    }

    private int commentCount;
    public void setCommentCount(int count){
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 5590, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.commentCount = count;
        // The refresh makes the pager call getViewForTab again, which rereads commentCount.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5592, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabTitles.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (position == 0) {
            return infoFragment;
        } else if (position == 1) {
            return discussFragment;
        }
        // Any position other than 0 or 1 yields no fragment.
        return null;
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), view, container}, this, changeQuickRedirect, false, 5593, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // A passed-in view is reused as is; only a null one triggers inflation.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_num, container, false);
        }

        TextView txt = (TextView) view.findViewById(R.id.tv_txt);
        txt.setText(tabTitles.get(position));

        TextView num = (TextView) view.findViewById(R.id.tv_num);
        num.setText(String.valueOf(commentCount));
        // Example: count 12 shows "12" on tab 1 and hides it on tab 0; count 0 hides the number on
        // both tabs.
        num.setVisibility(position == 1 && commentCount > 0 ? View.VISIBLE : View.GONE);

        return view;
    }
}
