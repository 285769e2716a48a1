/*
 * Loads paged news and video feeds for one section and label from endpoints described in the app
 * config. buildSectionItem picks an endpoint (a matching special entry first, then the common
 * main, news or video entry), copies it and fills its section and label placeholders. loadNews and
 * loadVideos then fill date and lastid placeholders, fetch each page and hand the body to
 * parseResponse, which returns the item array and paging metadata. Paging state (lastId, prevDate,
 * filtered, loadable, hasMoreData) lives in fields shared across calls, so a refresh call must
 * come first to reset it before follow-up pages. Each method guarded by PatchProxy returns the
 * proxy's result instead of running its own body when that result reports isSupported.
 */
package com.valrilio.az.biz.net.section;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.config.section.Sections;
import com.valrilio.az.entries.live.FeedTypeRecommendBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.FirstLoadParamAppender;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Subclasses supply getBaseUrl, the fallback URL used when the config entry has no url of its own.
 */
public abstract class BaseFeedLoader implements ChannelExtendProvider {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this class and its nested
     * types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MAIN_SECTION = "main";
    public static final String NEWS_SECTION = "news";
    public static final String VIDEO_SECTION = "video";
    /**
     * Fourth element of the last parsed response, stored by loadNews only; loadVideos leaves it
     * untouched.
     */
    public String extraParam;
    /**
     * Sticky within one refresh cycle: once any page reports a positive filter_num it stays true
     * until the next refresh resets it.
     */
    protected boolean filtered;
    public String label;
    public Gson gson;
    /**
     * Recommendation block parsed from the refresh response and then filtered by applyFilter; null
     * when absent, unparsable or never loaded.
     */
    protected FeedTypeRecommendBean recommend;
    /**
     * When false, a page attempt that leaves no prev_date and has collected nothing ends the load
     * and clears hasMoreData.
     */
    public boolean keepLoading = true;
    /**
     * Set false when the endpoint cannot page further or the feed reported its end; set true again
     * before each fetch.
     */
    public boolean loadable = true;
    /**
     * Reset to true on every refresh; only the keepLoading check at the end of a page attempt
     * clears it.
     */
    public boolean hasMoreData = true;
    /**
     * Defaults to a pass-through filter, so news items are unchanged unless a caller installs
     * another one.
     */
    private NewsItemFilter itemFilter = new NoOpItemFilter();
    /**
     * Cursor filled into the lastid placeholder; null before the first page of a refresh, and an
     * empty string from a response ends paging.
     */
    private String lastId = null;
    public String section;
    /**
     * prev_date from the last response; the next page's calendar date is parsed from it when
     * present.
     */
    private String prevDate;
    /**
     * Null by default, in which case video lists are not passed through any custom filter.
     */
    private VideoItemFilter videoFilter = null;
    public String subLabel;

    /**
     * The Context argument is not kept; only the section name is stored, and a Gson instance is
     * created for copying and parsing.
     */
    public BaseFeedLoader(Context mContext, String section) {
        this.section = section;
        gson = new Gson();
    }

    /**
     * Callers use the returned list in place of the input, so an implementation may remove items
     * or build a new list.
     */
    public interface NewsItemFilter {
        List<NewsInfoItem> filter(@NonNull List<NewsInfoItem> list);
    }

    public interface VideoItemFilter {
        List<VideoItemInfo> filter(@NonNull List<VideoItemInfo> list);
    }

