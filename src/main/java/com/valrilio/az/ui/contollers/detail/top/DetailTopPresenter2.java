/*
 * Drives the header of a match detail page by writing team names, logos, support icons, scores,
 * period text, start time and team ranks into a DetailTopAgainstLayout. Match data comes from a
 * DetailTopDataSource, and page data is found through ManagerLocator. bindDetail sets up the
 * static match, bindLiveItem and setScore apply later updates, loadTeamRank fetches ranks over
 * HTTP, and cancelRequests aborts that fetch. Rank display combines shared state: teamRankShown is
 * fixed in the constructor, paused is raised by any bound live item, and the two found flags come
 * from the rank response; updateTeamRankVisibility reads all of them. Every method except
 * getSideLabel and getPageTypeName first offers the call to PatchProxy and returns early, with the
 * proxied result, when it reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.RankInfo;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.RankClickListener;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * top presenter.
 */
public class DetailTopPresenter2 {
    /**
     * Redirect slot passed to each PatchProxy.proxy call in this class. Whenever a call reports
     * isSupported, the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by updatePauseState on every bound live item and never cleared in this class.
     * Once it is true, a successful rank response can show ranks even when teamRankShown is false.
     */
    private boolean paused;
    /**
     * Together with rightRankFound, records whether the last successful rank response held a
     * non-empty rank for that side's team id. updateTeamRankVisibility uses them to choose VISIBLE
     * or INVISIBLE per side.
     */
    private boolean leftRankFound;
    private boolean rightRankFound;
    /**
     * Pending rank request from loadTeamRank, kept so cancelRequests can cancel it. A second
     * loadTeamRank call overwrites this reference without touching the earlier call.
     */
    private Call rankCall;
    private final DetailTopAgainstLayout teamLayout;
    private final DetailTopDataSource provider;
    /**
     * Computed once in the constructor from isTeamRankAllowed, so later changes to the detail data
     * do not update it.
     */
    private final boolean teamRankShown;
    private final DetailActivity activity;
    /**
     * When false, getSideLabel returns an empty string and team names get no side suffix.
     */
    private final boolean showSideLabel;
    /**
     * Sport code passed to ScoreDetailNavigator.openTeamHome on team clicks. It defaults to 1 and
     * changes only in setPageType.
     */
    private int pageType = 1;

    /**
     * provider must already hold a detail param and a detail object, because isTeamRankAllowed
     * dereferences both as the last step of construction.
     */
    public DetailTopPresenter2(DetailActivity activity,
                               DetailTopAgainstLayout teamLayout,
                               DetailTopDataSource provider,
                               boolean showSideLabel) {
        this.activity = activity;
        this.teamLayout = teamLayout;
        this.provider = provider;
        this.showSideLabel = showSideLabel;
        teamLayout.setProvider(provider);
        initTickTag();
        teamRankShown = isTeamRankAllowed();
    }

