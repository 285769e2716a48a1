/*
 * Shows the mixed search-results tab as one RecyclerView list and sends taps on its rows to the
 * matching screens. onCreateViewLazy sets the layout and calls isStaticsHost, which wires a
 * ListMvcHelper, a SearchAllAdapter and a SearchAllDataSource. search puts a keyword into the data
 * source and refreshes the helper, and a keyword that arrives before the view exists waits in
 * pendingKeyword. onItemClick opens a detail, web, gallery, topic or video page, saves some visits
 * through OPRecordDao and reports a click event, while buildStaticsItems and positionOf turn
 * visible rows into exposure items. Live-data, hide and font-size listeners are added in
 * onCreateViewLazy and removed in onDestroyViewLazy, and the start and stop hooks bracket a visit
 * duration.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.api.SearchAllDataSource;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.ForumItem;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.search.SearchAllDivider;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.search.SearchAllTitle;
import com.valrilio.az.entries.search.SearchDataInfo;
import com.valrilio.az.entries.search.SearchUserInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.search.SearchAllAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.contollers.video.ShortVideoSearchPortraitActivity;
import com.valrilio.az.ui.contollers.video.VideoPlaylist;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives keywords through SearchKeywordListener.search and listens to clicks on its own adapter.
 * It supplies createExposureHelper, getResultCount and getTabName to SearchResultStaticsFragment.
 */
public class SearchAllFragment extends SearchResultStaticsFragment implements SearchKeywordListener, HFAdapter.OnItemClickListener {
    /**
     * Most methods first pass their arguments and a method number to PatchProxy.proxy with this
     * field. When the result reports isSupported, its value replaces the body, so each body below
     * runs only when no redirect answers for that number. The anonymous classes hold their own
     * copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the refreshable view inside the pull-to-refresh widget. search scrolls it back to
     * the top before a new load.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null until isStaticsHost runs, which is why the live and hide listeners check it
     * before use.
     */
    private SearchAllAdapter adapter;
    private FrameLayout listLayout;
    /**
     * Stays null until onCreateViewLazy builds the view. search and setUserVisibleHint treat a
     * non-null value as proof that loading is possible.
     */
    private ListMvcHelper<List<IMultiType>> mvcHelper;
    /**
     * Holds the current keyword and the paging id. onItemClick passes both to the portrait video
     * player.
     */
    private SearchAllDataSource dataSource;
    /**
     * onFragmentStartLazy copies the activity's source here when it differs from the tab label,
     * and also hands it to the adapter as its keyword.
     */
    private String from;
    /**
     * Holds the last keyword passed to search. setUserVisibleHint compares the input with it, so
     * switching back to this tab does not reload the same query.
     */
    private String lastSearchedKeyword = null;
    /**
     * A keyword searched before the view was built; onCreateViewLazy searches it.
     */
    private String pendingKeyword;
    /**
     * Set only when the host activity is a SearchActivity. onFragmentStartLazy and
     * onFragmentStopLazy do nothing while it is null.
     */
    private SearchActivity searchActivity = null;

