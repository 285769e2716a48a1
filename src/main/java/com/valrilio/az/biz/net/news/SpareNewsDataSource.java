/*
 * Serves a news section from the inherited loadNews and falls back to a spare feed described by
 * the section config when that load throws. refresh sets pullDown and clears loaded before
 * loading; loadMore keeps using loadNews until a spare fetch sets loaded, after which every later
 * page is built from the cached spare list until the next refresh. Spare pages are assembled from
 * at most ten items, mixing articles and videos and skipping URLs the optional ExposureReporter
 * reports as cached or recent. getExtraParams reads pullDown to add paging parameters for two
 * fixed labels, and loadMatches separately fetches a match list that may be capped by subscription
 * and config mode.
 */
package com.valrilio.az.biz.net.news;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.entries.config.AllSections;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.config.section.SectionApiMatch;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ExposureReporter;
import com.valrilio.app.utils.NameUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SpareNewsDataSource extends BaseFeedLoader implements
        IDataSource<ArrayList<NewsInfoItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed spare feed, fetched on the first spare load and on every refresh-driven one,
     * otherwise reused as is.
     */
    private List<NewsInfoItem> spareList;
    /**
     * loaded turns true only after a spare fetch and is cleared by refresh; pullDown is true
     * during refresh and false during loadMore, and getExtraParams reads it.
     */
    private boolean loaded = false, pullDown;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Optional; when null no URL is skipped and getExtraParams returns an empty map.
     */
    private ExposureReporter unseenFilter;

    public SpareNewsDataSource(Context context, ExposureReporter unseenFilter) {
        super(context, "news");
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(ConfigManager.getServerTime());
        if (unseenFilter != null) {
            this.unseenFilter = unseenFilter;
            this.unseenFilter.trimPrefs();
        }
    }

    /**
     * Returns null when the spare feed is disabled, its url is empty, the response has no parts,
     * or anything throws; otherwise a list of at most ten items.
     */
    public ArrayList<NewsInfoItem> loadSpare(boolean fromRefresh) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromRefresh ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 1976, new Class[]{boolean.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NewsInfoItem> list = new ArrayList<NewsInfoItem>();
        try {
            List<NewsInfoItem> impHot = new ArrayList<>(), imp = new ArrayList<>(),
                    nHot = new ArrayList<>(), n = new ArrayList<>();
            SectionApiItem section = buildSectionItem();
            if (!section.spare_enable || TextUtils.isEmpty(section.spare_url)) {
                return null;
            }
            // loadMore without a refresh reuses the cached list and does no network call.
            if (spareList == null || fromRefresh) {
                String data = HttpUtils.fetch(section.spare_url);
                // The response is split according to the section's data_path; part 0 holds the
                // JSON array of items.
                String[] part = parseResponse(section.data_path, data);
                if (part.length == 0) {
                    return null;
                }
                data = part[0];
                // Gson gives null for a JSON null body; the null check below then skips straight
                // to the recommend handling.
                spareList = new Gson().fromJson(data, new TypeToken<List<NewsInfoItem>>() {
                }.getType());
                loaded = true;
                if (fromRefresh && part.length > 5) {
                    // The recommend part is parsed only when the response has at least six parts.
                    parseRecommend(part[5]);
                }
            }
            if (spareList != null && !spareList.isEmpty()) {
                for (NewsInfoItem item : spareList) {
                    if (!NameUtils.isInList(item.label)) {
                        continue;
                    }
                    if (unseenFilter != null && (unseenFilter.isCached(item.url) ||
                            unseenFilter.containsRecentUrl(item.url))) {
                        continue;
                    }
                    // Items land in one of four buckets, important or not, video model or any
                    // other model; the two addAll calls below put important items ahead of the
                    // rest within each kind while keeping spareList order.
                    if (item.is_important == 1) {
                        if (TextUtils.equals(item.model, "video")) {
                            impHot.add(item);
                        } else {
                            imp.add(item);
                        }
                    } else {
                        if (TextUtils.equals(item.model, "video")) {
                            nHot.add(item);
                        } else {
                            n.add(item);
                        }
                    }
                }
                imp.addAll(n);
                impHot.addAll(nHot);
                // Slots 4 and 9 prefer video items, the other slots prefer articles
                for (int i = 0; i < 10; i++) {
                    // Example: with 12 articles and 1 video, slots 0 to 3 take articles, slot 4
                    // takes the video, slots 5 to 8 take articles and slot 9 falls back to an
                    // article, giving 10 items; with 3 articles and no video the page has 3 items.
                    if (i == 4 || i == 9) {
                        if (!impHot.isEmpty()) {
                            list.add(impHot.remove(0));
                        } else if (!imp.isEmpty()) {
                            list.add(imp.remove(0));
                        }
                    } else {
                        if (!imp.isEmpty()) {
                            list.add(imp.remove(0));
                        } else if (!impHot.isEmpty()) {
                            list.add(impHot.remove(0));
                        }
                    }
                }
                // A page shorter than ten means the candidates ran out, so hasMore reports false;
                // nothing in this class sets loadable back to true.
                if (list.size() < 10) {
                    loadable = false;
                }
                // Only a short page on refresh makes the reporter clear its prefs; a short
                // loadMore page leaves them.
                if (fromRefresh && list.size() < 10 && unseenFilter != null) {
                    unseenFilter.clearPrefs();
                }
            }
            // recommend is inherited and filled by parseRecommend; on refresh its list is pruned
            // in place to items whose label isSubscribed accepts. This runs even when the spare
            // list is empty.
            if (fromRefresh && recommend != null && !CollectionUtils.isEmpty(recommend.list)) {
                List<NewsInfoItem> subscribedList = recommend.list;
                Iterator<NewsInfoItem> it = subscribedList.iterator();
                while (it.hasNext()) {
                    NewsInfoItem item = it.next();
                    if (!isSubscribed(item.label)) {
                        it.remove();
                    }
                }
                recommend.list = subscribedList;
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> getExtraParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1975,
                new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        if (unseenFilter != null) {
            // Paging parameters are added only for these two fixed label strings and only when a
            // reporter was given.
            if (TextUtils.equals(label, "推荐") ||
                    TextUtils.equals(label, "重要")) {
                // "down" during refresh and "up" during loadMore, because each of those sets
                // pullDown before loading.
                result.put("action", pullDown ? "down" : "up");
                if (pullDown) {
                    // The values returned by drainCachedIds and drainVideoIds are sent only on
                    // pull-down.
                    result.put("un_show_urls", unseenFilter.drainCachedIds());
                    result.put("un_show_video_ids", unseenFilter.drainVideoIds());
                }
            }
        }
        return result;
    }

    @Override
    public boolean hasMore() {
        return loadable;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    /**
     * Returns null when the section has no match url, an empty list when the response has fewer
     * than three parts or anything throws, and otherwise the parsed matches.
     */
    public List<MatchItem> loadMatches() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1977,
                new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        SectionApiMatch sectionMatch = buildSectionItem().match;
        if (sectionMatch == null || TextUtils.isEmpty(sectionMatch.url)) {
            return null;
        }

        String url = appendCommonParams(sectionMatch.url);
        try {
            String body = HttpUtils.fetch(buildUrl(url, calendar, null));
            String data[] = parseResponse(sectionMatch.data_path, body);
            // More than two parts are required, although only part 0 is read.
            if (data.length > 2) {
                body = data[0];
                List<MatchItem> list = new Gson().fromJson(body,
                        new TypeToken<List<MatchItem>>() {
                        }.getType());
                AllSections config = ConfigManager.getConfig().all_sections;
                List<String> labelList = config.sections.labels.news.sports_filter;
                List<MatchItem> res = new ArrayList<>();
                // Capping applies only when this section's label is in sports_filter; any other
                // label gets the full parsed list, unsubscribed items included.
                if (labelList.contains(this.label)) {
                    for (MatchItem item : list) {
                        if (!isSubscribed(item.label)) {
                            continue;
                        }
                        // Mode 0 keeps the first 3 subscribed matches and mode 1 the first 30; any
                        // other mode adds nothing and returns an empty list. Example: 40
                        // subscribed matches in mode 1 give the first 30.
                        if (config.news_match_mode == 0
                                && res.size() < 3) {
                            res.add(item);
                        } else if (config.news_match_mode == 1
                                && res.size() < 30) {
                            res.add(item);
                        }
                    }
                    return res;
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1974,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        pullDown = false;
        try {
            // While loaded is false, pages come from loadNews, and a throw falls through to
            // loadSpare, which fetches the spare feed if it is not cached yet.
            if (!loaded) {
                return loadNews(false, calendar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadSpare(false);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1973,
                new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        try {
            pullDown = true;
            // Cleared so the next loadMore tries loadNews again; spareList is kept, but a failed
            // refresh refetches it through loadSpare(true).
            loaded = false;
            return loadNews(true, calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadSpare(true);
    }
}
