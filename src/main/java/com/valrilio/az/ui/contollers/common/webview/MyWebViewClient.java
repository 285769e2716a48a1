package com.valrilio.az.ui.contollers.common.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view client: a link the app has a screen for opens that screen, other links open
 * a new web screen (openNewActivity) or load in place; links of other schemes go to the app that
 * handles them.
 */
public class MyWebViewClient extends WebViewClient {
    private final boolean openNewActivity;
    private final boolean clearHistory;
    private final boolean simpleWeb;
    private final boolean disableNightMode;

    public MyWebViewClient() {
        this(false, false, false, false);
    }

    public MyWebViewClient(boolean openNewActivity) {
        this(openNewActivity, false, false, false);
    }

    public MyWebViewClient(boolean openNewActivity, boolean clearHistory) {
        this(openNewActivity, clearHistory, false, false);
    }

    /**
     * @param clearHistory     forget the pages before each loaded page, so back leaves the screen
     * @param simpleWeb        an outside page: its links are not matched to the app's screens
     * @param disableNightMode web screens opened from its links keep the day style
     */
    public MyWebViewClient(boolean openNewActivity, boolean clearHistory, boolean simpleWeb, boolean disableNightMode) {
        this.openNewActivity = openNewActivity;
        this.clearHistory = clearHistory;
        this.simpleWeb = simpleWeb;
        this.disableNightMode = disableNightMode;
    }

    /** Opens the app's own screen for the link; false when the app has none. */
    public boolean openLocalPage(Context context, String url) {
        return openLocalPage(context, url, WebToAppPage.FROM_TYPE_NONE);
    }

    public boolean openLocalPage(Context context, String url, String from) {
        return WebToAppPage.openLocalPage(context, url, from);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        Context context = view.getContext();
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !"file".equalsIgnoreCase(scheme)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // nothing here handles that scheme: the link does nothing
            }
            return true;
        }
        if (!simpleWeb && openLocalPage(context, url)) {
            return true;
        }
        if (openNewActivity) {
            WebActivity.open(context, url, disableNightMode, WebToAppPage.FROM_TYPE_NONE);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (clearHistory) {
            view.clearHistory();
        }
    }
}
