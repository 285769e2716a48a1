/*
 * Shows a user's forum replies, loaded by UserRepliesDataSource into FRepliesAdapter, and reports
 * entry and exit when hosted by SpaceActivity. The entry report can be sent from two places: the
 * start-of-refresh callback and the first onFragmentStartLazy with an empty userId. The exit
 * report is sent from onFragmentStopLazy, followed by setting the host's from value to "回帖". Every
 * report is skipped while spaceActivity is null.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.forum.UserRepliesDataSource;
import com.valrilio.az.entries.bbs.FRepliesObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.bbs.FRepliesAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

/**
 * 社区中个人中心回复
 */
public class FRepliesFragment extends LazyFragment {

    /**
     * Argument keys read in onCreateViewLazy, where getArguments() is dereferenced without a null
     * check.
     */
    public static final String KEY_UID = "intent_string_uid";
    public static final String KEY_MUID = "intent_string_muid";
    public static final String KEY_PLATFORM = "intent_String_platform";

    private PullToRefreshRecylerview pullRefreshView;
    private ListMvcHelper<FRepliesObject> dataController;
    private String userId;
    private FRepliesAdapter adapter;
    private String platform;
    private SpaceActivity spaceActivity;

    /**
     * Set on each start for the current user only, and read at stop to compute the duration.
     */
    private long enterTime = 0; // 进入页面时间

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        platform = getArguments().getString(KEY_PLATFORM);
        userId = getArguments().getString(KEY_UID);

        String muid = getArguments().getString(KEY_MUID);
        dataController = MvcHelperFactory.create(pullRefreshView);
        dataController.setDataSource(new UserRepliesDataSource(getActivity(), userId, muid));
        adapter = new FRepliesAdapter(getLayoutInflater(), getContext());
        dataController.setAdapter(adapter);
        // Empty-state text plus a drawable resolved from the current theme's
        // personal_forum_replies_no attribute.
        dataController.setEmptyView("暂无回帖", ThemeResolver.getThemeResourceId(getContext(), R.attr.personal_forum_replies_no));
        // Gestures are disabled, so loads happen only through refresh() calls.
        pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Every refresh start triggers startStatistics, not just the first one. onEndRefresh has
        // an empty body.
        dataController.setOnStateChangeListener(new OnRefreshStateChangeListener<FRepliesObject>() {
            @Override
            public void onStartRefresh(IDataAdapter<FRepliesObject> dataAdapter) {
                startStatistics();
            }

            @Override
            public void onEndRefresh(IDataAdapter<FRepliesObject> dataAdapter, FRepliesObject result) {

            }
        });
        // spaceActivity is assigned only after this call, so an onStartRefresh that runs before
        // the assignment finds it null and reports nothing.
        dataController.refresh();
        adapter.setOnItemClickListener(itemClickListener);
        // Stays null under any other host, which silences every report in this fragment.
        if (getActivity() instanceof SpaceActivity) {
            spaceActivity = (SpaceActivity) getActivity();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        dataController.destory();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A non-empty userId means another user's page: no timing and no reports.
        if (!TextUtils.isEmpty(userId)) return;

        enterTime = System.currentTimeMillis();

        // Only the first start sends an entry report from here; later starts just reset enterTime.
        if (firstStart) {
            firstStart = false;
            startStatistics();
        }
    }

    /**
     * Package-visible flag, true from construction until the first start for the current user.
     */
    boolean firstStart = true;
    private void startStatistics() {
        // Guards the cast-derived reference used for getFrom below.
        if (spaceActivity == null) return;
        StatisticsReporter.report("个人中心", "进入页面", new StatisticsParams()
                .setUserCenterSta("社区", "回帖", spaceActivity.getFrom(), null));
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (!TextUtils.isEmpty(userId)) return;
        if (spaceActivity == null) return;
        // Span from the latest start to now.
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        // Uses the four-argument StatisticsParams constructor rather than setUserCenterSta.
        StatisticsReporter.report("个人中心", "退出页面", new StatisticsParams("社区", "回帖", spaceActivity.getFrom(), duration));
        // Set after the report, so this exit carries the previous from value and the next entry
        // report reads "回帖".
        spaceActivity.setFrom("回帖");
    }

    /**
     * Created with the instance, so it is non-null when attached in onCreateViewLazy.
     */
    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
        }
    };
}
