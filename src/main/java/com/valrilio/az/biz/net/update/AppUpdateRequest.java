/*
 * Asks the version-check service whether an update exists. It posts the default locale's language
 * and country and the app's own version code and name through the inherited postParams. The reply
 * is parsed as a JSON array of AppUpdate, and only the first element is used.
 */
package com.valrilio.az.biz.net.update;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.az.entries.AppUpdate;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppUpdateRequest extends BaseHttpRequest {

    public AppUpdateRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when the list is null or empty, and also when any step throws, because
     * exceptions are logged here rather than passed to the caller.
     */
    public AppUpdate requestUpdate() {

        try {
            Map<String, Object> params = new HashMap<>();
            String language = Locale.getDefault().getLanguage();
            String area = Locale.getDefault().getCountry();
            params.put("language", language);
            params.put("area", area);
            params.put("version_code", AppPackageUtils.getOwnVersionCode(context));
            params.put("version_name", AppPackageUtils.getOwnVersionName(context));

            // url holds the response text returned by postParams, which is then parsed as the
            // update list.
            String url = postParams("https://a.sportsdata.example/app/versioncheck/android.php", params);
            ArrayList<AppUpdate> updateList = gson.fromJson(url, new TypeToken<ArrayList<AppUpdate>>() {
            }.getType());
            if (updateList != null && updateList.size() > 0) {
                return updateList.get(0);
            }

        } catch (Exception e) {
            Logger.error("http", "AppUpdateHttpRequest#requestUpdate", e);
        }


        return null;
    }
}
