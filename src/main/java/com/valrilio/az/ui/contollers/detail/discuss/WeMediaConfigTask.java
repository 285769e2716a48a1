/*
 * Fetches the WeMedia init configuration for an id code in the background and delivers the parsed
 * result to a weakly held callback. The request carries the id, the server time in seconds and a
 * signature over that time. Any failure yields null, which is still delivered. If the callback has
 * been collected by the time the request finishes, the result is dropped.
 */
package com.valrilio.az.ui.contollers.detail.discuss;

import com.google.gson.Gson;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.wemedia.WeMediaInitConfigInfo;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeMediaConfigTask extends AsyncTask<Void, Void, WeMediaInitConfigInfo> {

    private String idCode;
    /**
     * Stays null when the constructor gets a null callback, and then nothing is delivered.
     */
    private WeakReference<ConfigCallback> callbackRef;

    public interface ConfigCallback {
        void onConfigLoaded(WeMediaInitConfigInfo info);
    }

    public WeMediaConfigTask(ConfigCallback callback, String idCode) {
        this.idCode = idCode;
        if (callback != null) {
            callbackRef = new WeakReference<>(callback);
        }
    }

    @Override
    public WeMediaInitConfigInfo doInBackground(Void... voids) {
        Map<String, Object> params = new HashMap<>();
        params.put("id_code", idCode);
        long serverTime = ConfigManager.getServerTime();
        // Integer division truncates, for example 12,345,678 becomes 12,345.
        long time = serverTime / 1000;
        params.put("time", time);
        // The same truncated time is both sent and signed, so the two values always match.
        String value = Zhibo8Utils.d(App.getContext(),
                AppConstants.SIGN_SALT_PREFIX + AppConstants.SIGN_SALT_SUFFIX,
                time);
        params.put("sign", value);
        try {
            String reponseJson =
                    HttpUtils.request("https://ugcapi.appmaker.example/artical/config", params);
            // Malformed JSON throws here and is caught, giving null.
            return new Gson().fromJson(reponseJson, WeMediaInitConfigInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(WeMediaInitConfigInfo result) {
        super.onPostExecute(result);
        if (callbackRef != null) {
            ConfigCallback callback = callbackRef.get();
            if (callback != null) {
                // Receives null on any failure, so implementers must handle it.
                callback.onConfigLoaded(result);
            }
        }
    }
}
