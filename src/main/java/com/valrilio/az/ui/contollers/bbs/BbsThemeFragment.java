/*
 * Lazily builds a list of forum threads for one user and reports page entry and exit to analytics.
 * onCreateViewLazy reads the arguments, connects ThreadListDataSource and FMyThemeAdapter through
 * the list helper, then starts the first load. onFragmentStartLazy and onFragmentStopLazy time
 * each visible span and send the reports. The reports are sent only when the user id is empty and
 * the host is UserCenterActivity. The isHot flag both filters the data source and picks the report
 * label, "热贴" or "主题".
 */
package com.valrilio.az.ui.contollers.bbs;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.forum.ThreadListDataSource;
import com.valrilio.az.entries.bbs.FThemeObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.bbs.FMyThemeAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.EventTracker;

/**
 * 社区中个人中心主题
 */
public class BbsThemeFragment extends LazyFragment {

    /**
     * Argument keys read in onCreateViewLazy; getArguments() must return a bundle there, because
     * it is dereferenced without a null check.
     */
    public static final String KEY_PLATFORM = "intent_String_platform";
    public static final String KEY_UID = "intent_string_uid";
    public static final String KEY_MUID = "intent_string_muid";
    public static final String KEY_IS_HOT = "intent_String_ishot";
    private PullToRefreshRecylerview pullRefreshView;
    private ListMvcHelper<FThemeObject> dataController;
    private String platform;
    private String userId;
    private FMyThemeAdapter adapter;
    private boolean isHot;

    /**
     * Ensures the entry report is sent once per fragment instance, while enterTime is reset on
     * every start.
     */
    private boolean statisticsSent = false; // 是否已上报进入页面
    private long enterTime = 0; // 进入页面时间

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Created before setDataSource and setAdapter because both are called on this helper.
        dataController = MvcHelperFactory.create(pullRefreshView);

        platform = getArguments().getString(KEY_PLATFORM);
        userId = getArguments().getString(KEY_UID);

        String muid = getArguments().getString(KEY_MUID);
        // getBoolean yields false when the key is absent, so a caller that omits it gets the "主题"
        // list and label.
        isHot = getArguments().getBoolean(KEY_IS_HOT);

        dataController.setDataSource(
                new ThreadListDataSource(getActivity(), userId, platform, muid, isHot));
        adapter = new FMyThemeAdapter(getActivity());
        dataController.setAdapter(adapter);
        // Pull gestures are turned off, so data arrives only through the refresh() call below.
        pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        dataController.setEmptyView("暂无数据", null, null);
        // Runs after the data source and adapter are set, so the first load has somewhere to put
        // its rows.
        dataController.refresh();
        adapter.setOnItemClickListener(itemClickListener);

        // Tracked each time the view is created, unlike the entry report, which is limited by
        // statisticsSent.
        EventTracker.track(getContext(), "page_forumMineTopic");
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Relies on onCreateViewLazy having run, since dataController is only assigned there.
        dataController.destory();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        // Reset on every start, so the duration computed at stop covers only the latest visible
        // span.
        enterTime = System.currentTimeMillis();

        if (!statisticsSent) {
            statisticsSent = true;
            startStatistics();
        }
    }

    private void startStatistics() {
        // An empty userId inside UserCenterActivity means the report is for the current user's own
        // center; any other host or user sends nothing.
        if (TextUtils.isEmpty(userId) && getActivity() instanceof UserCenterActivity) {
            UserCenterActivity activity = (UserCenterActivity) getActivity();
            StatisticsReporter.report("个人中心", "进入页面", new StatisticsParams()
                    .setUserCenterSta("社区", isHot ? "热贴"  : "主题", activity.getFrom(), null));
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        if (TextUtils.isEmpty(userId) && getActivity() instanceof UserCenterActivity) {
            // Elapsed time from the last onFragmentStartLazy to now, formatted by the reporter.
            String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());

            UserCenterActivity activity = (UserCenterActivity) getActivity();
            // 记录子tab
            activity.setFrom(isHot ? "热贴" : "主题");
            StatisticsReporter.report("个人中心", "退出页面", new StatisticsParams()
                    .setUserCenterSta("社区", isHot ? "热贴"  : "主题", activity.getFrom(), duration));
        }
    }

    /**
     * Initialized at construction, so it is non-null when onCreateViewLazy attaches it to the
     * adapter.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        }
    };

}
