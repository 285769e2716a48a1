/*
 * Shows one news channel as a pull-to-refresh list in a lazily created tab fragment, with the
 * channel label taken from the arguments that newInstance sets. onCreateViewLazy builds the pieces
 * in a fixed order: the news adapter is wrapped by an AdvWrapperAdapter, both are handed to a
 * ListMvcHelper that drives GatherNewsDataSource, and the state listener below reacts to each
 * refresh and load-more. Row taps open a detail, web, topic, gallery or "weibo"-model screen and
 * store an operation record. Optional sub-label tab rows, page enter and exit statistics, exposure
 * reports and a saved scroll position for the "最新" channel all hang off the same helper. The
 * global listeners added during setup are removed in onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.helper.PersonalRecTipHelper;
import com.valrilio.az.biz.net.news.GatherNewsDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.live.NewsCatchBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.NewsListAdapter;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.az.ui.adapters.SubLabelAdapter;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.PersonalRecTipLayout;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.scroll.OnScrollListenerBase;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TabScrollable so the host can ask this tab to jump to the top and refresh through
 * scrollToTopAndRefresh.
 */
public class NewsItemFragment extends LazyFragment implements TabScrollable {


    public static final String INTENT_LABEL_KEY = "intent_label";
    /**
     * Request code under which onActivityResult expects result code 101 before it reloads the
     * list.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 0x301;
    /**
     * Static, so the extraParam toast in onEndRefresh appears at most once across all instances in
     * the process.
     */
    private static boolean sFontHintShown;
    private String label;
    private PullToRefreshListView pullListView;

    private ListMvcHelper<ArrayList<NewsInfoItem>> mvcHelper;
    private GatherNewsDataSource dataSource;
    private NewsListAdapter2 adapter;
    private AdvWrapperAdapter advAdapter;
    /**
     * Set in onFragmentStartLazy; stopStatistics measures the visit duration from this time.
     */
    private long startTime;
    private MainActivity mainActivity;
    /**
     * Index passed to scrollToTopAndRefresh; onStartRefresh reports it in the pull-refresh event
     * and then resets it to 0.
     */
    private int position;
    /**
     * True when ScreenUtils2 reports this label as blacked for "news"; it is passed to the adapter
     * and stops the empty view from appearing after a dislike removes the last item.
     */
    private boolean isSpecialChannel;
    private DislikeReasonDialog dislikeDialog;
    private ExposureReporter exposureHelper;
    private SubLabelAttentionView subLabelView;
    private SubLabelAttentionView emptySubLabelView;
    private NewsContentCache.NewsPreLoader stateHelperFactory;
    private ListView listView;
    private PersonalRecTipLayout recTipLayout;
    /**
     * Set only when the "最新" channel is recreated from a saved state; restoreCatchPosition
     * consumes it once.
     */
    private boolean needRestorePosition;
    /**
     * Parsed saved position waiting for the next onEndRefresh; restorePositionFromCatch clears it
     * before use, so it applies only once.
     */
    private NewsCatchBean positionCatch;

    /**
     * Counts chained load-more calls since the last refresh ended; onEndLoadMore stops chaining at
     * five.
     */
    private int loadMoreCount = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Host tab key at index 2, refreshed by startStatistics and stopStatistics; whatever it holds
     * when initMvc runs is what the exposure reporter is given.
     */
    String currentTab = null;

    /**
     * Empty-state factory passed to MvcHelperFactory.create; showEmpty adds the spare sub-label
     * row to the empty view, so the user can still switch sub-label when one returns nothing.
     */
    MvcHelperFactory.LoadingViewFactory loadView = new MvcHelperFactory.LoadingViewFactory() {

        @Override
        public void showEmpty() {
            super.showEmpty();
            try {
                // Returns quietly when the helper has no empty view, and any exception in this
                // block is caught, leaving the default empty view as the superclass drew it.
                View mNewsEmptyView = getHelper().getEmptyView();
                if (mNewsEmptyView == null) {
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) mNewsEmptyView.findViewById(R.id.ll_other_parent);
                // Clearing the container first means repeated showEmpty calls never add
                // emptySubLabelView twice, since a view can have only one parent.
                viewGroup.removeAllViews();
                if (emptySubLabelView != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewGroup.addView(emptySubLabelView, params);
                }
            } catch (Exception e) {
            }
        }

    };

