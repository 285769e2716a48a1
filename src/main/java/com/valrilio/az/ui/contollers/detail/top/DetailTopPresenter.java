/*
 * Drives the top header of the match detail screen. It pushes team names, logos, support icons,
 * scores, rank labels and extra info from the DetailTopDataSource into the DetailTopAgainstLayout,
 * and mirrors the score into the DetailActivity subtitle. showDetail fills the static part,
 * updateScore repaints the live part for each LiveItem, and loadTeamRanks fetches ranks over HTTP,
 * keeping the call so cancelRequests can abort it. Whether scores and extra info are hidden
 * depends on the detail labels and on a stored setting read in the constructor. Taps on team logos
 * and names open a local page, an in-app web page or the team home, using the page type set by
 * updatePageType.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.RankInfo;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.TeamLogo;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.RankClickListener;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Map;

import okhttp3.Call;

public class DetailTopPresenter {
    /**
     * Static redirect handle given to each PatchProxy.proxy call below; a method body runs
     * normally whenever the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailActivity activity;
    private final DetailTopDataSource provider;
    private final boolean showLiveRecordScore;
    private final DetailTopAgainstLayout layout;
    /**
     * Page type as mapped by updatePageType, 1 until then, and passed to
     * ScoreDetailNavigator.openTeamHome on team clicks.
     */
    private int pageType = 1;
    /**
     * Per-side rank flags, set by the rank response to true when a non-empty rank was found for
     * that team id, and read by updateRankVisibility.
     */
    private boolean rightRanked;
    private boolean leftRanked;
    /**
     * Pending rank request from loadTeamRanks, kept so cancelRequests can cancel it.
     */
    private Call call;

    public DetailTopPresenter(DetailActivity activity, DetailTopAgainstLayout top, DetailTopDataSource provider) {
        this.activity = activity;
        this.layout = top;
        this.provider = provider;
        // The setting is read once here with a default of true, so later changes to the stored
        // value don't reach this presenter. It feeds both isReplayMode and isReplayOrFinished.
        this.showLiveRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue();
        layout.setProvider(this.provider);
        layout.setPlayChannelVisibility(View.INVISIBLE);
    }

    private boolean isReplayMode() {
        // Like most methods here, this first consults PatchProxy. When PatchProxy reports the call
        // as supported, its result replaces the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16822, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Labels containing "比赛录像" always count as replay. Otherwise the result is the inverse of
        // the setting: for example, empty labels with the setting at its default of true give
        // false, so ext info can show.
        if (TextUtils.isEmpty(provider.getDetailParam().getLabels()) || !provider.getDetailParam().getLabels().contains("比赛录像")) {
            return !showLiveRecordScore;
        }
        return true;
    }

    /**
     * Fills both team slots from the provider and resets the support widgets, then hands the two
     * TeamLogo objects and the two names to the activity for its tabs.
     */
    private void bindTeams(DetailParam param) {
        TeamLogo homeLogo;
        TeamLogo awayLogo;
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 16824, new Class[]{DetailParam.class}, Void.TYPE).isSupported) {
            return;
        }
        // The TeamLogo gets 0 and only the logo when NetworkUtils2.isEmptyLogo reports the logo as
        // empty. Otherwise it gets 1 plus the page type name from DetailTopPresenter2.
        if (NetworkUtils2.isEmptyLogo(provider.getHomeTeam().getLogo())) {
            homeLogo = new TeamLogo(0, provider.getHomeTeam().getLogo());
        } else {
            homeLogo = new TeamLogo(1, provider.getHomeTeam().getLogo(), DetailTopPresenter2.getPageTypeName(param.getPageType()));
        }
        String left = provider.getHomeTeam().getName();
        layout.setLeftTeamName(provider.getHomeTeam().getName());
        layout.setLeftTeamLogo(provider.getHomeTeam().getLogo(), DetailTopPresenter2.getPageTypeName(param.getPageType()));
        if (NetworkUtils2.isEmptyLogo(provider.getAwayTeam().getLogo())) {
            awayLogo = new TeamLogo(0, provider.getAwayTeam().getLogo());
        } else {
            awayLogo = new TeamLogo(1, provider.getAwayTeam().getLogo(), DetailTopPresenter2.getPageTypeName(param.getPageType()));
        }
        String right = provider.getAwayTeam().getName();
        layout.setRightTeamName(provider.getAwayTeam().getName());
        layout.setRightTeamLogo(provider.getAwayTeam().getLogo(), DetailTopPresenter2.getPageTypeName(param.getPageType()));
        layout.setLeftSupportLogo(provider.getHomeTeam());
        // The Zan icon is INVISIBLE, keeping its space, only when both getSupportLogo and
        // getSupport_logo are empty; either one being set makes it VISIBLE.
        layout.setLeftZanVisibility((TextUtils.isEmpty(provider.getHomeTeam().getSupportLogo()) && TextUtils.isEmpty(provider.getHomeTeam().getSupport_logo())) ? View.INVISIBLE : View.VISIBLE);
        layout.setRightSupportLogo(provider.getAwayTeam());
        layout.setRightZanVisibility((TextUtils.isEmpty(provider.getAwayTeam().getSupportLogo()) && TextUtils.isEmpty(provider.getAwayTeam().getSupport_logo())) ? View.INVISIBLE : View.VISIBLE);
        // On every bind, the counts restart at "0" and the support progress at 0.5f, whatever was
        // shown before.
        layout.setLeftZanNum("0");
        layout.setRightZanNum("0");
        // setHomeRight gets true only when the away team's identity equals "home".
        layout.setHomeRight(TextUtils.equals(provider.getAwayTeam().getIdentity(), "home"));
        layout.setProgress(0.5f);
        // When activity is null the tabs are not switched, but the layout is still filled.
        if (activity != null) {
            activity.switchTabs(homeLogo, left, awayLogo, right);
        }
    }

    /**
     * Fills the static header (collection label, teams and ext info) and resets the subtitle to
     * "-" until updateScore supplies a score.
     */
    public void showDetail(DetailParam param, DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{param, detailObject}, this, changeQuickRedirect, false, 16821, new Class[]{DetailParam.class, DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // provider.isTopVisible decides the collection view. It is either VISIBLE with the match
        // id as its text, or GONE with its text left as it was.
        boolean isRightResultVisible = provider.isTopVisible();
        layout.setCollectionVisibility(isRightResultVisible ? View.VISIBLE : View.GONE);
        if (isRightResultVisible) {
            layout.setCollectionText(provider.getMatchId());
        }
        bindTeams(param);
        String extInfo = detailObject.getExtInfo(false);
        // Here the hiding rule is isReplayMode, which also hides ext info whenever the setting is
        // off. updateScore uses isReplayOrFinished instead.
        updateExtInfo(isReplayMode(), extInfo);
        String scoreTitle = "-";
        activity.setSubtitle(scoreTitle);
    }

    /**
     * The logo views and the name views get the same tag "综合内页", so a tap on a team's logo or on
     * its name reaches the same target.
     */
    public void bindLogoClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindTeamClicks(layout.getLeftLogoView(), layout.getRightLogoView(), "综合内页");
        bindTeamClicks(layout.getLeftLogoName(), layout.getRightName(), "综合内页");
    }

    /**
     * Stricter than isReplayMode: with the setting off, an item counts only when period_cn equals
     * "完赛". Example: with empty labels and period "完赛", setting true gives false, so scores stay
     * shown; setting false gives true. The labels are skipped when param is null.
     */
    private boolean isReplayOrFinished(LiveItem item, DetailParam param) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, param}, this, changeQuickRedirect, false, 16823, new Class[]{LiveItem.class, DetailParam.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return param != null && !TextUtils.isEmpty(param.getLabels()) && param.getLabels().contains("比赛录像")
                || (TextUtils.equals("完赛", item.period_cn) && !showLiveRecordScore) ? true : false;
    }

    public void updatePageType(DetailParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 16825, new Class[]{DetailParam.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the param page type 1 to 1, 2 to 0 and 4 to 2. Any other value leaves the previous
        // pageType in place.
        if (param.getPageType() == 1) {
            this.pageType = 1;
        } else if (param.getPageType() != 2) {
            if (param.getPageType() == 4) {
                this.pageType = 2;
            }
        } else {
            this.pageType = 0;
        }
    }

    /**
     * Only starts the layout's support animation; no field of this presenter is cleared.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout.startSupportAnimation();
    }

    /**
     * Installs one shared listener on both views. The listener tells the sides apart by comparing
     * the clicked view with leftView and rightView by reference, and a null view is simply not
     * registered. name goes to WebToAppPage.openLocalPage, while the matcher check uses the fixed
     * string "综合内页" whatever name is.
     */
    public void bindTeamClicks(final View leftView, final View rightView, final String name) {
        if (PatchProxy.proxy(new Object[]{leftView, rightView, name}, this, changeQuickRedirect, false, 16828, new Class[]{View.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{leftView, name, rightView, view}, DetailTopPresenter.this, changeQuickRedirect, false, 16836, new Class[]{View.class, String.class, View.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Per side: if the matcher from ManagerLocator matches the team id with
                // "综合内页", the click does nothing; else a non-empty team URL opens as a local page,
                // falling back to WebActivity; with no URL the team home opens.
                if (view == leftView) {
                    StringMatcher stringMatcher = ManagerLocator.findManager(activity);
                    if (stringMatcher == null || !stringMatcher.matches(provider.getHomeTeam().getTeamId(), "综合内页")) {
                        if (!TextUtils.isEmpty(provider.getHomeTeam().getUrl())) {
                            if (!WebToAppPage.openLocalPage(activity, provider.getHomeTeam().getUrl(), name)) {
                                // When openLocalPage does not take the URL, the page opens in
                                // WebActivity with .apk downloads, deep links and permission
                                // requests enabled, passed under the "web_parameter" extra.
                                WebParameter webParam = new WebParameter(provider.getHomeTeam().getUrl());
                                webParam.setDownloadFormat(new String[]{".apk"});
                                webParam.setSupportDeepLink(true);
                                webParam.setAllowPermissionRequest(true);
                                Intent enter2InternalCall = new Intent(activity, WebActivity.class);
                                enter2InternalCall.putExtra("web_parameter", webParam);
                                activity.startActivity(enter2InternalCall);
                                return;
                            }
                            return;
                        }
                        // With no URL, the team home opens with the stored pageType and the
                        // league's name_cn from the detail object.
                        ScoreDetailNavigator.openTeamHome(activity, pageType, provider.getDetailObject().league.name_cn, provider.getHomeTeam().getName(), provider.getHomeTeam().getTeamId());
                        return;
                    }
                    return;
                }
                // The right branch mirrors the left one, using the away team.
                if (view == rightView) {
                    StringMatcher stringMatcher = ManagerLocator.findManager(activity);
                    if (stringMatcher == null || !stringMatcher.matches(provider.getAwayTeam().getTeamId(), "综合内页")) {
                        if (!TextUtils.isEmpty(provider.getAwayTeam().getUrl())) {
                            if (!WebToAppPage.openLocalPage(activity, provider.getAwayTeam().getUrl(), name)) {
                                WebParameter webParam = new WebParameter(provider.getAwayTeam().getUrl());
                                webParam.setDownloadFormat(new String[]{".apk"});
                                webParam.setSupportDeepLink(true);
                                webParam.setAllowPermissionRequest(true);
                                Intent enter2InternalCall = new Intent(activity, WebActivity.class);
                                enter2InternalCall.putExtra("web_parameter", webParam);
                                activity.startActivity(enter2InternalCall);
                                return;
                            }
                            return;
                        }
                        ScoreDetailNavigator.openTeamHome(activity, pageType, provider.getDetailObject().league.name_cn, provider.getAwayTeam().getName(), provider.getAwayTeam().getTeamId());
                    }
                }
            }
        };
        if (leftView != null) {
            leftView.setOnClickListener(onClickListener);
        }
        if (rightView != null) {
            rightView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Resets the support widgets and cancels the rank request if it is still live. It then drops
     * the reference, so a second call leaves the call alone.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout.resetSupport();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public void setCollectionClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 16829, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.layout.setCollectionOnClickListener(listener);
    }

    /**
     * Sets the layout's status text, not the activity's title or subtitle.
     */
    public void setTitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 16830, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.layout.setStatusText(text);
    }

    /**
     * A null info skips the request and leaves the rank views as they are. The response is read as
     * a map from team id to rank text, and each team's id is looked up in it.
     */
    public void loadTeamRanks(RankInfo info, final String name) {
        if (PatchProxy.proxy(new Object[]{info, name}, this, changeQuickRedirect, false, 16831, new Class[]{RankInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        // Captured before the async call, so the click listeners built on success use this
        // request's redirect URL.
        final String redirectUrl = info.redirect_url;
        // Stored so cancelRequests can abort it.
        this.call = HttpClientProvider.newCallBuilder().url(info.team_rank_url).enqueue(new GsonCallback<BaseMesg<Map<String, String>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int responseCode, BaseMesg<Map<String, String>> result) throws Exception {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(responseCode), result}, this, changeQuickRedirect, false, 16837, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Anything but a "success" status with a non-empty data map hides both rank views.
                if (result != null && TextUtils.equals(result.getStatus(), "success") && result.getData() != null && !result.getData().isEmpty()) {
                    Map<String, String> ranks = result.getData();
                    String lastFrom = DetailTopPresenter.this.activity != null ? DetailTopPresenter.this.activity.getIntentFrom() : "";
                    String leftRank = ranks.get(DetailTopPresenter.this.provider.getHomeTeam().getTeamId());
                    String rightRank = ranks.get(DetailTopPresenter.this.provider.getAwayTeam().getTeamId());
                    // A team counts as ranked only when its id maps to a non-empty string; an id
                    // missing from the map gives null and counts as unranked.
                    DetailTopPresenter.this.leftRanked = TextUtils.isEmpty(leftRank) ? false : true;
                    DetailTopPresenter.this.rightRanked = TextUtils.isEmpty(rightRank) ? false : true;
                    DetailTopPresenter.this.layout.setLeftTeamRank(leftRank);
                    DetailTopPresenter.this.layout.setRightTeamRank(rightRank);
                    DetailTopPresenter detailTopPresenter = DetailTopPresenter.this;
                    // anyRanked is true when at least one side has a rank: for example, left "5"
                    // with right missing gives true.
                    boolean anyRanked = true;
                    if (!DetailTopPresenter.this.leftRanked && !DetailTopPresenter.this.rightRanked) {
                        anyRanked = false;
                    }
                    detailTopPresenter.updateRankVisibility(anyRanked);
                    if (DetailTopPresenter.this.activity != null) {
                        // Both sides get a listener built from identical arguments, so tapping
                        // either rank opens the same target. This step is skipped when activity is
                        // null, since the type, URL and source come from it.
                        DetailTopPresenter.this.layout.setLeftTeamRankClick(new RankClickListener(DetailTopPresenter.this.provider.getSchemeId(), name, DetailTopPresenter.this.activity.getType2(), DetailTopPresenter.this.activity.getDetailUrl2(), lastFrom, redirectUrl));
                        DetailTopPresenter.this.layout.setRightTeamRankClick(new RankClickListener(DetailTopPresenter.this.provider.getSchemeId(), name, DetailTopPresenter.this.activity.getType2(), DetailTopPresenter.this.activity.getDetailUrl2(), lastFrom, redirectUrl));
                        return;
                    }
                    return;
                }
                DetailTopPresenter.this.updateRankVisibility(false);
            }

            // Failures are ignored, leaving the rank views and flags unchanged.
            @Override
            public void onFailure(Throwable exception) {
            }
        });
    }

    /**
     * Both ranks are GONE unless isRanked is true and the layout reports both sides as playing.
     * Then each side is VISIBLE when ranked and INVISIBLE otherwise, so a lone rank keeps the
     * other side's space. Example: left ranked and right not gives VISIBLE and INVISIBLE.
     */
    private void updateRankVisibility(boolean isRanked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRanked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16832, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isRanked || !this.layout.isLeftPlaying() || !this.layout.isRightPlaying()) {
            this.layout.setLeftTeamRankVisibility(View.GONE);
            this.layout.setRightTeamRankVisibility(View.GONE);
            return;
        }
        if (this.leftRanked || this.rightRanked) {
            this.layout.setLeftTeamRankVisibility(this.leftRanked ? View.VISIBLE : View.INVISIBLE);
            this.layout.setRightTeamRankVisibility(this.rightRanked ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        this.layout.setLeftTeamRankVisibility(View.GONE);
        this.layout.setRightTeamRankVisibility(View.GONE);
    }

    /**
     * Repaints the live part of the header from one LiveItem. For a replay or finished item, both
     * scores and the half score are blank and the subtitle is "-". Otherwise, left "2" and right
     * "1" give the subtitle "2 - 1".
     */
    public void updateScore(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16833, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isReplayOrFinished = isReplayOrFinished(item, this.provider.getDetailParam());
        if (isReplayOrFinished) {
            this.layout.setLeftScore("");
            this.layout.setRightScore("");
        } else {
            this.layout.setLeftScore(item.left.score);
            this.layout.setRightScore(item.right.score);
        }
        DetailActivity detailActivity = this.activity;
        if (detailActivity != null) {
            if (isReplayOrFinished) {
                detailActivity.setSubtitle("-");
            } else {
                detailActivity.setSubtitle(item.left.score + " - " + item.right.score);
            }
        }
        this.layout.setHalfScore(isReplayOrFinished ? "" : item.half_score);
        // The status text gets period_cn, with both extra fields empty.
        this.layout.setTextState(item.period_cn, "", "");
        String extInfo = item.getExtInfo(false);
        updateExtInfo(isReplayOrFinished, extInfo);
        // The pause and bonus widgets on both sides are cleared on every score update.
        this.layout.setUpLeftPauseAndBonus(null);
        this.layout.setUpRightPauseAndBonus(null);
    }

    /**
     * Shows ext info only when it is non-empty and the flag is false. Otherwise it hides the view
     * and leaves the old text in place.
     */
    private void updateExtInfo(boolean isReplayOrFinished, String extInfo) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isReplayOrFinished ? (byte) 1 : (byte) 0), extInfo}, this, changeQuickRedirect, false, 16834, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(extInfo) && !isReplayOrFinished) {
            this.layout.setExtInfoVisibility(View.VISIBLE);
            this.layout.setExtInfo(extInfo);
            return;
        }
        this.layout.setExtInfoVisibility(View.GONE);
    }
}
