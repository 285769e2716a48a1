/*
 * Builds a match's forecast tab. On lazy view creation it reads the match settings from its
 * arguments, requests the forecast result for that match, and stacks one view cell per non-null
 * section into a vertical container, each cell followed by a spacer. A status layout wrapped
 * around that container switches between the loading, content, empty and retry states as the
 * request resolves. The same request rebuilds the whole list when the account changes, when a
 * payment event for this match arrives, or when retry is tapped. Resume and pause report page
 * enter and exit statistics through the hosting detail activity, and pay clicks from cells become
 * order requests.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastBsEntity;
import com.valrilio.az.entries.guess.GuessForecastColdEntity;
import com.valrilio.az.entries.guess.GuessForecastDiffV2Entity;
import com.valrilio.az.entries.guess.GuessForecastNewsEntity;
import com.valrilio.az.entries.guess.GuessForecastResultEntity;
import com.valrilio.az.entries.guess.GuessForecastWorldCupEntity;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBsCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBsVipCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastColdCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastColdVipCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDIffVipCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastDiffCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastNewsCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastWorldCupCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSinglePassCell;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新预测
 */
public class GuessForecastDetailFragmentV2 extends BaseGuessForecastDetailFragment implements GuessForecastNewsCell.OnPayClickListener {
    /**
     * Robust patch redirect. Every method first asks PatchProxy whether a patch handles the call
     * and returns early when it is reported as supported, so the body below runs only when no
     * patch takes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comes from the "match_id" argument. It is sent as the request parameter, stamped onto the
     * cold, bs and diff entities, passed to order requests and compared against payment events.
     */
    private String matchId;
    /**
     * Current page key of the detail activity, read once at view creation. It stays null when the
     * host is not a DetailActivity.
     */
    private String detailTag;
    /**
     * Passed through unchanged to the entities and to order requests.
     */
    private String hasLive;
    private boolean showBanner;
    /**
     * Read only from the "direct_attach_detail_activity" argument, which newInstance does not put,
     * so it is false for fragments built there.
     */
    private boolean directAttachDetail;
    /**
     * When true, enter and exit statistics are skipped and the flag is handed to the cold, bs and
     * diff cells.
     */
    private boolean fromChatRoom;
    /**
     * Created in initStateLayout, so requestData must not run before that call.
     */
    private StatusLayoutManager stateLayout;
    private LinearLayout rootContainer;
    /**
     * The in-flight forecast request. Only one is kept: any earlier one is cancelled before a new
     * one starts and when the view is destroyed.
     */
    private Call requestCall;
    /**
     * Used by onPayClick. It is created in onCreateViewLazy after the first request is enqueued
     * and cancelled on destroy.
     */
    private GuessOrderRequester vipTracker;

