/*
 * Drives a WebView that shows a channel page and watches it for a playable stream. The constructor
 * sets up the WebView and its two clients, gets a strategy from PlayWayFactory for the parameter's
 * stream, and posts any play way the strategy resolves at once. It then loads the page's HTML or
 * URL. Each resource the page requests goes through onDataSource, which keeps video URLs, moves to
 * the main thread, drops a repeat of the last URL, and reports it as onVideoFound and then as a
 * play way. The page's fullscreen video goes into PlayActivity's container or a FullscreenHolder
 * on the window, and release ends all of this for good.
 */
package com.valrilio.az.ui.contollers.play.control.method.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.playway.BasePlayStrategy;
import com.valrilio.az.ui.contollers.play.control.playway.PlayWayFactory;

/**
 * Plays a channel page in a WebView: loads the page of the PlayParameter, reports progress,
 * title and address to the listener, shows the page's fullscreen video, and reports a PlayWay
 * once the stream's strategy gives one or the page loads a video resource.
 */
public class PlayController {

    private final Activity activity;
    private final WebView webView;
    private final DownloadHelper downloadHelper;
    private final PlayParameter parameter;
    /**
     * shouldInterceptRequest calls onDataSource off the main thread. Posting through this
     * main-thread handler keeps every listener call and the lastDataSource check on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ControllerListener listener;
    private BasePlayStrategy strategy;
    /**
     * Non-null exactly while the page's video is shown full screen; isFullscreen reads this.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenHolder;
    /**
     * Set once by release and never cleared; the public methods and posted tasks check it first.
     */
    private boolean released;
    /**
     * The last URL reported. onLoadResource and shouldInterceptRequest can both see the same
     * request, so this keeps one stream from being reported twice in a row.
     */
    private String lastDataSource;

    public PlayController(Activity activity, WebView webView, DownloadHelper downloadHelper, PlayParameter parameter) {
        this.activity = activity;
        this.webView = webView;
        this.downloadHelper = downloadHelper;
        this.parameter = parameter;
        WebSettings settings = webView.getSettings();
        // The pause and resume scripts need JavaScript. Dropping the user-gesture rule lets the
        // page's video start without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayWebViewClient());
        webView.setWebChromeClient(new PlayChromeClient());
        // With no parameter the WebView is set up but nothing is loaded and no strategy exists, so
        // onDataSource falls back to new PlayWay(2, url).
        if (parameter == null) {
            return;
        }
        ZhiboStream stream = parameter.getZhiboStream();
        if (stream != null) {
            // The strategy gets onDataSource as its callback. Anything it reports that way passes
            // the same filter and repeat check as the page's own requests.
            strategy = PlayWayFactory.createPlayWay(activity, stream, parameter.getHttpUrl(), parameter.getHightQuality(), webView, this::onDataSource);
            // A null result only means no play way yet; one can still come later from the page's
            // resources.
            PlayWay way = strategy.resolve(stream);
            if (way != null) {
                // Posted so the listener set right after construction receives it.
                handler.post(() -> notifyPlayWay(way));
            }
        }
        // Inline HTML takes precedence over the URL. The URL still serves as the base, so relative
        // links in the HTML resolve against it.
        if (!TextUtils.isEmpty(parameter.getHttpHtml())) {
            webView.loadDataWithBaseURL(parameter.getHttpUrl(), parameter.getHttpHtml(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(parameter.getHttpUrl())) {
            webView.loadUrl(parameter.getHttpUrl());
        }
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    public DownloadHelper getDownloadHelper() {
        return downloadHelper;
    }

    private void notifyPlayWay(PlayWay way) {
        // All three checks matter for posted calls, which can run after release or before
        // setListener has been called.
        if (!released && listener != null && way != null) {
            listener.onPlayWayFound(way);
        }
    }

    /** A resource the page loads that is a video stream becomes a play way. */
    public void onDataSource(String url) {
        // Checked on the caller's thread first, so non-video requests never post anything.
        // released is checked again inside the task because release may run in between.
        if (released || !isVideoUrl(url)) {
            return;
        }
        handler.post(() -> {
            if (released || url.equals(lastDataSource)) {
                return;
            }
            lastDataSource = url;
            if (listener != null) {
                listener.onVideoFound(url, false, false);
            }
            // With a strategy, the URL goes through strategy.resolveUrl. Without one, it becomes a
            // PlayWay with type 2 and that URL.
            notifyPlayWay(strategy != null ? strategy.resolveUrl(url) : new PlayWay(2, url));
        });
    }

    private static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".m3u8") || path.endsWith(".mp4") || path.endsWith(".flv");
    }

    public void stopLoading() {
        if (!released) {
            webView.stopLoading();
        }
    }

    public void onResume() {
        if (!released) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (!released) {
            webView.onPause();
        }
    }

    /** Pauses the page's video and the page. */
    public void pause() {
        if (released) {
            return;
        }
        // Only the first video element on the page is paused, and the script runs before the
        // WebView itself is paused.
        webView.loadUrl("javascript:var v=document.getElementsByTagName('video')[0];if(v!=null){v.pause();}");
        webView.onPause();
    }

    public void resume() {
        if (released) {
            return;
        }
        // The WebView is resumed before the play script runs, the reverse of the order in pause.
        webView.onResume();
        webView.loadUrl("javascript:var v=document.getElementsByTagName('video')[0];if(v!=null){v.play();}");
    }

    public boolean isFullscreen() {
        return customView != null;
    }

    public void exitFullscreen() {
        if (customView == null) {
            return;
        }
        // Undoes enterFullscreen along the same path it took. A PlayActivity hides and empties its
        // own container; otherwise the holder is taken off the window.
        if (activity instanceof PlayActivity) {
            PlayActivity playActivity = (PlayActivity) activity;
            playActivity.hideFullscreen();
            if (playActivity.getFullscreenContainer() != null) {
                playActivity.getFullscreenContainer().removeAllViews();
            }
        } else if (fullscreenHolder != null) {
            fullscreenHolder.removeAllViews();
            ViewGroup parent = (ViewGroup) fullscreenHolder.getParent();
            if (parent != null) {
                parent.removeView(fullscreenHolder);
            }
            fullscreenHolder = null;
        }
        customView = null;
        // Tells the WebView its custom view is gone. The callback is used once and then dropped.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        webView.setVisibility(View.VISIBLE);
    }

    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // A second fullscreen request while one is shown is refused at once by hiding the new
        // view, which leaves the first in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        if (activity instanceof PlayActivity) {
            PlayActivity playActivity = (PlayActivity) activity;
            playActivity.fullViewAddView(view);
            playActivity.showFullscreen();
        } else if (activity != null) {
            // The holder is added on the decor view, so it covers the whole window. It takes all
            // touches, so nothing below reacts.
            fullscreenHolder = new FullscreenHolder(activity);
            fullscreenHolder.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // INVISIBLE rather than GONE keeps the WebView's layout space while the video is full
        // screen.
        webView.setVisibility(View.INVISIBLE);
    }

