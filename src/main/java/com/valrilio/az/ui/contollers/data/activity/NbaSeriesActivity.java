/*
 * Shows a basketball series screen. It reads a request address from the launching intent and
 * fetches a BaseDataModel<SeriesBean> through HttpClientProvider, while StatusLayoutManager
 * switches between loading, empty, failure and content states. On success it fills both teams'
 * names, logos and series scores and hands both team objects to the player statistics layout. Taps
 * on a team's logo or name open that team's home page with the id saved during binding. Resume and
 * pause report page enter and exit events, and the exit event carries the time spent since the
 * last resume.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.detail.count.basketball.SeriesBean;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.view.PlayerStatisticsLayoutV2;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import okhttp3.Call;

/**
 * 系列赛
 */

public class NbaSeriesActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Sent as the "from" value with both the enter and the exit page events.
     */
    private static final String popupFromSource = "赛事弹窗";

    /**
     * Public, so other code can reuse it. Here it is both the event page name and the source
     * passed when a team home page is opened.
     */
    public static final String statisticPageName = "系列赛球员统计页";

    /**
     * Read from the "url" extra in onCreate and reused by every load, including retries.
     */
    private String seriesUrl;

    /**
     * Reset on each resume, so the exit event measures only the latest resume-to-pause span.
     */
    private long startTime;

    private ImageButton backButton;
    private TextView titleView;
    private ImageView leftTeamLogo;
    private TextView leftTeamName;
    private ImageView rightTeamLogo;
    private TextView rightTeamName;
    private TextView leftScore;
    private TextView rightScore;
    private PlayerStatisticsLayoutV2 statisticLayout;//统计线

    private StatusLayoutManager stateView;

    /**
     * Filled only by bindSeries, so before data arrives a team tap passes null as the id.
     */
    private String leftTeamId;
    private String rightTeamId;

    /**
     * The request currently in flight. It is replaced on each load and cancelled in onDestroy so a
     * late response does not reach a finished screen.
     */
    private Call seriesCall;

    /**
     * Starts this screen for a series data address. It can be called from any Context.
     */
    public static void launch(Context context, String seriesUrl) {
        // Each method first asks PatchProxy whether a patch registered under this method's number
        // handles the call; if isSupported is true, the method returns without running its own
        // body.
        if (PatchProxy.proxy(new Object[]{context, seriesUrl}, null, changeQuickRedirect, true, 7486, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NbaSeriesActivity.class);
        // Starting an activity from a non-Activity context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", seriesUrl);
        context.startActivity(intent);
    }

    /**
     * Shared by the outer class's PatchProxy checks. Each anonymous callback class below declares
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7487, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order matters: views must be found before listeners are bound, and the load uses
        // stateView, which initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nba_series);
        seriesUrl = getIntent().getStringExtra("url");
        initView();
        bindClickListeners();
        initSwipeBack();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        leftTeamLogo = (ImageView) findViewById(R.id.iv_team_left);
        leftTeamName = (TextView) findViewById(R.id.tv_team_left);
        rightTeamLogo = (ImageView) findViewById(R.id.iv_team_right);
        rightTeamName = (TextView) findViewById(R.id.tv_team_right);
        leftScore = (TextView) findViewById(R.id.tv_score_left);
        rightScore = (TextView) findViewById(R.id.tv_score_right);
        statisticLayout = (PlayerStatisticsLayoutV2) findViewById(R.id.statistic_layout);
        // Called once here, before any data is bound.
        statisticLayout.attachTouchListeners();
        titleView = (TextView) findViewById(R.id.tv_title);
        // Loading, content, empty and failure states are all shown over this scroll view.
        stateView = new StatusLayoutManager((View) findViewById(R.id.scroll_view));
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(this);
        leftTeamLogo.setOnClickListener(this);
        leftTeamName.setOnClickListener(this);
        rightTeamLogo.setOnClickListener(this);
        rightTeamName.setOnClickListener(this);
    }

    // Loads the series data, cancelling any request still in flight
    private void initSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shown on the first load and again on every retry, since a retry calls this method again.
        stateView.showLoading();
        // Cancels any earlier call so two responses cannot both bind data, for example when retry
        // is tapped quickly.
        if (seriesCall != null) {
            if (!seriesCall.isCanceled()) {
                seriesCall.cancel();
                seriesCall = null;
            }
        }
        // enqueue returns the Call immediately and the result arrives through the callback, so
        // seriesCall holds the pending request.
        seriesCall = HttpClientProvider.getInstance().get(seriesUrl).enqueue(new GsonCallback<BaseDataModel<SeriesBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, final BaseDataModel<SeriesBean> entity) {

                if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), entity}, this, changeQuickRedirect, false, 7498, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Content is shown first and then replaced by the empty state if the response is
                // unusable.
                stateView.showContent();
                // Any one of these leads to the empty state: a null entity, a status other than
                // SUCCESS, the fixed no-data message, or null data. A response with status SUCCESS
                // and null data shows empty.
                if (entity == null || entity.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(entity.getMessage(), "暂无数据")
                        || entity.getData() == null) {
                    stateView.showEmpty(getString(R.string.data_empty));
                } else {
                    bindSeries(entity.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7499, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The retry button reruns the whole load, including the loading state and the
                // cancel step.
                stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7500, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        initSwipeBack();
                    }
                });
            }
        });
    }

    private void bindSeries(SeriesBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7491, new Class[]{SeriesBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards direct calls; the success path already rejects null data.
        if (data == null) return;
        titleView.setText(data.getTitle());
        // Each side is handled on its own. If one team is missing, its views and id keep their
        // earlier values while the other side is still filled.
        if (data.getLeft_team() != null) {
            TeamData leftTeam = data.getLeft_team();
            leftTeamId = leftTeam.getTeam_id();
            // Passes the team's own list back through setOn before the team object is handed to
            // statisticLayout below.
            leftTeam.setOn(leftTeam.getList());
            leftTeamName.setText(leftTeam.getTeam_name_cn());
            leftScore.setText(leftTeam.getBig_score());
            ImageLoader.loadImage(this, leftTeamLogo, leftTeam.getTeam_logo(), ImageLoader.getDefaultSetting());
        }
        if (data.getRight_team() != null) {
            TeamData rightTeam = data.getRight_team();
            rightTeamId = rightTeam.getTeam_id();
            rightTeam.setOn(rightTeam.getList());
            rightTeamName.setText(rightTeam.getTeam_name_cn());
            rightScore.setText(rightTeam.getBig_score());
            ImageLoader.loadImage(this, rightTeamLogo, rightTeam.getTeam_logo(), ImageLoader.getDefaultSetting());
        }

        // Runs even when one team was null, so the layout receives both team objects as they came,
        // with fixed leading arguments.
        statisticLayout.updateDataInternal("", "3", "SERIES",
                data.getLeft_team(), data.getRight_team(), true);
        statisticLayout.setTitle(data.getList_declare());
        // The tip is hidden on this screen.
        statisticLayout.setTipVisibility(false);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7497, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are matched by identity against the stored references. A team's logo and name lead
        // to the same team page.
        if (v == backButton) {
            finish();
        } else if (v == leftTeamLogo || v == leftTeamName) {
            NewNBATeamHomeActivity.launch(this, leftTeamId, statisticPageName);
        } else if (v == rightTeamLogo || v == rightTeamName) {
            NewNBATeamHomeActivity.launch(this, rightTeamId, statisticPageName);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops a pending load so its callback does not update views of a destroyed activity.
        if (seriesCall != null) {
            if (!seriesCall.isCanceled()) {
                seriesCall.cancel();
                seriesCall = null;
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with trackPageExit in onPause, so each visible span produces one enter event and
        // one exit event.
        trackPageEnter();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        trackPageExit();
    }

    private void trackPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The span runs from the startTime set by the most recent trackPageEnter to now.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsParams params = new StatisticsParams().
                setFrom(popupFromSource)
                .setDuration(duration);
        StatisticsReporter.onEvent(statisticPageName, "退出页面", params);
    }


    private void trackPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts the timer before reporting, which the next exit event relies on.
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams().setFrom(popupFromSource);
        StatisticsReporter.onEvent(statisticPageName, "进入页面", params);
    }

}
