/*
 * Loads the followed-matches list for a paged match list: refresh() either prepends earlier days
 * or loads the current page, and loadMore() appends one following page. Its URLs come from the
 * first special match section whose label contains "关注", found once in the constructor. The show,
 * prev and next URLs there are templates filled with prevDate, nextDate and requestKey. The fields
 * prevDate, nextDate, loaded and endReached carry state between calls, and loadCurrent must run
 * once before refresh() can route to loadPrev. A preset PreLiveObject can answer the first load
 * without a request, and headlines fetched with the current page are attached to the returned
 * MatchList.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FirstLoadParamAppender;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.biz.net.data.headline.MatchListSource;
import com.valrilio.az.biz.net.data.headline.MatchListUtils;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.config.section.MatchSectionApiCommon.MatchSectionApiData;
import com.valrilio.az.entries.config.section.MatchSections;
import com.valrilio.az.entries.live.CareHeadlineObject;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注页的赛事列表数据源
 */
public class AttentionDataSource implements IDataSource<MatchList>, ChannelExtendProvider, ParamProvider, Resettable {


    public String prevDate;
    public String nextDate;
    /**
     * Reports scroll-position changes, supplies the list already on screen to loadPrev, and is
     * asked to refresh when no earlier date remains; when it is null, loadPrev returns null and
     * hasPrevSection is false.
     */
    private final MatchListSource callback;
    /**
     * Fills the label placeholder in every URL template built here.
     */
    private final String requestKey;

    private String baseUrl;
    private String sourceName;
    /**
     * Stays null when no special section's label matches; hasSection guards every use.
     */
    private MatchSections.MatchSectionApiSpecial attentionSection;
    /**
     * Once true, loadMore returns an empty list without fetching until loadCurrent or reset clears
     * it.
     */
    private volatile boolean endReached = false;
    PreLiveObject preLive = new PreLiveObject();
    /**
     * Set by loadCurrent; while false, hasPrevSection is false, so refresh always loads the
     * current page.
     */
    private boolean loaded;
    private Context context;

    public AttentionDataSource(Context context, MatchListSource callback, String requestKey) {
        this.context = context;
        this.callback = callback;
        this.requestKey = requestKey;
        matchApi = new MatchScheduleRepository(context);
        // The config, its sections and the special list are dereferenced without checks, so they
        // must be present; the first matching label wins.
        for (MatchSections.MatchSectionApiSpecial apiSpecial : ConfigManager.getConfig().all_sections.match_sections.api.special) {
            if (apiSpecial.label.contains("关注")) {
                attentionSection = apiSpecial;
                break;
            }
        }
    }

    private boolean hasPrevSection(){
        if (callback == null || !loaded || !hasSection()){
            return false;
        }
        boolean result = false;
        MatchSectionApiData prevData = attentionSection.urls.saishi.prev;
        if (prevData != null && !TextUtils.isEmpty(prevData.url)){
            result = true;
        }
        return result;
    }

    private MatchScheduleRepository matchApi;

    private int getHeadlineCount() {
        return HeadlineCache2.getHeadlineDefaultNum();
    }

