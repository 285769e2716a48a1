/*
 * Pairs a row of text tabs with one fragment per tab for an indicator view pager. The tab list is
 * copied once in the constructor, and getCount, the tab view and the page fragment all read it by
 * the same position. A tab whose mode is "web" always becomes a common web page; any other tab is
 * routed by its key. For the squad key, the type passed to the constructor also picks which squad
 * page is built.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.OlympicDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.OlympicDelegationSquadFragment;
import com.valrilio.az.ui.contollers.data.fragment.OlympicInfoFragment;
import com.valrilio.az.ui.contollers.data.fragment.OlympicTeamSquadFragment;

import java.util.ArrayList;
import java.util.List;

public class DataTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private copy of the caller's tabs; it is never null, and it holds no entries when null data
     * was passed in.
     */
    private List<TabBean.ListBean> tabs;
    /**
     * Only read when a tab's key is "squad": 1 and 2 choose the two squad fragments, and any other
     * value falls back to a plain web page.
     */
    private int tabType;

    public DataTabPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> data, int type) {
        super(fragmentManager);
        tabs = new ArrayList<>();
        // Copying into a new list means later adds or removals on the caller's list do not change
        // the tab count.
        if (data != null) {
            tabs.addAll(data);
        }
        this.tabType = type;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8013, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8013, new Class[0], Integer.TYPE)).intValue();
        }
        return this.tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 8014, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 8014, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // The recycled view, when there is one, is reused as the tab; otherwise the layout is
        // inflated, and its root must be a TextView.
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false);
        }
        // The selector color, the 50dp minimum width and the 12dp side padding are set on both the
        // new and the recycled view, so each tab ends up styled the same way.
        TabIndicatorStyles.applyTabTopSelectorColor(textView);
        textView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(),50));
        int dp12 = ScreenUtils2.dpToPx(container.getContext(), 12);
        textView.setPadding(dp12, 0, dp12, 0);
        textView.setText(this.tabs.get(position).getName());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8015, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8015, new Class[]{Integer.TYPE}, Fragment.class);
        }
        int type = -1;
        TabBean.ListBean tab = tabs.get(position);
        String key = tab.getKey();
        String url = tab.getApi_url();
        // The mode check runs before the key switch, so a web tab is built from its URL whatever
        // its key holds.
        if (TextUtils.equals("web", tab.getMode())) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "奥运会", true, true);
        }
        // Any other tab must have a non-null key, because switching on a null String throws
        // NullPointerException. An unmatched key leaves type at -1.
        switch (key) {
            case "info":
                type = 0;
                break;
            case "data":
                type = 1;
                break;
            case "squad":
                type = 2;
                break;
            case "news":
                type = 3;
                break;
        }
        LazyFragment fragment;
        // Example: key "squad" with tabType 2 gives type 2 and an OlympicDelegationSquadFragment.
        // Key "score" gives type -1, and the default branch builds a WebFragment for the tab's
        // URL.
        switch (type) {

            case 0:
                fragment = OlympicInfoFragment.newInstance(url);
                break;
            case 1:
                fragment = OlympicDataFragment.newInstance(url);
                break;
            case 2:
                if (tabType == 1) {
                    fragment = OlympicTeamSquadFragment.newInstance(url);
                } else if (tabType == 2) {
                    fragment = OlympicDelegationSquadFragment.newInstance(url);
                } else {
                    fragment = WebFragment.getInstance(new WebParameter(url));
                }
                break;
            case 3:
                fragment = DataNewsFragment.newInstance(url, "奥运", true, true);
                break;
            default:
                fragment = WebFragment.getInstance(new WebParameter(url));
                break;
        }
        return fragment;
    }


}
