/*
 * Loads one match's member forecast data and shows it either as a tabbed list of cells or, in the
 * other branch, inside an embedded GuessMemberFragment. Every reload goes through refreshData to
 * loadData. loadData cancels any pending request and posts the match id. On success it stores the
 * parsed GuessMemberEntity in memberEntity and hands it to renderEntity. renderEntity picks a tab,
 * clears the adapter's headers and footers, and calls one page builder, which reuses its cell
 * objects across renders. Every method, including those in the anonymous listeners, first asks
 * PatchProxy and skips its own body when the result reports the call as supported.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.chance.ChanceFootballBean;
import com.valrilio.az.entries.event.GuessSchemeDataEvent;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessMemberOpenStatusEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.football.NewFootBallPreMatchView4CountInfo;
import com.valrilio.az.ui.contollers.detail.index.football.IndexSameDetailAdapter;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFreeSchemeCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSchemeDataCell;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竞猜会员数据页
 */
public class GuessMemberDataFragment extends DetailBaseFragment implements GuessMemberTabSelectorView.OnTabSelectedListener {
    /**
     * Static hook passed to each PatchProxy.proxy call made by this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the arguments; sent as saishi_id in each request and written onto the entity
     * before it reaches the member fragment.
     */
    private String matchId;
    /**
     * When true, enter and exit tracking are skipped and renderEntity always takes the non-member
     * branch, whatever the entity says.
     */
    private boolean isPopDialog;
    private String hasLive;
    private ChanceFootballBean.CompanyItem companyItem;
    private boolean showBanner;

    private GuessMemberTabSelectorView tabSelector;
    /**
     * Last successfully loaded entity. onTabSelected re-renders it without a request, so a tab
     * switch before the first success reaches renderEntity with null and shows the empty view.
     */
    private GuessMemberEntity memberEntity;
    private GuessSchemeDataCell schemeDataCell;
    private View vipDataLayout;
    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    private PagerLoadingLayout pagerLoadingLayout;
    private FrameLayout fragmentContainer;

    private MvcHelperFactory.LoadingViewFactory stateViewHelper;
    /**
     * Pending data request. It is cancelled before each new request and on view destroy, so only
     * the latest response can render.
     */
    private Call forecastCall;
    private Call extraCall;

    private GuessMemberScoreOrLostCell scoreOrLostCell;

    private GuessMemberBeforeCell beforeCell;
    private GuessMemberChanceHeaderCell chanceHeaderCell;
    private GuessMemberDataFooterCell footerCell;
    private GuessMemberLineUpCell lineUpCell;
    private GuessMemberRecommendCell recommendCell;
    private GuessMemberMarkCell markCell;
    private GuessFreeSchemeCell freeSchemeCell;

    private IndexSameDetailAdapter adapter;
    private GuessMemberFragment memberFragment;

    public static final String KEY_FROM = "from";
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_IS_POP_DIALOG = "is_pop_dialog";
    public static final String KEY_HAS_LIVE = "has_live";
    public static final String KEY_SHOW_BANNER = "show_banner";
    public static final String KEY_BOTTOM_PAY_SCROLL = "bottom_pay_scroll";

    /**
     * Compared with selectedTabKey in renderEntity. Any other key, including null, renders the
     * combined default page.
     */
    private final String forecastTabKey = "0";
    private final String beforeTabKey = "1";
    private final String scoreTabKey = "2";
    /**
     * Survives reloads: selectDefaultTab keeps it only while the newly loaded tab list still
     * contains it.
     */
    private String selectedTabKey;

