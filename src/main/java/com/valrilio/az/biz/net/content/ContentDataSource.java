/*
 * Loads one of three paged feeds (news items, video items or match groups) from the app config,
 * where each section gives a URL template, a data path and a first_only flag. Each fetch method
 * copies the section, fills the template with pageKey and nextKey, appends getExtraParams, issues
 * a GET and passes the body to parseResponse, which returns the list JSON and the keys for the
 * next page. pageKey, nextKey, filtered and extra are instance state carried from call to call,
 * and a fetch with isInit true resets them to start from the first page. Subclasses change the
 * request or read more of the response by overriding getUrl, getExtraParams and parseResponse.
 */
package com.valrilio.az.biz.net.content;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.entries.config.TeenModeBean;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class ContentDataSource {
    /**
     * Patch hook passed to each PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content type keys; getSection maps each one to a section of the teen_mode config, and the
     * subclasses pass these same strings to the constructor.
     */
    public static final String TYPE_MATCH = "match";
    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_NEWS = "news";

    public String cursor;

    /**
     * Marks the constructor's type argument. It has SOURCE retention and lists no allowed values,
     * so it restricts nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    public String contentType;
    /**
     * Set true before each request. Set false when paging cannot advance, and by fetchNews and
     * fetchMatches when a paging call gets an empty page. Subclasses return it from hasMore.
     */
    public boolean moreAvailable = true;
    /**
     * When false, a fetch stops after any pass that leaves pageKey empty with nothing gathered,
     * and clears loadable.
     */
    public boolean retryEmpty = true;
    /**
     * Reset to true by each isInit fetch and cleared only by the retryEmpty stop.
     */
    public boolean loadable = true;

    /**
     * Fills the date placeholders. It starts empty and is replaced by the response's prev_date
     * after each page is parsed.
     */
    private String pageKey = "";

    /**
     * Fills the last-id placeholder from the response's last_id. It is null before the first page,
     * and an empty string here ends paging at the next pass.
     */
    private String nextKey = null;
    private BaseFeedLoader.NewsItemFilter callback = new BaseFeedLoader.NoOpItemFilter();
    private BaseFeedLoader.VideoItemFilter interceptor = null;
    public Gson gson;
    /**
     * Latches true once any response reports a filter count above zero; only an isInit fetch
     * clears it.
     */
    protected boolean filtered;

    /**
     * Fourth element of the last parsed response, stored by fetchNews and fetchMatches but not by
     * fetchVideos.
     */
    public String extra;

    /**
     * Keeps the type that selects the config section and builds the Gson used both to copy
     * sections and to decode response lists.
     */
    public ContentDataSource(Context context, @ContentType String contentType) {
        this.contentType = contentType;
        gson = new Gson();
    }

    /**
     * Fills one template: date is given to both the slash and dash date placeholders, and lastId
     * to the last-id placeholder.
     */
    public static String buildUrl(String url, String date, String lastId) {
        // If a patch handles this method, its result is returned and the code below is skipped;
        // the same check opens the other PatchProxy methods here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, date, lastId}, null, changeQuickRedirect, true, 2142, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return Templates.create(url).addReplacement(Templates.dateSlash, date).addReplacement(Templates.dateDash, date).addReplacement(Templates.lastId, lastId).build();
    }

    /**
     * Treats key as a comma-separated list and returns true if any entry of
     * BaseApplication.startupTasks is a whole entry of it. An empty key gives false, and a null or
     * empty task list allows every non-empty key.
     */
    public static boolean isAllowed(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 2148, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List<String> config = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (config == null || config.isEmpty()) {
            return true;
        }
        // The wrapping commas make only whole entries match: "a,bc" becomes ",a,bc,", which
        // contains ",bc," but not ",b,".
        key = "," + key + ",";
        for (String item : config) {
            if (key.contains("," + item + ",")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses text as a JSON object and returns the named member as a string; a missing member or
     * non-object text throws, and parseResponse catches it.
     */
    private String readJsonField(String property, String text) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{property, text}, this, changeQuickRedirect, false, 2150, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new JSONObject(text).getString(property);
    }

    /**
     * Reads the teen_mode config on every call, so config changes show up on the next lookup; the
     * match type uses getSaishi, and an unknown type yields null.
     */
    private SectionApiItem getSection(String contentType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentType}, this, changeQuickRedirect, false, 2141, new Class[]{String.class}, SectionApiItem.class);
        if (proxy.isSupported) {
            return (SectionApiItem) proxy.result;
        }
        TeenModeBean section = ConfigManager.getConfig().teen_mode;
        if (TextUtils.equals(contentType, TYPE_MATCH)) {
            return section.getSaishi();
        } else if (TextUtils.equals(contentType, TYPE_VIDEO)) {
            return section.getVideo();
        } else if (TextUtils.equals(contentType, TYPE_NEWS)) {
            return section.getNews();
        } else {
            return null;
        }
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    // 通过序列化复制一份配置，避免修改全局配置对象
    public SectionApiItem getSectionItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2140, new Class[0], SectionApiItem.class);
        if (proxy.isSupported) {
            return (SectionApiItem) proxy.result;
        }
        contentType = TextUtils.isEmpty(contentType) ? "" : contentType;
        SectionApiItem sectionApiItem = getSection(contentType);
        // A null section serializes to "null" and comes back as null, so the copy preserves the
        // unknown-type case.
        String strJosn = gson.toJson(sectionApiItem);
        SectionApiItem itemImmune = gson.fromJson(strJosn, SectionApiItem.class);
        return itemImmune;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * Each page's keys feed the next request's URL. The method returns what it has gathered when
     * paging cannot advance or the parsed response lacks five parts. A 404 leaves the keys
     * unchanged, so the next pass repeats the same request; any other network error is rethrown
     * and the items already gathered are dropped.
     */
    public ArrayList<NewsInfoItem> fetchNews(boolean isInit) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2145, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }

        // Both isInit blocks reset paging state, so a refresh starts at the first page even after
        // an earlier fetch ended the feed.
        if (isInit) {
            loadable = true;
        }
        if (isInit) {
            pageKey = "";
            filtered = false;
            nextKey = null;
        }

        SectionApiItem item;

        List<NewsInfoItem> innerList = new ArrayList<>();
        NetworkExeption exeption;
        int count = 1;

        // 最多请求 6 次，凑够 10 条为止
        while (innerList.size() < 10 && count < 7) {
            // The section is read and copied again on each pass, so a config change between passes
            // applies mid-fetch.
            item = getSectionItem();
            try {
                String f = getUrl(item);
                String dataPath = item.data_path;
                boolean isFirstApplied = item.first_only;

                // Because && binds tighter than ||, this stops paging in two cases. The first is
                // when the template has no date or last-id placeholder and the call is neither
                // isInit nor for a first_only section. The second is whenever nextKey is empty.
                // Example: a fixed URL with no placeholders loads on refresh, but the following
                // loadMore returns at once with moreAvailable false.
                if (!Templates.dateSlash.containsAny(f)
                        && !Templates.dateDash.containsAny(f)
                        && !Templates.lastId.containsAny(f)
                        && !isFirstApplied && !isInit
                        || "".equals(nextKey)) {
                    moreAvailable = false;
                    return (ArrayList) innerList;
                }
                moreAvailable = true;
                // The first request uses an empty pageKey and a null nextKey; later ones use what
                // the previous response returned.
                String urlPath = buildUrl(f, pageKey, nextKey);
                Map<String, Object> m = getExtraParams();
                if ((m == null)) {
                    m = new HashMap<>();
                }
                // A null map from an overriding getExtraParams has already been replaced with an
                // empty one, so appendParams always receives a map.
                String[] ret = parseResponse(dataPath, HttpUtils.get(UrlUtils.appendParams(urlPath, m)));
                // The base parseResponse always returns five elements, so this stop only happens
                // when an override returns another length.
                if (ret.length != 5) {
                    return (ArrayList) innerList;
                }
                pageKey = ret[1];
                nextKey = ret[2];
                extra = ret[3];
                try {
                    // A null or non-numeric count is ignored here, and a true value is never set
                    // back to false within paging.
                    if (!filtered) filtered = Integer.parseInt(ret[4]) > 0;
                } catch (Exception e) {
                }
                // ret[0] is the JSON found at data_path, or the whole body. A JSON null gives
                // null. Malformed JSON throws out of the method, because only NetworkExeption is
                // caught.
                List<NewsInfoItem> tmp = gson.fromJson(ret[0], new TypeToken<List<NewsInfoItem>>() {
                }.getType());
                if (tmp != null && !tmp.isEmpty()) {
                    innerList.addAll(tmp);
                } else if (!isInit) {
                    moreAvailable = false;
                }
            } catch (NetworkExeption ex) {
                exeption = ex;
                if (exeption.getHttpCode() != 404) {
                    throw ex;
                }
            }
            count++;
            // Checked after every pass, including a 404 pass, since pageKey keeps its old value
            // then.
            if (!retryEmpty && TextUtils.isEmpty(pageKey) && innerList.isEmpty()) {
                loadable = false;
                break;
            }
        }
        return (ArrayList) innerList;
    }

    /**
     * Formats the epoch-millisecond time with the pattern in the given zone. Each call builds its
     * own SimpleDateFormat with the default locale, so no formatter instance is shared.
     */
    public static String formatDate(String pattern, long now, TimeZone timeZone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pattern, Long.valueOf(now), timeZone}, null, changeQuickRedirect, true, 2143, new Class[]{String.class, Long.TYPE, TimeZone.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(timeZone);
        return format.format(now);
    }

    /**
     * Runs the same paging loop as fetchNews for video items.
     */
    public ArrayList<VideoItemInfo> fetchVideos(boolean isInit) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2146, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }

        if (isInit) {
            loadable = true;
        }
        if (isInit) {
            pageKey = "";
            filtered = false;
            nextKey = null;
        }

        NetworkExeption exeption;

        SectionApiItem item;
        List<VideoItemInfo> list = new ArrayList<>();
        int count = 1;
        while (list.size() < 10 && count < 7) {
            item = getSectionItem();
            try {
                String f = getUrl(item);
                String dataPath = item.data_path;
                boolean isFirstApplied = item.first_only;

                if (!Templates.dateSlash.containsAny(f)
                        && !Templates.dateDash.containsAny(f)
                        && !Templates.lastId.containsAny(f)
                        && !isFirstApplied && !isInit
                        || "".equals(nextKey)) {
                    moreAvailable = false;
                    return (ArrayList) list;
                }
                moreAvailable = true;
                String urlPath = buildUrl(f, pageKey, nextKey);
                Map<String, Object> m = getExtraParams();
                if ((m == null)) {
                    m = new HashMap<>();
                }
                String[] ret = parseResponse(dataPath, HttpUtils.get(UrlUtils.appendParams(urlPath, m)));
                if (ret.length != 5) {
                    return (ArrayList) list;
                }
                pageKey = ret[1];
                nextKey = ret[2];
                try {
                    if (!filtered) filtered = Integer.parseInt(ret[4]) > 0;
                } catch (Exception e) {
                }
                List<VideoItemInfo> tmp = gson.fromJson(ret[0], new TypeToken<List<VideoItemInfo>>() {
                }.getType());
                if (tmp != null && !tmp.isEmpty()) {
                    list.addAll(tmp);
                }
            } catch (NetworkExeption ex) {
                exeption = ex;
                if (exeption.getHttpCode() != 404) {
                    throw ex;
                }
            }
            count++;
            if (!retryEmpty && TextUtils.isEmpty(pageKey) && list.isEmpty()) {
                loadable = false;
                break;
            }
        }
        return (ArrayList) list;
    }

    /**
     * Runs the same loop as fetchNews, but the goal of ten counts the entries inside each match
     * group's list, not the groups themselves.
     */
    public ArrayList<MatchObject> fetchMatches(boolean isInit) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2144, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }

        if (isInit) {
            loadable = true;
        }
        if (isInit) {
            pageKey = "";
            filtered = false;
            nextKey = null;
        }

        NetworkExeption exeption;

        SectionApiItem item;
        List<MatchObject> list = new ArrayList<>();
        int count = 1;
        // 已获取的比赛条目数
        int outPutCountMax = 0;
        while (outPutCountMax < 10 && count < 7) {
            item = getSectionItem();
            try {
                String f = getUrl(item);
                String dataPath = item.data_path;
                boolean isFirstApplied = item.first_only;

                if (!Templates.dateSlash.containsAny(f)
                        && !Templates.dateDash.containsAny(f)
                        && !Templates.lastId.containsAny(f)
                        && !isFirstApplied && !isInit
                        || "".equals(nextKey)) {
                    moreAvailable = false;
                    return (ArrayList) list;
                }
                moreAvailable = true;
                String urlPath = buildUrl(f, pageKey, nextKey);
                Map<String, Object> m = getExtraParams();
                if ((m == null)) {
                    m = new HashMap<>();
                }
                String[] ret = parseResponse(dataPath, HttpUtils.get(UrlUtils.appendParams(urlPath, m)));
                if (ret.length != 5) {
                    return (ArrayList) list;
                }
                pageKey = ret[1];
                nextKey = ret[2];
                extra = ret[3];
                try {
                    if (!filtered) filtered = Integer.parseInt(ret[4]) > 0;
                } catch (Exception e) {
                }
                List<MatchObject> tmp = gson.fromJson(ret[0], new TypeToken<List<MatchObject>>() {
                }.getType());
                if (tmp != null && !tmp.isEmpty()) {
                    // 统计条目
                    for (int i = 0; i < tmp.size(); i++) {
                        // Example: groups holding 4, 3 and 5 entries give running totals of 4, 7
                        // and 12, and the scan stops at 12. Every group of the page is still
                        // added, so the result can hold more than ten entries.
                        outPutCountMax = outPutCountMax + tmp.get(i).list.size();
                        if (outPutCountMax >= 10) {
                            break;
                        }
                    }
                    list.addAll(tmp);
                } else if (!isInit) {
                    moreAvailable = false;
                }
            } catch (NetworkExeption ex) {
                exeption = ex;
                if (exeption.getHttpCode() != 404) {
                    throw ex;
                }
            }
            count++;
            if (!retryEmpty && TextUtils.isEmpty(pageKey) && list.isEmpty()) {
                loadable = false;
                break;
            }
        }
        return (ArrayList) list;
    }

    /**
     * Hook that lets a subclass rewrite the section's URL template before buildUrl fills the
     * paging placeholders.
     */
    public String getUrl(SectionApiItem item) {
        return item.url;
    }

    /**
     * Adds no parameters by default.
     */
    public Map<String, Object> getExtraParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2147, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return new HashMap<>();
    }

    /**
     * 按 data_path（以 / 分隔）逐级取出数据，
     * 返回 [数据, prev_date, last_id, more_check, filter_num]
     */
    public String[] parseResponse(String dataPath, String body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataPath, body}, this, changeQuickRedirect, false, 2149, new Class[]{String.class, String.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Without a data path the whole body is the data. The null last id leaves nextKey null
        // rather than empty, so this alone does not end paging.
        if (TextUtils.isEmpty(dataPath)) {
            return new String[]{body, "", null, "", ""};
        }

        try {
            String[] properties = dataPath.split("/");
            String content = body;
            String date = "", last_id = "", more_check = "", filterNumText = "";
            // Descends one field per path segment. The paging fields are read from the object that
            // holds the last segment, which is the data's parent. Example: path data/list on
            // {"data":{"list":[…],"prev_date":"d","last_id":"7"}} returns the list text with "d"
            // and "7".
            for (int i = 0; i < properties.length; i++) {
                if (i + 1 == properties.length) {
                    // A failure in this block keeps the values read so far, and the data is still
                    // extracted below.
                    try {
                        date = JsonUtils.parseJsonObject(content).getString("prev_date");
                        last_id = JsonUtils.parseJsonObject(content).getString("last_id");
                        more_check = JsonUtils.parseJsonObject(content).getString("");

                        int filterNum;
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(content);
                            if (jsonObject.containsKey("filter_num")) {
                                // A filter_num that is present but null cannot unbox and falls
                                // back to 0 in the catch.
                                filterNum = jsonObject.getInteger("filter_num");
                            } else {
                                filterNum = 0;
                            }
                        } catch (Exception e) {
                            filterNum = 0;
                        }
                        filterNumText = "" + filterNum;
                    } catch (Exception e) {

                    }
                }

                // A missing or non-object level throws, and the outer catch returns the whole body
                // with empty keys, the same as having no data path.
                content = readJsonField(properties[i], content);
                if (i + 1 == properties.length) {
                    return new String[]{content, date, last_id, more_check, filterNumText};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{body, "", null, "", ""};
    }

    public void setCallback(BaseFeedLoader.NewsItemFilter callback) {
        this.callback = callback;
    }

    public void setInterceptor(BaseFeedLoader.VideoItemFilter interceptor) {
        this.interceptor = interceptor;
    }
}
