/*
 * Loads one section's match schedule from a server, page by page, and returns it as a MatchList
 * filtered by sport label. The constructor resolves the section's URL config once, with a special
 * entry matched on the label winning over the common one. loadPage uses the saishi show, prev and
 * next URLs when the section has them, and otherwise hands off to refreshPage, which pages forward
 * on the match URL and can attach headlines on a reset. Both keep their place in the shared
 * nextDate, prevDate, headlineNextDate, hasMore and loaded fields, which reset() clears. Responses
 * are cut down with extractByPath, parsed by the repository under GuessHelper's error logging, and
 * passed through applySportFilter.
 */
package com.valrilio.az.biz.net.section;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.biz.net.data.headline.MatchListSource;
import com.valrilio.az.biz.net.live2.MatchScheduleRepository;
import com.valrilio.az.biz.net.live2.ParamProvider;
import com.valrilio.az.biz.net.live2.Resettable;
import com.valrilio.az.entries.config.section.MatchSectionApiCommon;
import com.valrilio.az.entries.config.section.MatchSections;
import com.valrilio.az.entries.live.CareHeadlineObject;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MatchSectionLoader implements ParamProvider, Resettable {
    /**
     * Robust hot-patch hook: most methods first call PatchProxy.proxy with their own index, and
     * when a patch reports the call supported, its result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cursor for the next forward page, taken from the last response's next_date; an empty value
     * means no more pages.
     */
    protected String nextDate;
    /**
     * Cursor for the earlier page, taken from prev_date; only the saishi prev URL uses it.
     */
    protected String prevDate;
    /**
     * Separate cursor for headline requests; refreshPage clears it on reset and reset() leaves it
     * alone.
     */
    private String headlineNextDate;
    /**
     * Set from the headline response's nodata_tip through put() and handed out by getDate().
     */
    private String pageKey;
    /**
     * Template from the headline response's refresh_tip, filled in by lookup().
     */
    private String pageUrl;
    /**
     * Cleared once a response has no next date, so that later non-initial calls return an empty
     * list without a network request.
     */
    protected boolean hasMore = true;
    /**
     * Set after the first successful request in loadPage; chooses between the saishi show URL and
     * the prev/next URLs, and gates hasPrevPage.
     */
    protected boolean loaded;
    protected MatchSectionApiCommon sectionConfig;
    protected MatchListSource matchSource;
    public String sectionLabel;
    public String sectionDate;
    public String sportCode;
    private MatchScheduleRepository fetcher;

    public MatchSectionLoader(Context context, MatchListSource source, String label) {
        this.matchSource = source;
        this.sectionLabel = label;
        this.fetcher = new MatchScheduleRepository(context);

        // A label that matches a special section gets that section's URLs; any other label gets
        // the common config.
        MatchSectionApiCommon base = findSectionConfig(this.sectionLabel);
        sectionConfig = new MatchSectionApiCommon();

        // Only url, data_path and, for match, time_zone are copied into the new config; each block
        // is skipped when the base lacks it.
        if (base.headline != null) {
            sectionConfig.headline.url = base.headline.url;
            sectionConfig.headline.data_path = base.headline.data_path;
        }
        if (base.match != null) {
            sectionConfig.match.url = base.match.url;
            sectionConfig.match.data_path = base.match.data_path;
            sectionConfig.match.time_zone = base.match.time_zone;
        }
        // saishi is shared by reference, not copied field by field.
        if (base.saishi != null) {
            sectionConfig.saishi = base.saishi;
        }
    }

    public void setSectionLabel(String label) {
        this.sectionLabel = label;
    }

    public void setSectionDate(String date) {
        this.sectionDate = date;
    }

    public void setSportCode(String code) {
        this.sportCode = code;
    }

    private String buildUrl(String template) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{template}, (Object) this, changeQuickRedirect, false, 2041, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(template)) {
            return "";
        } else {
            // Fills the section, label and sub-label placeholders with sportCode, sectionLabel and
            // sectionDate; an empty template gives "", which callers treat as no request.
            return Templates.create(template).addReplacement(Templates.section, sportCode).addReplacement(Templates.label, sectionLabel).addReplacement(Templates.subLabel, sectionDate).build();
        }
    }

    private String buildDateUrl(String template, String date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{template, date}, (Object) this, changeQuickRedirect, false, 2042, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(template)) {
            return "";
        } else {
            // Same as buildUrl, but the slash and dash date placeholders both receive the same
            // date string, so the template may use either form.
            return Templates.create(template).addReplacement(Templates.section, sportCode).addReplacement(Templates.label, sectionLabel).addReplacement(Templates.subLabel, sectionDate).addReplacement(Templates.dateSlash, date).addReplacement(Templates.dateDash, date).build();
        }
    }

    private MatchSectionApiCommon findSectionConfig(String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 2043, new Class[]{String.class}, MatchSectionApiCommon.class);
        if (proxyResult.isSupported) {
            return (MatchSectionApiCommon) proxyResult.result;
        }
        // The special list is searched before the common config, so a matching special entry
        // always wins.
        MatchSections.MatchSectionApiSpecial special = findSpecialSection(label);
        if (special != null) {
            return special.urls;
        }
        return ConfigManager.getConfig().all_sections.match_sections.api.common;
    }

    private MatchSections.MatchSectionApiSpecial findSpecialSection(String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 2044, new Class[]{String.class}, MatchSections.MatchSectionApiSpecial.class);
        if (proxyResult.isSupported) {
            return (MatchSections.MatchSectionApiSpecial) proxyResult.result;
        }
        List<MatchSections.MatchSectionApiSpecial> special = ConfigManager.getConfig().all_sections.match_sections.api.special;
        if (special != null && special.size() != 0) {
            for (MatchSections.MatchSectionApiSpecial item : special) {
                // Substring match on the configured label text, and the first entry in list order
                // wins: an entry labelled "a,b" matches "b", and an empty label matches the first
                // entry because every string contains "".
                if (item.label.contains(label)) {
                    return item;
                }
            }
        }
        return null;
    }

    public MatchList loadPage(boolean initial, boolean needHeadline, boolean forPrev) throws Exception {
        MatchSectionApiCommon.MatchSectionApiData data;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(initial ? (byte) 1 : (byte) 0), new Byte(needHeadline ? (byte) 1 : (byte) 0), new Byte(forPrev ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, 2045, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, MatchList.class);
        if (proxyResult.isSupported) {
            return (MatchList) proxyResult.result;
        } else if (!hasSaishiSection()) {
            return refreshPage(initial, needHeadline);
        } else {
            // In this branch initial does not reset any state; it only bypasses the hasMore check,
            // so the URL is still chosen by loaded.
            if (!this.hasMore && !initial) {
                return new MatchList();
            }
            String url = null;
            String dataPath = null;
            MatchList result = new MatchList();
            if (this.sectionConfig == null) {
                return result;
            }
            boolean isTimeZone = false;
            String baseUrl = buildUrl(this.sectionConfig.match.url);
            // First load uses saishi.show, falling back to the plain match URL when show or its
            // URL is missing.
            if (!this.loaded) {
                dataPath = this.sectionConfig.match.data_path;
                isTimeZone = this.sectionConfig.match.time_zone;
                url = baseUrl;
                if (hasSaishiSection() && this.sectionConfig.saishi.show != null && !TextUtils.isEmpty(this.sectionConfig.saishi.show.url)) {
                    data = this.sectionConfig.saishi.show;
                    dataPath = data.data_path;
                    isTimeZone = data.time_zone;
                    url = buildUrl(data.url);
                }
            } else if (forPrev) {
                // Backward paging: saishi.prev filled with prevDate, or the plain match URL when
                // prev has no URL.
                dataPath = this.sectionConfig.match.data_path;
                isTimeZone = this.sectionConfig.match.time_zone;
                url = baseUrl;
                if (hasSaishiSection() && this.sectionConfig.saishi.prev != null && !TextUtils.isEmpty(this.sectionConfig.saishi.prev.url)) {
                    data = this.sectionConfig.saishi.prev;
                    dataPath = data.data_path;
                    isTimeZone = data.time_zone;
                    url = buildDateUrl(data.url, this.prevDate);
                }
            } else {
                // Forward paging: saishi.next filled with nextDate, or the plain match URL when
                // next has no URL.
                dataPath = this.sectionConfig.match.data_path;
                isTimeZone = this.sectionConfig.match.time_zone;
                url = baseUrl;
                if (hasSaishiSection() && this.sectionConfig.saishi.next != null && !TextUtils.isEmpty(this.sectionConfig.saishi.next.url)) {
                    data = this.sectionConfig.saishi.next;
                    dataPath = data.data_path;
                    isTimeZone = data.time_zone;
                    url = buildDateUrl(data.url, this.nextDate);
                }
            }
            if (!TextUtils.isEmpty(url)) {
                String requestUrl = buildRequestUrl(url, this.nextDate);
                String jsonData = HttpUtils.get(requestUrl);
                // dateInfo is {data, next_date, prev_date}; an empty data_path returns the raw
                // response with both dates empty.
                String[] dateInfo = extractByPath(dataPath, jsonData);
                String dateData = dateInfo[0];
                // The first load takes both cursors; after that, a prev page updates only prevDate
                // and a next page updates only nextDate.
                if (!this.loaded) {
                    this.prevDate = dateInfo[2];
                    this.nextDate = dateInfo[1];
                } else if (forPrev) {
                    this.prevDate = dateInfo[2];
                } else {
                    this.nextDate = dateInfo[1];
                }
                // This checks nextDate whatever the direction, so a prev page also ends paging
                // when the stored nextDate is empty.
                if (TextUtils.isEmpty(this.nextDate)) {
                    this.hasMore = false;
                }
                final String safeData = dateData;
                final boolean safeTimeZone = isTimeZone;
                // Parsing runs through GuessHelper with the request URL and raw JSON, so a failure
                // can be logged against the response that caused it.
                result = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<MatchList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public MatchList fetch() {
                        PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2056, new Class[0], MatchList.class);
                        if (fetchResult.isSupported) {
                            return (MatchList) fetchResult.result;
                        }
                        return MatchSectionLoader.this.fetcher.parseMatchList(safeData, safeTimeZone);
                    }
                }, new GuessHelper.RequestConfig(requestUrl, null, "GET", jsonData));
                // If the URL was empty, no request is made, loaded stays false and an empty list
                // is returned.
                if (!this.loaded) {
                    this.loaded = true;
                }
            }
            // The sport filter runs on every path that reaches here, including the empty-result
            // one.
            return applySportFilter(result, this.sectionLabel);
        }
    }

    public MatchList refreshPage(boolean reset, boolean needHeadline) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0), new Byte(needHeadline ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, 2046, new Class[]{Boolean.TYPE, Boolean.TYPE}, MatchList.class);
        if (proxyResult.isSupported) {
            return (MatchList) proxyResult.result;
        }
        // A reset rewinds the forward and headline cursors and re-enables paging; it leaves
        // prevDate and loaded as they are.
        if (reset) {
            this.nextDate = "";
            this.headlineNextDate = "";
            this.hasMore = true;
        }
        // Once paging has ended, further calls return an empty list until a reset.
        if (!this.hasMore) {
            return new MatchList();
        }
        MatchList mAllData = new MatchList();
        String url = buildUrl(this.sectionConfig.match.url);
        if (!TextUtils.isEmpty(url)) {
            // With an empty nextDate (first page) buildRequestUrl only appends the time-zone flag;
            // otherwise it fills the date into the template.
            final String requestUrl = buildRequestUrl(url, this.nextDate);
            String parserData = HttpUtils.get(requestUrl);
            String dataPath = this.sectionConfig.match.data_path;
            final boolean isTimeZone = this.sectionConfig.match.time_zone;
            String[] dateInfo = extractByPath(dataPath, parserData);
            if (dateInfo.length >= 2) {
                final String safeData = dateInfo[0];
                // The new cursor always replaces the old one; an empty next date marks the last
                // page.
                this.nextDate = dateInfo[1];
                if (TextUtils.isEmpty(dateInfo[1])) {
                    this.hasMore = false;
                }
                // Parsing runs under GuessHelper together with the request URL and raw response,
                // as in loadPage.
                mAllData = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<MatchList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public MatchList fetch() {
                        PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2057, new Class[0], MatchList.class);
                        if (fetchResult.isSupported) {
                            return (MatchList) fetchResult.result;
                        }
                        return MatchSectionLoader.this.fetcher.parseMatchList(safeData, isTimeZone);
                    }
                }, new GuessHelper.RequestConfig(requestUrl, null, "GET", parserData));
            }
        }
        // Headlines are fetched only on a reset with needHeadline set, and they are written into
        // mAllData before the sport filter copies it.
        if (reset && needHeadline) {
            // Any exception in the headline request is swallowed, so a headline failure still
            // returns the match data already loaded.
            try {
                MatchList finalData = mAllData;
                String baseUrl = this.sectionConfig.headline.url;
                Map<String, Object> params = new HashMap<>();
                // The headline request carries headline_count, taken from the headline cache's
                // default number.
                params.put("headline_count", Integer.valueOf(getHeadlineCount()));
                String url2 = UrlUtils.appendParams(baseUrl, params);
                if (!(this.sectionConfig.headline == null || TextUtils.isEmpty(url2))) {
                    // Headlines page on their own cursor; just after a reset it is empty, so only
                    // the time-zone flag is added.
                    String requestUrl2 = buildRequestUrl(url2, this.headlineNextDate);
                    String finalJson = HttpUtils.get(requestUrl2);
                    String headPath = this.sectionConfig.headline.data_path;
                    String[] headDataInfo = extractByPath(headPath, finalJson);
                    if (headDataInfo.length >= 2) {
                        final String finalData2 = headDataInfo[0];
                        this.headlineNextDate = headDataInfo[1];
                        final MatchList finalData3 = finalData;
                        // parseHeadlines fills finalData3, the same object as mAllData, so the
                        // returned list gains the headline lists in place.
                        GuessHelper.executeWithErrorLog(new GuessHelper.VoidFetcher() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void perform() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2058, new Class[0], Void.TYPE).isSupported) {
                                    MatchSectionLoader.this.parseHeadlines(finalData2, finalData3);
                                }
                            }
                        }, new GuessHelper.RequestConfig(requestUrl2, null, "GET", finalJson));
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return applySportFilter(mAllData, this.sectionLabel);
    }

    private int getHeadlineCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 2047, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The count comes from HeadlineCache2's default, not from this section's config.
        return HeadlineCache2.getHeadlineDefaultNum();
    }

    private boolean hasSaishiSection() {
        return this.sectionConfig != null && this.sectionConfig.saishi != null;
    }

    public boolean hasPrevPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 2040, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean hasPrev = false;
        // True only after a first load, with a match source set and a non-empty saishi prev URL.
        if (!(this.matchSource == null || !this.loaded || !hasSaishiSection() || this.sectionConfig.saishi.prev == null)) {
            hasPrev = false | (!TextUtils.isEmpty(this.sectionConfig.saishi.prev.url));
        }
        return hasPrev;
    }

    public void parseHeadlines(String json, MatchList list) {
        if (!PatchProxy.proxy(new Object[]{json, list}, (Object) this, changeQuickRedirect, false, 2051, new Class[]{String.class, MatchList.class}, Void.TYPE).isSupported) {
            // The JSON is parsed with Gson; nothing is added unless the result exists and is_show
            // is true.
            CareHeadlineObject headlines = new Gson().fromJson(json, CareHeadlineObject.class);
            if (headlines != null && headlines.is_show) {
                // Both headline lists are replaced, not appended to, and sized to the news and
                // video counts.
                list.headDataList1 = new ArrayList(headlines.news.size());
                list.headDataList2 = new ArrayList(headlines.video.size());
                list.headTitle = headlines.important_title;
                // refresh_tip becomes the lookup template and nodata_tip the value getDate
                // returns.
                put(headlines.refresh_tip, headlines.nodata_tip);
                for (VideoItemInfo item : headlines.news) {
                    // Items with a non-empty top field are skipped; only the rest become
                    // HeadlineItems.
                    if (TextUtils.isEmpty(item.top)) {
                        list.headDataList1.add(toHeadline(item));
                    }
                }
                for (VideoItemInfo item2 : headlines.video) {
                    if (TextUtils.isEmpty(item2.top)) {
                        list.headDataList2.add(toHeadline(item2));
                    }
                }
            }
        }
    }

    private HeadlineItem toHeadline(VideoItemInfo object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, (Object) this, changeQuickRedirect, false, 2052, new Class[]{VideoItemInfo.class}, HeadlineItem.class);
        if (proxyResult.isSupported) {
            return (HeadlineItem) proxyResult.result;
        }
        return HeadlineItem.toHeadlineItem(object);
    }

    /**
     * Returns the nodata_tip stored by the last parseHeadlines call, or null before one has run.
     */
    @Override
    public String getDate() {
        return this.pageKey;
    }

    /**
     * The first argument is stored as the lookup template and the second as the key getDate
     * returns.
     */
    @Override
    public void put(String catalog, String pageKey2) {
        this.pageUrl = catalog;
        this.pageKey = pageKey2;
    }

    @Override
    public String lookup(int tree, String txt) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(tree), txt}, (Object) this, changeQuickRedirect, false, 2055, new Class[]{Integer.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(this.pageUrl)) {
            return null;
        } else {
            // Returns null until a template has been stored; otherwise tree fills the number
            // placeholder and txt the label placeholder.
            return Templates.create(this.pageUrl).addReplacement(Templates.num, String.valueOf(tree)).addReplacement(Templates.label, txt).build();
        }
    }

    /**
     * After this the next loadPage takes the first-load branch again (saishi show);
     * headlineNextDate is left untouched.
     */
    @Override
    public void reset() {
        this.loaded = false;
        this.hasMore = true;
        this.nextDate = null;
        this.prevDate = null;
    }

    /**
     * Follows the slash-separated key path through nested JSON and returns
     * {data, next_date, prev_date}; an empty path yields {data, "", ""}.
     */
    public static String[] extractByPath(String path, String data) {
        // Static method, so the patch hook gets a null target and the static flag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, data}, (Object) null, changeQuickRedirect, true, 2053, new Class[]{String.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        } else if (TextUtils.isEmpty(path)) {
            // Without a path, the whole response is the data and both dates are empty.
            return new String[]{data, "", ""};
        } else {
            String nextDate2 = "";
            String prevDate2 = "";
            try {
                // Leading and repeated slashes give empty keys, which are skipped; Java's split
                // drops trailing empties, so "data/" acts like "data".
                String[] key_list = path.split("/");
                String data2 = data;
                int i = 0;
                while (i < key_list.length) {
                    int nextIndex = i + 1;
                    // Dates are read from the object just before the last key is taken. For path
                    // "data/list" and {"data":{"list":[...],"next_date":"N","prev_date":"P"}} the
                    // result is {list JSON, "N", "P"}.
                    if (nextIndex == key_list.length) {
                        try {
                            com.alibaba.fastjson.JSONObject json_obj = JsonUtils.parseJsonObject(data2);
                            prevDate2 = json_obj.getString("prev_date");
                            nextDate2 = json_obj.getString("next_date");
                        } catch (Exception e) {
                        }
                    }
                    // Each key descends one level; the value comes back as text so the next step
                    // can parse it again.
                    if (!TextUtils.isEmpty(key_list[i])) {
                        data2 = getJsonValue(key_list[i], data2);
                    }
                    // Only the last key returns, with the dates found at the level above it; if
                    // they could not be read there they stay empty.
                    if (nextIndex == key_list.length) {
                        return new String[]{data2, nextDate2, prevDate2};
                    }
                    i = nextIndex;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // If any key is missing or a level does not parse, the caller gets the original
            // response and empty dates.
            return new String[]{data, "", ""};
        }
    }

    public static String getJsonValue(String childNodes, String jsonData) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{childNodes, jsonData}, (Object) null, changeQuickRedirect, true, 2054, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses org.json: a missing key throws, and an object or array value comes back as its JSON
        // text.
        return new JSONObject(jsonData).getString(childNodes);
    }

    public String getSectionDate() {
        return this.sectionDate;
    }

    public String getSectionLabel() {
        return this.sectionLabel;
    }

    public String getSportCode() {
        return this.sportCode;
    }

    /**
     * A label list is comma separated; it is visible when any configured label
     * appears in it, or when no labels are configured at all.
     */
    public static boolean isVisibleLabel(String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label}, (Object) null, changeQuickRedirect, true, 2049, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The allowed labels come from BaseApplication.startupTasks.
        List<String> appSettingLabels = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        if (appSettingLabels == null || appSettingLabels.isEmpty()) {
            return true;
        }
        // Both sides are wrapped in commas so only whole entries match: for "nba,cba", the entry
        // "cba" matches ",cba," but "ba" does not.
        String target = "," + label + ",";
        for (String labelName : appSettingLabels) {
            if (target.contains("," + labelName + ",")) {
                return true;
            }
        }
        return false;
    }

    public MatchList applySportFilter(MatchList list, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, label}, (Object) this, changeQuickRedirect, false, 2048, new Class[]{MatchList.class, String.class}, MatchList.class);
        if (proxyResult.isSupported) {
            return (MatchList) proxyResult.result;
        } else if (TextUtils.isEmpty(label)) {
            // An empty label returns the same list object, not a copy.
            return list;
        } else {
            MatchList result = new MatchList();
            // Whether to filter is decided by this.sectionLabel against the configured
            // sports_filter; the label argument only decides the empty case above.
            if (ConfigManager.getConfig().all_sections.match_sections.labels.sports_filter.contains(this.sectionLabel)) {
                for (int i = 0; i < list.mMatchObjects.size(); i++) {
                    MatchObject subMatchObject = list.mMatchObjects.get(i);
                    MatchObject temp = new MatchObject();
                    temp.date = subMatchObject.date;
                    temp.formatDate = subMatchObject.formatDate;
                    for (MatchItem subMatch : subMatchObject.list) {
                        if (!TextUtils.isEmpty(subMatch.label) && isVisibleLabel(subMatch.label)) {
                            temp.list.add(subMatch);
                        }
                    }
                    // A date group is kept only if at least one of its matches passes, so groups
                    // left empty are dropped.
                    if (temp.list != null && temp.list.size() > 0) {
                        result.mMatchObjects.add(temp);
                    }
                }
                for (MatchItem match : list.headDataList1) {
                    if (!TextUtils.isEmpty(match.label) && isVisibleLabel(match.label)) {
                        result.headDataList1.add(match);
                    }
                }
                for (MatchItem match2 : list.headDataList2) {
                    if (!TextUtils.isEmpty(match2.label) && isVisibleLabel(match2.label)) {
                        result.headDataList2.add(match2);
                    }
                }
                return result;
            }
            // Unfiltered sections get a new MatchList holding the same elements (a shallow copy).
            result.mMatchObjects.addAll(list.mMatchObjects);
            result.headDataList1.addAll(list.headDataList1);
            result.headDataList2.addAll(list.headDataList2);
            return result;
        }
    }

    public String buildRequestUrl(String baseUrl, String curDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseUrl, curDate}, (Object) this, changeQuickRedirect, false, 2050, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(curDate)) {
            Map<String, Object> params = new HashMap<>();
            // modify_time_zone is 1 when the stored time_zone_boolean_switch is on and 0
            // otherwise, with off as the default when it was never set.
            params.put("modify_time_zone", Integer.valueOf(LocalStorageProvider.settingsStorage().get("time_zone_boolean_switch", false).booleanValue() ? 1 : 0));
            return UrlUtils.appendParams(baseUrl, params);
        } else {
            // The cursor date fills both the slash and dash placeholders before the same time-zone
            // flag is appended.
            String url = Templates.create(baseUrl).addReplacement(Templates.dateSlash, curDate).addReplacement(Templates.dateDash, curDate).build();
            Map<String, Object> params2 = new HashMap<>();
            params2.put("modify_time_zone", Integer.valueOf(LocalStorageProvider.settingsStorage().get("time_zone_boolean_switch", false).booleanValue() ? 1 : 0));
            return UrlUtils.appendParams(url, params2);
        }
    }
}