    // 满足开始统计以及退出页面事件统计
    private boolean hasClickedItem = false;
    /**
     * Collects the URLs of loaded items that DetailParam classifies as type 2, the same type the
     * "news" model uses for its DetailParam; returns an empty list when there is no adapter or no
     * data.
     */
    private List<String> getNewsUrls() {
        List<String> newsUrls = new ArrayList<>();
        NewsListAdapter2 tempAdapter = adapter;
        if (tempAdapter != null) {
            ArrayList<NewsInfoItem> modelList = tempAdapter.getData();
            if (modelList != null) {
                for (NewsInfoItem item : modelList) {
                    if (DetailParam.getTypeFromUrl(item.url) == 2) {
                        newsUrls.add(item.url);
                    }
                }
            }

        }
        return newsUrls;
    }

    /**
     * Registered for the "关注" and "微博" channels; any attention change reloads the whole list,
     * whatever isEmpty says.
     */
    private final AttentionManager.OnChangeListener attentionListener = new AttentionManager.OnChangeListener() {
        @Override
        public void onChanged(boolean isEmpty) {
            mvcHelper.refresh();
        }
    };
    /**
     * Registered only for the "关注" channel, so data changes reported through
     * ChangeListenerRegistry reload that list.
     */
    private final ChangeListenerRegistry.DataChangeListener changeListener = new ChangeListenerRegistry.DataChangeListener() {

        @Override
        public void onChange() {
            mvcHelper.refresh();
        }
    };
    /**
     * Handles row taps by looking the item up in advAdapter, the adapter the list actually uses;
     * any entry that is not a NewsInfoItem is ignored.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rapid repeat taps are dropped here, before any statistics run.
            if (AppUtils.isFastClick()) {
                return;
            }
            Object data = advAdapter.getItem(position);
            if (!(data instanceof NewsInfoItem)) {
                return;
            }
            // Marks the click and reports the page exit now, so onFragmentStopLazy skips a second
            // exit report when the opened screen covers this one.
            hasClickedItem = true;
            stopStatistics();
            NewsInfoItem item = (NewsInfoItem) data;
            OPRecord record = null;
            // Dispatch is by item.model. Most branches build an OPRecord. The "weibo" branch and a
            // video that WebToAppPage opens locally leave record null, so nothing is stored for
            // them.
            if ("news".equals(item.model)) {
                String title = null;
                // The title is forwarded as the inner pager title only when the item carries a
                // local_title_key; otherwise null is passed.
                if (!TextUtils.isEmpty(item.local_title_key)) {
                    title = item.title;
                }
                DetailParam param = new DetailParam(2, item.url, item.pinglun, item.title, item.label).setInnerPagerTitle(title);
                record = param.toOperationRecord(1);
                DetailLauncher.DetailLauncherBuilder builder = new DetailLauncher.DetailLauncherBuilder();
                DetailLauncher.launch(builder.setContext(getActivity()).setDetailParam(param).setFrom("新闻_" + label).build());
            } else if ("video".equals(item.model)) {
                DetailParam param = new DetailParam(1, item.url, item.pinglun, item.title, item.label);
                String fullTag = "新闻_" + label;
                // openLocalPage returning true means the URL was opened as a local page, so no
                // detail launch and no record follow.
                if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), fullTag)) {
                    record = param.toOperationRecord(1);
                    DetailLauncher.DetailLauncherBuilder builder = new DetailLauncher.DetailLauncherBuilder();
                    DetailLauncher.launch(builder.setContext(getActivity()).setDetailParam(param).setFrom("新闻_" + label).build());
                }
            } else if ("web".equals(item.model)) {
                // For "web" the record is built before the dispatch, so it is stored whether the
                // URL opens as a local page or in WebActivity.
                record = new OPRecord(1, 5, item.url, "", item.title, item.label, 0L, System.currentTimeMillis(), item.tag);
                if (WebToAppPage.openLocalPage(getActivity(), item.url, "新闻_" + label)) {
                    // ignore
                } else {
                    WebParameter param = new WebParameter(item.url);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NewsItemFragment.this.startActivity(intent);
                }
            } else if ("topic".equals(item.model)) {
                Intent intent = new Intent(getActivity(), SubjectActivity.class);
                intent.putExtra("intent_string_topicurl", item.url);
                intent.putExtra("intent_string_from", "新闻_专题"); // 映射统计来源
                NewsItemFragment.this.startActivity(intent);
                record = new OPRecord(1, 4, item.url, "", item.title, item.label, 0L, System.currentTimeMillis());
            } else if ("gallery".equals(item.model)) {
                Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url",item.gallery_url);
                intent.putExtra("intent_string_from","新闻_"+label);
                startActivity(intent);
                record = new OPRecord(1, 6, item.url, "", item.title, item.label, 0L, System.currentTimeMillis(),item.tag);

            } else if ("weibo".equals(item.model)) {
                String weiboId = item.id;
                Intent intent = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                intent.putExtra("intent_param_weibo_id", weiboId);
                intent.putExtra("intent_param_from", "新闻_" + label);
                startActivity(intent);
            } else if (TextUtils.equals("web", item.model)) {

            } else {
                // Any other model falls back to a DetailParam built from the URL alone, launched
                // without a from tag.
                DetailParam param = new DetailParam(item.url);
                record = param.toOperationRecord(1);
                DetailLauncher.DetailLauncherBuilder builder = new DetailLauncher.DetailLauncherBuilder();
                DetailLauncher.launch(builder.setContext(getActivity()).setDetailParam(param).build());
            }
            // The thumbnail is attached before the upsert so the stored record carries the item
            // image, and then the tapped row is rebound in place with its existing view.
            if (record != null) {
                OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                record = record.setImg(item.thumbnail);
                recordDao.upsert(record);
                // 重新绑定该项视图
                advAdapter.getView(position, view, parent);
            }

            //新闻点击统计
            ExposureReporter.reportNewsClick(item, label, position, subLabelView != null ? subLabelView.getCurrentSubLabel() : null);

        }

    };

    /**
     * Handed to the helper only after NewsPreLoader wraps it. Its callbacks drive statistics,
     * position restoring, exposure reports and automatic extra loading.
     */
    OnStateChangeListener<ArrayList<NewsInfoItem>> stateChangeListener = new OnStateChangeListener<ArrayList<NewsInfoItem>>() {


        @Override
        public void onStartRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {

            // Runs first so a saved position is parsed before this refresh ends and onEndRefresh
            // can apply it.
            restoreCatchPosition();

            startStatistics();

            // The pull-refresh event is sent only when the list already had content, so the first
            // load is not counted.
            if (!adapter.isEmpty()) {
                Analytics.StatisticsReporter.onEvent("事件", "下拉刷新", new StatisticsParams("新闻频道", position, label, null, null));
            }
            position = 0;
        }

        @Override
        public void onStartLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> arrays) {
            // Nothing is done while the fragment's own adapter is null.
            if (null == NewsItemFragment.this.adapter) {
                return;
            }
            ArrayList<NewsInfoItem> data = NewsItemFragment.this.adapter.getData();
            // A finished refresh restarts the load-more budget. If the refresh returned data but
            // the list holds fewer than 10 items, a load-more starts at once; for example, 4 items
            // trigger it, and onEndLoadMore keeps going while the list stays under 10.
            loadMoreCount = 0;
            if (data.size() < 10 && mvcHelper != null&&arrays!=null) {
                mvcHelper.loadMore();
            }

            // The first refresh that ends with a non-empty extraParam shows it as a toast; later
            // ones are skipped through the static flag.
            if (!sFontHintShown && dataSource != null && !TextUtils.isEmpty(dataSource.extraParam)) {
                sFontHintShown = true;
                ToastUtils.show(getApplicationContext(), dataSource.extraParam);
            }
            if (exposureHelper != null) {
                exposureHelper.scheduleReport();
            }

            // Applies a pending saved position to the refreshed data; this does nothing unless
            // restoreCatchPosition left a positionCatch.
            restorePositionFromCatch(data);
        }


        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> arrays) {

            if (null == NewsItemFragment.this.adapter) {
                return;
            }
            ArrayList<NewsInfoItem> data = NewsItemFragment.this.adapter.getData();

            // Chains loads while the list stays under 10 items, at most five beyond the one
            // started by onEndRefresh: loadMoreCount passes at 0, 1, 2, 3 and 4 and fails at 5.
            // Because && stops early, the counter only advances when the size test passes.
            if (data != null && data.size() < 10 && loadMoreCount++ < 5 && mvcHelper != null) {
                mvcHelper.loadMore();
            }

            if (exposureHelper != null) {
                exposureHelper.scheduleReport();
            }
        }

    };

    /**
     * The list is bound to advAdapter, not to adapter, so list positions are advAdapter positions
     * rather than data indexes.
     */
    private void initAdvAdapter() {
        advAdapter = new AdvWrapperAdapter(getActivity());
        advAdapter.setAdapter(adapter);
    }

    /**
     * Must run before initViews and initMvc, which both read the label, adapter and dataSource
     * created here.
     */
    private void initData() {
        // 初始化栏目名称
        Bundle args = getArguments();
        if (args != null) {
            label = args.getString(INTENT_LABEL_KEY);
        }

        isSpecialChannel = ScreenUtils2.isLabelBlacked("news", label);
        adapter = new NewsListAdapter2(getActivity(), inflater, label, isSpecialChannel);
        adapter.setUseV2Layout(true);
        adapter.setChannelId(label);

        dataSource = new GatherNewsDataSource(getActivity());

        // A page-view event keyed by the label is sent each time the view is created.
        EventTracker.onEvent(getContext(), "新闻_" + label + "_pv");
        // mainActivity stays null under any other host, which makes startStatistics and
        // stopStatistics return at once.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    /**
     * The NewsListAdapter callback opens the dislike dialog anchored on the given view, over
     * pullListView.
     */
    private void setupAdapterCallbacks() {
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewsInfoItem item) {
                showDislikeDialog(item, view, pullListView);
            }
        });
    }

    /**
     * Needs pullListView, advAdapter and dataSource to exist. initSubLabels runs before setAdapter
     * so its header is added first, as older ListView versions require. It also runs before the
     * exposure reporter is built, so the reporter can read the current sub-label.
     */
    private void initMvc() {
        mvcHelper = MvcHelperFactory.create(pullListView, loadView, new MvcHelperFactory.DefaultLoadViewFactory());
        mvcHelper.setDataSource(dataSource);
        listView = (ListView) mvcHelper.getPullToRefreshView().getRefreshableView();
        listView.setDivider(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.listview_divider_news_inset_15));
        dataSource.setLabel(label);
        initSubLabels();
        mvcHelper.setAdapter(advAdapter);
        // "关注" gets a filtered data source, an action button and both change listeners; "微博" gets
        // the same kind of button and only the attention listener.
        if (TextUtils.equals(label, "关注")) {
            dataSource.setItemFilter(new GatherNewsDataSource.GatherLabelFilter(getApplicationContext()));
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    // Wraps the base listener so a click event is logged before the default action
                    // runs.
                    View.OnClickListener originListener = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventTracker.onEvent(getContext(), "click_videolist_attention_button");
                            originListener.onClick(view);
                        }
                    };
                }
            });
            AttentionManager.addListener(attentionListener);
            ChangeListenerRegistry.addListener(changeListener);
        } else if (TextUtils.equals(label, "微博")) {
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    View.OnClickListener originListener = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventTracker.onEvent(getContext(), "click_videolist_attention_button");
                            originListener.onClick(view);
                        }
                    };
                }
            });
            AttentionManager.addListener(attentionListener);
        }

        // The preloader wraps stateChangeListener, so every state callback above passes through
        // it.
        NewsContentCache.NewsPreLoader preLoader = new NewsContentCache.NewsPreLoader(getContext());
        mvcHelper.setOnStateChangeListener(preLoader.wrapListener(mvcHelper, stateChangeListener));
        PreLoadHelper.attach(mvcHelper);
        // Scroll changes are only forwarded to OnScrollListenerBase; scrolling up or down needs no
        // action here.
        mvcHelper.addOnScrollListener(new OnScrollListenerBase() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

        });


        // Created last so it can take the sub-label chosen by initSubLabels; onSubLabelSelected
        // updates it later.
        exposureHelper = new ExposureReporter(mvcHelper, label, currentTab, "新闻频道");
        exposureHelper.setSubtab(subLabelView != null ? subLabelView.getCurrentSubLabel() : null);
    }

    /**
     * The personal recommendation tip is considered only on the "最新" channel while it has not been
     * closed; PersonalRecTipHelper then decides its visibility, and every other case hides it.
     */
    private void updateRecTipVisibility() {
        if (TextUtils.equals("最新", label) && !BaseFragment.isRecTipClosed()) {
            PersonalRecTipHelper.updateTipVisibility(recTipLayout, "新闻_" + label);
        } else {
            recTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers prefsListener on the settings storage, which onDestroyViewLazy unregisters. The
     * tip's from tag uses label, so initData must already have run.
     */
    private void initViews() {
        setContentView(R.layout.fragment_news_item);
        pullListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        pullListView.setOnItemClickListener(itemClickListener);

        //监听
        LocalStorageProvider.settingsStorage().register(prefsListener);

        recTipLayout = (PersonalRecTipLayout) findViewById(R.id.personal_rec_tip_layout);
        recTipLayout.setFrom("新闻_" + label);
    }

    /**
     * Does nothing before initMvc has created the helper or when the helper has no load view.
     */
    private void showEmptyView() {
        if (mvcHelper != null) {
            MvcHelperFactory.LoadingViewFactory loadView = mvcHelper.getLoadView();
            if (loadView != null) {
                loadView.showEmpty();
            }
        }
    }

    /**
     * Sub-labels come from the news section config for this label, and "电竞" builds the row even
     * with none. Returning early when subLabelView exists keeps a second call from adding another
     * header.
     */
    private void initSubLabels() {
        List<String> subLabels = ConfigManager.getConfig().all_sections.sections.labels.news.getSubLabel(label);
        boolean isRecentMatch = TextUtils.equals(label, "电竞");

        if (subLabelView != null) {
            return;
        }

        if ((subLabels == null || subLabels.isEmpty()) && !isRecentMatch) {
            return;
        }
        // Both the header row and a second row for the empty view start at index 0, and
        // onSubLabelSelected keeps them in step.
        pullListView.getRefreshableView().setHeaderDividersEnabled(false);
        subLabelView = new SubLabelAttentionView(getContext());
        pullListView.getRefreshableView().addHeaderView(subLabelView);
        subLabelView.setCallback(createSubLabelCallback(subLabelView));
        subLabelView.setUp(subLabels, 0, isRecentMatch);

        // 添加空视图时的tab
        emptySubLabelView = new SubLabelAttentionView(getContext());
        emptySubLabelView.setUp(subLabels, 0, isRecentMatch);
        emptySubLabelView.setCallback(createSubLabelCallback(emptySubLabelView));

        // 更新数据源的子栏目字段
        dataSource.setSubLabel(subLabelView.getCurrentSubLabel());
    }

    /**
     * Uses a saved position only when the stored process id matches the current one, so a record
     * written by an earlier process is ignored. The stored JSON is cleared before parsing, so it
     * is used at most once, and a parse failure leaves positionCatch unchanged.
     */
    private void restoreCatchPosition() {
        String catch_pid = LocalStorageProvider.recordStorage().get("recycler_catch_pid", "");
        if (!TextUtils.equals(String.valueOf(Process.myPid()), catch_pid)) {
            return;
        }

        if (TextUtils.equals("最新", label) && needRestorePosition) {
            needRestorePosition = false;
            try {
                String jsonStr = LocalStorageProvider.recordStorage().get("news_position_catch", "");
                LocalStorageProvider.recordStorage().putAndCommit("news_position_catch", "");
                positionCatch = (NewsCatchBean) GsonUtils.fromJson(jsonStr, new TypeToken<NewsCatchBean>() {

                }.getType());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Source tag shared by the action buttons and the dislike statistics; label "X" gives "新闻_X".
     */
    private String getFrom() {
        return "新闻_" + label;
    }

    // 启动统计信息
    private void startStatistics() {
        // Reads the host's tab key at index 2 and reports the page entry with the current
        // sub-label, if there is one.
        if (mainActivity == null) {
            return;
        }
        currentTab = mainActivity.getTabKeyAt(2);
        StatisticsParams params = new StatisticsParams(label, currentTab, null);
        Analytics.StatisticsReporter.onPageEvent("新闻频道", "进入页面", params.setSubtab(subLabelView != null ? subLabelView.getCurrentSubLabel() : null));
    }

    /**
     * Redraws the rows without reloading data; does nothing before initData has created the
     * adapter.
     */
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                // 黑名单有变化，引起界面列表数据变化，需要重新加载
                mvcHelper.refresh();
            }
        }
    }

    /**
     * Set-up order matters: initData supplies the label, adapter and dataSource, initViews creates
     * pullListView, initAdvAdapter wraps the adapter, and initMvc binds them all.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initData();

        // A saved state on the "最新" channel arms the position restore that the first refresh's
        // onStartRefresh picks up.
        if (TextUtils.equals("最新", label) && savedInstanceState != null) {
            needRestorePosition = true;
        }

        initViews();
        initAdvAdapter();
        initMvc();
        setupAdapterCallbacks();
        mvcHelper.refresh(); // 自动加载数据
    }

    /**
     * Releases the exposure reporter and the helper and unregisters the three global listeners;
     * the attention and change listeners are removed even for channels that never added them.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (exposureHelper != null) {
            exposureHelper.release();
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (adapter != null) {
            adapter.clearCountHelpers();
        }

        //监听
        LocalStorageProvider.settingsStorage().unregister(prefsListener);


        AttentionManager.removeListener(attentionListener);
        ChangeListenerRegistry.removeListener(changeListener);


    }

    /**
     * Ignored while the helper is missing or already refreshing. Otherwise the index is kept for
     * the pull-refresh event, the list jumps to the top and autoRefresh(true) starts a refresh.
     */
    @Override
    public void scrollToTopAndRefresh(int index) {
        if (mvcHelper == null || mvcHelper.isRefreshing()) {
            return;
        }
        this.position = index;

        if (pullListView != null) {
            ActivityUtils.scrollToTop(pullListView.getRefreshableView());
        }
        mvcHelper.autoRefresh(true);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        hasClickedItem = false;
        // Reloads when the last load is older than 4 * 60 * 60 * 1000 = 14,400,000 ms, that is
        // four hours; a load time of -1 skips the check. startTime then marks the start of the
        // period that stopStatistics measures.
        if (mvcHelper.getLoadDataTime() != -1 && System.currentTimeMillis() - mvcHelper.getLoadDataTime() > 4 * 60 * 60 * 1000) {
            mvcHelper.refresh();
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Skips the exit report when an item click has already sent it; hasClickedItem is reset in
        // onFragmentStartLazy.
        if (!hasClickedItem) {
            stopStatistics();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        updateRecTipVisibility();

        // Only the "电竞" channel asks LikeSportsReminder to show its dialog on resume.
        if (TextUtils.equals("电竞", label)) {
            LikeSportsReminder gameDialog = LikeSportsReminder.getInstance();
            gameDialog.showGameDialogForTab(getActivity(), "新闻_电竞");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // On the "最新" channel, saves the first visible item's pinglun key and the pixel top of its
        // row, so a recreated fragment can scroll back to it. toWrappedPosition turns the list
        // position into a data index, which must fall inside the data list. The process id is
        // saved next to it for restoreCatchPosition, and any exception skips the save.
        if (TextUtils.equals("最新", label) && listView != null && adapter != null && advAdapter != null) {
            try {
                int position = listView.getFirstVisiblePosition();
                int exceptedPos = position;
                // 第一项为广告时取下一项
                int top = 0;
                if (advAdapter.isAdvItem(position)) {
                    top = listView.getChildAt(1).getTop();
                    exceptedPos++;
                } else {
                    top = listView.getChildAt(0).getTop();
                }
                int dataPos = advAdapter.toWrappedPosition(exceptedPos);
                ArrayList<NewsInfoItem> dataList = adapter.getData();
                if (!CollectionUtils.isEmpty(dataList) && dataPos >= 0 && dataPos < dataList.size()) {
                    String key = dataList.get(dataPos).pinglun;
                    NewsCatchBean model = new NewsCatchBean(key, top, 0, 0);
                    LocalStorageProvider.recordStorage().putAndCommit("news_position_catch", GsonUtils.toJson(model));
                    LocalStorageProvider.recordStorage().putAndCommit("recycler_catch_pid", String.valueOf(Process.myPid()));
                }
            } catch (Exception e) {
            }
        }

        super.onSaveInstanceState(outState);
    }

    // 结束统计信息
    public void stopStatistics() {
        // Returns at once without a MainActivity host. Otherwise it reports the exit with the time
        // since startTime and gives the host a source tag for tab 2: label "L" with sub-label "S"
        // gives "L_S", and with no sub-label just "L".
        if (mainActivity == null) {
            return;
        }
        long stopTime = System.currentTimeMillis();
        String duration = Analytics.StatisticsReporter.formatDuration(startTime, stopTime);
        currentTab = mainActivity.getTabKeyAt(2);
        String subTab = null;
        if (subLabelView != null) {
            subTab = subLabelView.getCurrentSubLabel();
        }
        Analytics.StatisticsReporter.onPageEvent("新闻频道", "退出页面",
                new StatisticsParams(label, currentTab, duration).setSubtab(subTab));
        mainActivity.setFrom(label + (subTab == null ? "" : "_" + subTab), 2);
    }

    /**
     * Stores the label in the arguments under INTENT_LABEL_KEY, where initData reads it back.
     */
    public static NewsItemFragment newInstance(String label) {
        NewsItemFragment newsItemFragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_LABEL_KEY, label);
        newsItemFragment.setArguments(bundle);
        return newsItemFragment;
    }

    /**
     * Items without a label get no dialog, and an open dialog is dismissed before a new one
     * replaces it.
     */
    private void showDislikeDialog(final NewsInfoItem item, View anchor, View listView) {
        if (TextUtils.isEmpty(item.label)) {
            return;
        }
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            dislikeDialog.dismiss();
        }
        dislikeDialog = new DislikeReasonDialog(getActivity(), anchor, listView, item.model, item.url, item.createtime, item.label);
        dislikeDialog.setSaishiId(item.match_id);
        dislikeDialog.setStatisticsParams(new StatisticsParams().setBlackList(getFrom(), item.url, item.type, null, EntityFieldResolver.modelToName(item.model), item.model, item.title));
        // Once the item is blacklisted, every row with the same URL is removed; the empty view is
        // shown only if that empties the list and the channel is not special.
        dislikeDialog.setCallback(new DislikeReasonDialog.DislikeCallback() {
            @Override
            public void onBlacklistSaved() {
                if (adapter != null) {
                    adapter.removeItemsByUrl(item.url);
                    if (!isSpecialChannel && adapter.isEmpty()) {
                        showEmptyView();
                    }
                }
            }
        });
    }

    /**
     * Each sub-label row gets its own callback bound to that row, so onSubLabelSelected can tell
     * which row was tapped.
     */
    private SubLabelAdapter.SubLabelCallback createSubLabelCallback(final SubLabelAttentionView subLabelView) {
        return new SubLabelAdapter.SubLabelCallback() {

            @Override
            public boolean canSelect() {
                // Selection is refused while the pull-to-refresh header layout is visible.
                return !mvcHelper.getPullToRefreshView().isHeaderLayoutVisible();
            }

            @Override
            public void onClick(View view) {
                String label = null;
                // The tapped view's tag carries the sub-label; a tag that is not a String passes
                // null, which onSubLabelSelected ignores.
                if (view.getTag() instanceof String) {
                    label = (String) view.getTag();
                }
                onSubLabelSelected(label, subLabelView);
            }
        };
    }

    /**
     * A null or empty label is ignored. Otherwise the new sub-label goes to the exposure reporter
     * and the data source, and the host gets a source tag built from the previous sub-label. The
     * other row then moves to the same choice, and a refresh starts.
     */
    private void onSubLabelSelected(String label, View labelView) {
        if (!TextUtils.isEmpty(label)) {

            exposureHelper.setSubtab(label);
            String oldLabel = "";
            if (dataSource != null) {
                oldLabel = dataSource.getSubLabel();
                dataSource.setSubLabel(label);
            }
            if (mainActivity != null) {
                mainActivity.setFrom(this.label + "_" + oldLabel, 2);
            }
            if (labelView == subLabelView && emptySubLabelView != null) {
                emptySubLabelView.selectSubLabel(label);
            } else if (labelView == emptySubLabelView) {
                if (subLabelView != null) {
                    subLabelView.selectSubLabel(label);
                }
            }
            mvcHelper.autoRefresh(true);
        }
    }

    /**
     * Finds the first item whose pinglun equals the saved key and posts setSelectionFromTop with
     * that index and the saved offset, so it runs on the list's queue after the current callback.
     * positionCatch is cleared before the search, so an unmatched key drops the saved position for
     * good.
     */
    private void restorePositionFromCatch(final ArrayList<NewsInfoItem> dataList) {

        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        if (positionCatch == null) {
            return;
        }
        final NewsCatchBean catchBean = positionCatch;
        positionCatch = null;
        if (TextUtils.isEmpty(catchBean.key)) {
            return;
        }
        // 定位
        for (int i = 0; i < dataList.size(); i++) {
            NewsInfoItem item = dataList.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.pinglun, catchBean.key)) {
                if (listView != null) {
                    final int targetIndex = i;
                    listView.post(new SafeTask() {
                        @Override
                        public void execute() {
                            listView.setSelectionFromTop(targetIndex, catchBean.offset);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Only a change to the news detail font-size key matters: the adapter reloads its font scale
     * and redraws all rows.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontScale();
                adapter.notifyDataSetChanged();
            }
        }
    };

}
