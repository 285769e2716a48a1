/*
 * Shows one news tab as a pull-to-refresh list. The news adapter is wrapped by an ad wrapper
 * adapter, and a list MVC helper binds that wrapper to a NewsDataSource and drives refresh and
 * load-more. onCreateViewLazy runs its init steps in a fixed order, because each step reads fields
 * the earlier ones assign, and then starts the first refresh. Load state comes back through
 * stateChangeListener, which reports statistics, tops up short lists with extra load-more calls
 * and schedules exposure reports. Item clicks open a screen chosen by the item's model and save an
 * operation record, dislike actions remove items by URL, and onDestroyViewLazy removes the
 * listeners that setup registered.
 */
package com.valrilio.az.ui.contollers.teen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.content.NewsDataSource;
import com.valrilio.az.biz.net.news.GatherNewsDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.NewsListAdapter;
import com.valrilio.az.ui.adapters.SubLabelAdapter;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.scroll.ListScrollListener;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class TeenNewsTabFragment
    extends TeenBaseTabFragment
{
    /**
     * Request code checked in onActivityResult; a result code of 101 for this request triggers a
     * list refresh.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 0x301;
    public static final String INTENT_LABEL_KEY     = "intent_label";

    /**
     * Static, so it is shared by every instance in the process: once any tab has shown the data
     * source's tip message as a toast, no tab shows it again until the process restarts.
     */
    private static boolean tipShown;

    /**
     * 列表信息
     */
    private PullToRefreshListView    listView;
    /**
     * 列表Adapter
     */
    private NewsListAdapter2         adapter;
    /**
     * Wraps adapter and is the adapter actually given to mvcHelper, so list click positions are
     * looked up through it rather than through adapter.
     */
    private AdvWrapperAdapter   advAdapter;
    /**
     * 数据管理器
     */
    private ListMvcHelper<ArrayList<NewsInfoItem>> mvcHelper;
    /**
     * 数据源
     */
    private NewsDataSource           dataSource;
    /**
     * Built in initMvcHelper; stateChangeListener is passed to its wrapListener, and the wrapped
     * result is what mvcHelper receives.
     */
    private NewsContentCache.NewsPreLoader loadStateHelper;
    /**
     * 显示标签
     */
    private String                   tabName;
    /**
     * 刷新次数，分析统计用
     */
    private int                      refreshIndex;
    /**
     * 是否继承黑名单
     */
    private boolean                  useCache;

    private DislikeReasonDialog dislikeDialog;

    private ExposureReporter exposureTracker;

    private long startTime;

    /**
     * Created at most once by initSubLabel and added as a list header; stays null when the tab has
     * no sub-labels, and the click report checks for that.
     */
    private SubLabelAttentionView          subLabelView;

    /**
     * Counts automatic load-more calls made from onEndLoadMore; reset to 0 on every finished
     * refresh.
     */
    private int loadMoreCount = 0;

    public void refreshAdapter()
    {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    String fromPage = null;

    private List<String> getDetailUrls()
    {
        List<String> urls = new ArrayList<>();
        if (adapter != null) {
            ArrayList<NewsInfoItem> data = adapter.getData();
            if (data != null) {
                for (NewsInfoItem item : data) {
                    if (DetailParam.getTypeFromUrl(item.url) == 2) {
                        urls.add(item.url);
                    }
                }
            }
        }

        return urls;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BLACK_LIST:
                if (resultCode == 101) {
                    // Other request or result codes leave the list as it is; mvcHelper is null
                    // until onCreateViewLazy has run.
                    if (mvcHelper != null) {
                        mvcHelper.refresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters: initAdapter creates adapter and dataSource, initView finds listView,
        // initAdvAdapter wraps adapter, initMvcHelper needs listView, dataSource and advAdapter,
        // and initAdapterListener needs adapter and listView; swapping steps would dereference
        // null fields.
        initAdapter();
        initView();
        initAdvAdapter();
        initMvcHelper();
        initAdapterListener();
        // First load starts here, once the helper is fully wired.
        mvcHelper.refresh();
    }


    @Override
    public void onDestroyViewLazy()
    {
        super.onDestroyViewLazy();
        // Undoes setup: releases the exposure tracker, destroys the helper, clears the adapter's
        // count helpers and unregisters the preference, attention and data-change listeners added
        // in initView and initMvcHelper, so none of them call into a destroyed view.
        if (exposureTracker != null) {
            exposureTracker.release();
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (adapter != null) {
            adapter.clearCountHelpers();
        }
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);

        AttentionManager.removeListener(loginListener);
        ChangeListenerRegistry.removeListener(dataChangeListener);
    }


    @Override
    public void onFragmentStartLazy()
    {
        super.onFragmentStartLazy();
        // Cleared each time the fragment starts; only the item click listener sets it back to
        // true.
        hasClickedItem = false;
        // 60 * 60 * 4 * 1000 is 14,400,000 ms, four hours. A load time of -1 is excluded, so a tab
        // that has never loaded is not refreshed here; data loaded five hours ago is older than
        // the limit and gets refreshed.
        if (mvcHelper.getLoadDataTime() != -1 && System.currentTimeMillis() - mvcHelper.getLoadDataTime() > 60 * 60 * 4 * 1000) {
            mvcHelper.refresh();
        }
        startTime = System.currentTimeMillis();


    }


    @Override
    public void onFragmentStopLazy()
    {
        super.onFragmentStopLazy();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter()
    {
        // Blacklist flag for this tab under the news section; it is passed to the adapter and
        // later decides whether removing the last item shows the empty view.
        useCache = ScreenUtils2.isLabelBlacked("news", tabName);
        (adapter = new NewsListAdapter2(getActivity(), inflater, tabName, useCache)
        {
            @Override
            public void notifyDataChanged(ArrayList<NewsInfoItem> curData, boolean fav)
            {

                super.notifyDataChanged(curData, fav);
            }
        })
            .setTabName(tabName);
        dataSource = new NewsDataSource(getActivity());
        // Page-view event keyed by tab name, so a tab named 推荐 sends 新闻_推荐_pv.
        EventTracker.track(getContext(), "新闻_" + tabName + "_pv");
    }

    /**
     * 初始化视图
     */
    private void initView()
    {
        setContentView(R.layout.fragment_teen_news);
        listView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        // Row clicks go to itemClickListener; dislike taps on a row go through the adapter's own
        // listener set in initAdapterListener.
        listView.setOnItemClickListener(itemClickListener);

        // Registered here and unregistered in onDestroyViewLazy, so font-size changes made
        // elsewhere redraw the list while the view exists.
        LocalStorageProvider.settingsStorage().register(preferenceListener);
    }

    /**
     * 初始化适配器事件监听
     */
    private void initAdapterListener()
    {
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, NewsInfoItem newsInfoItem)
            {
                // The tapped view and listView are passed as the dialog's operator and anchor
                // views.
                showDislikeDialog(newsInfoItem, view, listView);
            }
        });
    }

    /**
     * 初始化数据展示帮助器
     */
    private void initMvcHelper()
    {
        // The helper is built around listView, so initView must already have run.
        mvcHelper = MvcHelperFactory.create(listView);
        mvcHelper.setDataSource(dataSource);
        ((ListView)mvcHelper.getRefreshView().getRefreshableView())
            .setDivider(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.listview_divider_inset_15));

        // The sub-label header is added before setAdapter on the next line; older Android ListView
        // versions reject headers added after an adapter is set.
        initSubLabel();
        mvcHelper.setAdapter(advAdapter);

        // Only the 关注 and 微博 tabs get an action button and attention listener; 关注 also filters
        // data through GatherLabelFilter and listens for data changes.
        if (TextUtils.equals(tabName, "关注")) {      // 关注页面
            dataSource.setCallback(new GatherNewsDataSource.GatherLabelFilter(getApplicationContext()));
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    // The base listener is fetched once and wrapped so each click first logs the
                    // tracking event and then runs the original behavior.
                    final View.OnClickListener original = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(TeenNewsTabFragment.this.getContext(), "click_videolist_attention_button");
                            original.onClick(v);
                        }
                    };
                }
            });
            AttentionManager.addListener(loginListener);
            ChangeListenerRegistry.addListener(dataChangeListener);
        } else if (TextUtils.equals(tabName, "微博")) {   // 微博页面
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    final View.OnClickListener original = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.track(TeenNewsTabFragment.this.getContext(), "click_videolist_attention_button");
                            original.onClick(v);
                        }
                    };
                }
            });
            AttentionManager.addListener(loginListener);
        }

        loadStateHelper = new NewsContentCache.NewsPreLoader(getContext());
        mvcHelper.setOnStateChangeListener(loadStateHelper.wrapListener(mvcHelper, stateChangeListener));

        PreLoadHelper.attach(mvcHelper);


        mvcHelper.addOnScrollListener(new ListScrollListener()
        {
            @Override
            public void onScrollStart()
            {
            }

            @Override
            public void onScrollStop()
            {

            }
        });

        // Created last, after the helper has its adapter and listeners; fromPage is passed as it
        // stands at this point, and the tracker is released in onDestroyViewLazy.
        exposureTracker = new ExposureReporter(mvcHelper, tabName, fromPage, "新闻频道");
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener()
    {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Only the news detail font-size key matters: the adapter re-reads its scale and the
            // rows rebind.
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontScale();
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void showEmptyView()
    {
        // Does nothing if the helper or its load view is missing.
        if (mvcHelper != null) {
            MvcHelperFactory.LoadingViewFactory loadingView = mvcHelper.getLoadView();
            if (loadingView != null) {
                loadingView.showEmpty();
            }
        }
    }

    private void initSubLabel() {
        List<String> srtList  = ConfigManager.getConfig().all_sections.sections.labels.news.getSubLabel(tabName);
        // No sub-labels configured for this tab means no header and no sub-label on the data
        // source.
        if (srtList == null || srtList.isEmpty()) return;
        // The null check keeps a repeated call from adding a second header.
        if (subLabelView == null) {
            subLabelView = new SubLabelAttentionView(getContext());
            listView.getRefreshableView().addHeaderView(subLabelView);
            subLabelView.setCallback(new SubLabelAdapter.SubLabelCallback() {
                @Override
                public boolean canClick() {
                    // Clicks are refused while the pull-to-refresh header is showing, so a
                    // sub-label switch cannot overlap a visible refresh.
                    return !mvcHelper.getRefreshView().isHeaderLayoutVisible();
                }
                @Override
                public void onClick(View view) {
                    if (view.getTag() instanceof String) {
                        dataSource.setSubLabel((String) view.getTag());
                        // Only tags that are strings count; the new sub-label goes to the data
                        // source and a forced refresh reloads the list for it.
                        mvcHelper.forceRefresh(true);
                    }
                }
            });
            subLabelView.setUp(srtList, 0);
            // Syncs the data source with the view's current sub-label before the first refresh in
            // onCreateViewLazy runs.
            dataSource.setSubLabel(subLabelView.getCurrentSubLabel());
        }
    }

    private boolean hasClickedItem = false;
    /**
     * item 点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {


            // Repeated taps caught by the fast-click check are dropped.
            if (AppUtils.isFastClick()) {
                return;
            }

            // The position is resolved through advAdapter because that is the adapter bound to the
            // list; entries that are not NewsInfoItem are ignored.
            Object targetItem = advAdapter.getItem(position);
            if (targetItem == null || !(targetItem instanceof NewsInfoItem)) {
                return;
            }

            hasClickedItem = true;
            OPRecord record = null;
            NewsInfoItem item = (NewsInfoItem) targetItem;
            // Each model picks a screen and an OPRecord: news and video use DetailParam types 2
            // and 1, web, topic and gallery build the record directly, weibo builds none, and
            // other models fall back to a DetailParam parsed from the URL.
            if ("news".equals(item.model)) {
                DetailParam param = new DetailParam(2, item.url, item.pinglun, item.title, item.label);
                record = param.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param)
                    .setFrom("新闻_" + tabName)
                    .build());
            } else if ("video".equals(item.model)) {
                DetailParam param = new DetailParam(1, item.url, item.pinglun, item.title, item.label);
                // The record is made only when no in-app page takes the URL, unlike the web branch
                // below, which builds its record before trying.
                if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), "新闻_" + tabName)) {
                    record = param.toOperationRecord(1);
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param)
                        .setFrom("新闻_" + tabName)
                        .build());
                }
            } else if ("web".equals(item.model)) {
                record = new OPRecord(1, 5, item.url, "", item.title, item.label, 0, System.currentTimeMillis(), item.tag);
                if (!WebToAppPage.openLocalPage(getActivity(), item.url, "新闻_" + tabName)) {
                    WebParameter param = new WebParameter(item.url);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else if ("topic".equals(item.model)) {
                Intent subjectIntent = new Intent(getActivity(), SubjectActivity.class);
                subjectIntent.putExtra("intent_string_topicurl", item.url);
                subjectIntent.putExtra("intent_string_from", "新闻_专题");
                startActivity(subjectIntent);
                record = new OPRecord(1, 4, item.url, "", item.title, item.label, 0, System.currentTimeMillis());
            } else if("gallery".equals(item.model)) {
                Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", item.gallery_url);
                intent.putExtra("intent_string_from", "新闻_" + tabName);
                startActivity(intent);
                record = new OPRecord(1, 6, item.url, "", item.title, item.label, 0, System.currentTimeMillis(), item.tag);
            } else if ("weibo".equals(item.model)) {
                String weiboId = item.id;
                Intent intent = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                intent.putExtra("intent_param_weibo_id", weiboId);
                intent.putExtra("intent_param_from", "新闻_" + tabName);
                startActivity(intent);
            } else if("web".equals(item.model)) {
                // already handled above, no record
            } else {
                DetailParam param = new DetailParam(item.url);
                record = param.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param).build());
            }

            // Records are saved with the item thumbnail; the clicked row is then bound again
            // through advAdapter.getView with the same view, so only that row updates instead of
            // the whole list.
            if (record != null) {
                OPRecordDao dao = new OPRecordDao(getApplicationContext());
                record.setImg(item.thumbnail);
                dao.save(record);
                advAdapter.getView(position, view, parent);
            }

            // Click reporting runs for every item that passed the checks above, including weibo
            // items that saved no record; the sub-label is null when the tab has no header.
            ExposureReporter.reportNewsClick(item, tabName, position,
                    subLabelView != null ? subLabelView.getCurrentSubLabel() : null);
        }
    };

    private void showDislikeDialog(final NewsInfoItem info, final View operatorView, View anchorView) {
        // Items without a label get no dialog.
        if (TextUtils.isEmpty(info.label)) {
            return;
        }

        // Only one dialog is kept: a showing one is dismissed before the field is replaced.
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            dislikeDialog.dismiss();
        }

        dislikeDialog = new DislikeReasonDialog(getActivity(), operatorView, anchorView, info.model, info.url, info.createtime, info.label);
        dislikeDialog.setSaishiId(info.match_id);
        dislikeDialog.setStatisticsParams(
            new StatisticsParams()
                .setBlackList(getFrom(), info.url, info.type, null, EntityFieldResolver.modelToName(info.model), info.model, info.title));
        dislikeDialog.setCallback(new DislikeReasonDialog.DislikeCallback() {
            @Override
            public void onBlacklistSaved() {
                // After blacklisting, items with the same URL are removed from the adapter; when
                // the blacklist flag is off and nothing remains, the empty view is shown instead
                // of a blank list.
                if (TeenNewsTabFragment.this.adapter != null) {
                    TeenNewsTabFragment.this.adapter.removeItemsByUrl(info.url);
                    if (!TeenNewsTabFragment.this.useCache && TeenNewsTabFragment.this.adapter.isEmpty()) {
                        showEmptyView();
                    }
                }
            }
        });
    }

    private String getFrom() {
        return "新闻_" + tabName;
    }

    OnStateChangeListener<ArrayList<NewsInfoItem>> stateChangeListener = new OnStateChangeListener<ArrayList<NewsInfoItem>>() {
        @Override
        public void onStartRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
            // A pull-refresh event is reported only when the list already had content;
            // refreshIndex is sent as it stands and then reset.
            if (!adapter.isEmpty()) {
                StatisticsReporter.report("事件", "下拉刷新", new StatisticsParams("新闻频道", refreshIndex, tabName, null, null));
            }
            refreshIndex = 0;
        }
        @Override
        public void onStartLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
        }
        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> newsInfoItems) {
            if (TeenNewsTabFragment.this.adapter == null) return;
            ArrayList<NewsInfoItem> items = TeenNewsTabFragment.this.adapter.getData();
            // Resets the auto load-more budget; a refresh that leaves fewer than 10 items and
            // returned data starts one load-more, which onEndLoadMore may continue.
            loadMoreCount = 0;
            if (items.size() < 10 && mvcHelper != null && newsInfoItems != null) mvcHelper.loadMore();

            // The toast needs a non-empty tip message and shows at most once per process.
            if (!tipShown && dataSource != null && !TextUtils.isEmpty(dataSource.tipMessage)) {
                tipShown = true;
                ToastUtils.show(getApplicationContext(), dataSource.tipMessage);
            }
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }

        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> newsInfoItems) {
            if (TeenNewsTabFragment.this.adapter == null) return;
            // 数据不足10条时自动加载更多，最多连续5次
            ArrayList<NewsInfoItem> items = TeenNewsTabFragment.this.adapter.getData();
            // Post-increment makes the check pass for counts 0 to 4: after a refresh with 3 items
            // and pages that add nothing, onEndLoadMore issues five more calls, and the sixth
            // check sees 5 and stops. The counter only moves while the list is short.
            if (items != null && items.size() < 10 && loadMoreCount++ < 5 && mvcHelper != null) mvcHelper.loadMore();

            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }
    };


    private AttentionManager.OnChangeListener loginListener = new AttentionManager.OnChangeListener() {
        @Override
        public void onChanged(boolean isLogin) {
            // Login changes reload the list; registered only for the 关注 and 微博 tabs.
            mvcHelper.refresh();
        }
    };

    private ChangeListenerRegistry.DataChangeListener dataChangeListener = new ChangeListenerRegistry.DataChangeListener() {
        @Override
        public void onChange() {
            // Data changes reload the list; registered only for the 关注 tab.
            mvcHelper.refresh();
        }
    };

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Only the 电竞 tab asks the reminder for its game dialog, and it asks on each resume.
        if (TextUtils.equals("电竞", tabName)) {
            LikeSportsReminder.getInstance().showGameDialogForTab(getActivity(), "新闻_电竞");
        }
    }

    private void initAdvAdapter()
    {
        advAdapter = new AdvWrapperAdapter<>(getActivity());

        // Must run after initAdapter, since adapter is wrapped here, and before initMvcHelper,
        // which binds advAdapter.
        advAdapter.setAdapter(adapter);
    }
}
