/*
 * Maps a team's tab entries to indicator labels and page fragments in a pager. The constructor
 * stores the team code, team id and game id. It copies the entries when the list is non-empty,
 * then passes the copy to TeenModeHelper.removeNewsTab, so every later call indexes that list.
 * getFragmentForPage chooses the fragment class purely from each entry's key. It hands that
 * fragment the entry's api URL and name plus the stored identifiers.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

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
import com.valrilio.az.ui.contollers.data.fragment.DataTeamDynamicTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLDataTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLHomeTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLLineUpTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLScheduleTabFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLTeamNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLTeamWebFragment;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class TeamPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * teamCode, teamId and gameId are set only in the constructor and are forwarded to the
     * fragments created below.
     */
    private String teamCode;
    private int teamId;
    private List<TabBean.ListBean> tabs = new ArrayList<>();
    private String gameId;

    public TeamPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> result, String teamCode, int teamId, String gameId) {
        super(fragmentManager);
        this.teamCode = teamCode;
        this.teamId = teamId;
        this.gameId = gameId;
        if (!CollectionUtils.isEmpty(result)) {
            tabs.addAll(result);
        }
        TeenModeHelper.getInstance().removeNewsTab(tabs);
    }

    /**
     * Returns the adapter's own list, not a copy. Adding or removing entries through it changes
     * getCount and which fragment each position gets.
     */
    public List<TabBean.ListBean> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8340, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, container}, this,
                changeQuickRedirect, false, 8341, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            convertView = inflater.inflate(R.layout.tab_data_top_new, container, false);
        }
        // The tab layout's root must be a TextView. Styling, the 50dp minimum width and the 12dp
        // side padding are reapplied on each call, because the view may be recycled.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8342,
                new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean data = tabs.get(position);
        String key = data.getKey();
        // A null key is mapped to "" because switching on a null String throws
        // NullPointerException; "" then reaches the default branch.
        if (key == null) {
            key = "";
        }
        String url = data.getApi_url();
        // The entry's mode is not consulted here; the key alone selects the fragment, and unknown
        // or empty keys fall to the web fragment.
        switch (key) {
            case "home":
                return LPLHomeTabFragment.newInstance(teamCode, data.getName(), url, teamId);
            case "news":
                return LPLTeamNewsFragment.newInstance(url, data.getName(), teamId);
            case "fixture":
                return LPLScheduleTabFragment.newInstance(teamCode, data.getName(), url, teamId);
            case "data":
                return LPLDataTabFragment.newInstance(teamCode, data.getName(), url, teamId);
            case "dynamic":
                // The dynamic page is the only one given gameId, together with the fixed string
                // "game". It receives teamCode but not teamId.
                return DataTeamDynamicTabFragment.newInstance(url, teamCode, data.getName(), gameId, "game");
            case "squad":
                return LPLLineUpTabFragment.newInstance(teamCode, data.getName(), url, teamId);
            default:
                return LPLTeamWebFragment.getInstance(new WebParameter(url), data.getName(), teamId);
        }
    }
}
