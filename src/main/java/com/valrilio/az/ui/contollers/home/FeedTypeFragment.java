/*
 * Shows one news channel of the home feed as a pull-to-refresh list, with the channel label passed
 * in through the fragment arguments. onCreateViewLazy builds everything in a set order: the item
 * adapter, the views, an ad wrapper around the adapter, then the list helper, data source and
 * header rows, and finally starts the first refresh. Load results come back through stateListener,
 * which tops up short lists, reports exposure and fills the banner. Taps open a detail screen
 * chosen by the item's model and save an operation record. Sub-label rows, lifecycle hooks and
 * statistics events share mutable fields such as label, scrollPosition and startTime. Every method
 * first asks Robust's PatchProxy for a replacement and returns early when one is supported.
 */
package com.valrilio.az.ui.contollers.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.valrilio.az.biz.net.news.SpareNewsDataSource;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.NewsListAdapter;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.az.ui.adapters.SubLabelAdapter;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.video.ShortVideoPortraitActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.scroll.OnScrollListenerBase;
import com.valrilio.az.ui.views.MatchBannerHeader;
import com.valrilio.az.ui.views.MatchHeaderHost;
import com.valrilio.az.ui.views.MatchHeaderView;
import com.valrilio.az.ui.views.PersonalRecTipLayout;
import com.valrilio.az.ui.views.RefreshTipUtils;
import com.valrilio.az.ui.views.SubLabelAttentionView;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.PackageChecker;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道类型主页
 */
public class FeedTypeFragment extends MainTabRefreshFragment implements TabScrollable {

    /**
     * Redirect handle that every PatchProxy.proxy call in this class checks; while no replacement
     * is registered for a method, its call reports isSupported as false and the method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request code that onActivityResult matches; together with result code 101 it makes the feed
     * refresh.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 0x301;

    /**
     * Argument key under which newInstance stores the channel label and initArguments reads it
     * back.
     */
    public static final String INTENT_LABEL = "intent_label";

    private PullToRefreshListView listView;
    private NewsListAdapter2 adapter;

    private ListMvcHelper<ArrayList<NewsInfoItem>> mvcHelper;

    private SpareNewsDataSource dataSource;
    /**
     * 频道标签
     */
    private String label;
    /**
     * Result of ScreenUtils2.isLabelBlacked for "news" and this label; the adapter receives it,
     * and when it is true the dislike callback does not show the empty state after the list is
     * emptied.
     */
    private boolean isNewsLabel;
    /**
     * Exposure reporter tied to the list view. It is scheduled after every refresh and load-more,
     * told the current sub-tab on sub-label changes, and released in onDestroyViewLazy.
     */
    private ExposureReporter feedHelper;

    private DislikeReasonDialog dislikeDialog;

    /**
     * List position handed to scrollToTopAndRefresh. onStartRefresh sends it with the pull-refresh
     * event and then resets it to 0, so a plain pull-down reports 0.
     */
    private int scrollPosition;
    /**
     * Load-more calls made since the last refresh finished. onEndRefresh resets it to 0 and
     * onEndLoadMore raises it, which caps the top-up loads.
     */
    private int loadMoreCount = 0;
    private MainActivity mainActivity;

    /**
     * Set in onFragmentStartLazy; stopStatistics measures the time spent on the page from here.
     */
    private long startTime;
    /**
     * Tab key read from MainActivity in startStatistics and stopStatistics. It is still null when
     * initController passes it to the ExposureReporter, because statistics only start on the first
     * refresh.
     */
    String tabSource = null;

    private SubLabelAttentionView subLabelView;
    private SubLabelAttentionView popupSubLabelView;

    // 赛事入口头部
    private MatchHeaderView matchHeader;
    private MatchBannerHeader bannerHeader;
    private PersonalRecTipLayout recTipLayout;

    private AdvWrapperAdapter<ArrayList<NewsInfoItem>> advAdapter;
    /**
     * Set when a tap opens an item, which already sends the exit event; onFragmentStopLazy then
     * skips a second one, and onFragmentStartLazy clears the flag.
     */
    private boolean itemClicked = false;
    /**
     * Static, so the extraParam toast from onEndRefresh appears at most once per process across
     * all instances of this fragment, not once per channel.
     */
    private static boolean extraTipShown = false;

