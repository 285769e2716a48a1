/*
 * Keeps the app-wide configuration and a server clock offset as static state, and offers
 * login-cookie and lookup helpers built on them. A config is applied in stages: initConfig or
 * preloadConfig install a cached or bundled copy at startup, then loadConfig or requestConfig
 * fetch a fresh one, cache its raw JSON for the next start and swap it in through setConfig. Each
 * apply also recomputes neiyeHidden from the Walle channel and calls notifyConfigChanged, which
 * informs VipAccountManager, AppConstants and the registered listeners. Server time comes from
 * TimeSync, seeded from a saved delta and refreshed by initTimeSync, which requestServerTime runs
 * on a background thread.
 */
package com.valrilio.app.biz;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.AnalyticsConfig;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.biz.net.config.ConfigApi;
import com.valrilio.az.biz.net.config.ThemeConfigApi;
import com.valrilio.az.entries.config.ResourceParseConfig;
import com.valrilio.az.entries.config.Suffix;
import com.valrilio.az.entries.config.SwitchConfig;
import com.valrilio.az.entries.config.UserAgentConfig;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.startup.StartupOptimizer;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.az.utils.cookie.CookieSetParser;
import com.valrilio.utils.http.okhttp.cookie.persistence.SerializableCookie;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage;
import static com.valrilio.az.utils.storage.preferences.LocalStorageProvider.recordStorage;
import static com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage;

public class ConfigManager {

    /**
     * Redirect read by each PatchProxy.proxy guard below; when a guard reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled on the first getChannel call; null means it has not been read yet.
     */
    private volatile static String channel;

    /**
     * An empty string records that no Walle channel was found, so the channel is read only once;
     * null means it has not been read yet.
     */
    private volatile static String walleChannel;

    /**
     * Starts as an empty config so getConfig has a value before any load; setConfig replaces it
     * whole rather than changing it.
     */
    private volatile static Zhibo8Config config = new Zhibo8Config();

    /**
     * Application context set by initConfig, or by initTimeSync while still null; loadConfig and
     * requestConfig return at once while it is null.
     */
    private static Context appContext;

    /**
     * Single clock-offset holder shared by initTimeSync, getServerTime and getTimeSync.
     */
    private static TimeSync timeSync = new TimeSync();

    /**
     * Copy-on-write, so notifyConfigChanged iterates a snapshot and a listener may add or remove
     * listeners during its callback.
     */
    private static final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * True until a cached or network config is applied; preloadConfig and the asset fallback in
     * initConfig set it back to true.
     */
    private static boolean fromAssets = true;

    /**
     * Recomputed by updateNeiyeHidden on each applied config; keeps its previous value, initially
     * false, when no switch entry matches the Walle channel.
     */
    private volatile static boolean neiyeHidden;

