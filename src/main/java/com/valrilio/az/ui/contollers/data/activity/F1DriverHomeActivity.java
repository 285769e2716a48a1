/*
 * Supplies, through overrides of BaseHomeActivity, the settings of an F1 driver profile page: the
 * data endpoint, header layout, preference key prefix, statistics labels and a tab pager adapter.
 * start launches it with the driver id and from extras. onPause reports an exit event using the
 * inherited startTime, dataType and share values, with the duration measured from startTime to the
 * moment of the pause.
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
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.F1DriverPagerAdapter;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

public class F1DriverHomeActivity extends BaseHomeActivity<PlayerHomeBean> implements AttentionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getApiPath() {
        return "https://data.scoreboard.example/f/other/f1/player/base";
    }

    @Override
    public String getSourceName() {
        return "player_data_page";
    }

    @Override
    public String getStatisticsTag() {
        return "F1";
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_f1_driver_home_head_info;
    }

    @Override
    public String getPrefKeyPrefix() {
        return "f1_driver";
    }

    public static void start(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7263, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, F1DriverHomeActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK before startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public String getStatisticsPage() {
        return "球员资料页";
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after super.onPause on every pause, not only on final exit, so pausing and resuming
        // the page reports more than once.
        super.onPause();
        // Duration spans from the inherited startTime to now, formatted by the reporter.
        String duration = StatisticsReporter.calculateDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportExit("球员资料页", "退出球员资料页",
                new StatisticsParams()
                        .setName(getShareContent())
                        .setDuration(duration)
                        .setDataPlayer(dataType, getStatisticsTag(), initSwipeBack(), getShareUrl(), getShareImageUrl()));
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> tabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, false, 7265, new Class[]{FragmentManager.class, List.class}, BaseTabPagerAdapter.class);
        if (result.isSupported) {
            return (BaseTabPagerAdapter) result.result;
        }
        // Wraps the tabs in an F1DriverPagerAdapter bound to the given fragment manager.
        return new F1DriverPagerAdapter(fragmentManager, tabs);
    }

    @Override
    public String getPageTitle() {
        // The title uses the same player profile label as the statistics page and the exit event.
        return "球员资料页";
    }
}
