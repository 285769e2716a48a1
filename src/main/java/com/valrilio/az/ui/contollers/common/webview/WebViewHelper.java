/*
 * Configures web views and tears them down. initWebViewSettings applies fixed settings (scripts,
 * page storage, wide viewport, autoplay, mixed content in compatibility mode) plus the options in
 * a BuilderSettings. It also turns cookies on for the view and can copy the app's stored cookies
 * onto settings.url. destroyWebView is the matching tear-down, and download hands a page's file
 * link to a DownloadHelper.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.download.SingleFileTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.utils.http.okhttp.cookie.persistence.SerializableCookie;

import java.util.Map;

/**
 * The app's web view settings, its login cookies handed to pages, downloads started from a page
 * and the clean-up of a web view that is no longer shown.
 */
public class WebViewHelper {

    /** The usual settings: scripts and page storage on, default cache, no zoom. */
    public static void initWebViewSettings(WebView webView) {
        // Defaults: no zoom, a single window, LOAD_DEFAULT cache, no added user agent and no
        // cookie copy.
        initWebViewSettings(webView, new BuilderSettings(), false);
    }

    /**
     * @param syncCookies also give the app's stored cookies to the page's url (settings.url), so
     *                    the page sees the logged-in user
     */
    public static void initWebViewSettings(WebView webView, BuilderSettings settings, boolean syncCookies) {
        // A null web view is ignored, and a null settings falls back to the defaults.
        if (webView == null) {
            return;
        }
        if (settings == null) {
            settings = new BuilderSettings();
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setSupportZoom(settings.supportZoom);
        // Gesture zoom follows supportZoom, while the on-screen zoom buttons stay hidden either
        // way.
        webSettings.setBuiltInZoomControls(settings.supportZoom);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(settings.supportMultipleWindows);
        // Turning appCacheEnabled off forces LOAD_NO_CACHE and ignores cacheMode; for example,
        // setCacheMode(LOAD_CACHE_ELSE_NETWORK) only takes effect while appCacheEnabled stays
        // true.
        webSettings.setCacheMode(settings.appCacheEnabled ? settings.cacheMode : WebSettings.LOAD_NO_CACHE);
        if (!TextUtils.isEmpty(settings.userAgent)) {
            String agent = webSettings.getUserAgentString();
            // The extra agent is appended after a space, so "ua" with "extra" becomes "ua extra";
            // it replaces the agent only when the view reports none.
            webSettings.setUserAgentString(TextUtils.isEmpty(agent) ? settings.userAgent : agent + " " + settings.userAgent);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies, including third-party cookies for this view, are switched on before any are
        // copied.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // The copy needs both the flag and a non-empty settings.url; if either is missing, it is
        // skipped.
        if (syncCookies && !TextUtils.isEmpty(settings.url)) {
            syncCookies(cookieManager, settings.url);
        }
    }

    private static void syncCookies(CookieManager cookieManager, String url) {
        // Every stored entry is tried; entries that are not strings or don't decode to a cookie
        // are skipped.
        Map<String, ?> cookies = LocalStorageProvider.cookieStorage().getAll();
        if (cookies == null) {
            return;
        }
        for (Object value : cookies.values()) {
            if (!(value instanceof String)) {
                continue;
            }
            Cookie2 cookie = new SerializableCookie().decode((String) value);
            if (cookie != null) {
                // Only name=value is set, scoped to the page url; the stored cookie's other
                // attributes are not passed on.
                cookieManager.setCookie(url, cookie.name() + "=" + cookie.value());
            }
        }
        // flush writes the copied cookies to storage right away.
        cookieManager.flush();
    }

    /** Stops the page and frees the web view; it can't be used afterwards. */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the chrome client dropped first, so chrome-client callbacks stop
        // reaching the app during tear-down.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.clearHistory();
        webView.removeAllViews();
        // The view is taken out of its parent before destroy(), so destroy runs on a detached
        // view.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }

    /** Downloads a file a page links to into the app's download folder. */
    public static void download(Activity activity, String url, DownloadHelper downloadHelper) {
        // A missing activity, helper or url makes this do nothing.
        if (activity == null || downloadHelper == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The file name is taken from the url, and the record is filed as a SingleFileTask in the
        // app's download folder.
        downloadHelper.createRecord(SingleFileTask.class, url, AppConfig.getDownloadDir(activity), BitmapUtils.getFileName(url));
    }

    /** What a page needs besides the usual settings. */
    public static class BuilderSettings {
        /**
         * Defaults to false, so pages can't open extra windows through this view.
         */
        private boolean supportMultipleWindows;
        private boolean supportZoom;
        /**
         * Defaults to true, so cacheMode applies unless this is turned off.
         */
        private boolean appCacheEnabled = true;
        private String userAgent;
        /**
         * Read only when initWebViewSettings is asked to copy cookies.
         */
        private String url;
        private int cacheMode = WebSettings.LOAD_DEFAULT;

        /**
         * Each setter returns this so settings can be chained.
         */
        public BuilderSettings setSupportMultipleWindows(boolean supportMultipleWindows) {
            this.supportMultipleWindows = supportMultipleWindows;
            return this;
        }

        public BuilderSettings setSupportZoom(boolean supportZoom) {
            this.supportZoom = supportZoom;
            return this;
        }

        public BuilderSettings setAppCacheEnabled(boolean appCacheEnabled) {
            this.appCacheEnabled = appCacheEnabled;
            return this;
        }

        /** Added to the web view's own user agent. */
        public BuilderSettings setUseragent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public BuilderSettings setUrl(String url) {
            this.url = url;
            return this;
        }

        public BuilderSettings setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }
    }
}