    private ConfigManager() {
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 840, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Read lazily with appContext, so it depends on initConfig or initTimeSync having set
            // that field first.
            if (channel == null) {
                channel = AnalyticsConfig.getChannel(appContext);
            }
            return channel;
        }
    }

    public static String getWalleChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 839, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Uses App.getContext rather than appContext, so it does not depend on initConfig
            // having run.
            if (walleChannel == null) {
                String channel = WalleChannelReader.getChannel(App.getContext());
                if (TextUtils.isEmpty(channel)) {
                    walleChannel = "";
                } else {
                    walleChannel = channel;
                }
            }
            return walleChannel;
        }
    }

    /**
     * Returns whatever setConfig last installed; a caller holding the returned object keeps the
     * old one after a later load.
     */
    public static Zhibo8Config getConfig() {
        return config;
    }

    /**
     * 只刷新，无回调
     */
    public static void refreshConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 845, new Class[0], void.class).isSupported) {
            return;
        } else {
            // Passing null makes requestConfig skip both callback branches.
            requestConfig(null);
        }
    }


    /**
     * 只做服务器时间同步，无其他业务
     */
    public static void initTimeSync() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 853, new Class[0], void.class).isSupported) {
            return;
        } else {
            // Only the first caller passes this class-locked check; later callers return until
            // initializing is cleared below or by resetInitializing.
            synchronized (ConfigManager.class) {
                if (initializing) return;
                initializing = true;
            }
            Logger.debug("Config", new Object[]{"initTimeManager isInitIng:", initializing});
            if (appContext == null) {
                appContext = App.getContext();
            }
            try {
                CacheDao cacheDao = new CacheDao(appContext);
                long localDeltaTime = cacheDao.getLong("key_long_delta_time", 0L);
                // Applying the saved delta first gives getServerTime a server-based estimate even
                // if the network step below fails.
                timeSync.syncDeltaTime(localDeltaTime); //同步本地时间

                ConfigApi configApi = new ConfigApi(appContext);
                long deltaTime = configApi.getServerTimestamp();
                // The returned value is multiplied by 1000, so it is treated as seconds; e.g.
                // 1,700,000,000 becomes 1,700,000,000,000 ms.
                timeSync.syncServerTime(deltaTime * 1000);
                deltaTime = timeSync.getDeltaTime();
                // Persists the fresh offset so the next start can seed TimeSync before reaching
                // the server.
                cacheDao.putCache("key_long_delta_time", deltaTime);
                Logger.debug("Config", new Object[]{"initTimeManager ok deltaTime:" + deltaTime});
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("Config", new Object[]{"initTimeManager error:", e});
            }
            // Cleared after success and failure alike, since exceptions are caught above.
            initializing = false;
        }
    }

    /**
     * Guard shared by initTimeSync, requestServerTime and resetInitializing.
     */
    private static volatile boolean initializing = false;

    /**
     * Set from the kaiguan entry that matches the Walle channel; see updateNeiyeHidden.
     */
    public static boolean isNeiyeHidden() {
        return neiyeHidden;
    }

    /**
     * 配置来自assets
     */
    public static boolean isFromAssets() {
        return fromAssets;
    }

    public static void preloadConfig(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 842, new Class[]{Context.class}, void.class).isSupported) {
            return;
        } else {
            // Reads only the bundled asset, ignoring the cached server copy that initConfig
            // prefers.
            Zhibo8Config tmpConfig = readAssetConfig(context);
            if (tmpConfig != null) {
                // Marks the config as coming from assets; false passed to notifyConfigChanged
                // marks it as not a fresh network result.
                setConfig(tmpConfig, true);
                updateNeiyeHidden(tmpConfig);
                notifyConfigChanged(tmpConfig, false);
            }
        }
    }

    /**
     * 还原主题配置资源
     */
    public static void restoreThemeConfig(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 843, new Class[]{Context.class}, void.class).isSupported) {
            return;
        } else {
            try {
                // Restores the theme JSON stored by saveThemeConfig; if reading or parsing throws,
                // ThemeResourceCache is left unchanged.
                CacheDao cacheDao = new CacheDao(context);
                String localThemeConfigJson = cacheDao.getCache("key_theme_config_json");
                ThemeResourceCache.setThemeConfig(ThemeConfigApi.parseThemeConfig(localThemeConfigJson));
            } catch (Exception e) {
                e.printStackTrace();
                //ignore
            }
        }
    }

    /**
     * Parses the bundled zhibo8/config.txt as UTF-8 and returns null when the asset cannot be read
     * or parsing throws; it does not install the result.
     */
    public static Zhibo8Config readAssetConfig(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 844, new Class[]{Context.class}, Zhibo8Config.class);
        if (proxyResult.isSupported) {
            return (Zhibo8Config) proxyResult.result;
        } else {
            ConfigApi configApi = new ConfigApi(context);
            Zhibo8Config tmpConfig = null;
            try {
                tmpConfig = configApi.parseConfig(StreamUtils.readString(context.getAssets().open("zhibo8/config.txt"), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tmpConfig;
        }
    }

    public static void initConfig(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 841, new Class[]{Context.class}, void.class).isSupported) {
            return;
        } else {
            // Keeps the application context rather than the passed one, so the static field does
            // not hold on to a shorter-lived context such as an activity.
            appContext = context.getApplicationContext();
            Zhibo8Config tmpConfig = null;
            ConfigApi configApi = new ConfigApi(appContext);
            CacheDao cacheDao = new CacheDao(appContext);
            try {
                // The last server response cached by loadConfig or requestConfig is preferred over
                // the bundled asset.
                String cache = cacheDao.getCache("key_Zhibo8Config_json");
                tmpConfig = configApi.parseConfig(cache);
                fromAssets = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Falls back to the bundled asset when parsing the cache threw or returned null.
            if (tmpConfig == null) {
                try {
                    tmpConfig = configApi.parseConfig(StreamUtils.readString(appContext.getAssets().open("zhibo8/config.txt"), "utf-8"));
                    fromAssets = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If both sources fail, the current config stays in place and no listener is notified.
            if (tmpConfig != null) {
                setConfig(tmpConfig, fromAssets);
                updateNeiyeHidden(tmpConfig);
                notifyConfigChanged(tmpConfig, false);
            }
        }

    }

    /**
     * Fetches the config on the calling thread through ConfigApi.requestConfig, first with true
     * and, if that throws, with false, caching whichever response parses; it also resolves the
     * theme before installing the result.
     */
    public static void loadConfig(ConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 846, new Class[]{ConfigCallback.class}, void.class).isSupported) {
            return;
        } else {
            if (appContext == null) return;
            Zhibo8Config tmpConfig = null;
            ConfigApi configApi = new ConfigApi(appContext);
            CacheDao cacheDao = new CacheDao(appContext);
            // Stays true only when the first request succeeds; it is passed to notifyConfigChanged
            // as the second argument.
            boolean dataRefresh = true;
            try {
                String json = configApi.requestConfig(true);
                Logger.debug("http", new Object[]{"initZhibo8Config:" + json});
                tmpConfig = configApi.parseConfig(json);
                // Written after parseConfig returns, so a response whose parsing throws does not
                // replace the stored copy.
                cacheDao.putCache("key_Zhibo8Config_json", json);
            } catch (Exception e) {
                e.printStackTrace();
                dataRefresh = false;
                try {
                    String json = configApi.requestConfig(false);
                    tmpConfig = configApi.parseConfig(json);
                    cacheDao.putCache("key_Zhibo8Config_json", json);
                    dataRefresh = false;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            if (tmpConfig != null) {
                // Compares the recorded theme version with the new one; e.g. a recorded 0 on first
                // run against 3 in the config triggers a download.
                int currentCode = recordStorage().get("theme_config_code", 0);
                if (currentCode != tmpConfig.theme.version_code) { //主题有更新
                    // saveThemeConfig records the version only after the download and parse
                    // succeed, so a failed download is retried on the next load because the codes
                    // still differ.
                    saveThemeConfig(appContext, cacheDao, tmpConfig);
                } else { //主题版本号没有更新，直接还原主题配置文件
                    String localThemeConfigJson = cacheDao.getCache("key_theme_config_json");
                    ThemeResourceCache.setThemeConfig(ThemeConfigApi.parseThemeConfig(localThemeConfigJson));
                }
                //保存关闭优化字段
                StartupOptimizer.setCloseOptimization(tmpConfig.start_up_close_optimization);

                // Installs the config after the theme is resolved and recomputes neiyeHidden
                // before listeners run, so they see the updated flag.
                setConfig(tmpConfig, false);
                updateNeiyeHidden(tmpConfig);
                notifyConfigChanged(tmpConfig, dataRefresh);

                // The callback gets the config only after every listener has been notified.
                if (callback != null) {
                    callback.onConfig(tmpConfig);
                }

            } else {
                // Reached when both requests failed or neither response parsed.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }


    /**
     * Joins name=value; for every stored cookie that decodes, with no domain or expiry check; e.g.
     * cookies a=1 and b=2 give a=1;b=2; in storage iteration order, and an empty store gives an
     * empty string.
     */
    @Deprecated
    public static String getCookieString() {
        String cookieString = "";
        SerializableCookie cookieCoder = new SerializableCookie();
        for (Map.Entry entry : cookieStorage().getAll().entrySet()) {
            String encoded = (String) entry.getValue();
            Cookie2 cookie2 = cookieCoder.decode(encoded);
            if (cookie2 == null) {
                continue;
            }
            cookieString += cookie2.getName() + "=" + cookie2.getValue() + ";";
        }
        return cookieString;
    }

    /**
     * Returns the value of the first stored cookie named Example_auth that decodes, has an allowed
     * domain, is unexpired and is neither empty nor the literal deleted; otherwise an empty
     * string.
     */
    public static String getAuthToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 858, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            SerializableCookie cookieCoder = new SerializableCookie();
            for (Map.Entry entry : cookieStorage().getAll().entrySet()) {
                String encoded = (String) entry.getValue();
                Cookie2 cookie2 = cookieCoder.decode(encoded);
                if (cookie2 == null) {
                    continue;
                }
                if (UrlParamParser.isDomainAllowed(cookie2.getDomain()) && !UrlParamParser.isExpired(cookie2) && TextUtils.equals(cookie2.getName(), "Example_auth")
                        && !TextUtils.isEmpty(cookie2.getValue()) && !TextUtils.equals(cookie2.getValue(), "deleted")) {
                    return cookie2.getValue();
                }
            }
            return "";
        }
    }

    /**
     * Whether a valid login cookie is stored (hasAuthToken), under the names callers use.
     */
    public static boolean hasAuthCookie() {
        return hasAuthToken();
    }

    /**
     * Delegates to hasAuthToken, so it applies the same cookie checks as getAuthToken.
     */
    public static boolean isLogin() {
        return hasAuthToken();
    }

    public static boolean isLoggedIn() {
        return hasAuthToken();
    }

    /**
     * The current config (getConfig).
     */
    public static Zhibo8Config getInstance() {
        return getConfig();
    }

    /**
     * Unqualified settingsStorage() calls in this class resolve to this method rather than the
     * static import of the same name; it forwards to LocalStorageProvider, as do the two methods
     * below.
     */
    public static com.valrilio.az.utils.storage.ILocalStorage settingsStorage() {
        return com.valrilio.az.utils.storage.preferences.LocalStorageProvider.settingsStorage();
    }

    public static com.valrilio.az.utils.storage.ILocalStorage recordStorage() {
        return com.valrilio.az.utils.storage.preferences.LocalStorageProvider.recordStorage();
    }

    public static com.valrilio.az.utils.storage.ILocalStorage cookieStorage() {
        return com.valrilio.az.utils.storage.preferences.LocalStorageProvider.cookieStorage();
    }

    /**
     * 是否存在有效的登录Cookie
     */
    public static boolean hasAuthToken() {
        // Applies the same cookie test as getAuthToken, stops at the first match and reports
        // whether one exists.
        boolean hasToken = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 857, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            SerializableCookie cookieCoder = new SerializableCookie();
            for (Map.Entry entry : cookieStorage().getAll().entrySet()) {
                String encoded = (String) entry.getValue();
                Cookie2 cookie2 = cookieCoder.decode(encoded);
                if (cookie2 != null && UrlParamParser.isDomainAllowed(cookie2.getDomain()) && !UrlParamParser.isExpired(cookie2)
                        && TextUtils.equals(cookie2.getName(), "Example_auth")
                        && !TextUtils.isEmpty(cookie2.getValue()) && !TextUtils.equals(cookie2.getValue(), "deleted")) {
                    hasToken = true;
                    break;
                }
            }
            return hasToken;
        }
    }

    /**
     * 从Cookie中读取头像地址
     */
    public static String getFigureUrl() {
        // Matches a cookie named figureurl that is unexpired and neither empty nor deleted; no
        // domain filter is applied here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 859, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            SerializableCookie cookieCoder = new SerializableCookie();
            for (Map.Entry entry : cookieStorage().getAll().entrySet()) {
                String encoded = (String) entry.getValue();
                Cookie2 cookie2 = cookieCoder.decode(encoded);
                if (cookie2 != null && !UrlParamParser.isExpired(cookie2) && TextUtils.equals(cookie2.getName(), "figureurl")
                        && !TextUtils.isEmpty(cookie2.getValue()) && !TextUtils.equals(cookie2.getValue(), "deleted")) {
                    return cookie2.getValue();
                }
            }
            return "";
        }
    }

    /** Now by the server's clock, in ms. */
    public static long getNowMillis() {
        return getServerTime();
    }

    public static long getServerTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 854, new Class[0], long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else {
            // Returns the device clock until TimeSync has a server base.
            return timeSync.getServerTime();
        }
    }

    /**
     * Gives callers the shared instance, e.g. to convert server timestamps with subtractDelta.
     */
    public static TimeSync getTimeSync() {
        return timeSync;
    }

    public static void requestServerTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 852, new Class[0], void.class).isSupported) {
            return;
        } else {
            Logger.debug("Config", new Object[]{"requestTime isInitIng:", initializing});
            // Skips starting a thread while a sync is running; initTimeSync checks the flag again
            // under the class lock in case two threads pass here together.
            if (!initializing) {
                new Thread() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], void.class).isSupported) {
                            return;
                        } else {
                            super.run();
                            initTimeSync();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Installs a config and its source flag together; every caller checks the config for null
     * first.
     */
    private static void setConfig(Zhibo8Config config, boolean fromAssets) {
        ConfigManager.config = config;
        ConfigManager.fromAssets = fromAssets;
    }

    /**
     * Downloads the theme JSON, caches it, installs it in ThemeResourceCache and only then records
     * the new version code; any exception stops the sequence before the code is recorded.
     */
    private static void saveThemeConfig(Context context, CacheDao cacheDao, Zhibo8Config tmpConfig) {
        if (PatchProxy.proxy(new Object[]{context, cacheDao, tmpConfig}, null, changeQuickRedirect, true, 847,
                new Class[]{Context.class, CacheDao.class, Zhibo8Config.class}, void.class).isSupported) {
            return;
        } else {
            //下载新的主题配置文件
            ThemeConfigApi themeConfigApi = new ThemeConfigApi(context);
            try {
                String json = themeConfigApi.fetchThemeConfig();
                cacheDao.putCache("key_theme_config_json", json);
                ThemeResourceCache.setThemeConfig(ThemeConfigApi.parseThemeConfig(json));
                //最新版本号
                recordStorage().putAndCommit("theme_config_code", tmpConfig.theme.version_code);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Asynchronous counterpart of loadConfig: sends the device and settings parameters below and
     * handles the reply in the callback, without the fallback request or theme check that
     * loadConfig performs.
     */
    public static void requestConfig(final ConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 848, new Class[]{ConfigCallback.class}, void.class).isSupported) {
            return;
        } else {
            if (appContext == null) return;
            final ConfigApi configApi = new ConfigApi(appContext);

            ScreenUtils2.getDisplayMetrics2(appContext);
            String language = Locale.getDefault().getLanguage();
            String area = Locale.getDefault().getCountry();
            Map params = new HashMap<>();
            //个性化推荐
            params.put("personal_rec", settingsStorage().get("setting_string_personal_rec_switch_v2", "enable"));
            //APP版本
            params.put("version_code", AppPackageUtils.getOwnVersionCode(appContext));
            //系统语言
            params.put("language", language);
            //系统区域
            params.put("area", area);
            //是否开启广告
            params.put("ad_target", settingsStorage().get("setting_boolean_ad_switch", true));
            //是否开启青少年模式
            String teenModeStatus = TeenModeHelper.getInstance().hasPassword() ? "1" : "0";
            // teen_mode is 1 when a teen-mode password is set and 0 otherwise.
            params.put("teen_mode", teenModeStatus);

            // Sent as stored, or as an empty string when never recorded.
            String lastRequestTime = recordStorage().get("headline_last_request_time", "");
            params.put("headline_last_request_time", lastRequestTime);

            //上报首次安装时间。
            long firstTime = settingsStorage().get("long_first_install_time", 0L);
            // Zero means no install time was recorded, so the parameter is left out.
            if (firstTime > 0) {
                params.put("first_start_up", firstTime);
            }

            //上报首次显示喜欢弹窗时间
            long likeSportsShowTime = settingsStorage().get("like_sports_show_milli_time", 0L);
            if (likeSportsShowTime > 0) {
                // Stored in milliseconds but sent in seconds; e.g. 1,700,000,000,123 becomes
                // 1,700,000,000.
                params.put("fav_pop_time", likeSportsShowTime / 1000);
            }

            //广告测试
            if (AppConstants.adDebug) {
                params.put("ad_debug", "1");
            }

            String url = "https://api.example/app/config/android.php";

            // enqueue returns at once; results arrive in the callbacks below, which use the
            // configApi and callback captured here.
            HttpClientProvider.newCallBuilder().url(url).params(params).enqueue(new StringBodyCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int statusCode, String content) throws Exception {
                    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), content}, this, changeQuickRedirect, false, 866,
                            new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    } else {
                        // If parseConfig throws, the exception leaves onSuccess before the cache
                        // write and before the callback.
                        Zhibo8Config tmpConfig = configApi.parseConfig(content);
                        CacheDao cacheDao = new CacheDao(appContext);
                        // The raw body is cached before the null check, so the next initConfig
                        // reads this response from the cache.
                        cacheDao.putCache("key_Zhibo8Config_json", content);
                        if (tmpConfig != null) {
                            //保存关闭优化字段
                            StartupOptimizer.setCloseOptimization(tmpConfig.start_up_close_optimization);
                            setConfig(tmpConfig, false);
                            updateNeiyeHidden(tmpConfig);
                            // True marks this as a fresh network result for VipAccountManager,
                            // AppConstants and listeners.
                            notifyConfigChanged(tmpConfig, true);
                        }
                        if (callback != null) {
                            // Called even when parseConfig returned null, so onConfig handlers get
                            // null in that case.
                            callback.onConfig(tmpConfig);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 867,
                            new Class[]{Throwable.class}, void.class).isSupported) {
                        return;
                    } else {
                        // Network errors reach only the callback; the current config stays
                        // installed.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            });
        }
    }


    /**
     * Reads the Walle channel directly rather than through getWalleChannel, then takes the first
     * kaiguan entry whose channel equals it; e.g. a matching entry with showneiye false sets
     * neiyeHidden to true. With no channel, no list or no match, neiyeHidden is left as it was.
     */
    private static void updateNeiyeHidden(Zhibo8Config config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 849, new Class[]{Zhibo8Config.class}, void.class).isSupported) {
            return;
        } else {
            final String walleChannel = WalleChannelReader.getChannel(appContext != null ? appContext : App.getContext());
            List<SwitchConfig> kaiguan = config.getKaiguan();

            if (!TextUtils.isEmpty(walleChannel) && kaiguan != null) {
                for (SwitchConfig switchConfig : kaiguan) {
                    if (walleChannel.equals(switchConfig.channel)) {
                        neiyeHidden = !switchConfig.showneiye;
                        return;
                    }
                }
            }
        }
    }


    /**
     * Result sink for loadConfig and requestConfig; onConfig can receive null from requestConfig
     * when parseConfig returns null.
     */
    public interface ConfigCallback {
        void onConfig(Zhibo8Config config);

        void onFailure();
    }

    /**
     * Maps the device clock to server time with one anchor pair: baseServerTime is the server time
     * at local instant baseLocalTime, and a baseServerTime of zero means no sync yet. Reads and
     * writes are synchronized, so a reader never sees one anchor updated without the other.
     */
    public static class TimeSync {
        public static ChangeQuickRedirect changeQuickRedirect;

        private volatile long baseLocalTime;
        private volatile long baseServerTime;

        /**
         * 同步服务器时间
         */
        private synchronized void syncServerTime(long serverTime) {
            if (PatchProxy.proxy(new Object[]{new Long(serverTime)}, this, changeQuickRedirect, false, 869,
                    new Class[]{long.class}, void.class).isSupported) {
                return;
            } else {
                // Pairs the server reading with the local clock at the moment of this call.
                baseServerTime = serverTime;
                baseLocalTime = System.currentTimeMillis();
            }
        }

        /**
         * 同步时间差
         */
        private synchronized void syncDeltaTime(long deltaTime) {
            if (PatchProxy.proxy(new Object[]{new Long(deltaTime)}, this, changeQuickRedirect, false, 870,
                    new Class[]{long.class}, void.class).isSupported) {
                return;
            } else {
                // Builds an anchor pair from a saved offset; e.g. a delta of 5,000 puts
                // baseServerTime 5,000 ms ahead of the local reading.
                baseLocalTime = System.currentTimeMillis();
                baseServerTime = System.currentTimeMillis() + deltaTime;
            }
        }

        /**
         * 服务器时间和本地时间差
         */
        public synchronized long getDeltaTime() {
            // Positive when the server clock is ahead; e.g. a server base of 1,000,000 and a local
            // base of 990,000 give 10,000, and before any sync both are zero.
            return baseServerTime - baseLocalTime;
        }

        /**
         * 服务器时间减去时间差，换算为本地时间
         */
        public synchronized long subtractDelta(long serverTime) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(serverTime)}, this, changeQuickRedirect, false, 871,
                    new Class[]{long.class}, long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            } else {
                // Converts a server timestamp to the device clock; e.g. with a delta of 10,000,
                // server time 500,000 maps to 490,000.
                return serverTime - getDeltaTime();
            }
        }

        public synchronized long getServerTime() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            } else {
                // Advances the server base by the local time elapsed since the anchor; e.g. bases
                // 1,000,000 and 990,000 with the device now at 995,000 give 1,005,000.
                if (baseServerTime == 0) return System.currentTimeMillis();
                else return baseServerTime + (System.currentTimeMillis() - baseLocalTime);
            }
        }
    }


    /**
     * Registered through addListener and called by notifyConfigChanged after VipAccountManager and
     * AppConstants, on whichever thread applied the config.
     */
    public static interface ConfigListener {
        void onConfigChanged(Zhibo8Config config);
    }

    public static String replaceSuffix(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 851, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Uses the suffix list of the currently installed config.
            return applySuffixes(url, config.getSuffixs());
        }
    }

    /**
     * Clears the sync guard so requestServerTime can start another sync.
     */
    public static void resetInitializing() {
        initializing = false;
    }

    /**
     * HttpCookie needs API level 9. Returns the value of the first cookie with an equal name in a
     * string parsed by CookieSetParser, or an empty string when none matches or anything throws.
     */
    @TargetApi(9)
    private static String parseCookieValue(final String cookies, final String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookies, name}, null, changeQuickRedirect, true, 860,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                final CookieSetParser parser = new CookieSetParser(cookies);
                final Iterator<HttpCookie> iterator = parser.iterator();
                while (iterator.hasNext()) {
                    HttpCookie next = iterator.next();
                    if (name.equals(next.getName())) {
                        return next.getValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 从Cookie中获取指定的Cookie字段
     */
    public static String getCookieValue(String cookies, String name) {
        // Public form of the same lookup as parseCookieValue; the first cookie with an equal name
        // wins, and no match or any exception gives an empty string.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookies, name}, null, changeQuickRedirect, true, 861,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                CookieSetParser parser = new CookieSetParser(cookies);
                Iterator<HttpCookie> iterator = parser.iterator();
                while (iterator.hasNext()) {
                    HttpCookie next = iterator.next();
                    if (name.equals(next.getName())) {
                        return next.getValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Replaces the first listed suffix whose origin ends the url; e.g. origin .m3u8 with to .mp4
     * turns a/b.m3u8 into a/b.mp4. Later matching entries are ignored, and an unmatched url comes
     * back unchanged.
     */
    public static String applySuffixes(String url, List<Suffix> suffixs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, suffixs}, null, changeQuickRedirect, true, 850,
                new Class[]{String.class, List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            Suffix rightSuffix = null;
            for (Suffix suffix : suffixs) {
                if (url.endsWith(suffix.origin)) {
                    rightSuffix = suffix;
                    break;
                }
            }
            if (rightSuffix != null) {
                url = url.substring(0, url.length() - rightSuffix.origin.length()) + rightSuffix.to;
            }
            return url;
        }
    }

    /**
     * Passes an applied config on in a fixed order: VipAccountManager, then AppConstants, then
     * each non-null listener. The flag is false for cache and asset loads and true for network
     * results, in loadConfig only when the first request succeeded.
     */
    public static void notifyConfigChanged(final Zhibo8Config config, boolean tiggerFromCache) {
        if (PatchProxy.proxy(new Object[]{config, new Byte(tiggerFromCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 862,
                new Class[]{Zhibo8Config.class, boolean.class}, void.class).isSupported) {
            return;
        } else {
            VipAccountManager.getInstance().updateFromConfig(config, tiggerFromCache);
            AppConstants.applyConfig(config, tiggerFromCache);
            for (ConfigListener listener : listeners) {
                if (listener != null) {
                    listener.onConfigChanged(config);
                }
            }
        }
    }


    /**
     * 获取匹配的user—agent
     */
    public static String getUserAgent(String host) {
        // The first pass takes the first entry whose name occurs in host, e.g. name abc matches
        // host xabcx. The default entry is used when that pass finds nothing or an empty
        // user_agent. A null host or missing list gives null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 855,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            String result = null;
            if (host != null) {
                List<UserAgentConfig> list = getConfig().getUser_agent_config();
                if (list != null) {
                    for (UserAgentConfig userAgentConfig : list) {
                        if (host.contains(userAgentConfig.getName())) {
                            result = userAgentConfig.user_agent;
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(result) && list != null) {
                    for (UserAgentConfig userAgentConfig : list) {
                        if ("default".equals(userAgentConfig.getName())) {
                            result = userAgentConfig.user_agent;
                            break;
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * 获取相应直播源/点播源的正则配置
     *
     * @param resourceUrl 解析地址
     * @return 对应解析地址的正则配置
     */
    public static ResourceParseConfig getResourceParseConfig2(String resourceUrl, boolean isLive) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceUrl, new Byte(isLive ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 856, new Class[]{String.class, boolean.class}, ResourceParseConfig.class);
        if (proxyResult.isSupported) {
            return (ResourceParseConfig) proxyResult.result;
        } else {
            String dianbo = "dianbo";
            // Entries are typed zhibo for live sources and dianbo otherwise; the first entry whose
            // domain occurs in resourceUrl with that type wins, and null means no rule matched.
            String type = isLive ? "zhibo" : dianbo;
            List<ResourceParseConfig> parseConfigList = config.getResourceParseConfig();
            if (parseConfigList != null) {
                for (ResourceParseConfig entity : parseConfigList) {
                    if (resourceUrl.contains(entity.domain) && type.equals(entity.type)) {
                        return entity;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 按两个下标取多屏提示文案
     *
     * @return 提示信息，越界或未配置时为null
     */
    public static String getScreenMultiTip(int w_count, int d_count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(w_count), new Integer(d_count)}, null, changeQuickRedirect, true, 865,
                new Class[]{int.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            try {
                Zhibo8Config config = getConfig();
                // Two-level lookup with bounds checks; e.g. tips {{a,b},{c}} give c for (1,0) and
                // null for (1,1) or (2,0). Any exception also gives null.
                if (config != null && config.matchs != null) {
                    String[][] screen_multi_tips = config.matchs.screen_multi_tips;
                    if (screen_multi_tips == null) return null;
                    if (w_count >= 0 && w_count < screen_multi_tips.length) {
                        String[] tip = screen_multi_tips[w_count];
                        if (tip == null) {
                            return null;
                        }
                        if (d_count >= 0 && d_count < tip.length) {
                            return tip[d_count];
                        }
                    }
                }
            } catch (Exception e) {

            }
            return null;
        }
    }

    public static void addListener(ConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 863, new Class[]{ConfigListener.class}, void.class).isSupported) {
            return;
        } else {
            // Ignores a listener already registered by equals, so adding it twice still gives one
            // notification per change.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(ConfigListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 864, new Class[]{ConfigListener.class}, void.class).isSupported) {
            return;
        } else {
            // Removes one registered occurrence; removing an unknown listener does nothing.
            listeners.remove(listener);
        }
    }
}
