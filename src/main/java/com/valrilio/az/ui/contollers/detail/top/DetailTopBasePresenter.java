/*
 * Drives the tennis score header of the detail screen. It pushes polled live items and match
 * details into DetailTopTennisLayout, forwards the play button's visibility, text and click state,
 * and turns taps on a team into navigation. Team URLs are read from the DetailTopDataSource when
 * the tap happens. onTeamClick only fires after registerTeamClick installs this presenter as the
 * layout's team listener.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.LiveLeftRightBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.score.DetailTopTennisLayout;

public class DetailTopBasePresenter implements DetailTopTennisLayout.OnTeamClickListener {

    protected final DetailActivity activity;
    protected final DetailTopTennisLayout layout;
    protected final DetailTopDataSource provider;

    public DetailTopBasePresenter(DetailActivity activity, DetailTopTennisLayout view, DetailTopDataSource provider) {
        this.activity = activity;
        this.provider = provider;
        this.layout = view;
        // The tag is set once, at construction, so the layout carries it for as long as this
        // presenter uses it.
        initTickTag();
    }

    private void initTickTag() {
        layout.setTickTag("tick_tag_live_detail");
    }

    /**
     * 显示轮询数据
     */
    public void showLiveItem(LiveItem liveItem) {
        if (liveItem == null) {
            return;
        }
        showPeriodText(liveItem);
        // Live data swaps the pre-match time row for the two score rows, so these three
        // visibilities are set together on each poll.
        layout.setMatchTimeLayoutVisibility(View.GONE);
        layout.setTopScoreLayoutVisibility(View.VISIBLE);
        layout.setBottomScoreLayoutVisibility(View.VISIBLE);

        // left is treated as host and right as away, and every score setter takes the pair in that
        // order; game scores also get current_set.
        LiveLeftRightBean host = liveItem.left;
        LiveLeftRightBean away = liveItem.right;
        layout.setBigScores(host.score, away.score);
        layout.setServer(host.server, away.server);
        layout.setSmallScore(host.point, away.point);
        layout.setGamesScore(host.g_scores, away.g_scores, liveItem.current_set);
    }

    /**
     * 显示播放按钮
     */
    public void setPlayButtonVisible(boolean visible) {
        layout.setPlayBtnVisibleAndStatusPosition(visible);
    }

    /**
     * 显示周期文字
     */
    private void showPeriodText(LiveItem item) {
        if (item == null) {
            return;
        }
        // The state text is only replaced when at least one of the three fields has content, so an
        // item with all three empty leaves the previous text showing.
        if (!TextUtils.isEmpty(item.period_cn) || !TextUtils.isEmpty(item.definite_time) || !TextUtils.isEmpty(item.definite_char)) {
            layout.setTextState(item.period_cn, item.definite_time, item.definite_char);
        }
    }

    /**
     * 跳页面到网页
     */
    private void openWebPage(String url) {
        // Team pages open in WebActivity with .apk downloads, deep links and permission requests
        // enabled, and the parameter travels in the "web_parameter" extra.
        WebParameter parameter = new WebParameter(url);
        parameter.setDownloadFormat(new String[]{".apk"});
        parameter.setSupportDeepLink(true);
        parameter.setAllowPermissionRequest(true);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_parameter", parameter);
        activity.startActivity(intent);
    }

    public void setPlayArrowVisibility(int state) {
        layout.setPlayViewArrowVisibility(state);
    }

    public void setPlayText2(String text) {
        layout.setPlayText(text);
    }

    public void setDetail(DetailParam param, DetailObject detail) {
        layout.bindMatch(param, detail);
    }

    public void setPlayClickListener(View.OnClickListener listener) {
        layout.getPlayView().setOnClickListener(listener);
    }

    public void registerTeamClick() {
        layout.setOnTeamClickListener(this);
    }

    @Override
    public void onTeamClick(boolean left) {
        if (left) {
            // Nothing happens when the team or its URL is missing. Otherwise the URL is first
            // offered to WebToAppPage.openLocalPage, and the web page opens only when that call
            // returns false.
            if (provider.getHomeTeam() != null && !TextUtils.isEmpty(provider.getHomeTeam().getUrl())) {
                if (WebToAppPage.openLocalPage(activity, provider.getHomeTeam().getUrl(), "综合内页")) {
                } else {
                    openWebPage(provider.getHomeTeam().getUrl());
                }
            }
        } else {
            // The away branch mirrors the home branch, using the away team's URL.
            if (provider.getAwayTeam() != null && !TextUtils.isEmpty(provider.getAwayTeam().getUrl())) {
                if (WebToAppPage.openLocalPage(activity, provider.getAwayTeam().getUrl(), "综合内页")) {
                } else {
                    openWebPage(provider.getAwayTeam().getUrl());
                }
            }
        }
    }
}