    /**
     * Source-retention marker annotation, so it cannot be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompileOnlyMarker {
    }

    /**
     * Default NewsItemFilter that hands back the same list instance it receives.
     */
    public static final class NoOpItemFilter implements NewsItemFilter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public List<NewsInfoItem> filter(@NonNull List<NewsInfoItem> list) {
            return list;
        }
    }

    /**
     * Used by resolveUrl when the selected config entry has an empty url.
     */
    public abstract String getBaseUrl();

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    /**
     * Fills the section, label and subLabel placeholders of a config URL with this loader's
     * current values.
     */
    public String appendCommonParams(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2060, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty URL is returned as is, so placeholder filling never runs on it.
        return !TextUtils.isEmpty(url) ? Templates.create(url).addReplacement(Templates.section, this.section).addReplacement(Templates.label, label).addReplacement(Templates.subLabel, subLabel).build() : url;
    }

    /**
     * Builds the endpoint description for the current section and label, giving callers a private
     * copy whose url has its common placeholders filled.
     */
    public SectionApiItem buildSectionItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2059, new Class[0], SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        // Null section or label become empty strings so the config lookups below compare against a
        // value.
        if (TextUtils.isEmpty(this.section)) {
            this.section = "";
        }
        if (TextUtils.isEmpty(this.label)) {
            this.label = "";
        }
        SectionApiItem sectionApiItem = getSectionApiItem(this.section, this.label);
        // Gson round trip makes a deep copy, so writing the filled url below leaves the entry held
        // by the config unchanged.
        SectionApiItem sectionApiItemCopy = this.gson.fromJson(this.gson.toJson(sectionApiItem), SectionApiItem.class);
        sectionApiItemCopy.url = appendCommonParams(sectionApiItemCopy.url);
        return sectionApiItemCopy;
    }

    /**
     * Looks up the endpoint: a matching special entry wins; otherwise the common entry is chosen
     * by exact section name, and any other section gets null.
     */
    private SectionApiItem getSectionApiItem(String sectionName, String labelName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionName, labelName}, this, changeQuickRedirect, false, 2061, new Class[]{String.class, String.class}, SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        SectionApiItem findSpecialSection = findSpecialSection(sectionName, labelName);
        if (findSpecialSection != null) {
            return findSpecialSection;
        }
        // Only the three section names main, video and news have common entries; the names match
        // the MAIN_SECTION, VIDEO_SECTION and NEWS_SECTION constants.
        Sections.SectionApiCommon sectionApiCommon = ConfigManager.getConfig().all_sections.sections.api.common;
        if (TextUtils.equals(sectionName, "main")) {
            return sectionApiCommon.main;
        }
        if (TextUtils.equals(sectionName, "video")) {
            return sectionApiCommon.video;
        }
        if (TextUtils.equals(sectionName, "news")) {
            return sectionApiCommon.news;
        }
        return null;
    }

    /**
     * Scans the special entries in config order and returns the first one that matches both
     * section and label, or null when none does.
     */
    private SectionApiItem findSpecialSection(String sectionName, String labelName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionName, labelName}, this, changeQuickRedirect, false, 2062, new Class[]{String.class, String.class}, SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        for (SectionApiItem sectionApiItem : ConfigManager.getConfig().all_sections.sections.api.special) {
            // The entry matches when its section value contains the requested section name.
            if (sectionApiItem.section.contains(sectionName)) {
                List<String> label = sectionApiItem.label;
                // An entry with no label list applies to every label of its section; otherwise the
                // current label must be listed.
                if (label == null || label.size() == 0 || label.contains(labelName)) {
                    return sectionApiItem;
                }
            }
        }
        return null;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSubLabel() {
        return this.subLabel;
    }

    /**
     * Base implementation adds no extra query parameters; loaders add data_fail_num to whatever
     * map this returns.
     */
    public Map<String, Object> getExtraParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2069, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    /**
     * Prefers the url from the config entry and falls back to the subclass's getBaseUrl when that
     * url is null or empty.
     */
    public String resolveUrl(SectionApiItem sectionApiItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionApiItem}, this, changeQuickRedirect, false, 2068, new Class[]{SectionApiItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = sectionApiItem.url;
        return TextUtils.isEmpty(url) ? getBaseUrl() : url;
    }

    /**
     * Walks the "/"-separated data path through the response JSON.
     * Returns {data, prev_date, lastid, "", filter_num, recommend}, with the
     * meta values read from the object that holds the last path element.
     */
    public String[] parseResponse(String dataPath, String responseJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataPath, responseJson}, this, changeQuickRedirect, false, 2071, new Class[]{String.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // With no data path the whole response is treated as the item array, with no metadata and
        // a null lastid.
        if (TextUtils.isEmpty(dataPath)) {
            return new String[]{responseJson, "", null, "", "", ""};
        }
        try {
            String json = responseJson;
            String recommendJson = "";
            String filterNum = "";
            String lastIdValue = "";
            String extraParamValue = "";
            String prevDateValue = "";
            // Each segment names one nested field; the loop replaces json with that field's string
            // value, going one level deeper per segment.
            String[] split = dataPath.split("/");
            int i = 0;
            while (i < split.length) {
                int nextIndex = i + 1;
                // Metadata is read just before the last step, from the object that holds the final
                // field. For path "data/list", prev_date, lastid and the rest come from the "data"
                // object, and the item array from its "list" field.
                if (nextIndex == split.length) {
                    try {
                        // Any failure reading metadata is swallowed, leaving the earlier defaults,
                        // so a page without metadata still yields its items.
                        com.alibaba.fastjson.JSONObject parseJsonObject = JsonUtils.parseJsonObject(json);
                        prevDateValue = parseJsonObject.getString("prev_date");
                        lastIdValue = parseJsonObject.getString("lastid");
                        extraParamValue = parseJsonObject.getString("");
                        recommendJson = parseJsonObject.getString("recommend");
                        // filter_num defaults to 0 when missing or unreadable, so index 4 is "0"
                        // in that case and "" only when the whole metadata read failed.
                        int filterCount = 0;
                        try {
                            if (parseJsonObject.containsKey("filter_num")) {
                                filterCount = parseJsonObject.getInteger("filter_num").intValue();
                            }
                        } catch (Exception unused) {
                        }
                        filterNum = filterCount + "";
                    } catch (Exception unused2) {
                    }
                }
                // Throws when the field is missing or its parent is not a JSON object; the outer
                // catch then falls back to the raw response.
                json = extractJsonField(split[i], json);
                if (nextIndex == split.length) {
                    return new String[]{json, prevDateValue, lastIdValue, extraParamValue, filterNum, recommendJson};
                }
                i = nextIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same result as the empty-path case: raw response as data, a null lastid and empty
        // metadata.
        return new String[]{responseJson, "", null, "", "", ""};
    }

    /**
     * Reads one field of a JSON object as a string, so a nested object or array comes back as its
     * JSON text for the next step.
     */
    private String extractJsonField(String key, String json) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, json}, this, changeQuickRedirect, false, 2072, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new JSONObject(json).getString(key);
    }

    /**
     * Does nothing when the recommend banner feature flag is off, keeping whatever recommend was
     * already stored.
     */
    public void parseRecommend(@Nullable String recommendJson) {
        if (PatchProxy.proxy(new Object[]{recommendJson}, this, changeQuickRedirect, false, 2073, new Class[]{String.class}, Void.TYPE).isSupported || !FeatureFlags.isRecommendBannerEnabled()) {
            return;
        }
        // An empty recommend string clears the previous recommendation rather than keeping a stale
        // one.
        if (TextUtils.isEmpty(recommendJson)) {
            this.recommend = null;
            return;
        }
        try {
            // A malformed block also clears recommend instead of failing the page load.
            this.recommend = (FeedTypeRecommendBean) GsonUtils.fromJson(recommendJson, new TypeToken<FeedTypeRecommendBean>() {
            }.getType());
        } catch (Exception unused) {
            this.recommend = null;
        }
    }

    public void setItemFilter(NewsItemFilter newsItemFilter) {
        this.itemFilter = newsItemFilter;
    }

    public void setVideoFilter(VideoItemFilter videoFilter) {
        this.videoFilter = videoFilter;
    }

    /**
     * Tests a comma-separated item label against the entries of BaseApplication.startupTasks. For
     * label "a,b" and an entry "b", ",a,b," contains ",b,", so the result is true.
     */
    public static boolean isSubscribed(String itemLabel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemLabel}, null, changeQuickRedirect, true, 2070, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<String> list = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(itemLabel)) {
            return false;
        }
        // An empty label never matches, but when the list is null or empty every non-empty label
        // counts as subscribed.
        if (list == null || list.isEmpty()) {
            return true;
        }
        // Commas around both sides make matching whole tokens only, so entry "b" does not match
        // label "ab".
        String paddedLabel = "," + itemLabel + ",";
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            if (paddedLabel.contains("," + it.next() + ",")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the slash and dash date placeholders from the calendar and the lastid placeholder from
     * the cursor.
     */
    public static String buildUrl(String urlTemplate, Calendar calendar, String lastId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlTemplate, calendar, lastId}, null, changeQuickRedirect, true, 2063, new Class[]{String.class, Calendar.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Dates are formatted in GMT+8, so an instant late on a UTC day can produce the following
        // calendar date in the URL.
        return Templates.create(urlTemplate).addReplacement(Templates.dateSlash, formatDate("yyyy/MM/dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8"))).addReplacement(Templates.dateDash, formatDate("yyyy-MM-dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8"))).addReplacement(Templates.lastId, lastId).build();
    }

    /**
     * Creates a new SimpleDateFormat on each call and applies the given zone; the formatter's
     * locale is the device default.
     */
    public static String formatDate(String pattern, long timeMillis, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern, new Long(timeMillis), timeZone}, null, changeQuickRedirect, true, 2064, new Class[]{String.class, Long.TYPE, TimeZone.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(Long.valueOf(timeMillis));
    }

    /**
     * Collects news items for one page, trying at most six requests until ten or more items have
     * been gathered. A refresh restarts from server time; otherwise the calendar and lastId left
     * by the previous call continue paging.
     */
    public ArrayList<NewsInfoItem> loadNews(boolean isRefresh, Calendar calendar) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0), calendar}, this, changeQuickRedirect, false, 2065, new Class[]{Boolean.TYPE, Calendar.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Refresh resets the end-of-data flag, date, filter flag and cursor so paging starts over.
        if (isRefresh) {
            this.hasMoreData = true;
        }
        int failCount = 0;
        if (isRefresh) {
            calendar.setTimeInMillis(ConfigManager.getServerTime());
            this.filtered = false;
            this.lastId = null;
        }
        ArrayList<NewsInfoItem> newsList = new ArrayList<>();
        int attempt = 1;
        // attempt runs from 1 to 6, so at most six requests per call even when each returns few
        // items.
        while (newsList.size() < 10 && attempt < 7) {
            SectionApiItem buildSectionItem = buildSectionItem();
            try {
                String resolveUrl = resolveUrl(buildSectionItem);
                String data_path = buildSectionItem.data_path;
                boolean isFirstOnly = buildSectionItem.first_only;
                // Stops without fetching in two cases: the URL has no date or lastid placeholder,
                // the entry is not first_only and this is not a refresh, so nothing in the URL
                // would advance; or the last response gave an empty lastid, which ends the feed.
                if (!Templates.dateSlash.containsAny(resolveUrl) && !Templates.dateDash.containsAny(resolveUrl) && !Templates.lastId.containsAny(resolveUrl) && !isFirstOnly && !isRefresh || "".equals(this.lastId)) {
                    this.loadable = false;
                    return newsList;
                }
                this.loadable = true;
                String pageUrl = buildUrl(resolveUrl, calendar, this.lastId);
                // The first-load parameter is keyed by section plus label, so each section and
                // label pair is tracked separately.
                String firstLoadUrl = FirstLoadParamAppender.getInstance().appendFirstParam(this.section + this.label, pageUrl);
                Map<String, Object> extraParams = getExtraParams();
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                // Sends how many earlier attempts in this call produced no items, starting at 0.
                extraParams.put("data_fail_num", Integer.valueOf(failCount));
                String requestUrl = UrlUtils.appendParams(firstLoadUrl, extraParams);
                // Uses the timeout from the selected config entry; HTTP failures surface as
                // NetworkExeption, handled at the end of the try.
                String responseJson = HttpUtils.withTimeout(requestUrl, buildSectionItem.timeout);
                String[] responseParts = parseResponse(data_path, responseJson);
                if (responseParts.length < 5) {
                    return newsList;
                }
                String dataJson = responseParts[0];
                this.prevDate = responseParts[1];
                this.lastId = responseParts[2];
                this.extraParam = responseParts[3];
                // A non-numeric filter count, such as an empty one from failed metadata, leaves
                // filtered as it was.
                try {
                    if (!this.filtered) {
                        this.filtered = Integer.parseInt(responseParts[4]) > 0;
                    }
                } catch (Exception unused) {
                }
                // The recommend block is taken only on refresh, so later pages keep the
                // recommendation from the refresh.
                if (isRefresh) {
                    parseRecommend(responseParts[5]);
                }
                // The Gson parse of the item array runs through GuessHelper.executeWithErrorLog,
                // which is also handed the request URL, parameters, method and raw response.
                List<NewsInfoItem> list = (List) GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<List<NewsInfoItem>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<NewsInfoItem> fetch() {
                        PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2074, new Class[0], List.class);
                        if (fetchResult.isSupported) {
                            return (List) fetchResult.result;
                        }
                        return (List) BaseFeedLoader.this.gson.fromJson(dataJson, new TypeToken<List<NewsInfoItem>>() {
                        }.getType());
                    }
                }, new GuessHelper.RequestConfig(requestUrl, extraParams, "GET", responseJson));
                // Picks the sports_filter label list from the main config for the main section and
                // from the news config for any other section.
                List<String> sports_filter = TextUtils.equals(this.section, "main") ? ConfigManager.getConfig().all_sections.sections.labels.main.sports_filter : ConfigManager.getConfig().all_sections.sections.labels.news.sports_filter;
                // Labels outside sports_filter only go through itemFilter; an empty result counts
                // as a failed attempt but the loop goes on.
                if (!sports_filter.contains(this.label)) {
                    if (this.itemFilter != null) {
                        list = this.itemFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        failCount++;
                    }
                    newsList.addAll(list);
                } else if (list == null || list.isEmpty()) {
                    if (!isRefresh) {
                        this.loadable = false;
                    }
                    failCount++;
                } else {
                    Iterator<NewsInfoItem> it = list.iterator();
                    while (it.hasNext()) {
                        NewsInfoItem newsItem = it.next();
                        boolean isSubscribed = isSubscribed(newsItem.label);
                        boolean isLabelEmpty = TextUtils.equals(this.label, "");
                        // With a non-empty label, drops items whose label is not subscribed and
                        // items whose lvl is set to anything but "1"; with an empty label nothing
                        // is removed.
                        if ((!isSubscribed && !isLabelEmpty) || (!TextUtils.isEmpty(newsItem.lvl) && !TextUtils.equals(newsItem.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                            it.remove();
                        }
                    }
                    if (this.itemFilter != null) {
                        list = this.itemFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        failCount++;
                    }
                    newsList.addAll(list);
                }
                // On refresh, the recommend block is filtered with the same rules as the page
                // items.
                if (isRefresh) {
                    applyFilter(sports_filter);
                }
            } catch (NetworkExeption e) {
                if (e.getHttpCode() != 404) {
                    throw e;
                }
            }
            // Runs after every attempt, including a 404, so the attempt count and the date always
            // move forward.
            attempt++;
            // first_only entries keep the same date. Otherwise the next date is prev_date when it
            // parses, or else one day back, so with no prev_date six attempts walk back one day
            // each.
            if (!buildSectionItem.first_only) {
                Date parseDate = DateUtils2.parseDate(this.prevDate);
                if (parseDate != null) {
                    calendar.setTime(parseDate);
                } else {
                    calendar.add(Calendar.DATE, -1);
                }
            }
            // With keepLoading off, a response without prev_date and an empty result so far ends
            // the load and reports no more data.
            if (!this.keepLoading && TextUtils.isEmpty(this.prevDate) && newsList.isEmpty()) {
                this.hasMoreData = false;
                break;
            }
        }
        return newsList;
    }

    /**
     * Same paging loop as loadNews for video items, with these differences: the page size comes
     * from getPageSize, the extra param and recommend block are not read, items are parsed by Gson
     * directly, and the video sports_filter list applies.
     */
    public ArrayList<VideoItemInfo> loadVideos(boolean isRefresh, Calendar calendar) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0), calendar}, this, changeQuickRedirect, false, 2067, new Class[]{Boolean.TYPE, Calendar.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (isRefresh) {
            this.hasMoreData = true;
        }
        int failCount = 0;
        if (isRefresh) {
            calendar.setTimeInMillis(ConfigManager.getServerTime());
            this.filtered = false;
            this.lastId = null;
        }
        ArrayList<VideoItemInfo> videoList = new ArrayList<>();
        int attempt = 1;
        // Ends once the page size is reached or after six attempts, whichever comes first.
        while (videoList.size() < getPageSize() && attempt < 7) {
            SectionApiItem buildSectionItem = buildSectionItem();
            try {
                String resolveUrl = resolveUrl(buildSectionItem);
                String data_path = buildSectionItem.data_path;
                boolean isFirstOnly = buildSectionItem.first_only;
                if (!Templates.dateSlash.containsAny(resolveUrl) && !Templates.dateDash.containsAny(resolveUrl) && !Templates.lastId.containsAny(resolveUrl) && !isFirstOnly && !isRefresh || "".equals(this.lastId)) {
                    this.loadable = false;
                    return videoList;
                }
                this.loadable = true;
                String pageUrl = buildUrl(resolveUrl, calendar, this.lastId);
                String firstLoadUrl = FirstLoadParamAppender.getInstance().appendFirstParam(this.section + this.label, pageUrl);
                Map<String, Object> extraParams = getExtraParams();
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                extraParams.put("data_fail_num", Integer.valueOf(failCount));
                // data_fail_num again carries the count of empty attempts so far in this call.
                String responseJson = HttpUtils.withTimeout(UrlUtils.appendParams(firstLoadUrl, extraParams), buildSectionItem.timeout);
                String[] responseParts = parseResponse(data_path, responseJson);
                if (responseParts.length < 5) {
                    return videoList;
                }
                String dataJson = responseParts[0];
                this.prevDate = responseParts[1];
                this.lastId = responseParts[2];
                try {
                    if (!this.filtered) {
                        this.filtered = Integer.parseInt(responseParts[4]) > 0;
                    }
                } catch (Exception unused) {
                }
                // Unlike loadNews, the parse is not wrapped, so a malformed item array throws
                // straight out of this method.
                List<VideoItemInfo> list = (List) this.gson.fromJson(dataJson, new TypeToken<List<VideoItemInfo>>() {
                }.getType());
                // Labels outside the video sports_filter only go through videoFilter, and an empty
                // result counts as a failed attempt.
                if (!ConfigManager.getConfig().all_sections.sections.labels.video.sports_filter.contains(this.label)) {
                    if (this.videoFilter != null) {
                        list = this.videoFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        failCount++;
                    }
                    videoList.addAll(list);
                } else if (list != null && !list.isEmpty()) {
                    Iterator<VideoItemInfo> it = list.iterator();
                    while (it.hasNext()) {
                        VideoItemInfo videoItem = it.next();
                        boolean isSubscribed = isSubscribed(videoItem.label);
                        boolean isLabelEmpty = TextUtils.equals(this.label, "");
                        if ((!isSubscribed && !isLabelEmpty) || (!TextUtils.isEmpty(videoItem.lvl) && !TextUtils.equals(videoItem.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                            it.remove();
                        }
                    }
                    if (this.videoFilter != null) {
                        list = this.videoFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        failCount++;
                    }
                    videoList.addAll(list);
                }
            } catch (NetworkExeption e) {
                if (e.getHttpCode() != 404) {
                    throw e;
                }
            }
            attempt++;
            if (!buildSectionItem.first_only) {
                Date parseDate = DateUtils2.parseDate(this.prevDate);
                if (parseDate != null) {
                    calendar.setTime(parseDate);
                } else {
                    calendar.add(Calendar.DATE, -1);
                }
            }
            if (!this.keepLoading && TextUtils.isEmpty(this.prevDate) && videoList.isEmpty()) {
                this.hasMoreData = false;
                break;
            }
        }
        return videoList;
    }

    /**
     * Filters recommend.list in place with the same rules as page items; does nothing when there
     * is no recommend or its list is empty.
     */
    public void applyFilter(List<String> sportsFilter) {
        if (!PatchProxy.proxy(new Object[]{sportsFilter}, this, changeQuickRedirect, false, 2066, new Class[]{List.class}, Void.TYPE).isSupported && this.recommend != null && !CollectionUtils.isEmpty(this.recommend.list)) {
            List<NewsInfoItem> recommendList = this.recommend.list;
            // Outside sports_filter only itemFilter runs, and its result replaces the stored list.
            if (!sportsFilter.contains(this.label)) {
                NewsItemFilter newsItemFilter = this.itemFilter;
                if (newsItemFilter != null) {
                    recommendList = newsItemFilter.filter(recommendList);
                }
                this.recommend.list = recommendList;
                return;
            }
            // Removes items from the stored list itself, so the recommend bean is changed even
            // before reassignment.
            Iterator<NewsInfoItem> it = recommendList.iterator();
            while (it.hasNext()) {
                NewsInfoItem newsItem = it.next();
                boolean isSubscribed = isSubscribed(newsItem.label);
                boolean isLabelEmpty = TextUtils.equals(this.label, "");
                if ((!isSubscribed && !isLabelEmpty) || (!TextUtils.isEmpty(newsItem.lvl) && !TextUtils.equals(newsItem.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                    it.remove();
                }
            }
            NewsItemFilter newsItemFilter = this.itemFilter;
            if (newsItemFilter != null) {
                recommendList = newsItemFilter.filter(recommendList);
            }
            this.recommend.list = recommendList;
        }
    }

    /**
     * Empty hook that subclasses can override to react to a refresh.
     */
    public void onRefresh() {
    }

    /**
     * Only loadVideos reads this; loadNews always targets ten items.
     */
    public int getPageSize() {
        return 10;
    }

    public FeedTypeRecommendBean getRecommend() {
        return this.recommend;
    }

    /**
     * Reports whether any page since the last refresh came with a positive filter_num.
     */
    @Override
    public boolean isFiltered() {
        return this.filtered;
    }
}
