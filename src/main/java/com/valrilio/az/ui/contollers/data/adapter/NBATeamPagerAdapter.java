/*
 * Picks the fragment for each tab of a basketball team page from the tab list kept by
 * BaseTabPagerAdapter. Web-mode tabs become a generic web fragment; other tabs are chosen by key
 * and receive the tab's api_url. The team id and name from the constructor reach only the dynamic
 * tab, which also gets the tab's own name and the sport label basketball.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.CommonDataWebFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.DataTeamDynamicTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.FootballTeamScheduleFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBALineUpFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBATeamDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewNBATeamHomeFragment;

import java.util.List;

/**
 * 篮球球队主页的标签页适配器
 */

public class NBATeamPagerAdapter extends BaseTabPagerAdapter {
    /**
     * Patch hook: getFragmentForPage asks PatchProxy first and returns its result when one is
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept solely for the dynamic tab fragment.
     */
    private final String teamId;
    private String teamName;

    public NBATeamPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabs, String teamId, String teamName) {
        super(fm, tabs);
        this.teamId = teamId;
        this.teamName = teamName;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 7929, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Position must be a valid index into the tab list, or List.get throws.
        TabBean.ListBean tabBean = tabs.get(position);
        String key = tabBean.getKey();
        String url = tabBean.getApi_url();
        String mode = tabBean.getMode();
        String name = tabBean.getName();
        // Mode is tested before key; the flags here are true then false, where the football team
        // adapter passes true twice.
        if (TextUtils.equals("web", mode)) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "篮球球队主页", true, false);
        }
        // A null key would throw NullPointerException in this String switch.
        switch (key) {
            case "info":
                return NewNBATeamHomeFragment.newInstance(url);
            case "data":
                return NewNBATeamDataFragment.newInstance(url);
            case "squad":
                return NewNBALineUpFragment.newInstance(url);
            case "fixture":
                // Shares the football schedule fragment, with false in place of the true the
                // football adapter passes.
                return FootballTeamScheduleFragment.newInstance(url, false);
            case "news":
                return DataNewsFragment.newInstance(url, "篮球球队主页", true, false);
            case "dynamic":
                return DataTeamDynamicTabFragment.newInstance(url,teamId,name, teamName,"basketball");

            // No web key case exists here, so a tab keyed web but not in web mode falls through to
            // the team home tab, as does any unknown key.
            default:
                return NewNBATeamHomeFragment.newInstance(url);
        }
    }
}
