/*
 * Builds play ways that launch another app from a protocol template. getCallApk loads a list of
 * app descriptions once per object and indexes it by name. The list comes from a local cache, or
 * from the network when the cached version differs from the configured client data version.
 * buildWay looks up the stream's app, fills its template with the stream's data values and wraps
 * the result as a type 5 play way carrying the install info and the description. Any failure is
 * logged and gives null.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class CallAppPlayStrategy extends BasePlayStrategy {
    private Context context;
    /**
     * Maps names to descriptions. It is null until the first getCallApk call fills it, and is not
     * reloaded for this object after that.
     */
    private Map<String, CallApk> apkCache;

    public CallAppPlayStrategy(Context context) {
        this.context = context;
    }

    public String fillProtocolTemplate(ZhiboStream stream, CallApk callapk) throws Exception{

        String protocol = callapk.protocol;
        String[] datas = stream.data;
        for(String data:datas ) {
            // quoteReplacement keeps "$" and "\" in the data literal instead of treating them as
            // group references.
            protocol = protocol.replaceFirst("\\{\\{\\d+\\}\\}", Matcher.quoteReplacement(data));
        }
        return protocol;
    }


    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        try {
            // An unknown app gives a null description, and the NullPointerException that follows
            // is caught below, returning null.
            CallApk callApk = getCallApk(stream.app);

            String fillUrl = fillProtocolTemplate(stream, callApk);
            PlayWay playWay = new PlayWay(5, fillUrl);
            playWay.setInstall_info(callApk.install_info);
            playWay.setExraData(callApk);
            return playWay;
        } catch (Exception e) {
            Logger.e("video", "video \n  Call App Method", e);
            e.printStackTrace();
            return null;
        }

    }

    public CallApk getCallApk(String app) throws  Exception {
        if (apkCache == null) {
            CacheDao cacheDao = new CacheDao(context);
            String data = cacheDao.getCache("key_String_callapp_data");

            String version = "";
            // A missing or unparsable cache entry leaves version empty instead of failing the
            // lookup.
            try {
                JSONObject dataObject = new JSONObject(data);
                version = dataObject.getString("version");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refetches and overwrites the cache when nothing is cached or when its version
            // differs from the configured client data version.
            if (data == null || !version.equals(ConfigManager.getConfig().getClient_data_version())) {
                data = fetchClientData();
                cacheDao.putCache("key_String_callapp_data", data);
            }
            JSONObject dataObject = new JSONObject(data);
            String list = dataObject.getString("list");
            Type listType = new TypeToken<List<CallApk>>(){}.getType();
            // The "list" field holds a JSON array that Gson turns into CallApk objects.
            List<CallApk> callapks = new Gson().fromJson(list, listType);

            apkCache = new HashMap();
            // A later entry with the same name replaces an earlier one.
            for(CallApk callapk : callapks) {
                apkCache.put(callapk.name, callapk);
            }
        }
        return apkCache.get(app);
    }

    private String fetchClientData() throws  Exception {
        String url = "https://a.feed.example/pindao/client/";
        url = HttpUtils.get(url);
        // The response body goes through Zhibo8Utils.a. Its result is stored and parsed by
        // getCallApk as JSON with "version" and "list" fields.
        return Zhibo8Utils.a(context, url);
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        return null;
    }
}
