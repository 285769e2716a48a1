/*
 * Fetches match detail, news, comment, score and channel-rule data over HTTP and turns each text
 * response into an entry object. Most fetch methods add a fixed host prefix to the caller's path,
 * call the inherited doGet, try the inherited gson instance first and, when Gson throws, fall back
 * to a hand-written org.json parser. These parsers are built from small nested helpers such as
 * parseChannels, parseChannel, parseDataSources and parseStringList. The two vote calls instead go
 * through HttpClientProvider and RequestParamsDecryptor and return a string. Every method, the
 * anonymous fetchers included, first offers its call to PatchProxy and returns the proxied result
 * when the proxy reports it supported.
 */
package com.valrilio.az.biz.net.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.ChannelExtend;
import com.valrilio.az.entries.detail.ChannelExtendInfo;
import com.valrilio.az.entries.detail.DataSource;
import com.valrilio.az.entries.detail.DetailInfo;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.MatchInfo;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsVersionInfo;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseHttpRequest for doGet, the gson field and context. The only fields declared here
 * are the patch hook and pageSize.
 */
public class DetailHttpRequest extends BaseHttpRequest {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class. When a call reports
     * isSupported, the method returns proxy.result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageSize = 10;

    /**
     * The context passed up here is read back as the inherited context field, which
     * fetchChannelExtend uses to get the app's own version name.
     */
    public DetailHttpRequest(Context context) {
        super(context);
    }

