package com.valrilio.az.utils.http.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.utils.monitor.HardwareMonitorManager;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.UserAgentCache;
import com.valrilio.az.utils.call.ApiCallBuilder;
import com.valrilio.az.utils.network.client.call.converter.ResponseConverter;
import com.valrilio.az.utils.network.client.call.rx.mapper.RxResponseMapper;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared state and helpers for GET and POST requests. Subclasses turn url, params, headers and tag
 * into an OkHttp Call, and buildCall may rewrite these fields.
 */
public abstract class BaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String url;
    protected Map<String, Object> params;
    protected Map<String, String> headers;
    protected Object tag;

    public abstract Call enqueue(Callback callback);

    public abstract Response execute2() throws Exception;

    public abstract Call buildCall() throws Exception;

    public static boolean isPlapiHost(String url, String host) {
        // When a hot patch supports a method, its result is returned and the method body is
        // skipped. Every method in these files starts this way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host}, null, changeQuickRedirect, true, 34775, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when both arguments are non-empty and host is exactly the plapi host. The url
        // is checked for emptiness only.
        return (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) ? false : TextUtils.equals(host, "plapi.ballsite.example");
    }

    public static String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34765, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UserAgentCache.getUserAgent();
    }

    public <R> ApiCallBuilder<R> newForm() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34766, new Class[0], ApiCallBuilder.class);
        if (result.isSupported) {
            return (ApiCallBuilder) result.result;
        }
        return new ApiCallBuilder<>(this);
    }

    public void addHeaders(Request.Builder builder, Map<String, String> headerParams) {
        if (!PatchProxy.proxy(new Object[]{builder, headerParams}, this, changeQuickRedirect, false, 34767, new Class[]{Request.Builder.class, Map.class}, Void.TYPE).isSupported) {
            Headers.Builder headerBuilder = new Headers.Builder();
            // A null or empty map leaves the builder's headers as they were.
            if (headerParams == null || headerParams.isEmpty()) {
                return;
            }
            // entries with an empty name or value are skipped
            for (Map.Entry<String, String> enrtry : headerParams.entrySet()) {
                if (!TextUtils.isEmpty(enrtry.getKey()) && !TextUtils.isEmpty(enrtry.getValue())) {
                    headerBuilder.add(enrtry.getKey(), enrtry.getValue());
                }
            }
            // This replaces every header already on the builder. Headers.Builder.add keeps
            // repeated names as separate headers.
            builder.headers(headerBuilder.build());
        }
    }

    public void addFormParams(FormBody.Builder formBuilder, Map<String, Object> formParams) {
        if (!PatchProxy.proxy(new Object[]{formBuilder, formParams}, this, changeQuickRedirect, false, 34768, new Class[]{FormBody.Builder.class, Map.class}, Void.TYPE).isSupported && formParams != null && !formParams.isEmpty()) {
            // String.valueOf turns a null value into the text "null". Field order follows the
            // map's iteration order.
            for (String str : formParams.keySet()) {
                formBuilder.add(str, String.valueOf(formParams.get(str)));
            }
        }
    }

    public String buildUrl(String url, Map<String, Object> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, paramsMap}, this, changeQuickRedirect, false, 34769, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlUtils.appendParams(url, paramsMap);
    }

    /**
     * A null map is replaced by a new HashMap, so callers must keep the returned map. Example:
     * starting from {"a":"1"}, key "a" with "2" leaves "1"; key "b" with "" adds nothing; key "b"
     * with 0 adds 0.
     */
    public static Map<String, Object> putParamIfAbsent(Map<String, Object> params, String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, key, value}, null, changeQuickRedirect, true, 34770, new Class[]{Map.class, String.class, Object.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (params == null) {
            params = new HashMap();
        }
        // empty strings are not added, and existing keys are never overwritten
        if (!TextUtils.isEmpty(key) && value != null && !params.containsKey(key)) {
            if (value instanceof String) {
                if (!TextUtils.isEmpty((String) value)) {
                    params.put(key, value);
                }
            } else {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Values already in params always win over these defaults.
     */
    public static Map<String, Object> addBaseParams(Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 34771, new Class[]{Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (params == null) {
            params = new HashMap();
        }
        putParamIfAbsent(params, "appname", AppConstants.appName);
        putParamIfAbsent(params, "_platform", "android");
        putParamIfAbsent(params, "version_code", Integer.valueOf(AppConstants.versionCode));
        putParamIfAbsent(params, "version_name", AppConstants.versionName);
        putParamIfAbsent(params, "local_time", Long.valueOf(ConfigManager.getServerTime()));
        return params;
    }

    public static Map<String, Object> addRequestParams(String url, String host, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host, params}, null, changeQuickRedirect, true, 34772, new Class[]{String.class, String.class, Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // With no optParams, zbb_did comes from the default device ids.
        return buildParams(url, host, params, null);
    }

    /**
     * The url must be non-null; host may be null. No key is ever overwritten, so values the caller
     * put in params take precedence over every default below.
     */
    public static Map<String, Object> buildParams(String url, String host, Map<String, Object> params, Map<String, Object> optParams) {
        String did;
        String hmps;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host, params, optParams}, null, changeQuickRedirect, true, 34773, new Class[]{String.class, String.class, Map.class, Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        if (params == null) {
            params = new HashMap();
        }
        if (url.endsWith(".htm") || url.endsWith(".json")) {
            // This is a millisecond timestamp, so requests made at different times carry different
            // query values.
            putParamIfAbsent(params, "_rand_key", Long.valueOf(System.currentTimeMillis()));
        }
        if (TextUtils.equals(host, "tongji.livesite.example") || TextUtils.equals(host, "req-report.ballsite.example")) {
            putParamIfAbsent(params, "uid", AppConstants.uid);
        }
        // Tracked hosts and all other hosts read zbb_did from different id sources. An empty id
        // means no zbb_did is sent.
        if (isTrackedHost(url, host)) {
            if (optParams == null || optParams.isEmpty()) {
                did = AppConstants.defaultDeviceId;
            } else {
                did = AppConstants.deviceIdFromParams(optParams);
            }
            putParamIfAbsent(params, "zbb_did", did);
        } else {
            if (optParams == null || optParams.isEmpty()) {
                did = AppConstants.legacyDefaultDeviceId;
            } else {
                did = AppConstants.legacyDeviceIdFromParams(optParams);
            }
            putParamIfAbsent(params, "zbb_did", did);
        }
        // The assignment sits inside the condition, so getEncryptedParams is called only for the
        // plapi host.
        if (isPlapiHost(url, host) && !TextUtils.isEmpty(hmps = HardwareMonitorManager.getInstance().getEncryptedParams())) {
            putParamIfAbsent(params, "hmps", hmps);
        }
        putParamIfAbsent(params, "appname", AppConstants.appName);
        putParamIfAbsent(params, "usersports", BaseApplication.channelCode);
        putParamIfAbsent(params, "sports_selected", AppConstants.sportsSelected);
        putParamIfAbsent(params, "_platform", "android");
        putParamIfAbsent(params, "version_code", Integer.valueOf(AppConstants.versionCode));
        putParamIfAbsent(params, "version_name", AppConstants.versionName);
        putParamIfAbsent(params, "push_channel", PushManager.getVendor());
        putParamIfAbsent(params, "market", ConfigManager.getChannel());
        putParamIfAbsent(params, "time_zone", AppConstants.timeZone);
        putParamIfAbsent(params, "blacks_status", AppConstants.blacksStatus);
        // nav_mode is sent only once the config and its all_sections are loaded.
        if (ConfigManager.getConfig() != null && ConfigManager.getConfig().all_sections != null) {
            putParamIfAbsent(params, "nav_mode", Integer.valueOf(ConfigManager.getConfig().all_sections.nav_mode));
        }
        if (AppConstants.debug) {
            putParamIfAbsent(params, "_debug", 1);
        }
        // This is a plain prefix match that includes the http scheme, so an https URL to the same
        // host does not get these params.
        if (url.startsWith("http://daogou.livesite.example")) {
            putParamIfAbsent(params, "registration_id", PushManager.getInstance().getRegistrationId());
            putParamIfAbsent(params, "pushserver", "umeng");
        }
        if (!TextUtils.isEmpty(AppConstants.patchVersion)) {
            putParamIfAbsent(params, "patch_version", AppConstants.patchVersion);
        }
        putParamIfAbsent(params, "personal_rec", AppConstants.personalRec);
        return params;
    }

    /**
     * True for the four listed hosts, or for any non-empty host when the url contains the
     * getData.php path. An empty url or host gives false.
     */
    public static boolean isTrackedHost(String url, String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host}, null, changeQuickRedirect, true, 34774, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return false;
        } else {
            if (TextUtils.equals(host, "pl.livesite.example") || TextUtils.equals(host, "msg.livesite.example") || TextUtils.equals(host, "tongji.livesite.example") || TextUtils.equals(host, "plapi.ballsite.example")) {
                return true;
            }
            return url.contains("http://a.ballsite.example/pindao/getData.php");
        }
    }

    public <R> z<R> toObservable(ResponseConverter<R> converter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{converter}, this, changeQuickRedirect, false, 34776, new Class[]{ResponseConverter.class}, z.class);
        if (result.isSupported) {
            return (z) result.result;
        }
        // Each call wraps this request in a new ApiCallBuilder.
        return newForm().adapt(converter).a(new RxResponseMapper());
    }
}
