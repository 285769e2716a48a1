/*
 * Drives a match-detail page inside the host detail activity: a pull-to-refresh list that shows a
 * subclass-built match header, a share bar, the article body, related news and paged comments.
 * onCreate prepares the download helper and support/oppose parameter, then onCreateViewLazy reads
 * the arguments, builds the list, wires the MVCHelper to a DetailDataSource through a sectioned
 * adapter, registers listeners and starts the first refresh. Each refresh restarts a polling loop
 * whose ConditionDataSource results are merged into the detail data source and pushed into the
 * header. When a refresh ends, the first comment page is requested and the activity is told about
 * the data. The flags pendingLoadMore, loadingRelated and reloadOnReturn are shared between the
 * state listener, the related-news request and updateTitle, and they coordinate when load-more
 * runs. Page enter and exit events are reported from the resume, stop and activity-finish
 * callbacks.
 */
package com.valrilio.az.ui.contollers.detail.condition;

import com.valrilio.az.ui.contollers.detail.CommentBarPage;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshViewRefreshListener;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.ConditionDataSource;
import com.valrilio.az.biz.net.detail.DetailDataSource;
import com.valrilio.az.entries.config.NewsConfig;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.detail.NewsRelationObject;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailMultiRecyAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.CommentSectionScroller;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussView;
import com.valrilio.az.ui.contollers.detail.DiscussView2;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.OnRecordListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.SupportOpposeProvider;
import com.valrilio.az.ui.contollers.detail.condition.header.BaseConditionHeaderView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.score.ScoreStatus;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentViewOptions;
import com.valrilio.az.ui.views.EmptyCommentLoadMoreView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Abstract match page whose only abstract member is createHeaderView; the host activity casts it
 * through several interfaces to query adapter, discuss presenter, support/oppose parameters and
 * player-dependent state.
 */
public abstract class ConditionFragment2 extends VideoAdvLazyFragment implements DiscussView2, DiscussView, AdapterProvider, OnRecordListener, ScoreStatus, SupportOpposeProvider, CommentBarPage {
    /**
     * Patch redirect read by the PatchProxy guard at the top of most methods; while no patch is
     * installed the guard reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code passed when opening the media account's space page from the share bar.
     */
    public static final int REQUEST_FOLLOW_AND_BLACK = 258;
    /**
     * Request code for the blacklist screen; onActivityResult refreshes the list when this code
     * comes back with result code 101.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257;

    /**
     * Match id copied from the DetailParam in readArguments; hasMatchId treats both the empty
     * string and "0" as no match, which switches statistics and empty-view wording.
     */
    public String matchId = "";
    /**
     * Set from the detail object when a refresh ends; logPageStats reports nothing while it is
     * still empty.
     */
    private String title = null;
    /**
     * Thumbnail of the battle-report news item, updated each time updateHeader finds news info.
     */
    private String thumbnail = null;
    private PullToRefreshRecylerview pullToRefresh;
    private DownloadHelper downloadHelper;
    private DetailMultiRecyAdapter detailAdapter;
    /**
     * Package-private detail/comment source driven by mvcHelper; it also holds the merged
     * condition entity that getConditionEntity returns.
     */
    DetailDataSource dataSource;
    /**
     * Source polled by loopTask for condition updates; it is given continueChecker so polling runs
     * only while the live view allows it.
     */
    private ConditionDataSource conditionSource;
    private RecyclerView recyclerView;
    /**
     * Pending related-news request; a new request cancels the previous one, and onDestroyViewLazy
     * cancels whatever is left.
     */
    private Call call;
    private DetailParam detailParam;
    private MVCHelper<DetailData> mvcHelper;
    /**
     * Page key read from the host activity; compared with the activity's from value and current
     * key to decide whether statistics are reported.
     */
    private String currentPageKey = null;
    private String fromPage = null;
    private EmptyCommentLoadMoreView emptyLoadMoreView;
    /**
     * Last DetailUrlTask started by a retry click; cancelled in onDestroyViewLazy if it has not
     * finished.
     */
    private AsyncTask<Void, ?, ?> task;
    /**
     * Polling loop feeding ConditionDataSource results into entityAdapter; stopped on pause and
     * restarted on later resumes and on each refresh.
     */
    private LoopTaskHelper<ConditionEntity> loopTask;
    private ContentBottomShareView shareView;
    private View bottomLine;
    /**
     * Timestamp of the latest lazy resume, used by stopStatistics as the start of the visible
     * duration.
     */
    private long resumeTime;
    /**
     * Created in onCreate and shared with the adapter, the icon cache and the host via
     * getSupportOpposeParam, so all of them see the same instance.
     */
    private SupportOpposeParam supportOpposeParam;

    /**
     * Adapter base that counts the page as empty whenever the loaded data has no detail object,
     * regardless of comments.
     */
    public class InnerAdapter extends DetailMultiRecyAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Binds to the fragment's activity; the detailParam and helpers passed here are the ones
         * set up before setupAdapter creates this adapter.
         */
        public InnerAdapter(MVCHelper<DetailData> mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
            super(ConditionFragment2.this.getActivity(), mvcHelper, downloadHelper, detailParam, 272, disableStepChecker);
        }