    /**
     * Loads one match detail. A relative path such as "/a/b.json" becomes the mobile JSON prefix
     * followed by "/a/b.json", and that URL is then passed through AppConfig.getDownloadSubDir.
     * Absolute http or https URLs are used unchanged. Exceptions from doGet propagate; only a Gson
     * failure leads to the fallback.
     */
    public DetailObject fetchDetail(String url) throws Exception {
        // The arguments and their declared types are passed exactly as the signature states
        // (String in, DetailObject out). The same check opens every method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1375, new Class[]{String.class}, DetailObject.class);
        if (proxy.isSupported) {
            return (DetailObject) proxy.result;
        }

        // Both schemes are matched with a case-sensitive startsWith, so any other prefix,
        // including an upper-case scheme, is treated as a relative path and gets the host prefix.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://m.matchlive.example/m/android/json" + url;
            url = AppConfig.getDownloadSubDir(url);
        }
        // strip the viewport meta tag that may precede the JSON payload
        String result = doGet(url).replaceAll("\n<meta content=\"width=device-width, initial-scale=1\\.0, minimum-scale=1\\.0, maximum-scale=1\\.0,user-scalable=no\" name=\"viewport\" id=\"viewport\" />", "");
        // Gson is tried first on the text left after the tag removal. A JsonSyntaxException or any
        // other exception leads to the host lookup, the log line and the org.json fallback.
        try {
            return gson.fromJson(result, DetailObject.class);
        } catch (Exception e) {
            // The host lookup runs before the fallback parse. If the lookup itself throws, the
            // lookup is logged as null and parseDetailObject is still tried.
            Object inetAddress = null;
            try {
                inetAddress = InetAddress.getByName(Uri.parse(url).getHost());
            } catch (Exception lookupError) {
                inetAddress = null;
            }
            // The full response body and the final URL go into the log, so a payload Gson could
            // not read can be inspected afterwards.
            Logger.error("json", "DetailHttpRequest getDetailObject result:" + result + "   url:" + url + "   inetAddress:" + inetAddress, e);
            // The fallback result is returned in place of the Gson result. A JSONException thrown
            // by the fallback propagates to the caller, because nothing in this catch block guards
            // it.
            return parseDetailObject(result);
        }
    }

    /**
     * Same path as fetchDetail, except that the query params are handed to the two-argument doGet
     * together with the prefixed URL.
     */
    public DetailObject fetchDetailWithParams(String url, Map<String, Object> params) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 1376, new Class[]{String.class, Map.class}, DetailObject.class);
        if (proxy.isSupported) {
            return (DetailObject) proxy.result;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://m.matchlive.example/m/android/json" + url;
            url = AppConfig.getDownloadSubDir(url);
        }
        String result = doGet(url, params).replaceAll("\n<meta content=\"width=device-width, initial-scale=1\\.0, minimum-scale=1\\.0, maximum-scale=1\\.0,user-scalable=no\" name=\"viewport\" id=\"viewport\" />", "");
        try {
            return gson.fromJson(result, DetailObject.class);
        } catch (Exception e) {
            Logger.error("json", "DetailHttpRequest getDetailObject result:" + result + "   url:" + url + "   inetAddress:" + InetAddress.getByName(Uri.parse(url).getHost()), e);
            return parseDetailObject(result);
        }
    }

    /**
     * Hand-written fallback for DetailObject. A null or empty body gives null; otherwise the
     * object is filled key by key. Keys that JsonUtils.hasValue rejects leave their field at its
     * default, so a body of "{}" yields an empty DetailObject rather than null. A body that is not
     * a JSON object makes new JSONObject throw.
     */
    private DetailObject parseDetailObject(String data) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1377, new Class[]{String.class}, DetailObject.class);
        if (proxy.isSupported) {
            return (DetailObject) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        DetailObject detailObject = new DetailObject();
        JSONObject jsonObject = new JSONObject(data);
        if (JsonUtils.hasValue(jsonObject, "title")) {
            detailObject.title = jsonObject.getString("title");
        }
        if (JsonUtils.hasValue(jsonObject, "stitle")) {
            detailObject.stitle = jsonObject.getString("stitle");
        }
        if (JsonUtils.hasValue(jsonObject, "labels")) {
            detailObject.labels = jsonObject.getString("labels");
        }

        // channel and link have the same shape: arrays of channel objects, each read by
        // parseChannel together with its nested sourcelist.
        if (JsonUtils.hasValue(jsonObject, "channel")) {
            detailObject.channel = parseChannels(jsonObject.getJSONArray("channel"));
        }
        if (JsonUtils.hasValue(jsonObject, "link")) {
            detailObject.link = parseChannels(jsonObject.getJSONArray("link"));
        }
        // info is an array of entries that are read only for title and content.
        if (JsonUtils.hasValue(jsonObject, "info")) {
            detailObject.info = parseDetailInfos(jsonObject.getJSONArray("info"));
        }

        if (JsonUtils.hasValue(jsonObject, "createtime")) {
            detailObject.createtime = jsonObject.getString("createtime");
        }
        if (JsonUtils.hasValue(jsonObject, "filename")) {
            detailObject.filename = jsonObject.getString("filename");
        }
        if (JsonUtils.hasValue(jsonObject, "pc_url")) {
            detailObject.pc_url = jsonObject.getString("pc_url");
        }
        if (JsonUtils.hasValue(jsonObject, "thumbnail")) {
            detailObject.thumbnail = jsonObject.getString("thumbnail");
        }

        return detailObject;
    }

    /**
     * Copies each element of the array as a string and keeps their order. An empty array gives an
     * empty list, never null.
     */
    private ArrayList<String> parseStringList(JSONArray jsonArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 1382, new Class[]{JSONArray.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.getString(i));
        }
        return list;
    }

    /**
     * Maps one source entry. urllist is an array of strings, which parseStringList turns into an
     * ArrayList.
     */
    private DataSource parseDataSource(JSONObject jsonObject) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1381, new Class[]{JSONObject.class}, DataSource.class);
        if (proxy.isSupported) {
            return (DataSource) proxy.result;
        }
        DataSource dataSource = new DataSource();
        if (JsonUtils.hasValue(jsonObject, "quality")) {
            dataSource.quality = jsonObject.getString("quality");
        }
        if (JsonUtils.hasValue(jsonObject, "url")) {
            dataSource.url = jsonObject.getString("url");
        }
        if (JsonUtils.hasValue(jsonObject, "urllist")) {
            dataSource.urllist = parseStringList(jsonObject.getJSONArray("urllist"));
        }
        return dataSource;
    }

    /**
     * Builds one DataSource per array element. An element that is not an object makes
     * getJSONObject throw, which aborts the whole detail parse.
     */
    private List<DataSource> parseDataSources(JSONArray jsonArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 1380, new Class[]{JSONArray.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<DataSource> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseDataSource(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Reads name, url and the nested sourcelist array. It is also the element parser for the add
     * list in parseChannelExtend.
     */
    private Channel parseChannel(JSONObject jsonObject) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1379, new Class[]{JSONObject.class}, Channel.class);
        if (proxy.isSupported) {
            return (Channel) proxy.result;
        }
        Channel channel = new Channel();
        if (JsonUtils.hasValue(jsonObject, "name")) {
            channel.name = jsonObject.getString("name");
        }
        if (JsonUtils.hasValue(jsonObject, "url")) {
            channel.url = jsonObject.getString("url");
        }
        if (JsonUtils.hasValue(jsonObject, "sourcelist")) {
            channel.sourcelist = parseDataSources(jsonObject.getJSONArray("sourcelist"));
        }
        return channel;
    }

    /**
     * Serves the channel and link arrays of a detail and the add array of a channel extend. A
     * change to its output therefore affects both parseDetailObject and parseChannelExtend.
     */
    private ArrayList<Channel> parseChannels(JSONArray jsonArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 1378, new Class[]{JSONArray.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<Channel> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseChannel(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Loads an article from the mobile news JSON path, which is the same prefix fetchNewsVersion
     * uses when fromNc is false, and passes the URL through AppConfig.getDownloadSubDir. The Gson
     * parse runs inside an anonymous GuessHelper.Fetcher. That fetcher is handed to
     * GuessHelper.executeWithErrorLog with a RequestConfig holding the URL, no params, "GET" and
     * the raw body. Any exception out of that call falls back to parseNewsInfo.
     */
    public NewsInfo fetchNews(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1393, new Class[]{String.class}, NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        String urlNew = "http://m.matchlive.example/news/android/json" + url;
        urlNew = AppConfig.getDownloadSubDir(urlNew);
        final String finalUrl = urlNew;
        // result is final because the anonymous fetcher below captures it.
        final String result = doGet(finalUrl);
        NewsInfo newsInfo;
        try {
            newsInfo = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<NewsInfo>() {
                // Each anonymous fetcher declares its own static hook, so its fetch method is
                // proxied separately from the enclosing method.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewsInfo fetch() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0], NewsInfo.class);
                    // gson is reached through DetailHttpRequest.this because fetch runs inside the
                    // anonymous class.
                    return proxy.isSupported ? (NewsInfo) proxy.result : DetailHttpRequest.this.gson.fromJson(result, NewsInfo.class);
                }
            }, new GuessHelper.RequestConfig(finalUrl, null, "GET", result));
        } catch (Exception e) {
            // fall back to manual parsing when Gson fails
            newsInfo = parseNewsInfo(result);
            // The fallback runs before the stack trace is printed. If parseNewsInfo throws, the
            // JSONException leaves the method and nothing is printed here.
            e.printStackTrace();
        }
        return newsInfo;
    }

    /**
     * Same flow as fetchNews, but the path goes after the prefix that fetchNewsVersion uses when
     * fromNc is true, and there is no getDownloadSubDir step.
     */
    public NewsInfo fetchNewsAlt(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1395, new Class[]{String.class}, NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        String urlNew = "http://nc.ballnews.example/android/json" + url;
        final String finalUrl = urlNew;
        final String result = doGet(finalUrl);
        NewsInfo newsInfo;
        try {
            newsInfo = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<NewsInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewsInfo fetch() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1404, new Class[0], NewsInfo.class);
                    return proxy.isSupported ? (NewsInfo) proxy.result : DetailHttpRequest.this.gson.fromJson(result, NewsInfo.class);
                }
            }, new GuessHelper.RequestConfig(finalUrl, null, "GET", result));
        } catch (Exception e) {
            newsInfo = parseNewsInfo(result);
            e.printStackTrace();
        }
        return newsInfo;
    }

    /**
     * Same flow as fetchNewsAlt on that host's native JSON path. Here too the URL is used without
     * getDownloadSubDir.
     */
    public NewsInfo fetchNativeNews(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1396, new Class[]{String.class}, NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        String urlNew = "http://nc.ballnews.example/native/android/json" + url;
        final String finalUrl = urlNew;
        final String result = doGet(finalUrl);
        NewsInfo newsInfo;
        try {
            newsInfo = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<NewsInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewsInfo fetch() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1405, new Class[0], NewsInfo.class);
                    return proxy.isSupported ? (NewsInfo) proxy.result : DetailHttpRequest.this.gson.fromJson(result, NewsInfo.class);
                }
            }, new GuessHelper.RequestConfig(finalUrl, null, "GET", result));
        } catch (Exception e) {
            newsInfo = parseNewsInfo(result);
            e.printStackTrace();
        }
        return newsInfo;
    }

    /**
     * Native-path counterpart of fetchNews on the mobile host. Like fetchNews, it passes the URL
     * through getDownloadSubDir before the request.
     */
    public NewsInfo fetchNativeNewsFromMobile(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1394, new Class[]{String.class}, NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        String urlNew = "http://m.matchlive.example/news/native/android/json" + url;
        urlNew = AppConfig.getDownloadSubDir(urlNew);
        final String finalUrl = urlNew;
        // doGet receives urlNew, which equals finalUrl at this point, so the request and the
        // RequestConfig report the same URL.
        final String result = doGet(urlNew);
        NewsInfo newsInfo;
        try {
            newsInfo = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<NewsInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewsInfo fetch() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1403, new Class[0], NewsInfo.class);
                    return proxy.isSupported ? (NewsInfo) proxy.result : DetailHttpRequest.this.gson.fromJson(result, NewsInfo.class);
                }
            }, new GuessHelper.RequestConfig(finalUrl, null, "GET", result));
        } catch (Exception e) {
            newsInfo = parseNewsInfo(result);
            e.printStackTrace();
        }
        return newsInfo;
    }

    /**
     * Fallback shared by all four news fetchers. A null or empty body gives null; otherwise each
     * present key goes through its matching setter. It reads from_name, from_url and content,
     * which parseDetailObject does not read, and it skips channel, link and info.
     */
    private NewsInfo parseNewsInfo(String data) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1398, new Class[]{String.class}, NewsInfo.class);
        if (proxy.isSupported) {
            return (NewsInfo) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        NewsInfo newsInfo = new NewsInfo();
        JSONObject jsonObject = new JSONObject(data);
        if (JsonUtils.hasValue(jsonObject, "title")) {
            newsInfo.setTitle(jsonObject.getString("title"));
        }
        if (JsonUtils.hasValue(jsonObject, "stitle")) {
            newsInfo.setStitle(jsonObject.getString("stitle"));
        }
        if (JsonUtils.hasValue(jsonObject, "labels")) {
            newsInfo.setLabels(jsonObject.getString("labels"));
        }
        if (JsonUtils.hasValue(jsonObject, "from_name")) {
            newsInfo.setFrom_name(jsonObject.getString("from_name"));
        }
        if (JsonUtils.hasValue(jsonObject, "from_url")) {
            newsInfo.setFrom_url(jsonObject.getString("from_url"));
        }

        if (JsonUtils.hasValue(jsonObject, "content")) {
            newsInfo.setContent(jsonObject.getString("content"));
        }

        if (JsonUtils.hasValue(jsonObject, "createtime")) {
            newsInfo.setCreatetime(jsonObject.getString("createtime"));
        }

        if (JsonUtils.hasValue(jsonObject, "filename")) {
            newsInfo.setFilename(jsonObject.getString("filename"));
        }
        if (JsonUtils.hasValue(jsonObject, "pc_url")) {
            newsInfo.setPc_url(jsonObject.getString("pc_url"));
        }
        if (JsonUtils.hasValue(jsonObject, "thumbnail")) {
            newsInfo.setThumbnail(jsonObject.getString("thumbnail"));
        }


        return newsInfo;
    }

    /**
     * Keeps array order and produces one DetailInfo per element. An element that is not an object
     * throws.
     */
    private List<DetailInfo> parseDetailInfos(JSONArray jsonArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 1383, new Class[]{JSONArray.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<DetailInfo> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseDetailInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Reads only title and content; any other keys in an info entry are ignored.
     */
    private DetailInfo parseDetailInfo(JSONObject jsonObject) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1384, new Class[]{JSONObject.class}, DetailInfo.class);
        if (proxy.isSupported) {
            return (DetailInfo) proxy.result;
        }
        DetailInfo detailInfo = new DetailInfo();

        if (JsonUtils.hasValue(jsonObject, "title")) {
            detailInfo.title = jsonObject.getString("title");
        }
        if (JsonUtils.hasValue(jsonObject, "content")) {
            detailInfo.content = jsonObject.getString("content");
        }
        return detailInfo;
    }

    /**
     * Requests the hot comments for a file id, which is sent as the file query parameter to the
     * comment host.
     */
    public List<DiscussBean> fetchHotDiscuss(String id) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1399, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("file", id);
        String url = "http://pl.matchlive.example/mobile/hot.php";
        String result = doGet(url, map);
        try {
            // The TypeToken keeps DiscussBean as the element type at runtime. Without it, type
            // erasure would leave Gson building a list of generic maps.
            return (List) gson.fromJson(result, new TypeToken<ArrayList<DiscussBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback expects a top-level JSON array. A null or empty body gives null rather
            // than an empty list.
            return parseDiscussList(result);
        }
    }

    /**
     * Fetches one page of comments. For id "42" and page 2, the map {file=42, pageno=2} is
     * appended to the cache endpoint by UrlUtils.appendParams before doGet runs. There is no
     * fallback parser, so a Gson failure propagates as an exception.
     */
    @SuppressLint("SimpleDateFormat")
    public Discuss fetchDiscussPage(String id, int page) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, Integer.valueOf(page)}, this, changeQuickRedirect, false, 1385, new Class[]{String.class, Integer.TYPE}, Discuss.class);
        if (proxy.isSupported) {
            return (Discuss) proxy.result;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("file", id);
        map.put("pageno", page);
        String result = doGet(UrlUtils.appendParams("http://pl.matchlive.example/json_cache.php", map));
        return gson.fromJson(result, Discuss.class);
    }

    /**
     * Builds one DiscussBean per array element, in order. An element that is not an object aborts
     * the whole list with a JSONException.
     */
    private ArrayList<DiscussBean> parseDiscussList(String data) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1386, new Class[]{String.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<DiscussBean> discussBeen = new ArrayList<>();
        JSONArray jsonList = new JSONArray(data);
        for (int i = 0; i < jsonList.length(); i++) {
            discussBeen.add(parseDiscussBean(jsonList.getJSONObject(i)));
        }
        return discussBeen;
    }

    /**
     * All seven fields, the up and down counts included, are stored as strings. org.json's
     * getString also converts numeric JSON values to their text.
     */
    private DiscussBean parseDiscussBean(JSONObject jsonObject) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1387, new Class[]{JSONObject.class}, DiscussBean.class);
        if (proxy.isSupported) {
            return (DiscussBean) proxy.result;
        }
        DiscussBean discussBean = new DiscussBean();
        if (JsonUtils.hasValue(jsonObject, "id")) {
            discussBean.id = jsonObject.getString("id");
        }
        if (JsonUtils.hasValue(jsonObject, "content")) {
            discussBean.content = jsonObject.getString("content");
        }
        if (JsonUtils.hasValue(jsonObject, "createtime")) {
            discussBean.createtime = jsonObject.getString("createtime");
        }
        if (JsonUtils.hasValue(jsonObject, "updatetime")) {
            discussBean.updatetime = jsonObject.getString("updatetime");
        }
        if (JsonUtils.hasValue(jsonObject, "username")) {
            discussBean.username = jsonObject.getString("username");
        }
        if (JsonUtils.hasValue(jsonObject, "up")) {
            discussBean.up = jsonObject.getString("up");
        }
        if (JsonUtils.hasValue(jsonObject, "down")) {
            discussBean.down = jsonObject.getString("down");
        }

        return discussBean;
    }

    /**
     * Sends a like (isLove true) or a dislike (false) for comment id, passed as cid, through
     * HttpClientProvider. The raw body goes to RequestParamsDecryptor.parseParams, and when that
     * yields an object, its toString is returned. It returns "0" when the decoder yields null. On
     * any exception it returns whatever body holds: still "0" if the request itself failed, or the
     * undecoded body if only decoding failed.
     */
    public String vote(String id, boolean isLove) {
        String result = "0";
        String url;
        // The boolean is boxed as a Byte of 1 or 0 in the proxy argument array, while the declared
        // parameter type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, new Byte(isLove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1388, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        if (isLove) {
            url = "https://plapi.ballnews.example/like/up";
        } else {
            url = "https://plapi.ballnews.example/like/down";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cid", id);

        // body starts as "0" so the catch block has a value to return when the request throws
        // before any body arrives.
        String body = "0";
        try {
            body = HttpClientProvider.getInstance().url(url).params(map).build().execute().body().string();
            JSONObject jsonObject = RequestParamsDecryptor.parseParams(body);
            if (jsonObject != null) {
                result = jsonObject.toString();
            }
        } catch (Exception e) {
            Logger.error("json", "supportRequest   url" + url, e);
            result = body;
        }


        return result;
    }

    /**
     * Undoes an earlier vote. It mirrors vote, with the revertUp or revertDown endpoint chosen by
     * isLove, and follows the same return rules.
     */
    public String revertVote(String id, boolean isLove) {
        String result = "0";
        String url;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, new Byte(isLove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1389, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        if (isLove) {
            url = "https://plapi.ballnews.example/like/revertUp";
        } else {
            url = "https://plapi.ballnews.example/like/revertDown";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cid", id);

        String body = "0";
        try {
            body = HttpClientProvider.getInstance().url(url).params(map).build().execute().body().string();
            JSONObject jsonObject = RequestParamsDecryptor.parseParams(body);
            if (jsonObject != null) {
                result = jsonObject.toString();
            }
        } catch (Exception e) {
            // The log tag and message text are the same as in vote, so only the logged URL tells
            // the two calls apart.
            Logger.error("json", "supportRequest   url" + url, e);
            result = body;
        }


        return result;
    }

    /**
     * Asks the channel-rule endpoint which channels to add, hide or show exclusively for a detail
     * page. The query carries the page URL (site prefix plus url), the title as labels, a fixed
     * dev of "android", the channel from ConfigManager and the app's own version name read through
     * context.
     */
    public ChannelExtend fetchChannelExtend(String url, String title) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, title}, this, changeQuickRedirect, false, 1390, new Class[]{String.class, String.class}, ChannelExtend.class);
        if (proxy.isSupported) {
            return (ChannelExtend) proxy.result;
        }
        String url1 = "http://a.ballnews.example/pindao/getRule.php";
        Map<String, Object> map = new HashMap<>();
        map.put("neiyeurl", "http://www.matchlive.example" + url);
        map.put("labels", title);
        map.put("dev", "android");
        map.put("channel", ConfigManager.getChannel());
        map.put("version", AppPackageUtils.getOwnVersionName(context));

        final String result1 = doGet(url1, map);
        ChannelExtend channelExtend;
        try {
            // Gson is tried first. On failure the body is logged and given to parseChannelExtend,
            // whose JSONException would propagate.
            channelExtend = gson.fromJson(result1, ChannelExtend.class);
        } catch (Exception e) {
            Logger.error("http", "getChannelExtend result:" + result1, e);
            channelExtend = parseChannelExtend(result1);
        }

        return channelExtend;
    }

    /**
     * Looks up version data for a news article. With fromNc true it builds the same content URL
     * fetchNewsAlt would fetch, with no getDownloadSubDir step; otherwise it builds the one
     * fetchNews would fetch. That full URL is not fetched here but sent as the url query parameter
     * to the version endpoint.
     */
    public NewsVersionInfo fetchNewsVersion(String url, boolean fromNc) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Byte(fromNc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1397, new Class[]{String.class,Boolean.TYPE}, NewsVersionInfo.class);
        if (proxy.isSupported) {
            return (NewsVersionInfo) proxy.result;
        }
        String urlNew;
        if (fromNc) {
            urlNew = "http://nc.ballnews.example/android/json" + url;
        } else {
            urlNew = "http://m.matchlive.example/news/android/json"+url;
            urlNew = AppConfig.getDownloadSubDir(urlNew);
        }

        String urlVersion = "http://ns.ballnews.example/news/version_url";
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", urlNew);
        final String result = doGet(urlVersion, map);
        // Starts as null and stays null when executeWithErrorLog throws, because this method has
        // no fallback parser.
        NewsVersionInfo newsVersionInfo = null;
        try {
            newsVersionInfo = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<NewsVersionInfo>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public NewsVersionInfo fetch() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1406, new Class[0], NewsVersionInfo.class);
                    if (proxy.isSupported) {
                        return (NewsVersionInfo) proxy.result;
                    }
                    // This fetcher parses with the fastjson JSONObject returned by
                    // JsonUtils.parseJsonObject, not with org.json. It reads the url and
                    // is_deleted fields of the nested data object. A failure anywhere in this
                    // chain ends in the outer catch and leaves the result null.
                    com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(result).getJSONObject("data");
                    String versionUrl = jsonObject.getString("url");
                    String isDeleted = jsonObject.getString("is_deleted");
                    return new NewsVersionInfo(versionUrl, isDeleted);
                }
            }, new GuessHelper.RequestConfig(urlVersion, map, "GET", result));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsVersionInfo;
    }

    /**
     * Fallback for ChannelExtend: a null or empty body gives null. kaiguan is read as a string and
     * add as a channel array parsed like detail channels. hide and onlyshow are objects, each with
     * optional domains and names string arrays.
     */
    private ChannelExtend parseChannelExtend(String data) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1391, new Class[]{String.class}, ChannelExtend.class);
        if (proxy.isSupported) {
            return (ChannelExtend) proxy.result;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ChannelExtend channelExtend = new ChannelExtend();
        JSONObject jsonObject = new JSONObject(data);
        if (JsonUtils.hasValue(jsonObject, "kaiguan")) {
            channelExtend.setKaiguan(jsonObject.getString("kaiguan"));
        }

        if (JsonUtils.hasValue(jsonObject, "add")) {
            channelExtend.setAdd(parseChannels(jsonObject.getJSONArray("add")));
        }
        if (JsonUtils.hasValue(jsonObject, "hide")) {
            channelExtend.setHide(parseChannelExtendInfo(jsonObject.getJSONObject("hide")));
        }
        if (JsonUtils.hasValue(jsonObject, "onlyshow")) {
            channelExtend.setOnlyshow(parseChannelExtendInfo(jsonObject.getJSONObject("onlyshow")));
        }

        return channelExtend;
    }

    /**
     * A list that is absent stays at its ChannelExtendInfo default instead of becoming an empty
     * list.
     */
    private ChannelExtendInfo parseChannelExtendInfo(JSONObject jsonObject) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 1392, new Class[]{JSONObject.class}, ChannelExtendInfo.class);
        if (proxy.isSupported) {
            return (ChannelExtendInfo) proxy.result;
        }
        ChannelExtendInfo channelExtendInfo = new ChannelExtendInfo();
        if (JsonUtils.hasValue(jsonObject, "domains")) {
            channelExtendInfo.domains = parseStringList(jsonObject.getJSONArray("domains"));
        }
        if (JsonUtils.hasValue(jsonObject, "names")) {
            channelExtendInfo.names = parseStringList(jsonObject.getJSONArray("names"));
        }
        return channelExtendInfo;
    }

    /**
     * Score data: the path is appended to the mobile score JSON prefix, passed through
     * getDownloadSubDir and parsed by Gson only. Request errors and parse errors both propagate to
     * the caller.
     */
    public MatchInfo fetchMatchInfo(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1400, new Class[]{String.class}, MatchInfo.class);
        if (proxy.isSupported) {
            return (MatchInfo) proxy.result;
        }
        return gson.fromJson(doGet(AppConfig.getDownloadSubDir("http://m.matchlive.example/json/bifen" + url)), MatchInfo.class);
    }

    /**
     * A null or empty path returns null before any request is made. Network errors from doGet
     * propagate because doGet runs outside the try. A Gson failure is printed and also ends as
     * null, so a null result can mean either no path or unreadable data.
     */
    public ConditionEntity fetchCondition(String url) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1401, new Class[]{String.class}, ConditionEntity.class);
        if (proxy.isSupported) {
            return (ConditionEntity) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final String result =  doGet(AppConfig.getDownloadSubDir("http://m.matchlive.example/m/android/json" + url));


        ConditionEntity conditionEntity;
        try {
            conditionEntity = gson.fromJson(result, ConditionEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            conditionEntity = null;
        }
        return conditionEntity;
    }
}
