/*
 * Basketball coach home screen: a BaseHomeActivity specialised for CoachHomeData that supplies its
 * endpoint, tab pager adapter, head layout, preference key prefix and statistics labels through
 * overrides. Other screens open it with start, which passes the coach id and the source as Intent
 * extras.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CoachHomeData;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBACoachPagerAdapter;

import java.util.List;

/**
 * 篮球教练首页
 */
public class NBACoachHomeActivity extends BaseHomeActivity<CoachHomeData> {
    /**
     * Robust patch hook: when a patch claims a call, that method's PatchProxy.proxy check returns
     * early or returns the patch's result instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7460, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NBACoachHomeActivity.class);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabList) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fm, tabList}, this, changeQuickRedirect, false, 7461, new Class[]{FragmentManager.class, List.class}, BaseTabPagerAdapter.class);
        // Uses the patch's adapter when one is supplied; otherwise a coach pager adapter over the
        // given tabs.
        return patchProxyResult.isSupported ? (BaseTabPagerAdapter) patchProxyResult.result : new NBACoachPagerAdapter(getSupportFragmentManager(), tabList);
    }

    @Override
    public String getApiPath() {
        return "https://api.example/f/lanqiu/staff/base";
    }

    @Override
    public String getSourceName() {
        return "coach_data_page";
    }

    @Override
    public String getPrefKeyPrefix() {
        return "basketball_coach_";
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_nba_coach_home_head_info;
    }

    @Override
    public String getStatisticsPage() {
        return "教练资料页";
    }

}
