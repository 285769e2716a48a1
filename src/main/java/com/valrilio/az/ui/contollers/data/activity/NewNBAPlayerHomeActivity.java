/*
 * Runs the NBA player profile screen on BaseHomeActivity. It supplies the basketball player API
 * path, head layout, pager adapter and statistics labels. selectedTab holds a tab position written
 * by loadTabAt or setSelectedTab and read through getRegularSeasonTab; it starts at -1.
 * isCurrentFragmentReady and loadData look up the fragment stored under the key "data" and return
 * one of its two pop-tab indexes, or -1 when that fragment is not a NewNBAPlayerDataFragment.
 * onPause reports the stay with player fields.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBAPlayerPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.NewNBAPlayerDataFragment;
import com.valrilio.app.utils.Analytics;

import java.util.List;

public class NewNBAPlayerHomeActivity extends BaseHomeActivity<PlayerHomeBean> implements AttentionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays -1 until loadTabAt or setSelectedTab writes a position, after which it keeps the last
     * value written.
     */
    private int selectedTab = -1;

    public static void launch(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7537, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NewNBAPlayerHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public int isCurrentFragmentReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7542, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the second pop-tab index. The -1 fallback covers both a missing fragment
        // (instanceof is false for null) and a fragment of another type.
        Fragment fragment = findFragmentByKey("data");
        if (fragment instanceof NewNBAPlayerDataFragment) {
            return ((NewNBAPlayerDataFragment) fragment).getPopTab2Index();
        }
        return -1;
    }

    @Override
    public String getPageTitle() {
        return "球员资料页";
    }

    public int loadData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7541, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Uses the same lookup as isCurrentFragmentReady but reads the first pop-tab index, again
        // falling back to -1.
        Fragment fragment = findFragmentByKey("data");
        if (fragment instanceof NewNBAPlayerDataFragment) {
            return ((NewNBAPlayerDataFragment) fragment).getPopTab1Index();
        }
        return -1;
    }

    public int getRegularSeasonTab() {
        // Returns -1 if no position was ever stored.
        return this.selectedTab;
    }

    public void setSelectedTab(int index) {
        this.selectedTab = index;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        String durationText = Analytics.StatisticsReporter.formatDuration(this.startTime, System.currentTimeMillis());
        // Unlike the team pages, this event adds the share URL and a tag from getRetiredStatus()
        // alongside the referrer, the basketball sport tag and the initSwipeBack() value.
        Analytics.StatisticsReporter.reportPageEvent("球员资料页", "退出球员资料页", new StatisticsParams().setName(getShareContent()).setDuration(durationText).setNewDataPlayer(this.referrer, "basketball", initSwipeBack(), getShareUrl()).setTag(getRetiredStatus()));
    }

    public boolean loadTabAt(String name, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, new Integer(pos)}, this, changeQuickRedirect, false, 7539, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The position is stored before delegating, so selectedTab keeps pos even when
        // selectTabByName returns false for an unknown name. For example, loadTabAt("x", 2) leaves
        // 2 in selectedTab whatever the result.
        this.selectedTab = pos;
        return super.selectTabByName(name);
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> tabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, false, 7540, new Class[]{FragmentManager.class, List.class}, BaseTabPagerAdapter.class);
        if (result.isSupported) {
            return (BaseTabPagerAdapter) result.result;
        }
        // This adapter gets only the manager and the tabs, with no event action or category.
        return new NBAPlayerPagerAdapter(fragmentManager, tabs);
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_nba_player_home_head_info;
    }

    @Override
    public String getPrefKeyPrefix() {
        return "basketball_player_";
    }

    @Override
    public String getStatisticsPage() {
        return "球员资料页";
    }

    @Override
    public String getStatisticsTag() {
        return "basketball";
    }

    @Override
    public String getApiPath() {
        return "https://db.sportsdata.example/f/v2/lanqiu/player/base";
    }

    @Override // com.valrilio.az.ui.contollers.data.activity.BaseHomeActivity
    public String getSourceName() {
        return "player_data_page";
    }
}