    /**
     * Builds the current page: a matching preset first, otherwise a request to the show URL, then
     * headlines, then a top-up from loadMore when few matches came back.
     */
    private MatchList loadCurrent() throws Exception {

        // 先看有没有预先传入的数据
        PreLiveObject preLive = this.preLive;
        // The preset is used only once, because firstRefresh is cleared below, and only when its
        // label is "关注".
        if (preLive != null && preLive.firstRefresh && "关注".equals(preLive.label)) {
            Object preCancelData = preLive.data;
            if (preCancelData != null && preCancelData instanceof MatchList) {
                // A true hasLoadMore marks the end here, so loadMore will not fetch after a preset
                // load.
                endReached = preLive.hasLoadMore;
                preLive.firstRefresh = false;
                // Pending added, updated and removed records from MatchScheduleRepository are
                // handed to RecordAlarmManager on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RecordAlarmManager.dispatchRecords(context, MatchScheduleRepository.pendingAdded, MatchScheduleRepository.pendingUpdated, MatchScheduleRepository.pendingRemoved);
                    }
                });
                MatchList result = (MatchList) preLive.data;
                if (result != null) {
                    this.prevDate = preLive.prevDate;
                }
                loaded = true;
                return result;
            }
        }
        // These defaults apply when the section has no usable show URL.
        String mainUrl = "http://m.matchfeed.example/json/zhibo/saishi.htm";
        String checkUrl = "";
        String dataPath = "";
        boolean timeZone = false;

        String headlineUrl = "";

        boolean enabled = false;
        if (hasSection() && attentionSection.urls.saishi.show != null && !TextUtils.isEmpty(attentionSection.urls.saishi.show.url)) {
            MatchSectionApiData saishi = attentionSection.urls.saishi.show;
            mainUrl = saishi.url;
            dataPath = saishi.data_path;
            timeZone = saishi.time_zone;
            checkUrl = saishi.code_url;
            MatchSectionApiData headline = attentionSection.urls.headline;
            if (headline != null) {
                headlineUrl = headline.url;
            }
            enabled = attentionSection.urls.saishi.show.isRefreshEnable();
        }
        // Both date placeholders take prevDate, which is null on a first load or after reset.
        String url = Templates.create(mainUrl)
                .addReplacement(Templates.dateSlash, prevDate)
                .addReplacement(Templates.dateDash, prevDate)
                .addReplacement(Templates.label, requestKey)
                .build();
        // The first-load parameter is appended under a separate type key for the list URL and the
        // headline URL.
        url = FirstLoadParamAppender.getInstance().appendFirstParam("TYPE_CARE", url);
        headlineUrl = FirstLoadParamAppender.getInstance().appendFirstParam("TYPE_LIVE_CARE_HEADLINE", headlineUrl);
        final MatchList current;
        if (enabled && !TextUtils.isEmpty(checkUrl)) {
            String code = null;
            try {
                // Any failure of the code request or its parsing is logged and leaves code null.
                final String json = HttpClientProvider.newCallBuilder().url(checkUrl).execute().body().string();
                code = GuessHelper.executeWithErrorLog(
                        new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() {
                                return JsonUtils.parseJsonObject(json).getString("code");
                            }
                        },
                        new GuessHelper.RequestConfig(checkUrl, null, "GET", json));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String old1 = TabLabelRegistry.getShortLabel("attention");
            if (code == null || !TextUtils.equals(code, old1)) {
                current = matchApi.loadLabelFilteredMatchList("attention", false, url, dataPath, timeZone, false);
            } else {
                current = matchApi.loadLabelFilteredMatchList("attention", false, url, dataPath, timeZone, false);
            }
            // The code of the first match group is saved as the short label under "attention",
            // which the next check compares against.
            if (current != null && current.mMatchObjects != null && current.mMatchObjects.size() > 0 && current.mMatchObjects.get(0) != null) {
                MatchObject first = current.mMatchObjects.get(0);
                TabLabelRegistry.setShortLabel("attention", first.code);
            }
        } else {
            current = matchApi.loadLabelFilteredMatchList("attention", false, url, dataPath, timeZone, false);
        }
        String finalHeadlineUrl = headlineUrl;
        loadHeadlines(finalHeadlineUrl, current);
        if (current != null) {
            this.prevDate = current.prev_date;
            this.nextDate = current.next_date;
        }
        endReached = false;
        loaded = true;
        // Counts matches across all day groups: groups of 3 and 4 give 7, which is below 10, so
        // the next page is fetched and its groups are appended.
        int count = 0;
        if (current != null && current.mMatchObjects != null) {
            for (MatchObject matchObject : current.mMatchObjects) {
                count += matchObject.list.size();
            }
        }
        // 比赛数量不足时再加载下一页补上
        if (count < 10) {
            // loadMore can fetch here because endReached was just reset; a null current means
            // loadMore's result is returned as is.
            if (current == null) {
                return loadMore();
            } else {
                MatchList current2 = loadMore();
                if (current2 != null && current2.mMatchObjects != null) {
                    if (current.mMatchObjects == null) {
                        current.mMatchObjects = current2.mMatchObjects;
                    } else {
                        current.mMatchObjects.addAll(current2.mMatchObjects);
                    }
                }
            }
        }
        if (callback != null) {
            if (current != null) {
                // Passes the number of matches up to the last finished one, so the list can be
                // positioned there.
                callback.onPositionChanged(MatchListUtils.countUpToLastFinished(current.mMatchObjects));
            }
        }
        return current;
    }

    /**
     * Fetches the page before the one shown and merges it in front of the callback's current list.
     */
    private MatchList loadPrev() throws Exception {
        if (callback == null) {
            return null;
        }
        String url = "";
        String dataPath = "";
        boolean timeZone = false;
        if (hasPrevSection() && !TextUtils.isEmpty(attentionSection.urls.saishi.prev.url)) {
            MatchSectionApiData saishi = attentionSection.urls.saishi.prev;
            url = saishi.url;
            dataPath = saishi.data_path;
            timeZone = saishi.time_zone;
        }
        MatchList previous = callback.getMatchList();
        // Without a stored prevDate, it is derived as one day before the first shown group's
        // formatDate.
        if (TextUtils.isEmpty(prevDate)) {
            if (previous != null && !CollectionUtils.isEmpty(previous.mMatchObjects)) {
                prevDate = MatchListUtils.subtractDays(previous.mMatchObjects.get(0).formatDate, 1);
            }
        }
        url = Templates.create(url)
                .addReplacement(Templates.dateSlash, prevDate)
                .addReplacement(Templates.dateDash, prevDate)
                .addReplacement(Templates.label, requestKey)
                .build();
        MatchList current = matchApi.loadLabelFilteredMatchList("attention", false, url, dataPath, timeZone, false);
        // A failed load leaves the shown list and prevDate unchanged.
        if (current == null) {
            return previous;
        }
        // The position shifts by the number of prepended matches, so the view keeps its place.
        callback.onPositionChanged(MatchListUtils.countMatches(current.mMatchObjects));
        prevDate = current.prev_date;
        // An empty prev_date means no earlier data, and the callback is told to refresh.
        if (TextUtils.isEmpty(prevDate)) {
            callback.refresh();
        }
        return MatchListUtils.mergeMatchLists(current, previous);
    }

    private boolean hasSection() {
        return attentionSection != null && attentionSection.urls != null && attentionSection.urls.saishi != null;
    }

    /**
     * Returns the second value given to put, which loadHeadlines sets from the headline response.
     */
    @Override
    public String getDate() {
        return sourceName;
    }

    @Override
    public boolean hasMore() {
        return !endReached;
    }

    /**
     * Clears paging state so the next refresh loads the current page again.
     */
    @Override
    public void reset() {
        this.loaded = false;
        this.endReached = false;
        this.prevDate = null;
        this.nextDate = null;
    }

    /**
     * Does nothing for an empty URL; otherwise it requests headlines with headline_count set to
     * the cache's default number.
     */
    private void loadHeadlines(String url, MatchList matchList) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any exception, including a null list or null news or video arrays, is only logged, and
        // matchList may then be partly filled.
        try {
            url = TextUtils.isEmpty(url) ? "http://m.matchfeed.example/json/hot/24hours.htm" : url;
            Map<String, Object> param = new HashMap<>();
            param.put("headline_count", getHeadlineCount());
            url = UrlUtils.appendParams(url, param);
            BaseInfo<CareHeadlineObject> result = matchApi.loadCareHeadlineInfo(url);
            // Results are applied only when the status equals "success" and data is present.
            if (result != null && TextUtils.equals("success", result.getStatus()) && result.getData() != null) {
                CareHeadlineObject data = result.getData();
                // Follow info is always copied, while the title and both headline lists are set
                // only when is_show is true.
                matchList.followInfoBeans = data.follows;
                if (data.is_show) {
                    matchList.headTitle = data.title;
                    matchList.headDataList1 = new ArrayList<>();
                    // Stores refresh_tip as baseUrl and nodata_tip as sourceName, which lookup and
                    // getDate later use.
                    put(data.refresh_tip, data.nodata_tip);
                    for (VideoItemInfo info : data.news) {
                        HeadlineItem headlineItem = HeadlineItem.toHeadlineItem(info);
                        matchList.headDataList1.add(headlineItem);
                    }
                    matchList.headDataList2 = new ArrayList<>();
                    for (VideoItemInfo info : data.video) {
                        HeadlineItem headlineItem = HeadlineItem.toHeadlineItem(info);
                        matchList.headDataList2.add(headlineItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches at most one following page, using nextDate from the last current-page load, and then
     * marks the end.
     */
    @Override
    public MatchList loadMore() throws Exception {
        String url = "http://m.matchfeed.example/json/zhibo/saishi2.htm";
        String dataPath = "";
        boolean timeZone = false;
        if (hasSection() && attentionSection.urls.saishi.next != null && !TextUtils.isEmpty(attentionSection.urls.saishi.next.url)) {
            MatchSectionApiData saishi = attentionSection.urls.saishi.next;
            url = saishi.url;
            dataPath = saishi.data_path;
            timeZone = saishi.time_zone;
        }
        url = Templates.create(url)
                .addReplacement(Templates.dateSlash, nextDate)
                .addReplacement(Templates.dateDash, nextDate)
                .addReplacement(Templates.label, requestKey)
                .build();
        // Returns an empty MatchList rather than null once the end is reached.
        MatchList next = new MatchList();
        if (!endReached) {
            next = matchApi.loadLabelFilteredMatchList("attention", true, url, dataPath, timeZone, false);
            endReached = true;
        }
        return next;
    }

    /**
     * Chooses loadPrev only after a first load, with a callback and a prev URL in the section;
     * otherwise it chooses loadCurrent.
     */
    @Override
    public MatchList refresh() throws Exception {
        if (hasPrevSection()) {
            return loadPrev();
        } else {
            return loadCurrent();
        }
    }

    public void setPreLive(PreLiveObject preLive) {
        this.preLive = preLive;
    }

    @Override
    public void put(String baseUrl, String sourceName) {
        this.baseUrl = baseUrl;
        this.sourceName = sourceName;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    /**
     * Returns null until put supplies a baseUrl; otherwise it fills the offset and channel id into
     * that template.
     */
    @Override
    public String lookup(int offset, String channelId) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return Templates.create(baseUrl)
                .addReplacement(Templates.num, String.valueOf(offset))
                .addReplacement(Templates.label, channelId)
                .build();
    }
}