    /**
     * Takes no arguments; the fragment gets its keyword later through search.
     */
    public static SearchAllFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24927, new Class[0], SearchAllFragment.class);
        return proxy.isSupported ? (SearchAllFragment) proxy.result : new SearchAllFragment();
    }

    // Flat result position of the item; forum and user groups count one per entry, titles and dividers not at all.
    private int positionOf(IMultiType iMultiType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMultiType}, this, changeQuickRedirect, false, 24932, new Class[]{IMultiType.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<IMultiType> data = this.adapter.getData();
        // An empty or null list gives position 0.
        if (CollectionUtils.isEmpty(data)) {
            return 0;
        }
        // Walks the rows in order and adds each earlier row's weight. The target is found by
        // identity (==), not equals, and the running count at that point is its position. Example:
        // a row of view type 14, then a Forum with 3 entries, then a news item give the news item
        // position 3.
        int i = 0;
        for (IMultiType item : data) {
            if (item == iMultiType) {
                return i;
            }
            if (item.getViewType() != 14 && item.getViewType() != 15) {
                if (item instanceof SearchAllInfo.Forum) {
                    i += ((SearchAllInfo.Forum) item).list.size();
                } else if (item instanceof SearchAllInfo.User) {
                    i += ((SearchAllInfo.User) item).list.size();
                } else {
                    i++;
                }
            }
        }
        // When the item is not in the list, the weighted total of all rows comes back.
        return i;
    }

    @Override
    public SearchExposureStaticsHelper createExposureHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24934, new Class[0], SearchExposureStaticsHelper.class);
        // The helper gets the tab label and mvcHelper. Its getExposureItems maps a range of
        // adapter rows to exposure items through buildStaticsItems.
        return proxy.isSupported ? (SearchExposureStaticsHelper) proxy.result : new SearchExposureStaticsHelper("综合", this.mvcHelper) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<SearchExposureStaticsHelper.ExposureItem> getExposureItems(int first, int last) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{Integer.valueOf(first), Integer.valueOf(last)}, this, changeQuickRedirect, false, 24943, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
                if (proxy2.isSupported) {
                    return (List) proxy2.result;
                }
                List<IMultiType> data = SearchAllFragment.this.adapter.getData();
                if (CollectionUtils.isEmpty(data)) {
                    // No data gives null rather than an empty list.
                    return null;
                }
                // The range is inclusive and the end is clamped to the last index: with 10 items
                // and last = 12, rows up to 9 are read. The start is not clamped.
                if (last >= data.size()) {
                    last = data.size() - 1;
                }
                ArrayList exposureItems = new ArrayList();
                // One row can expand into several items, because Forum and User groups yield one
                // per entry. Rows for which buildStaticsItems returns null or an empty list add
                // nothing.
                while (first <= last) {
                    List buildStaticsItems = SearchAllFragment.this.buildStaticsItems(data.get(first));
                    if (!CollectionUtils.isEmpty(buildStaticsItems)) {
                        exposureItems.addAll(buildStaticsItems);
                    }
                    first++;
                }
                return exposureItems;
            }
        };
    }

    @Override
    public int getResultCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24937, new Class[0], Integer.TYPE);
        // The adapter's count of content rows is used here, and onItemClick also reports it as the
        // result total.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.adapter.countContentItems();
    }

    /**
     * Builds the list, MVC helper, adapter and data source afresh. A second call replaces all
     * four, so only onCreateViewLazy calls it.
     */
    public void isStaticsHost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listLayout = (FrameLayout) findViewById(R.id.ly_list);
        // Makes the list container fill its parent.
        this.listLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The helper wraps the pull-to-refresh widget before pulling is disabled. After that,
        // refreshes come only from search calling mvcHelper.refresh.
        this.mvcHelper = MvcHelperFactory.create(pullToRefreshRecylerview);
        pullToRefreshRecylerview.setPullToRefreshEnabled(false);
        this.recyclerView = pullToRefreshRecylerview.getRefreshableView();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigning the field inside setAdapter keeps the fragment's adapter and the helper's
        // adapter the same object. Later clears and notifies on the field therefore reach the list
        // the helper fills.
        this.mvcHelper.setAdapter(this.adapter = new SearchAllAdapter(getActivity(), getChildFragmentManager()));
        this.adapter.setOnItemClickListener(this);
        this.dataSource = new SearchAllDataSource();
        // The same data source object stays in place for the fragment's view lifetime, and search
        // only changes its keyword.
        this.mvcHelper.setDataSource(this.dataSource);
        // This hint appears when a refresh returns no rows, with the theme's no-search icon.
        this.mvcHelper.setEmptyHint("搜索无结果", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_search), null, null);
        this.mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<IMultiType>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<IMultiType>> iDataAdapter, List<IMultiType> list) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, list}, this, changeQuickRedirect, false, 24942, new Class[]{IDataAdapter.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveSectionBroadcaster.dispatchMute(true);
                if (!CollectionUtils.isEmpty(list)) {
                    EventTracker.onEvent(SearchAllFragment.this.getContext(), "page_search_result_all_pv");
                } else {
                    EventTracker.onEvent(SearchAllFragment.this.getContext(), "page_SearchNothing_pv");
                }
                SearchAllFragment.this.reportResult();
            }
        });
    }

    @Override
    public void search(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 24935, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded even when the view is not ready yet, so setUserVisibleHint will not repeat this
        // keyword.
        this.lastSearchedKeyword = keyword;
        setKeyword(keyword);
        ((SearchActivity) getActivity()).setHintVisibility(View.GONE);
        // A search before the view exists waits for onCreateViewLazy to build it. Later searches
        // scroll to the top and clear the old rows before loading, so stale results do not stay
        // under the loader.
        if (this.mvcHelper == null) {
            this.pendingKeyword = keyword;
            return;
        } else if (!this.adapter.isEmpty()) {
            this.recyclerView.scrollToPosition(0);
            this.adapter.getDataList().clear();
            this.adapter.notifyDataSetChanged();
        }
        // The data source must hold the new keyword before refresh loads with it. showLoading
        // covers the emptied list while the request runs.
        this.dataSource.setKeyword(keyword);
        this.mvcHelper.getLoadView().showLoading();
        this.mvcHelper.refresh();
    }

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 24928, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(bundle);
        // The layout has to be set before isStaticsHost, which looks up ly_list and
        // pullToRefreshRecylerview inside it.
        setContentView(R.layout.activity_search_all);
        isStaticsHost();
        // These registrations are undone in onDestroyViewLazy. They come after isStaticsHost, so
        // callbacks find an adapter. The font-size listener relies on this, since it does not
        // check for null.
        LiveSectionBroadcaster.addLiveListener(this.liveDataListener);
        LiveSectionBroadcaster.addHideable(this.hideListener);
        LiveSectionBroadcaster.dispatchMute(true);
        LocalStorageProvider.settingsStorage().register(this.preferenceListener);
        // The host reference is set after the view is built, so later clicks can read the search
        // text and source from it.
        if (getActivity() instanceof SearchActivity) {
            this.searchActivity = (SearchActivity) getActivity();
        }
        // The held keyword is replayed now that mvcHelper exists. search therefore loads instead
        // of storing the keyword again, and the field is cleared afterwards.
        if (this.pendingKeyword != null) {
            search(this.pendingKeyword);
            this.pendingKeyword = null;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The null checks cover a view whose build never ran.
        MVCHelper mVCHelper = this.mvcHelper;
        if (mVCHelper != null) {
            mVCHelper.destory();
        }
        SearchAllAdapter searchAllAdapter = this.adapter;
        if (searchAllAdapter != null) {
            searchAllAdapter.release();
        }
        // Mirrors the registrations in onCreateViewLazy, so the broadcaster and the settings
        // storage stop calling into this fragment.
        LiveSectionBroadcaster.removeLiveListener(this.liveDataListener);
        LiveSectionBroadcaster.removeHideable(this.hideListener);
        LocalStorageProvider.settingsStorage().unregister(this.preferenceListener);
    }

    @Override
    public void onItemClick(HFAdapter hFAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        OPRecord oPRecord;
        String label;
        if (PatchProxy.proxy(new Object[]{hFAdapter, viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 24936, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position indexes the adapter's data list directly. Title and divider rows end here with
        // no report.
        IMultiType iMultiType = this.adapter.getDataList().get(position);
        if ((iMultiType instanceof SearchAllTitle) || (iMultiType instanceof SearchAllDivider)) {
            return;
        }
        // Taken before any navigation and reported as the click position among content rows.
        int countContentItemsUpTo = this.adapter.countContentItemsUpTo(position);
        StatisticsParams statisticsParams = new StatisticsParams();
        // The statistics title defaults to the current search text, and the EpBean2 branch
        // replaces it.
        statisticsParams.setTitle(this.searchActivity.getSearchText());
        if (iMultiType instanceof MatchItem) {
            EventTracker.onEvent(getContext(), "click_search_live");
            MatchItem matchItem = (MatchItem) iMultiType;
            // Match labels join the two team names with VS, the same form buildStaticsItems uses
            // for exposure.
            label = matchItem.left_team.getName() + "VS" + matchItem.right_team.getName();
            // A finished match opens its detail page at once, without saving a visit record.
            if ("finished".equals(matchItem.status)) {
                DetailParam detailParam = new DetailParam(matchItem.getUrl());
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam).setFrom("搜索_综合").build());
            } else if (!"more".equals(matchItem.status) && !AdvClickHandler.handleOperation(getActivity(), matchItem.title, matchItem.op_type, matchItem.op_ext, matchItem.thumbnail)) {
                // With no url a toast is shown, and the return skips the click report.
                if (TextUtils.isEmpty(matchItem.getUrl())) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.no_game));
                    return;
                }
                // A row that is also a HeadlineItem opens through PageRouter and returns before
                // the click report.
                if (iMultiType instanceof HeadlineItem) {
                    PageRouter.openHeadline(getActivity(), (HeadlineItem) iMultiType, "搜索_综合");
                    return;
                }
                DetailParam detailParam = new DetailParam(matchItem.getUrl());
                OPRecordDao oPRecordDao = new OPRecordDao(getApplicationContext());
                // The record is written before the launch, and notifyItemChanged makes the row at position
                // redraw with it.
                oPRecordDao.upsert(detailParam.toOperationRecord(1).setImg(matchItem.thumbnail));
                this.adapter.notifyItemChanged(position);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam).setFrom("搜索_综合").build());
            }
        } else if (iMultiType instanceof NewsInfoItem) {
            NewsInfoItem newsInfoItem = (NewsInfoItem) iMultiType;
            label = newsInfoItem.title;
            // The title is swapped for the formatted one while the page opens and restored afterwards.
            newsInfoItem.title = StringUtils.formatTitle(label);
            // The model string picks the target: news, gallery, web, video, topic, or a plain
            // detail page for any other value. Each branch leaves oPRecord as the visit to save,
            // or null when none is saved.
            if ("news".equals(newsInfoItem.model)) {
                EventTracker.onEvent(getContext(), "click_search_news");
                DetailParam detailParam = new DetailParam(2, newsInfoItem.url, newsInfoItem.pinglun, newsInfoItem.title, newsInfoItem.label);
                oPRecord = detailParam.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam).setFrom("搜索_综合").build());
            } else if ("gallery".equals(newsInfoItem.model)) {
                EventTracker.onEvent(getContext(), "click_search_news");
                // Gallery posts open the preview with the gallery url, and no visit is saved.
                Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", newsInfoItem.gallery_url);
                intent.putExtra("intent_string_from", "搜索_综合");
                startActivity(intent);
                oPRecord = null;
            } else if ("web".equals(newsInfoItem.model)) {
                EventTracker.onEvent(getContext(), "click_search_news");
                // When a local page takes the url, the title is restored here, because this return
                // skips the shared restore below and the click report.
                if (WebToAppPage.openLocalPage(getActivity(), newsInfoItem.url, "搜索_综合")) {
                    newsInfoItem.title = label;
                    return;
                }
                WebParameter webParameter = new WebParameter(newsInfoItem.url);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParameter);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The web visit record is built by hand with the current time, and its title is
                // the formatted one set above.
                oPRecord = new OPRecord(1, 5, newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label, 0L, System.currentTimeMillis());
            } else if ("video".equals(newsInfoItem.model)) {
                EventTracker.onEvent(getContext(), "click_search_video");
                // The video info is filled field by field from the news row, with a cleaned title
                // and both flags set false.
                VideoItemInfo videoItemInfo = new VideoItemInfo();
                videoItemInfo.createtime = newsInfoItem.createtime;
                videoItemInfo.forever_show = false;
                videoItemInfo.iseRcommend = false;
                videoItemInfo.model = newsInfoItem.model;
                videoItemInfo.pinglun = newsInfoItem.pinglun;
                videoItemInfo.tag = newsInfoItem.tag;
                videoItemInfo.thumbnail = newsInfoItem.thumbnail;
                videoItemInfo.title = StringUtils.cleanTitle(newsInfoItem.title);
                videoItemInfo.type = newsInfoItem.type;
                videoItemInfo.url = newsInfoItem.url;
                // When AdvClickHandler takes the video, nothing is saved and no player opens.
                if (!AdvClickHandler.handleVideo(getActivity(), videoItemInfo)) {
                    DetailParam detailParam = new DetailParam(1, videoItemInfo);
                    oPRecord = detailParam.toOperationRecord(1);
                    // The portrait player gets the adapter's video rows, this video's index among
                    // them, the keyword and the next paging id, so it can continue the same
                    // search. Otherwise a local page or the detail launcher opens the video.
                    if (newsInfoItem.canJumpSearchPortrait() && this.dataSource != null) {
                        List<VideoItemInfo> videoItems = this.adapter.getVideoItems();
                        ShortVideoSearchPortraitActivity.start(getActivity(), videoItems, VideoPlaylist.indexOf(videoItems, newsInfoItem.transformToVideoItemInfo()), "搜索_综合", this.dataSource.getKeyword(), this.dataSource.getNextId());
                    } else if (!WebToAppPage.openLocalPage(getActivity(), detailParam.getDetailUrl(), "搜索_综合")) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam).setFrom("搜索_综合").build());
                    }
                } else {
                    oPRecord = null;
                }
            } else if ("topic".equals(newsInfoItem.model)) {
                // Topic rows open SubjectActivity with the topic url and save a visit of their own
                // kind.
                Intent intent = new Intent(getActivity(), SubjectActivity.class);
                intent.putExtra("intent_string_topicurl", newsInfoItem.url);
                intent.putExtra("intent_string_from", "搜索_综合");
                startActivity(intent);
                oPRecord = new OPRecord(1, 4, newsInfoItem.url, "", newsInfoItem.title, newsInfoItem.label, 0L, System.currentTimeMillis());
            } else {
                // Any other model opens a detail page built from the url, with its title cleaned
                // first.
                DetailParam detailParam = new DetailParam(newsInfoItem.url);
                detailParam.setTitle(StringUtils.cleanTitle(detailParam.getTitle()));
                oPRecord = detailParam.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(detailParam).setFrom("搜索_综合").build());
            }
            // Every branch that reaches this line gets the original title back, so the list shows
            // the unformatted text again.
            newsInfoItem.title = label;
            // A saved record carries the row's thumbnail, and the row at position is redrawn so it
            // can reflect the visit.
            if (oPRecord != null) {
                new OPRecordDao(getApplicationContext()).upsert(oPRecord.setImg(newsInfoItem.thumbnail));
                this.adapter.notifyItemChanged(position);
            }
        } else if (iMultiType instanceof SearchDataInfo.DataItem) {
            SearchDataInfo.DataItem dataItem = (SearchDataInfo.DataItem) iMultiType;
            label = dataItem.name;
            // Data rows that no local page handles open in WebActivity and return before the click
            // report. Rows a local page handles fall through to the report.
            if (!WebToAppPage.openLocalPage(getActivity(), dataItem.url, "搜索_综合")) {
                WebParameter webParameter2 = new WebParameter(dataItem.url);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParameter2);
                startActivity(intent);
                return;
            }
        } else if (iMultiType instanceof SearchAllInfo.EpBean) {
            SearchAllInfo.EpBean epBean = (SearchAllInfo.EpBean) iMultiType;
            label = epBean.title;
            // Expert rows open the guess fragment inside FragmentProxyActivity unless a local page
            // takes the url, and both paths are reported.
            if (!WebToAppPage.openLocalPage(getContext(), epBean.url, "搜索_综合")) {
                Intent intent = new Intent(getContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessMainTypeFragment.class.getName());
                intent.putExtra("extra_from", "搜索_综合");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_string_fragment_title", "专家预测");
                startActivity(intent);
            }
        } else if (iMultiType instanceof SearchAllInfo.EpBean2) {
            GuessSaishiEntry guessSaishiEntry = (SearchAllInfo.EpBean2) iMultiType;
            label = guessSaishiEntry.getTitle();
            // EpBean2 rows only report. The statistics title becomes the league, the id and scheme
            // id come from the entry, and no page opens.
            statisticsParams.setTitle(guessSaishiEntry.getLeague()).setId(guessSaishiEntry.getUsercode()).setScheme_id(guessSaishiEntry.getId());
        } else if (iMultiType instanceof SearchPublicityHintBean) {
            SearchPublicityHintBean searchPublicityHintBean = (SearchPublicityHintBean) iMultiType;
            // Without a url nothing opens and no click is reported.
            if (TextUtils.isEmpty(searchPublicityHintBean.getUrl())) {
                return;
            }
            label = null;
            WebActivity.open(getContext(), searchPublicityHintBean.getUrl());
        } else {
            // Other row kinds still report a click, with no label.
            label = null;
        }
        // One click event carries the source from the activity, the tab label, the content
        // position, the result total, the row's type label and the label chosen above.
        StatisticsReporter.reportEvent("搜索结果页", "点击搜索结果", statisticsParams.setVideoSource(this.searchActivity.getFrom2()).setFrom("搜索_综合").setPosition(String.valueOf(countContentItemsUpTo)).setTab("综合").setNumber(String.valueOf(getResultCount())).setType(this.adapter.getTypeLabel(iMultiType)).setTag(label));
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
    }

    @Override
    public String getTabName() {
        return "综合";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24929, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs the search again only when the view exists, the activity's input
        // is not empty, it came from the hint, and it differs from the last keyword. Example: with
        // last keyword a and hint input b, search runs for b. With input a, nothing happens.
        if (isVisibleToUser && this.mvcHelper != null) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            String inputKeyword = searchActivity.getInputKeyword();
            if (TextUtils.isEmpty(inputKeyword) || !searchActivity.isFromHint() || inputKeyword.equals(this.lastSearchedKeyword)) {
                return;
            }
            search(inputKeyword);
            this.lastSearchedKeyword = inputKeyword;
        }
    }

    private SearchExposureStaticsHelper.ExposureItem createStaticsItem(int position, String type, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), type, title}, this, changeQuickRedirect, false, 24931, new Class[]{Integer.TYPE, String.class, String.class}, SearchExposureStaticsHelper.ExposureItem.class);
        // Wraps one exposure entry: its flat position, its row type label and its display name.
        return proxy.isSupported ? (SearchExposureStaticsHelper.ExposureItem) proxy.result : new SearchExposureStaticsHelper.ExposureItem(position, type, title);
    }

    /**
     * Passes live-data updates into the adapter. The null check covers broadcasts that arrive
     * before the view is built.
     */
    private LiveSectionBroadcaster.LiveListListener liveDataListener = new LiveSectionBroadcaster.LiveListListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> liveItems) {
            if (PatchProxy.proxy(new Object[]{liveItems}, this, changeQuickRedirect, false, 24944, new Class[]{ArrayMap2.class}, Void.TYPE).isSupported) {
                return;
            }
            if (SearchAllFragment.this.adapter != null) {
                SearchAllFragment.this.adapter.setLiveItems(liveItems, true);
            }
        }
    };
    /**
     * A hide callback makes the adapter reread its show-score setting, when an adapter exists.
     */
    private LiveSectionBroadcaster.Hideable hideListener = new LiveSectionBroadcaster.Hideable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24945, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (SearchAllFragment.this.adapter != null) {
                SearchAllFragment.this.adapter.refreshShowScoreSetting();
            }
        }
    };
    /**
     * Only the news font-size key matters. The adapter reloads the size and redraws every row.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 24946, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("detail_int_news_fontsize".equals(key)) {
                SearchAllFragment.this.adapter.loadFontSize();
                SearchAllFragment.this.adapter.notifyDataSetChanged();
            }
        }
    };
    private List<SearchExposureStaticsHelper.ExposureItem> buildStaticsItems(IMultiType iMultiType) {
        String name;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iMultiType}, this, changeQuickRedirect, false, 24933, new Class[]{IMultiType.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Rows of view type 14 or 15 give null, the same rows positionOf leaves out of the count.
        if (iMultiType.getViewType() == 14 || iMultiType.getViewType() == 15) {
            return null;
        }
        ArrayList staticsItems = new ArrayList();
        // Each handled row kind gives one item with its flat position, type label and display
        // name. Row kinds not listed here give an empty list.
        if (iMultiType instanceof NewsInfoItem) {
            name = ((NewsInfoItem) iMultiType).title;
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        } else if (iMultiType instanceof MatchItem) {
            MatchItem matchItem = (MatchItem) iMultiType;
            name = matchItem.left_team.getName() + "VS" + matchItem.right_team.getName();
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        } else if (iMultiType instanceof SearchAllInfo.Forum) {
            List<ForumItem> list = ((SearchAllInfo.Forum) iMultiType).list;
            int i = 0;
            while (i < list.size()) {
                name = list.get(i).name;
                // Entries take consecutive positions from the group's start. Example: a Forum at
                // position 4 with 3 entries gives items at 4, 5 and 6, which matches the weight of
                // 3 that positionOf gives it.
                staticsItems.add(createStaticsItem(positionOf(iMultiType) + i, this.adapter.getTypeLabel(iMultiType), name));
                i++;
            }
        } else if (iMultiType instanceof FThemeItem) {
            FThemeItem fThemeItem = (FThemeItem) iMultiType;
            String themeTitle = fThemeItem.subject;
            // An empty subject falls back to the forum content as the name.
            if (TextUtils.isEmpty(themeTitle)) {
                themeTitle = fThemeItem.forum_content;
            }
            name = themeTitle;
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        } else if (iMultiType instanceof SearchAllInfo.User) {
            List<SearchUserInfo.UserItem> users = ((SearchAllInfo.User) iMultiType).list;
            int i = 0;
            while (i < users.size()) {
                name = users.get(i).username;
                // User groups expand the same way as Forum groups, one item per user named by
                // username.
                staticsItems.add(createStaticsItem(positionOf(iMultiType) + i, this.adapter.getTypeLabel(iMultiType), name));
                i++;
            }
        } else if (iMultiType instanceof SearchAllInfo.EpBean) {
            SearchAllInfo.EpBean epBean = (SearchAllInfo.EpBean) iMultiType;
            name = epBean.title;
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        } else if (iMultiType instanceof SearchDataInfo.DataItem) {
            SearchDataInfo.DataItem dataItem = (SearchDataInfo.DataItem) iMultiType;
            name = dataItem.name;
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        } else if (iMultiType instanceof SearchAllInfo.SearchMatchItemBean) {
            SearchAllInfo.SearchMatchItemBean searchMatchItemBean = (SearchAllInfo.SearchMatchItemBean) iMultiType;
            name = searchMatchItemBean.getSearch_title();
            staticsItems.add(createStaticsItem(positionOf(iMultiType), this.adapter.getTypeLabel(iMultiType), name));
        }
        return staticsItems;
    }
    /**
     * Set when the fragment starts and used as the start of the duration reported on stop.
     */
    private long startTimeMillis = 0L;

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // Without a SearchActivity host, neither the timing nor the source copy happens.
        if (this.searchActivity == null) {
            return;
        }
        this.startTimeMillis = System.currentTimeMillis();
        // The activity's source is copied only when it differs from the tab label.
        if (!TextUtils.equals("综合", this.searchActivity.getFrom())) {
            this.from = this.searchActivity.getFrom();
            if (this.adapter != null) {
                this.adapter.setKeyword(this.from);
            }
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        if (this.searchActivity == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Reports the time since the last start, then tells the activity that this tab was the one
        // shown before.
        StatisticsReporter.reportDuration(this.startTimeMillis, currentTimeMillis);
        this.searchActivity.setPreviousTab("综合");
    }
}
