/*
 * Picks the fragment for each tab of a basketball player page from the tab list kept by
 * BaseTabPagerAdapter. Web-mode tabs become a generic web fragment; other tabs are chosen by key
 * and get the tab's api_url as their data source. Unlike the team adapters it holds no team id or
 * name, so it has no dynamic tab.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBAPlayerDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBAPlayerHomeFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBAPlayerSeasonFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewPlayerAbilityFragment;

import java.util.List;

/**
 * 篮球球员主页的标签页适配器
 */

public class NBAPlayerPagerAdapter extends BaseTabPagerAdapter {
    /**
     * Patch hook: getFragmentForPage asks PatchProxy first and returns its result when one is
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public NBAPlayerPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabs) {
        super(fm,tabs);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 7928, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Position must lie within the tab list, or List.get throws.
        TabBean.ListBean tabBean = tabs.get(position);
        String key = tabBean.getKey();
        String url = tabBean.getApi_url();
        String mode = tabBean.getMode();
        // Mode wins over key; both boolean flags passed here are false, while the team adapters
        // pass true as the first one.
        if (TextUtils.equals("web", mode)) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "篮球球员主页", false, false);
        }
        // A null key would throw NullPointerException in this String switch.
        switch (key) {
            case "info":
                return NewNBAPlayerHomeFragment.newInstance(url);

            case "data":
                return NewNBAPlayerDataFragment.newInstance(url);

            case "season":
                return NewNBAPlayerSeasonFragment.newInstance(url);

            case "news":
                return DataNewsFragment.newInstance(url, "篮球球员主页", false, false);
            case "ability":
                // The ability tab is the only one here given an extra argument beside the URL.
                return NewPlayerAbilityFragment.newInstance(url, 1);
            case "web":
                // Key web without web mode yields a plain WebFragment without page label or flags.
                return WebFragment.getInstance(new WebParameter(url));

            default:
                // Keys not handled here, such as squad or dynamic, show the player home tab
                // instead.
                return NewNBAPlayerHomeFragment.newInstance(url);
        }
    }
}
