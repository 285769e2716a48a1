/*
 * Shows one match's guess recommendation list inside the detail screen, as a pull-to-refresh list
 * with optional banner, plan and wechat headers. handleArguments stores the match id, type and
 * source tag, and onCreateViewLazy uses them to build the adapter, a data source that splices
 * filtered extra items into each page, and a ListMvcHelper that drives loading. After each
 * finished refresh, stateChangeListener updates the sort bar, sign view and list margin, and
 * rebuilds the headers from the result. Logout, account changes, GuessRefreshData events and sort
 * changes all reload through mvcHelper.refresh(). The wechat info and close requests share the
 * call field, so starting one cancels whichever is still pending; onDestroyViewLazy undoes every
 * registration made in onCreateViewLazy.
 */
package com.valrilio.az.ui.contollers.guess2;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.detail.AbstractGuessDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.event.GuessSignEvent;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.entries.guess.GuessPopEntity;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.EpPlanListAdapter;
import com.valrilio.az.ui.adapters.guess.ExpertCommendAdapter;
import com.valrilio.az.ui.adapters.guess.GuessNewAdapter;
import com.valrilio.az.ui.adapters.guess.GuessNewAdapterWithBanner;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSignFlowView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessSortViewInDetail;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.TabNames;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the SortCallback of sortView, it receives filter changes through onSortChanged and reloads
 * the list with them.
 */
public class GuessNewFragment extends GuessSubFragment implements GuessSortViewInDetail.SortCallback {

    /**
     * Argument keys read by handleArguments; MATCH_TYPE_KEY is read as an int, the other three as
     * strings.
     */
    public static final String MATCH_ID_KEY = "intent_String_detailMatch_id";
    public static final String MATCH_TYPE_KEY = "intent_String_detailMatch_type";
    public static final String SUB_TYPE_KEY = "intent_String_detail_sub_type";

    public static final String SUB_NAME_KEY = "intent_String_detail_sub_name";

    private PullToRefreshRecylerview refreshView;
    /**
     * Created in onCreateViewLazy; it also holds the filters that onSortChanged sets, so every
     * later refresh uses the current sort choice.
     */
    private AbstractGuessDataSource<GuessNewEntry> dataSource;
    private ListMvcHelper<GuessNewEntry> mvcHelper;
    private GuessNewAdapter adapter;
    /**
     * Tracks which scheme ids have already been reported as exposed; reset after each refresh and
     * load-more so that positions are counted again on the new data.
     */
    private RecyclerViewStaticsHelper staticsHelper;

    private GuessSignFlowView signFlowView;

    private GuessSortViewInDetail sortView;
    /**
     * Each header view is kept so that a later rebuild can remove the old instance from the
     * adapter before adding a new one.
     */
    private View wechatHeader;
    private View bannerHeader;
    private View planHeader;

