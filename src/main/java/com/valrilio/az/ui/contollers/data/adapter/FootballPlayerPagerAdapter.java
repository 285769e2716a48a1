/*
 * Builds the fragment for each football player tab from the tab list kept by BaseTabPagerAdapter.
 * A tab in web mode always opens a generic web fragment. Otherwise the tab key picks the page, and
 * each fragment is given the tab's api_url. getTabs exposes that same list, and getFragmentForPage
 * first lets PatchProxy answer the call, returning its result when supported.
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
import com.valrilio.az.ui.contollers.data.fragment.NewFootballPlayerDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballPlayerHomeFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballPlayerSeasonFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewPlayerAbilityFragment;

import java.util.List;

public class FootballPlayerPagerAdapter extends BaseTabPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FootballPlayerPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> list) {
        super(fragmentManager, list);
    }

    @Override
    public List<TabBean.ListBean> getTabs() {
        return this.tabs;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        int c;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7919, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean listBean = this.tabs.get(position);
        String key = listBean.getKey();
        String api_url = listBean.getApi_url();
        if (TextUtils.equals("web", listBean.getMode())) {
            return CommonDataWebFragment.getInstance(new WebParameter(api_url), "\u8db3\u7403\u7403\u5458\u4e3b\u9875", false, true);
        }
        // Keys map to 0 for info, 1 for data, 2 for career_tab, 3 for news, 4 for web and 5 for
        // ability, and to -1 for anything else. A switch on a String throws when the key is null.
        switch (key) {
            case "career_tab":
                c = 2;
                break;
            case "ability":
                c = 5;
                break;
            case "web":
                c = 4;
                break;
            case "data":
                c = 1;
                break;
            case "info":
                c = 0;
                break;
            case "news":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        if (c == 0) {
            return NewFootballPlayerHomeFragment.newInstance(api_url);
        }
        if (c == 1) {
            // The data page also receives the tab's name.
            return NewFootballPlayerDataFragment.newInstance(api_url, listBean.getName());
        }
        if (c == 2) {
            return NewFootballPlayerSeasonFragment.newInstance(api_url);
        }
        if (c == 3) {
            return DataNewsFragment.newInstance(api_url, "\u8db3\u7403\u7403\u5458\u4e3b\u9875", false, true);
        }
        // A web key reaches this point only when the mode is not web, and it opens a plain
        // WebFragment rather than CommonDataWebFragment.
        if (c == 4) {
            return WebFragment.getInstance(new WebParameter(listBean.getApi_url()));
        }
        // Unknown keys fall back to the player home page. Only ability reaches the last line,
        // which passes 0 to the ability fragment.
        if (c != 5) {
            return NewFootballPlayerHomeFragment.newInstance(api_url);
        }
        return NewPlayerAbilityFragment.newInstance(api_url, 0);
    }
}