    /**
     * Appends a full-width 10 dp spacer tinted with the theme background attribute; addCell calls
     * it after each cell to separate sections.
     */
    private void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View divider = new View(getActivity());
        divider.setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212));
        rootContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getActivity(), 10)));
    }

    private DetailActivity detailActivity;
    /**
     * Set on every resume; trackPageExit turns it into the reported duration.
     */
    private long enterTime;
    private String from;

    /**
     * Stores the resume time before any check, so the exit duration is measured even when the
     * enter event itself is skipped.
     */
    private void trackPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        enterTime = System.currentTimeMillis();
        if (detailActivity != null && !fromChatRoom) {
            from = detailActivity.getFrom();
            // When the entry source equals this tab's own key, no enter event is sent and the
            // secondary pay label is left unchanged.
            if (TextUtils.equals(from, detailTag)) {
                return;
            }
            String headSectionStyle2 = detailActivity.getHeadSectionStyle2();
            StatisticsParams params = new StatisticsParams(detailActivity.getMatchId(), detailActivity.getDetailUrl2(), detailActivity.getType2(), from, detailActivity.getHostName(), detailActivity.getVisitName(), null, detailTag).setViewType(headSectionStyle2).setTag(getTabTitle());
            StatisticsReporter.trackEvent("综合内页", "进入页面", params);

            // Labels later pay tracking with a fixed prefix plus the current page key.
            GuessPayConfig.setSecondary("综合内页_" + detailTag);
        }
    }

    /**
     * Reports the exit with the time since the last resume. Unlike the enter path it has no
     * same-source check, so it fires whenever the host is a DetailActivity and the fragment is not
     * from a chat room.
     */
    private void trackPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity != null && !fromChatRoom) {
            from = detailActivity.getFrom();

            String headSectionStyle2 = detailActivity.getHeadSectionStyle2();
            StatisticsParams params = new StatisticsParams(detailActivity.getMatchId(),
                    detailActivity.getDetailUrl2(),
                    detailActivity.getType2(),
                    from,
                    detailActivity.getHostName(),
                    detailActivity.getVisitName(),
                    StatisticsReporter.getDuration(enterTime, System.currentTimeMillis()), detailTag).setViewType(headSectionStyle2);

            StatisticsReporter.trackEvent("综合内页", "退出页面", params);

            // After reporting, hands this tab's key back to the activity as its discuss key.
            detailActivity.setDiscussKey(detailTag);
        }
    }

    /**
     * Both a token change and a logout refetch the forecast, so the sections are rebuilt for the
     * new account state.
     */
    AccountManager.Listener refreshListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String token) {
            if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 18861, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            requestData();
        }

        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18862, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            requestData();
        }
    };

    /**
     * Shows loading, drops any older request, then enqueues a new one whose callbacks drive the
     * status layout and rendering.
     */
    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateLayout.showLoading();
        // Cancelling first keeps a late response from an older request from overwriting the newer
        // result.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://forecast.example/api/bd/rcd")
                .addParam("saishi_id", matchId)
                .enqueue(new GsonCallback<BaseInfo<GuessForecastResultEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessForecastResultEntity> response) {
                        if (PatchProxy.proxy(new Object[]{statusCode, response}, this, changeQuickRedirect, false, 18858, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown first. The data is then rendered only when the status
                        // is "success" and the data is non-null; otherwise the empty message
                        // replaces it.
                        stateLayout.showContent();
                        if (response != null && TextUtils.equals("success", response.getStatus()) && response.getData() != null) {
                            renderResult(response.getData());
                        } else {
                            stateLayout.showEmpty("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18859, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The retry button calls requestData again, which shows loading and starts
                        // a fresh request.
                        stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18860, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                requestData();
                            }
                        });
                    }
                });
    }

    /**
     * Binds the status manager to the root container with the detail-first-tab layout type. It
     * must run before any requestData call.
     */
    public void initStateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootContainer = (LinearLayout) findViewById(R.id.root_container);
        stateLayout = new StatusLayoutManager(rootContainer);
        stateLayout.setLayoutType(LayoutType.DETAIL_FIRST_TAB);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18838, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_forecastv2);
        // Without arguments, every field keeps its default: null strings and false flags.
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
            hasLive = getArguments().getString("has_live");
            directAttachDetail = getArguments().getBoolean("direct_attach_detail_activity", false);
            showBanner = getArguments().getBoolean("show_banner", false);
            fromChatRoom = getArguments().getBoolean("from_chat_room", false);
        }
        // Only a DetailActivity host supplies detailTag and enables statistics; any other host
        // leaves detailActivity null.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            detailTag = detailActivity.getCurrentPageKey();
        }
        // The state layout is created before requestData because the request shows loading on it
        // immediately.
        initStateLayout();
        requestData();
        // The registration is guarded because EventBus rejects registering the same subscriber
        // twice.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
        // The requester gets the fixed source "page_match_detail" and this page's name.
        vipTracker = new GuessOrderRequester(getActivity(), "page_match_detail", getPageName());
        AccountManager.addListener(refreshListener);
    }

    /**
     * Undoes onCreateViewLazy: it cancels the pending request, unregisters from EventBus, removes
     * the account listener and cancels any order request.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(refreshListener);
        if (vipTracker != null) {
            vipTracker.cancelRequest();
        }
    }

    /**
     * Each pause reports a page exit, pairing with the enter reported in onResumeLazy.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        trackPageExit();
    }

    /**
     * Delivered on the main thread. It reloads only when the event's match id equals this
     * fragment's matchId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent eventEntity) {
        if (PatchProxy.proxy(new Object[]{eventEntity}, this, changeQuickRedirect, false, 18844, new Class[]{GuessForecastEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (eventEntity != null) {
            // TextUtils.equals treats two nulls as equal, so a null-id event also reloads a
            // fragment whose matchId is null.
            if(TextUtils.equals(eventEntity.matchId, matchId)){
                requestData();
            }
        }
    }

    /**
     * Reports the page enter first. If directAttachDetail is set, it then overwrites the secondary
     * pay label with getPageName, so that label wins over the one set in trackPageEnter.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        trackPageEnter();
        if (directAttachDetail) {
            GuessPayConfig.setSecondary(getPageName());
        }
    }

    /**
     * Packs match id, hasLive and the two flags into arguments. The booleans are boxed as Byte 1
     * or 0 only for the patch check; for example, showBanner true becomes Byte 1.
     */
    public static GuessForecastDetailFragmentV2 newInstance(String matchId, String hasLive, boolean showBanner, boolean fromChatRoom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchId, hasLive, new Byte(showBanner ? (byte) 1 : (byte) 0), new Byte(fromChatRoom ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18837, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, GuessForecastDetailFragmentV2.class);
        if (result.isSupported) {
            return (GuessForecastDetailFragmentV2) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        bundle.putString("has_live", hasLive);
        bundle.putBoolean("show_banner", showBanner);
        bundle.putBoolean("from_chat_room", fromChatRoom);
        GuessForecastDetailFragmentV2 fragment = new GuessForecastDetailFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the container and adds the sections in a fixed order: banner, single pass, world cup,
     * news, cold, bs, diff. Absent sections are skipped. An exception is only printed, so the
     * sections added before it stay on screen.
     */
    private void renderResult(GuessForecastResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18845, new Class[]{GuessForecastResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            rootContainer.removeAllViews();
            addLiveBanner(entity.getBanner());
            addSinglePass(entity.getzForecast());
            addWorldCup(entity.getWcup());
            addNews(entity.getNews_v2());
            addCold(entity.getCold());
            addBs(entity.getBs());
            addDiff(entity.getDiff());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Added only when banner data exists and the "show_banner" argument was true; otherwise it is
     * dropped silently.
     */
    private void addLiveBanner(GuessLivePopupEntity.GuessLiveBannerEntity guessBanner) {
        if (PatchProxy.proxy(new Object[]{guessBanner}, this, changeQuickRedirect, false, 18846, new Class[]{GuessLivePopupEntity.GuessLiveBannerEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (guessBanner != null && showBanner) {
            EpLiveBannerView epLiveBannerView = new EpLiveBannerView(getContext());
            addCell(epLiveBannerView, guessBanner);
        }
    }

    /**
     * Registers this fragment as the pay listener so the cell's pay taps reach onPayClick.
     */
    private void addSinglePass(GuessModelDetailEntity detailEntity) {
        if (PatchProxy.proxy(new Object[]{detailEntity}, this, changeQuickRedirect, false, 18847, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailEntity != null) {
            GuessSinglePassCell guessCell = new GuessSinglePassCell(getContext());
            guessCell.setOnPayClickListener(this);
            addCell(guessCell, detailEntity);
        }
    }

    private void addWorldCup(GuessForecastWorldCupEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18848, new Class[]{GuessForecastWorldCupEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            GuessForecastWorldCupCell guessCell = new GuessForecastWorldCupCell(getContext());
            guessCell.setOnPayClickListener(this);
            addCell(guessCell, entity);
        }
    }

    private void addNews(GuessForecastNewsEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18849, new Class[]{GuessForecastNewsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            GuessForecastNewsCell guessCell = new GuessForecastNewsCell(getActivity());
            guessCell.setOnPayClickListener(this);
            addCell(guessCell, entity);
        }
    }

    /**
     * Turns a cell's pay tap into an order request using the vip type, price and p_type, plus this
     * match's id and hasLive. Null data or a missing vip is ignored.
     */
    @Override
    public void onPayClick(BaseGuessForecastEntity.VipInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18857, new Class[]{BaseGuessForecastEntity.VipInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.getVip() != null) {
            BaseGuessForecastEntity.Vip vipInfo = data.getVip();
            // matchId fills two parameters of the order request.
            vipTracker.requestApplyOrderDetailed(vipInfo.getType(),
                    vipInfo.getPrice(),
                    vipInfo.getP_type(),
                    matchId,
                    matchId,
                    hasLive);
        }
    }

    /**
     * Copies matchId and hasLive onto the entity before the cell is set up. The VIP cell is chosen
     * only when vip is present and isIs_vip() is true; a null vip gets the plain cell.
     */
    private void addCold(GuessForecastColdEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18850, new Class[]{GuessForecastColdEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            entity.mFromSaiShiId = matchId;
            entity.mHasLive = hasLive;
            if (entity.getVip() != null && entity.getVip().isIs_vip()) {
                addCell(new GuessForecastColdVipCell(getActivity(), fromChatRoom), entity);
            } else {
                addCell(new GuessForecastColdCell(getActivity(), fromChatRoom), entity);
            }
        }
    }

    /**
     * Uses the same stamping and VIP/plain selection as addCold, with the bs cell pair.
     */
    private void addBs(GuessForecastBsEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18851, new Class[]{GuessForecastBsEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            entity.mFromSaiShiId = matchId;
            entity.mHasLive = hasLive;
            if (entity.getVip() != null && entity.getVip().isIs_vip()) {
                addCell(new GuessForecastBsVipCell(getActivity(), fromChatRoom), entity);
            } else {
                addCell(new GuessForecastBsCell(getActivity(), fromChatRoom), entity);
            }
        }
    }

    /**
     * Uses the same stamping and VIP/plain selection as addCold, with the diff cell pair.
     */
    private void addDiff(GuessForecastDiffV2Entity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 18852, new Class[]{GuessForecastDiffV2Entity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null) {
            entity.mFromSaiShiId = matchId;
            entity.mHasLive = hasLive;
            if (entity.getVip() != null && entity.getVip().isIs_vip()) {
                addCell(new GuessForecastDIffVipCell(getActivity(), fromChatRoom), entity);
            } else {
                addCell(new GuessForecastDiffCell(getActivity(), fromChatRoom), entity);
            }
        }
    }

    /**
     * Adds the cell at full width with wrap-content height, binds its entity, then appends a
     * spacer, so every cell, the last one included, is followed by a 10 dp gap.
     */
    private <T> void addCell(BaseViewCell<T> cell, T entity) {
        if (PatchProxy.proxy(new Object[]{cell, entity}, this, changeQuickRedirect, false, 18854, new Class[]{BaseViewCell.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cell is attached before setUp, so it is already in the container when it binds its
        // data.
        rootContainer.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setUp(entity);
        addDivider();
    }

    /**
     * A fixed name used by the order requester and as the secondary pay label when
     * directAttachDetail is set.
     */
    public String getPageName() {
        return "综合内页_预测";
    }
}
