/*
 * Drives a tabbed pager in which each tab entry supplies both the label drawn in the indicator
 * strip and the fragment shown for that page. The constructor copies the entries and passes the
 * copy to TeenModeHelper.removeNewsTab before anything reads it. As a result, getCount,
 * getViewForTab and getFragmentForPage all index the same list. Page creation picks a fragment
 * from the entry's mode and key, then passes it the entry's api URL, its name and the team id
 * given at construction.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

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
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLPlayerInfoFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLPlayerNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLPlayerSeasonDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLPlayerWebFragment;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class PlayerPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter-owned list. The caller's list is copied, so changes made to this list never alter
     * the caller's list.
     */
    private List<TabBean.ListBean> tabs = new ArrayList<>();
    private int teamId;

    public PlayerPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> result, int teamId) {
        super(fragmentManager);
        if (result != null) {
            tabs.addAll(result);
        }
        this.teamId = teamId;
        // Runs after the copy, so whatever it changes in the list is already in place before the
        // pager first asks for a count.
        TeenModeHelper.getInstance().removeNewsTab(tabs);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8315, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, container}, this,
                changeQuickRedirect, false, 8316, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            convertView = inflater.inflate(R.layout.tab_data_top_new, container, false);
        }
        // The tab layout's root is expected to be a TextView. Its style, 50dp minimum width and
        // 12dp side padding are reapplied on every call, because a recycled view may carry other
        // values.
        TextView tvTabItem = (TextView) convertView;
        TabIndicatorStyles.applyTextColorDefault(tvTabItem);
        tvTabItem.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int padding = ScreenUtils2.dpToPx(container.getContext(), 12);
        tvTabItem.setPadding(padding, 0, padding, 0);
        tvTabItem.setText(tabs.get(position).getName());
        return tvTabItem;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8317,
                new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean data = tabs.get(position);
        String key = data.getKey();
        // A null key is mapped to "" because switching on a null String throws
        // NullPointerException; "" then falls through to the default branch.
        if (key == null) {
            key = "";
        }
        String url = data.getApi_url();
        // Mode "web" takes precedence over the key: an entry with mode "web" and key "info" still
        // opens the web fragment.
        if (TextUtils.equals("web", data.getMode())) {
            return LPLPlayerWebFragment.getInstance(new WebParameter(url), data.getName(), teamId);
        }
        switch (key) {
            case "info":
                return LPLPlayerInfoFragment.newInstance(url, data.getName(), teamId);
            case "data":
                return LPLPlayerSeasonDataFragment.newInstance(url, data.getName(), teamId);
            case "news":
                return LPLPlayerNewsFragment.newInstance(url, data.getName(), teamId);
            // Any unknown or empty key also opens the web fragment with the entry's URL.
            default:
                return LPLPlayerWebFragment.getInstance(new WebParameter(url), data.getName(), teamId);
        }
    }
}
