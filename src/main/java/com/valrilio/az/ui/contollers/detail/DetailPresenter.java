/*
 * Runs the header of a match detail screen. It keeps team logos, team names, match status, the
 * full-time score, the half-time score and the latest live item in small holders that notify
 * listeners. The holders are filled once from the DetailObject in the constructor and then from a
 * polling loop, whose results arrive through LiveDataAdapter.notifyDataChanged. Views subscribe
 * through bindViews, addTopListener, removeTopListener and addSideListener; each of these pushes
 * the current holder value at once, then passes on every later change. The owning screen drives
 * the loop through startLoop, pause, resume, stop and reset, and other parts subscribe by weak
 * reference to live items, live codes and refresh signals.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.basketball.poll.LiveItemLoader;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.score.MatchStateListener;
import com.valrilio.az.ui.contollers.detail.score.OnSizeChangedListener;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.TimeUtils;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DetailPresenter implements MatchStateListener, ScoreCheckable, DetailTopListenerRegistry {
    /**
     * Passed to PatchProxy.proxy at the top of most methods. When the result reports isSupported,
     * the method returns that result, or returns at once for void methods, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the loop callback: true after a failed poll or a successful poll that yielded null,
     * and false after a non-null result. getRunState checks it before the status text.
     */
    private boolean noData;
    private final DetailActivity activity;
    private final DetailParam param;
    private DetailObject detailObject;
    private DetailTeam homeTeam;
    private DetailTeam awayTeam;
    private LogoHolder homeLogo;
    private LogoHolder awayLogo;
    private TextHolder homeName;
    private TextHolder awayName;
    private MatchStatus matchStatus;
    private TextHolder score;
    private TextHolder halfScore;
    private LiveItemHolder liveItemHolder;
    /**
     * Team-page type handed to ScoreDetailNavigator. It starts at 1 and is remapped by
     * initPageType after loadMatch has run.
     */
    private int pageType = 1;
    private LoopStrategy<LiveItem> loopTask;
    private OnTitleListener titleListener;
    private LiveItem liveItem;
    /**
     * Derived by onMatchUpdate from each polled item (1, 2 or 3) and forwarded to scoreView. It
     * starts at 1 until the first item arrives.
     */
    private int matchState = 1;
    private OnSizeChangedListener scoreView;
    private LiveCodeBean liveCode;
    private final boolean isLottery;
    private final boolean isGame;
    /**
     * When true, polled scores no longer overwrite the score holder, so text set through
     * updateScore stays on screen. Only updateScore changes it.
     */
    private boolean scoreOverridden = false;
    /**
     * Weak references so registering a listener does not keep it alive. notifyItem drops entries
     * whose referent has been collected, and reset empties the list.
     */
    private final List<WeakReference<OnLiveItemListener>> itemRefs = new ArrayList<>();
    /**
     * Filled by addCodeListener and read by the loader's code listener. Cleared references are
     * skipped there but are not removed.
     */
    private final List<WeakReference<OnLiveCodeListener>> codeRefs = new ArrayList<>();
    private final List<WeakReference<Refreshable>> refreshRefs = new ArrayList<>();
    /**
     * Shared minute formatter. It remembers the last item it formatted, so formatCurrent and
     * updateStatusText can redraw the running minute without a new poll.
     */
    private final MinuteFormatter statusFormatter = new MinuteFormatter();

    public interface Refreshable {
        void refresh();
    }

    public interface OnLiveItemListener {
        void onItemChanged(LiveItem item);
    }

    /**
     * Construction order matters: the holders must exist before loadMatch writes the initial
     * logos, names, score and status into them. The loop task is created but not started;
     * startLoop begins polling.
     */
    public DetailPresenter(DetailActivity activity, DetailParam param, DetailObject detail, LoopStrategy.LoopStrategyFactory factory) {
        this.activity = activity;
        this.param = param;
        this.detailObject = detail;
        this.homeTeam = detail.left_team;
        this.awayTeam = detail.right_team;
        // The type flags are fixed here and decide, among other things, which status field
        // onMatchUpdate reads and which poll interval and domain loadMatch uses.
        this.isLottery = param.isLotteryType();
        this.isGame = param.isGameType() || param.isGameLotteryType();
        initHolders();
        loadMatch(param, detail, factory);
        initPageType(param);
    }

    /**
     * Reformats the last item seen by statusFormatter, using the current server time, into the
     * status holder. An empty or null result leaves the previous status in place.
     */
    private void updateStatusText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String status = statusFormatter.formatCurrent();
        if (!TextUtils.isEmpty(status)) {
            matchStatus.setStatus(status, "", "", "");
        }
    }

    private void initHolders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.homeLogo = new LogoHolder();
        this.awayLogo = new LogoHolder();
        this.homeName = new TextHolder();
        this.awayName = new TextHolder();
        this.matchStatus = new MatchStatus();
        this.score = new TextHolder();
        this.halfScore = new TextHolder();
        this.liveItemHolder = new LiveItemHolder();
    }

    /**
     * Calls refresh on every live Refreshable and removes the references whose target has been
     * collected, using the iterator so removal is safe during the walk.
     */
    private void notifyRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<WeakReference<Refreshable>> iterator = refreshRefs.iterator();
        while (iterator.hasNext()) {
            Refreshable refreshable = iterator.next().get();
            if (refreshable != null) {
                refreshable.refresh();
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Stops polling and detaches item listeners and all holder listeners. codeRefs and refreshRefs
     * are kept, and the holder values themselves are not cleared.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loopTask != null) {
            this.loopTask.stop();
        }
        this.itemRefs.clear();
        clearHolders();
    }

    /**
     * Forwards to the loop strategy. pause, resume, stop and startLoop each do nothing if no loop
     * task was created.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loopTask != null) {
            this.loopTask.pause();
        }
    }

    /**
     * resume maps to the strategy's refresh, not start.
     */
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loopTask != null) {
            this.loopTask.refresh();
        }
    }

    /**
     * Releases the loop strategy; it is not recreated here, so a later startLoop calls start on
     * the released strategy.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loopTask != null) {
            this.loopTask.release();
        }
    }

    /**
     * Empties the listener lists of all eight holders while keeping their stored values, so
     * rebinding later still receives the current logos, names and scores.
     */
    public void clearHolders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.homeLogo.clearListeners();
        this.awayLogo.clearListeners();
        this.homeName.clearListeners();
        this.awayName.clearListeners();
        this.matchStatus.clearListeners();
        this.score.clearListeners();
        this.halfScore.clearListeners();
        this.liveItemHolder.clearListeners();
    }

    @Override
    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.homeLogo.clearListeners();
        this.awayLogo.clearListeners();
        this.homeName.clearListeners();
        this.awayName.clearListeners();
        this.matchStatus.clearListeners();
        this.score.clearListeners();
        this.halfScore.clearListeners();
        this.liveItemHolder.clearListeners();
    }

    public boolean isActive() {
        return true;
    }

    /**
     * Formats the last item stored in statusFormatter. It returns null if none has been formatted
     * yet.
     */
    public String getStatusText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10736, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : this.statusFormatter.formatCurrent();
    }

    /**
     * Returns "" rather than null when no away team is set.
     */
    public String getAwayName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10752, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.awayTeam == null ? "" : this.awayTeam.getName();
    }

    public void startLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loopTask != null) {
            this.loopTask.start();
        }
    }

    public boolean isGame() {
        return this.isGame;
    }

    @Override
    public boolean isReady() {
        // True when no home team is set, or when the home team's identity equals the literal
        // "home".
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10744, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.homeTeam == null || TextUtils.equals(this.homeTeam.getIdentity(), "home");
    }

    public boolean isLottery() {
        return this.isLottery;
    }

    /**
     * Lottery and non-lottery items fill the status differently. For non-lottery, the status
     * changes only when at least one of period_cn, definite_time or definite_char is non-empty,
     * and period_cn is used as both status and period. Otherwise the old status stays.
     */
    private void updatePeriod(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 10738, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLottery()) {
            if (!TextUtils.isEmpty(liveItem.period_cn) || !TextUtils.isEmpty(liveItem.definite_time) || !TextUtils.isEmpty(liveItem.definite_char)) {
                this.matchStatus.setStatus(liveItem.period_cn, liveItem.period_cn, liveItem.definite_time, liveItem.definite_char);
                return;
            }
            return;
        }
        // For lottery items, period_cn wins when present. Otherwise the running minute is computed
        // from pass_time and match_status, for example "37'". Nothing changes if that text is
        // empty.
        if (!TextUtils.isEmpty(liveItem.period_cn)) {
            this.matchStatus.setStatus(liveItem.period_cn, liveItem.period_cn, liveItem.definite_time, liveItem.definite_char);
            return;
        }
        String minute = this.statusFormatter.formatMinute(liveItem);
        if (!TextUtils.isEmpty(minute)) {
            this.matchStatus.setStatus(minute, "", "", "");
        }
    }

    /**
     * Makes v open the home team page on click. A null v is ignored.
     */
    public void onTeamClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10724, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener listener = clicked -> {
            if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 10762, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            openTeam(this.homeTeam);
        };
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    public int getMatchState() {
        return this.matchState;
    }

    /**
     * Pushes the item to every live OnLiveItemListener and prunes collected references. A null
     * listener added through addStateCallback is also pruned here, since its reference returns
     * null.
     */
    private void notifyItem(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 10753, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<WeakReference<OnLiveItemListener>> iterator = this.itemRefs.iterator();
        while (iterator.hasNext()) {
            OnLiveItemListener listener = iterator.next().get();
            if (listener != null) {
                listener.onItemChanged(liveItem);
            } else {
                iterator.remove();
            }
        }
    }

    public interface OnTitleListener {
        void onTitle(String title);
    }

    public interface OnStatusListener {
        void onStatusChanged(String status, String period, String time, String definiteChar);
    }

    public interface OnLogoListener {
        void onLogo(TeamLogo teamLogo);
    }

    public interface OnTextListener {
        void onText(String text);
    }

    public interface OnLiveItemHolderListener {
        void onItem(LiveItem liveItem);
    }

    public interface OnLiveCodeListener {
        void onCodeLoaded(LiveCodeBean liveCodeBean);
    }

    /**
     * Wires the main header views. Each non-null listener is added to its holder and then called
     * once with the current value, so a view bound after loading still shows the data. The two
     * team views get click handlers last.
     */
    public void bindViews(View homeView, View awayView, OnLogoListener homeLogoListener, OnLogoListener awayLogoListener, OnTextListener homeNameListener, OnTextListener awayNameListener, OnStatusListener matchStatusListener, OnTextListener scoreListenerArg, OnTextListener halfScoreListener, OnLiveItemHolderListener liveItemListener) {
        if (PatchProxy.proxy(new Object[]{homeView, awayView, homeLogoListener, awayLogoListener, homeNameListener, awayNameListener, matchStatusListener, scoreListenerArg, halfScoreListener, liveItemListener}, this, changeQuickRedirect, false, 10722, new Class[]{View.class, View.class, OnLogoListener.class, OnLogoListener.class, OnTextListener.class, OnTextListener.class, OnStatusListener.class, OnTextListener.class, OnTextListener.class, OnLiveItemHolderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (homeLogoListener != null) {
            this.homeLogo.addListener(homeLogoListener);
            homeLogoListener.onLogo(this.homeLogo.getLogo());
        }
        if (awayLogoListener != null) {
            this.awayLogo.addListener(awayLogoListener);
            awayLogoListener.onLogo(this.awayLogo.getLogo());
        }
        if (homeNameListener != null) {
            this.homeName.addListener(homeNameListener);
            homeNameListener.onText(this.homeName.getText());
        }
        if (awayNameListener != null) {
            this.awayName.addListener(awayNameListener);
            awayNameListener.onText(this.awayName.getText());
        }
        if (matchStatusListener != null) {
            this.matchStatus.addListener(matchStatusListener);
            matchStatusListener.onStatusChanged(this.matchStatus.getStatus(), this.matchStatus.getPeriod(), this.matchStatus.getTime(), this.matchStatus.getDefiniteChar());
        }
        if (scoreListenerArg != null) {
            this.score.addListener(scoreListenerArg);
            scoreListenerArg.onText(this.score.getText());
        }
        if (halfScoreListener != null) {
            this.halfScore.addListener(halfScoreListener);
            halfScoreListener.onText(this.halfScore.getText());
        }
        if (liveItemListener != null) {
            this.liveItemHolder.addListener(liveItemListener);
            liveItemListener.onItem(this.liveItemHolder.getItem());
        }
        bindTeamClicks(homeView, awayView);
    }

    @Override
    public void removeTopListener(@NonNull DetailInfo2 detailInfo2) {
        if (PatchProxy.proxy(new Object[]{detailInfo2}, this, changeQuickRedirect, false, 10732, new Class[]{DetailInfo2.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = detailInfo2.getView();
        if (view != null) {
            // The lambda reads awayTeam when clicked, so a later updateTeams changes which team
            // opens.
            view.setOnClickListener(clicked -> {
                if (PatchProxy.proxy(new Object[]{detailInfo2, clicked}, this, changeQuickRedirect, false, 10759, new Class[]{DetailInfo2.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openTeamPage(this.awayTeam, detailInfo2.getTitle());
            });
        }
        OnLogoListener listener = detailInfo2.getListener();
        if (listener != null) {
            this.awayLogo.addListener(listener);
            listener.onLogo(this.awayLogo.getLogo());
        }
        OnTextListener textListener = detailInfo2.getCallback();
        if (textListener != null) {
            this.awayName.addListener(textListener);
            textListener.onText(this.awayName.getText());
        }
    }

    /**
     * Same formatting as the lottery branch of updatePeriod, returned without touching the status
     * holder. It also records liveItem in the formatter.
     */
    public String formatStatus(LiveItem liveItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 10739, new Class[]{LiveItem.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : this.statusFormatter.formatMinute(liveItem);
    }

    /**
     * For lottery or game pages the override is lifted, so polled scores show again. Otherwise the
     * score text becomes the second and third arguments joined with " - ". Both must be non-empty,
     * or the call changes nothing and keeps any earlier override.
     */
    public void updateScore(String left, String right, String time) {
        if (PatchProxy.proxy(new Object[]{left, right, time}, this, changeQuickRedirect, false, 10742, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLottery() || isGame()) {
            this.scoreOverridden = false;
        } else if (!TextUtils.isEmpty(right) && !TextUtils.isEmpty(time)) {
            this.scoreOverridden = true;
            this.score.setText(right + " - " + time);
        }
    }

    // 1: no live data, 2: match finished, 0: otherwise
    public int getRunState() {
        // noData is checked first, so a failed or empty poll reports 1 even when the last status
        // text was the finished marker. A null matchStatus counts as not finished.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10745, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.noData) {
            return 1;
        }
        if (this.matchStatus == null || !"完赛".equals(this.matchStatus.getStatus())) {
            return 0;
        }
        return 2;
    }

    /**
     * A single listener serves both views and picks the team by comparing the clicked view's
     * identity with homeView and awayView. A click from any other view does nothing.
     */
    private void bindTeamClicks(View homeView, View awayView) {
        if (PatchProxy.proxy(new Object[]{homeView, awayView}, this, changeQuickRedirect, false, 10725, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener lis = clicked -> {
            if (PatchProxy.proxy(new Object[]{homeView, awayView, clicked}, this, changeQuickRedirect, false, 10761, new Class[]{View.class, View.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clicked == homeView) {
                openTeam(this.homeTeam);
            } else if (clicked == awayView) {
                openTeam(this.awayTeam);
            }
        };
        if (homeView != null) {
            homeView.setOnClickListener(lis);
        }
        if (awayView != null) {
            awayView.setOnClickListener(lis);
        }
    }

    private void openTeam(DetailTeam team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 10726, new Class[]{DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        openTeamPage(team, null);
    }

    /**
     * Teams with a URL go to a web page: WebToAppPage.openLocalPage is tried first with the given
     * title or a fixed default title, and only when it returns false is WebActivity started. Teams
     * without a URL open the native team home, which reads detailObject.league.
     */
    private void openTeamPage(DetailTeam team, String title) {
        if (PatchProxy.proxy(new Object[]{team, title}, this, changeQuickRedirect, false, 10727, new Class[]{DetailTeam.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(team.getUrl())) {
            if (!WebToAppPage.openLocalPage(this.activity, team.getUrl(), TextUtils.isEmpty(title) ? "综合内页" : title)) {
                // The fallback page is allowed to download .apk files, follow deep links and
                // request permissions, all carried in the "web_parameter" extra.
                WebParameter p = new WebParameter(team.getUrl());
                p.setDownloadFormat(new String[]{".apk"});
                p.setSupportDeepLink(true);
                p.setAllowPermissionRequest(true);
                Intent intent = new Intent(this.activity, WebActivity.class);
                intent.putExtra("web_parameter", p);
                this.activity.startActivity(intent);
                return;
            }
            return;
        }
        ScoreDetailNavigator.openTeamHome(this.activity, this.pageType, this.detailObject.league.name_cn, team.getName(), team.getTeamId());
    }

    private void loadMatch(DetailParam detailParam, DetailObject detailObject2, LoopStrategy.LoopStrategyFactory factory) {
        TeamLogo homeLogoDetail;
        if (PatchProxy.proxy(new Object[]{detailParam, detailObject2, factory}, this, changeQuickRedirect, false, 10728, new Class[]{DetailParam.class, DetailObject.class, LoopStrategy.LoopStrategyFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        // A logo that is a URL becomes TYPE_LOGO_URL (0) and loads directly. Anything else becomes
        // TYPE_LOGO_TEAM (1) and carries the sport name derived from the page type, for example
        // page type 2 gives "football".
        boolean isHomeUrl = UrlUtils.isUrl(this.homeTeam.getLogo());
        String sportName = getSportName(detailParam.getPageType());
        if (isHomeUrl) {
            homeLogoDetail = new TeamLogo(0, this.homeTeam.getLogo());
        } else {
            homeLogoDetail = new TeamLogo(1, this.homeTeam.getLogo(), sportName);
        }
        this.homeLogo.setLogo(homeLogoDetail);
        this.homeName.setText(this.homeTeam.getName());
        boolean isAwayUrl = UrlUtils.isUrl(this.awayTeam.getLogo());
        this.awayLogo.setLogo(isAwayUrl ? new TeamLogo(0, this.awayTeam.getLogo()) : new TeamLogo(1, this.awayTeam.getLogo(), sportName));
        this.awayName.setText(this.awayTeam.getName());
        // Placeholder score "-" and empty half score until the first poll arrives.
        this.score.setText("-");
        this.halfScore.setText("");
        // The status starts from time_status. updateMatchTime only writes a formatted start time
        // when that status is empty.
        String status = !TextUtils.isEmpty(detailObject2.time_status) ? detailObject2.time_status : "";
        this.matchStatus.setStatus(status, "", "", "");
        // start_time is multiplied by 1000 before formatting, and start is false, so an empty
        // formatted time is not replaced by the not-started text.
        updateMatchTime(detailObject2.start_time * 1000L, false);
        String domain = ConfigManager.getConfig().matchs.domain;
        // Ordinary pages always poll bifen_domain. Lottery and game pages poll the configured
        // matchs.domain and fall back to bifen_domain only when that domain is empty.
        String url = (!isLottery() && !isGame()) || TextUtils.isEmpty(domain) ? detailObject2.bifen_domain : domain;
        // Lottery and game pages use matchs.bifen_interval, others bifen.interval, each multiplied
        // by 1000; for example 10 gives a delay of 10000.
        int delay = (isLottery() || isGame()) ? ConfigManager.getConfig().matchs.bifen_interval * 1000 : ConfigManager.getConfig().bifen.interval * 1000;
        // factory.getFirst and getSecond become the loader's id and type, and LiveDataAdapter
        // receives each polled result.
        this.loopTask = factory.createStrategy(createLiveTask(factory.getFirst(), factory.getSecond(), url), new LiveDataAdapter(), delay);
        // The callback only tracks whether data is missing; displaying results is left to
        // LiveDataAdapter.
        this.loopTask.setCallback(new LoopTaskHelper.LoadListener<LiveItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IDataAdapter<LiveItem> iDataAdapter, LiveItem liveItem) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, liveItem}, this, changeQuickRedirect, false, 10764, new Class[]{IDataAdapter.class, LiveItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (liveItem == null) {
                    DetailPresenter.this.noData = true;
                } else {
                    DetailPresenter.this.noData = false;
                }
            }

            @Override
            public void onFailure(IDataAdapter<LiveItem> iDataAdapter) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter}, this, changeQuickRedirect, false, 10763, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                DetailPresenter.this.noData = true;
            }
        });
    }

    /**
     * Maps the param's page type onto the navigator's codes: 1 stays 1, 2 becomes 0 and 4 becomes
     * 2. Any other value keeps the current pageType.
     */
    private void initPageType(DetailParam detailParam) {
        if (PatchProxy.proxy(new Object[]{detailParam}, this, changeQuickRedirect, false, 10729, new Class[]{DetailParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailParam.getPageType() == 1) {
            this.pageType = 1;
        } else if (detailParam.getPageType() == 2) {
            this.pageType = 0;
        } else if (detailParam.getPageType() == 4) {
            this.pageType = 2;
        }
    }

    /**
     * Swaps in new teams and redraws their logos and names with the same URL-or-team rule as
     * loadMatch. A null on either side ignores the call. Without param or detailObject the teams
     * change but the holders keep their old values. detailObject's own teams are not replaced.
     */
    public void updateTeams(DetailTeam left, DetailTeam right) {
        TeamLogo homeLogoDetail;
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 10730, new Class[]{DetailTeam.class, DetailTeam.class}, Void.TYPE).isSupported || left == null || right == null) {
            return;
        }
        this.homeTeam = left;
        this.awayTeam = right;
        if (this.param != null && this.detailObject != null) {
            boolean isHomeUrl = UrlUtils.isUrl(left.getLogo());
            String sportName = getSportName(this.param.getPageType());
            if (isHomeUrl) {
                homeLogoDetail = new TeamLogo(0, this.homeTeam.getLogo());
            } else {
                homeLogoDetail = new TeamLogo(1, this.homeTeam.getLogo(), sportName);
            }
            this.homeLogo.setLogo(homeLogoDetail);
            this.homeName.setText(this.homeTeam.getName());
            boolean isAwayUrl = UrlUtils.isUrl(this.awayTeam.getLogo());
            this.awayLogo.setLogo(isAwayUrl ? new TeamLogo(0, this.awayTeam.getLogo()) : new TeamLogo(1, this.awayTeam.getLogo(), sportName));
            this.awayName.setText(this.awayTeam.getName());
        }
    }

    @Override
    public void addTopListener(@NonNull DetailInfo2 detailInfo2) {
        if (PatchProxy.proxy(new Object[]{detailInfo2}, this, changeQuickRedirect, false, 10731, new Class[]{DetailInfo2.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = detailInfo2.getView();
        if (view != null) {
            view.setOnClickListener(clicked -> {
                if (PatchProxy.proxy(new Object[]{detailInfo2, clicked}, this, changeQuickRedirect, false, 10760, new Class[]{DetailInfo2.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openTeamPage(this.homeTeam, detailInfo2.getTitle());
            });
        }
        OnLogoListener listener = detailInfo2.getListener();
        if (listener != null) {
            this.homeLogo.addListener(listener);
            listener.onLogo(this.homeLogo.getLogo());
        }
        OnTextListener textListener = detailInfo2.getCallback();
        if (textListener != null) {
            this.homeName.addListener(textListener);
            textListener.onText(this.homeName.getText());
        }
    }

    @Override
    public void addSideListener(@NonNull DetailModel detailModel) {
        if (PatchProxy.proxy(new Object[]{detailModel}, this, changeQuickRedirect, false, 10733, new Class[]{DetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        OnStatusListener secondaryListener = detailModel.getSecondaryListener();
        OnTextListener listener = detailModel.getListener();
        OnTextListener dataSource = detailModel.getDataSource();
        OnLiveItemHolderListener presenter = detailModel.getPresenter();
        if (secondaryListener != null) {
            this.matchStatus.addListener(secondaryListener);
            secondaryListener.onStatusChanged(this.matchStatus.getStatus(), this.matchStatus.getPeriod(), this.matchStatus.getTime(), this.matchStatus.getDefiniteChar());
        }
        if (listener != null) {
            this.score.addListener(listener);
            listener.onText(this.score.getText());
        }
        if (dataSource != null) {
            this.halfScore.addListener(dataSource);
            dataSource.onText(this.halfScore.getText());
        }
        if (presenter != null) {
            this.liveItemHolder.addListener(presenter);
            presenter.onItem(this.liveItemHolder.getItem());
        }
    }

    @Override
    public void onMatchUpdate(LiveItem liveItem) {
        // A null item is ignored and the previous matchState is kept.
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 10737, new Class[]{LiveItem.class}, Void.TYPE).isSupported || liveItem == null) {
            return;
        }
        // Lottery items use match_status, where "2" maps to 2 and "8" to 3. Other items use state,
        // where "2" maps to 2 and "3" to 3. Anything else, including null, maps to 1.
        if (isLottery()) {
            if (TextUtils.equals(liveItem.match_status, "2")) {
                this.matchState = 2;
            } else if (TextUtils.equals(liveItem.match_status, "8")) {
                this.matchState = 3;
            } else {
                this.matchState = 1;
            }
        } else if (TextUtils.equals(liveItem.state, "2")) {
            this.matchState = 2;
        } else if (TextUtils.equals(liveItem.state, "3")) {
            this.matchState = 3;
        } else {
            this.matchState = 1;
        }
        // scoreView gets the new state on every update, even when it did not change.
        if (this.scoreView != null) {
            this.scoreView.onSizeChanged(this.matchState);
        }
    }

    public void setScoreView(OnSizeChangedListener scoreView2) {
        this.scoreView = scoreView2;
    }

    /**
     * Builds the poller for the loop. For lottery pages each execute first posts a UI-thread task
     * that fires refresh listeners, redraws the running minute and clears the live-item holder,
     * then runs the normal load through super.execute.
     */
    public LiveItemLoader createLiveTask(String id, String type, String domain) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, type, domain}, this, changeQuickRedirect, false, 10740, new Class[]{String.class, String.class, String.class}, LiveItemLoader.class);
        if (proxy.isSupported) {
            return (LiveItemLoader) proxy.result;
        }
        LiveItemLoader liveItemLoader = new LiveItemLoader(id, type, domain) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveItem execute() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10765, new Class[0], LiveItem.class);
                if (proxy.isSupported) {
                    return (LiveItem) proxy.result;
                }
                if (DetailPresenter.this.isLottery() && DetailPresenter.this.activity != null) {
                    DetailPresenter.this.activity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10766, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            DetailPresenter.this.notifyRefresh();
                            DetailPresenter.this.updateStatusText();
                            // Setting null sends null to every live-item holder listener, so
                            // subscribers must accept a null item.
                            DetailPresenter.this.liveItemHolder.setItem(null);
                        }
                    });
                }
                return super.execute();
            }
        };
        // Stores the latest code so addCodeListener can replay it to late subscribers, then passes
        // it to every live listener.
        liveItemLoader.setListener(code -> {
            if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 10758, new Class[]{LiveCodeBean.class}, Void.TYPE).isSupported) {
                return;
            }
            this.liveCode = code;
            if (!CollectionUtils.isEmpty(this.codeRefs)) {
                for (WeakReference<OnLiveCodeListener> ref : this.codeRefs) {
                    OnLiveCodeListener listener = ref.get();
                    if (listener != null) {
                        listener.onCodeLoaded(code);
                    }
                }
            }
        });
        return liveItemLoader;
    }

    /**
     * Passes both values on as updateScore's second and third arguments; for example
     * updateStatus("2", "1") on an ordinary page shows "2 - 1" and freezes the polled score.
     */
    public void updateStatus(String left, String right) {
        if (PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 10741, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        updateScore(null, left, right);
    }

    /**
     * Only writes when the status is still empty, so a real status from the server or the initial
     * detail is never replaced. If a match time is known and server time is past it, the status is
     * set to empty instead of a start time.
     */
    public void updateMatchTime(long match, boolean start) {
        if (PatchProxy.proxy(new Object[]{new Long(match), new Byte(start ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10743, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || this.matchStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(this.matchStatus.getStatus())) {
            String status = TimeUtils.formatMatchTime(match);
            // The not-started text is used only when formatting gave nothing and the caller passed
            // start as true.
            if (TextUtils.isEmpty(status) && start) {
                status = "未开始";
            }
            long matchTime = this.param.getMatchTime();
            if (matchTime > 0 && ConfigManager.getServerTime() > matchTime) {
                status = "";
            }
            this.matchStatus.setStatus(status, "", "", "");
        }
    }

    @Override
    public void addStateCallback(OnLiveItemListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10754, new Class[]{OnLiveItemListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null && this.liveItem != null) {
            listener.onItemChanged(this.liveItem);
        }
        this.itemRefs.add(new WeakReference<>(listener));
    }

    /**
     * Replays the last received live code at once if one exists, then keeps the callback weakly in
     * codeRefs.
     */
    public void addCodeListener(OnLiveCodeListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 10755, new Class[]{OnLiveCodeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null && this.liveCode != null) {
            callback.onCodeLoaded(this.liveCode);
        }
        this.codeRefs.add(new WeakReference<>(callback));
    }

    /**
     * Refresh listeners get no replay; they are called only from notifyRefresh on lottery polls.
     */
    public void addRefreshListener(Refreshable listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10756, new Class[]{Refreshable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.refreshRefs.add(new WeakReference<>(listener));
    }

    public void setDetailObject(DetailObject detailObject2) {
        this.detailObject = detailObject2;
    }

    /**
     * Maps page types to sport names: 2 gives "football", 1 "basketball", 4 "game", and any other
     * value "other".
     */
    public String getSportName(int type) {
        return type == 2 ? "football" : type == 1 ? "basketball" : type == 4 ? "game" : "other";
    }

    public void setTitleListener(OnTitleListener titleListener2) {
        this.titleListener = titleListener2;
    }

    public String getHomeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10751, new Class[0], String.class);
        // Returns "" rather than null when no home team is set.
        return proxy.isSupported ? (String) proxy.result : this.homeTeam == null ? "" : this.homeTeam.getName();
    }

    /**
     * Receives each polled item from the loop strategy and fans it out to the presenter. isEmpty
     * and getData report the last non-null item.
     */
    public class LiveDataAdapter implements IDataAdapter<LiveItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LiveItem item;

        private LiveDataAdapter() {
        }

        @Override
        public void notifyDataChanged(LiveItem liveItem, boolean requestSend) {
            // A null item returns at once, so the previous item, scores and status stay on screen.
            if (PatchProxy.proxy(new Object[]{liveItem, new Byte(requestSend ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10776, new Class[]{LiveItem.class, Boolean.TYPE}, Void.TYPE).isSupported || liveItem == null) {
                return;
            }
            this.item = liveItem;
            // updatePeriod runs before the detailObject update below, so a period it has just
            // written can serve as the fallback title.
            DetailPresenter.this.updatePeriod(liveItem);
            DetailPresenter.this.onMatchUpdate(liveItem);
            DetailPresenter.this.halfScore.setText(liveItem.half_score);
            // The score is built from the two sides' scores, for example 3 and 1 give "3 - 1",
            // unless updateScore has frozen it.
            if (!DetailPresenter.this.scoreOverridden) {
                DetailPresenter.this.score.setText(liveItem.left.score + " - " + liveItem.right.score);
            }
            // The live-item holder is only updated when verifyLiveData accepts the item. The
            // cached item and item listeners below still receive it either way.
            if (liveItem.verifyLiveData()) {
                DetailPresenter.this.liveItemHolder.setItem(liveItem);
            }
            if (DetailPresenter.this.titleListener != null) {
                DetailPresenter.this.titleListener.onTitle(liveItem.ep_msg);
            }
            // The shared DetailObject is kept in step only when it and both its teams exist. The
            // status title uses period_cn, or the holder's period when period_cn is empty.
            if (!(DetailPresenter.this.detailObject == null || DetailPresenter.this.detailObject.left_team == null || DetailPresenter.this.detailObject.right_team == null)) {
                String period = liveItem.period_cn;
                if (TextUtils.isEmpty(period) && DetailPresenter.this.matchStatus != null && DetailPresenter.this.matchStatus.getPeriod() != null) {
                    period = DetailPresenter.this.matchStatus.getPeriod();
                }
                DetailPresenter.this.detailObject.setStatusTitle(period);
                DetailPresenter.this.detailObject.left_team.setScore(liveItem.left.score);
                DetailPresenter.this.detailObject.right_team.setScore(liveItem.right.score);
            }
            if (liveItem != null) {
                DetailPresenter.this.liveItem = liveItem;
            }
            // Item listeners are notified last, after every holder and the detail object carry the
            // new values.
            DetailPresenter.this.notifyItem(liveItem);
        }

        @Override
        public boolean isEmpty() {
            return this.item == null;
        }

        @Override
        public LiveItem getData() {
            return this.item;
        }
    }

    /**
     * Holds the four status parts as one value. setStatus calls listeners before storing, so a
     * listener calling getStatus inside its callback still sees the old value.
     */
    public static class MatchStatus {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String definiteChar;
        private String period;
        private ListenerList<OnStatusListener> listeners = new ListenerList<>();
        private String status;
        private String time;

        public MatchStatus() {
        }

        public void setStatus(String status2, String period2, String time2, String definiteChar2) {
            if (PatchProxy.proxy(new Object[]{status2, period2, time2, definiteChar2}, this, changeQuickRedirect, false, 10777, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.listeners != null) {
                List<OnStatusListener> items = this.listeners.getItems();
                if (items != null) {
                    for (OnStatusListener listener : items) {
                        if (listener != null) {
                            // Each listener's exception is caught and printed, so one failing
                            // listener does not stop the rest or block the stored update.
                            try {
                                listener.onStatusChanged(status2, period2, time2, definiteChar2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }
            this.status = status2;
            this.period = period2;
            this.time = time2;
            this.definiteChar = definiteChar2;
        }

        public String getDefiniteChar() {
            return this.definiteChar;
        }

        public String getTime() {
            return this.time;
        }

        public String getPeriod() {
            return this.period;
        }

        public String getStatus() {
            return this.status;
        }

        public void addListener(OnStatusListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10778, new Class[]{OnStatusListener.class}, Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.addItem(listener);
        }

        public void clearListeners() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10779, new Class[0], Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.clearItems();
        }
    }

    /**
     * Observable string holder used for names, score and half score. Listeners are called with the
     * new text before it is stored, and thrown exceptions are printed and skipped.
     */
    public static class TextHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ListenerList<OnTextListener> listeners = new ListenerList<>();
        private String text;

        public TextHolder() {
        }

        public void setText(String text2) {
            if (PatchProxy.proxy(new Object[]{text2}, this, changeQuickRedirect, false, 10780, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.listeners != null) {
                List<OnTextListener> items = this.listeners.getItems();
                if (items != null) {
                    for (OnTextListener listener : items) {
                        if (listener != null) {
                            try {
                                listener.onText(text2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            this.text = text2;
        }

        public String getText() {
            return this.text;
        }

        public void addListener(OnTextListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10781, new Class[]{OnTextListener.class}, Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.addItem(listener);
        }

        public void clearListeners() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10782, new Class[0], Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.clearItems();
        }
    }

    /**
     * Observable holder for the live item. Null is a valid value and is passed on to listeners
     * like any other.
     */
    public static class LiveItemHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LiveItem item;
        private ListenerList<OnLiveItemHolderListener> listeners = new ListenerList<>();

        public LiveItemHolder() {
        }

        public void setItem(LiveItem item2) {
            if (PatchProxy.proxy(new Object[]{item2}, this, changeQuickRedirect, false, 10767, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.listeners != null) {
                List<OnLiveItemHolderListener> items = this.listeners.getItems();
                if (items != null) {
                    for (OnLiveItemHolderListener listener : items) {
                        if (listener != null) {
                            try {
                                listener.onItem(item2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            this.item = item2;
        }

        public LiveItem getItem() {
            return this.item;
        }

        public void addListener(OnLiveItemHolderListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10768, new Class[]{OnLiveItemHolderListener.class}, Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.addItem(listener);
        }

        public void clearListeners() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10769, new Class[0], Void.TYPE).isSupported || this.listeners == null) {
                return;
            }
            this.listeners.clearItems();
        }
    }

    /**
     * Describes how to load a team logo: type 0 means the url is an image address, and type 1
     * means it is a team logo key resolved with the sport name.
     */
    public static class TeamLogo {
        public static final int TYPE_LOGO_TEAM = 1;
        public static final int TYPE_LOGO_URL = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String sportName;
        private final int type;
        private final String url;

        public TeamLogo(int type2, String url2) {
            this.type = type2;
            this.url = url2;
            this.sportName = null;
        }

        public TeamLogo(int type2, String url2, String sportName2) {
            this.type = type2;
            this.url = url2;
            this.sportName = sportName2;
        }

        public String getSportName() {
            return this.sportName;
        }

        public int getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Loads into logoView according to the type. A type other than 0 or 1 loads nothing.
         */
        public void load(Context context, ImageView logoView) {
            if (PatchProxy.proxy(new Object[]{context, logoView}, this, changeQuickRedirect, false, 10770, new Class[]{Context.class, ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            if (getType() == 0) {
                ImageLoader.loadImage(context, logoView, getUrl(), ImageLoader.homeDefaultSetting);
            } else if (getType() == 1) {
                ImageLoader.loadTeamLogo(context, logoView, getSportName(), getUrl(), ImageLoader.homeDefaultSetting);
            }
        }
    }

    /**
     * Observable holder for a TeamLogo, following the same call-listeners-then-store order as the
     * text holders.
     */
    public static class LogoHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TeamLogo logo;
        private final ListenerList<OnLogoListener> listeners = new ListenerList<>();

        public LogoHolder() {
        }

        public void setLogo(TeamLogo logo2) {
            if (PatchProxy.proxy(new Object[]{logo2}, this, changeQuickRedirect, false, 10771, new Class[]{TeamLogo.class}, Void.TYPE).isSupported) {
                return;
            }
            List<OnLogoListener> items = this.listeners.getItems();
            if (items != null) {
                for (OnLogoListener listener : items) {
                    if (listener != null) {
                        try {
                            listener.onLogo(logo2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.logo = logo2;
        }

        public TeamLogo getLogo() {
            return this.logo;
        }

        public void addListener(OnLogoListener listener) {
            if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10772, new Class[]{OnLogoListener.class}, Void.TYPE).isSupported) {
                this.listeners.addItem(listener);
            }
        }

        public void clearListeners() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10773, new Class[0], Void.TYPE).isSupported) {
                this.listeners.clearItems();
            }
        }
    }

    /**
     * Ordered listener list backed by a LinkedList. getItems returns the live list itself, and the
     * holders iterate it directly when notifying.
     */
    public static class ListenerList<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final List<T> items = new LinkedList<>();

        public List<T> getItems() {
            return this.items;
        }

        /**
         * Null items are ignored, and an item already present by identity (==) is not added again,
         * so registering the same listener twice still gives one call per change.
         */
        public void addItem(T item) {
            if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 10774, new Class[]{Object.class}, Void.TYPE).isSupported && item != null) {
                boolean exist = false;
                Iterator<T> it = getItems().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next() == item) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    getItems().add(item);
                }
            }
        }

        private void clearItems() {
            List<T> items2;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10775, new Class[0], Void.TYPE).isSupported && (items2 = getItems()) != null) {
                items2.clear();
            }
        }
    }

    /**
     * Turns a live item's elapsed time into a minute label such as "23'" or "45+2'", using server
     * time and the item's pass_time.
     */
    public static class MinuteFormatter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The last item passed to a non-null formatMinute call that got past the match_status "1"
         * check; formatCurrent reformats it.
         */
        private LiveItem item;

        public MinuteFormatter() {
        }

        public String formatCurrent() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10783, new Class[0], String.class);
            // Returns null before any item has been stored.
            return proxy.isSupported ? (String) proxy.result : this.item != null ? formatMinute(this.item) : null;
        }

        public String formatMinute(LiveItem item2) {
            String status;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item2}, this, changeQuickRedirect, false, 10784, new Class[]{LiveItem.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            if (item2 == null) {
                return null;
            }
            // pass_time is read as a number of seconds compared with server time in seconds. If it
            // cannot be parsed, the exception is printed and preTime stays 0.
            String passTime = item2.pass_time;
            String matchStatus = item2.match_status;
            String stoppage = item2.getStoppage();
            long serverTime = ConfigManager.getServerTime() / 1000;
            long preTime = 0;
            try {
                preTime = Long.parseLong(passTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // match_status "1" returns null at once, without the config lookup and without storing
            // the item.
            if ("1".equals(matchStatus)) {
                return null;
            }
            if ("2".equals(matchStatus)) {
                // The elapsed seconds are divided by 60 and rounded up: 125 seconds gives 3 and
                // the text "3'". A result of zero or less falls back to formatCurrent.
                long minute = (long) Math.ceil((((double) (serverTime - preTime)) * 1.0d) / 60.0d);
                if (minute <= 0) {
                    return formatCurrent();
                }
                // After 45 minutes the text becomes stoppage + "45+" + extra; for example minute = 48
                // gives "45+3'". From 10 extra minutes on (minute ≥ 55) the count is dropped and only
                // "45+'" is shown.
                if (minute > 45) {
                    long extra = minute - 45;
                    if (extra < 10) {
                        status = stoppage + "45+" + extra + "'";
                    } else {
                        status = stoppage + "45+'";
                    }
                } else {
                    status = minute + "'";
                }
            } else if ("4".equals(matchStatus)) {
                // second half: minutes are counted on from 45
                long minute = (long) Math.ceil((((double) ((serverTime - preTime) + 2700)) * 1.0d) / 60.0d);
                if (minute <= 0) {
                    return formatCurrent();
                }
                // Same cap as the first half, measured from 90: minute = 93 gives "90+3'", and minute ≥
                // 100 gives "90+'".
                if (minute > 90) {
                    long extra = minute - 90;
                    if (extra < 10) {
                        status = stoppage + "90+" + extra + "'";
                    } else {
                        status = stoppage + "90+'";
                    }
                } else {
                    status = minute + "'";
                }
            } else {
                // Other statuses get no minute text and fall through to the config lookup below.
                status = null;
            }
            if (TextUtils.isEmpty(status)) {
                // An empty result is replaced by the text that matchs.status in the config maps to
                // this match_status code, which may itself be null.
                status = ConfigManager.getConfig().matchs.status.get(matchStatus);
            }
            // The item is stored after formatting, so a fallback to formatCurrent inside this call
            // still sees the previously stored item.
            this.item = item2;
            return status;
        }
    }
}