    private GuessMemberSpreadCell spreadCell;
    private DetailActivity detailActivity;
    private String pageTag;
    private String fromSource;
    /**
     * Set in trackEnterPage and read by trackExitPage to report how long the page was shown.
     */
    private long pageStartTime;
    private Context context;
    private NewFootBallPreMatchView4CountInfo countInfoView;
    private boolean bottomPayScroll;
    /**
     * A logout or account switch re-fetches the page, so what is rendered matches the account now
     * signed in.
     */
    private final AccountManager.Listener accountListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19214, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            GuessMemberDataFragment.this.refreshData((Object) null);
        }

        @Override
        public void onAccountChanged(String newAccountUid) {
            if (PatchProxy.proxy(new Object[]{newAccountUid}, this, changeQuickRedirect, false, 19213, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            GuessMemberDataFragment.this.refreshData((Object) null);
        }
    };
    private GuessMemberForecastCell forecastCell2;

    /**
     * 是否有数据
     */
    private boolean hasContent() {
        // Returns true only when the adapter exists and reports visible content. loadData uses it
        // to choose between the overlay spinner and the full-page loading view, and each page
        // builder uses it to fall back to the empty view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19196, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.adapter == null) {
            return false;
        }
        return this.adapter.hasVisibleContent();
    }

    /**
     * 进入页面埋点
     */
    private void trackEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19204, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The start time is recorded before the null and source checks, so trackExitPage measures
        // from the latest resume even when no enter event is sent.
        pageStartTime = System.currentTimeMillis();
        if (this.detailActivity == null) {
            return;
        }
        fromSource = this.detailActivity.getFrom();
        // When the activity's from value equals this page's own tag, neither the enter event nor
        // the page track is sent.
        if (TextUtils.equals(fromSource, pageTag)) {
            return;
        }

        String viewType = detailActivity.getHeadSectionStyle2();
        StatisticsReporter.onEvent("\u7efc\u5408\u5185\u9875", "\u8fdb\u5165\u9875\u9762",
                new StatisticsParams(detailActivity.getMatchId(), detailActivity.getDetailUrl2(), detailActivity.getType2(), fromSource,
                        detailActivity.getHostName(), detailActivity.getVisitName(), null, pageTag).setViewType(viewType).setTag(getTabTitle()));
        StatisticsReporter.trackPage("\u7efc\u5408\u5185\u9875_" + pageTag);
    }

    /**
     * 退出页面埋点
     */
    private void trackExitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19206, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Requires detailActivity to be non-null; onPauseLazy checks it before calling this.
        fromSource = this.detailActivity.getFrom();
        String viewType = detailActivity.getHeadSectionStyle2();
        // The reported duration runs from pageStartTime, set on the last resume, to now.
        StatisticsReporter.onEvent("\u7efc\u5408\u5185\u9875", "\u9000\u51fa\u9875\u9762",
                new StatisticsParams(detailActivity.getMatchId(), detailActivity.getDetailUrl2(), detailActivity.getType2(), fromSource,
                        detailActivity.getHostName(), detailActivity.getVisitName(),
                        StatisticsReporter.duration(pageStartTime, System.currentTimeMillis()), pageTag).setViewType(viewType));
        // After the exit event, this page's tag is handed to the activity through setDiscussKey.
        detailActivity.setDiscussKey(pageTag);
    }

    private void selectDefaultTab(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19200, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no tab list the selection is cleared, and renderEntity then renders the default
        // combined page.
        if (entity.vip_data == null || entity.vip_data.tab == null || ListUtils.size(entity.vip_data.tab.list) <= 0) {
            this.selectedTabKey = null;
            return;
        }
        // An empty selection takes the server's default key; a non-empty one from an earlier load
        // is kept and checked below.
        if (TextUtils.isEmpty(this.selectedTabKey)) {
            this.selectedTabKey = entity.vip_data.tab.defaultTabKey;
        }
        if (!TextUtils.isEmpty(this.selectedTabKey)) {
            boolean selectTabKey = false;
            // Linear scan for the current key among the loaded tabs. A duplicate key just sets the
            // flag again.
            for (GuessMemberDataEntity.TabItem item : entity.vip_data.tab.list) {
                if (TextUtils.equals(item.key, this.selectedTabKey)) {
                    selectTabKey = true;
                }
            }

            if (selectTabKey) {
                return;
            }
        }
        // Fallback to the first tab, which is safe because the list size was checked above.
        // Example: tabs "0" and "2", server default "1", nothing selected; the key becomes "1", is
        // not found, so "0" is chosen.
        this.selectedTabKey = entity.vip_data.tab.list.get(0).key;
    }

    /**
     * Looks views up by id, so it must run after setContentView; onCreateViewLazy calls it right
     * there.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19185, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        loadingLayout = (RelativeLayout) findViewById(R.id.ly_load);
        pagerLoadingLayout = (PagerLoadingLayout) findViewById(R.id.loading_iv_data);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment);
        vipDataLayout = findViewById(R.id.ll_vip_data);

        tabSelector = (GuessMemberTabSelectorView) findViewById(R.id.fl_tab);
        tabSelector.setListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setFocusable(false);
        // Created once here. renderEntity may detach it while rebuilding and then reattach the
        // same instance.
        adapter = new IndexSameDetailAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        stateViewHelper = new MvcHelperFactory.LoadingViewFactory();
        // Tapping the state view's retry target reloads with no extra event.
        stateViewHelper.init(findViewById(R.id.mRecyclerView), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19210, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                refreshData((Object) null);
            }
        });

        // Guarded because the helper may not expose a load view.
        if (stateViewHelper.getLoadView() != null) {
            stateViewHelper.getLoadView().setLayoutType(LayoutType.DETAIL_FIRST_TAB);
        }
    }

    public void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19186, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A no-op before initViews has run.
        if (loadingLayout == null) {
            return;
        }

        this.loadingLayout.setVisibility(View.VISIBLE);
        this.pagerLoadingLayout.start();
    }

    public void hideLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19187, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.loadingLayout == null) {
            return;
        }

        // Stops the animation only when the overlay is showing, so repeated calls are harmless.
        if (this.loadingLayout.getVisibility() == View.VISIBLE) {
            this.loadingLayout.setVisibility(View.GONE);
            this.pagerLoadingLayout.stop();
        }
    }

    public void updateFooterCell(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19192, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // The footer cell is created once; on later renders it is removed before setUp and
        // re-added, so it appears once.
        if (footerCell == null) {
            footerCell = new GuessMemberDataFooterCell(context);
        } else {
            adapter.removeFooter(footerCell);
        }
        footerCell.setUp(entity);
        adapter.addFooter(footerCell);
    }

    public void updateFreeScheme(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19190, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Removed before setUp and re-added, so the same instance is never added twice. A null
        // entity passes null for both the scheme and the match id.
        if (freeSchemeCell != null) {
            adapter.removeHeader(freeSchemeCell);
        }
        if (freeSchemeCell == null) {
            freeSchemeCell = new GuessFreeSchemeCell(context, false);
        }
        freeSchemeCell.setUp(entity != null ? entity.free_scheme : null);
        // The label is a fixed escaped prefix joined with pageTag.
        freeSchemeCell.setParameter("\u7efc\u5408\u5185\u9875_" + pageTag, entity != null ? entity.match_id : null);
        adapter.addHeader(freeSchemeCell);
    }

    public void showMemberFragment(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19201, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The match id from the arguments replaces whatever the response carried, before the child
        // receives the entity.
        entity.match_id = matchId;

        // The child is created once and put into fl_fragment with commitAllowingStateLoss, which
        // does not throw if state was already saved. Later renders only push the new entity.
        if (memberFragment == null) {
            // An empty fromSource falls back to a fixed escaped label.
            memberFragment = GuessMemberFragment.newInstanceWithAllOptions(
                    TextUtils.isEmpty(fromSource) ?
                            "\u7efc\u5408\u5185\u9875_\u4f1a\u5458" : fromSource, true, matchId,
                    hasLive, showBanner, bottomPayScroll, entity != null, isPopDialog);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment, memberFragment)
                    .commitAllowingStateLoss();
        }
        memberFragment.setGuessEntity(entity);
    }

    public void showForecastPage(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19193, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Headers for the forecast tab are added in this sequence: scheme data, spread, forecast,
        // recommend, mark, free scheme.
        updateSchemeData(entity);
        updateSpreadCell(entity);

        // 预测
        if (forecastCell2 != null) {
            adapter.removeHeader(forecastCell2);
        } else {
            forecastCell2 = new GuessMemberForecastCell(context);
        }
        forecastCell2.setUp(entity.vip_data);
        adapter.addHeader(forecastCell2);

        if (recommendCell != null) {
            adapter.removeHeader(recommendCell);
        } else {
            recommendCell = new GuessMemberRecommendCell(context);
        }
        recommendCell.setUp(entity);
        adapter.addHeader(recommendCell);

        // 标记
        if (markCell != null) {
            adapter.removeHeader(markCell);
        } else {
            markCell = new GuessMemberMarkCell(context);
            // Set only when the cell is created; the reused instance keeps it.
            markCell.setBottomVisible(true);
        }
        markCell.setUp(entity);
        adapter.addHeader(markCell);

        updateFreeScheme(entity);

        // No list data is passed for this tab; when nothing is visible afterwards, the empty view
        // replaces the list.
        adapter.notifyDataChanged(null, true);
        if (!hasContent()) {
            stateViewHelper.showEmpty();
        }
    }

    public void showBeforePage(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19194, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // 赛前
        if (beforeCell == null) {
            beforeCell = new GuessMemberBeforeCell(context);
        } else {
            adapter.removeHeader(beforeCell);
        }
        beforeCell.setUp(entity);
        adapter.addHeader(beforeCell);

        // 其他主客队数据
        if (countInfoView == null) {
            countInfoView = new NewFootBallPreMatchView4CountInfo(context);
            // Type 2 is set only at creation; the reused view keeps it.
            countInfoView.setType(2);
        } else {
            adapter.removeHeader(countInfoView);
        }
        // A missing vip_data gives the view null info instead of failing.
        countInfoView.setUp(entity.vip_data != null ? entity.vip_data.info : null);
        adapter.addHeader(countInfoView);

        adapter.notifyDataChanged(null, true);
        if (!hasContent()) {
            stateViewHelper.showEmpty();
        }
    }

    public void showScorePage(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19195, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // 两队比分
        if (scoreOrLostCell == null) {
            scoreOrLostCell = new GuessMemberScoreOrLostCell(context);
        } else {
            adapter.removeHeader(scoreOrLostCell);
        }
        scoreOrLostCell.setUp(entity);
        adapter.addHeader(scoreOrLostCell);

        // 阵容
        if (lineUpCell == null) {
            lineUpCell = new GuessMemberLineUpCell(context);
        } else {
            adapter.removeHeader(lineUpCell);
        }
        lineUpCell.setUp(entity);
        adapter.addHeader(lineUpCell);

        // vip_data is non-null here because renderEntity shows the empty view whenever vip_data is
        // null. The chance header is updated after the data change so its visibility sees the new
        // item count.
        adapter.notifyDataChanged(entity.vip_data.prob, true);
        updateChanceHeader(entity);

        if (!hasContent()) {
            stateViewHelper.showEmpty();
        }
    }

    public void updateSpreadCell(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19189, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (spreadCell != null) {
            adapter.removeHeader(spreadCell);
        }
        if (spreadCell == null) {
            spreadCell = new GuessMemberSpreadCell(context);
        }
        // The match id is set on every render; the cell instance itself is reused.
        spreadCell.setMatchId(matchId);
        spreadCell.setUp(entity);
        adapter.addHeader(spreadCell);
    }

    @Override
    public void onCreateViewLazy(Bundle saveInstanceState) {

        if (PatchProxy.proxy(new Object[]{saveInstanceState}, this, changeQuickRedirect, false, 19184, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreateViewLazy(saveInstanceState);

        setContentView(R.layout.fragment_guess_member_data);
        // Cached for the cell constructors, which run later during rendering.
        context = getContext();
        // Paired with the unregister in onDestroyViewLazy. Both subscriber methods below run on
        // the main thread.
        EventBus.getDefault().register(this);

        // Without arguments, fields keep their Java defaults: null strings and false flags,
        // including bottomPayScroll, whose argument default is true.
        if (getArguments() != null) {
            matchId = getArguments().getString(KEY_MATCH_ID);
            fromSource = getArguments().getString("from");
            isPopDialog = getArguments().getBoolean(KEY_IS_POP_DIALOG, false);
            hasLive = getArguments().getString(KEY_HAS_LIVE, "");
            showBanner = getArguments().getBoolean(KEY_SHOW_BANNER);
            bottomPayScroll = getArguments().getBoolean(KEY_BOTTOM_PAY_SCROLL, true);
        }

        initViews();

        // detailActivity and pageTag are set only when hosted by DetailActivity; otherwise the
        // tracking methods are skipped.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            pageTag = detailActivity.getCurrentPageKey();
        }

        // Paired with removeListener in onDestroyViewLazy.
        AccountManager.addListener(accountListener);
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19207, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();

        // A cancelled call reaches onFailure with the "Canceled" IOException, which is ignored, so
        // no view is touched after destroy.
        if (this.forecastCall != null && !this.forecastCall.isCanceled()) {
            this.forecastCall.cancel();
            this.forecastCall = null;
        }

        if (this.extraCall != null && !this.extraCall.isCanceled()) {
            this.extraCall.cancel();
            this.extraCall = null;
        }

        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(accountListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMemberSuccess(GuessMemberOpenStatusEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19202, new Class[]{GuessMemberOpenStatusEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The open-status entity travels as extra so renderEntity can update VipAccountManager
        // after a purchase.
        refreshData(entity);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19205, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPauseLazy();

        if (detailActivity == null) {
            return;
        }

        // Pop-dialog instances send no exit event, matching onResumeLazy, which sends no enter
        // event for them.
        if (!isPopDialog) {
            trackExitPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessSchemeDataEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19208, new Class[]{GuessSchemeDataEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // renderEntity acts only on GuessMemberOpenStatusEntity extras, so this event just
        // triggers a plain reload.
        refreshData(event);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19203, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResumeLazy();

        // Reloads on each resume once the base fragment reports isInit().
        if (isInit()) {
            refreshData((Object) null);
        }

        if (!isPopDialog) {
            trackEnterPage();
        }
    }


    public void updateChanceHeader(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19191, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (this.chanceHeaderCell != null) {
            this.adapter.removeHeader(this.chanceHeaderCell);
        }

        if (this.chanceHeaderCell == null) {
            this.chanceHeaderCell = new GuessMemberChanceHeaderCell(this.context);
        }

        this.adapter.addHeader(this.chanceHeaderCell);
        // The chance header stays attached but is visible only while getItemCountHF() reports more
        // than zero.
        this.chanceHeaderCell.setVisibility(this.adapter.getItemCountHF() > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateSchemeData(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19188, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (schemeDataCell != null) {
            adapter.removeHeader(schemeDataCell);
        }
        if (schemeDataCell == null) {
            schemeDataCell = new GuessSchemeDataCell(context);
            // setFrom runs only at creation, so a later change to fromSource does not reach the
            // reused cell.
            schemeDataCell.setFrom(fromSource);
        }
        schemeDataCell.setUp(entity);
        schemeDataCell.setMatchId(matchId);
        adapter.addHeader(schemeDataCell);
    }

    @Override
    public void onTabSelected(String key, int position) {
        if (PatchProxy.proxy(new Object[]{key, Integer.valueOf(position)}, this, changeQuickRedirect, false, 19209, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.selectedTabKey = key;
        // Re-renders the stored entity with isLoadMore set to true, which detaches the adapter
        // during the rebuild; no network request is made.
        renderEntity(this.memberEntity, false, true, null);
    }

    private void refreshData(Object extra) {
        if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 19197, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // External reloads always pass isLoadMore as false, so the adapter stays attached while
        // rendering.
        loadData(false, extra);
    }

    private void loadData(final boolean isLoadMore, final Object extra) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLoadMore ? (byte) 1 : (byte) 0), extra}, this, changeQuickRedirect, false, 19198, new Class[]{Boolean.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Shown again because the non-member branch of renderEntity hides it.
        vipDataLayout.setVisibility(View.VISIBLE);

        // With content already on screen only the overlay spinner is shown; otherwise the
        // full-page loading view replaces the list.
        if (hasContent()) {
            showLoadingState();
        } else {
            stateViewHelper.showLoading();
        }

        // Cancels the previous request so an older response cannot overwrite a newer one.
        if (this.forecastCall != null && !this.forecastCall.isCanceled()) {
            this.forecastCall.cancel();
            this.forecastCall = null;
        }

        Map<String, Object> params = new HashMap();
        params.put("saishi_id", matchId);
        // prob_url is sent only when companyItem is set and has a non-empty url.
        if (companyItem != null && !TextUtils.isEmpty(companyItem.url)) {
            params.put("prob_url", companyItem.url);
        }
        this.forecastCall = HttpClientProvider.newDataRequest().url("https://forecast.example/api/vip/forecast").params(params)
                .enqueue(new GsonCallback<BaseInfo<GuessMemberEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 19212, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A call cancelled by loadData or onDestroyViewLazy fails with this exact
                        // text. Returning here keeps the fail view from showing for a deliberate
                        // cancel.
                        if (e != null && TextUtils.equals("java.io.IOException: Canceled", e.toString())) {
                            return;
                        }

                        stateViewHelper.showFail((Exception) e);
                        hideLoadingState();
                    }

                    @Override
                    public void onSuccess(int StatusCode, BaseInfo<GuessMemberEntity> baseInfo) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(StatusCode), baseInfo}, this, changeQuickRedirect, false, 19211, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Only an exact "success" status renders; a null body, empty status or any
                        // other value takes the failure path.
                        if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getStatus()) && TextUtils.equals("success", baseInfo.getStatus())) {
                            memberEntity = baseInfo.getData();
                            renderEntity(memberEntity, true, isLoadMore, extra);
                        } else {
                            if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getMsg())) {
                                ToastUtils.show(getContext(), baseInfo.getMsg());
                            }
                            // The server message, when present, is toasted; the state view gets a
                            // bare exception.
                            stateViewHelper.showFail(new Exception());
                        }
                        // The overlay is hidden after both success and failure.
                        hideLoadingState();
                    }
                });

    }

    private void renderEntity(GuessMemberEntity entity, boolean success, boolean isLoadMore, Object extra) {
        if (PatchProxy.proxy(new Object[]{entity, Byte.valueOf(success ? (byte) 1 : (byte) 0), Byte.valueOf(isLoadMore ? (byte) 1 : (byte) 0), extra}, this, changeQuickRedirect, false, 19199, new Class[]{GuessMemberEntity.class, Boolean.TYPE, Boolean.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null entity, from an empty response or a tab switch before the first load, shows the
        // empty view and stops.
        if (entity == null) {
            stateViewHelper.showEmpty();
            return;
        }

        // Example: a purchase event whose isVipBuySuccessRefresh is true pushes the fresh entity
        // into VipAccountManager. A tab switch passes success as false and skips this.
        if (success && (extra instanceof GuessMemberOpenStatusEntity)) {
            GuessMemberOpenStatusEntity statusEntity = (GuessMemberOpenStatusEntity) extra;
            if (statusEntity.isVipBuySuccessRefresh) {
                VipAccountManager.getInstance().updateFromGuessMember(entity, "https://forecast.example/api/vip/forecast");
            }
        }

        // The tab is resolved before the branch, so tabSelector and the page dispatch below see
        // the same key.
        selectDefaultTab(entity);
        // The member view needs a non-dialog instance and either a VIP entity or the show flag;
        // anything else goes to the embedded member fragment.
        if (!isPopDialog && (entity.isGuessVip() || entity.show)) {  // 会员
            // empty when there is no scheme, forecast, recommendation or any other member data
            if (entity.vip_data == null
                    || ((entity.scheme == null || entity.scheme.size() <= 0)
                    && entity.vip_data.dxq_forecast == null && entity.vip_data.spf_forecast == null
                    && entity.vip_data.rfsf_forecast == null && entity.vip_data.dxf_forecast == null
                    && (entity.vip_data.recommend == null || entity.vip_data.recommend.size() <= 0)
                    && entity.vip_data.before_information == null && entity.vip_data.index_mark == null
                    && entity.vip_data.starter == null && !entity.vip_data.hasProbTab()
                    && entity.vip_data.prob == null && entity.free_scheme == null)) {
                stateViewHelper.showEmpty();
            } else {
                stateViewHelper.restore();

                // On a tab switch the adapter is detached while headers change and reattached at
                // the end.
                if (isLoadMore) {
                    recyclerView.setAdapter(null);
                }

                tabSelector.setUp(entity, selectedTabKey);

                // Clears cells from the previous tab, so the builders' remove calls find nothing
                // and only the chosen tab's cells end up added.
                adapter.clearHeadersAndFooters();

                if (TextUtils.equals(selectedTabKey, forecastTabKey)) {
                    showForecastPage(entity);
                } else if (TextUtils.equals(selectedTabKey, beforeTabKey)) {
                    showBeforePage(entity);
                } else if (TextUtils.equals(selectedTabKey, scoreTabKey)) {
                    showScorePage(entity);
                } else {
                    // Default page: scheme data, spread, free scheme and footer, then the prob
                    // list, with the chance header added last.
                    updateSchemeData(entity);
                    updateSpreadCell(entity);
                    updateFreeScheme(entity);
                    updateFooterCell(entity);
                    adapter.notifyDataChanged(entity.vip_data.prob, true);
                    updateChanceHeader(entity);
                }

                // Reattaches the adapter when it was detached above.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
            }

            // Hides the child container in both the content and the empty case of the member
            // branch.
            fragmentContainer.setVisibility(View.GONE);

        } else {    // 非会员
            // Restores the state view and swaps the list layout for the child container that holds
            // GuessMemberFragment.
            stateViewHelper.restore();

            vipDataLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            showMemberFragment(entity);
        }
    }
}
