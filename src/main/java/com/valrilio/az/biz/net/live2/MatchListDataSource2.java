/*
 * Loads the "important" match schedule for a live-score list page and implements a paging data
 * source. refresh either builds the first page or, once a page is loaded and a previous-day URL is
 * configured, prepends the previous day's matches. The first page comes from a preloaded
 * PreLiveObject when one is pending, otherwise from the network through MatchScheduleRepository.
 * loadMore fetches one next page and then sets noMore. Headline news is fetched synchronously with
 * the first page and split into news, video and data lists. A static cachedList keeps unfiltered
 * matches, while loadMore and getCachedList return copies filtered by the user's main and favorite
 * teams.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FirstLoadParamAppender;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.data.headline.HeadlineCache;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.biz.net.data.headline.MatchListSource;
import com.valrilio.az.biz.net.data.headline.MatchListUtils;
import com.valrilio.az.entries.config.section.MatchSectionApiCommon;
import com.valrilio.az.entries.config.section.MatchSections;
import com.valrilio.az.entries.live.CareHeadlineObject;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.contollers.live.EventManager;
import com.valrilio.az.ui.contollers.live.PendingEvent;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 比赛列表 DataSource2
 */
public class MatchListDataSource2 implements IDataSource<MatchList>, ChannelExtendProvider, ParamProvider, Resettable {
    /**
     * Substring used to pick the special section config and to check that a preloaded
     * PreLiveObject belongs to this tab; it is public, static and mutable, so a change applies to
     * every instance.
     */
    public static String mainLabel = "重要";
    /**
     * Static, so it is shared by all instances: it holds the unfiltered first page plus every page
     * appended by loadMore, and getCachedList filters it on read.
     */
    private static MatchList cachedList = new MatchList();
    /**
     * Static flag cleared after the first headline fetch made while first_url was in use, so that
     * URL and the readUrls filter apply at most once per process.
     */
    private static boolean firstLoad = true;
    private final String pageId;
    /**
     * 保存加载的PrevDate，用于刷新列表时使用
     */
    public String prevDate;
    /**
     * next_date of the first page; loadMore substitutes it into the date placeholders of the
     * next-page URL template.
     */
    public String nextDate;
    /**
     * Preloaded first-page data, used by loadFirstPage only while firstRefresh is true; that path
     * sets firstRefresh to false, so it is used once.
     */
    PreLiveObject preLive = new PreLiveObject();
    private PendingEvent liveView;
    private MatchSections.MatchSectionApiSpecial specialSection;
    // 缓存
    private Map<String, ?> readUrls = new HashMap<>();
    /**
     * Template set by put from the headline response's refresh_tip; lookup fills its num and label
     * placeholders.
     */
    private String baseUrl;
    /**
     * Set from the headline response's nodata_tip and returned by getDate.
     */
    private String pageTag;
    private Context context;
    /**
     * Reset from the HeadlineCache2 default at each fillHeadlines call; sent as headline_count and
     * used as the upper bound in needsMoreHeadlines.
     */
    private int headlineCount;
    private final MatchListSource dataListener;
    private MatchScheduleRepository fetcher;
    /**
     * Set true by a first-page load; hasPrevPage requires it, so the first refresh after
     * construction or reset always goes through loadFirstPage.
     */
    private boolean loaded;
    private boolean hasFilter;
    /**
     * Set true after each network next-page fetch, so loadMore fetches once until a first-page
     * load or reset clears it; volatile because readers may be on other threads.
     */
    private volatile boolean noMore = false;
    /**
     * Forwards call records from the headline request to EventManager, using whatever liveView
     * holds when the record arrives.
     */
    private final GuessHelper.RecordCallback headlineCallback = new GuessHelper.RecordCallback() {
        @Override
        public void onRecord(GuessHelper.CallRecord record) {
            EventManager.getInstance().dispatch(liveView, record);
        }
    };