    /**
     * Returns false only when all four conditions hold: page type is 1, start_time is at or before
     * server time, and both time_status and is_deferred are empty. start_time is in seconds and is
     * scaled by 1000 to compare with server milliseconds, so 1,700,000,000 becomes
     * 1,700,000,000,000. Page type 2 always gives true.
     */
    private boolean isTeamRankAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16849,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !(provider.getDetailParam().getPageType() == 1
                && provider.getDetailObject().start_time * 1000L <= ConfigManager.getServerTime() &&
                TextUtils.isEmpty(provider.getDetailObject().time_status) &&
                TextUtils.isEmpty(provider.getDetailObject().is_deferred));
    }

    private void initTickTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16838, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Tag string handed to the layout as is; this presenter never reads it back.
        teamLayout.setTickTag("tick_tag_live_detail");
    }

    /**
     * Gives both logo views and both name views the same team-page click handling, with one shared
     * page title for all four.
     */
    public void setupLogoClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16847, new Class[0],
                void.class).isSupported) {
            return;
        }
        bindTeamClick(teamLayout.getLeftLogoView(),
                teamLayout.getRightLogoView(), "综合内页");
        bindTeamClick(teamLayout.getLeftLogoName(),
                teamLayout.getRightName(), "综合内页");
    }

    public void updateMatchTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16859, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Zero means no start time is known yet; the fallback below then uses the param's match
        // time.
        long matchTime = 0;
        // When page params are found, their detail's start_time in seconds is scaled to
        // milliseconds; the detail object must be non-null on this path.
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(activity);
        if (detailParamsModel != null) {
            DetailObject detail = detailParamsModel.getDetailObject();
            matchTime = detail.start_time * 1000L;
            // Deferral text wins over time_status. Either one replaces both time and score with
            // that text alone and returns, so the clock logic below is skipped.
            if (!TextUtils.isEmpty(detail.is_deferred)) {
                String deferredText = detail.is_deferred;
                teamLayout.setMatchTimeVisibility(View.GONE);
                teamLayout.setScoreLayoutVisibility(View.GONE);
                teamLayout.setTextState(deferredText, "", "");
                return;
            } else if (!TextUtils.isEmpty(detail.time_status)) {
                String timeStatus = detail.time_status;
                teamLayout.setMatchTimeVisibility(View.GONE);
                teamLayout.setScoreLayoutVisibility(View.GONE);
                teamLayout.setTextState(timeStatus, "", "");
                return;
            }
        }
        // Also reached when params exist but start_time is 0, not only when no params model is
        // found.
        if (matchTime == 0) {
            matchTime = provider.getDetailParam().getMatchTime() * 1000L;
        }
        // A positive start time already past server time means play has begun, so the score area
        // is shown with blank state text.
        if (matchTime > 0 && ConfigManager.getServerTime() > matchTime) {
            teamLayout.setMatchTimeVisibility(View.GONE);
            teamLayout.setScoreLayoutVisibility(View.VISIBLE);
            teamLayout.setTextState("", "", "");
            return;
        }
        // Zero, negative and future times all reach the formatter. Only the first two
        // space-separated parts are used: a result like "Tomorrow 13:15" gives state text
        // "Tomorrow" and clock "13:15", and any further parts are dropped.
        String string = DateUtils2.formatRelativeTime(matchTime);
        if (!TextUtils.isEmpty(string)) {
            String[] strArr = string.split(" ");
            if (strArr.length > 1) {
                String stateText = strArr[0];
                teamLayout.setMatchTime(strArr[1]);
                teamLayout.setMatchTimeVisibility(View.VISIBLE);
                teamLayout.setScoreLayoutVisibility(View.GONE);
                teamLayout.setTextState(stateText, "", "");
                return;
            }
        }
        // Reached when formatting gives an empty string or one without a space. The header then
        // falls back to the score area and the fixed not-started text.
        teamLayout.setMatchTimeVisibility(View.GONE);
        teamLayout.setScoreLayoutVisibility(View.VISIBLE);
        teamLayout.setTextState("未开始", "", "");
    }

    private void updateExtInfo(String extInfo) {
        if (PatchProxy.proxy(new Object[]{extInfo}, this, changeQuickRedirect, false, 16843,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Null or empty text hides the ext info view rather than showing it blank.
        if (!TextUtils.isEmpty(extInfo)) {
            teamLayout.setExtInfoVisibility(View.VISIBLE);
            teamLayout.setExtInfo(extInfo);
            return;
        }
        teamLayout.setExtInfoVisibility(View.GONE);
    }

    public void setPageType(DetailParam detailParam) {
        if (PatchProxy.proxy(new Object[]{detailParam}, this, changeQuickRedirect, false, 16839,
                new Class[]{DetailParam.class}, void.class).isSupported) {
            return;
        }
        // Remaps the param's page type into the code later passed to openTeamHome: 1 stays 1, 2
        // becomes 0 and 4 becomes 2. Any other value leaves the current pageType untouched.
        if (detailParam.getPageType() == 1) {
            pageType = 1;
        } else if (detailParam.getPageType() == 2) {
            pageType = 0;
        } else if (detailParam.getPageType() == 4) {
            pageType = 2;
        }
    }

    public void updateTeamInfo(DetailParam detailParam) {
        if (PatchProxy.proxy(new Object[]{detailParam}, this, changeQuickRedirect, false, 16842,
                new Class[]{DetailParam.class}, void.class).isSupported) {
            return;
        }
        DetailPresenter.TeamLogo teamLogo;
        DetailPresenter.TeamLogo teamLogo2;
        String homeName;
        String awayName;
        // A logo that is a URL becomes TeamLogo kind 0 with just the URL. Anything else becomes
        // kind 1 with the sport name from getPageTypeName added; for example, page type 2 adds
        // "football".
        if (NetworkUtils2.isUrl(provider.getHomeTeam().getLogo())) {
            teamLogo = new DetailPresenter.TeamLogo(0, provider.getHomeTeam().getLogo());
        } else {
            teamLogo = new DetailPresenter.TeamLogo(1, provider.getHomeTeam().getLogo(),
                    getPageTypeName(detailParam.getPageType()));
        }
        // The raw name is kept for switchTabs, while the layout receives the name with the side
        // label appended.
        String name = provider.getHomeTeam().getName();
        // The left slot always shows the home team. isLeftHome only decides which label each name
        // gets, so when it is false the home team's name gets "(客)".
        teamLayout.setLeftTeamName(provider.getHomeTeam().getName() + getSideLabel(provider.isLeftHome()));
        homeName = name;
        teamLayout.setLeftTeamLogo(provider.getHomeTeam().getLogo(), getPageTypeName(detailParam.getPageType()));
        if (NetworkUtils2.isUrl(provider.getAwayTeam().getLogo())) {
            teamLogo2 = new DetailPresenter.TeamLogo(0, provider.getAwayTeam().getLogo());
        } else {
            teamLogo2 = new DetailPresenter.TeamLogo(1, provider.getAwayTeam().getLogo(),
                    getPageTypeName(detailParam.getPageType()));
        }
        name = provider.getAwayTeam().getName();
        // The away name always gets the opposite label of the home name, so with labels on,
        // exactly one side carries "(主)".
        teamLayout.setRightTeamName(provider.getAwayTeam().getName() + getSideLabel(!provider.isLeftHome()));
        awayName = name;
        teamLayout.setRightTeamLogo(provider.getAwayTeam().getLogo(), getPageTypeName(detailParam.getPageType()));
        // Followed matches hide both support icons with INVISIBLE, keeping their space. Otherwise
        // each icon is shown when either of its two support logo fields is non-empty.
        if (provider.isFollowed()) {
            teamLayout.setLeftZanVisibility(View.INVISIBLE);
            teamLayout.setRightZanVisibility(View.INVISIBLE);
        } else {
            teamLayout.setLeftSupportLogo(provider.getHomeTeam());
            teamLayout.setLeftZanVisibility(TextUtils.isEmpty(provider.getHomeTeam().getSupportLogo()) &&
                    TextUtils.isEmpty(provider.getHomeTeam().getSupport_logo()) ? View.GONE : View.VISIBLE);

            teamLayout.setRightSupportLogo(provider.getAwayTeam());
            teamLayout.setRightZanVisibility(TextUtils.isEmpty(provider.getAwayTeam().getSupportLogo()) &&
                    TextUtils.isEmpty(provider.getAwayTeam().getSupport_logo()) ? View.GONE : View.VISIBLE);
        }
        // Every rebind resets support counts to zero and the bar to an even 0.5 split.
        teamLayout.setLeftZanNum("0");
        teamLayout.setRightZanNum("0");
        // The layout is told the home side sits on the right only when the away team's identity
        // string equals "home".
        teamLayout.setHomeRight(TextUtils.equals(provider.getAwayTeam().getIdentity(), "home"));
        teamLayout.setProgress(0.5f);
        // Tabs receive the unlabelled names captured above together with the two TeamLogo objects.
        if (activity != null) {
            activity.switchTabs(teamLogo, homeName, teamLogo2, awayName);
        }
    }

    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16846, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Support state is reset even when no rank call exists.
        teamLayout.resetSupport();
        // rankCall is cleared only when it is cancelled here; a call that was already cancelled
        // stays referenced.
        if (rankCall != null && !rankCall.isCanceled()) {
            rankCall.cancel();
            rankCall = null;
        }
    }

    public void bindTeamClick(final View homeView, final View awayView, final String pageTitle) {
        if (PatchProxy.proxy(new Object[]{homeView, awayView, pageTitle}, this, changeQuickRedirect, false, 16840,
                new Class[]{View.class, View.class, String.class}, void.class).isSupported) {
            return;
        }
        // One listener serves both views and tells them apart by identity, so a click from any
        // other view does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16861,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (v == homeView) {
                    StringMatcher stringMatcher = ManagerLocator.findStringMatcher(activity);
                    // When a StringMatcher exists and matches this team id with the fixed page
                    // label, the click is swallowed. With no matcher found, the click always
                    // navigates.
                    if (stringMatcher == null || !stringMatcher.matches(provider.getHomeTeam().getTeamId(), "综合内页")) {
                        // Without a team URL, the native team page opens using the remapped
                        // pageType and the league's name_cn. With a URL, WebToAppPage gets it
                        // first, and a WebActivity starts only if it was not opened as a local
                        // page.
                        if (TextUtils.isEmpty(provider.getHomeTeam().getUrl())) {
                            ScoreDetailNavigator.openTeamHome(activity, pageType, provider.getDetailObject().league.name_cn, provider.getHomeTeam().getName(), provider.getHomeTeam().getTeamId());
                        } else if (!WebToAppPage.openLocalPage(activity, provider.getHomeTeam().getUrl(), pageTitle)) {
                            WebParameter webParameter = new WebParameter(provider.getHomeTeam().getUrl());
                            // The web page is allowed to download .apk files, follow deep links
                            // and request permissions.
                            webParameter.setDownloadFormat(new String[]{".apk"});
                            webParameter.setSupportDeepLink(true);
                            webParameter.setAllowPermissionRequest(true);
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("web_parameter", webParameter);
                            activity.startActivity(intent);
                        }
                    }
                } else if (v == awayView) {
                    StringMatcher stringMatcher = ManagerLocator.findStringMatcher(activity);
                    // Same order of checks as the home branch, but using the away team's id, URL
                    // and name.
                    if (stringMatcher == null || !stringMatcher.matches(provider.getAwayTeam().getTeamId(), "综合内页")) {
                        if (TextUtils.isEmpty(provider.getAwayTeam().getUrl())) {
                            ScoreDetailNavigator.openTeamHome(activity, pageType, provider.getDetailObject().league.name_cn, provider.getAwayTeam().getName(), provider.getAwayTeam().getTeamId());
                        } else if (!WebToAppPage.openLocalPage(activity, provider.getAwayTeam().getUrl(), pageTitle)) {
                            WebParameter webParameter = new WebParameter(provider.getAwayTeam().getUrl());
                            webParameter.setDownloadFormat(new String[]{".apk"});
                            webParameter.setSupportDeepLink(true);
                            webParameter.setAllowPermissionRequest(true);
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("web_parameter", webParameter);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        };
        // Null views are skipped, so a caller can bind just one side.
        if (homeView != null) {
            homeView.setOnClickListener(onClickListener);
        }
        if (awayView != null) {
            awayView.setOnClickListener(onClickListener);
        }
    }

    private void updatePeriod(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16855,
                new Class[]{LiveItem.class}, void.class).isSupported) {
            return;
        }
        // When login is not required, the three period fields are applied together if any one of
        // them is non-empty. If all three are empty, the current state text stays.
        if (!provider.isLoginRequired()) {
            if (!TextUtils.isEmpty(liveItem.period_cn) || !TextUtils.isEmpty(liveItem.definite_time) || !TextUtils.isEmpty(liveItem.definite_char)) {
                setTextState(liveItem.period_cn, liveItem.definite_time, liveItem.definite_char);
            }
        } else if (!TextUtils.isEmpty(liveItem.period_cn)) {
            setTextState(liveItem.period_cn, liveItem.definite_time, liveItem.definite_char);
        } else {
            String liveTitle = provider.getLiveTitle(liveItem);
            if (!TextUtils.isEmpty(liveTitle)) {
                setTextState(liveTitle, "", "");
            }
        }
    }

    public void bindDetail(DetailParam param, DetailObject detail) {
        if (PatchProxy.proxy(new Object[]{param, detail}, this, changeQuickRedirect, false, 16841,
                new Class[]{DetailParam.class, DetailObject.class}, void.class).isSupported) {
            return;
        }
        // Initial binding from the static detail: team info comes first, then a blank half score
        // and a "-" subtitle that stays until setScore writes real scores.
        updateTeamInfo(param);
        teamLayout.setHalfScore("");
        if (activity != null) {
            activity.setSubtitle("-");
        }
        // Ext info comes from the detail here; bindLiveItem later replaces it with the live item's
        // own value.
        updateExtInfo(detail.getExtInfo(false));
        // Null clears the pause and bonus views on both sides.
        teamLayout.setUpLeftPauseAndBonus(null);
        teamLayout.setUpRightPauseAndBonus(null);
    }

    public String getSideLabel(boolean homeTeam) {
        // Not routed through PatchProxy. Both labels collapse to an empty string when
        // showSideLabel is off.
        if (!showSideLabel) {
            return "";
        }
        if (homeTeam) {
            return "(主)";
        }
        return "(客)";
    }

    public void setPlayText(String playText) {
        if (PatchProxy.proxy(new Object[]{playText}, this, changeQuickRedirect, false, 16844,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        teamLayout.setPlayText(playText);
    }

    public void resetPlayState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16845, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Only starts the layout's support animation; no play state is held in this class.
        teamLayout.startSupportAnimation();
    }

    public void setPlayClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 16848,
                new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // Passing null removes the listener, as View.setOnClickListener does.
        teamLayout.getPlayView().setOnClickListener(onClickListener);
    }

    public void loadTeamRank(RankInfo rankInfo, final String pageType) {
        if (PatchProxy.proxy(new Object[]{rankInfo, pageType}, this, changeQuickRedirect, false, 16850,
                new Class[]{RankInfo.class, String.class}, void.class).isSupported) {
            return;
        }
        // The String pageType parameter shadows the int field of the same name, so the rank click
        // listeners receive this string rather than the remapped code. A null rankInfo does
        // nothing and leaves earlier rank views as they were.
        if (rankInfo == null) {
            return;
        }
        final String redirectUrl = rankInfo.redirect_url;
        // The call is stored so cancelRequests can cancel it. The response data is a map from team
        // id to rank text.
        rankCall = HttpClientProvider.newCallBuilder().url(rankInfo.team_rank_url).enqueue(new GsonCallback<BaseMesg<Map<String, String>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, BaseMesg<Map<String, String>> baseMesg) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), baseMesg}, this, changeQuickRedirect, false,
                        16862, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                    return;
                }
                // A missing body, any status other than "success", or a null or empty map all hide
                // both ranks.
                if (baseMesg == null || !TextUtils.equals(baseMesg.getStatus(), "success") || baseMesg.getData() == null || baseMesg.getData().isEmpty()) {
                    updateTeamRankVisibility(false);
                } else {
                    Map<String, String> data = baseMesg.getData();
                    String intentFrom = activity != null ? activity.getIntentFrom() : "";
                    // Ranks are looked up by each team's id; a missing key or an empty value marks
                    // that side as not found.
                    String rank1 = data.get(provider.getHomeTeam().getTeamId());
                    String rank2 = data.get(provider.getAwayTeam().getTeamId());
                    DetailTopPresenter2.this.leftRankFound = !TextUtils.isEmpty(rank1);
                    DetailTopPresenter2.this.rightRankFound = !TextUtils.isEmpty(rank2);
                    teamLayout.setLeftTeamRank(rank1);
                    teamLayout.setRightTeamRank(rank2);
                    // Ranks may show when teamRankShown is true or once a live item has set
                    // paused; otherwise they stay hidden. For example, with teamRankShown false
                    // and paused false, both found ranks remain hidden.
                    if (teamRankShown) {
                        updateTeamRankVisibility(DetailTopPresenter2.this.leftRankFound || DetailTopPresenter2.this.rightRankFound);
                    } else if (DetailTopPresenter2.this.paused) {
                        updateTeamRankVisibility(DetailTopPresenter2.this.leftRankFound || DetailTopPresenter2.this.rightRankFound);
                    } else {
                        updateTeamRankVisibility(false);
                    }
                    // Both sides get listeners built from identical arguments. Without an activity
                    // no listener is attached, though the rank texts are still set.
                    if (activity != null) {
                        teamLayout.setLeftTeamRankClick(new RankClickListener(provider.getSchemeId(), pageType, activity.getType2(), activity.getDetailUrl2(), intentFrom, redirectUrl));
                        teamLayout.setRightTeamRankClick(new RankClickListener(provider.getSchemeId(), pageType, activity.getType2(), activity.getDetailUrl2(), intentFrom, redirectUrl));
                    }
                }
            }

            // Failures change nothing: earlier rank views and found flags stay as they were.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    public void bindLiveItem(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16853,
                new Class[]{LiveItem.class}, void.class).isSupported) {
            return;
        }
        teamLayout.setHalfScore(liveItem.half_score);
        updatePeriod(liveItem);
        // Applies only to login-required data on tab index 3. The play channel is hidden but keeps
        // its space, and the overtime score is shown when present; nothing in this class hides it
        // again.
        if (provider.isLoginRequired() && provider.getTabIndex() == 3) {
            teamLayout.setPlayChannelVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(liveItem.overtime_score)) {
                teamLayout.setOverTimeScoreVisibility(View.VISIBLE);
                teamLayout.setOverTimeScore(liveItem.overtime_score);
            }
        }
        // Scores are written from the live item only while provider.isMatchStarted() is false.
        if (!provider.isMatchStarted()) {
            setScore(liveItem.left.score, liveItem.right.score);
        }
        teamLayout.setUpLeftPauseAndBonus(liveItem);
        teamLayout.setUpRightPauseAndBonus(liveItem);
        // Runs after the pause views are set up. It raises paused and recomputes rank visibility
        // from this item's pause text.
        updatePauseState(liveItem);
        // Overrides the ext info that bindDetail set with the live item's value.
        updateExtInfo(liveItem.getExtInfo(false));
    }

    private void updateTeamRankVisibility(boolean shown) {
        if (PatchProxy.proxy(new Object[]{new Byte(shown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                16851, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Ranks can appear only when shown is true and the layout reports both sides playing. Then
        // a side with a rank is VISIBLE and one without is INVISIBLE: with the left rank found and
        // the right not, the left shows and the right keeps an empty slot. Any failed condition,
        // or no rank on either side, makes both GONE.
        if (!shown || !teamLayout.isLeftPlaying() || !teamLayout.isRightPlaying()) {
            teamLayout.setLeftTeamRankVisibility(View.GONE);
            teamLayout.setRightTeamRankVisibility(View.GONE);
        } else if (leftRankFound || rightRankFound) {
            int i;
            DetailTopAgainstLayout detailTopAgainstLayout = teamLayout;
            if (leftRankFound) {
                i = View.VISIBLE;
            } else {
                i = View.INVISIBLE;
            }
            detailTopAgainstLayout.setLeftTeamRankVisibility(i);
            detailTopAgainstLayout = teamLayout;
            if (rightRankFound) {
                i = View.VISIBLE;
            } else {
                i = View.INVISIBLE;
            }
            detailTopAgainstLayout.setRightTeamRankVisibility(i);
        } else {
            teamLayout.setLeftTeamRankVisibility(View.GONE);
            teamLayout.setRightTeamRankVisibility(View.GONE);
        }
    }

    private void updatePauseState(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16852,
                new Class[]{LiveItem.class}, void.class).isSupported) {
            return;
        }
        // Raised before the visibility call and never reset, which is what later lets rank
        // responses show ranks despite teamRankShown. An empty pause string permits ranks; any
        // pause text hides them.
        paused = true;
        updateTeamRankVisibility(TextUtils.isEmpty(liveItem.pause));
    }

    public void setSubText(String subText) {
        if (PatchProxy.proxy(new Object[]{subText}, this, changeQuickRedirect, false, 16858,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        teamLayout.setStatusText(subText);
    }

    public void updateScoreVisibility(String leftScore, String rightScore) {
        if (PatchProxy.proxy(new Object[]{leftScore, rightScore}, this, changeQuickRedirect, false, 16856,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Switches from start time to score only when both scores are non-empty. Otherwise
        // visibility stays as it was and is never switched back here.
        if (!TextUtils.isEmpty(leftScore) && !TextUtils.isEmpty(rightScore)) {
            teamLayout.setMatchTimeVisibility(View.GONE);
            teamLayout.setScoreLayoutVisibility(View.VISIBLE);
        }
    }

    public void setScore(String homeScore, String awayScore) {
        if (PatchProxy.proxy(new Object[]{homeScore, awayScore}, this, changeQuickRedirect, false, 16854,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Both scores are written even when empty. The activity subtitle joins them as home then
        // away, so "2" and "1" give "2 - 1".
        teamLayout.setLeftScore(homeScore);
        teamLayout.setRightScore(awayScore);
        updateScoreVisibility(homeScore, awayScore);
        if (activity != null) {
            activity.setSubtitle(homeScore + " - " + awayScore);
        }
    }

    public String getTextState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16860,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns whatever state text the layout currently holds.
        return teamLayout.getTextState();
    }

    public void setTextState(String defaultText, String definite_time, String definite_char) {
        if (PatchProxy.proxy(new Object[]{defaultText, definite_time, definite_char}, this, changeQuickRedirect, false, 16857,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Every state text write also hides the start time and shows the score area, so
        // updatePeriod and others always switch the header to the score view.
        teamLayout.setTextState(defaultText, definite_time, definite_char);
        teamLayout.setMatchTimeVisibility(View.GONE);
        teamLayout.setScoreLayoutVisibility(View.VISIBLE);
    }

    public static String getPageTypeName(int pageType) {
        // Static and not routed through PatchProxy. It reads the same page type codes as
        // setPageType but maps them to sport names, with "other" for unknown codes.
        if (pageType == 2) {
            return "football";
        }
        if (pageType == 1) {
            return "basketball";
        }
        return pageType == 4 ? "game" : "other";
    }
}