    /**
     * Creates a fragment bound to one channel label by storing it in the arguments bundle, so it
     * is still there when the system re-creates the fragment.
     */
    public static FeedTypeFragment newInstance(String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, null, changeQuickRedirect, true, 20410, new Class[]{String.class}, FeedTypeFragment.class);
        if (result.isSupported)
            return (FeedTypeFragment) result.result;
        FeedTypeFragment fragment = new FeedTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FeedTypeFragment.INTENT_LABEL, label);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lazy view creation. The order matters: initArguments builds the adapter that initAdvAdapter
     * wraps, initViews supplies the list view that initController needs, and the first refresh
     * runs only after the data source and adapter are attached.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20411, new Class[]{Bundle.class}, void.class).isSupported)
            return;
        super.onCreateViewLazy(savedInstanceState);
        // Must run first, because initViews uses label for the tip layout and initController uses
        // mainActivity and adapter.
        initArguments();
        initViews();
        initAdvAdapter();
        initController();
        setAdapterListener();
        mvcHelper.refresh();

        // Runs after refresh() so the refresh tip is attached to the helper that is already
        // loading.
        RefreshTipUtils.ensureRefreshTip(this.mvcHelper);
    }

    /**
     * Wraps the news adapter so ads can be mixed into the list; initController hands this wrapper,
     * not the inner adapter, to mvcHelper, and the click handler reads items through it.
     */
    private void initAdvAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20415, new Class[0], void.class).isSupported)
            return;
        advAdapter = new AdvWrapperAdapter<>(mainActivity);
        advAdapter.setAdapter(adapter);
    }

    /**
     * Reads the host activity and the label and builds the news adapter. mainActivity stays null
     * when the host is not a MainActivity, and label stays null without arguments.
     */
    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20413, new Class[0], void.class).isSupported)
            return;
        if (getActivity() instanceof MainActivity)
            mainActivity = (MainActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString(INTENT_LABEL);
        }
        // The adapter is subclassed inline so that an empty result leaves the items already on
        // screen in place; onEndRefresh shows its own "no more content" tip for that case instead.
        isNewsLabel = ScreenUtils2.isLabelBlacked("news", label);
        (adapter = new NewsListAdapter2(mainActivity, inflater, label, isNewsLabel) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyDataChanged(ArrayList<NewsInfoItem> data, boolean refresh) {// 数据为空时不通知
                if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20437, new Class[]{ArrayList.class, boolean.class}, void.class).isSupported)
                    return;
                if (CollectionUtils.isEmpty(data))
                    return;
                super.notifyDataChanged(data, refresh);
            }
        }).setUseV2Layout(true);
        // The channel id given to the adapter is the same label string used for the data source
        // and statistics.
        adapter.setChannelId(label);
    }

    /**
     * Item-level click events from the adapter open the dislike dialog, anchored both to the
     * tapped view and to the whole list.
     */
    private void setAdapterListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20416, new Class[0], void.class).isSupported)
            return;
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, NewsInfoItem item) {
                if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 20449, new Class[]{View.class, NewsInfoItem.class}, void.class).isSupported)
                    return;
                showDislikeDialog(item, view, listView);
            }
        });
    }

    /**
     * Wires the list helper to its loading views, data source, headers and adapter, and adds
     * channel-specific behaviour for the attention and Weibo channels.
     */
    private void initController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20414, new Class[0], void.class).isSupported)
            return;
        // loadView is the field below, so its showEmpty override controls what this helper shows
        // for an empty list.
        mvcHelper = MvcHelperFactory.create(listView, loadView, new MvcHelperFactory.DefaultLoadViewFactory());
        ListView listView1 = (ListView) mvcHelper.getRefreshView().getRefreshableView();
        listView1.setDivider(ThemeResolver.getThemeDrawableOrNull(mainActivity, R.attr.listview_divider_inset_15));
        listView1.setHeaderDividersEnabled(false);
        // The exposure key is built from the label, e.g. label "推荐" gives "feed_type_推荐"; the
        // reporter gets a null tabSource at this point.
        feedHelper = new ExposureReporter(mvcHelper, listView1, label, tabSource, "主页频道头条", true, "feed_type_" + label);
        // The data source gets the exposure reporter so loaded items can be tracked; setLabel must
        // be called before the first refresh in onCreateViewLazy.
        dataSource = new SpareNewsDataSource(mainActivity, feedHelper);
        mvcHelper.setDataSource(dataSource);
        dataSource.setLabel(label);

        // Sub-label header comes first because addMatchHeader reads the current sub-label from
        // subLabelView, and initSubLabelHeader sets the sub-label on dataSource, which must
        // already exist. Headers appear in the order they are added: sub-labels, banner, then
        // match entry.
        initSubLabelHeader();
        addBannerHeader();
        addMatchHeader();

        // The helper gets the ad wrapper, so list positions and empty checks go through
        // advAdapter.
        mvcHelper.setAdapter(advAdapter);

        // Only the "关注" channel filters items through GatherLabelFilter and refreshes on
        // attention changes and database changes. onDestroyViewLazy removes both listeners.
        if (TextUtils.equals(label, "关注")) {
            dataSource.setItemFilter(new GatherNewsDataSource.GatherLabelFilter(getApplicationContext()));
            // The action button keeps the base click behaviour; the inner listener only forwards
            // to the listener from super.getClickListener().
            mvcHelper.setActionButton(new ActionButtonBase(mainActivity, getFrom()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public View.OnClickListener getClickListener() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20445, new Class[0], View.OnClickListener.class);
                    if (result.isSupported)
                        return (View.OnClickListener) result.result;
                    final View.OnClickListener listener = super.getClickListener();
                    return new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20446, new Class[]{View.class}, void.class).isSupported)
                                return;
                            listener.onClick(view);
                        }
                    };
                }
            });
            // Both listeners call mvcHelper.refresh(), so any attention change or database change
            // reloads this channel.
            AttentionManager.addListener(refreshListener);
            ChangeListenerRegistry.addListener(dbChangeListener);
        } else if (TextUtils.equals(label, "微博")) {
            mvcHelper.setActionButton(new ActionButtonBase(mainActivity, getFrom()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public View.OnClickListener getClickListener() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20447, new Class[0], View.OnClickListener.class);
                    if (result.isSupported)
                        return (View.OnClickListener) result.result;
                    final View.OnClickListener listener = super.getClickListener();
                    return new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20448, new Class[]{View.class}, void.class).isSupported)
                                return;
                            listener.onClick(view);
                        }
                    };
                }
            });
            AttentionManager.removeListener(refreshListener);
        }
        // The preloader wraps stateListener, so load events reach stateListener through it while
        // it also fetches article content for the loaded items.
        NewsContentCache.NewsPreLoader preLoader = new NewsContentCache.NewsPreLoader(getContext());
        mvcHelper.setOnStateChangeListener(preLoader.wrapListener(mvcHelper, stateListener));
        // PreLoadHelper is attached after the state listener is set.
        PreLoadHelper.attach(mvcHelper);
        // Scroll callbacks are registered but both handlers are empty.
        mvcHelper.addOnScrollListener(new OnScrollListenerBase() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
    }

    /**
     * Called on each resume. The personal recommendation tip shows only on the "推荐" channel while
     * recommendations are not closed; every other case hides it.
     */
    private void updateRecTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20417, new Class[0], void.class).isSupported)
            return;
        if (TextUtils.equals(label, "推荐") && !AppConstants.isRecommendClosed()) {
            PersonalRecTipHelper.updateTipVisibility(recTipLayout, "主页_" + label);
        } else {
            recTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the fragment but registered with AttentionManager only for the "关注" channel;
     * onDestroyViewLazy removes it.
     */
    private final AttentionManager.OnChangeListener refreshListener = new AttentionManager.OnChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(boolean isChanged) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(isChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20453, new Class[]{boolean.class}, void.class).isSupported)
                return;
            mvcHelper.refresh();
        }
    };
    /**
     * Same registration rule as refreshListener: added only for "关注" and removed in
     * onDestroyViewLazy.
     */
    private final ChangeListenerRegistry.DataChangeListener dbChangeListener = new ChangeListenerRegistry.DataChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChange() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20454, new Class[0], void.class).isSupported)
                return;
            mvcHelper.refresh();
        }
    };

    /**
     * Opens the tapped item. The screen is chosen by item.model, a record of the visit is saved
     * when one was built, and the click is always reported, even for models that build no record.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 20438, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported)
                return;
            // Fast repeated taps are dropped before any state changes, so itemClicked and
            // statistics stay untouched.
            if (AppUtils.isFastClick()) {
                return;
            }
            // Positions are resolved through the ad wrapper; ads and any non-news entries are not
            // NewsInfoItem and are ignored.
            Object o = advAdapter.getItem(position);
            if (!(o instanceof NewsInfoItem)) {
                return;
            }
            // Sends the exit event now and sets the flag so onFragmentStopLazy does not send it
            // again when the new screen covers this one.
            itemClicked = true;
            stopStatistics();
            NewsInfoItem item = (NewsInfoItem) o;
            OPRecord record = null;
            // "news" opens the detail page with type 2. When local_title_key is non-empty, the
            // item's title is passed as the inner pager title; otherwise that value is null.
            if ("news".equals(item.model)) {
                String localTitleKey = null;
                if (!TextUtils.isEmpty(item.local_title_key)) {
                    localTitleKey = item.title;
                }
                DetailParam param = new DetailParam(2, item.url, item.pinglun, item.title, item.label)
                        .setInnerPagerTitle(localTitleKey);
                record = param.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getActivity()).setDetailParam(param).setFrom("新闻_" + label).build());
            } else if ("video".equals(item.model)) {
                DetailParam param = new DetailParam(1, item.url, item.pinglun, item.title, item.label);
                record = param.toOperationRecord(1);
                // A "video" item whose URL type is 4 and whose detail_type is "portrait_recommend"
                // opens the portrait short-video player with the list position as a string. Any
                // other video first tries an in-app page for the detail URL and falls back to the
                // detail launcher.
                if (DetailParam.getTypeFromUrl(item.url) == 4 &&
                        TextUtils.equals(item.detail_type, "portrait_recommend")) {
                    VideoItemInfo itemInfo = item.transformToVideoItemInfo();
                    ShortVideoPortraitActivity.startFromVideo(getActivity(), itemInfo, "新闻_" + label, String.valueOf(position));
                } else if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), "新闻_" + label)) {
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                            .setContext(getActivity()).setDetailParam(param).setFrom("新闻_" + label).build());
                }
            } else if ("web".equals(item.model)) {
                // "web" items record type 5 with the item tag.
                record = new OPRecord(1, 5, item.url, "", item.title, item.label, 0, System.currentTimeMillis(), item.tag);
                if (!WebToAppPage.openLocalPage(getActivity(), item.url, "新闻_" + label)) {
                    WebParameter parameter = new WebParameter(item.url);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", parameter);
                    // The intent is started from the application context, which is not an
                    // activity, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else if ("topic".equals(item.model)) {
                Intent intent = new Intent(getActivity(), SubjectActivity.class);
                intent.putExtra("intent_string_topicurl", item.url);
                intent.putExtra("intent_string_from", "新闻_专题");
                startActivity(intent);
                record = new OPRecord(1, 4, item.url, "", item.title, item.label, 0, System.currentTimeMillis());
            } else if ("gallery".equals(item.model)) {
                Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", item.gallery_url);
                intent.putExtra("intent_string_from", "新闻_" + label);
                startActivity(intent);
                record = new OPRecord(1, 6, item.url, "", item.title, item.label, 0, System.currentTimeMillis(), item.tag);
            } else if ("weibo".equals(item.model)) {

                String weiboId = item.id;
                Intent intent = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                intent.putExtra("intent_param_weibo_id", weiboId);
                intent.putExtra("intent_param_from", "新闻_" + label);
                startActivity(intent);
            } else {
                if (!TextUtils.equals("web", item.model)) {
                    // 默认跳转详情页
                    DetailParam param = new DetailParam(item.url);
                    record = param.toOperationRecord(1);
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                            .setContext(getActivity()).setDetailParam(param).build());
                }
            }
            // "weibo" items leave record null, so only they skip saving and row re-binding; the
            // record is stored with the item thumbnail as its image.
            if (record != null) {
                OPRecordDao opRecordDao = new OPRecordDao(getApplicationContext());
                opRecordDao.save(record.setImg(item.thumbnail));
                // Re-binds the tapped row through the ad wrapper, reusing the same view, once the
                // record is saved.
                advAdapter.getView(position, view, parent);
            }
            ExposureReporter.reportHeadlineClick(item, label, position);
        }
    };

    /**
     * Reacts to list load events, reached through the preloader wrapper set in initController.
     */
    OnStateChangeListener<ArrayList<NewsInfoItem>> stateListener = new OnStateChangeListener<ArrayList<NewsInfoItem>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> newsInfoItems) {
            if (PatchProxy.proxy(new Object[]{adapter, newsInfoItems}, this, changeQuickRedirect, false, 20439, new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported)
                return;
            // Load events can arrive when the fragment's adapter field is null; both handlers stop
            // early in that case.
            if (FeedTypeFragment.this.adapter == null)
                return;
            // Worked case: a refresh ends with 4 items and onEndRefresh issues one loadMore. If
            // each load adds one item, calls at counts 0 to 4 pass, giving 5 more loads up to 9
            // items, and the 6th check fails. The count only advances while the list holds fewer
            // than 10 items.
            ArrayList<NewsInfoItem> currentData = FeedTypeFragment.this.adapter.getData();
            // 不足10条时继续加载，最多补加载5次
            if (currentData != null && currentData.size() < 10 && loadMoreCount++ < 5) {
                if (FeedTypeFragment.this.mvcHelper != null) {
                    FeedTypeFragment.this.mvcHelper.loadMore();
                }
            }
            // Exposure is scheduled after each load-more, whether or not more loading was
            // triggered.
            if (feedHelper != null) {
                feedHelper.scheduleReport();
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {

        }

        // A refresh is starting: reload the match header, animate the home tab and send the
        // page-enter event.
        @Override
        public void onStartRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 20440, new Class[]{IDataAdapter.class}, void.class).isSupported)
                return;
            if (matchHeader != null) {
                matchHeader.refresh();
            }
            startHomeTabAnimation();
            startStatistics();

            // The pull-refresh event is sent only when the list already had content, so the first
            // load of an empty channel is not counted as a user pull.
            if (!adapter.isEmpty()) {
                Analytics.StatisticsReporter.onEvent("事件", "下拉刷新", new StatisticsParams("主页频道", scrollPosition, label, null, null));
            }
            // Reset after reporting so the next pull-down reports 0 unless scrollToTopAndRefresh
            // sets it again.
            scrollPosition = 0;
        }

        // A refresh finished: update the tab icon, tag empty results, top up short lists, show the
        // one-time toast, and refresh exposure and the banner.
        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 20441, new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported)
                return;
            refreshTabIcon();

            // Empty or null results only change the refresh tip text; the adapter override keeps
            // the old items on screen.
            if (CollectionUtils.isEmpty(data)) {
                RefreshTipUtils.setRefreshTipContent(mvcHelper, "没有更多内容了");
            }

            if (FeedTypeFragment.this.adapter == null)
                return;
            ArrayList<NewsInfoItem> currentData = FeedTypeFragment.this.adapter.getData();
            // Resetting here lets onEndLoadMore make up to 5 top-up loads again after each
            // refresh.
            loadMoreCount = 0;
            // With fewer than 10 items after a non-null result, one load-more starts immediately;
            // this call does not raise loadMoreCount.
            if (currentData.size() < 10 && mvcHelper != null) {
                if (data != null) {
                    mvcHelper.loadMore();
                }
            }

            // Shows the data source's extraParam text once, only after a refresh where it is
            // non-empty, and marks it shown for every channel.
            if (!extraTipShown && dataSource != null && !TextUtils.isEmpty(dataSource.extraParam)) {
                extraTipShown = true;
                ToastUtils.show(getApplicationContext(), dataSource.extraParam);
            }
            if (feedHelper != null) {
                feedHelper.scheduleReport();
            }
            if (matchHeader != null) {
                matchHeader.pauseExposure();
            }
            // The banner is filled from the data source's recommend data after every refresh.
            if (dataSource != null) {
                bannerHeader.setUp(dataSource.getRecommend());
            }
        }
    };

    /**
     * Registered in initViews and removed in onDestroyViewLazy; only the news font-size key
     * matters, and it makes the adapter reload its font scale and redraw every row.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 20442, new Class[]{SharedPreferences.class, String.class}, void.class).isSupported)
                return;
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontScale();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Loading-view factory passed to MvcHelperFactory.create; the only behaviour it adds is a
     * sub-label chooser inside the empty view.
     */
    MvcHelperFactory.LoadingViewFactory loadView = new MvcHelperFactory.LoadingViewFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void showEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20443, new Class[0], void.class).isSupported)
                return;
            super.showEmpty();
            // Any exception in this block is swallowed, leaving the plain empty view from
            // super.showEmpty(). The popup sub-label row is only built when popupSubLabelView is
            // null or not yet attached, and the config lists sub-labels for this label.
            try {
                // Without an empty view there is nothing to add to, and the plain empty state
                // stays.
                View view = getViewHelper().getEmptyView();
                if (view == null) {
                    return;
                }
                ViewGroup content = (ViewGroup) view.findViewById(R.id.ll_other_parent);
                // An existing popup that is still attached is reused as is, so repeated empty
                // states do not rebuild it.
                if (popupSubLabelView == null || popupSubLabelView.getParent() == null) {
                    List<String> list = ConfigManager.getConfig().all_sections.sections.labels.news.getSubLabel(label);
                    if (list != null && list.size() > 0) {
                        popupSubLabelView = new SubLabelAttentionView(getContext());
                        popupSubLabelView.setSubLabelCallback(new SubLabelAdapter.SubLabelCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20444, new Class[]{View.class}, void.class).isSupported)
                                    return;
                                onSubLabelSelected(v.getTag() instanceof String ? (String) v.getTag() : null, popupSubLabelView);
                            }

                            @Override
                            public boolean canSelect() {
                                return true;
                            }
                        });
                        // The container is cleared first so only the one new sub-label row is
                        // shown in it.
                        content.removeAllViews();
                        content.addView(popupSubLabelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The popup starts on the header row's selected index, or index 0 when
                        // there is no header row.
                        popupSubLabelView.setUp(list, subLabelView != null ? subLabelView.getSelected() : 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Inflates the feed layout, wires item taps and font-size changes, and tags the recommendation
     * tip with its source.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20412, new Class[0], void.class).isSupported)
            return;
        setContentView(R.layout.fragment_feeds_item);
        listView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        // List-level taps go to itemClickListener; the dislike action comes separately from the
        // adapter listener.
        listView.setOnItemClickListener(itemClickListener);
        // Paired with the unregister in onDestroyViewLazy.
        LocalStorageProvider.settingsStorage().register(prefListener);

        // Looked up here but shown or hidden only in updateRecTip on resume.
        recTipLayout = (PersonalRecTipLayout) findViewById(R.id.personal_rec_tip_layout);
        recTipLayout.setFrom("主页_" + label);
    }

    /**
     * 展示空数据提示
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20419, new Class[0], void.class).isSupported)
            return;
        // Goes through the helper's load view, so the sub-label chooser from loadView.showEmpty is
        // added as well; without a helper nothing happens.
        if (mvcHelper != null) {
            MvcHelperFactory.LoadingViewFactory loadViewFactory = mvcHelper.getLoadView();
            if (loadViewFactory != null) {
                loadViewFactory.showEmpty();
            }
        }
    }

    /**
     * Adds the banner header at most once; it is filled in onEndRefresh and its loop is started
     * and stopped on resume and pause.
     */
    private void addBannerHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20423, new Class[0], void.class).isSupported)
            return;
        if (bannerHeader == null) {
            bannerHeader = new MatchBannerHeader(getContext());
            bannerHeader.setTabName(label);
            listView.getRefreshableView().addHeaderView(bannerHeader);
        }
    }

    /**
     * Adds the match entry header at most once, and not at all when PackageChecker.isAppPackage()
     * is true.
     */
    private void addMatchHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20422, new Class[0], void.class).isSupported)
            return;
        if (matchHeader == null && !PackageChecker.isAppPackage()) {
            Fragment fragment = getParentFragment();
            ListView listView1 = listView.getRefreshableView();
            String tab = subLabelView != null ? subLabelView.getCurrentSubLabel() : null;
            // The current sub-label, the data source and the parent fragment are passed in; the
            // parent is passed as host only when it implements MatchHeaderHost, otherwise null.
            matchHeader = new MatchHeaderView(getContext(), label, getFrom(), dataSource, tab, fragment instanceof MatchHeaderHost ? (MatchHeaderHost) fragment : null);
            listView1.addHeaderView(matchHeader);
        }
    }

    /**
     * Builds two sub-label rows that mirror each other: one in the list header and a popup copy
     * for the empty view. Their selection is kept in step by onSubLabelSelected.
     */
    private void initSubLabelHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20420, new Class[0], void.class).isSupported)
            return;
        List<String> list = ConfigManager.getConfig().all_sections.sections.labels.news.getSubLabel(label);
        boolean hydz = TextUtils.equals(label, "电竞");
        // A channel with configured sub-labels, or the "电竞" channel even without any, gets the
        // rows; the hydz flag is passed to setUp in both cases.
        boolean isShowSubLabel = list != null && !list.isEmpty() || hydz;

        // Stops a second build when the header already exists.
        if (subLabelView != null)
            return;

        if (isShowSubLabel) {
            listView.getRefreshableView().setHeaderDividersEnabled(false);

            subLabelView = new SubLabelAttentionView(getContext());
            listView.getRefreshableView().addHeaderView(subLabelView);
            subLabelView.setSubLabelCallback(createSubLabelListener(subLabelView));
            subLabelView.setUp(list, 0, hydz);

            // The popup copy is built but not attached here; loadView.showEmpty builds its own
            // when this one has no parent.
            popupSubLabelView = new SubLabelAttentionView(getContext());
            popupSubLabelView.setUp(list, 0, hydz);
            popupSubLabelView.setSubLabelCallback(createSubLabelListener(popupSubLabelView));

            // The first sub-label is set on the data source before the first refresh, so that
            // refresh already loads the sub-channel.
            dataSource.setSubLabel(subLabelView.getCurrentSubLabel());
        }
    }

    /**
     * Source tag used for action buttons, the match header and dislike statistics, e.g. label "推荐"
     * gives "主页_推荐".
     */
    private String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20435, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return "主页_" + label;
    }

    /**
     * 页面进入统计
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20427, new Class[0], void.class).isSupported)
            return;
        if (mainActivity == null) {
            return;
        }

        // Tab key at index 0 of the main activity, refreshed on every enter and exit event; with
        // no MainActivity host no event is sent.
        tabSource = mainActivity.getTabKeyAt(0);
        StatisticsParams params = new StatisticsParams(label, tabSource, null);
        String subtab = subLabelView != null ? subLabelView.getCurrentSubLabel() : null;
        Analytics.StatisticsReporter.onPageEvent("主页频道", "进入页面", params.setSubtab(subtab));
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapter() {
        // Redraws the current rows without reloading data; nothing happens before the adapter
        // exists.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20436, new Class[0], void.class).isSupported)
            return;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the feed only for REQUEST_CODE_BLACK_LIST returning result code 101; other results
     * are passed to super only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 20429, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 20432, new Class[]{Configuration.class}, void.class).isSupported)
            return;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Tears down in reverse of setup: headers, exposure and helper are released, and all three
     * listeners are removed. The attention and database listeners are removed even on channels
     * that never added them.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20433, new Class[0], void.class).isSupported)
            return;
        super.onDestroyViewLazy();
        if (matchHeader != null) {
            matchHeader.release();
        }
        if (feedHelper != null) {
            feedHelper.release();
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (adapter != null) {
            adapter.clearCountHelpers();
        }
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        AttentionManager.removeListener(refreshListener);
        ChangeListenerRegistry.removeListener(dbChangeListener);
    }

    /**
     * Runs each time the fragment becomes visible: clears the click flag, refreshes stale data and
     * restarts the page timer.
     */
    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20425, new Class[0], void.class).isSupported)
            return;
        super.onFragmentStartLazy();
        itemClicked = false;
        // 数据超过4小时未刷新则自动刷新
        if (mvcHelper.getLoadDataTime() != -1 && System.currentTimeMillis() - mvcHelper.getLoadDataTime() > 4 * 60 * 60 * 1000) {
            // Four hours is 4 × 60 × 60 × 1000 = 14,400,000 ms; a load time of -1 skips this
            // check, so a channel that has never loaded is not force-refreshed here.
            mvcHelper.forceRefresh(true);
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * The exit event is sent here only when no item tap has already sent it since the last start.
     */
    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20426, new Class[0], void.class).isSupported)
            return;
        super.onFragmentStopLazy();
        if (!itemClicked) {
            stopStatistics();
        }
    }

    /**
     * Stops work that should not run off screen: the shared tick timer, the banner loop and match
     * exposure, which is reported if the header is attached.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20431, new Class[0], void.class).isSupported)
            return;
        super.onPauseLazy();
        // TickTimer is a singleton, so stopping it here stops ticking for whatever tag was last
        // set.
        TickTimer.getInstance().stopTicking();
        if (matchHeader != null) {
            matchHeader.reportIfAttached();
        }
        if (bannerHeader != null) {
            bannerHeader.stopLoop();
        }
    }

    /**
     * Brings back what onPauseLazy stopped, and re-checks the recommendation tip each time the
     * fragment resumes.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20430, new Class[0], void.class).isSupported)
            return;
        super.onResumeLazy();
        updateRecTip();
        // The tick tag is per channel, e.g. "tick_home_feed_match_推荐", so the shared timer follows
        // the channel now in front.
        TickTimer.getInstance().setTickTag("tick_home_feed_match_" + label);
        // The "电竞" channel asks the reminder to show its game dialog each time it resumes.
        if (TextUtils.equals("电竞", label)) {
            LikeSportsReminder.getInstance().showGameDialogForTab(mainActivity, "主页_电竞");
        }
        if (matchHeader != null) {
            matchHeader.resetExposure();
        }
        if (bannerHeader != null) {
            bannerHeader.startLoop();
        }
    }

    /**
     * Sends the page-exit event with the time since startTime and records the source on
     * MainActivity. It is called from item taps and from onFragmentStopLazy; nothing happens
     * without a MainActivity host.
     */
    public void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20428, new Class[0], void.class).isSupported)
            return;
        if (mainActivity == null) {
            return;
        }
        long time = System.currentTimeMillis();
        String extra = Analytics.StatisticsReporter.formatDuration(startTime, time);
        tabSource = mainActivity.getTabKeyAt(0);
        String subtab = subLabelView != null ? subLabelView.getCurrentSubLabel() : null;
        Analytics.StatisticsReporter.onPageEvent("主页频道", "退出页面", new StatisticsParams(label, tabSource, extra).setSubtab(subtab));
        // Source is the label alone or label plus "_" and the sub-tab, e.g. "电竞" with sub-tab "X"
        // gives "电竞_X", sent with slot 0.
        mainActivity.setFrom(label + (subtab == null ? "" : "_" + subtab), 0);
    }

    /**
     * Tab re-select handler: scrolls to the top and forces a refresh, but does nothing while a
     * load is running or before the helper exists.
     */
    @Override
    public void scrollToTopAndRefresh(int selected) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(selected)}, this, changeQuickRedirect, false, 20434, new Class[]{int.class}, void.class).isSupported)
            return;
        if (mvcHelper != null && !mvcHelper.isLoading()) {
            // Stored so onStartRefresh can report where the user was before this refresh.
            scrollPosition = selected;
            if (listView != null) {
                ActivityUtils.scrollToTop(listView.getRefreshableView());
            }
            mvcHelper.forceRefresh(true);
        }
    }

    /**
     * Opens the dislike dialog for one item. view is the tapped view and locationView the list,
     * both passed to the dialog.
     */
    private void showDislikeDialog(NewsInfoItem item, View view, View locationView) {
        if (PatchProxy.proxy(new Object[]{item, view, locationView}, this, changeQuickRedirect, false, 20418, new Class[]{NewsInfoItem.class, View.class, View.class}, void.class).isSupported)
            return;
        // Items without a label are skipped, since the label is part of the blacklist entry.
        if (TextUtils.isEmpty(item.label)) {
            return;
        }
        // 隐藏之前的dialog
        if (this.dislikeDialog != null && this.dislikeDialog.isShowing()) {
            this.dislikeDialog.dismiss();
        }
        // Any dialog still showing is dismissed first, so only one dislike dialog exists at a
        // time.
        dislikeDialog = new DislikeReasonDialog(mainActivity, view, locationView, item.model, item.url, item.createtime, item.label);
        dislikeDialog.setSaishiId(item.match_id);
        dislikeDialog.setStatisticsParams(new StatisticsParams().setBlackList(getFrom(), item.url, item.type, null, EntityFieldResolver.modelToName(item.model), item.model, item.title));
        // After the blacklist entry is saved, every list item with the same URL is removed
        // locally, without reloading.
        dislikeDialog.setCallback(new DislikeReasonDialog.DislikeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBlacklistSaved() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20450, new Class[0], void.class).isSupported)
                    return;
                // 移除被屏蔽的条目
                if (adapter != null) {
                    adapter.removeItemsByUrl(item.url);
                    // When that removal empties a channel for which isNewsLabel is false, the
                    // empty view with its sub-label chooser is shown; when isNewsLabel is true the
                    // empty list is left as is.
                    if (!isNewsLabel && adapter.isEmpty()) {
                        FeedTypeFragment.this.showEmptyState();
                    }
                }
            }
        });
    }

    /**
     * Builds a callback for one sub-label row; the row is captured so onSubLabelSelected knows
     * which copy was tapped.
     */
    private SubLabelAdapter.SubLabelCallback createSubLabelListener(final SubLabelAttentionView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20421, new Class[]{SubLabelAttentionView.class}, SubLabelAdapter.SubLabelCallback.class);
        if (result.isSupported)
            return (SubLabelAdapter.SubLabelCallback) result.result;
        return new SubLabelAdapter.SubLabelCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20451, new Class[]{View.class}, void.class).isSupported)
                    return;
                String subLabel = v.getTag() instanceof String ? (String) v.getTag() : null;
                onSubLabelSelected(subLabel, view);
            }

            @Override
            public boolean canSelect() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20452, new Class[0], boolean.class);
                if (result.isSupported)
                    return (Boolean) result.result;
                // Sub-labels cannot be switched while the pull-to-refresh header is showing, which
                // avoids starting a second load during a pull.
                return !mvcHelper.getRefreshView().isHeaderLayoutVisible();
            }
        };
    }

    /**
     * Switches the data source to a new sub-label, keeps both rows in step and reloads. Taps whose
     * tag is not a non-empty String are ignored.
     */
    private void onSubLabelSelected(String subLabel, View view) {
        if (PatchProxy.proxy(new Object[]{subLabel, view}, this, changeQuickRedirect, false, 20424, new Class[]{String.class, View.class}, void.class).isSupported)
            return;
        if (TextUtils.isEmpty(subLabel)) {
            return;
        }
        // Exposure is told the new sub-tab before the reload so the items that follow are reported
        // under it.
        feedHelper.setSubtab(subLabel);
        String previousSubLabel = "";
        if (dataSource != null) {
            previousSubLabel = dataSource.getSubLabel();
            dataSource.setSubLabel(subLabel);
        }
        if (mainActivity != null) {
            // The source tag uses the sub-label that was active before this tap, e.g. label "电竞"
            // switching from "X" gives "电竞_X" with slot 2; without a data source it becomes "电竞_".
            mainActivity.setFrom(label + "_" + previousSubLabel, 2);
        }
        // Only the other row is updated, so a select() call never goes back into the row that was
        // tapped.
        if (view == subLabelView) {
            if (popupSubLabelView != null) {
                popupSubLabelView.select(subLabel);
            }
        } else if (view == popupSubLabelView) {
            if (subLabelView != null) {
                subLabelView.select(subLabel);
            }
        }

        // The reload always runs, even when the same sub-label is tapped again.
        mvcHelper.forceRefresh(true);
    }
}
