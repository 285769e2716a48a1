/*
 * Supplies the tabs and pages of a football coach screen to an IndicatorViewPager from a list of
 * TabBean.ListBean entries. The list size sets the page count, getViewForTab turns each entry's
 * name into a tab label, and getFragmentForPage builds that page's fragment from the entry's mode,
 * key and api_url. Each method first lets Robust's PatchProxy take the call. When the returned
 * result is supported, its value is returned and the method's own body is skipped.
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
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.FootballCoachDataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.FootballCoachHomeFragment;
import com.valrilio.az.ui.contollers.data.fragment.FootballCoachTeachingRecordsFragment;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class FootballCoachPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * tabs refers to the caller's list itself, because the constructor assigns it without copying.
     * The empty list created here is replaced as soon as the constructor runs, so a null argument
     * leaves tabs null.
     */
    private List<TabBean.ListBean> tabs = new ArrayList<>();

    public FootballCoachPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> listBeans) {
        super(fragmentManager);
        this.tabs = listBeans;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7721, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 7722, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reuses the recycled tab view when one is given and otherwise inflates tab_data_top. That
        // layout's root must be a TextView, because the view is cast just below.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // Minimum width of 50 dp and 12 dp side padding, converted with ScreenUtils2.dpToPx.
        // Re-applied on every bind, so recycled views end up the same.
        textView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int padding = ScreenUtils2.dpToPx(container.getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(this.tabs.get(position).getName());
        textView.setText(this.tabs.get(position).getName());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7723, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        LazyFragment fragment;
        char c;
        TabBean.ListBean tab = this.tabs.get(position);
        String key = tab.getKey();
        String url = tab.getApi_url();
        // A tab whose mode is web gets a generic web fragment for its api_url, whatever its key
        // is. TextUtils.equals treats a null mode as not web.
        if (TextUtils.equals("web", tab.getMode())) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "\u8db3\u7403\u7403\u961f\u4e3b\u9875", true, true);
        }
        // Maps the key to an index by hash first and then by equals, since different strings can
        // share a hash. info gives 0, data gives 1 and news gives 2. Any other key, or a matching
        // hash whose string is not equal, gives 65535.
        switch (key.hashCode()) {
            case 3076010:
                if (key.equals("data")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 3237038:
                if (key.equals("info")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 3377875:
                if (key.equals("news")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Index 0 (info) and every unmatched key both open the coach home fragment with the tab's
        // url.
        if (c == 0) {
            return FootballCoachHomeFragment.newInstance(url);
        }
        if (c != 1) {
            if (c != 2) {
                return FootballCoachHomeFragment.newInstance(url);
            }
            // The news page is given its page name and a football type before it is returned.
            FootballCoachDataNewsFragment newsFragment = FootballCoachDataNewsFragment.newInstance(url);
            fragment = newsFragment;
            newsFragment.setPageName("\u6559\u7ec3\u8d44\u6599\u9875");
            newsFragment.setType2("football");
        } else {
            // The data key opens the teaching records fragment.
            fragment = FootballCoachTeachingRecordsFragment.newInstance(url);
        }
        return fragment;
    }
}