        @Override
        public void notifyDataChanged(DetailData cacheData, boolean requireTriggerLoadMore) {
            if (PatchProxy.proxy(new Object[]{cacheData, new Byte(requireTriggerLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12620, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.notifyDataChanged(cacheData, requireTriggerLoadMore);

        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12619, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            if (getData().getDetailObject() == null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Section wrapper around detailAdapter that mvcHelper actually drives; item clicks and header
     * views go through it.
     */
    private DetailRecyAdapter.DetailAdvSectionAdapter sectionAdapter;
    /**
     * Taken from the detail object at the end of each refresh and exposed to the adapter through
     * its DisableStepChecker.
     */
    private boolean disableStep;
    private DetailActivity detailActivity;
    /**
     * True until the first lazy resume, which logs the enter event instead of restarting polling.
     */
    private boolean firstResume = true;
    /**
     * Set by updateTitle when no comments are loaded yet; consumed by onEndLoadMore, which retries
     * updateTitle, and read by the related-news callback to trigger a load-more.
     */
    private boolean pendingLoadMore;
    /**
     * Allows one related-news request per refresh cycle; set in loadRelatedNews and cleared only
     * in onStartRefresh, so a failed request is not retried until the next refresh.
     */
    private boolean loadingRelated = false;
    /**
     * Makes the enter event fire once per fragment instance, however many times logPageStats(null)
     * is called.
     */
    private boolean enterLogged;
    /**
     * Set when the blacklist screen reports a change; the next onEndRefresh then skips its normal
     * handling and goes straight to loading comments.
     */
    private boolean reloadOnReturn;
    /**
     * Most recent load failure seen by the loading view, shown by DetailUrlTask when it cannot
     * resolve a detail URL and was not asked to show the empty state.
     */
    private Exception lastError;
    /**
     * Pull-to-refresh hook that only reports the gesture to statistics; the reload itself is done
     * by mvcHelper.
     */
    private OnRefreshViewRefreshListener refreshListener = new OnRefreshViewRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The params carry the current page key so the refresh event can be matched to this
            // page.
            StatisticsReporter.onEvent("事件", "内页下拉刷新", new StatisticsParams(currentPageKey, "综合内页", null));
        }
    };
    /**
     * Section click handler; only the related-news section reacts, the header and footer callbacks
     * do nothing.
     */
    private SectionedHFAdapter.SectionItemClickListener sectionItemListener = new SectionedHFAdapter.SectionItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSectionFooterClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {
        }

        @Override
        public void onItemClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section, int offset) {
            // Returns early before the adapters exist, so clicks during setup are ignored.
            if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(section), new Integer(offset)}, this, changeQuickRedirect, false, 12597, new Class[]{SectionedHFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || sectionAdapter == null || detailAdapter == null) {
                return;
            }
            // Translates the section-relative offset into the position the data adapter uses to
            // look up the item.
            int position = sectionAdapter.getDataPosition(section, offset);
            // 8199: related news section
            if (sectionAdapter.getRawSectionType(section) == 8199) {
                NewsRelationItem item = (NewsRelationItem) detailAdapter.getSectionItem(section, position);
                // Tries an in-app page for the related article first; only when that returns false
                // is the URL opened in the web activity.
                if (!WebToAppPage.openLocalPage(getActivity(), item.url, "相关新闻")) {
                    Intent i = new Intent(getApplicationContext(), WebActivity.class);
                    i.putExtra("web_parameter", new WebParameter(item.url));
                    startActivity(i);
                }
            }
        }

        @Override
        public void onSectionHeaderClick(SectionedHFAdapter adapter, RecyclerView.ViewHolder holder, int section) {
        }
    };
    /**
     * Registered in registerListeners and unregistered in onDestroyViewLazy, so it only runs while
     * the list exists.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 12598, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the news font-size key matters; the new scale is reloaded and every row rebound
            // so text is measured again.
            if ("detail_int_news_fontsize".equals(key)) {
                detailAdapter.loadFontScale();
                detailAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Comment-tab controller returned by getTabController; its offset is reset and its data
     * refreshed after each refresh and each comment page.
     */
    DiscussView.DiscussPresenter discussPresenter = new DiscussView.DiscussPresenter();
    /**
     * Links MVCHelper refresh and load-more events to the page's flags, polling, header and host
     * activity.
     */
    private OnStateChangeListener<DetailData> stateListener =
            new OnStateChangeListener<DetailData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStartLoadMore(IDataAdapter<DetailData> adapter) {
                }

                @Override
                public void onStartRefresh(IDataAdapter<DetailData> adapter) {
                    if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 12600, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clearing both flags lets the new cycle request related news again and
                    // forgets any scroll request from the previous data.
                    pendingLoadMore = false;
                    loadingRelated = false;
                    if (conditionSource != null) conditionSource.setForceRefresh(false); // Reset forceRefresh flag
                    // Marks the detail source as not loaded so the refresh fetches the detail
                    // again.
                    if (dataSource != null) dataSource.setHasLoaded(false);
                    // Stopping and then starting immediately restarts polling from now instead of
                    // waiting out the remaining interval.
                    if (loopTask != null) {
                        loopTask.stop();
                        loopTask.startImmediately();
                    }
                    onLazyUnload();

                }

                @Override
                public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData detailData) {
                    if (PatchProxy.proxy(new Object[]{adapter, detailData}, this, changeQuickRedirect, false, 12601, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Paired with the onLazyUnload call made when the refresh started.
                    onLazyLoad();

                    // A refresh caused by a blacklist change only reloads the list; comments are
                    // fetched at once and the header, statistics and activity updates below are
                    // skipped.
                    if (reloadOnReturn) {
                        reloadOnReturn = false;
                        mvcHelper.loadMore();
                        return;
                    }

                    // Any one of detail object, comments or hot comments counts as a usable
                    // response; otherwise only the live area and bottom bar are refreshed.
                    if (detailData != null && (detailData.getDetailObject() != null || detailData.getDiscuss() != null || detailData.getHotDiscussBeans() != null)) {
                        title = detailData.getDetailObject().title;
                        disableStep = detailData.getDetailObject() != null && detailData.getDetailObject().isDisableStep();
                        SupportOpposeIconCache.getInstance().bindDetail(getContext(), detailData.getDetailObject(), supportOpposeParam);
                        DetailActivity activity = (DetailActivity) getActivity();
                        // Without a base URL the detail's filename becomes both the discuss key
                        // and the query parameter, so the load-more below pages comments by that
                        // filename.
                        if (TextUtils.isEmpty(dataSource.getBaseUrl())) {
                            detailParam.setDiscussKey(detailData.getDetailObject().filename);
                            dataSource.setQueryParam(detailData.getDetailObject().filename);
                        }
                        if (detailAdapter != null) {
                            // Lets the adapter know the URL the comments are requested from.
                            detailAdapter.setFilename2(dataSource.getRequestUrl());
                        }
                        // Load more
                        mvcHelper.loadMore();
                        if (activity != null) {
                            // Labels are copied only when non-empty, so an earlier value is kept
                            // otherwise.
                            if (detailData.getDetailObject() != null && !TextUtils.isEmpty(detailData.getDetailObject().labels)) {
                                detailParam.setLabels(detailData.getDetailObject().labels);
                            }
                            // The activity is notified before the header and presenter are
                            // updated, and onFragmentSelected runs last with the presenter already
                            // holding the new data.
                            activity.onDataLoaded(ConditionFragment2.this, detailAdapter.getData());
                            // Uses whatever condition the detail source has merged so far, which
                            // may still be null before polling has returned.
                            ConditionEntity c = getConditionEntity();
                            updateHeader(c);
                            updateEmptyState();
                            discussPresenter.resetOffset();
                            discussPresenter.updateFromDetail(detailAdapter.getData());
                            activity.onFragmentSelected(ConditionFragment2.this);
                        }
                        // Enter event; enterLogged keeps it to the first successful refresh.
                        logPageStats(null);
                    } else {
                        DetailActivity activity = (DetailActivity) getActivity();
                        if (activity != null) {
                            activity.refreshLive();
                            activity.setBottomBarVisible(true);
                        }
                    }
                }

                @Override
                public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData data) {
                    if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 12602, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each comment page is passed to the presenter so the comment tab sees the
                    // growing list.
                    discussPresenter.updateFromDetail(detailAdapter.getData());
                    DetailActivity activity = (DetailActivity) getActivity();
                    if (activity != null) {
                        activity.onFragmentSelected(ConditionFragment2.this);
                    }

                    // A scroll request made while comments were missing is retried once, one
                    // second after the page lands, by calling updateTitle again.
                    if (pendingLoadMore) {
                        pendingLoadMore = false;
                        recyclerView.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                updateTitle();
                            }
                        }, 1000);
                    }

                    // Activity and empty state are only updated when the load returned data.
                    if (data != null && activity != null) {
                        activity.onDataLoaded(ConditionFragment2.this, detailAdapter.getData());
                        updateEmptyState();
                    }
                }
            };

    /**
     * Consulted by the condition source to decide whether polling may continue.
     */
    private ConditionDataSource.ContinueChecker continueChecker = new ConditionDataSource.ContinueChecker() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isAllowed() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12604, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }

            // Example: fullscreen with player state 0 allows polling; state 1 or 2, or not
            // fullscreen, stops it, and so does a detail source without a match id or condition.
            boolean visible = isFullscreen();
            visible = visible && getCurrentState2() != 1;
            boolean playViewHidden = getCurrentState2() == 2;
            return !TextUtils.isEmpty(dataSource.getMatchId()) && dataSource.getCondition() != null && visible && !playViewHidden;
        }
    };

    /**
     * Receives each polled condition; the fragment keeps no copy, it reports never empty and
     * returns null data because the merged entity lives in the detail source.
     */
    private IDataAdapter<ConditionEntity> entityAdapter = new IDataAdapter<ConditionEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void notifyDataChanged(ConditionEntity newData, boolean requireTriggerLoadMore) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(requireTriggerLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12605, new Class[]{ConditionEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Polling results arriving before setupAdapter created the detail source are dropped.
            if (dataSource == null) {
                return;
            }
            // Merges the new poll into the stored condition; a null result means nothing was
            // merged and the view is left as is.
            ConditionEntity mergedEntity = dataSource.mergeCondition(newData);
            if (mergedEntity != null) {
                // The header is redrawn only when the fresh data itself verifies, but the empty
                // state is rechecked after every merge.
                if (ConditionEntityUtils.verify(newData)) {
                    updateHeader(mergedEntity);
                }
                updateEmptyState();
            }
        }

        @Override
        public ConditionEntity getData() {
            return null;
        }

    };

    /**
     * Returns the battle-report news item of the current condition only when that report verifies;
     * otherwise null, which hides the share bar in updateHeader.
     */
    private NewsInfo getNewsInfo() {
        NewsInfo newsInfo = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        ConditionEntity conditionEntity = getConditionEntity();
        if (conditionEntity != null && ConditionEntityUtils.verify(conditionEntity.battle_report)) {
            newsInfo = conditionEntity.battle_report.data;
        }
        return newsInfo;
    }

    /**
     * Uses the relation URL from the news config when one is set, otherwise the built-in default
     * endpoint.
     */
    private String getRelationUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12592, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String defaultValue = "http://api.newsapp.example/application/news/relation.php";
        NewsConfig newsConfig = ConfigManager.getConfig().news;
        if (newsConfig != null && !TextUtils.isEmpty(newsConfig.getRelation_url())) {
            defaultValue = newsConfig.getRelation_url();
        }
        return defaultValue;
    }

    /**
     * Requires an arguments bundle; the DetailParam stored under the detail-param key supplies the
     * match id, and the activity fields are set only when the host is a DetailActivity.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detailParam = (DetailParam) getArguments().getSerializable("intent_detailparam_detailparam");
        if (
                detailParam != null) {
            matchId = detailParam.getMatchId();
        }
        if (getActivity() instanceof DetailActivity) {
            this.detailActivity = (DetailActivity) getActivity();
            currentPageKey = detailActivity.getCurrentPageKey();
        }
    }

    /**
     * Needs initRecyclerView to have created the list and readArguments to have set a non-null
     * detailParam; builds the loading views, adapters, data sources, polling loop and headers in
     * that order.
     */
    private void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final PullToRefreshRecylerview pullToRefreshRecylerview = pullToRefresh;
        // Loading view that also remembers each failure in lastError so a later retry can show the
        // same error.
        MvcHelperFactory.LoadingViewFactory viewFactory = new MvcHelperFactory.LoadingViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void showFail(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12608, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.showFail(e);
                lastError = e;
            }
        };
        // The host activity must implement OnCommentClickListener, because it is cast here to
        // handle clicks in the empty comment footer.
        mvcHelper = MvcHelperFactory.create(pullToRefreshRecylerview, viewFactory,
                emptyLoadMoreView = new EmptyCommentLoadMoreView(
                        new CommentViewOptions.EmptyCondition() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public boolean isEmpty() {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12609, new Class[0], Boolean.TYPE);
                                if (proxy.isSupported) {
                                    return (Boolean) proxy.result;
                                }
                                // Empty only when both the detail source and the adapter's list
                                // are empty.
                                return BlacklistViews.isDataSourceEmpty(dataSource)
                                        && BlacklistViews.isDetailListEmpty(detailAdapter);
                            }
                        },
                        new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12610, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Opens the blacklist screen with item selection 1; its result
                                // comes back to onActivityResult.
                                Intent intent = new Intent(getContext(), BlacklistActivity.class);
                                intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                                startActivityForResult(intent, REQUEST_CODE_BLACK_LIST);
                            }
                        },
                        (OnCommentClickListener) getActivity()));

        // Failure retries pass false, so a DetailUrlTask that finds no URL shows the failure again
        // rather than the empty view.
        viewFactory.setFailInfo(getString(R.string.load_error), getString(R.string.refresh_retry),
                new RetryClickListener(false));

        // With a match id the empty view itself is tapped to refresh; without one a separate retry
        // action is shown, and both retries show the empty view if the URL lookup fails.
        if (hasMatchId()) {
            viewFactory.setEmptyInfo("暂无数据\n点击刷新",
                    ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    new RetryClickListener(true));
        } else {
            viewFactory.setEmptyInfoWithAction("暂无数据",
                    ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    "重试", new RetryClickListener(true));
        }

        mvcHelper.setOnRefreshViewRefreshListener(refreshListener);

        // Subclass of InnerAdapter whose isEmpty replaces the parent's: the page is also empty
        // when the detail source reports no data.
        detailAdapter = new InnerAdapter(mvcHelper, downloadHelper, detailParam, new DetailRecyAdapter.DisableStepChecker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isDisableStep() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12611, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                return disableStep;
            }
        }) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isEmpty() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12612, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                return getData().getDetailObject() == null || dataSource != null && dataSource.isEmpty();
            }
        };
        detailAdapter.setSupportOpposeParam(supportOpposeParam);

        LayoutUtils.applyLoadViewType(mvcHelper, LayoutType.DETAIL_FIRST_TAB);
        detailAdapter.setBackgroundTag("赛事");

        // The empty footer checks this adapter, and comments start as closed when the DetailParam
        // disables them.
        emptyLoadMoreView.bindAdapter(detailAdapter);
        emptyLoadMoreView.setDiscussClosed(detailParam.isDisableComment());

        // Wraps the detail adapter so sections, headers and pinned headers can be added; mvcHelper
        // is pointed at this wrapper below.
        sectionAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getActivity(), detailAdapter);
        if (getActivity() instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) getActivity();
            detailAdapter.setStatisticsParams(new StatisticsParams(null, detailActivity.getTypePageName(), null));
        }
        sectionAdapter.setOnSectionItemClickListener(sectionItemListener);
        // Detail source built from the DetailParam's detail URL and discuss key; DetailUrlTask may
        // later change its match id and refresh.
        dataSource = new DetailDataSource(getApplicationContext(), detailParam.getDetailUrl(), detailParam.getDiscussKey(), 17);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(sectionAdapter);
        mvcHelper.setOnStateChangeListener(stateListener);
        // Every scroll-state change re-checks share info, which may start the related-news request
        // once per refresh cycle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12613, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                refreshShareInfo();
            }
        });

        // Polling uses the DetailParam's match id, and the loop delivers each result to
        // entityAdapter.
        conditionSource = new ConditionDataSource(detailParam.getMatchId());
        loopTask = new LoopTaskHelper<ConditionEntity>(conditionSource, entityAdapter);
        conditionSource.setContinueChecker(continueChecker);
        // The config interval is in seconds; for example 30 gives a 30000 ms polling interval.
        loopTask.setInterval(ConfigManager.getConfig().race_reports.interval * 1000);

        // The subclass header may be null, in which case only the share header below is added.
        headerView = createHeaderView(recyclerView);

        if (headerView != null) sectionAdapter.addHeader(headerView);

        // Second header holding the share bar and its bottom line; both stay hidden until
        // updateHeader finds news info.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_condition_header, null, false);
        shareView = ((ContentBottomShareView) view.findViewById(R.id.contentBottomShareView));
        shareView.setSource("comprehensive_inner_page");
        bottomLine = view.findViewById(R.id.v_content_bottom_line);
        sectionAdapter.addHeader(view);

        // A support change marks the discuss presenter as loaded according to the new state and
        // tells the activity this fragment is shown.
        shareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSupportChanged(boolean bad, boolean click) {
                if (PatchProxy.proxy(new Object[]{new Byte(bad ? (byte) 1 : (byte) 0), new Byte(click ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12614, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                discussPresenter.setLoaded(bad);
                DetailActivity activity = (DetailActivity) getActivity();
                if (activity != null) activity.notifyFragmentShown(ConditionFragment2.this);

            }
        });

    }

    /**
     * Header view from createHeaderView; filled by updateHeader and refreshed when the view is
     * destroyed.
     */
    private BaseConditionHeaderView headerView;

    /**
     * Must run after setupAdapter because it uses detailAdapter and sectionAdapter; the preference
     * listener it registers is removed in onDestroyViewLazy.
     */
    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().register(prefsListener);

        // An empty URL is passed when no DetailParam was supplied.
        String detailUrl = detailParam != null ? detailParam.getDetailUrl() : "";
        detailAdapter.setupStatistics(recyclerView, sectionAdapter, "综合内页", "赛事", "评论列表页", detailUrl);
    }

    /**
     * Inflates the pull-to-refresh layout and configures the inner RecyclerView; setupAdapter
     * depends on the fields set here.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.pulltorefreshrecylerview2);

        pullToRefresh = ((PullToRefreshRecylerview) findViewById(
                R.id.pullToRefreshRecylerview));
        recyclerView = pullToRefresh.getRefreshableView();

        // A vertical linear list; the pinned-header decoration keeps section headers attached to
        // the top while scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        PinnedHeaderItemDecoration decoration =
                new PinnedHeaderItemDecoration.Builder(-4097).build();
        recyclerView.addItemDecoration(decoration);

        // The app bar listener is added only when the host is a DetailActivity.
        if (detailActivity != null) {
            detailActivity.addAppBarLayoutChangedListener(pullToRefresh);
        }
    }

    /**
     * Uses the current condition to request related news, which loadRelatedNews limits to once per
     * refresh cycle, and refreshes the like count when a battle report exists.
     */
    private void refreshShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConditionEntity conditionEntity = getConditionEntity();
        if (conditionEntity != null) {
            loadRelatedNews(conditionEntity.labels, conditionEntity.title, conditionEntity.createtime);
        }

        NewsInfo newsInfo = getNewsInfo();
        if (newsInfo != null && shareView != null) {
            shareView.getLikeCount();
        }
    }

    /**
     * Null until setupAdapter has created the detail source.
     */
    public ConditionEntity getConditionEntity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12571, new Class[0], ConditionEntity.class);
        if (proxy.isSupported) {
            return (ConditionEntity) proxy.result;
        }
        return dataSource != null ? dataSource.getCondition() : null;
    }

    /**
     * True when the current condition carries a verified battle report.
     */
    public boolean hasNewsInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12570, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return getNewsInfo() != null;
    }

    /**
     * An empty adapter shows the empty load view and the activity's bottom bar; otherwise the list
     * is restored and the bar is hidden. Nothing happens before the adapter and helper exist.
     */
    private void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailActivity activity = (DetailActivity) getActivity();
        if (detailAdapter == null || mvcHelper == null) return;
        ILoadViewFactory.ILoadView loadView = mvcHelper.getLoadView();
        if (detailAdapter.isEmpty()) {
            if (loadView != null) loadView.showEmpty();
            if (activity != null) activity.setBottomBarVisible(true);
        } else {
            if (loadView != null) loadView.restore();
            if (activity != null) activity.setBottomBarVisible(false);
        }
    }

    /**
     * Reports the exit event with the time since the last lazy resume.
     */
    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        logPageStats(StatisticsReporter.getDuration(resumeTime, currentTime));
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    /**
     * Does nothing before onCreateViewLazy has created the helper.
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    @Override
    public void closeDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyLoadMoreView != null) emptyLoadMoreView.setDiscussClosed(true);
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    /**
     * Example: "" and "0" give false, "123" gives true.
     */
    public boolean hasMatchId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12588, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return !TextUtils.isEmpty(matchId) && !"0".equals(matchId);
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), currentPageKey)) {
            stopStatistics();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12580, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                reloadOnReturn = true;
                mvcHelper.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12561, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        downloadHelper = new DownloadHelper(getApplicationContext());
        downloadHelper.doBindService();
        discussPresenter.setContext(getContext());
        supportOpposeParam = new SupportOpposeParam();

    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12564, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        readArguments();
        initRecyclerView();
        setupAdapter();
        registerListeners();
        mvcHelper.refresh();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        downloadHelper.release();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (detailAdapter != null) detailAdapter.release();
        if (emptyLoadMoreView != null) {
            emptyLoadMoreView.destroy();
        }

        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        if (shareView != null) shareView.cancelRequests();

        LocalStorageProvider.settingsStorage().unregister(prefsListener);

        if (headerView != null) headerView.refresh();
    }

    @Override
    public void onFragmentStopLazy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (loopTask != null) loopTask.stop();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        resumeTime = System.currentTimeMillis();
        if (firstResume) {
            logPageStats(null);
            firstResume = false;
        } else {
            if (loopTask != null) {
                loopTask.startImmediately();
            }
        }
    }

    /**
     * Scrolls to a data position after the headers; example: position 3 with 2 headers targets row
     * 6, the extra 1 skipping one further row.
     */
    public void setSelection(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sectionAdapter != null && recyclerView != null) {
            final int target = position + sectionAdapter.getHeadSize() + 1;
            if (recyclerView != null) {
                // The scroll is posted 200 ms later so it runs after the pending layout.
                recyclerView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12607, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        recyclerView.scrollToPosition(target);
                    }
                }, 200);
            }
        }
    }

    @Override
    public void reloadDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public int getCurrentState2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12563, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int state = 0;
        if (detailActivity != null) {
            DetailLiveController controller = ManagerLocator.findLiveController(detailActivity);
            if (controller != null) {
                state = controller.getPlayerState();
            }
        }
        return state;
    }

    public boolean isFullscreen() {
        // False when there is no DetailActivity or live controller.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12562, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean state = false;
        if (detailActivity != null) {
            DetailLiveController controller = ManagerLocator.findLiveController(detailActivity);
            if (controller != null) {
                state = controller.isFullscreen();
            }
        }
        return state;
    }

    @Override
    public DetailRecyAdapter getAdapter() {
        return detailAdapter;
    }

    @Override
    public void onDataUpdated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewsInfo newsInfo = getNewsInfo();
        if (newsInfo == null) return;
        if (shareView != null) shareView.triggerSupportClick();
    }

    @Override
    public DiscussView.DiscussPresenter getTabController() {
        return discussPresenter;
    }

    @Override
    public void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12572, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (dataSource == null || detailAdapter == null || sectionAdapter == null) {
            return;
        }

        // When neither hot comments nor latest comments are loaded yet, trigger loading first.
        if (dataSource.hasMore()) {
            boolean hotMissing = detailAdapter.getData().getHotDiscussBeans() == null
                    || detailAdapter.getHotDiscussBeans2().isEmpty();
            boolean discussMissing = detailAdapter.getData().getDiscuss() == null
                    || detailAdapter.getData().getDiscussBeans() == null
                    || detailAdapter.getData().getDiscussBeans().isEmpty();
            // Both lists missing: the scroll is deferred through pendingLoadMore and a
            // related-news request is attempted; a load-more runs here only if related news was
            // already requested before this call, otherwise the related-news callback starts it.
            if (discussMissing & hotMissing) {
                pendingLoadMore = true;
                boolean relatedStarted = loadingRelated;
                refreshShareInfo();
                if (relatedStarted) {
                    mvcHelper.loadMore();
                }
                return;
            }
        }

        // Comments are present or no more pages exist, so the list scrolls to the comment section
        // and statistics are refreshed.
        CommentSectionScroller.scrollToComments(recyclerView, sectionAdapter);

        detailAdapter.refreshStatics();
    }

    /**
     * A null event name reports entering the page, a non-null one reports leaving it with that
     * value; nothing is sent before the title is known.
     */
    public void logPageStats(String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 12578, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity == null) return;

        fromPage = detailActivity.getFrom();
        // An enter event is suppressed when the page was opened from itself.
        if (TextUtils.equals(fromPage, currentPageKey) && eventName == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            if (detailActivity == null) return;
            StatisticsParams params;
            if (hasMatchId()) {
                // Match pages prefer the DetailParam's match id and fall back to the field; pages
                // without a match use the title instead.
                params = new StatisticsParams(
                                TextUtils.isEmpty(detailParam.getMatchId()) ? matchId : detailParam.getMatchId(),
                                detailParam.getDetailUrl(),
                                detailActivity.getType2(),
                                fromPage,
                                detailActivity.getHostName(),
                                detailActivity.getVisitName(),
                                eventName,
                                currentPageKey)
                        .setTag(getTabTitle());
            } else {
                params = new StatisticsParams(title, detailParam.getDetailUrl(),
                        detailActivity.getType2(), null, fromPage, eventName);
            }
            // The report prefix depends on whether a match id is present.
            String prefix = hasMatchId() ? "综合内页" : "赛况内页";
            if (eventName == null) {
                // Enter events are sent only once per fragment.
                if (enterLogged) return;
                enterLogged = true;
                StatisticsReporter.onPageEvent(prefix, "进入页面", params);
            } else {
                StatisticsReporter.onPageEvent(prefix, "退出页面", params);
            }
        }
        // On exit from a match page the activity's discuss key is set back to this page's key.
        if (eventName != null && hasMatchId()) {
            detailActivity.setDiscussKey(currentPageKey);

        }
    }

    /**
     * Fills the share bar from the battle-report news item; requires the share view created in
     * setupAdapter.
     */
    private void bindNewsInfo(NewsInfo newsInfo) {
        if (PatchProxy.proxy(new Object[]{newsInfo}, this, changeQuickRedirect, false, 12586, new Class[]{NewsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (newsInfo == null) return;
        shareView.setToolMediaDataEnable(true);

        final NewsInfo.Media media = newsInfo.getMedia();
        // Without media data the account block is enabled but left unfilled.
        if (media != null) {
            shareView.setToolMediaData(
                    media.getUserid(),
                    media.getName(),
                    media.getLogo(),
                    new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12599, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            shareView.logMediaAccountClick();
                            // Only opens the account's space page when the media has a user id; it
                            // is opened for the follow-and-black result.
                            if (!TextUtils.isEmpty(media.getUserid())) {
                                Intent intent = new Intent(getActivity(), SpaceActivity.class);
                                intent.putExtra("intent_string_uid", media.getUserid());
                                intent.putExtra("intent_string_platform", "mobile");
                                intent.putExtra("from", detailActivity.getFrom());
                                intent.putExtra("intent_index", 4);
                                intent.putExtra("intent_boolean_need_result_follow_and_black", true);
                                startActivityForResult(intent, REQUEST_FOLLOW_AND_BLACK);
                            }

                        }
                    }
            );
        }

        // Share info comes from the activity's params model when there is one, otherwise from a
        // null DetailParam.
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(detailActivity);
        DetailParam modelParam = null;
        if (paramsModel != null) {
            modelParam = paramsModel.getDetailParam();
        }
        shareView.setToolShareData(new DetailParamShareInfo(modelParam), newsInfo.getFilename(), detailParam.getDetailUrl());

        shareView.setFeedBackData(newsInfo.getTitle(), newsInfo.getPc_url(), newsInfo.getLabels(), "type_news");

        shareView.setReportData(this.detailParam, newsInfo);
    }

    @Override
    public void setDiscussVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12574, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shareView != null) shareView.setSupportSelected(visible);
    }

    @Override
    public void onRecord(String channelTitle, String channelUrl, int index) {
        if (PatchProxy.proxy(new Object[]{channelTitle, channelUrl, new Integer(index)}, this, changeQuickRedirect, false, 12565, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Channel channel = new Channel();
        channel.name = channelTitle;
        channel.url = channelUrl;

        PlayDialogs.showCellPlayWarning(getActivity(), new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 12596, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DetailObject detailObject = detailAdapter.getData()
                        .getDetailObject();
                // An empty title is used when the detail object or its title is missing.
                String detailTitle = "";
                if (detailObject != null) {
                    if (!TextUtils.isEmpty(detailObject.title)) {
                        detailTitle = detailObject.title;
                    }
                }
                // Show popup.
                LoadDialog playDialog = new PlayDialog(getActivity(),
                        downloadHelper, detailParam, channel, detailTitle);
                // Skips showing the dialog when the activity is already finishing.
                if (!getActivity().isFinishing()) {
                    playDialog.show();
                }
                // The index is reported one-based, so the first signal (index 0) is logged as 1.
                StatisticsReporter.onPageEvent("综合内页", "视频列表_信号点击",
                        new StatisticsParams().setSaikuang("赛况", detailTitle,
                                detailParam.getDetailUrl(), index + 1, channel.url,
                                "综合内容_赛况"));
            }
        });
    }

    /**
     * Redraws the header from the given condition and shows the share bar and its line only when a
     * battle report exists.
     */
    private void updateHeader(ConditionEntity conditionEntity) {
        if (PatchProxy.proxy(new Object[]{conditionEntity}, this, changeQuickRedirect, false, 12589, new Class[]{ConditionEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null condition leaves the header unchanged, but the share bar is still re-evaluated.
        if (conditionEntity != null && headerView != null) {
            headerView.setUp(conditionEntity);
        }
        NewsInfo newsInfo = getNewsInfo();
        if (newsInfo != null) {
            thumbnail = newsInfo.getThumbnail();
            bindNewsInfo(newsInfo);
            if (shareView != null) {
                shareView.getLikeCount();

                shareView.setVisibility(View.VISIBLE);
            }
            if (bottomLine != null) bottomLine.setVisibility(View.VISIBLE);
        } else {
            if (shareView != null) shareView.setVisibility(View.GONE);
            if (bottomLine != null) bottomLine.setVisibility(View.GONE);
        }

    }

    /**
     * Sends one related-news request per refresh cycle; any earlier request is cancelled first and
     * the loadingRelated flag blocks further calls.
     */
    public void loadRelatedNews(String labels, String title, String createtime) {
        if (PatchProxy.proxy(new Object[]{labels, title, createtime}, this, changeQuickRedirect, false, 12591, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingRelated) return;
        loadingRelated = true;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("labels", labels);
        parameters.put("title", title);
        parameters.put("createtime", createtime);
        parameters.put("with_bbs", "1");
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.newRequest()
                .url(getRelationUrl())
                .params(parameters)
                .enqueue(new GsonCallback<NewsRelationObject>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(int status, NewsRelationObject response)
                            throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 12606, new Class[]{Integer.TYPE, NewsRelationObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a response with status "1" updates the related section.
                        if (!"1".equals(response.status))
                            return;
                        EventTracker.trackEvent(getContext(), "page_detail_news_related_pv");

                        detailAdapter.setRelationItems(response.data);
                        detailAdapter.notifyDataSetChanged();

                        // If updateTitle deferred a scroll, the comment load it was waiting for
                        // starts now.
                        if (pendingLoadMore) {
                            mvcHelper.loadMore();
                        }
                    }
                });
    }

    /**
     * Subclasses build the match header here; returning null leaves only the share header in the
     * list.
     */
    public abstract BaseConditionHeaderView createHeaderView(ViewGroup parent);

    /**
     * Retry handler for the loading views: when the activity's sub page is shown the detail URL is
     * looked up again from the match id, otherwise the list is simply refreshed.
     */
    public class RetryClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Chooses between the empty view and the failure view when the URL lookup finds nothing.
         */
        private boolean showEmpty;

        RetryClickListener(boolean showEmpty) {
            this.showEmpty = showEmpty;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12621, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ignored when the host is not a DetailActivity.
            if (detailActivity == null) return;
            if (detailActivity.isSubPageShown()) {
                task = new DetailUrlTask(matchId, showEmpty).execute(new Void[0]);
            } else {
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }

        }
    }


    /**
     * Looks up the match's detail URL on a background thread, then either points the detail source
     * at it and refreshes or shows the empty or failure view.
     */
    public class DetailUrlTask extends
            AsyncTask<Void, Void, DetailUrlInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String matchId;

        private ILoadViewFactory.ILoadView loadView;
        private boolean emptyOnMissing;

        public DetailUrlTask(String matchId, boolean emptyOnMissing) {
            // The load view is captured when the task is created, before it runs.
            if (mvcHelper != null)
                loadView = mvcHelper.getLoadView();
            this.matchId = matchId;
            this.emptyOnMissing = emptyOnMissing;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12616, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();

            if (loadView != null)
                loadView.showLoading();
        }

        @Override
        public DetailUrlInfo doInBackground(Void... p) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 12617, new Class[]{Void[].class}, DetailUrlInfo.class);
            if (proxy.isSupported) {
                return (DetailUrlInfo) proxy.result;
            }
            try {
                // Fetches the match JSON for this match id and parses it with Gson.
                String url = HttpUtils.get(
                        "http://m.matchapp.example/json/match/" + matchId
                                + ".htm");
                DetailUrlInfo detailUrlInfo = new Gson().fromJson(url, DetailUrlInfo.class);
                return detailUrlInfo;
            } catch (Exception e) {

                // On any error an empty DetailUrlInfo is returned, so onPostExecute takes the
                // missing-URL path.
                e.printStackTrace();
            }

            return new DetailUrlInfo();
        }

        @Override
        public void onPostExecute(DetailUrlInfo result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12618, new Class[]{DetailUrlInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);

            // The activity's params model receives every result, even one without a URL.
            DetailParamsModel paramsModel = ManagerLocator.findDetailParams(detailActivity);
            if (paramsModel != null) {
                paramsModel.updateMatchDetailUrlInfo(result);
            }

            // With a URL the DetailParam and the detail source both take it and the list reloads;
            // otherwise the empty or failure view is shown as chosen at construction.
            if (!TextUtils.isEmpty(result.saikuang_url)) {
                detailParam.setDetailUrl(result.saikuang_url);
                dataSource.setMatchId(result.saikuang_url);
                mvcHelper.refresh();
            } else {
                if (loadView != null) {
                    if (emptyOnMissing)
                        loadView.showEmpty();
                    else
                        loadView.showFail(lastError);
                }
            }
        }
    }


}
