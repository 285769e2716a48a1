/*
 * Shows a pull-to-refresh list of expert schemes, sometimes topped by one header row of hot or
 * subscribed experts, and reports page visits, exposures and clicks. onCreateViewLazy reads the
 * arguments and wires Adapter and ExpertDataSource into a ListMvcHelper. It also registers
 * account, follow and EventBus listeners that each trigger a refresh; onDestroyViewLazy removes
 * them. ExpertDataSource picks one of three list requests from type and oddsType and fills the one
 * ExpertPageData it returns, which Adapter.notifyDataChanged uses to decide whether the header row
 * exists. Visit statistics begin after a refresh finishes and are closed out in onPauseLazy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.guess.ExpertRankListEntity;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.az.entries.guess.GuessMainItemEntity;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessAdapterViewHolder;
import com.valrilio.az.ui.adapters.guess.MasterBodyHolder;
import com.valrilio.az.ui.adapters.market.BaseImagePagerAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebAnchorsParameter;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GuessCommendListFragment extends LazyFragment {
    /**
     * Argument keys shared by both newInstance factories, which write them, and onCreateViewLazy,
     * which reads them back.
     */
    public static final String TYPE_KEY = "type";
    public static final String ODDS_TYPE_KEY = "odds_type";
    public static final String SUB_TAB_KEY = "sub_tab";
    public static final String FROM_KEY = "from";
    public static final String TAB_MODEL_KEY = "tab_model";

    private String oddsType;
    /**
     * Selects both the request and the header behaviour: empty means the subscribed-experts
     * channel, "expert" skips header data, and "football" or "basketball" also registers for
     * GuessRefreshData events.
     */
    private String type;
    private String subTab;
    /**
     * Drives loading for the list; it is first assigned in onCreateViewLazy, which is why the
     * account and event callbacks check it for null.
     */
    private ListMvcHelper<ExpertPageData> mvcHelper;
    /**
     * Set on every resume; stopStatistics measures the visit from here, and scheme clicks pass it
     * on in whole seconds.
     */
    private long resumeTime;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerViewStaticsHelper staticsHelper;
    /**
     * Written while a list response is parsed inside ExpertDataSource and read later when the
     * header binds, so the refund tip reflects the most recent page that carried these fields.
     */
    private String refundUrl;
    private String refundTitle;
    /**
     * Starts true so the first finished refresh reports page entry; startStatistics clears it, and
     * stopStatistics does nothing while it is still true.
     */
    boolean statisticsPending = true;
    /**
     * True between onResumeLazy and onPauseLazy; showEmptyState uses it to decide whether the
     * recommend-follow request can run now.
     */
    private boolean resumed = false;
    /**
     * Set when the header found no experts while the fragment was not resumed; onResumeLazy clears
     * it and runs fetchRecommendFocus then.
     */
    private boolean pendingRecommendFocus = false;
    /**
     * Stamped when the refund tip is opened; the next resume turns it into a stay duration and
     * resets it to 0 so the duration is reported once.
     */
    private long exitTime;
    /**
     * Plan value (getAb) of the first scheme in the latest refresh, attached to the enter and exit
     * statistics.
     */
    private String plan;
    /**
     * One slot shared by the recommend-focus and close-pop requests; each new request cancels
     * whatever is still in it.
     */
    public Call pendingCall;
    private String from = null;
    /**
     * Read in the statistics calls, which prefer its non-empty tab over from; stopStatistics then
     * overwrites tab with this fragment's subTab.
     */
    private TabModel tabModel;

    /**
     * Follow changes refresh only the empty-type channel, whose header lists subscribed experts;
     * other channels ignore them.
     */
    private SubscribeStore.FollowListener accountListener = new SubscribeStore.FollowListener() {

        @Override
        public void onFollowChanged(String userId, String event) {
            if (TextUtils.isEmpty(type)) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * Login and account switches refresh the list, because the bought and subscribed results
     * depend on who is signed in.
     */
    private AccountManager.Listener refreshListener = new AccountManager.Listener() {

        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onAccountChanged(String account) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };

    @Override
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        oddsType = getArguments().getString(ODDS_TYPE_KEY);
        type = getArguments().getString(TYPE_KEY);
        subTab = getArguments().getString(SUB_TAB_KEY);
        from = getArguments().getString(FROM_KEY);
        tabModel = (TabModel) getArguments().getSerializable(TAB_MODEL_KEY);
        setContentView(R.layout.fragment_guess_commend_list);
        PullToRefreshRecylerview pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The layout manager is kept in a field because the exposure provider reads the first and
        // last visible positions from it.
        pullToRefresh.getRefreshableView().setLayoutManager(layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        pullToRefresh.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
        // Keeps up to five off-screen rows bound so that short scrolls back do not rebind them.
        pullToRefresh.getRefreshableView().setItemViewCacheSize(5);
        mvcHelper = MvcHelperFactory.create(pullToRefresh);
        mvcHelper.setAdapter(adapter = new Adapter(getActivity()));
        mvcHelper.setDataSource(new ExpertDataSource());
        // Without an auth cookie, the empty-type and "expert" lists show a login prompt instead,
        // since both depend on the account.
        if (!ConfigManager.hasAuthCookie() && (TextUtils.isEmpty(type) || TextUtils.equals(type, "expert"))) {
            mvcHelper.setLoginHint("你还没有登录", "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getActivity();
                    AccountDialogActivity.open(context, "主页_专家频道");
                }
            });
        }
        mvcHelper.refresh();
        mvcHelper.setOnStateChangeListener(new OnStateChangeListener<ExpertPageData>() {
            @Override
            public void onStartRefresh(IDataAdapter<ExpertPageData> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<ExpertPageData> adapter, ExpertPageData data) {
                // Runs after every refresh: recomputes exposures for the new rows, takes the plan
                // from the first scheme, for example the getAb of saishiList.get(0), and tries to
                // start visit statistics.
                if (staticsHelper != null) {
                    staticsHelper.refreshExposure();
                }
                if (data != null) {
                    // When the refreshed list is empty, plan becomes null; when data itself is
                    // null, the previous plan is kept.
                    plan = CollectionUtils.isEmpty(data.saishiList) ? null : data.saishiList.get(0).getAb();
                }
                startStatistics();
            }

            @Override
            public void onStartLoadMore(IDataAdapter<ExpertPageData> adapter) {

            }

            @Override
            public void onEndLoadMore(IDataAdapter<ExpertPageData> adapter, ExpertPageData pageData) {
                // Rows appended by load-more can become visible without scrolling, so exposures
                // are recomputed here too.
                if (staticsHelper != null) {
                    staticsHelper.refreshExposure();
                }
            }
        });
        // Both listeners are removed in onDestroyViewLazy; registering again without that would
        // refresh twice per event.
        AccountManager.addListener(refreshListener);
        SubscribeStore.addListener(accountListener);
        // Created after the state listener is attached, which is why the callbacks above test
        // staticsHelper for null.
        staticsHelper = new RecyclerViewStaticsHelper(pullToRefresh.getRefreshableView(),
                subTab, getFrom(), "主页_专家频道");
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> exposures = new ArrayList<>();
                if (layoutManager != null && staticsHelper != null) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    for (int i = first; i <= last; i++) {
                        // This local type is a view type and shadows the type field inside the
                        // loop.
                        int type = adapter.getItemViewType(i);
                        if (type != R.layout.adapter_item_expert_commend1) {
                            continue;
                        }
                        // 有头部时列表位置需减一
                        int position = i;
                        if (adapter.hasHeader()) {
                            position = i - 1;
                        }
                        // getItem returns null past the end of items, so the null check below also
                        // covers an out-of-range position.
                        if (position < adapter.getItemCount()) {
                            GuessSaishiEntry item = adapter.getItem(position);
                            if (item != null && !staticsHelper.isExposed(item.getId())) {
                                staticsHelper.markExposed(item.getId());
                                RecyclerViewStaticsHelper.ExposureItem exp = new RecyclerViewStaticsHelper.ExposureItem();
                                exp.position = String.valueOf(position + 1);// position从1开始
                                exp.id = item.getId();
                                exp.plan = item.getAb();
                                exposures.add(exp);
                            }
                        }
                    }
                }
                return exposures;
            }
        });
        // Only the football and basketball channels listen for GuessRefreshData, and the
        // isRegistered check prevents a second registration when the view is created again.
        if (("football".equals(type) || "basketball".equals(type)) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        resumeTime = System.currentTimeMillis();
        if (exitTime > 0) {
            // For example, with exitTime 10000 and a resume at 25000 the duration covers 15000 ms,
            // formatted by StatisticsReporter.
            String duration = StatisticsReporter.formatDuration(exitTime, System.currentTimeMillis());
            exitTime = 0;
            StatisticsReporter.trackPage("盘王" + LabelDecoder.getLabel12(), "退出不中退款提示界面", new StatisticsParams(null, getFrom(), duration, null, 0));
        }
        resumed = true;
        if (pendingRecommendFocus) {
            pendingRecommendFocus = false;
            fetchRecommendFocus();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        stopStatistics();
        resumed = false;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(refreshListener);
        SubscribeStore.removeListener(accountListener);
        if (staticsHelper != null) {
            staticsHelper.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData data) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Source label chosen by the host activity: the main screen, the bought-articles screen, or a
     * default built with LabelDecoder for every other host.
     */
    public String getFrom() {
        if (getActivity() instanceof MainActivity) {
            return "主页频道_专家";
        }
        if (getActivity() instanceof GuessHasBuyActivity) {
            return "已购文章";
        }
        return "盘王" + LabelDecoder.getLabel12();
    }

    private String getPage() {
        return LabelDecoder.getLabel15() + "专家" + LabelDecoder.getLabel24();
    }

    /**
     * Reports the exit event with the time since resumeTime. The host activity selects the event
     * names and parameters, and on the main screen it also updates the host's from value.
     */
    public void stopStatistics() {
        if (statisticsPending) {
            return;
        }
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(resumeTime, endTime);
        if (getActivity() instanceof MainActivity) {
            String channelId = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.trackPage("主页频道", "退出页面",
                    new StatisticsParams("专家", channelId, duration, subTab, 0).setPlan(plan));
            ((MainActivity) getActivity()).setFrom("专家_" + subTab, 0);
        } else if (getActivity() instanceof GuessHasBuyActivity) {
            StatisticsReporter.trackPage("已购文章", "退出页面",
                    new StatisticsParams(null, from, duration).setType("竞技彩").setPlan(plan));
        } else {
            // Uses the tab remembered in tabModel when it is non-empty, otherwise this fragment's
            // from argument.
            String pageTab = tabModel != null && !TextUtils.isEmpty(tabModel.tab) ? tabModel.tab : from;
            StatisticsReporter.trackPage(getPage(), "退出页面",
                    new StatisticsParams(subTab, pageTab, duration, null, 0).setPlan(plan));
            if (tabModel != null) {
                // Writing subTab here means the next fragment that reads this TabModel reports
                // this tab as where the user came from.
                tabModel.tab = subTab;
            }
        }
    }

    /**
     * Reports page entry once per fragment instance, because the flag is cleared here and nothing
     * shown sets it back; the parameters mirror stopStatistics with no duration.
     */
    private void startStatistics() {
        if (!statisticsPending) {
            return;
        }
        statisticsPending = false;
        if (getActivity() instanceof MainActivity) {
            String channelId = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.trackPage("主页频道", "进入页面",
                    new StatisticsParams("专家", channelId, null, subTab, 0).setPlan(plan));
        } else if (getActivity() instanceof GuessHasBuyActivity) {
            StatisticsReporter.trackPage("已购文章", "进入页面",
                    new StatisticsParams(null, from, null).setType("竞技彩").setPlan(plan));
        } else {
            String pageTab = tabModel != null && !TextUtils.isEmpty(tabModel.tab) ? tabModel.tab : from;
            StatisticsReporter.trackPage(getPage(), "进入页面",
                    new StatisticsParams(subTab, pageTab, null, null, 0).setPlan(plan));
        }
    }

    /**
     * Full factory: every value goes into arguments so that it survives when the fragment is
     * recreated from saved state.
     */
    public static GuessCommendListFragment newInstance(String type, String oddsType, String subTab, TabModel tabModel, String from) {
        Bundle args = new Bundle();
        args.putString(ODDS_TYPE_KEY, oddsType);
        args.putString(TYPE_KEY, type);
        args.putString(SUB_TAB_KEY, subTab);
        args.putString(FROM_KEY, from);
        args.putSerializable(TAB_MODEL_KEY, tabModel);
        GuessCommendListFragment fragment = new GuessCommendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Short factory: subTab and tabModel stay null, so the statistics use from as the tab and send
     * a null subTab.
     */
    public static GuessCommendListFragment newInstance(String type, String oddsType, String from) {
        Bundle args = new Bundle();
        args.putString(ODDS_TYPE_KEY, oddsType);
        args.putString(TYPE_KEY, type);
        args.putString(FROM_KEY, from);
        GuessCommendListFragment fragment = new GuessCommendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders an optional header at position 0, followed by one row per scheme. showHeader shifts
     * every scheme position by one, and getItem, getItemCount and onBindViewHolder all apply that
     * same offset.
     */
    public class Adapter extends RecyclerView.Adapter
            implements IDataAdapter<ExpertPageData> {

        private GuessHotEmpertEntity hotExpertEntity;

        /**
         * Its own copy of the schemes, refilled on each notifyDataChanged, so changes to the data
         * source's list do not reach the adapter until the next notification.
         */
        private List<GuessSaishiEntry> items = new ArrayList<>();

        private ExpertPageData data;

        private Context context;
        private boolean showHeader;

        public Adapter(Context context) {
            this.context = context;
        }

        /**
         * Takes an index into items, not an adapter position; callers subtract the header first.
         * Out-of-range indices return null.
         */
        public GuessSaishiEntry getItem(int position) {
            if (items != null && items.size() > position) {
                return items.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            // For example, 3 schemes with a header give 4 rows, and 3 schemes without one give 3.
            return showHeader ? items.size() + 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Layout ids double as view types, so onCreateViewHolder can inflate the type it
            // receives directly.
            if (showHeader && position == 0) {
                return R.layout.view_guess_my_home;
            }
            return R.layout.adapter_item_expert_commend1;
        }

        @Override
        public boolean isEmpty() {
            // A header alone counts as content, so the empty-state view appears only when there
            // are neither schemes nor a header.
            return items.size() == 0 && !showHeader;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof GuessAdapterViewHolder) {
                // With a header, adapter position 1 binds items.get(0) and reports position "1";
                // without one, position 0 does.
                int pos = showHeader ? position - 1 : position;
                ((GuessAdapterViewHolder) holder).bind(items.get(pos));
                ((GuessAdapterViewHolder) holder).setPageFrom(type);
                ((GuessAdapterViewHolder) holder).setPosition(String.valueOf(pos + 1));
                ((GuessAdapterViewHolder) holder).setMode(!TextUtils.isEmpty(oddsType) || TextUtils.isEmpty(items.get(pos).getResult()) ?
                        3 : 1);
                // Copied into a final local so that the click listener created below can capture
                // the row index.
                final int rowPosition = pos;
                ((GuessAdapterViewHolder) holder).setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
                    @Override
                    public void onSchemeClick(GuessSaishiEntry entry, boolean isPaid, boolean hasPaid, String schemeId) {
                        // Reports the click, then opens the reader with the scheme id, the 1-based
                        // row, the tab and the visit start in seconds. For example, a resumeTime
                        // of 12345 ms is sent as "12".
                        StatisticsReporter.trackClick("主页_专家频道", "点击精选方案", new StatisticsParams()
                                .setPosition(String.valueOf(rowPosition + 1)).setScheme_id(schemeId).setTab(subTab)
                                .setFrom(from).setPlan(entry.getAb()));
                        Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                        intent.putExtra("scheme_id", schemeId);
                        intent.putExtra("from", "专家频道_" + subTab);
                        intent.putExtra("from_time", String.valueOf(resumeTime / 1000));
                        intent.putExtra("from_tab", subTab);
                        intent.putExtra("position", String.valueOf(rowPosition + 1));
                        intent.putExtra("pre_from", from);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onUserClick(boolean isPaid, String schemeId) {

                    }
                });
            } else if (holder instanceof HotExpertViewHolder) {
                // With no header data or an empty expert list, the header shows its empty state,
                // which can also trigger the recommend-follow fetch.
                if (hotExpertEntity == null || hotExpertEntity.getList() == null || hotExpertEntity.getList().isEmpty()) {
                    ((HotExpertViewHolder) holder).showEmptyState(true);
                } else {
                    ((HotExpertViewHolder) holder).showEmptyState(false);
                    ((HotExpertViewHolder) holder).bindData(hotExpertEntity.getList(), hotExpertEntity.getActivity(), hotExpertEntity.set_card);
                }
                // Without header data, the entry is bound as (true, "", ""), which setExpertEntry
                // always hides.
                if (hotExpertEntity != null) {
                    ((HotExpertViewHolder) holder).setExpertEntry(hotExpertEntity.getIs_expert(),
                            hotExpertEntity.getApply_url(), hotExpertEntity.getButton_word());
                } else {
                    ((HotExpertViewHolder) holder).setExpertEntry(true, "", "");
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header row inflates view_guess_my_home; every other type is the scheme row.
            if (viewType == R.layout.view_guess_my_home) {
                return new HotExpertViewHolder(LayoutInflater.from(getActivity()).inflate(viewType, parent, false));
            } else {
                // The page label depends on subTab first; when subTab is empty, it depends on
                // whether oddsType is empty.
                String pageName = TextUtils.isEmpty(subTab) ? TextUtils.isEmpty(oddsType) ? "已购方案" : "全部方案" : "专家频道_" + subTab;
                return new GuessAdapterViewHolder(getActivity(), pageName, LayoutInflater.from(getActivity()).inflate(viewType, parent, false));
            }
        }

        @Override
        public ExpertPageData getData() {
            return data;
        }

        public boolean hasHeader() {
            return showHeader;
        }

        @Override
        public void notifyDataChanged(ExpertPageData newData, boolean isRefresh) {
            data = newData;
            showHeader = (newData != null
                    && newData.hotExpert != null
                    && !TextUtils.equals(newData.hotExpert.getIs_display(), "2")
                    && ListUtils.size(newData.hotExpert.getList()) != 0);
            hotExpertEntity = newData != null ? newData.hotExpert : null;
            if (TextUtils.isEmpty(type)) {
                showHeader = true;
            }
            // The data source returns the same ExpertPageData on every load, so the items list is
            // rebuilt from it on each notification.
            items.clear();
            if (newData != null && newData.saishiList != null) {
                items.addAll(newData.saishiList);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds paging state for the three list requests: two of them page by page number, and the
     * type-specific one pages by the next_saishi_num cursor from the last response. refresh resets
     * both before fetching; loadMore advances the page and appends.
     */
    public class ExpertDataSource implements IDataSource<ExpertPageData> {
        private int pageNumber = 1;
        private String nextSaishiNum = "0";
        private boolean hasMoreFlag = true;
        /**
         * One instance is returned from every call, so the schemes accumulate in it across
         * load-more calls and are replaced on refresh.
         */
        private ExpertPageData cachedData = new ExpertPageData(new ArrayList<>());

        private ExpertDataSource() {
        }

        @Override
        public ExpertPageData loadMore() throws Exception {
            pageNumber++;
            List<GuessSaishiEntry> saishiList = fetchSaishiList();
            if (saishiList != null && saishiList.size() > 0) {
                cachedData.saishiList.addAll(saishiList);
            } else {
                hasMoreFlag = false;
            }
            return cachedData;
        }

        private List<GuessSaishiEntry> fetchSaishiList() throws Exception {

            // Three requests: with no oddsType and type empty or "expert", a page-numbered list;
            // with only type empty, a page-numbered list filtered by odds_type; with any other
            // type, the cursor-based list sent with saishi_num and type.
            final Response response = TextUtils.isEmpty(oddsType) && (TextUtils.isEmpty(type) || TextUtils.equals(type, "expert")) ? HttpClientProvider.newDataRequest().params().url("https://service.example/api/expertrank/buyedSchemeList")
                    .addParam("page", pageNumber + "").execute() : TextUtils.isEmpty(type) ? HttpClientProvider.newDataRequest().params().url("https://service.example/api/expertrank/schemeList")
                    .addParam("odds_type", oddsType).addParam("page", pageNumber + "").execute() :
                    HttpClientProvider.newDataRequest().params().url("https://service.example/api/ep/list")
                            .addParam("saishi_num", nextSaishiNum).addParam("type", type).execute();
            // ResponseBody.string() consumes the stream, so the body is read once here and the
            // same string is handed to GuessHelper along with the response.
            final String body = response.body().string();

            // The fetcher parses the body read above; the same response and body are passed to
            // GuessHelper along with it.
            return GuessHelper.executeForResponse(new GuessHelper.Fetcher<List<GuessSaishiEntry>>() {
                @Override
                public List<GuessSaishiEntry> fetch() throws Exception {
                    // The refund fields and the cursor are read from the "data" object before the
                    // list, and refundUrl is updated only when the field is present.
                    final JSONObject jsonObject = new JSONObject(body).getJSONObject("data");
                    if (jsonObject.has("refund_url")) {
                        refundUrl = jsonObject.getString("refund_url");
                        // Under GuessHasBuyActivity, the URL is handed to that activity and
                        // refund_title is not read; any other host stores the title for the header
                        // tip.
                        if (getActivity() instanceof GuessHasBuyActivity) {
                            ((GuessHasBuyActivity) getActivity()).setRefundUrl(jsonObject.getString("refund_url"));
                        } else if (jsonObject.has("refund_title")) {
                            refundTitle = jsonObject.getString("refund_title");
                        }
                    }
                    // A missing cursor resets it to "0", the same value refresh uses to start from
                    // the beginning.
                    nextSaishiNum = jsonObject.has("next_saishi_num") ? jsonObject.getString("next_saishi_num") : "0";
                    // Gson needs the TypeToken to know the element type of the generic list.
                    return new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<GuessSaishiEntry>>() {
                    }.getType());
                }
            }, response, body);
        }

        @Override
        public boolean hasMore() {
            return hasMoreFlag;
        }

        @Override
        public ExpertPageData refresh() throws Exception {
            pageNumber = 1;
            nextSaishiNum = "0";
            hasMoreFlag = true;
            List<GuessSaishiEntry> saishiList = fetchSaishiList();
            if (saishiList != null) {
                cachedData.saishiList.clear();
                cachedData.saishiList.addAll(saishiList);

            }
            if (TextUtils.equals(type, "expert")) {
                return cachedData;
            }

            // The condition holds whenever type is non-empty, which at this point means any type
            // besides "expert".
            if ((!TextUtils.isEmpty(oddsType) || !TextUtils.isEmpty(type))
                    && !TextUtils.isEmpty(type)) {
                cachedData.setHotExpert(fetchHotExperts());
            }

            if (TextUtils.isEmpty(type)) {
                cachedData.setHotExpert(fetchSubscribedExperts());
            }
            return cachedData;
        }

        private GuessHotEmpertEntity fetchHotExperts() throws Exception {
            // Reads the "data" field of the response and maps it onto the header entity, using the
            // same type as the list request.
            final Response response = HttpClientProvider.newDataRequest().params().url("https://service.example/api/ep/home")
                    .addParam("type", type).execute();
            final String body = response.body().string();
            final JSONObject jsonObject = new JSONObject(body);
            final String hotExpert = jsonObject.getString("data");
            return new Gson().fromJson(hotExpert, GuessHotEmpertEntity.class);
        }

        private GuessHotEmpertEntity fetchSubscribedExperts() throws Exception {
            // Same shape as fetchHotExperts, but without a type parameter; this is the list shown
            // on the empty-type channel.
            final Response response = HttpClientProvider.newDataRequest()
                    .params()
                    .url("https://service.example/api/expertrank/subscribeExpertList")
                    .execute();
            final String body = response.body().string();
            final JSONObject jsonObject = new JSONObject(body);
            final String timelines = jsonObject.getString("data");
            return new Gson().fromJson(timelines, GuessHotEmpertEntity.class);
        }
    }

    /**
     * The one object passed between ExpertDataSource and Adapter: the accumulated schemes plus the
     * header data from the last refresh.
     */
    public class ExpertPageData {
        List<GuessSaishiEntry> saishiList;
        GuessHotEmpertEntity hotExpert;

        public ExpertPageData(List<GuessSaishiEntry> saishiList) {
            this.saishiList = saishiList;
        }

        public void setHotExpert(GuessHotEmpertEntity hotExpert) {
            this.hotExpert = hotExpert;
        }
    }

    /**
     * Binds the header row in one of two modes. On the empty-type channel it shows the see-all,
     * follow and bottom sections and the refund tip. Any other type shows the hot-experts header,
     * the banner and the card image instead.
     */
    public class HotExpertViewHolder extends RecyclerView.ViewHolder {

        private InnerHotExpertAdapter adapter;

        private final ImageView cardImage;
        private final TextView followButton;
        private final IndicatorViewPager bannerIndicatorPager;
        private final View moreView;
        private final TextView seeAllText;
        private final TextView questionText;
        private final View headerLayout;
        private final TextView emptyText;
        private final LinearLayout followLayout;
        private final LinearLayout bottomLayout;
        private final LinearLayout infoLayout;
        private final TextView tipsText;
        private final ImageView tipsCloseImage;
        private final TextView expertEntryText;
        private final RelativeLayout bannerLayout;
        private final LoopViewPager bannerPager;
        private RecyclerView recyclerView;

        public HotExpertViewHolder(View itemView) {
            super(itemView);
            cardImage = (ImageView) itemView.findViewById(R.id.iv_card);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow_expert);
            bannerPager = (LoopViewPager) itemView.findViewById(R.id.loop_banner);
            bannerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_banner);
            Indicator banner_indicator = (Indicator) itemView.findViewById(R.id.banner_indicator);
            // The indicator and the looping pager are linked here; each bind later gives them a
            // new adapter.
            bannerIndicatorPager = new IndicatorViewPager(banner_indicator, bannerPager);
            bannerPager.setTouchOutOfParent(true);
            // Pages sit 6 dp apart and advance automatically every 5000 ms.
            bannerPager.setPageMargin(ScreenUtils2.dpToPx(getContext(), 6));
            bannerPager.setLoopTime(5000);
            seeAllText = (TextView) itemView.findViewById(R.id.tv_see_all);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
            tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
            tipsCloseImage = (ImageView) itemView.findViewById(R.id.iv_tips_close);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            questionText = (TextView) itemView.findViewById(R.id.tv_question);
            followLayout = (LinearLayout) itemView.findViewById(R.id.ll_follow);
            emptyText = (TextView) itemView.findViewById(R.id.tv_empty);
            expertEntryText = (TextView) itemView.findViewById(R.id.tv_zhuanjia);
            headerLayout = itemView.findViewById(R.id.rl_hot_header);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // Four experts per row; nested scrolling is off so that the grid moves with the outer
            // list instead of scrolling by itself.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter = new InnerHotExpertAdapter());
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the refund explanation only when a refund URL has already been parsed;
                    // otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(refundUrl)) {
                        final WebParameter param = new WebAnchorsParameter(refundUrl);
                        param.setSupportStatistics(false);
                        param.setShowToolBar(false);
                        param.setTitle("退款说明");
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_parameter", param);
                        startActivity(intent);
                    }
                }
            });
            moreView = itemView.findViewById(R.id.tv_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a rank navigation item carrying this channel's type on the default
                    // EventBus; this fragment itself subscribes only to GuessRefreshData.
                    EventBus.getDefault().post(new GuessMainItemEntity("rank", type));
                    StatisticsReporter.trackClick("主页_专家频道", "点击更多热门专家", new StatisticsParams()
                            .setFrom(from).setTab(subTab));
                }
            });
        }

        /**
         * In the empty state, the recommend-follow fetch runs at once if the fragment is resumed
         * and is otherwise deferred through pendingRecommendFocus.
         */
        private void showEmptyState(boolean isEmpty) {
            if (isEmpty) {
                emptyText.setVisibility(View.VISIBLE);
                followLayout.setVisibility(View.GONE);
                if (resumed) {
                    pendingRecommendFocus = false;
                    fetchRecommendFocus();
                } else {
                    pendingRecommendFocus = true;
                }
            } else {
                emptyText.setVisibility(View.GONE);
                followLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The expert grid is refilled on every bind; the rest depends on the mode chosen by type.
         * This header row is rebound after each refresh, so the visibility set here follows the
         * latest response.
         */
        public void bindData(List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> list, final GuessHotEmpertEntity.OptionsActivityEntity optionsEntity, String setCardUrl) {
            adapter.setItems(list);
            if (TextUtils.isEmpty(type)) {
                if (!TextUtils.isEmpty(refundTitle)) {
                    questionText.setText(refundTitle);
                    questionText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(refundUrl)) {
                        // The question-mark icon is shown only when tapping the title can actually
                        // open a refund page.
                        questionText.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeResolver.getThemeDrawableOrNull(
                                getActivity(), R.attr.ic_questionmark), null);
                    } else {
                        questionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    questionText.setVisibility(View.GONE);
                }
                seeAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AttentionActivity.start(getActivity(), AttentionActivity.TAB_EXPERT, "盘王" + LabelDecoder.getLabel12());
                    }
                });
                setActionsVisible(true);
                bannerPager.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
                // The tip row needs both a title and a URL; if either is missing, this code leaves
                // the row as it was.
                if (infoLayout != null && !TextUtils.isEmpty(refundTitle) && !TextUtils.isEmpty(refundUrl)) {
                    infoLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(refundTitle);
                    tipsText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsReporter.trackClick("盘王" + LabelDecoder.getLabel12(),
                                    "点击不中退款提示", new StatisticsParams(null, getFrom(), null, null, 0));
                            StatisticsReporter.trackPage("盘王" + LabelDecoder.getLabel12(),
                                    "进入不中退款提示界面", new StatisticsParams(null, getFrom(), null, null, 0));
                            // The time is stamped just before the refund page opens, so
                            // onResumeLazy can report how long the user stayed there.
                            exitTime = System.currentTimeMillis();
                            final WebParameter param = new WebAnchorsParameter(refundUrl);
                            param.setSupportStatistics(false);
                            param.setShowToolBar(false);
                            param.setTitle("退款说明");
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("web_parameter", param);
                            startActivity(intent);
                        }
                    });
                    tipsCloseImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                            // The tip is hidden only in this view; a later bind that meets the
                            // same condition shows it again.
                            if (infoLayout != null) {
                                infoLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else {
                setActionsVisible(false);
                if (optionsEntity != null && optionsEntity.data != null && !optionsEntity.data.isEmpty()) {
                    bannerPager.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                    // For example, a 1080 px screen minus 30 dp at 3x density (90 px) gives 990,
                    // and an image of 750 by 300 gives 990 * 300 / 750 = 396 px plus the vertical
                    // padding. Multiplying first keeps the integer division from rounding down to
                    // 0.
                    if (optionsEntity.img_height > 0 && optionsEntity.img_width > 0) {
                        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
                        layoutParams.height = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 30)) * optionsEntity.img_height / optionsEntity.img_width + bannerLayout.getPaddingBottom() + bannerLayout.getPaddingTop();
                        bannerLayout.setLayoutParams(layoutParams);
                    }
                    // A single banner has nothing to page through, so its indicator is hidden.
                    if (optionsEntity.data.size() == 1) {
                        bannerIndicatorPager.getIndicatorView().setVisibility(View.GONE);
                    } else {
                        bannerIndicatorPager.getIndicatorView().setVisibility(View.VISIBLE);
                    }
                    // A new adapter is created on each bind so that it holds exactly the latest
                    // banner items.
                    BannerPagerAdapter adapter = new BannerPagerAdapter(bannerPager.getContext());
                    adapter.setItems(optionsEntity.data);
                    bannerIndicatorPager.setAdapter(adapter, 0);
                } else {
                    bannerPager.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                }
                // The card image and its click handler appear only when the response provides a
                // card URL.
                if (!TextUtils.isEmpty(setCardUrl)) {
                    ImageLoader.loadImage(cardImage, setCardUrl);
                    cardImage.setVisibility(View.VISIBLE);
                    cardImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GuessCardListActivity.open(getContext(), "");
                        }
                    });
                } else {
                    cardImage.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Shows one header style or the other: the see-all, follow and bottom sections appear
         * together, and headerLayout takes the opposite visibility.
         */
        private void setActionsVisible(boolean visible) {
            seeAllText.setVisibility(visible ? View.VISIBLE : View.GONE);
            followButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            headerLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        /**
         * The entry is visible only for non-experts when both the button text and the URL are
         * present; for example, (false, "url", "") stays hidden.
         */
        private void setExpertEntry(boolean isExpert, final String applyExpertUrl, final String applyButtonText) {
            expertEntryText.setVisibility(isExpert || TextUtils.isEmpty(applyButtonText) ||
                    TextUtils.isEmpty(applyExpertUrl) ? View.GONE : View.VISIBLE);
            expertEntryText.setText(TextUtils.isEmpty(applyButtonText) ? "" : applyButtonText);
            expertEntryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsReporter.trackClick("主页_专家频道", "点击专家入驻", null);
                    WebActivity.open(getActivity(), TextUtils.isEmpty(applyExpertUrl) ? "" : applyExpertUrl);
                }
            });
        }
    }

    public final class BannerPagerAdapter extends BaseImagePagerAdapter<GuessHotEmpertEntity.BannerItem> {
        public BannerPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(context);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(R.drawable.tab_sale_home_head);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            int padding = (int) context.getResources().getDimension(R.dimen.space_4);
            imageView.setPadding(padding, 0, padding, 0);
            return imageView;
        }


        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_ep_banner_view, container, false);
            }
            GuessHotEmpertEntity.BannerItem data = getItem(position);
            bindPageImage((ImageView) view.findViewById(R.id.item_image), data, position);
            return view;
        }

        @Override
        public void bindPageImage(ImageView imageView, final GuessHotEmpertEntity.BannerItem data, final int position) {
            ImageLoader.loadImage(imageView, data.img);
            imageView.setTag(data);
            imageView.setTag(R.id.url_id, position + 1);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click checks run in order: login when required and signed out, then the
                    // pop-up request, then the URL. If openLocalPage returns true, WebActivity is
                    // not opened.
                    final Object tag = v.getTag();
                    final Object positionTag = v.getTag(R.id.url_id);
                    if (tag instanceof GuessHotEmpertEntity.BannerItem && positionTag != null) {
                        GuessHotEmpertEntity.BannerItem data = (GuessHotEmpertEntity.BannerItem) tag;

                        StatisticsReporter.trackClick("主页_专家频道", "点击轮播图", new StatisticsParams()
                                .setId(String.valueOf(positionTag)).setUrl(data.url));
                        if (data.getNeedLogin() && !ConfigManager.hasAuthCookie()) {
                            Context context = getActivity();
                            AccountDialogActivity.open(context, "主页_专家频道");
                        } else if (data.isPop()) {
                            requestOfficialWechat();
                        } else if (!TextUtils.isEmpty(data.url) && !WebToAppPage.openLocalPage(v.getContext(), data.url)) {
                            Intent intent = new Intent(v.getContext(), WebActivity.class);
                            intent.putExtra("web_parameter", new WebParameter(data.url));
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * The grid of expert cells inside the header; HotExpertViewHolder.bindData feeds it through
     * setItems.
     */
    public class InnerHotExpertAdapter extends RecyclerView.Adapter<MasterBodyHolder> {

        List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> items = new ArrayList<>();

        private InnerHotExpertAdapter() {
        }

        @Override
        public void onBindViewHolder(MasterBodyHolder holder, int position) {
            holder.setPageFrom(type);
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public MasterBodyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MasterBodyHolder(LayoutInflater.from(getActivity()).inflate(R.layout.adapter_item_expert_ranking, parent, false),
                    TextUtils.equals(type, "football") ? "足球_热门专家" : "篮球_热门专家", subTab);
        }

        /**
         * The list is copied into a separate list, and a null list clears the grid.
         */
        public void setItems(List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Requests the official contact with retry enabled. On failure, a network exception with an
     * HTTP code of 500 or more shows the network toast, and anything else shows the generic toast.
     */
    private void requestOfficialWechat() {
        HttpClientProvider.newDataRequest()
                .url("https://service.example/api/chats/official")
                .setRetry(true)
                .params().addParam("type", "1").enqueue(new GsonCallback<BaseInfo<WechatInfoEntity>>() {
            @Override
            public void onFailure(Throwable e) {
                if (e instanceof NetworkExeption
                        && ((NetworkExeption) e).getHttpCode() >= 500) {
                    ToastUtils.showToast(getContext(), "网络异常，请检查网络后重试");
                } else {
                    ToastUtils.showToast(getContext(), "请求异常！");
                }
            }

            @Override
            public void onSuccess(int status, BaseInfo<WechatInfoEntity> entity) throws Exception {
                // Returns without any message if the response is missing, its status is not
                // "success" or there is no data.
                if (entity == null || TextUtils.isEmpty(entity.getStatus()) || !TextUtils.equals("success", entity.getStatus()) || entity.getData() == null) {
                    return;
                }
                WechatInfoEntity data = entity.getData();
                // The pop-up flag shows the add-contact dialog; otherwise the number is needed to
                // launch WeChatLauncher. It is copied to the clipboard only when the launch
                // succeeds.
                if (data.isPop()) {
                    AddWechatDailog dialog = new AddWechatDailog(getActivity(), data, "主页_专家频道");
                    dialog.show();
                } else {
                    if (TextUtils.isEmpty(data.wechat_no)) {
                        return;
                    }
                    if (WeChatLauncher.launchWeChat(getActivity(), data.wechat_no)) {
                        ScreenUtils2.copyToClipboard(getActivity(), data.wechat_no);
                        ToastUtils.showToast(getActivity(), "复制成功，正在跳转微信");
                    } else {
                        ToastUtils.showToast(getActivity(), "请先安装微信");
                    }
                }
            }
        });
    }

    /**
     * Serializable so that it can travel in the arguments bundle; it only holds the tab string
     * read and written by the statistics methods.
     */
    public static class TabModel implements Serializable {
        public String tab;
    }

    /**
     * Runs only on the empty-type channel, and only when the config tip for my_channel allows it.
     * It shows the follow dialog when the response has a non-empty expert list; failures are
     * ignored.
     */
    public void fetchRecommendFocus() {
        if (!TextUtils.isEmpty(type)) {
            return;
        }
        // Each link of the config chain is checked for null before the flag is read.
        if (ConfigManager.getConfig() == null || ConfigManager.getConfig().tip == null
                || ConfigManager.getConfig().tip.guess == null
                || ConfigManager.getConfig().tip.guess.my_channel == null
                || !ConfigManager.getConfig().tip.guess.my_channel.isShowRecommendGuess()) {
            return;
        }
        // Replaces any request still in progress, so at most one pendingCall is live.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
        pendingCall = HttpClientProvider.newDataRequest()
                .url("http://service.example/api/users/recommendFocus")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int status, String string) throws Exception {
                        // A status other than "success", or an empty expert list, ends the call
                        // without showing anything.
                        final JSONObject jsonObject = new JSONObject(string);
                        final String status2 = jsonObject.getString("status");
                        if (TextUtils.isEmpty(status2) || !TextUtils.equals("success", status2)) {
                            return;
                        }
                        final String data = jsonObject.getString("data");
                        final Gson gson = new Gson();
                        final ExpertRankListEntity expertRankListEntity = gson.fromJson(data, ExpertRankListEntity.class);
                        if (expertRankListEntity == null || expertRankListEntity.getList() == null || expertRankListEntity.getList().size() <= 0) {
                            return;
                        }
                        showAttentionDialog(expertRankListEntity);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * After the user subscribes in the dialog, the list is refreshed. When the dialog is
     * dismissed, the close-pop request is sent.
     */
    public void showAttentionDialog(ExpertRankListEntity expertRankListEntity) {

        GuessAttentionDialog attentionDialog = new GuessAttentionDialog(getActivity(), expertRankListEntity, "专家_我的");
        attentionDialog.setListener(new GuessAttentionDialog.OnSubscribeListener() {
            @Override
            public void onSubscribed() {
                mvcHelper.refresh();
            }
        });
        attentionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestCloseRecommendPop();
            }
        });
        attentionDialog.show();
    }

    /**
     * Uses the same pendingCall slot, so it cancels a recommend-focus request that may still be
     * running; its result is not used.
     */
    public void requestCloseRecommendPop() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
            pendingCall = null;
        }
        pendingCall = HttpClientProvider.newDataRequest()
                .url("http://service.example/api/users/closeRecommendPop")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int status, String string) throws Exception {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

}
