package com.valrilio.az.ui.contollers.common.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;

/**
 * Reports a web view that failed: load errors handed in, and an article page that is still blank
 * some time after its content was set or its page finished loading.
 */
public class WebViewExceptionHandler {
    /** How long an article may take to show something after its content was set. */
    static final long BLANK_CHECK_DELAY = 5000L;

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int htmlLength = -1;
    private String pageUrl;
    private final Runnable blankCheck = new Runnable() {
        @Override
        public void run() {
            checkBlank();
        }
    };

    public WebViewExceptionHandler(WebView webView) {
        this.webView = webView;
    }

    /** Sends a web view failure to the app's statistics. */
    public static void postWebViewException(StatisticsParams params) {
        StatisticsReporter.send("事件", "webview异常", params);
    }

    /** The article the web view was given, for the report. */
    public void setWebContent(String html, NewsInfo newsInfo) {
        htmlLength = html == null ? 0 : html.length();
        pageUrl = newsInfo != null && newsInfo.share != null ? newsInfo.share.url : null;
    }

    /** Checks for a blank page BLANK_CHECK_DELAY after the content was set. */
    public void analyseWebViewIsBlankExceptionDelay() {
        schedule(BLANK_CHECK_DELAY);
    }

    /** Checks for a blank page delayMillis after the page finished loading (at once with 0). */
    public void analyseWebViewIsBlankExceptionPageFinished(long delayMillis) {
        schedule(delayMillis);
    }

    private void schedule(long delayMillis) {
        handler.removeCallbacks(blankCheck);
        if (delayMillis <= 0) {
            checkBlank();
        } else {
            handler.postDelayed(blankCheck, delayMillis);
        }
    }

    private void checkBlank() {
        if (webView == null || webView.getContentHeight() > 0) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setLog("webview 白屏 html:" + htmlLength + " url:" + pageUrl, "webview_blank");
        postWebViewException(params);
    }

    public void destroy() {
        handler.removeCallbacks(blankCheck);
    }
}
