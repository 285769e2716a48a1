/*
 * Sneaker data page built on BaseHomeActivity, which it parameterises with ShoesHomeBean. It
 * supplies the page-specific pieces the base class asks for: the pager adapter for the tabs, the
 * API path, the source name, the preference-key prefix, the header layout and the statistics page
 * name. A static launcher opens the page with an "id" and a "from" extra. On pause it reports an
 * exit event with how long the page was shown.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.ShoesHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.ShoesTabPagerAdapter;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

public class ShoesHomeActivity extends BaseHomeActivity<ShoesHomeBean> {
    /**
     * Both extras are stored under the keys "id" and "from"; the base class is expected to read
     * them under the same names.
     */
    public static void start(Context context, String id,String from) {
        Intent intent = new Intent(context, ShoesHomeActivity.class);
        // A non-Activity context (an Application or Service context, for example) cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Measures from the inherited startTime up to now, so the reported duration covers the
        // time since startTime was last set.
        String duration = StatisticsReporter.getDuration(startTime, System.currentTimeMillis());
        // The event goes to the same page name that getStatisticsPage returns, so both stay
        // grouped under one page in the statistics.
        StatisticsReporter.reportEvent(getStatisticsPage(), "退出球鞋资料页", new StatisticsParams()
                .setName(getShareContent())
                .setDuration(duration)
                .setTab(initSwipeBack())
                .setFrom(dataType)
        );
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager manager, List<TabBean.ListBean> list) {
        return new ShoesTabPagerAdapter(manager, list);
    }

    @Override
    public String getApiPath() {
        return "https://db.datahub.example/f/shoe/lanqiu/base";
    }

    @Override
    public String getSourceName() {
        return "shoes_data_page";
    }

    @Override
    public String getPrefKeyPrefix() {
        // Keeps this page's stored preferences apart from other pages that share the base class.
        return "shoes";
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_shoes_head_info;
    }

    @Override
    public String getStatisticsPage() {
        return "球鞋资料页";
    }
}
