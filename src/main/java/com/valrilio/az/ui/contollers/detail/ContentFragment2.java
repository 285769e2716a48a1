/*
 * Lazy-loaded detail page that shows a video or match detail as a pull-to-refresh sectioned list:
 * a title header, channel sections, a share/support footer row and comments loaded page by page.
 * onCreateViewLazy wires a ListMvcHelper to a DetailDataSource2 that strips "topic" channels, an
 * InnerAdapter wrapped in a DetailAdvSectionAdapter, and stateChangeListener, which reacts to each
 * refresh and load-more by updating the header, DetailActivity, share footer and statistics. When
 * the host shows a sub page, retry goes through DetailUrlTask, which fetches match URLs and
 * re-points the data source. isComprehensive, matchId and the cached from key decide which page
 * labels and entry/exit events are reported.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.contollers.detail.live.LoadMoreFooter;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.DetailDataSource2;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailMultiRecyAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareViewHolder;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentViewOptions;
import com.valrilio.az.ui.views.EmptyCommentLoadMoreView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.app.utils.Analytics.PageSourceResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Iterator;
import java.util.List;

public class ContentFragment2 extends VideoAdvLazyFragment implements
        DiscussView2, DiscussView, AdapterProvider, SupportOpposeProvider, CommentBarPage {
    /**
     * Argument key for a Gson-serialized DetailData. When present and parseable, onCreateViewLazy
     * shows it at once as complete data and only loads comments, skipping the first refresh.
     */
    public static final String DETAILDATA_JSON_KEY = "intent_string_detaildata_json";

    /**
     * Request code for BlacklistActivity; onActivityResult refreshes the list only when this
     * request returns with result code 101.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 0x101;

    /**
     * Adds section type 8197, a single share row whose view is the fragment's one bottomShareView
     * inside a fresh FrameLayout; every other section type falls through to DetailMultiRecyAdapter
     * unchanged.
     */
    public final class InnerAdapter extends DetailMultiRecyAdapter {
        public InnerAdapter(ListMvcHelper<DetailData> controller, DownloadHelper downloadHelper, DetailParam eventDetailParam, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
            super(ContentFragment2.this.getActivity(), controller, downloadHelper, eventDetailParam, 272, disableStepChecker);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int sectionType) {
            // The holder gets an empty full-width, wrap-content FrameLayout; the share view itself
            // is attached later in bindDiscussItem.
            if (sectionType == 8197) {
                FrameLayout childView = new FrameLayout(getContext());
                childView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ContentBottomShareViewHolder(childView);
            } else {
                return super.onCreateViewHolder(parent, sectionType);
            }
        }

        @Override
        public int getSectionItemCount(int section) {
            if (getSectionType(section) == 8197) {
                // The share section always has exactly one row, independent of the loaded data.
                return 1;
            }
            return super.getSectionItemCount(section);
        }

        @Override
        public Object getSectionItem(int section, int position) {
            if (getSectionType(section) == 8197) {
                // The share row has no backing data item, so callers get null for it.
                return null;
            }
            return super.getSectionItem(section, position);
        }

        @Override
        public void bindDiscussItem(RecyclerView.ViewHolder holder, int section, int position) {
            if (getSectionType(section) == 8197) {
                ContentBottomShareViewHolder viewHolder = (ContentBottomShareViewHolder) holder;
                // Every bind hands the holder the same bottomShareView created in
                // onCreateViewLazy, so the share row always shows that single instance.
                viewHolder.setContentView(bottomShareView);
            } else {
                super.bindDiscussItem(holder, section, position);
            }
        }

        @Override
        public void notifyDataChanged(DetailData nextData, boolean isEnd) {
            super.notifyDataChanged(nextData, isEnd);
        }
    }

    private LoadMoreFooter detailHelper;
    /**
     * Package-visible so DetailSectionClickListener can read section items through it.
     */
    DetailMultiRecyAdapter recyAdapter;
    private ListMvcHelper<DetailData> dataController;
    private RecyclerView recyclerView;

    private View headView;
    private ContentBottomShareView bottomShareView;
    private TextView titleView;
    private TextView dateView;
    private RelativeLayout mediaInfoLayout;
    private CircleImageView headImage;
    private TextView usernameView;
    private TextView typeView;
    private TextView dateView2;
    private TextView descView;
    private EmptyCommentLoadMoreView loadMoreView;
    private SupportOpposeParam supportOpposeParam;
    /**
     * Created and bound in onCreate and released in onDestroy; also passed to the adapter and to
     * channel play dialogs.
     */
    DownloadHelper downloadService;
    private DetailDataSource2 detailDataSource;
    /**
     * Read from the arguments in onCreateViewLazy and then updated in place (discuss key, labels,
     * match id) as detail data arrives.
     */
    DetailParam detailParam;
    DetailActivity hostActivity;
    /**
     * Match id captured once from the arguments; null, empty or "0" count as no match (see
     * hasMatchId), which keeps the title header and selects the short-video statistics labels.
     */
    private String matchId;
    String detailTitle;
    /**
     * Ensures buildStatistics output is sent at most once, after the first refresh that carries a
     * detail object.
     */
    private boolean statisticsSent = false;
    /**
     * Filled lazily from the host's current page key by getFromKey and reused afterwards.
     */
    private String fromKey = null;
    private String fromSource = null;
    /**
     * Presenter returned by getTabController; updated with the adapter's data after each
     * successful refresh and load-more.
     */
    DiscussView.DiscussPresenter viewStatistics = new DiscussView.DiscussPresenter();
    /**
     * Makes onFragmentStartLazy attempt an entry report only on the first start.
     */
    private boolean firstStart = true;
    /**
     * Keeps onEndRefresh from reporting page entry more than once.
     */
    private boolean enterReported = false;
    /**
     * Handles channel and special-row taps by reading this fragment's package-visible fields.
     */
    private SectionedHFAdapter.SectionItemClickListener itemClickListener = new DetailSectionClickListener(this);
    DetailRecyAdapter.DetailAdvSectionAdapter sectionAdapter;

    /**
     * Background task that fetches match URL info as JSON for a match id, shares it through the
     * activity's DetailParamsModel, and for a luxiang or jijin sub page with a matching URL points
     * the data source at that URL and refreshes; otherwise it shows the empty or fail view.
     */
    public class DetailUrlTask extends AsyncTask<Void, Void, DetailUrlInfo> {
        private boolean emptyOnFail;
        private String matchId;
        private ILoadViewFactory.ILoadView loadView;

        public DetailUrlTask(String matchId, boolean emptyOnFail) {
            // The load view is captured at construction; without a data controller both loading
            // and result views are skipped.
            if (dataController != null) {
                this.loadView = dataController.getLoadView();
            }

            this.matchId = matchId;
            this.emptyOnFail = emptyOnFail;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (loadView != null)
                loadView.showLoading();
        }

        @Override
        public DetailUrlInfo doInBackground(Void... voids) {
            // Any network or parse exception yields a new DetailUrlInfo instead of propagating, so
            // onPostExecute still gets an object to inspect.
            try {
                // Runs synchronously on the background thread; matchId is concatenated into a
                // fixed endpoint path.
                String json = HttpUtils.get("http://m.livescore.example/json/match/" + matchId + ".htm");
                return new Gson().fromJson(json, DetailUrlInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                return new DetailUrlInfo();
            }
        }

        @Override
        public void onPostExecute(DetailUrlInfo detailUrl) {
            super.onPostExecute(detailUrl);
            // The info is published before any branch, so it reaches DetailParamsModel even when
            // this page ends up empty.
            final DetailParamsModel paramsModel = ManagerLocator.findDetailParams(hostActivity);
            if (paramsModel != null) {
                paramsModel.updateMatchDetailUrlInfo(detailUrl);
            }

            // getExtraNmae chooses the replacement detail id: "luxiang" uses luxiang_url, "jijin"
            // uses jijin_url. After setting it the list refreshes, and the early return keeps the
            // empty/fail view from covering that refresh.
            if (detailParam != null && "luxiang".equals(detailParam.getExtraNmae())) {
                if (!TextUtils.isEmpty(detailUrl.luxiang_url)) {
                    detailDataSource.setDetailId(detailUrl.luxiang_url);
                    dataController.refresh();
                    return;
                }
            } else if (detailParam != null && "jijin".equals(detailParam.getExtraNmae())) {
                if (!TextUtils.isEmpty(detailUrl.jijin_url)) {
                    detailDataSource.setDetailId(detailUrl.jijin_url);
                    dataController.refresh();
                    return;
                }
            }
            // Reached when no usable URL was found: emptyOnFail picks the empty view, otherwise
            // the fail view with the last exception recorded by the load view factory, which is
            // null if no load has failed yet.
            if (loadView != null) {
                if (emptyOnFail) {
                    loadView.showEmpty();
                } else {
                    loadView.showFail(loadException);
                }
            }
        }
    }

    /**
     * Retry handler for the error and empty views; emptyMode becomes DetailUrlTask's emptyOnFail.
     * When the host shows a sub page the URL is re-resolved through a new task, otherwise the list
     * simply refreshes.
     */
    public class RetryClickListener implements View.OnClickListener {
        private boolean emptyMode;

        RetryClickListener(boolean emptyMode) {
            this.emptyMode = emptyMode;
        }

        @Override
        public void onClick(View v) {
            if (hostActivity == null)
                return;
            if (hostActivity.isSubPageShown()) {
                // The new task replaces detailUrlTask so onDestroyViewLazy can cancel it.
                detailUrlTask = new DetailUrlTask(matchId, emptyMode).execute();
            } else {
                if (dataController != null)
                    dataController.refresh();
            }
        }
    }

    /**
     * Last started URL task; cancelled in onDestroyViewLazy if it has not finished.
     */
    private AsyncTask<Void, ?, ?> detailUrlTask;

    /**
     * Wraps DetailDataSource2 so each refresh and load-more result has channels styled "topic"
     * removed in place before the list sees them; e.g. channels [a, b(topic), c] become [a, c].
     */
    private DetailDataSource2 createDetailDataSource(Context context, String detailUrl, String discussKey, final String labels2, int clazz) {
        return new DetailDataSource2(context, detailUrl, discussKey, labels2, clazz, 17) {
            private DetailData removeTopicChannels(DetailData detailData) {
                if (detailData != null) {
                    final List<Channel> channels = detailData.getChannels();
                    if (channels != null) {
                        // An explicit Iterator is needed because removing during a for-each loop
                        // over the list would throw ConcurrentModificationException; null entries
                        // are kept.
                        for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
                            Channel next = iterator.next();
                            if (next != null && "topic".equals(next.style)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                return detailData;
            }

            @Override
            public DetailData refresh() throws Exception {
                return removeTopicChannels(super.refresh());
            }

            @Override
            public DetailData loadMore() throws Exception {
                return removeTopicChannels(super.loadMore());
            }

        };
    }

    /**
     * Records each failure in loadException for DetailUrlTask's fail view, and on restore shows
     * the empty view instead of content whenever VideoFilter is enabled.
     */
    private MvcHelperFactory.DetailLoadViewFactory createLoadViewFactory() {
        return new MvcHelperFactory.DetailLoadViewFactory() {
            @Override
            public void showFail(Exception exception) {
                super.showFail(exception);
                loadException = exception;
            }

            @Override
            public void restore() {
                if (VideoFilter.getInstance().isFilterEnabled()) {
                    showEmpty();
                } else {
                    super.restore();
                }
            }
        };
    }

    private OnStateChangeListener<DetailData> stateChangeListener = new OnStateChangeListener<DetailData>() {

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            // firstRefresh separates the initial automatic refresh from later pull refreshes: only
            // later ones log the pull event (for type 1 only) and report it.
            if (detailParam.getType() == 1 && !firstRefresh) {
                EventTracker.logEvent(getContext(), "page_detail_video_refresh_pull");
            }
            if (!firstRefresh) {
                reportPullRefresh();
            }
            firstRefresh = false;
            // A refresh started after returning from the blacklist (needRefresh) returns here, so
            // onLazyUnload is not called for it.
            if (needRefresh) {
                return;
            }
            onLazyUnload();
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData detailData) {
            // A null page means nothing was loaded. After a real page, auto load-more is switched
            // back on, which also re-enables it for recorded-video pages where onCreateViewLazy
            // turned it off.
            if (detailData != null) {
                dataController.setAutoLoadMore(true);
                final DetailActivity detailActivity = (DetailActivity) getActivity();
                // Pages without a match id also hand the activity the full adapter data.
                if (detailActivity != null && !hasMatchId()) {
                    detailActivity.onDataLoaded(ContentFragment2.this, recyAdapter.getData());
                }
                viewStatistics.updateFromDetail(recyAdapter.getData());
                if (detailActivity != null) {
                    detailActivity.onFragmentSelected(ContentFragment2.this);
                }
            }
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
            // Runs on every refresh end, including blacklist refreshes.
            onLazyLoad();
            // A blacklist refresh only reloads comments: the flag is cleared, comments load if
            // auto load-more is on and the list is not empty, and the header and statistics work
            // below is skipped.
            if (needRefresh) {
                needRefresh = false;
                if (dataController.isAutoLoadMore() && !iDataAdapter.isEmpty()) {
                    dataController.loadMore();
                }
                return;
            }
            final DetailActivity detailActivity = (DetailActivity) getActivity();
            if (detailData != null && detailActivity != null) {
                viewStatistics.updateFromDetail(recyAdapter.getData());
                detailActivity.onFragmentSelected(ContentFragment2.this);

                // With a detail object the header, share footer and statistics are filled; without
                // one the host refreshes its live content and shows its bottom bar instead.
                if (detailData.getDetailObject() != null) {
                    reportDetailStatistic();

                    disableStep = detailData.getDetailObject().isDisableStep();
                    SupportOpposeIconCache.getInstance().bindDetail(getContext(), detailData.getDetailObject(), supportOpposeParam);
                    detailTitle = detailData.getDetailObject().title;
                    detailActivity.setBottomBarVisible(false);
                    titleView.setText(detailData.getDetailObject().title);
                    dateView.setVisibility(View.VISIBLE);
                    mediaInfoLayout.setVisibility(View.GONE);
                    dateView.setText(detailData.getDetailObject().createtime);
                    // An empty cursor means comments are not keyed yet: the detail's filename
                    // becomes both the discuss key and the data source's match id, and another
                    // refresh starts with it.
                    if (TextUtils.isEmpty(detailDataSource.getCursor())) {
                        final String filename = detailData.getDetailObject().filename;
                        detailParam.setDiscussKey(filename);
                        detailDataSource.setMatchId(filename);
                        dataController.refresh();
                    }

                    if (!TextUtils.isEmpty(detailData.getDetailObject().labels)) {
                        detailParam.setLabels(detailData.getDetailObject().labels);
                    }
                    detailParam.setMatchId(detailData.getDetailObject().match_id);
                    detailActivity.onDataLoaded(ContentFragment2.this, recyAdapter.getData());

                    // Page-source statistics are sent once, only when this fragment has no match
                    // id; with a match id the page is marked comprehensive instead.
                    // buildStatistics may clear isComprehensive: e.g. matchId "0" and detail
                    // match_id "" give 普通视频内页 and a non-comprehensive page.
                    if (!statisticsSent && (TextUtils.isEmpty(matchId) || "0".equals(matchId))) {
                        Statistics st = buildStatistics(detailData.getDetailObject().match_id, detailData.getDetailObject().labels);
                        PageSourceResolver.sendStatistics(ContentFragment2.this.getApplicationContext(), st);
                        statisticsSent = true;
                    } else if (!statisticsSent) {
                        isComprehensive = true;
                    }

                    // Entry is reported here once, after buildStatistics has settled the page
                    // labels.
                    if (!enterReported) {
                        reportPageStatistics(null);
                        enterReported = true;
                    }
                    updateShareData(detailData.getDetailObject());
                } else {
                    hostActivity.refreshLive();
                    detailActivity.setBottomBarVisible(true);
                }
                // With auto load-more, comments load right after the detail when the adapter has
                // items; otherwise the load-more footer is relabeled to ask for a tap to show
                // comments.
                if (dataController.isAutoLoadMore()) {
                    if (!iDataAdapter.isEmpty()) {
                        dataController.loadMore();
                        EventTracker.logEvent(detailActivity, "page_detail_video_replyllist_pv");
                    }
                } else {
                    MvcHelperFactory.DefaultLoadViewFactory loadViewFactory = dataController.getLoadMoreView();
                    if (loadViewFactory != null) {
                        loadViewFactory.setLoadMoreText("点击显示评论");
                    }
                }
            } else if (detailActivity != null) {
                detailActivity.setBottomBarVisible(true);
            }

            // Runs after every refresh, even one without data, so the adapter's page name and next
            // cursor and the share view's feedback source follow the latest state.
            recyAdapter.setFromPage(getPageName());
            recyAdapter.setFilename2(detailDataSource.getNextCursor());
            if (bottomShareView != null)
                bottomShareView.setSource(getFeedBackSource());
        }
    };
    /**
     * Set just before the refresh started by onActivityResult and cleared in onEndRefresh.
     */
    private boolean needRefresh;
    /**
     * Starts true; buildStatistics sets it false when the detail has no match id. Selects 综合内页 or
     * 视频内页 labels in statistics, the play dialog and getPageName.
     */
    boolean isComprehensive = true;
    /**
     * Taken from the detail object on each refresh and read live by the adapter's
     * DisableStepChecker.
     */
    private boolean disableStep;
    private boolean firstRefresh = true;

    /**
     * Returns null when the activity provides no DetailParamsModel.
     */
    private String getFeedBackSource() {
        final DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getActivity());
        if (paramsModel != null) {
            return paramsModel.getFeedBackSource();
        }
        return null;
    }

    /**
     * Labels follow hasMatchId: matchId "123" gives 综合内页/赛事, empty or "0" gives 短视频内页/短视频. Without
     * detailParam the url falls back to an empty string.
     */
    private void reportPageOpen() {
        String url = detailParam != null ? detailParam.getDetailUrl() : "";
        final boolean hasMatchId = hasMatchId();
        final String pageSource = hasMatchId ? "综合内页" : "短视频内页";
        final String pageClass = hasMatchId ? "赛事" : "短视频";
        recyAdapter.setupStatistics(recyclerView, sectionAdapter,
                pageSource, pageClass, "评论列表页", url
        );
    }

    private void reportPullRefresh() {
        StatisticsReporter.reportEvent("事件", "内页下拉刷新",
                new StatisticsParams(getFromKey(), isComprehensive ? "综合内页" : "视频内页", ""));
    }

    /**
     * The stay time spans from startTime, set in onFragmentStartLazy, to now; the non-null
     * duration makes reportPageStatistics send an exit event.
     */
    private void stopStatistics() {
        long endTimeMillis = System.currentTimeMillis();
        String stayTime = StatisticsReporter.formatStayDuration(startTime, endTimeMillis);
        reportPageStatistics(stayTime);
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    /**
     * While the cached key is empty it asks the host again on every call; once non-empty it is
     * reused.
     */
    public String getFromKey() {
        if (TextUtils.isEmpty(fromKey)) {
            if (hostActivity instanceof DetailActivity) {
                fromKey = hostActivity.getCurrentPageKey();
            }
        }
        return fromKey;
    }

    /**
     * e.g. null, "" and "0" all count as no match.
     */
    public boolean hasMatchId() {
        return !TextUtils.isEmpty(matchId) && !"0".equals(matchId);
    }

    public boolean isComprehensiveMode() {
        return isComprehensive;
    }

    /**
     * No-op until both the activity and the adapter exist.
     */
    public void reportDetailStatistic() {
        DetailActivity activity = (DetailActivity) getActivity();
        if (activity != null && recyAdapter != null) {
            recyAdapter.setStatisticsParams(new StatisticsParams(null, activity.getTypePageName(), null));
        }
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    /**
     * The download helper is created and bound here, before onCreateViewLazy passes it to the
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        viewStatistics.setContext(getContext());
        supportOpposeParam = new SupportOpposeParam();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadService.release();
        // 注销全局字体大小变化监听
        LocalStorageProvider.settingsStorage().unregister(fontSizeListener);
    }

    @Override
    public void setDiscussVisible(boolean visible) {
        if (bottomShareView != null)
            bottomShareView.setSupportSelected(visible);
    }

    @Override
    public void reloadDiscuss() {
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void closeDiscuss() {
        if (loadMoreView != null)
            loadMoreView.setDiscussClosed(true);
    }

    @Override
    public void updateTitle() {
        CommentSectionScroller.scrollToComments(recyclerView, sectionAdapter);
        if (recyAdapter != null)
            recyAdapter.refreshStatics();
    }

    /**
     * Scrolls after 200 ms to pos offset by the header count plus one: with 2 headers, pos 3
     * scrolls to adapter position 6. Returns early until both the section adapter and the list
     * exist.
     */
    public void setSelection(final int pos) {
        if (sectionAdapter == null || recyclerView == null)
            return;
        final int target = pos + sectionAdapter.getHeadSize() + 1;
        if (recyclerView != null)
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(target);
                }
            }, 200);
    }

    /**
     * Releases the helper, adapter and load-more view built in onCreateViewLazy, cancels a URL
     * task that is still running and cancels the share view's requests.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        dataController.destory();
        recyAdapter.release();
        loadMoreView.release();
        if (detailUrlTask != null && detailUrlTask.getStatus() != AsyncTask.Status.FINISHED) {
            detailUrlTask.cancel(true);
        }
        if (bottomShareView != null) {
            bottomShareView.cancelRequests();
        }
    }

    @Override
    public DiscussView.DiscussPresenter getTabController() {
        return viewStatistics;
    }

    /**
     * Comprehensive pages are split by labels: labels containing 集锦 give 综合内页_集锦, anything else,
     * including empty labels, gives 综合内页_录像.
     */
    public String getPageName() {
        if (isComprehensive) {
            if (!TextUtils.isEmpty(detailParam.getLabels()) && detailParam.getLabels().contains("集锦"))
                return "综合内页_集锦";
            return "综合内页_录像";
        } else {
            return "视频内页";
        }
    }

    /**
     * Registered at the end of onCreateViewLazy and unregistered in onDestroy; only the
     * detail_int_news_fontsize key reloads the font scale and rebinds every row.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener fontSizeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                recyAdapter.loadFontScale();
                recyAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * A null duration means page entry and a non-null one means exit with that stay time. On exit
     * the host's discuss key is set to this fragment's from key; without a host nothing is
     * reported.
     */
    public void reportPageStatistics(String duration) {
        if (hostActivity == null)
            return;

        StatisticsParams statisticsEvent;

        if (isComprehensive) {
            fromSource = hostActivity.getFrom();
            // An entry event is dropped when the host's from value already equals this fragment's
            // from key; exits are always sent.
            if (TextUtils.equals(fromSource, getFromKey()) && duration == null) {
                return;
            }
            final String viewType = hostActivity.getHeadSectionStyle2();
            statisticsEvent = new StatisticsParams(detailParam.getMatchId(), detailParam.getDetailUrl(), hostActivity.getType2(), fromSource,
                    hostActivity.getHostName(), hostActivity.getVisitName(), duration, getFromKey()).setViewType(viewType).setTag(getTabTitle());
        } else {
            statisticsEvent = new StatisticsParams(detailTitle, detailParam.getDetailUrl(), hostActivity.getType2(), null,
                    hostActivity.getIntentFrom(), duration);
        }
        StatisticsReporter.reportPageEvent(isComprehensive ? "综合内页" : "视频内页", duration == null ? "进入页面" : "退出页面", statisticsEvent);
        if (duration != null) {
            hostActivity.setDiscussKey(getFromKey());
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        // Exit is reported only if this fragment's from key is still the host's current page key.
        if (hostActivity != null && TextUtils.equals(hostActivity.getCurrentPageKey(), getFromKey())) {
            stopStatistics();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stops caused by the activity finishing are left to onActivityFinish, so exit is not
        // reported twice.
        boolean finished = isActivityFinish();
        if (!finished) {
            stopStatistics();
        }
    }

    /**
     * Entry time for the stay duration reported by stopStatistics; reset on every lazy start.
     */
    private long startTime;

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        startTime = System.currentTimeMillis();
        // Entry is attempted only on the first start and only if a title is already known;
        // onEndRefresh reports it once detail data arrives.
        if (firstStart) {
            if (!TextUtils.isEmpty(detailTitle)) {
                reportPageStatistics(null);
            }
            firstStart = false;
        }
    }

    /**
     * Feeds a detail into the share footer: share, feedback and report data plus a like-count
     * request, a media account row when from_is_media is "2", and topic data when present.
     */
    private void updateShareData(DetailObject detail) {
        if (detail == null)
            return;
        if (detailParam != null && bottomShareView != null) {
            final DetailParamsModel paramsModel = ManagerLocator.findDetailParams(hostActivity);
            final DetailParamShareInfo shareInfo = new DetailParamShareInfo(paramsModel != null ? paramsModel.getDetailParam() : null);

            bottomShareView.setToolShareData(shareInfo, detail.filename, detailParam.getDetailUrl());
            bottomShareView.setFeedBackData(detail.title, detail.pc_url, detail.labels, "type_video");
            bottomShareView.setReportData(detailParam, detail);
            bottomShareView.getLikeCount();
        }

        if ("2".equals(detail.from_is_media)) {
            final NewsInfo.Media media = detail.media;
            if (media != null && bottomShareView != null) {
                bottomShareView.setToolMediaData(media.getUserid(), media.getName(), media.getLogo(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A media entry without a user id ignores the tap; otherwise
                                // SpaceActivity opens for that user with the host's from value.
                                if (TextUtils.isEmpty(media.getUserid()))
                                    return;
                                bottomShareView.logMediaAccountClick();
                                Intent intent = new Intent(getActivity(), SpaceActivity.class);
                                intent.putExtra("intent_string_uid", media.getUserid());
                                intent.putExtra("intent_string_platform", "mobile");
                                intent.putExtra("from", hostActivity.getFrom());
                                intent.putExtra("intent_index", 5);
                                getActivity().startActivity(intent);
                            }
                        });
            }
        }

        final Topic topic = detail.topic;
        if (topic != null) {
            bottomShareView.setTopicData(topic);
        }
    }

    /**
     * A real match id gives 综合内页 with 集锦 when labels are empty or contain 集锦, else 录像 if they
     * contain 录像, else 视频; e.g. labels "录像,集锦" yield 集锦 because it is checked first. Without a
     * match id it also sets isComprehensive to false and builds a 普通视频内页 entry from a fixed JSON
     * base plus the detail url.
     */
    public Statistics buildStatistics(String detailMatchId, String labels) {
        if (!TextUtils.isEmpty(detailMatchId) && !"0".equals(detailMatchId)) {
            if (TextUtils.isEmpty(labels)) {
                return new Statistics("综合内页", "集锦", "", detailMatchId);
            }
            if (labels.contains("集锦")) {
                return new Statistics("综合内页", "集锦", "", detailMatchId);
            }
            if (labels.contains("录像")) {
                return new Statistics("综合内页", "录像", "", detailMatchId);
            }
            return new Statistics("综合内页", "视频", "", detailMatchId);
        }
        isComprehensive = false;
        return new Statistics("", "普通视频内页",
                "http://m.livescore.example/m/android/json" + detailParam.getDetailUrl());
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Builds the list in order: arguments, MVC helper with its load-more view, host activity,
     * layout and pinned header decoration, header views, adapter, data source, section adapter and
     * listeners, optional preload, share footer, first load, error and empty views, font listener
     * and list statistics.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        final Context applicationContext = getApplicationContext();
        // The arguments must carry a DetailParam under intent_detailparam_detailparam; matchId is
        // taken from it right away.
        detailParam = (DetailParam) getArguments().getSerializable("intent_detailparam_detailparam");
        matchId = detailParam.getMatchId();

        setContentView(com.valrilio.az.R.layout.pulltorefreshrecylerview2);

        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(com.valrilio.az.R.id.pullToRefreshRecylerview);
        dataController = MvcHelperFactory.createHelper(pullToRefreshRecylerview,
                createLoadViewFactory(),
                loadMoreView = new EmptyCommentLoadMoreView(new CommentViewOptions.EmptyCondition() {
                    @Override
                    public boolean isEmpty() {
                        return BlacklistViews.isDataSourceEmpty(detailDataSource)
                                && BlacklistViews.isDetailListEmpty(recyAdapter);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(getContext(), BlacklistActivity.class);
                        intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                        startActivityForResult(intent, REQUEST_CODE_BLACK_LIST);
                    }
                }, (OnCommentClickListener) getActivity()));
        if (getActivity() instanceof DetailActivity) {
            hostActivity = (DetailActivity) getActivity();
        }

        LayoutUtils.applyLoadViewType(dataController, LayoutType.DETAIL_FIRST_TAB);
        recyclerView = (RecyclerView) dataController.getContentView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(-4097).build();
        recyclerView.addItemDecoration(decoration);

        // 创建Header View.
        headView = inflater.inflate(com.valrilio.az.R.layout.fragment_detailcontent_headview, null);
        titleView = headView.findViewById(com.valrilio.az.R.id.detailContent_title_textView);
        dateView = headView.findViewById(com.valrilio.az.R.id.detailContent_date_textView);
        mediaInfoLayout = headView.findViewById(com.valrilio.az.R.id.rlyt_media_info);
        headImage = headView.findViewById(com.valrilio.az.R.id.civ_head);
        usernameView = headView.findViewById(com.valrilio.az.R.id.tv_username);
        typeView = headView.findViewById(com.valrilio.az.R.id.tv_type);
        dateView2 = headView.findViewById(com.valrilio.az.R.id.detailContent_date_textView2);
        descView = headView.findViewById(com.valrilio.az.R.id.detailContent_desc);

        // 创建adapter.
        recyAdapter = new InnerAdapter(dataController, downloadService, detailParam, new DetailRecyAdapter.DisableStepChecker() {
            @Override
            public boolean isDisableStep() {
                return disableStep;
            }
        });
        recyAdapter.setSupportOpposeParam(supportOpposeParam);
        recyAdapter.setBackgroundTag("视频");
        loadMoreView.bindAdapter(recyAdapter);
        // 创建数据源.
        detailDataSource = createDetailDataSource(applicationContext, detailParam.getDetailUrl(),
                detailParam.getDiscussKey(), detailParam.getLabels(), detailParam.getType());
        sectionAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getContext(), recyAdapter);
        dataController.setAdapter(sectionAdapter);
        dataController.setDataSource(detailDataSource);
        dataController.setOnStateChangeListener(stateChangeListener);
        if (detailParam != null
                && detailParam.isRecordVideoType()) {
            // 禁止录像下滑自动加载评论.
            dataController.setAutoLoadMore(false);
        }
        // The title and date header is added only for pages without a match id.
        if (!hasMatchId())
            sectionAdapter.addHeader(headView);
        sectionAdapter.setItemClickListener(itemClickListener);

        DetailData preloadData = null;
        // Malformed preload JSON is ignored and preloadData stays null, which falls back to a
        // normal refresh.
        try {
            String detailData2Json = getArguments().getString(DETAILDATA_JSON_KEY);
            if (!TextUtils.isEmpty(detailData2Json))
                preloadData = new Gson().fromJson(detailData2Json, DetailData.class);
        } catch (Exception e) {
            e.printStackTrace(); // ignore ex for preloading mode.
        }

        bottomShareView = new ContentBottomShareView(getContext());
        bottomShareView.setSource(getFeedBackSource());
        bottomShareView.setPadding(0, ScreenUtils2.dpToPx(getContext(), 15), 0, ScreenUtils2.dpToPx(getContext(), 15));
        bottomShareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
            @Override
            public void onSupportChanged(boolean supportMode, boolean opposeMode) {
                viewStatistics.setLoaded(supportMode);
                final DetailActivity activity = (DetailActivity) getActivity();
                if (activity != null) {
                    activity.notifyFragmentShown(ContentFragment2.this);
                }
            }
        });

        // Preloaded data is shown as final and comments load next; without it a full refresh
        // starts and stateChangeListener takes over.
        if (preloadData != null) {
            recyAdapter.notifyDataChanged(preloadData, true);
            dataController.showContent();
            dataController.loadMore();
        } else {
            dataController.refresh();
        }

        dataController.getPullToRefresh().setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        dataController.setErrorView(getString(com.valrilio.az.R.string.load_error), getString(com.valrilio.az.R.string.refresh_retry), new RetryClickListener(false));
        // Match pages get a tap-to-refresh empty view, others a text with a 重试 button; both retry
        // in empty mode.
        if (hasMatchId()) {
            dataController.setEmptyView("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), com.valrilio.az.R.attr.empty),
                    new RetryClickListener(true));
        } else {
            dataController.setEmptyView("暂无数据", ThemeResolver.getThemeResourceId(getContext(), com.valrilio.az.R.attr.empty), "重试",
                    new RetryClickListener(true));
        }

        // 注册全局字体大小变化监听
        LocalStorageProvider.settingsStorage().register(fontSizeListener);
        // Comes last because setupStatistics receives the list and section adapter created above.
        reportPageOpen();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
    }

    private Exception loadException;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes through needRefresh, so stateChangeListener skips the lazy unload and the
        // header and statistics work and only reloads comments.
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (dataController != null) {
                needRefresh = true;
                dataController.refresh();
            }
        }
    }

    @Override
    public DetailRecyAdapter getAdapter() {
        return recyAdapter;
    }

    @Override
    public void onDataUpdated() {
        // Replays a support click on the share footer when data changes.
        if (bottomShareView != null)
            bottomShareView.triggerSupportClick();
    }


}
