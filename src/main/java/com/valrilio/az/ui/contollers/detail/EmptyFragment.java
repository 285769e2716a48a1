/*
 * Shows an empty-state page inside the detail screen, with the retry button hidden, and reports
 * page-enter and page-exit analytics for it. The match id and team names come from the fragment
 * arguments. The source page key, the from value, the view type and the URLs come from the hosting
 * DetailActivity. The enter event is sent at most once per fragment instance. The exit event is
 * sent on every stop while the activity is not finishing, and it also hands this page's key back
 * to the activity.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.StatisticsReporter;

public class EmptyFragment extends DetailBaseFragment {
    public static final String MATCH_ID_KEY = "intent_string_match_id";
    public static final String HOME_KEY = "INTENT_STRING_HOME";
    public static final String VISIT_KEY = "INTENT_STRING_VISIT";

    /**
     * Set on each lazy start and used by stopStatistics to compute how long the page was visible.
     */
    private long startTime;

    private String matchId;
    private String homeTeam, visitTeam;


    private DetailActivity activity;

    /**
     * Cleared after the first start, so later starts do not send the enter event again.
     */
    boolean statisticsPending = true;

    private String source = null;
    private String from = null;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.load_empty);
        findViewById(R.id.load_empty_retry_button).setVisibility(View.GONE);
        initArguments();

        View layout = findViewById(R.id.layout_empty);
        LayoutUtils.applyNormalLayout(layout, LayoutType.DETAIL_FIRST_TAB);
    }

    private void initArguments() {
        // Only a DetailActivity host sets activity and source. With any other host, both
        // statistics methods return early and no events are sent.
        if (getActivity() instanceof DetailActivity) {
            activity = (DetailActivity) getActivity();
            source = activity.getCurrentPageKey();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys become empty strings, not null.
            matchId = arguments.getString(MATCH_ID_KEY, "");
            homeTeam = arguments.getString(HOME_KEY, "");
            visitTeam = arguments.getString(VISIT_KEY, "");
        }
    }


    private void startStatistics() {
        if (activity == null) return;
        from = activity.getFrom();
        // When the from value equals this page's own key, no enter event is sent.
        if (TextUtils.equals(from, source)) {
            return;
        }
        String viewType = activity.getHeadSectionStyle2();
        StatisticsReporter.trackPage("综合内页", "进入页面",
                new StatisticsParams(matchId, activity.getParamUrlFor(source), activity.getType2(), from, homeTeam, visitTeam, null, source)
                        .setViewType(viewType)
                        .setTag(getTabTitle())
        );
    }

    private void stopStatistics() {
        // The duration is computed before the null check, measured from the startTime recorded in
        // onFragmentStartLazy.
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        if (activity == null) return;
        from = activity.getFrom();
        String viewType = activity.getHeadSectionStyle2();
        StatisticsReporter.trackPage("综合内页", "退出页面",
                new StatisticsParams(matchId, activity.getParamUrlFor(source), activity.getType2(), from, homeTeam, visitTeam, duration, source)
                        .setViewType(viewType));
        // After reporting the exit, this page's key is passed to the activity as its discuss key.
        activity.setDiscussKey(source);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        startTime = System.currentTimeMillis();
        if (statisticsPending) {
            startStatistics();
            statisticsPending = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // No exit event is sent while the activity is finishing.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }
}
