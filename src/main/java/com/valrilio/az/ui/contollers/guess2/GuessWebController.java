/*
 * Sets up a WebView that shows HTML fragments and connects page script to the native image
 * browser. init must run first to supply the WebView, Activity and finish listener. setupWebView
 * then installs settings, two script interfaces and the clients. loadBody wraps a fragment in a
 * themed HTML page, and destroyWebView hands the view to WebViewHelper for teardown. This
 * controller is itself exposed to script, so page script can call previewImage. Image opens from
 * the other interface go to the native browser only for native origins.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.EpDetailPreImgEntity;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.image.open.JSWebOpenImage;
import com.valrilio.az.utils.image.open.ImageOpener;

public class GuessWebController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private final String darkStyle = "<style>body{margin:15px 15px 0px 15px}*{color:rgba(255,255,255,0.48)}a.app_topic{text-decoration:none;color:#265f8f}</style>";
    private final String headHtml = "<head><title>赛事中心</title><meta name='viewport' content='width=device-width, user-scalable=no' /><script src='file:///android_asset/web/jquery1.7.2.js'></script>";
    private final String lightStyle = "<style>body{margin:15px 15px 0px 15px}*{color:#7b7e86}a.app_topic{text-decoration:none;color:#2e9fff}</style>";
    /**
     * Read once when the controller is created, so every page built by loadBody reports the
     * network type as it was at that moment.
     */
    private boolean netType = NetworkUtils2.getNetType(App.getContext());
    /**
     * Notified after the page-finished handling of the WebView client set in setupWebView.
     */
    private PageFinishedListener pageFinishedListener;
    private WebView webView;

    /**
     * Lets the owner react to a finished page load; it receives the controller's own WebView and
     * the finished URL.
     */
    public interface PageFinishedListener {
        void onPageFinished2(WebView webView, String url);
    }

    /**
     * Called by page script with a JSON list of image urls and the current one; opens the image browser.
     */
    @JavascriptInterface
    public void previewImage(String json) {
        // JavascriptInterface methods are called from a WebView background thread, not the main
        // thread.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 19781, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty payload is ignored without opening anything.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Malformed JSON, or a payload whose urls list is null, throws inside the try and is
        // dropped silently, so bad script input never reaches the browser.
        try {
            EpDetailPreImgEntity entity = GsonUtils.fromJson(json, EpDetailPreImgEntity.class);
            // indexOf returns -1 when current is not in urls; with urls [a, b, c], current b opens
            // at 1, and current x falls back to 0.
            int indexOf = entity.urls.indexOf(entity.current);
            ImageBrowserActvity.openImages(activity, null, entity.urls, indexOf >= 0 ? indexOf : 0);
        } catch (Exception e) {
        }
    }

    /**
     * Only stores the references; setupWebView and loadBody do nothing until a non-null WebView
     * has been given here.
     */
    public void init(WebView webView, Activity activity, PageFinishedListener listener) {
        this.webView = webView;
        this.activity = activity;
        this.pageFinishedListener = listener;
    }

    public void destroyWebView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19780, new Class[0], Void.TYPE).isSupported) {
            WebViewHelper.destroyWebView(webView);
        }
    }

    public void setupWebView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19778, new Class[0], Void.TYPE).isSupported && webView != null) {
            // Nested scrolling is turned off, so the WebView does not take part in a
            // nested-scrolling parent's scrolling.
            ViewCompat.setNestedScrollingEnabled(webView, false);
            webView.getSettings().setDefaultFontSize(15);
            // Colour 0 is fully transparent, so whatever lies behind the WebView shows through.
            webView.setBackgroundColor(0);
            // 2 is View.OVER_SCROLL_NEVER, which removes the over-scroll glow at the content
            // edges.
            webView.setOverScrollMode(2);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebChromeClient(new WebChromeClient());
            WebViewHelper.initWebViewSettings(webView);
            webView.setLongClickable(true);
            // Returning true consumes every long press, so the WebView's default long-press
            // handling never starts.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Pages open images through this interface; the open override below decides between
            // the native browser and the base handling.
            webView.addJavascriptInterface(new JSWebOpenImage(webView) {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Image actions from the page are ignored here.
                @JavascriptInterface
                public void Zhibo8LoadImageAction(String clickType, String imgInfo, boolean isSave) {
                }

                @Override
                public void open(String url, String origin) {
                    if (!PatchProxy.proxy(new Object[]{url, origin}, this, changeQuickRedirect, false, 19782, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        // Origins that ImageOpener marks as native open in the app's image browser
                        // on the controller's activity; all others keep the superclass behaviour.
                        if (ImageOpener.isNativeType(origin)) {
                            ImageBrowserActvity.openImage(GuessWebController.this.activity, url);
                        } else {
                            super.open(url, origin);
                        }
                    }
                }
            }, "zhibo8OpenImage");
            // Exposes this controller to page script, which is how previewImage is reached.
            webView.addJavascriptInterface(this, "zhibo8Act");
            webView.setWebViewClient(new MyWebViewClient(true, true) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 19783, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                        super.onPageFinished(view, url);
                        // Runs after the superclass handling, and passes the controller's webView
                        // field rather than the view argument.
                        if (pageFinishedListener != null) {
                            pageFinishedListener.onPageFinished2(webView, url);
                        }
                    }
                }
            });
        }
    }

    /**
     * Wraps the fragment in a complete page with a fixed head, two script helpers and a day or
     * night style, then loads it as UTF-8 text/html.
     */
    public void loadBody(String html) {
        if (!PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 19779, new Class[]{String.class}, Void.TYPE).isSupported && webView != null) {
            StringBuilder builder = new StringBuilder("<html>");
            builder.append("<head><title>赛事中心</title><meta name='viewport' content='width=device-width, user-scalable=no' /><script src='file:///android_asset/web/jquery1.7.2.js'></script>");
            // The boolean is written as a script literal, so getNetType returns true or false from
            // the value captured at construction.
            builder.append("<script>function getNetType(){return " + netType + ";}</script>");
            builder.append("<script>function canLoadImage(){return true;}</script>");
            builder.append("</head>");
            // Theme is read from the saved setting at each call, so a page loaded after a mode
            // change gets the new style; a page already loaded keeps its old one.
            boolean isNightMode = AppThemeModeManager.getInstance().isNightModeSaved();
            if (isNightMode) {
                builder.append("<style>body{margin:15px 15px 0px 15px}*{color:rgba(255,255,255,0.48)}a.app_topic{text-decoration:none;color:#265f8f}</style>");
            } else {
                builder.append("<style>body{margin:15px 15px 0px 15px}*{color:#7b7e86}a.app_topic{text-decoration:none;color:#2e9fff}</style>");
            }
            StringBuilder bodyStart = new StringBuilder();
            bodyStart.append("<body");
            // Night mode also adds class='night' to body, which page CSS or script can test for.
            bodyStart.append(isNightMode ? " class='night'" : "");
            bodyStart.append(">");
            // The fragment is appended as raw markup without escaping, so any tags or scripts in
            // it become part of the page.
            builder.append(bodyStart.toString())
                    .append(html).append("</body>").append("</html>");
            // A null base URL and a null history URL are passed; the jQuery script in the head is
            // referenced by an absolute file URL.
            webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "UTF-8", null);
        }
    }
}
