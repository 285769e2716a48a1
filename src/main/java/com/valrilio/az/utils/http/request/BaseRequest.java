/*
 * Holds the state of one outgoing HTTP request (url, params, headers, tag, options, files,
 * timeout) and the helpers the concrete request kinds use to turn it into an OkHttp call. Callers
 * chain fluent setters that return this same object. They then send it through execute2, enqueue,
 * the Gson-parsing fetch family or an Observable, and subclasses supply buildCall. The GET and
 * POST subclasses here call addRequestParams in buildCall to add the common params for known
 * hosts. get() and post() change the request kind by copying the base fields into a new GetRequest
 * or FormRequest. Methods that start with PatchProxy.proxy return the patch's result when
 * isSupported is set and skip their own body.
 */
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
import com.valrilio.az.utils.network.core.call.converter.ResponseConverter;
import com.valrilio.az.utils.network.core.call.adapter.RxCallAdapter;
import com.valrilio.az.utils.network.client.call.rx.mapper.RxResponseMapper;

import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.http.client.call.callback.HttpCallback;
import com.valrilio.az.utils.http.okhttp.ext.exception.HttpException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.utils.GuessHelper;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    /**
     * Robust patch hook handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String url;
    /**
     * May stay null until paramMap(), a param setter or a params helper creates it; GetRequest and
     * PostRequest addParam create it as an IdentityHashMap instead.
     */
    protected Map<String, Object> params;
    /**
     * Keyed by header name, so each name holds one value; addCookie joins several cookies into the
     * single Cookie entry.
     */
    protected Map<String, String> headers;
    /**
     * Set as the OkHttp request tag only when non-null.
     */
    protected Object tag;

    /**
     * Sends asynchronously and returns the Call; the GET and POST versions return null and report
     * to onFailure when building fails.
     */
    public abstract Call enqueue(Callback callback);

    /**
     * Sends on the calling thread; the GET and POST versions close the response and throw
     * NetworkExeption for a non-2xx status.
     */
    public abstract Response execute2() throws Exception;

    /**
     * Builds the OkHttp Call without sending it; the GET and POST versions throw
     * IllegalArgumentException for an empty url.
     */
    public abstract Call buildCall() throws Exception;

    /**
     * Only the host decides; the url just has to be non-empty. Host plapi.ballsite.example with
     * any non-empty url gives true, and an empty url gives false whatever the host.
     */
    public static boolean isPlapiHost(String url, String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host}, null, changeQuickRedirect, true, 34775, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) ? false : TextUtils.equals(host, "plapi.ballsite.example");
    }

    public static String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34765, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UserAgentCache.getUserAgent();
    }

    /**
     * Wraps this request in an ApiCallBuilder; within this class only
     * toObservable(ResponseConverter) uses it.
     */
    public <R> ApiCallBuilder<R> newForm() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34766, new Class[0], ApiCallBuilder.class);
        if (result.isSupported) {
            return (ApiCallBuilder) result.result;
        }
        return new ApiCallBuilder<>(this);
    }

    /**
     * A null or empty map leaves builder untouched and returns early.
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headerParams) {
        if (!PatchProxy.proxy(new Object[]{builder, headerParams}, this, changeQuickRedirect, false, 34767, new Class[]{Request.Builder.class, Map.class}, Void.TYPE).isSupported) {
            Headers.Builder headerBuilder = new Headers.Builder();
            if (headerParams == null || headerParams.isEmpty()) {
                return;
            }
            // entries with an empty name or value are skipped
            for (Map.Entry<String, String> enrtry : headerParams.entrySet()) {
                if (!TextUtils.isEmpty(enrtry.getKey()) && !TextUtils.isEmpty(enrtry.getValue())) {
                    headerBuilder.add(enrtry.getKey(), enrtry.getValue());
                }
            }
            // builder.headers replaces every header already on builder, so this must get the full
            // map in one call rather than be called once per group.
            builder.headers(headerBuilder.build());
        }
    }

    /**
     * Each value goes through String.valueOf, so numbers are sent as their decimal text and a null
     * value as the text "null"; PostRequest.signParams turns nulls into "" before this runs.
     */
    public void addFormParams(FormBody.Builder formBuilder, Map<String, Object> formParams) {
        if (!PatchProxy.proxy(new Object[]{formBuilder, formParams}, this, changeQuickRedirect, false, 34768, new Class[]{FormBody.Builder.class, Map.class}, Void.TYPE).isSupported && formParams != null && !formParams.isEmpty()) {
            for (String str : formParams.keySet()) {
                formBuilder.add(str, String.valueOf(formParams.get(str)));
            }
        }
    }

    /**
     * Query building is left to UrlUtils.appendParams; GetRequest.buildCall calls this only when
     * there is at least one param.
     */
    public String buildUrl(String url, Map<String, Object> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, paramsMap}, this, changeQuickRedirect, false, 34769, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlUtils.appendParams(url, paramsMap);
    }

    /**
     * Returns the map it was given, or a new HashMap when params is null, so a caller passing null
     * must use the return value. With {appname=x}, putting appname=y keeps x; putting k="" adds
     * nothing; putting k=0 adds 0.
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
     * Adds five app-identity params without overwriting values the caller set; addCommonParams
     * uses this smaller set, while buildParams adds these and many more.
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

    /**
     * The same as buildParams with no optParams, so zbb_did always comes from one of the two
     * default device ids.
     */
    public static Map<String, Object> addRequestParams(String url, String host, Map<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, host, params}, null, changeQuickRedirect, true, 34772, new Class[]{String.class, String.class, Map.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return buildParams(url, host, params, null);
    }

    /**
     * Every value goes through putParamIfAbsent, so a param the caller already set always wins and
     * null or empty-string values are skipped. url must be non-null because endsWith is called on
     * it; a null params gives a new map, otherwise the given map is changed in place and returned.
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
        // The whole url string must end with the suffix, so "a/b.json" gets _rand_key but
        // "a/b.json?x=1" does not.
        if (url.endsWith(".htm") || url.endsWith(".json")) {
            putParamIfAbsent(params, "_rand_key", Long.valueOf(System.currentTimeMillis()));
        }
        if (TextUtils.equals(host, "tongji.livesite.example") || TextUtils.equals(host, "req-report.ballsite.example")) {
            putParamIfAbsent(params, "uid", AppConstants.uid);
        }
        // The key is zbb_did either way; tracked hosts take the current device ids and all others
        // the legacy ones, and a non-empty optParams chooses the id in place of the default.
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
        // The assignment inside the condition means HardwareMonitorManager is asked only for the
        // plapi host, and hmps is added only when it returns a non-empty string.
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
        // nav_mode is left out until both the config and its all_sections are loaded.
        if (ConfigManager.getConfig() != null && ConfigManager.getConfig().all_sections != null) {
            putParamIfAbsent(params, "nav_mode", Integer.valueOf(ConfigManager.getConfig().all_sections.nav_mode));
        }
        // _debug=1 is sent only while AppConstants.debug is true.
        if (AppConstants.debug) {
            putParamIfAbsent(params, "_debug", 1);
        }
        // A plain prefix match on the http scheme, so an https url to the same host does not get
        // the push params.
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
     * True for four fixed hosts, or for any url that contains the getData.php address whatever its
     * host. An empty url or host gives false before the host is checked. The list includes the
     * plapi host, so plapi requests take the tracked device id as well as hmps.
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

    /**
     * Chains this request through ApiCallBuilder: the converter turns the response into R,
     * RxCallAdapter adapts the call into an Observable, and RxResponseMapper maps each emitted
     * value.
     */
    public <R> Observable<R> toObservable(ResponseConverter<R> converter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{converter}, this, changeQuickRedirect, false, 34776, new Class[]{ResponseConverter.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.<R>newForm().setConverter(converter).adapt(new RxCallAdapter<R>()).map(new RxResponseMapper<R>());
    }

    // ---- Fluent builder used by the callers. Each setter returns this request typed as the
    // caller needs it; get() and post() switch the method by handing the state to a request of
    // the other kind.

    /** Settings the callers pass that the HTTP layer keeps (login, cookies, cache, retry...). */
    protected final Map<String, Object> options = new HashMap<>();
    /**
     * Field name to file; files() replaces it and addFiles merges into a fresh map.
     */
    protected Map<String, File> attachedFiles;
    /**
     * Zero until timeout() sets it.
     */
    protected int timeoutMillis;

    /**
     * An unchecked cast to whatever type the caller's assignment asks for. A wrong target type
     * fails with ClassCastException at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    protected <R extends BaseRequest> R self() {
        return (R) this;
    }

    /**
     * params, headers and attachedFiles are shared by reference, so later changes through either
     * request show in both; options are copied entry by entry. Fields declared only in a subclass,
     * such as GetRequest's cacheMode and signEnabled, are not carried over and keep the new
     * object's defaults.
     */
    protected <R extends BaseRequest> R copyTo(R other) {
        other.url = this.url;
        other.params = this.params;
        other.headers = this.headers;
        other.tag = this.tag;
        other.options.putAll(this.options);
        other.attachedFiles = this.attachedFiles;
        other.timeoutMillis = this.timeoutMillis;
        return other;
    }

    /**
     * Creates the map on first use so the param setters never see null; a map set earlier, such as
     * an IdentityHashMap from addParam, is kept.
     */
    protected Map<String, Object> paramMap() {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        return this.params;
    }

    /**
     * A later call with the same key overwrites the earlier value.
     */
    protected <R extends BaseRequest> R option(String key, Object value) {
        options.put(key, value);
        return self();
    }

    public Object getOption(String key) {
        return options.get(key);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    // Setters the request kinds each return as their own type.

    public BaseRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Replaces the whole map and drops params added before. The map passed in is then changed in
     * place by later param calls and by buildParams.
     */
    public BaseRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public BaseRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BaseRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Appends a cookie to the Cookie header ("a=1" then "b=2" gives "a=1;b=2"). */
    public BaseRequest addCookie(String cookie) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        String origin = this.headers.get("Cookie");
        // A missing or empty Cookie value is replaced outright, so the result never starts with
        // ";".
        this.headers.put("Cookie", TextUtils.isEmpty(origin) ? cookie : origin + ";" + cookie);
        return this;
    }

    /** Sends the stored login cookies along. */
    public BaseRequest withDefaultTag() {
        // GetRequest and PostRequest override this to return their own type.
        return addCookie(ConfigManager.getCookieString());
    }

    /**
     * Only records the sign option; GetRequest and PostRequest decide on common params from their
     * own signEnabled field, set through setSignEnabled.
     */
    public BaseRequest setSignRequest(boolean signRequest) {
        options.put("sign", signRequest);
        return this;
    }

    public <R extends BaseRequest> R url(String url) {
        this.url = url;
        return self();
    }

    /**
     * Sets the whole url, exactly like url(); nothing joins it with a later path.
     */
    public <R extends BaseRequest> R baseUrl(String url) {
        return url(url);
    }

    /** A GET of the same url, params and headers. */
    public <R extends BaseRequest> R get() {
        // Any other kind, GetRequest2 included, is copied into a new GetRequest, so the caller
        // must keep using the returned object.
        if (this instanceof GetRequest) {
            return self();
        }
        return (R) copyTo(new GetRequest());
    }

    /**
     * get() runs first, so when a copy is made the url lands on the copy, not on this request.
     */
    public <R extends BaseRequest> R get(String url) {
        return get().url(url);
    }

    /** A form POST of the same url, params and headers; requests that already post stay as they are. */
    public <R extends BaseRequest> R post() {
        // Only the two GET kinds become a FormRequest; every other kind, PostRequest included,
        // returns itself unchanged.
        if (this instanceof GetRequest || this instanceof GetRequest2) {
            return (R) copyTo(new FormRequest());
        }
        return self();
    }

    public <R extends BaseRequest> R post(String url) {
        return post().url(url);
    }

    public <R extends BaseRequest> R asForm() {
        return post();
    }

    /**
     * This and the aliases down to prepare() either return this request unchanged or only set url;
     * none of them resets any state.
     */
    public <R extends BaseRequest> R request() {
        return self();
    }

    public <R extends BaseRequest> R request(String url) {
        return url(url);
    }

    public <R extends BaseRequest> R newRequest() {
        return self();
    }

    public <R extends BaseRequest> R newRequest(String url) {
        return url(url);
    }

    public <R extends BaseRequest> R newDataRequest() {
        return self();
    }

    public <R extends BaseRequest> R newCallBuilder() {
        return self();
    }

    public <R extends BaseRequest> R newParamsBuilder() {
        return self();
    }

    public <R extends BaseRequest> R newCallBuilder(String url) {
        return url(url);
    }

    public <R extends BaseRequest> R newDataRequest(String url) {
        return url(url);
    }

    public <R extends BaseRequest> R newParamsBuilder(String url) {
        return url(url);
    }

    public <R extends BaseRequest> R builder() {
        return self();
    }

    public <R extends BaseRequest> R build() {
        return self();
    }

    public <R extends BaseRequest> R rx() {
        return self();
    }

    public <R extends BaseRequest> R toRx() {
        return self();
    }

    public <R extends BaseRequest> R asParams() {
        return self();
    }

    public <R extends BaseRequest> R toParams() {
        return self();
    }

    public <R extends BaseRequest> R prepare() {
        return self();
    }

    /**
     * Only makes sure the params map exists.
     */
    public <R extends BaseRequest> R params() {
        paramMap();
        return self();
    }

    /** Adds every entry of params (a null map adds nothing). */
    public <R extends BaseRequest> R params(Map<String, ?> params) {
        if (params != null) {
            paramMap().putAll(params);
        }
        return self();
    }

    public <R extends BaseRequest> R params(String key, Object value) {
        return param(key, value);
    }

    /**
     * A null key or value is skipped, so param("a", null) leaves an earlier value for "a" in
     * place.
     */
    public <R extends BaseRequest> R param(String key, Object value) {
        if (key != null && value != null) {
            paramMap().put(key, value);
        }
        return self();
    }

    /**
     * This and the aliases below all end in params(Map) or param(key, value).
     */
    public <R extends BaseRequest> R param(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R addParam(String key, Object value) {
        return param(key, value);
    }

    public <R extends BaseRequest> R add(String key, Object value) {
        return param(key, value);
    }

    public <R extends BaseRequest> R addParams(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R addParams(String key, Object value) {
        return param(key, value);
    }

    public <R extends BaseRequest> R queryParams(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R formParams(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R bodyParams(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R apiParams(Map<String, ?> params) {
        return params(params);
    }

    public <R extends BaseRequest> R body(Map<String, ?> params) {
        return params(params);
    }

    /** Adds the app's common params (version, platform, device...) now, without overwriting. */
    public <R extends BaseRequest> R addCommonParams() {
        // Goes through addBaseParams, so only the five identity params are added here; GetRequest
        // and PostRequest add the larger set in buildCall for known hosts.
        addBaseParams(paramMap());
        return self();
    }

    public <R extends BaseRequest> R addCommonParams(Object enabled) {
        return withCommonParams(enabled);
    }

    public <R extends BaseRequest> R withCommonParams() {
        return addCommonParams();
    }

    /**
     * Anything but Boolean.FALSE adds the params, so null, the string "false" and 0 all count as
     * enabled.
     */
    public <R extends BaseRequest> R withCommonParams(Object enabled) {
        if (!Boolean.FALSE.equals(enabled)) {
            addCommonParams();
        }
        return self();
    }

    public <R extends BaseRequest> R withDefaults() {
        return addCommonParams();
    }

    public <R extends BaseRequest> R withUserInfo() {
        return addCommonParams();
    }

    /**
     * Merges into the current map; a header with the same name is overwritten.
     */
    public <R extends BaseRequest> R headers(Map<String, String> headers) {
        if (headers != null) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.putAll(headers);
        }
        return self();
    }

    /**
     * A null value is stored as given; addHeaders later skips entries with an empty name or value.
     */
    public <R extends BaseRequest> R header(String name, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.put(name, value);
        return self();
    }

    public <R extends BaseRequest> R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Files to upload; the multipart requests send them. */
    public <R extends BaseRequest> R files(Map<String, File> files) {
        this.attachedFiles = files;
        return self();
    }

    /**
     * Builds a new map rather than changing the current one, so a map passed to files() or shared
     * by copyTo stays as it was; on a duplicate name the new file wins.
     */
    public <R extends BaseRequest> R addFiles(Map<String, File> files) {
        if (files != null) {
            Map<String, File> all = new HashMap<>();
            if (this.attachedFiles != null) {
                all.putAll(this.attachedFiles);
            }
            all.putAll(files);
            files(all);
        }
        return self();
    }

    public <R extends BaseRequest> R timeout(int millis) {
        this.timeoutMillis = millis;
        return self();
    }

    /**
     * Stored in options only; GetRequest.buildCall uses its own cacheMode field, set through
     * setCacheMode.
     */
    public <R extends BaseRequest> R cacheMode(int cacheMode) {
        return option("cacheMode", cacheMode);
    }

    // Switches the callers set. Login cookies go with every request to the app's hosts through
    // the client's cookie interceptor, so these only record what the caller asked for.
    public <R extends BaseRequest> R setFlag(Object flag) { return option("flag", flag); }
    public <R extends BaseRequest> R setEnabled(Object flag) { return option("enabled", flag); }
    public <R extends BaseRequest> R enable(Object flag) { return option("enabled", flag); }
    public <R extends BaseRequest> R configure(Object flag) { return option("configure", flag); }
    public <R extends BaseRequest> R setOption(Object flag) { return option("option", flag); }
    public <R extends BaseRequest> R rxRequest(Object flag) { return option("rx", flag); }
    public <R extends BaseRequest> R sync() { return option("sync", true); }
    public <R extends BaseRequest> R sync(Object flag) { return option("sync", flag); }
    public <R extends BaseRequest> R setSync(Object flag) { return option("sync", flag); }
    /**
     * Stores the inverse: async(true) records sync=false, while async(false), async(null) or any
     * other value records sync=true.
     */
    public <R extends BaseRequest> R async(Object flag) { return option("sync", !Boolean.TRUE.equals(flag)); }
    public <R extends BaseRequest> R needLogin(Object flag) { return option("login", flag); }
    public <R extends BaseRequest> R requireLogin(Object flag) { return option("login", flag); }
    public <R extends BaseRequest> R withLogin() { return option("login", true); }
    public <R extends BaseRequest> R withToken(Object flag) { return option("login", flag); }
    public <R extends BaseRequest> R withAuth(Object flag) { return option("login", flag); }
    public <R extends BaseRequest> R withCookie(Object flag) { return option("cookie", flag); }
    public <R extends BaseRequest> R withCookies(Object flag) { return option("cookie", flag); }
    public <R extends BaseRequest> R useCookie(Object flag) { return option("cookie", flag); }
    public <R extends BaseRequest> R setEnableCookie(Object flag) { return option("cookie", flag); }
    public <R extends BaseRequest> R withFlag(Object flag) { return option("flag", flag); }
    public <R extends BaseRequest> R cache(Object flag) { return option("cache", flag); }
    public <R extends BaseRequest> R useCache(Object flag) { return option("cache", flag); }
    public <R extends BaseRequest> R setCache(Object flag) { return option("cache", flag); }
    public <R extends BaseRequest> R setCacheable(Object flag) { return option("cache", flag); }
    public <R extends BaseRequest> R setShouldCache(Object flag) { return option("cache", flag); }
    /**
     * ignoreCache(true) records cache=false; anything else, null included, records cache=true.
     */
    public <R extends BaseRequest> R ignoreCache(Object flag) { return option("cache", !Boolean.TRUE.equals(flag)); }
    public <R extends BaseRequest> R setRetry(Object flag) { return option("retry", flag); }
    public <R extends BaseRequest> R setSign(Object flag) { return option("sign", flag); }
    public <R extends BaseRequest> R needSign(Object flag) { return option("sign", flag); }
    public <R extends BaseRequest> R sign() { return option("sign", true); }
    public <R extends BaseRequest> R encodeParams(Object flag) { return option("encode", flag); }

    // ---- Sending

    /** Sends the request on this thread; a status outside 2xx throws. */
    public Response execute() throws Exception {
        return execute2();
    }

    /**
     * This and the other Callback variants below all hand off to enqueue, so they too can return
     * null when building fails.
     */
    public Call execute(Callback callback) {
        return enqueue(callback);
    }

    public Call enqueueCallback(Callback callback) {
        return enqueue(callback);
    }

    public Call callback(Callback callback) {
        return enqueue(callback);
    }

    public Call request(Callback callback) {
        return enqueue(callback);
    }

    public Call buildCall(Callback callback) {
        return enqueue(callback);
    }

    /** The body of a successful response, as text; an error status throws HttpException. */
    public String executeString() throws Exception {
        Response response = execute2();
        // Covers any execute2 that hands back an unsuccessful response instead of throwing.
        if (!response.isSuccessful()) {
            int code = response.code();
            // Closed before the throw because the caller never receives this response.
            response.close();
            throw new HttpException("HTTP " + code, code);
        }
        // string() reads the whole body into memory and closes it; a null body gives null.
        return response.body() == null ? null : response.body().string();
    }

    /** Sends the request on this thread and parses the JSON body into type. */
    public <T> T fetch(Type type) throws Exception {
        // A new Gson for each call; a null string from executeString makes fromJson return null.
        return new Gson().fromJson(executeString(), type);
    }

    public <T> T execute(Class<T> cls) throws Exception {
        return fetch(cls);
    }

    public <T> T executeAs(Type type) throws Exception {
        return fetch(type);
    }

    public <T> T executeAs(TypeToken<T> token) throws Exception {
        return fetch(token.getType());
    }

    /**
     * GetRequest goes through GuessHelper with recordCallback; every other kind ignores
     * recordCallback and parses with Gson.
     */
    public <T> T parse(Class<T> cls, GuessHelper.RecordCallback recordCallback) throws Exception {
        if (this instanceof GetRequest) {
            return (T) ((GetRequest) this).executeAs(cls, recordCallback);
        }
        return fetch(cls);
    }

    /** An Observable that sends the request when subscribed and emits the parsed body. */
    public <T> Observable<T> observe(final TypeReference<T> type) {
        // fromCallable defers the request until subscription, so each subscribe sends it again on
        // the subscribing thread and errors arrive as onError. Only the Type is taken from the
        // fastjson TypeReference; Gson does the parsing.
        return Observable.fromCallable(() -> BaseRequest.this.<T>fetch(type.getType()));
    }

    public <T> Observable<T> execute(TypeReference<T> type) { return observe(type); }

    /** An Observable that sends the request when subscribed and emits the body as text. */
    public Observable<String> execute(HttpCallback callback) {
        return Observable.fromCallable(() -> executeString());
    }
    /**
     * Each TypeReference alias from here on is observe().
     */
    public <T> Observable<T> parse(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> parseAs(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> parseType(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> asObservable(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> toObservable(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> convert(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> responseType(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> setType(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> request(TypeReference<T> type) { return observe(type); }
    public <T> Observable<T> adapt(TypeReference<T> type) { return observe(type); }
}
