/*
 * Football player home page that plugs player-specific values into
 * BaseHomeActivity<PlayerHomeBean>: the API path, the header layout, the pager adapter for the tab
 * pages, a preference key prefix and statistics names. launch builds the intent with the player id
 * and source, and start delegates to it. On pause, an exit event is reported with the time elapsed
 * since the inherited startTime and player details read from base-class getters.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerPagerAdapter;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

/**
 * 足球球员主页
 */
public class NewFootBallPlayerHomeActivity extends BaseHomeActivity<PlayerHomeBean> implements AttentionCallback {

    /**
     * NEW_TASK is added when the context is not an activity, as Android requires for such starts.
     */
    public static void launch(Context context, String playerId, String from) {
        Intent intent = new Intent(context, NewFootBallPlayerHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", playerId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void start(Context context, String playerId, String from) {
        launch(context, playerId, from);
    }

    @Override
    public String getSourceName() {
        return "player_data_page";
    }

    @Override
    public String getStatisticsTag() {
        return "football";
    }

    @Override
    public String getPageTitle() {
        return "球员资料页";
    }

    @Override
    public int getHeadLayoutRes() {
        return R.layout.layout_football_player_home_head_info;
    }

    @Override
    public BaseTabPagerAdapter createPagerAdapter(FragmentManager fm, List<TabBean.ListBean> pages) {
        return new FootballPlayerPagerAdapter(fm, pages);
    }

    @Override
    public String getApiPath() {
        return "https://db.sportsdata.example/f/v2/zuqiu/player/base";
    }

    /**
     * Prefix for preference keys, keeping this page's stored values apart from other home pages
     * that share the base class.
     */
    @Override
    public String getPrefKeyPrefix() {
        return "football_player_";
    }

    @Override
    public String getStatisticsPage() {
        return "球员资料页";
    }

    /**
     * super.onPause runs first, then the exit event is sent. The duration uses startTime inherited
     * from the base class, and setDataPlayer receives the inherited dataType together with the
     * swipe-back value, share URL and share image from base-class getters.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 停留时长
        final String duration = StatisticsReporter.duration(startTime, System.currentTimeMillis());
        StatisticsReporter.report(
                "球员资料页", "退出球员资料页",
                new StatisticsParams()
                        .setName(getShareContent())
                        .setDuration(duration)
                        .setDataPlayer(dataType, "football", initSwipeBack(), getShareUrl(), getShareImageUrl())
                        .setTag(getRetiredStatus()));
    }


}
