/*
 * Builds and sends the app configuration request, decodes its reply and reads the server clock.
 * requestConfig gathers locale, stored settings and mode flags into a parameter map and sends it
 * through the inherited request helper. parseConfig turns the returned JSON into a Zhibo8Config,
 * and getServerTimestamp reads one timestamp field from a second endpoint. Each method can be
 * replaced by a hot patch registered in changeQuickRedirect.
 */
package com.valrilio.az.biz.net.config;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.biz.net.BaseHttpRequest;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ConfigApi extends BaseHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ConfigApi(Context context) {
        super(context);
    }

    public String requestConfig(boolean useSSL) throws Exception {
        // The boolean is boxed as a Byte holding 1 or 0 so it fits the patch dispatcher's Object
        // array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(useSSL ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1326, new Class[]{boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The returned metrics are not kept here.
        ScreenUtils2.getDisplayMetrics2(appContext);
        String language = Locale.getDefault().getLanguage();
        String area = Locale.getDefault().getCountry();

        Map<String, Object> args = new HashMap<String, Object>();
        args.put("version_code", AppPackageUtils.getOwnVersionCode(appContext));
        args.put("language", language);
		args.put("personal_rec", LocalStorageProvider.settingsStorage().get(
				"setting_string_personal_rec_switch_v2", "enable"));
		args.put("area", area);
		args.put("ad_target", LocalStorageProvider.settingsStorage().get(
				"setting_boolean_ad_switch", true));
        args.put("teen_mode", TeenModeHelper.getInstance().hasPassword() ? "1" : "0");
        args.put("headline_last_request_time", LocalStorageProvider.recordStorage().get(
                "headline_last_request_time", ""));
        // Zero is the default when no install time was stored. The parameter is then left out
        // entirely rather than sent as 0.
        Long firstInstallTime =
                LocalStorageProvider.settingsStorage().get("long_first_install_time", 0L);
        if (firstInstallTime > 0) {
            args.put("first_start_up", firstInstallTime);
        }
        Long lastLoveSportMilliTime = LocalStorageProvider.settingsStorage().get("like_sports_show_milli_time", 0L);
        // The stored value is in milliseconds and the server gets seconds. For example,
        // 1500000000123 becomes 1500000000 because integer division drops the remainder.
        if (lastLoveSportMilliTime > 0) {
            args.put("fav_pop_time", lastLoveSportMilliTime / 1000);
        }

        // 广告调试
        if (AppConstants.adDebug) {
            args.put("ad_debug", "1");
        }

    	String url = ApiUrls.androidConfigUrl;
    	String apiUrl;
        // The scheme is forced either way so one configured URL serves both modes. replace changes
        // nothing when the URL already uses the wanted scheme.
        if (useSSL) {
			apiUrl = url.replace("http://", "https://");
		} else {
			apiUrl = url.replace("https://", "http://");
		}
        return request(apiUrl, args);
    }

    public Zhibo8Config parseConfig(String response) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1327, new Class[]{String.class}, Zhibo8Config.class);
        if (proxyResult.isSupported) {
            return (Zhibo8Config) proxyResult.result;
        }

        return GsonUtils.fromJson(response, new TypeToken<Zhibo8Config>() {}.getType());
    }

    public long getServerTimestamp() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1328, new Class[0], long.class);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }

        String url = ApiUrls.clockUrl;
        String response = request(url);
        JSONObject jo = new JSONObject(response);
        // getLong throws JSONException when the key is missing or not numeric, and the throws
        // clause passes it to the caller.
        return jo.getLong("timestamp");
    }
}