    /** Stops the page and detaches from it; later calls do nothing. */
    public void release() {
        if (released) {
            return;
        }
        // Fullscreen is closed first, so the custom view is removed and its callback told before
        // the WebView is detached.
        exitFullscreen();
        released = true;
        // Drops posted play-way and data-source tasks that have not run yet.
        handler.removeCallbacksAndMessages(null);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        // A plain WebViewClient replaces PlayWebViewClient, so later page events no longer reach
        // onDataSource or the listener.
        webView.setWebViewClient(new WebViewClient());
        listener = null;
        if (strategy != null) {
            strategy.reset();
        }
    }

    private class PlayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only web addresses stay in the page; other schemes are not opened here.
            return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onUrlChanged(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listener != null) {
                listener.onPageLoaded(view, url);
                listener.onLoadFinished();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            onDataSource(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs off the main thread; onDataSource posts to it.
            onDataSource(request.getUrl().toString());
            // This only observes the request; the WebView still loads it as usual.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onErrorMessage(description);
            }
        }
    }

    private class PlayChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (listener != null) {
                listener.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            enterFullscreen(view, callback);
        }

        @Override
        public void onHideCustomView() {
            exitFullscreen();
        }
    }

    /** Receives the addresses of the resources the page loads. */
    public interface DataSourceMarker {
        void onDataSource(String url);
    }

    /**
     * The page's events. Hosts name some events differently (progress, play way, title, error);
     * each first name hands on to the next, so a host overrides the one it uses.
     */
    public interface ControllerListener {

        /**
         * Example: a page at 40% calls onProgressChanged(40). By default that passes 40 to
         * onProgress and then to updateProgress, so a host overriding any one of the three
         * receives it.
         */
        default void onProgressChanged(int progress) {
            onProgress(progress);
        }

        default void onProgress(int progress) {
            updateProgress(progress);
        }

        default void updateProgress(int progress) {
        }

        default void onReceivedTitle(WebView webView, String title) {
            onTitle(title);
        }

        default void onTitle(String title) {
        }

        default void onUrlChanged(String url) {
        }

        /**
         * Unless a host overrides it, a found play way ends in startPlay, which does nothing by
         * default.
         */
        default void onPlayWayFound(PlayWay way) {
            onPlayWay(way);
        }

        default void onPlayWay(PlayWay way) {
            startPlay(way);
        }

        default void startPlay(PlayWay way) {
        }

        default void onLoadFinished() {
        }

        default void onPageLoaded(WebView webView, String url) {
        }

        default void onVideoFound(String url, boolean isFullVideo, boolean isClickShow) {
        }

        default void onPlayError(String message, boolean finish, boolean cancelLoad) {
            finishIfRequested(message, finish, cancelLoad);
        }

        default void finishIfRequested(String url, boolean closeAll, boolean cancelLoad) {
        }

        default void onErrorMessage(String message) {
        }

        default void onExtraInfo(String key, String value, String extra) {
        }

        default void onInfo(String key, String value) {
        }

        default void onDetailObject(DetailObject detailObject) {
        }
    }
}
