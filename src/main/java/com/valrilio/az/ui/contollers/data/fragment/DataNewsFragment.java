/*
 * Shows a lazily created list of news items for a team or player data page, loading them from a
 * URL through a data source and rendering them with a news adapter wrapped by an ad adapter.
 * onCreateViewLazy runs the init steps in a fixed order, because each one uses objects made by the
 * step before: arguments build the adapter and data source, the view supplies the list, and the ad
 * wrapper is then handed to the MVC helper. Item clicks are routed by the item's model to detail,
 * web, topic, gallery or weibo screens, and most routes store an operation record in the local
 * database. Resume and pause report page enter and exit analytics. Preference, attention and
 * database listeners registered during setup are removed again in onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshCompatNestedScrollListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.biz.db.dao.ChangeListenerRegistry;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.news.UrlNewsDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.news.NewsSpeechListModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.NewsListAdapter;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.common.PageLifecycleListener;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.scroll.OnScrollListenerBase;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class DataNewsFragment extends BaseDataTabFragment
        implements TabScrollable, PageLifecycleListener, ReadyCheckable {

    /**
     * Stores url, label and the two flags in the argument bundle; initArguments reads them back
     * with the same keys, so the literal "isTeam" and "isFootball" keys must match in both places.
     */
    public static DataNewsFragment newInstance(String url, String label, boolean isTeam, boolean isFootball) {

        DataNewsFragment fragment = new DataNewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_LABEL, label);
        args.putBoolean("isTeam", isTeam);
        args.putBoolean("isFootball", isFootball);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only when the host activity is a MainActivity, so it stays null under any other host.
     */
    private MainActivity mainActivity;
    protected String label;
    protected String subtitle;//never init
    public static final String ARG_LABEL = "intent_label";
    public static final String ARG_URL = "intent_url";
    public static final String ARG_GAME_TYPE = "intent_game_type";
    /**
     * Static, so once a refresh has shown the data source's extra notice, no instance of this
     * fragment shows it again while the process lives.
     */
    private static boolean noticeShown;

    /**
     * Needs the adapter from initArguments; the wrapper is what the MVC helper and the click
     * listener index into, so positions count ad rows too.
     */
    private void initAdvAdapter() {
        advAdapter = new AdvWrapperAdapter<>(getActivity());
        advAdapter.setAdapter(adapter);
    }

    /**
     * Must run first in onCreateViewLazy: it creates the adapter and data source that the later
     * init methods use.
     */
    private void initArguments() {
        Bundle args = getArguments();
        url = args.getString(ARG_URL);
        label = args.getString(ARG_LABEL);
        isTeam = args.getBoolean("isTeam");
        isFootball = args.getBoolean("isFootball");

        adapter = new NewsListAdapter2(getActivity(), inflater, label, showPlaceholder);
        dataSource = new UrlNewsDataSource(getApplicationContext(), url);
        dataSource.keepLoading = false;
        // Logs one page-view event per view creation, named from the label; for example, label
        // "微博" gives "新闻_微博_pv".
        EventTracker.onEvent(getContext(), "新闻_" + label + "_pv");

        if (getActivity() instanceof MainActivity) {
            mainActivity = ((MainActivity) getActivity());
        }
    }

    /**
     * A click reported by the adapter's own item listener opens the dislike menu for that item,
     * anchored on the clicked view inside the list.
     */
    private void initItemListener() {
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewsInfoItem item) {

                showDislikeMenu(item, view, listView);
            }
        });
    }

    /**
     * Wires the data source and ad-wrapped adapter into the helper, then adds label-specific
     * behaviour; it needs listView from initView and advAdapter from initAdvAdapter.
     */
    private void initMvcHelper() {
        mvcHelper = MvcHelperFactory.create(listView);
        mvcHelper.setDataSource(dataSource);

        ((ListView) mvcHelper.getPullToRefresh()
                .getRefreshableView()).setDivider(ThemeResolver.getThemeDrawableOrNull(
                getActivity(),
                R.attr.listview_divider_inset_15));

        dataSource.setLabel(label);
        mvcHelper.setAdapter(advAdapter);
        // Pull-to-refresh gestures are off, so loads start only from code, the empty and error
        // views, the listeners, or scrollToTopAndRefresh.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The "关注" and "微博" tabs both filter items by label and wrap the action button's click so
        // an event is logged before the original listener runs; only "关注" also reacts to database
        // changes.
        if (TextUtils.equals(label, "关注")) {
            dataSource.setItemFilter(new UrlNewsDataSource.NewsLabelFilter(getApplicationContext()));
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    View.OnClickListener listener = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(DataNewsFragment.this.getContext(),
                                    "click_videolist_attention_button");
                            listener.onClick(v);
                        }
                    };
                }
            });

            AttentionManager.getInstance();
            // Any attention change reloads the list through attentionListener; it is removed in
            // onDestroyViewLazy.
            AttentionManager.addListener(attentionListener);
            // Database changes also reload this tab through dbChangeListener, which is removed in
            // onDestroyViewLazy.
            ChangeListenerRegistry.addListener(dbChangeListener);
        } else if (TextUtils.equals(label, "微博")) {
            dataSource.setItemFilter(new UrlNewsDataSource.NewsLabelFilter(getApplicationContext()));
            mvcHelper.setActionButton(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    View.OnClickListener listener = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(DataNewsFragment.this.getContext(),
                                    "click_videolist_attention_button");
                            listener.onClick(v);
                        }
                    };
                }
            });

            AttentionManager.addListener(attentionListener);
        }
        // Tapping the empty view starts another load.
        mvcHelper.setEmptyView("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mvcHelper.refresh();
                    }
                });

        mvcHelper.setOnStateChangeListener(stateListener);

        // Hands the helper to the preload helper, which may start loading the next page before the
        // user reaches the end.
        PreLoadHelper.bind(mvcHelper);

        mvcHelper.addOnScrollListener(new OnScrollListenerBase() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    /**
     * Besides inflating the layout, it registers prefsListener so font size changes redraw the
     * rows; onDestroyViewLazy unregisters it.
     */
    private void initView() {
        setContentView(R.layout.fragment_data_news_list);
        listView = (PullToRefreshCompatNestedScrollListView) findViewById(R.id.ptrPinnedHeaderListView);
        listView.setOnItemClickListener(itemClickListener);
        LocalStorageProvider.settingsStorage().register(prefsListener);
    }

    /**
     * Runs the init steps in dependency order, sets the error view with a retry action, then
     * starts the first load.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        initArguments();
        initView();
        initAdvAdapter();
        initMvcHelper();
        initItemListener();
        mvcHelper.setErrorView(getString(R.string.load_error), getString(R.string.refresh_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mvcHelper.refresh();
                    }
                });
        mvcHelper.refresh();
    }

    /**
     * Reads the tapped item from the ad wrapper, reports the click, then opens a screen chosen by
     * the item's model string; record stays null for gallery and weibo items and for web or video
     * items opened as local pages.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Drops repeated taps that arrive too quickly, so one tap does not open two screens.
            if (AppUtils.isFastClick()) return;

            Object item = advAdapter.getItem(position);
            // Ad rows share the wrapper's positions, so only NewsInfoItem entries go on to
            // navigation.
            if (item == null || !(item instanceof NewsInfoItem)) return;

            NewsInfoItem newsInfoItem = (NewsInfoItem) item;
            reportNewsClick(newsInfoItem);
            OPRecord record = null;
            if ("news".equals(newsInfoItem.model)) {

                // News items use type code 2, which is also the code getSpeechUrls looks for when
                // it collects URLs.
                DetailParam param = new DetailParam(2, newsInfoItem.url,
                        newsInfoItem.pinglun, newsInfoItem.title, newsInfoItem.label);
                record = param.toOperationRecord(1);

                DetailLauncher.launch(
                        new DetailLauncher.DetailLauncherBuilder().setContext(getActivity())
                                .setDetailParam(param)
                                .setFrom(getFrom())
                                .build());
            }
            else if ("video".equals(newsInfoItem.model)) {
                DetailParam param = new DetailParam(1, newsInfoItem.url,
                        newsInfoItem.pinglun, newsInfoItem.title, newsInfoItem.label);
                // If the detail URL maps to a local page, that page opens and no record is
                // written.
                if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), getFrom())) {
                    record = param.toOperationRecord(1);

                    DetailLauncher.launch(
                            new DetailLauncher.DetailLauncherBuilder().setContext(getActivity())
                                    .setDetailParam(param)
                                    .setFrom(getFrom())
                                    .build());
                }
            }

            else if ("web".equals(newsInfoItem.model)) {
                // Returns before any record is made when the URL opens a local page.
                if (WebToAppPage.openLocalPage(getActivity(), newsInfoItem.url, getFrom())) {
                    return ;
                }
                WebParameter parameter = new WebParameter(newsInfoItem.url);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Web visits are stored with code 5, along with the item's tag and the current
                // time.
                record = new OPRecord(1, 5,
                        newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label,
                        0L, System.currentTimeMillis(), newsInfoItem.tag);
            }

            else if ("topic".equals(newsInfoItem.model)) {
                Intent intent = new Intent(getActivity(),SubjectActivity.class);
                intent.putExtra("intent_string_topicurl",newsInfoItem.url);
                intent.putExtra("intent_string_from","新闻_专题");
                startActivity(intent);

                // Topic visits are stored with code 4; unlike the web record, no tag is passed.
                record = new OPRecord(1, 4,
                        newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label,
                        0L, System.currentTimeMillis());
            }

            else if ("gallery".equals(newsInfoItem.model)) {

                Intent intent1 = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent1.putExtra("intent_gif_string_url", newsInfoItem.gallery_url);
                intent1.putExtra("intent_string_from", getFrom());
                startActivity(intent1);
            }

            else if ("weibo".equals(newsInfoItem.model)) {

                String weibo_id = newsInfoItem.id;
                Intent intent = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                intent.putExtra("intent_param_weibo_id", weibo_id);
                intent.putExtra("intent_param_from", getFrom());
                startActivity(intent);
            }
 else {
                // Any other model falls back to a detail screen built from the URL alone, without
                // a from value.
                DetailParam param = new DetailParam(newsInfoItem.url);
                record = param.toOperationRecord(1);

                DetailLauncher.launch(
                        new DetailLauncher.DetailLauncherBuilder().setContext(getActivity())
                                .setDetailParam(param)
                                .build());
            }

            if (record != null) {
                // The thumbnail is attached before the record is written, so the stored entry
                // carries the item's image.
                new OPRecordDao(getApplicationContext()).upsert(record.setImg(newsInfoItem.thumbnail));

                advAdapter.getView(position, view, parent);// 重新绑定被点击的条目
            }
        }
    };

    /**
     * Reloads when the last load is more than 4 × 3600 × 1000 = 14,400,000 ms old; a load time of
     * -1 skips the check, as nothing has loaded yet.
     */
    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // 上次加载数据的时间超过4小时，自动刷新
        if (mvcHelper.getLoadDataTime() != -1 && System.currentTimeMillis() - mvcHelper.getLoadDataTime() > 4
                * 3600 * 1000) {
            mvcHelper.refresh();
        }
    }

    /**
     * An explicit pageName wins; otherwise the team flag picks between the team and player page
     * names.
     */
    private String getPage() {

        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        return isTeam ? "球队资料页" : "球员资料页";

    }

    /**
     * An explicit type set through setType2 wins; otherwise the football flag picks "football" or
     * "basketball".
     */
    private String getType() {

        if (!TextUtils.isEmpty(type)) {

            return type;
        }
        return isFootball ? "football" : "basketball";
    }

    /**
     * Reports the enter-page event once and sets the activity's from2 value; from2 is pageName
     * plus "_", or a sport and team/player prefix, followed by the activity's initSwipeBack()
     * value.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            Analytics.reportPageEvent(getPage(), "进入页面",
                    new StatisticsParams().setName(activity.getShareContent())
                            .setNewDataTeam(activity.getFrom(), getType(),
                                    activity.initSwipeBack(),
                                    activity.getEventAction())
                            .setTag(getDataTitle()));
            String eventFrom = null;
            if (!TextUtils.isEmpty(pageName)) {
                eventFrom = pageName + "_";
            } else if (isFootball) {
                eventFrom = isTeam ? "足球球队资料页_" : "足球球员资料页_";
            } else {
                eventFrom = isTeam ? "篮球球队资料页_" : "篮球球员资料页_";
            }

            activity.setFrom2(eventFrom + activity.initSwipeBack());

        }
    }

    /**
     * The source tag passed to launched screens and events; for example, label "关注" gives "新闻_关注".
     */
    public String getFrom() {
        return "新闻_" + label;
    }

    /**
     * Skips the request while a load is running, so two loads never overlap.
     */
    @Override
    public void scrollToTopAndRefresh(int interval) {
        if (mvcHelper != null && !mvcHelper.isLoadingData()) {
            mvcHelper.autoRefresh(true);
        }
    }

    /**
     * True when the list has no child views, or when its first attached child's top edge sits at
     * the list's top edge.
     */
    @Override
    public boolean isReady() {
        ListView list = (ListView) mvcHelper.getPullToRefresh().getRefreshableView();
        if (list != null && list.getChildAt(0) != null) {
            return list.getChildAt(0).getTop() == 0;
        }
        return true;
    }

    @Override
    public NewsSpeechListModel getSpeechListModel() {
        NewsSpeechListModel newsSpeechListModel = new NewsSpeechListModel();
        newsSpeechListModel.from = getFrom();
        newsSpeechListModel.speechList = getSpeechUrls();
        return newsSpeechListModel;
    }

    /**
     * Keeps only item URLs whose type from DetailParam.getTypeFromUrl is 2; a missing adapter or
     * data list gives an empty list.
     */
    private List<String> getSpeechUrls() {
        List<String> speechList = new ArrayList<>();
        if (adapter != null) {
            ArrayList<NewsInfoItem> newsInfoItemArrayList = adapter.getData();
            if (newsInfoItemArrayList != null) {
                for (NewsInfoItem item : newsInfoItemArrayList) {
                    if (DetailParam.getTypeFromUrl(item.url) == 2) {
                        speechList.add(item.url);
                    }
                }
            }
        }
        return speechList;
    }

    private AdvWrapperAdapter advAdapter;
    private NewsListAdapter2 adapter;
    private PullToRefreshCompatNestedScrollListView listView;
    private UrlNewsDataSource dataSource;
    private ListMvcHelper<ArrayList<NewsInfoItem>> mvcHelper;
    private String url;

    private String pageName;
    private boolean isTeam;
    private boolean isFootball;
    private String type;
    protected long enterTime;
    private boolean showPlaceholder = true;
    /**
     * Reloads the list on every attention change, whether an item was added or removed.
     */
    private AttentionManager.OnChangeListener attentionListener =
            new AttentionManager.OnChangeListener() {
                @Override
                public void onChanged(boolean added) {
                    mvcHelper.refresh();
                }
            };

    private ChangeListenerRegistry.DataChangeListener dbChangeListener = new ChangeListenerRegistry.DataChangeListener() {
        @Override
        public void onChange() {
            mvcHelper.refresh();
        }
    };

    private boolean statisticsStarted;

    /**
     * Each resume restarts the visit timer through postStaticsEnterPager.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        postStaticsEnterPager();
    }

    /**
     * Each pause reports the exit event, with the time since the matching resume.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        postStaticsExitPager();
    }

    /**
     * Counts the automatic load-mores started by onEndLoadMore; nothing in this class resets it,
     * so the cap holds for the fragment's whole life.
     */
    private int refreshCount = 0;
    OnStateChangeListener stateListener = new OnStateChangeListener() {

        @Override
        public void onStartRefresh(IDataAdapter mNewsAdapter) {

        }

        // Shows the data source's extraParam as a toast after a refresh, but only when it is
        // non-empty and no earlier refresh has shown it.
        @Override
        public void onEndRefresh(IDataAdapter mNewsAdapter, Object result) {
            // 提示只显示一次
            if (!noticeShown && dataSource != null && !TextUtils.isEmpty(
                    dataSource.extraParam)) {
                noticeShown = true;
                ToastUtils.show(getApplicationContext(),
                        dataSource.extraParam);
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter mNewsAdapter) {

        }

        // Stops when the adapter or data source is missing, or when the server reports no more
        // data.
        @Override
        public void onEndLoadMore(IDataAdapter mNewsAdapter, Object result) {
            if (adapter == null) return;
            if (dataSource == null || !dataSource.hasMoreData) return;
            // 数据不足10条时自动再加载，最多5次
            ArrayList<NewsInfoItem> mDatas = adapter.getData();
            if (mDatas != null && mDatas.size() < 10) {
                // The post-increment compares the old value: counts 0 through 4 pass and call
                // loadMore, and at 5 it returns, so at most five extra loads run.
                if (refreshCount++ >= 5) return;
                if (mvcHelper != null) mvcHelper.loadMore();
            }
        }
    };
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                        String key) {
                    // Only the news font size key matters here; clearing the adapter's count
                    // helpers before notifying lets the rows lay out again at the new size.
                    if ("detail_int_news_fontsize".equals(key)) {
                        adapter.clearCountHelpers();
                        adapter.notifyDataSetChanged();
                    }
                }
            };

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Frees the helper and removes all three listeners; attention and database listeners are
     * removed even on tabs that never added them.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) mvcHelper.destory();
        LocalStorageProvider.settingsStorage().unregister(prefsListener);

        AttentionManager.removeListener(attentionListener);
        ChangeListenerRegistry.removeListener(dbChangeListener);
    }

    public void setType2(String type) {
        this.type = type;
    }

    /**
     * Records the time of entry; the first call sends the full enter event through
     * startStatistics, and later calls only refresh the activity's from2 value.
     */
    public void postStaticsEnterPager() {
        enterTime = System.currentTimeMillis();

        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String eventFrom = null;
            if (!TextUtils.isEmpty(pageName)) {
                eventFrom = pageName + "_";
            } else if (isFootball) {
                eventFrom = isTeam ? "足球球队资料页_" : "足球球员资料页_";
            } else {
                eventFrom = isTeam ? "篮球球队资料页_" : "篮球球员资料页_";
            }
            activity.setFrom2(eventFrom + activity.initSwipeBack());
        }
    }

    /**
     * Duration runs from the last enterTime to now, and the event uses the activity's referrer and
     * page id rather than the values sent on entry.
     */
    public void postStaticsExitPager() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = Analytics.formatDuration(enterTime,
                    System.currentTimeMillis());
            Analytics.reportPageEvent(getPage(), "退出页面",
                    new StatisticsParams().setName(
                            activity.getShareContent())
                            .setNewDataTeam(activity.getFromReferrer(), getType(),
                                    activity.getPageId(),
                                    activity.getEventAction())
                            .setDuration(duration)
                            .setTag(getDataTitle()));
        }
    }

    /**
     * Items without a label get no menu; the dialog receives the item's model, URL, creation time,
     * match id and blacklist statistics.
     */
    private void showDislikeMenu(NewsInfoItem item, View anchor, View parent) {
        if (TextUtils.isEmpty(item.label)) return;
        DislikeReasonDialog dialog = new DislikeReasonDialog(getActivity(), anchor, parent,
                item.model, item.url, item.createtime, item.label);
        dialog.setSaishiId(item.match_id);
        dialog.setStatisticsParams(new StatisticsParams().setBlackList(getFrom(), item.url,
                item.type, null, EntityFieldResolver.modelToName(item.model),
                item.model, item.title));
        dialog.setCallback(new DislikeReasonDialog.DislikeCallback() {
            @Override
            public void onBlacklistSaved() {
                // After the blacklist is saved, every row with the same URL is removed from the
                // adapter.
                adapter.removeItemsByUrl(item.url);

            }
        });
    }

    /**
     * A pageName of "球鞋资料页" reports under that page; otherwise the label decides, with any label
     * containing "球队" counted as a team page and all others as a player page.
     */
    public void reportNewsClick(NewsInfoItem newsInfoItem) {
        if (TextUtils.equals("球鞋资料页", pageName)) {
            Analytics.reportClick("球鞋资料页", "点击新闻",
                    new StatisticsParams().setDataNews(newsInfoItem.title,newsInfoItem.url));
        }
        else {
            if (label.contains("球队")) {
                Analytics.reportClick("球队资料页", "点击新闻",
                        new StatisticsParams().setDataNews(newsInfoItem.title,newsInfoItem.url));
            }
            else {
                Analytics.reportClick("球员资料页", "点击新闻",
                        new StatisticsParams().setDataNews(newsInfoItem.title,newsInfoItem.url));
            }
        }
        
    }
}
