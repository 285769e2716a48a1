/*
 * Asks the stream server for a playable live or short-video address, and can then extract final
 * URLs from a page using server-supplied regular expressions. requestStream delegates to
 * requestStreamWithTrial without a trial flag. That method and requestShortVideoStream post app,
 * device and signal details to the same endpoint. Each deserializes the reply into a ZhiboStream
 * with Gson, falling back to parseStreamJson when Gson rejects the JSON. fillPatternUrls is a
 * separate later step that fetches stream.url and replaces it with the first regex match.
 */
package com.valrilio.az.biz.net.live;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取直播地址的request
 */
public class ZhiboStreamRequest extends BaseHttpRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once in the constructor. It stays null unless the context is a DetailActivity, and it
     * is sent as room_id only by live requests.
     */
    private String roomId;

    public ZhiboStreamRequest(Context context) {
        super(context);
        if (context != null && context instanceof DetailActivity) {
            roomId = ((DetailActivity) context).getChatRoomText();
        }
    }

    /**
     * 向服务器请求数据
     *
     * @param signaltitle 信号标题
     * @param ourl        原始播放地址
     * @param neiyeurl    内页地址
     * @param labels      tags filed
     * @param title       直播标题
     * @throws Exception
     */
    public ZhiboStream requestStream(String signaltitle, String ourl,
                                   String neiyeurl, String labels, String title) throws Exception {
        // A patch installed through changeQuickRedirect can take over this method; when the proxy
        // reports support, its result is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signaltitle, ourl, neiyeurl, labels, title}, this, changeQuickRedirect, false, 2014, new Class[]{String.class, String.class, String.class, String.class, String.class}, ZhiboStream.class);
        if (result.isSupported) {
            return (ZhiboStream) result.result;
        }
        // A null trial flag means is_trial is left out of the request entirely.
        return requestStreamWithTrial(signaltitle, ourl, neiyeurl, labels, title, null);
    }

    /**
     * 请求数据 获取流地址
     *
     * @param is_trial 试看
     * @throws Exception
     */
    public ZhiboStream requestStreamWithTrial(String signaltitle,
                                               String ourl,
                                               String neiyeurl,
                                               String labels,
                                               String title,
                                               String is_trial) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signaltitle, ourl, neiyeurl, labels, title, is_trial}, this, changeQuickRedirect, false, 2015, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, ZhiboStream.class);
        if (result.isSupported) {
            return (ZhiboStream) result.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ourl", ourl);
        params.put("neiyeurl", neiyeurl);
        params.put("version", AppPackageUtils.getOwnVersionName(appContext));
        params.put("versioncode", AppPackageUtils.getOwnVersionCode(appContext));
        params.put("labels", labels);
        params.put("channel", ConfigManager.getChannel());
        params.put("signaltitle", signaltitle);
        params.put("title", title);
        params.put("api_lvl", Build.VERSION.SDK_INT);
        params.put("room_id", roomId);
        // An empty string is treated like null here, so only a non-empty trial value reaches the
        // server.
        if (!TextUtils.isEmpty(is_trial)) {
            params.put("is_trial", is_trial);
        }

        // Width and height are sent as the smaller and larger side, converted to dp. A 1080x1920
        // screen therefore gives the same dvw_pt and dvh_pt in portrait and in landscape.
        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(appContext);
        if (dm != null) {
            Map<String, Object> ext = new HashMap<>();
            ext.put("dvw_pt", ScreenUtils2.pxToDp(appContext, (float) Math.min(dm.widthPixels, dm.heightPixels)));
            ext.put("dvh_pt", ScreenUtils2.pxToDp(appContext, (float) Math.max(dm.widthPixels, dm.heightPixels)));
            // The extra block is built only when display metrics are available. Its JSON passes
            // through Zhibo8Utils.e before being sent as zbb_ext.
            params.put("zbb_ext", Zhibo8Utils.e(appContext, GsonUtils.toJson(ext)));
        }

        String jsonStr = request("http://a.stream.example/pindao/getData.php", params);

        Logger.debug("video", new Object[]{"getZhiboStream result:" + jsonStr});
        ZhiboStream stream = null;
        try {
            // On the normal path the url is rewritten by StreamUrlUtils.convert. A null from Gson,
            // as for an empty body, is returned as is.
            stream = gson.fromJson(jsonStr, ZhiboStream.class);
            if (stream != null) {
                stream.url = StreamUrlUtils.convert(stream.url, stream.url);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // When Gson rejects the body, parseStreamJson copies only type, pattern,
            // pattern_bak_01, decode and player, so url stays unset on this path. A JSONException
            // thrown there reaches the caller.
            stream = parseStreamJson(jsonStr);
        }
        return stream;
    }

    /**
     * 转换数据到ZhiboStream对象。按照一般的JSON反序列化返回的结果可能不正确。
     */
    private ZhiboStream parseStreamJson(String jsonStr) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 2018, new Class[]{String.class}, ZhiboStream.class);
        if (result.isSupported) {
            return (ZhiboStream) result.result;
        }

        // An empty body returns null rather than an empty stream object.
        if (TextUtils.isEmpty(jsonStr))
            return null;
        ZhiboStream stream = new ZhiboStream();

        JSONObject json = new JSONObject(jsonStr);
        // Each field is copied only when JsonUtils.hasValue reports it; absent fields keep the
        // defaults of a new ZhiboStream.
        if (JsonUtils.hasValue(json, "type")) {
            stream.type = json.getString("type");
        }
        if (JsonUtils.hasValue(json, "pattern")) {
            stream.pattern = json.getString("pattern");
        }
        if (JsonUtils.hasValue(json, "pattern_bak_01")) {
            stream.pattern_bak_01 = json.getString("pattern_bak_01");
        }
        if (JsonUtils.hasValue(json, "decode")) {
            stream.decode = json.getString("decode");
        }
        if (JsonUtils.hasValue(json, "player")) {
            stream.player = json.getString("player");
        }

        return stream;
    }

    /**
     * 请求短视频的播放地址
     *
     * @throws Exception
     */
    public ZhiboStream requestShortVideoStream(String signaltitle,
                                               String ourl,
                                               String neiyeurl,
                                               String labels,
                                               String title) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signaltitle, ourl, neiyeurl, labels, title}, this, changeQuickRedirect, false, 2016, new Class[]{String.class, String.class, String.class, String.class, String.class}, ZhiboStream.class);
        if (result.isSupported) {
            return (ZhiboStream) result.result;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ourl", ourl);
        params.put("neiyeurl", neiyeurl);
        params.put("version", AppPackageUtils.getOwnVersionName(appContext));
        params.put("versioncode", AppPackageUtils.getOwnVersionCode(appContext));
        params.put("labels", labels);
        params.put("channel", ConfigManager.getChannel());
        params.put("signaltitle", signaltitle);
        params.put("title", title);
        params.put("api_lvl", Build.VERSION.SDK_INT);
        // Unlike the live request, this one sends the shortvideo flag and a room id read from
        // settings. It sends no trial flag or zbb_ext, and it skips the StreamUrlUtils conversion
        // of the url.
        params.put("shortvideo", "1");
        params.put("room_id", getDiscussRoomId());

        String jsonStr = request("http://a.stream.example/pindao/getData.php", params);
        Logger.debug("video", new Object[]{"getZhiboStream result:" + jsonStr});
        ZhiboStream stream = null;
        try {
            stream = gson.fromJson(jsonStr, ZhiboStream.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            stream = parseStreamJson(jsonStr);
        }
        return stream;
    }

    /**
     * 获取讨论房间的id
     */
    public int getDiscussRoomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2017, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int value = 0;
        // The setting is a comma-separated list, and only its first entry is used. Empty or
        // non-numeric values give 0; for example "42,7" yields 42.
        String valueStr = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
        if (TextUtils.isEmpty(valueStr)) {
            return value;
        }
        String[] values = valueStr.split(",");
        if (values == null || values.length < 1) {
            return value;
        }
        try {
            value = Integer.parseInt(values[0]);
        } catch (NumberFormatException e) {
            return value;
        }
        return value;
    }

    /**
     * 使用正则表达式，匹配视频流地址
     */
    public ZhiboStream fillPatternUrls(ZhiboStream stream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 2019, new Class[]{ZhiboStream.class}, ZhiboStream.class);
        if (result.isSupported) {
            return (ZhiboStream) result.result;
        }

        try {
            // Fetches the page at stream.url. Any failure here or while compiling a pattern is
            // logged, and the stream is returned with whatever fields were already set.
            String pageRet = request(stream.url);

            // 对默认链接做匹配
            Pattern p = Pattern.compile(stream.pattern);
            Matcher m = p.matcher(pageRet);
            if (m.find()) {
                String url = m.group(1);
                url = url.replaceAll("\\\\", ""); // 替换url中的转义字符
                stream.url = url;
            }

            // 对备用链接做匹配
            if (!TextUtils.isEmpty(stream.pattern_bak_01)) {
                p = Pattern.compile(stream.pattern_bak_01);
                m = p.matcher(pageRet);
                if (m.find()) {
                    String urlBak = m.group(1);
                    urlBak = urlBak.replaceAll("\\\\", ""); // 替换url中的转义字符
                    stream.url_bak_01 = urlBak;
                }
            }

        } catch (Exception e) {
            Logger.error("video", "ZhiboStreamHttpRequest#getPatternZhiboStream", e);
        }

        return stream;
    }
}
