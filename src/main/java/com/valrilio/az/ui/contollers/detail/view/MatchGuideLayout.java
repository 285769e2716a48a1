/*
 * A banner that stays hidden until it is given a recommended match; it then shows a title and two
 * team logos, and reports page-enter, page-exit and click statistics. Callers can set the
 * statistics url and view type with setStatisticsInfo, then pass a bean to bind, which makes the
 * banner visible and fills it. Tapping the guide row opens the bean's url, first as an in-app page
 * and otherwise in a web activity, then hides the banner. Tapping the close icon or the root area
 * only hides it. After construction, visibility changes only through show and hide, which pair
 * each change with an enter or exit report; the enter time stored in startTime is where the exit
 * report's duration starts.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.MatchGuideBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

public class MatchGuideLayout extends RelativeLayout implements View.OnClickListener {

    private ImageView closeView;
    private ImageView leftLogo;
    private ImageView rightLogo;
    private TextView titleView;
    private FrameLayout rootLayout;
    private LinearLayout guideLayout;
    /**
     * The last bean passed to bind, which may be null; click handling and the team names in every
     * report read it.
     */
    private MatchGuideBean guideBean;
    private String url;
    private String viewType;
    /**
     * Set by each enter report so the matching exit report can compute how long the banner was
     * shown.
     */
    private long startTime;

    public MatchGuideLayout(Context context) {
        super(context);
        initView();
    }

    public MatchGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Call this before bind, because bind sends the enter report at once with whatever url and
     * viewType are set then.
     */
    public void setStatisticsInfo(String url, String viewType) {
        this.url = url;
        this.viewType = viewType;
    }

    /**
     * All three click targets share onClick, and the view starts GONE so nothing appears until
     * bind receives a non-null bean.
     */
    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.match_guide_layout, this);
        closeView = contentView.findViewById(R.id.iv_close);
        leftLogo = contentView.findViewById(R.id.iv_left);
        rightLogo = contentView.findViewById(R.id.iv_right);
        titleView = contentView.findViewById(R.id.tv_title);
        guideLayout = contentView.findViewById(R.id.ll_guide);
        rootLayout = contentView.findViewById(R.id.fl_root);
        closeView.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * The bean is stored even when null, which turns later guide taps into no-ops; a null bean
     * also leaves visibility as it was. Each non-null bind sends a new enter report.
     */
    public void bind(MatchGuideBean bean) {
        this.guideBean = bean;
        if (bean == null) {
            return;
        }
        show();
        titleView.setText(guideBean.getTitle());
        loadTeamLogo(guideBean.getLeft_team(), leftLogo, guideBean.getType());
        loadTeamLogo(guideBean.getRight_team(), rightLogo, guideBean.getType());
    }

    /**
     * Full URLs load directly; any other logo value goes through loadLogo together with the bean's
     * type. A null team leaves the image view untouched, so an earlier logo stays.
     */
    private void loadTeamLogo(MatchGuideBean.TeamBean team, ImageView imv, String type) {
        if (team == null) {
            return;
        }
        if (NetworkUtils2.isUrl(team.getLogo()))
            ImageLoader.loadImage(getContext(), imv, team.getLogo(), ImageLoader.LOGO_OPTIONS);
        else {
            ImageLoader.loadLogo(getContext(), imv, type, team.getLogo(), ImageLoader.LOGO_OPTIONS);
        }
    }

    /**
     * Prevents an exit report from being sent while the banner is not showing.
     */
    public void hideIfVisible() {
        if (getVisibility() == VISIBLE) {
            hide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == guideLayout) {
            // Without a bean or a url, the tap is ignored and the banner stays open.
            if (guideBean != null && !TextUtils.isEmpty(guideBean.getUrl())) {
                trackClick();
                // A false return means no in-app page took the url, so it opens in WebActivity.
                // NEW_TASK allows starting it from a context that may not be an activity.
                if (!WebToAppPage.openLocalPage(getContext(), guideBean.getUrl())) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(guideBean.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                hide();
            }
        } else if (v == closeView || v == rootLayout) {
            hide();
        }
    }

    private void show() {
        trackEnter();
        setVisibility(VISIBLE);
    }

    private void hide() {
        trackExit();
        setVisibility(GONE);
    }

    private void trackEnter() {
        startTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams();
        setHomeVisit(params);
        StatisticsReporter.reportPage("推荐赛程", "进入页面", params.setFrom("综合内页").setViewType(viewType).setUrl(url));
    }

    private void trackExit() {
        StatisticsParams params = new StatisticsParams();
        setHomeVisit(params);
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportPage("推荐赛程", "退出页面", params.setFrom("综合内页").setViewType(viewType).setUrl(url).setDuration(duration));
    }

    private void trackClick() {
        // Without both teams no click is reported, but the navigation in onClick still goes ahead.
        if (guideBean == null || guideBean.getLeft_team() == null || guideBean.getRight_team() == null) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        setHomeVisit(params);
        StatisticsReporter.reportClick("推荐赛程", "点击推荐赛程", params.setFrom("综合内页").setViewType(viewType).setUrl(url));
    }

    /**
     * The teams are matched by their identity fields. For example, if the left team's identity is
     * "home", the visit name comes from the right team and the home name from the left. Nothing is
     * set unless both teams are present.
     */
    private void setHomeVisit(StatisticsParams params) {
        if (params != null) {
            if (guideBean != null && guideBean.getLeft_team() != null && guideBean.getRight_team() != null) {
                String visitTeam = TextUtils.equals(guideBean.getLeft_team().getIdentity(), "visit") ? guideBean.getLeft_team().getName() : guideBean.getRight_team().getName();
                String homeTeam = TextUtils.equals(guideBean.getLeft_team().getIdentity(), "home") ? guideBean.getLeft_team().getName() : guideBean.getRight_team().getName();
                params.setVisit_team(visitTeam).setHome_team(homeTeam);
            }
        }
    }
}