    public MatchListDataSource2(Context context, MatchListSource dataListener, String pageId) {
        this.dataListener = dataListener;
        this.pageId = pageId;
        fetcher = new MatchScheduleRepository(context);
        this.context = context;
        readUrls = HeadlineCache2.getInstance().getAllPrefs();
        // Takes the first special section whose label contains mainLabel; if none matches,
        // specialSection stays null and every load falls back to the built-in default URLs.
        for (MatchSections.MatchSectionApiSpecial special : ConfigManager.getConfig().all_sections.match_sections.api.special) {
            if (special.label.contains(mainLabel)) {
                specialSection = special;
                break;
            }
        }
    }

    /**
     * 将字符串用英文逗号前后包围
     */
    private static String wrapWithCommas(String value) {
        // Example: "abc" becomes ",abc,".
        return String.format(",%s,", value);
    }

    /**
     * Returns false for a null label and true when startupTasks is null or empty. Otherwise both
     * the label and each entry are wrapped in commas, so only whole comma-separated tokens match.
     * Example: label "x,y" becomes ",x,y," and matches entry "y" as ",y,", but never matches entry
     * "x,y2".
     */
    public static boolean matchesBlackFilter(String label) {
        List<String> blackList = BaseApplication.startupTasks;
        if (label == null) {
            return false;
        }
        if (blackList == null || blackList.isEmpty()) {
            return true;
        }
        String source = wrapWithCommas(label);
        for (String black : blackList) {
            if (source.contains(wrapWithCommas(black))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPrevPage() {
        // Requires a listener, a completed first load and a non-empty configured prev URL; refresh
        // uses this to choose between the previous-day load and the first-page load.
        return dataListener != null && loaded && hasSpecialSection() && specialSection.urls.saishi.prev != null && !TextUtils.isEmpty(specialSection.urls.saishi.prev.url);
    }

    private MatchList loadFirstPage() throws Exception {
        // Reloads calendar data first, since the team filters read main and favorite teams from
        // CalendarManager.
        CalendarManager.getInstance(0).reload();
        // 首次加载，尝试获取缓存
        if (preLive != null && preLive.firstRefresh && mainLabel.equals(preLive.label) && preLive.data != null && preLive.data instanceof MatchList) {
            // 已经存在缓存，立即使用包装的数据
            hasFilter = preLive.hasBlackFilter;
            // Both filter and load-more state come from the preloaded object instead of the
            // network.
            noMore = preLive.hasLoadMore;
            preLive.firstRefresh = false;
            // Dispatch pending records on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread and passes the static pending lists that
                    // MatchScheduleRepository keeps.
                    RecordAlarmManager.dispatchRecords(context,
                            MatchScheduleRepository.pendingAdded,
                            MatchScheduleRepository.pendingUpdated,
                            MatchScheduleRepository.pendingRemoved);
                }
            });
            // 预加载下一页
            if (fetcher.needsScheduleRefresh()) {
                // loadMore also appends the page to cachedList and sets noMore, so this prefetch
                // uses up the single next-page fetch.
                MatchList moreList = loadMore();
                MatchList preData = (MatchList) preLive.data;
                if (moreList != null && moreList.mMatchObjects != null && preData.mMatchObjects != null) {
                    // The prefetched groups are appended in place to the preloaded list, which is
                    // what this method returns.
                    preData.mMatchObjects.addAll(moreList.mMatchObjects);
                }
            }
            MatchList data = (MatchList) preLive.data;
            if (data != null) {
                prevDate = preLive.prevDate;
            }
            // From here on, a refresh with a configured prev URL loads the previous day instead of
            // the first page.
            loaded = true;
            // 更新Position
            if (dataListener != null && data != null) {
                // Reports how many entries come up to the last finished match, so the listener can
                // position the list there.
                dataListener.onPositionChanged(MatchListUtils.countUpToLastFinished(data.mMatchObjects));
            }
            return data;
        }

        hasFilter = false;
        String importjsonurl;
        MatchSectionApiCommon.MatchSectionApiData headlineApiData = null;
        boolean is_timezone = false;
        boolean importfirst = false;
        String code_url = "";
        String data_path = "";
        // With no usable show URL, the default URL is used, importfirst stays false and
        // headlineApiData stays null, so fillHeadlines returns without fetching headlines.
        if (hasSpecialSection() && specialSection.urls.saishi.show != null && !TextUtils.isEmpty(specialSection.urls.saishi.show.url)) {
            importjsonurl = specialSection.urls.saishi.show.url;
            data_path = specialSection.urls.saishi.show.data_path;
            is_timezone = specialSection.urls.saishi.show.time_zone;
            headlineApiData = specialSection.urls.headline;
            importfirst = specialSection.urls.saishi.show.isRefreshEnable();
            code_url = specialSection.urls.saishi.show.code_url;
        } else {
            importjsonurl = "http://m.livescore.example/json/live/saishi.htm";
        }
        // Adds a first-load parameter keyed by the import type before any request uses the URL.
        importjsonurl = FirstLoadParamAppender.getInstance().appendFirstParam("TYPE_LIVE_IMPORT", importjsonurl);

        String code;
        MatchList importMatchList = null;
        // The short-code request runs only when refresh is enabled and a code URL is configured.
        if (importfirst && !TextUtils.isEmpty(code_url)) {
            String short_code = TabLabelRegistry.getShortLabel("important");
            try {
                // if there is no cached short code, we always get the data from the network,
                // so do not need to load short code
                if (!TextUtils.isEmpty(short_code)) {
                    // Synchronous request; the "code" field is parsed under GuessHelper, which
                    // logs parse errors against this request.
                    String short_code_newest = HttpClientProvider.newCallBuilder().url(code_url).execute().body().string();
                    code = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                        @Override
                        public String fetch() {
                            return JsonUtils.parseJsonObject(short_code_newest).getString("code");
                        }
                    }, new GuessHelper.RequestConfig(code_url, null, "GET", short_code_newest));
                } else {
                    code = null;
                }
            } catch (Exception e) {
                // Any request or parse failure leaves code null.
                e.printStackTrace();
                code = null;
            }
            if (code != null && TextUtils.equals(code, short_code)) {
                importMatchList = fetcher.loadFilteredMatchList("important", false, importjsonurl, data_path, is_timezone, false);
            } else {
                importMatchList = fetcher.loadFilteredMatchList("important", false, importjsonurl, data_path, is_timezone, false);
            }
            // Stores the first group's code as the short label that the next first-page load reads
            // for its comparison.
            if (importMatchList != null && importMatchList.mMatchObjects != null && importMatchList.mMatchObjects.size() > 0 && importMatchList.mMatchObjects.get(0) != null) {
                TabLabelRegistry.setShortLabel("important", importMatchList.mMatchObjects.get(0).code);
            }
        } else {
            importMatchList = fetcher.loadFilteredMatchList("important", false, importjsonurl, data_path, is_timezone, false);
        }
        String pid = LocalStorageProvider.recordStorage().get("recycler_catch_pid", "");
        Boolean recycler = LocalStorageProvider.recordStorage().get("head_line_page_recycle", false);
        List<HeadlineItem> headlineItemList = null;
        try {
            // Reads the cached headline JSON; a parse failure leaves the list null, which counts
            // as empty below.
            headlineItemList = (List<HeadlineItem>) GsonUtils.fromJson(LocalStorageProvider.recordStorage().get("head_line_catch", "[]")
                    , new TypeToken<List<HeadlineItem>>() {
                    }.getType());
        } catch (Exception exception) {

        }
        // Headlines are fetched again unless recycling is on, a cached headline list exists and it
        // was stored by the current process id.
        if (Boolean.FALSE.equals(recycler) || CollectionUtils.isEmpty(headlineItemList) || !TextUtils.equals(String.valueOf(Process.myPid()), pid)) {
            fillHeadlines(headlineApiData, importMatchList, null);
        }
        // Cleared so that the prefetch or top-up below can still reach the network.
        noMore = false;
        MatchList importMoreList = null;
        // loadMore appends to cachedList.mMatchObjects, which is about to be replaced, so its size
        // is recorded first. Example: 5 cached groups and a prefetch of 2 give sublist(5, 7),
        // which follows the new first page.
        List<MatchObject> cacheBeforePrefetch = cachedList.mMatchObjects;
        int cacheSizeBeforePrefetch = cacheBeforePrefetch == null ? 0 : cacheBeforePrefetch.size();

        // 预加载下一页
        if (fetcher.needsScheduleRefresh()) {
            importMoreList = loadMore();
        }
        if (importMatchList != null) {
            // Filter state and both paging dates come from the first page only.
            hasFilter = importMatchList.filter_num > 0;
            prevDate = importMatchList.prev_date;
            nextDate = importMatchList.next_date;
        }
        loaded = true;

        if (importMatchList != null) {
            // Header fields are copied over and the groups replaced; if the first page failed,
            // cachedList stays as it was.
            cachedList.filter_num = importMatchList.filter_num;
            cachedList.headDataList1 = importMatchList.headDataList1;
            cachedList.headDataList2 = importMatchList.headDataList2;
            cachedList.headImportNewsList = importMatchList.headImportNewsList;
            cachedList.followInfoBeans = importMatchList.followInfoBeans;
            cachedList.headTitle = importMatchList.headTitle;
            ArrayList<MatchObject> cacheObjects = new ArrayList<>();
            if (!CollectionUtils.isEmpty(importMatchList.mMatchObjects)) {
                cacheObjects.addAll(importMatchList.mMatchObjects);
            }
            // A page prefetched above went into the previous cache list, so it is carried over.
            if (cacheBeforePrefetch != null && cacheBeforePrefetch.size() > cacheSizeBeforePrefetch) {
                cacheObjects.addAll(cacheBeforePrefetch.subList(cacheSizeBeforePrefetch, cacheBeforePrefetch.size()));
            }
            cachedList.mMatchObjects = cacheObjects;
        }

        // 如果比赛数量不足 10，尝试 loadmore
        int maxMatch = 0;
        if (importMatchList != null && importMatchList.mMatchObjects != null) {
            for (MatchObject matchObject : importMatchList.mMatchObjects) {
                maxMatch += matchObject.list.size();
            }
        }
        // Example: groups of 2, 3 and 4 items total 9, below 10, so a next page is loaded if none
        // was prefetched. If the first page is null, that page alone is returned.
        if (maxMatch < 10) {
            if (importMoreList == null) {
                importMoreList = loadMore();
            }
            if (importMatchList == null) {
                return importMoreList;
            } else {
                if (importMoreList != null && importMoreList.mMatchObjects != null) {
                    importMatchList.mMatchObjects.addAll(importMoreList.mMatchObjects);
                }
            }
        } else if (importMoreList != null && importMoreList.mMatchObjects != null) {
            // With 10 or more matches, a page already prefetched is still appended.
            importMatchList.mMatchObjects.addAll(importMoreList.mMatchObjects);
        }

        // 更新Position
        if (dataListener != null && importMatchList != null) {
            dataListener.onPositionChanged(MatchListUtils.countUpToLastFinished(importMatchList.mMatchObjects));
        }
        return importMatchList;
    }

    private MatchList loadPrevPage() throws Exception {
        if (dataListener == null) {
            return null;
        }
        String prevLink = "";
        String prev_data_path = "";
        boolean prev_time_zone = false;
        // With no configured prev URL, prevLink stays empty and no date or label is substituted
        // into a real URL.
        if (hasPrevPage() && !TextUtils.isEmpty(specialSection.urls.saishi.prev.url)) {
            prevLink = specialSection.urls.saishi.prev.url;
            prev_data_path = specialSection.urls.saishi.prev.data_path;
            prev_time_zone = specialSection.urls.saishi.prev.time_zone;
        }
        MatchList currentListData = dataListener.getMatchList();
        if (TextUtils.isEmpty(prevDate)) {
            // 首次，向前加载，数据使用最新的 date
            if (currentListData != null && !CollectionUtils.isEmpty(currentListData.mMatchObjects)) {
                // With no stored prevDate, the request starts one day before the first group
                // shown.
                prevDate = MatchListUtils.subtractDays(currentListData.mMatchObjects.get(0).formatDate, 1);
            }
        }
        // prevDate fills both the slash and dash date placeholders, and pageId fills the label
        // placeholder.
        prevLink = Templates.create(prevLink).addReplacement(Templates.dateSlash, prevDate).addReplacement(Templates.dateDash, prevDate).addReplacement(Templates.label, pageId).build();

        MatchList prevListData = fetcher.loadFilteredMatchList("important", false, prevLink, prev_data_path, prev_time_zone, false);
        if (prevListData == null) {
            // On failure the current list is returned unchanged and prevDate is kept, so the next
            // pull retries the same day.
            return currentListData;
        }
        // The position moves by the number of prepended matches, so the view stays on the items
        // already shown.
        dataListener.onPositionChanged(MatchListUtils.countMatches(prevListData.mMatchObjects));
        // Moves the cursor one page further back for the next refresh.
        prevDate = prevListData.prev_date;
        return MatchListUtils.mergeMatchLists(prevListData, currentListData);
    }

    private boolean hasSpecialSection() {
        return specialSection != null && specialSection.urls != null && specialSection.urls.saishi != null;
    }

    @Override
    public String getDate() {
        return pageTag;
    }

    public MatchList getCachedList() {
        //对缓存数据进行过滤后在展示
        return filterByTeams(cachedList);
    }

    @Nullable
    public List<HeadlineItem> getHeadlines() {
        List<HeadlineItem> finalList = null;
        MatchSectionApiCommon.MatchSectionApiData headlineApiData = null;
        for (MatchSections.MatchSectionApiSpecial special : ConfigManager.getConfig().all_sections.match_sections.api.special) {
            if (special.label.contains(mainLabel)) {
                if (!TextUtils.isEmpty(special.urls.saishi.show.url)) {
                    headlineApiData = special.urls.headline;
                }
            }
        }
        MatchList headlines = new MatchList();
        // A null tempList makes fillHeadlines create new lists on the fresh MatchList.
        fillHeadlines(headlineApiData, headlines, null);
        List<MatchItem> tempList = headlines.headImportNewsList;
        List<HeadlineItem> retList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tempList)) {
            for (MatchItem item : tempList) {
                if (item instanceof HeadlineItem && !HeadlineCache2.getInstance().isCached(item.url)) {
                    retList.add((HeadlineItem) item);
                }
            }
        }
        int count = retList.size();
        if (count >= 2) {
            return count > 2 ? retList.subList(0, 2) : retList;
        }
        return finalList;
    }

    @Override
    public boolean hasMore() {
        return !noMore;
    }

    @Override
    public void reset() {
        //清理缓存
        if (hasPrevPage()) {
            //删除缓存
            TabLabelRegistry.setShortLabel("important", null);
        }
        loaded = false;
        noMore = false;
        prevDate = null;
        nextDate = null;
    }

    /**
     * 单独加载头条新闻，通过service去加载。同步请求
     */
    public void fillHeadlines(MatchSectionApiCommon.MatchSectionApiData headlineApiData, MatchList list, List<String> tempList) {
        if (headlineApiData == null || TextUtils.isEmpty(headlineApiData.url)) {
            return;
        }
        try {
            headlineCount = HeadlineCache2.getHeadlineDefaultNum();
            CareHeadlineObject headlineList = fetchHeadline(headlineApiData);
            // Nothing is changed unless the response exists and is_show is set.
            if (headlineList != null && headlineList.is_show) {
                if (tempList == null || tempList.size() == 0) {
                    list.headDataList1 = new ArrayList<>(headlineList.news.size());
                    list.headDataList2 = new ArrayList<>(headlineList.video.size());
                    list.headImportNewsList = new ArrayList<>();
                    list.headImportVideoList = new ArrayList<>();
                }
                list.headTitle = headlineList.important_title;
                if (!TextUtils.isEmpty(headlineList.blacks_status)) {
                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", headlineList.blacks_status);
                }
                List<String> loadedUrls = new ArrayList<>();
                // Stores refresh_tip as the lookup template and nodata_tip as the date tag.
                put(headlineList.refresh_tip, headlineList.nodata_tip);
                for (VideoItemInfo item : headlineList.news) {
                    // 如果是BLOCK过滤掉
                    if (!TextUtils.isEmpty(item.top) || !matchesBlackFilter(item.label)) {
                        continue;
                    }
                    // 已经读取过的过滤掉
                    if (shouldUseFirstUrl(headlineApiData) && readUrls.containsKey(item.url)) {
                        continue;
                    }
                    // 上一轮已经加入的过滤掉
                    if (tempList != null && tempList.contains(item.url)) {
                        continue;
                    }
                    HeadlineItem headlineItem = HeadlineItem.toHeadlineItem(item);
                    if (shouldUseFirstUrl(headlineApiData)) {
                        loadedUrls.add(headlineItem.url);
                    }
                    // While HeadlineCache2 reports enough slots, items go to the video or news
                    // import lists by model; otherwise they go to headDataList1.
                    if ((HeadlineCache2.hasEnoughSlots())) {
                        if (TextUtils.equals(headlineItem.videoItemInfo.model, "video")) {
                            list.headImportVideoList.add(headlineItem);
                        } else {
                            list.headImportNewsList.add(headlineItem);
                        }
                    } else {
                        list.headDataList1.add(headlineItem);
                    }
                }
                HeadlineCache2.getInstance().refreshSlotChances();
                if (shouldUseFirstUrl(headlineApiData)) {
                    // firstLoad is cleared before the second round, so that round fetches the
                    // regular url, skips the readUrls check and drops the URLs in loadedUrls. It
                    // cannot recurse again and may call fetchCache instead.
                    firstLoad = false;
                    if (needsMoreHeadlines(list, HeadlineCache2.getInstance().getSlotCount())) {
                        fillHeadlines(headlineApiData, list, loadedUrls);
                    }
                } else if (needsMoreHeadlines(list, HeadlineCache2.getInstance().getSlotCount())) {
                    HeadlineCache.getInstance().fetchCache();
                }
            }
        } catch (Exception igonred) {
        }
    }

    public boolean shouldUseFirstUrl(MatchSectionApiCommon.MatchSectionApiData headlineApiData) {
        // headlineApiData must be non-null here; every caller in this class checks it first.
        if (firstLoad && !TextUtils.isEmpty(headlineApiData.first_url)) {
            return true;
        }
        return false;
    }

    @Override
    public MatchList loadMore() throws Exception {
        // When noMore is already set, this empty list passes through filtering and is returned
        // without a network request.
        MatchList loadMoreList = new MatchList();
        if (!noMore) {
            String nextLink = "";
            String next_data_path = "";
            boolean next_time_zone = false;
            if (hasSpecialSection() && specialSection.urls.saishi.next != null && !TextUtils.isEmpty(specialSection.urls.saishi.next.url)) {
                nextLink = specialSection.urls.saishi.next.url;
                next_data_path = specialSection.urls.saishi.next.data_path;
                next_time_zone = specialSection.urls.saishi.next.time_zone;
            } else {
                nextLink = "http://m.livescore.example/json/live/saishi2.htm";
            }
            nextLink = Templates.create(nextLink).addReplacement(Templates.dateSlash, nextDate).addReplacement(Templates.dateDash, nextDate).addReplacement(Templates.label, pageId).build();
            loadMoreList = fetcher.loadFilteredMatchList("important", true, nextLink, next_data_path, next_time_zone, false);
            // Set whatever the result, so one call uses up the next page until reset or a new
            // first-page load.
            noMore = true;
        }
        // Once true, hasFilter stays true until the next first-page load resets it.
        if (loadMoreList != null && !hasFilter) {
            hasFilter = loadMoreList.filter_num > 0;
        }
        // The caller gets the team-filtered copy, while cachedList gets the unfiltered groups.
        MatchList filteredList = filterByTeams(loadMoreList);
        // 未过滤的数据追加到缓存列表
        if (cachedList != null && cachedList.mMatchObjects != null && loadMoreList != null && loadMoreList.mMatchObjects != null) {
            cachedList.mMatchObjects.addAll(loadMoreList.mMatchObjects);
        }
        return filteredList;
    }

    @Override
    public MatchList refresh() throws Exception {
        if (hasPrevPage()) {
            // 向前刷新
            return loadPrevPage();
        } else {
            // 首次刷新
            return loadFirstPage();
        }
    }

    /**
     * Counts unseen news items up to max and unseen videos up to slotCount, returning true if
     * either count falls short. Example: headlineCount 8 and slotCount 2 give max 6, and 4 unseen
     * news items return true.
     */
    private boolean needsMoreHeadlines(MatchList headLineList, int slotCount) {
        Map<String, ?> allPrefs = HeadlineCache2.getInstance().getAllPrefs();
        int readCount = 0;
        int unreadCount = 0;
        int tempIndex = -1;
        int max = headlineCount - slotCount;//剩余可放入列表中的数量
        for (MatchItem item : headLineList.headImportNewsList) {
            if (allPrefs.containsKey(item.url)) {//说明出现过
                continue;
            } else {
                unreadCount++;
                if (unreadCount >= max) {
                    break;
                }
            }
        }
        for (MatchItem item : headLineList.headImportVideoList) {
            if (allPrefs.containsKey(((HeadlineItem) item).url)) {//说明出现过
                continue;
            } else {
                // Consecutive unseen videos with the same show_position count as one.
                if (tempIndex == ((HeadlineItem) item).videoItemInfo.show_position && tempIndex >= 0) {
                    continue;
                }
                tempIndex = ((HeadlineItem) item).videoItemInfo.show_position;
                readCount++;
                if (readCount >= slotCount) {
                    break;
                }
            }
        }
        return (unreadCount < max || readCount < slotCount);
    }

    /**
     * 同步加载头条新闻
     */
    public CareHeadlineObject fetchHeadline(MatchSectionApiCommon.MatchSectionApiData headlineApiData) throws Exception {
        String url = "http://m.livescore.example/json/hot/24hours.htm";
        // Default timeout in milliseconds; only a positive custom timeout with spare_enable set
        // replaces it.
        int timeout = 10000;
        if (headlineApiData != null) {
            if (shouldUseFirstUrl(headlineApiData)) {
                url = headlineApiData.first_url;
            } else if (!TextUtils.isEmpty(headlineApiData.url)) {
                url = headlineApiData.url;
            }
            if (headlineApiData.spare_enable && headlineApiData.timeout > 0) {
                timeout = headlineApiData.timeout;
            }
        }

        // Adds the first-load parameter keyed by the headline type before the count and team
        // parameters are appended.
        url = FirstLoadParamAppender.getInstance().appendFirstParam("TYPE_LIVE_IMPORT_HEADLINE", url);

        // add count param
        Map<String, Object> params = new HashMap<>();
        params.put("headline_count", headlineCount);
        putTeamInfo(params);

        // build url
        String requestUrl = UrlUtils.appendParams(url, params);

        CareHeadlineObject headlines = null;
        try {
            // On any exception, a request goes to spare_url with the default timeout and no record
            // callback, but only when spare_enable is set; otherwise null is returned.
            headlines = HttpClientProvider.newCallBuilder().url(requestUrl).timeout(timeout).parse(CareHeadlineObject.class, headlineCallback);
        } catch (Exception e) {
            if (headlineApiData != null && headlineApiData.spare_enable && !TextUtils.isEmpty(headlineApiData.spare_url)) {
                headlines = HttpClientProvider.newCallBuilder().url(headlineApiData.spare_url).parse(CareHeadlineObject.class, null);
            }
        }
        return headlines;
    }

    /**
     * 添加主队信息
     */
    private void putTeamInfo(Map<String, Object> params) {
        // Adds main_team_info as a JSON object string holding only the team id; with no main team
        // id nothing is added, and errors are only printed.
        if (params == null) {
            return;
        }
        try {
            String teamId = AttentionManager.getInstance().getMainTeamId();
            if (TextUtils.isEmpty(teamId)) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("id", teamId);
            params.put("main_team_info", json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasFilterApplied() {
        return hasFilter;
    }

    public void setPreLive(PreLiveObject preLive) {
        this.preLive = preLive;
    }

    @Override
    public void put(String url, String data) {
        this.baseUrl = url;
        pageTag = data;
    }

    @Override
    public String lookup(int position, String tag) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return Templates.create(baseUrl).addReplacement(Templates.num, String.valueOf(position)).addReplacement(Templates.label, tag).build();
    }

    /**
     * 根据队名过滤信息
     */
    private MatchList filterByTeams(MatchList src) {
        if (src == null) {
            return null;
        }
        if (CollectionUtils.isEmpty(CalendarManager.getInstance(0).getMainTeams()) && CollectionUtils.isEmpty(CalendarManager.getInstance(0).getFavoriteTeams())) {
            return src;
        }
        MatchList dst = new MatchList();
        ArrayList<MatchObject> dstData = new ArrayList<>();
        dst.mMatchObjects = dstData;
        List<MatchObject> objects = src.mMatchObjects;
        if (objects == null) {
            return dst;
        }
        //判断主队与收藏队
        for (int i = 0; i < objects.size(); i++) {
            MatchObject matchObject = objects.get(i);
            List<MatchItem> items = matchObject.list;
            if (CollectionUtils.isEmpty(items)) {
                continue;
            }
            MatchObject finalObject = new MatchObject();
            finalObject.code = matchObject.code;
            finalObject.date = matchObject.date;
            finalObject.filter_num = matchObject.filter_num;
            finalObject.formatDate = matchObject.formatDate;
            finalObject.tip = matchObject.tip;
            finalObject.tip_game = matchObject.tip_game;
            ArrayList<MatchItem> finalItems = new ArrayList<>();
            finalObject.list = finalItems;
            for (int j = 0; j < items.size(); j++) {
                MatchItem item = items.get(j);
                if (matchesTeams(item)) {
                    finalItems.add(item);
                }
            }
            if (!CollectionUtils.isEmpty(finalItems)) {
                dstData.add(finalObject);
            }
        }
        return dst;
    }

    /**
     * label_ids is a comma-separated id list, and a team matches only on an exact id token; main
     * teams are checked before favorite teams.
     */
    private static boolean matchesTeams(MatchItem item) {
        Set<Team> teams = CalendarManager.getInstance(0).getMainTeams();
        Set<Team> favorTeams = CalendarManager.getInstance(0).getFavoriteTeams();
        if (CollectionUtils.isEmpty(favorTeams) && CollectionUtils.isEmpty(teams)) {
            return true;
        }

        if (TextUtils.isEmpty(item.label_ids)) {
            return false;
        }

        String[] splits = item.label_ids.split(",");
        if (!CollectionUtils.isEmpty(teams)) {
            for (Team team : teams) {
                for (String split : splits) {
                    if (TextUtils.equals(split, team.getId())) {
                        return true;
                    }
                }
            }
        }

        for (Team team : favorTeams) {
            for (String split : splits) {
                if (TextUtils.equals(split, team.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setLiveView(PendingEvent liveView) {
        this.liveView = liveView;
    }

}
