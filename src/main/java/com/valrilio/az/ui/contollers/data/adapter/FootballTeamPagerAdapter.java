/*
 * Picks the fragment for each tab of a football team page, building it on demand from the tab list
 * kept by BaseTabPagerAdapter. Each tab's mode decides first whether it is a generic web page;
 * otherwise its key chooses a dedicated fragment, and its api_url is passed to that fragment as
 * the data source. The team id and name given to the constructor are used by the dynamic tab
 * alone.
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
import com.valrilio.az.ui.contollers.data.fragment.DataTeamDynamicTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.FootballTeamScheduleFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballLineupFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballTeamDataFragment;
import com.valrilio.az.ui.contollers.data.fragment.NewFootballTeamHomeFragment;

import java.util.List;

/**
 * 足球球队主页的标签页适配器
 */

public class FootballTeamPagerAdapter extends BaseTabPagerAdapter {
    /**
     * Patch hook: at the start of getFragmentForPage, PatchProxy is asked first, and when it
     * reports a supported result that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwarded, together with teamName and the tab's own name, only to the dynamic tab fragment.
     */
    private final String teamId;
    private String teamName;

    public FootballTeamPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabs, String teamId, String teamName) {
        super(fm,tabs);
        this.teamId = teamId;
        this.teamName = teamName;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 7922, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Position must be inside the tab list, as List.get throws for any index outside it.
        TabBean.ListBean tabBean = tabs.get(position);
        String key = tabBean.getKey();
        String url = tabBean.getApi_url();
        String mode = tabBean.getMode();
        String name = tabBean.getName();
        // Mode is checked before key, so a web-mode tab always gets CommonDataWebFragment whatever
        // its key; TextUtils.equals also treats a null mode as not web.
        if (TextUtils.equals("web", mode)) {
            return CommonDataWebFragment.getInstance(new WebParameter(url), "足球球队主页", true, true);
        }
        // Key must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (key) {
            case "info":
                return NewFootballTeamHomeFragment.newInstance(url);
            case "data":
                return NewFootballTeamDataFragment.newInstance(url);
            case "squad":
                return NewFootballLineupFragment.newInstance(url);
            case "fixture":
                // The basketball team adapter reuses this same schedule fragment, passing false
                // where this passes true.
                return FootballTeamScheduleFragment.newInstance(url, true);
            case "news":
                return DataNewsFragment.newInstance(url, "足球球队主页", true, true);
            // A key of web without web mode gets a plain WebFragment, with no page label or flags.
            case "web":
                return WebFragment.getInstance(new WebParameter(url));
            case "dynamic":
                // Only this tab receives the team context, with the sport fixed as football.
                return DataTeamDynamicTabFragment.newInstance(url, teamId, name, teamName,"football");
            // Unknown keys fall back to the home tab, so a key such as transfer still shows team
            // info.
            default:
                return NewFootballTeamHomeFragment.newInstance(url);
        }
    }
}