    /**
     * Only reports a statistics event when the user pulls to refresh; the reload itself is started
     * by the refresh view and mvcHelper.
     */
    private OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        @Override
        public void onRefresh() {
            StatisticsReporter.report("事件","内页下拉刷新", new StatisticsParams(initialFrom,"综合内页",null));
        }
    };
    private int matchType;
    private LinearLayoutManager layoutManager;

    /**
     * Reacts to finished loads: a refresh rebuilds the sort bar, sign view, headers and list
     * margin, while a load-more only resets exposure tracking.
     */
    private OnStateChangeListener stateChangeListener = new OnStateChangeListener<GuessNewEntry>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessNewEntry> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessNewEntry> dataAdapter, GuessNewEntry result) {
            if (staticsHelper != null) {
                staticsHelper.reset();
            }
            // If any step below throws, the rest are skipped for this refresh and the exception is
            // only printed.
            try {
                sortView.setUp(result);
                signFlowView.setUp(result);

                // Only a DetailEpFragment parent is told about the mini program; it gets wx, or
                // null when result or any level of result.guessRecommend.data is missing.
                if (getParentFragment() instanceof DetailEpFragment) {
                    ((DetailEpFragment) getParentFragment()).showWxMiniProgram(result != null && result.guessRecommend != null && result.guessRecommend.data != null ? result.guessRecommend.data.wx : null);
                }

                // Must run after sortView.setUp, since it reads the visibility that setUp leaves:
                // the list gets a 44dp top margin when the sort view is visible and 0 when it is
                // not.
                ViewGroup.LayoutParams params = refreshView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = ScreenUtils2.dpToPx(App.getContext(), sortView.getVisibility() == View.VISIBLE ? 44 : 0);
                    refreshView.setLayoutParams(params);
                }

                // A banner in the result replaces any old banner header; with no banner, the
                // header shown by an earlier refresh is removed.
                if (result != null && result.guessRecommend != null && result.guessRecommend.data != null && result.guessRecommend.data.banner != null) {
                    showBannerHeader(result.guessRecommend.data.banner);
                } else if (bannerHeader != null && adapter != null) {
                    adapter.removeHeader(bannerHeader);
                }

                // Wechat info is fetched only for logged-in users; its header is added later, when
                // the response arrives.
                if (AccountManager.isLoggedIn()) {
                    loadWechatInfo();
                }

                // Plan header follows the same rule as the banner: show the new one, or remove a
                // stale one when the result has none.
                if (result != null && result.guessRecommend != null && result.guessRecommend.data != null && result.guessRecommend.data.plan != null) {
                    showPlanHeader(result.guessRecommend.data.plan);
                } else if (planHeader != null && adapter != null) {
                    adapter.removeHeader(planHeader);
                }

                // plan is taken from the first list item's ab only while it is still empty, so
                // later refreshes keep the first value seen.
                if (TextUtils.isEmpty(plan) && result != null && result.guessRecommend != null && result.guessRecommend.data != null && !CollectionUtils.isEmpty(result.guessRecommend.data.list)) {
                    plan = result.guessRecommend.data.list.get(0).ab;
                }

                logEnterPage();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessNewEntry> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessNewEntry> adapter, GuessNewEntry result) {
            // Appended items change which positions are visible, so exposure tracking starts over.
            if (staticsHelper != null) {
                staticsHelper.reset();
            }
        }
    };

    /**
     * Logout only reloads the list; on an account change the sign view is told before the reload,
     * so it is resumed before the new data arrives.
     */
    private AccountManager.Listener loginStateListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onAccountChanged(String newAccount) {
            if (signFlowView != null) {
                signFlowView.onLoginResumed();
            }
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * Shared by loadWechatInfo and closeWechatChat and cancelled in onDestroyViewLazy; at most one
     * of these requests is kept pending.
     */
    private Call call;

    /**
     * Adds the current sort names to the parent's parameters; sortView must already have been
     * found in onCreateViewLazy.
     */
    @Override
    @NonNull
    public StatisticsParams getStatisticsParams() {
        return super.getStatisticsParams()
                .setSidebar(sortView.getT1Name())
                .setFilter_type(sortView.getT2Name());
    }


    /**
     * A pending request is cancelled first, so quick repeat refreshes leave only the last request
     * running; the post carries the token and type "2".
     */
    private void loadWechatInfo() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.newDataRequest().url("https://guess.example/api/chats/official").withToken(true).post().addParam("type", "2").enqueue(new GsonCallback<BaseInfo<WechatInfoEntity>>() {
            @Override
            public void onFailure(Throwable e) {
                // An HTTP error code of 500 or more gives the network message, while lower codes
                // and other failures get the generic one; for example 503 gives the network
                // message and 404 the generic one.
                if (e instanceof NetworkExeption) {
                    int code = ((NetworkExeption) e).getHttpCode();
                    if (code >= 500) {
                        ToastUtils.show(getContext(), "网络异常，请检查网络后重试");
                        return;
                    }
                }
                ToastUtils.show(getContext(), "请求异常！");
            }

            @Override
            public void onSuccess(int code, BaseInfo<WechatInfoEntity> response) throws Exception {
                // The header is built only when status equals "success", data is present and the
                // adapter exists; any other response is ignored.
                if (response != null && !TextUtils.isEmpty(response.getStatus())) {
                    if (TextUtils.equals("success", response.getStatus())) {
                        if (response.getData() != null) {
                            if (adapter != null) {
                                showWechatHeader(response.getData());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the close request without handling its result; it cancels whatever call is pending,
     * which may be an unfinished wechat info request.
     */
    public void closeWechatChat() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        try {
            call = HttpClientProvider.newDataRequest().url("https://guess.example/api/chats/close").withToken(true).post().enqueue(new StringBodyCallback() {
                @Override
                public void onFailure(Throwable t) {
                }

                @Override
                public void onSuccess(int code, String response) throws Exception {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing and re-adding each header puts wechatHeader back and then planHeader, in that
     * order, each time it runs; a null header or a null adapter is skipped.
     */
    public void refreshHeaders() {
        if (adapter != null) {
            if (wechatHeader != null) {
                adapter.removeHeader(wechatHeader);
                adapter.addHeader(wechatHeader);
            }

            if (planHeader != null) {
                adapter.removeHeader(planHeader);
                adapter.addHeader(planHeader);
            }
        }
    }

    /**
     * Delivered on the main thread; only a successful sign event hides the sign entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guessSignSuccess(GuessSignEvent event) {
        if (signFlowView != null && event != null && event.success) {
            signFlowView.setVisibility(View.GONE);
        }
    }

    /**
     * AppBarLayout offsets run from 0 when expanded to minus the total range when collapsed, so
     * the bottom margin shrinks from the total range to 0; with a range of 300 and offset -120 the
     * margin is 180.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (signFlowView != null) {
                ViewGroup.MarginLayoutParams ps = (ViewGroup.MarginLayoutParams) signFlowView.getLayoutParams();
                int totalRange = appBarLayout.getTotalScrollRange();
                ps.bottomMargin = totalRange + i;
                signFlowView.setLayoutParams(ps);
            }
        }
    };

    /**
     * Builds the list, adapter, data source and loading helper, then finds the sort and sign views
     * and registers for events and login changes.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_guess_new);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);

        // The layout manager is kept in a field because the exposure provider reads the visible
        // positions from it.
        refreshView.getRefreshableView().setLayoutManager(layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        refreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
        refreshView.getRefreshableView().setItemViewCacheSize(5);

        // Stays empty unless the detail params report the half-price plan list as the real source,
        // in which case the adapter gets that product label.
        String product_id = "";
        // The app bar and offset listeners are attached only when a detail activity is present,
        // and they are not removed in onDestroyViewLazy.
        if (detailActivity != null) {
            detailActivity.addAppBarLayoutChangedListener(refreshView);
            detailActivity.addOffsetListener(offsetListener);
            DetailParamsModel params = ManagerLocator.findDetailParams(getActivity());
            if (params != null && TextUtils.equals(params.getRealFrom(), "半价方案列表")) {
                product_id = "半价方案";
            }
        }

        adapter = new GuessNewAdapterWithBanner(getActivity(), matchType, matchId, "综合内页", true, true, "zonghe_neiye");
        adapter.setProductId(product_id);
        // Each page of GuessComprehensiveEntry is converted to a GuessNewEntry, with last_id used
        // for paging.
        dataSource = new AbstractGuessDataSource<GuessNewEntry>(matchId, sourceTag, getEntry()) {

            @NonNull
            @Override
            public GuessNewEntry convertEntry(@NonNull GuessComprehensiveEntry entry, boolean haveNext) {
                GuessNewEntry entity = new GuessNewEntry();
                if (haveNext && entry.scheme != null) {
                    List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> other_list = new ArrayList<>();
                    if (entry.scheme.other_list != null) {
                        other_list.addAll(filterTagged(entry.scheme.other_list));
                    }
                    if (entry.scheme.tip_banner != null) {
                        GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean bean = new GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean();
                        bean.mTipBanner = entry.scheme.tip_banner;
                        // Index 0 puts the tip banner ahead of the filtered extras.
                        other_list.add(0, bean);
                    }
                    // Extra items are inserted after the first four schemes when there are more than four
                    if (entry.scheme.list.size() > 4) {
                        entry.scheme.list.addAll(4, other_list);
                    } else {
                        entry.scheme.list.addAll(other_list);
                    }
                }
                // The scheme is attached whether or not another page follows; without one,
                // guessRecommend.data keeps its default.
                if (entry.scheme != null) {
                    entity.guessRecommend.data = entry.scheme;
                }
                return entity;
            }

            @Override
            public String extractLastId(@NonNull GuessNewEntry entity) {
                return entity.guessRecommend.data.last_id;
            }

            @NonNull
            public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> filterTagged(List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> otherList) {
                List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> result = new ArrayList<>();
                if (detailActivity != null) {
                    for (GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean bean : otherList) {
                        if (bean == null) {
                            continue;
                        }
                        String tag = null;
                        if (TextUtils.equals("vip", bean.content_type)) {
                            tag = TabNames.TAB_SLOT_3;
                        } else if (TextUtils.equals("big_data", bean.content_type)) {
                            tag = TabNames.TAB_SLOT_4;
                        }
                        // The tab controller is looked up again for each item; a missing
                        // controller drops the item.
                        DetailTabController controller = ManagerLocator.findTabController(detailActivity);
                        if (!TextUtils.isEmpty(tag) && controller != null && controller.isTabSelected(tag)) {
                            result.add(bean);
                        }
                    }
                }
                return result;
            }
        };

        // The order matters: adapter and data source must be set before refresh() starts the first
        // load.
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setAdapter(adapter);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnRefreshViewRefreshListener(refreshListener);
        mvcHelper.refresh();
        mvcHelper.setOnStateChangeListener(stateChangeListener);
        // Applies the load, empty and error views used by second-level detail tabs.
        LayoutUtils.applyLoadViewType(mvcHelper, LayoutType.DETAIL_SECOND_TAB);

        // The source comes from the detail activity when there is one, otherwise it is null.
        staticsHelper = new RecyclerViewStaticsHelper(refreshView.getRefreshableView(), null, detailActivity != null ? detailActivity.getFrom() :  null, "综合内页");
        staticsHelper.setProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> result = new ArrayList<>();
                if (layoutManager != null && staticsHelper != null) {
                    int startPosition = layoutManager.findFirstVisibleItemPosition();
                    int endPosition = layoutManager.findLastVisibleItemPosition();
                    for (int i = startPosition; i <= endPosition; i++) {
                        // Visible positions can run past the adapter's item count, so those
                        // indexes are skipped.
                        if (i < adapter.getItemCount()) {
                            GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean entity = adapter.getItem(i);
                            if (entity != null && entity.scheme_id != null && !staticsHelper.isExposed(entity.scheme_id)) {
                                staticsHelper.markExposed(entity.scheme_id);
                                RecyclerViewStaticsHelper.ExposureItem item = new RecyclerViewStaticsHelper.ExposureItem();
                                item.position = String.valueOf(i + 1);
                                item.schemeId = entity.scheme_id;
                                item.abTest = entity.ab;
                                result.add(item);
                            }
                        }
                    }
                }
                return result;
            }
        });

        sortView = (GuessSortViewInDetail)findViewById(R.id.fl_sort_view);
        sortView.setCallback(this);
        signFlowView = (GuessSignFlowView) findViewById(R.id.sign_enter);
        // Guarded so that recreating the view does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(loginStateListener);
    }

    /**
     * Undoes the registrations, cancels the pending request and destroys the loading helper.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Assumes onCreateViewLazy ran, because signFlowView is used without a null check.
        signFlowView.stopLoading();
        AccountManager.removeListener(loginStateListener);

        if (staticsHelper != null) {
            staticsHelper.release();
        }

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    /**
     * startTime is divided by 1000 with integer division, so 12345678 becomes "12345".
     */
    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        if (adapter != null) {
            adapter.setFromTime(String.valueOf(startTime / 1000));
        }

        if (signFlowView != null) {
            signFlowView.resetOpenState();
        }
    }

    /**
     * Blocks the sign view from opening while stopped; onFragmentStartLazy resets its open state
     * again.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        if (signFlowView != null) {
            signFlowView.disableOpen();
        }
    }

    /**
     * Any GuessRefreshData event reloads the list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData data) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * A missing match type reads as 0, and missing strings read as null.
     */
    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        matchId = arguments.getString(MATCH_ID_KEY);

        matchType = arguments.getInt(MATCH_TYPE_KEY);

        sourceTag = arguments.getString(SUB_TYPE_KEY);
        subtab = arguments.getString(SUB_NAME_KEY);

    }

    /**
     * Inflates a new header on every call after removing the old one, binds the entity's texts and
     * icon, and wires the close and add buttons.
     */
    public void showWechatHeader(final WechatInfoEntity entity) {
        if (wechatHeader != null && adapter != null) {
            adapter.removeHeader(wechatHeader);
        }
        wechatHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_new_header, null, false);
        View ll_close = wechatHeader.findViewById(R.id.iv_close);
        // Closing removes the header locally and then tells the server, which cancels any pending
        // call.
        ll_close.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                StatisticsReporter.report("综合内页","点击关闭微信公告", new StatisticsParams().setTab("专家"));
                if (wechatHeader != null && adapter != null) {
                    adapter.removeHeader(wechatHeader);
                    closeWechatChat();
                }
            }
        });
        TextView tv_add_wechat = (TextView) wechatHeader.findViewById(R.id.tv_add_wechat);
        // Null or empty texts are shown as blank.
        tv_add_wechat.setText(TextUtils.isEmpty(entity.btn_text) ? "" : entity.btn_text);

        TextView tv_username = (TextView) wechatHeader.findViewById(R.id.tv_username);
        tv_username.setText(TextUtils.isEmpty(entity.title) ? "" : entity.title);

        TextView tv_content = (TextView) wechatHeader.findViewById(R.id.tv_content);
        tv_content.setText(TextUtils.isEmpty(entity.content) ? "" : entity.content);

        ImageView iv_user = (ImageView) wechatHeader.findViewById(R.id.iv_user);
        ImageLoader.loadImage(getContext(), iv_user, entity.icon, ImageLoader.getThemeSetting(), null, null);

        // Pop entities open the add dialog; otherwise, when a wechat_no exists, the app is
        // launched and the number copied, and an empty number does nothing.
        tv_add_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    if (entity.isPop()) {
                        StatisticsReporter.report("综合内页","点击公告", new StatisticsParams().setTab("专家").setName("客服弹窗").setMatchId(matchId).setType(detailActivity != null ? detailActivity.getType2() : ""));
                        new AddWechatDailog(getActivity(), entity, "综合内页").show();
                    } else {
                        if (!TextUtils.isEmpty(entity.wechat_no)) {
                            StatisticsReporter.report("综合内页","点击公告", new StatisticsParams().setTab("专家").setName("跳转微信").setMatchId(matchId).setType(detailActivity != null ? detailActivity.getType2() : ""));
                            // The number is copied only after the launch succeeds; if it fails,
                            // only the install hint is shown.
                            if (WeChatLauncher.launchWeChat(getActivity(), entity.wechat_no)) {
                                ScreenUtils2.copyToClipboard(getActivity(), entity.wechat_no);
                                ToastUtils.show(getActivity(), "复制成功，正在跳转微信");
                            } else {
                                ToastUtils.show(getActivity(), "请先安装微信");
                            }
                        }
                    }
                }
            }
        });

        // Adding and then calling refreshHeaders removes this header again and re-adds it,
        // followed by planHeader.
        adapter.addHeader(wechatHeader);
        refreshHeaders();
    }

    /**
     * Replaces any old banner header, sizes the image from its aspect ratio, and opens the
     * entity's url on tap.
     */
    public void showBannerHeader(final GuessPopEntity entity) {
        if (bannerHeader != null && adapter != null) {
            adapter.removeHeader(bannerHeader);
        }
        bannerHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_new_banner, null, false);
        ImageView iv_banner = (ImageView) bannerHeader.findViewById(R.id.iv_banner);
        if (entity.img_width > 0 && entity.img_height > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_banner.getLayoutParams();
            // Multiplying before dividing keeps integer precision: a screen width of 1080 with a
            // 750x300 image gives 1080*300/750 = 432.
            params.height = ScreenUtils2.getScreenWidth() * entity.img_height / entity.img_width;
            iv_banner.setLayoutParams(params);
        }
        ImageLoader.loadImage(iv_banner, entity.img);
        bannerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-app page is tried first, and the web view is used only when openLocalPage
                // returns false; an empty url does nothing.
                if (!TextUtils.isEmpty(entity.url)) {
                    if (!WebToAppPage.openLocalPage(getContext(), entity.url)) {
                        WebActivity.open(getContext(), entity.url);
                    }
                }
            }
        });
        adapter.addHeader(bannerHeader);
    }

    /**
     * Replaces any old plan header, binds the expert's info, tags, schemes and price row, and
     * opens EpPlanActivity on tap.
     */
    public void showPlanHeader(final EpPlanEntity.ListBean entity) {
        if (planHeader != null && adapter != null) {
            adapter.removeHeader(planHeader);
        }
        planHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_new_plan, null, false);
        ImageView iv_user_logo = (ImageView) planHeader.findViewById(R.id.iv_user_logo);
        TextView tv_username = (TextView) planHeader.findViewById(R.id.tv_username);
        AdapterFlowLayout afl_tag = (AdapterFlowLayout) planHeader.findViewById(R.id.afl_tag);
        TextView tv_back_value = (TextView) planHeader.findViewById(R.id.tv_back_value);
        TextView tv_back_text = (TextView) planHeader.findViewById(R.id.tv_back_text);
        TextView tv_back_tips = (TextView) planHeader.findViewById(R.id.tv_back_tips);
        TextView tv_left = (TextView) planHeader.findViewById(R.id.tv_left);
        TextView tv_price = (TextView) planHeader.findViewById(R.id.tv_price);
        TextView tv_right = (TextView) planHeader.findViewById(R.id.tv_right);
        RelativeLayout rl_bottom = (RelativeLayout) planHeader.findViewById(R.id.rl_bottom);
        CardView cardView = (CardView)planHeader.findViewById(R.id.cardview);
        LinearVerticalLayout ly_plan = (LinearVerticalLayout) planHeader.findViewById(R.id.ly_plan);

        ImageLoader.loadImage(getContext(), iv_user_logo, entity.logo, ImageLoader.USER_ICON_SETTING);
        tv_username.setText(entity.username);
        tv_back_value.setText(String.format("%s%s", entity.percent_text, entity.percent_symbol));
        tv_back_text.setText(entity.percent_str);
        // The card is shown only when both the percent text and the percent string are non-empty.
        cardView.setVisibility(!TextUtils.isEmpty(entity.percent_str) && !TextUtils.isEmpty(entity.percent_text) ? View.VISIBLE : View.GONE);
        // parseColor throws on a missing or malformed color, and then the layout's default color
        // is kept.
        try {
            tv_back_value.setTextColor(Color.parseColor(entity.percent_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExpertCommendAdapter tagAdapter = new ExpertCommendAdapter(getContext());
        afl_tag.setAdapter(tagAdapter);
        // Tags are hidden when second_tag is null or empty, but they are still handed to the
        // adapter.
        afl_tag.setVisibility(entity.second_tag != null && entity.second_tag.size() > 0 ? View.VISIBLE : View.GONE);
        tagAdapter.setTags(entity.second_tag, 0);
        LinearAdapter2<EpPlanEntity.SchemeBean> adapter1 = new EpPlanListAdapter(getContext(), true, "综合内页_专家", entity.mode);
        adapter1.setData(entity.scheme);
        ly_plan.setAdapter(adapter1);
        // The bottom price row appears only when p is present.
        if (entity.p != null) {
            tv_back_tips.setText(entity.p.back);
            tv_left.setText(entity.p.left);
            tv_price.setText(entity.p.price);
            tv_right.setText(entity.p.right);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
        planHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpPlanActivity.start(getContext(), "综合内页_专家", entity.usercode, entity.type);
            }
        });
        adapter.addHeader(planHeader);
    }

    /**
     * New filters go to the data source, and a load still running is stopped with destory so that
     * its result does not arrive after the refresh that uses the new filters.
     */
    @Override
    public void onSortChanged(String header, String subTitle) {
        dataSource.setFilters(header, subTitle);
        if (mvcHelper.isLoadingData()) {
            mvcHelper.destory();
        }
        mvcHelper.refresh();
    }

}
