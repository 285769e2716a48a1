/*
 * Shows a web page inside a non-cancelable dialog with agree and exit buttons. Fields from
 * setUrls, setButtonTexts, setShowLoading and setCallback are read in onCreateView, so they must
 * be set before the dialog is shown. onCreateView sizes the views, wires the buttons, then calls
 * setupWebView and loadContent. The page falls back to fallbackUrl when offline, when url is
 * empty, on a main-frame error, or when it has not finished within POST_DELAY. Any link the page
 * opens goes to WebActivity. The public no-op methods are hooks for subclasses, called on shown,
 * clicks and destroy.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseDialogFragment;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class WebViewDialog extends BaseDialogFragment {

    /**
     * Request code matched in onActivityResult for pages opened through openInWebActivity.
     */
    private static final int REQUEST_WEB = 1000;
    /**
     * Milliseconds allowed for url to finish loading before loadContent switches to fallbackUrl.
     */
    private static final int POST_DELAY = 1000;

    private WebView webView;
    private String agreeText;
    private String exitText;
    private View loadingView;
    private PagerLoadingLayout loadingLayout;
    /**
     * Set in onCreateDialog (365dp by default) and also used to size the loading view. maxHeight
     * is set in onCreateView.
     */
    private int minHeight;
    private int maxHeight;

    private String url;
    private String fallbackUrl;
    private boolean pageLoaded = false;
    private long openedAt;
    private boolean showLoading = true;

    /**
     * onAgreed runs after onAgreeClicked and before dismiss. shouldInterceptExit is asked on exit
     * unless isExitIntercepted returns true.
     */
    public interface Callback2 {

        void onAgreed();

        boolean shouldInterceptExit();
    }

    protected Callback2 callback;

    private void onDurationResult(String duration) {

    }

    /**
     * When this returns true, Callback2.shouldInterceptExit is not consulted and exit always dismisses.
     */
    public boolean isExitIntercepted() {
        return false;
    }

    public boolean isAgreeIntercepted() {
        return false;
    }

    public void onShown() {
    }

    public void onAgreeClicked() {

    }

    public void onExitClicked() {

    }

    public void onStayDuration(String duration) {
    }

    private void loadContent() {
        if (webView == null) return;
        WebViewHelper.initWebViewSettings(webView);
        // The loading indicator is not started on this path.
        if (!NetworkUtils2.isNetworkConnected(getActivity()) || TextUtils.isEmpty(url)) {
            loadFallbackUrl();
        } else {
            webView.loadUrl(url);
            if (webView != null) {
                // If onPageFinished has not set pageLoaded within POST_DELAY, fallbackUrl is
                // loaded. pageLoaded is set first so the timer acts at most once.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageLoaded) return;
                        if (webView != null) {
                            pageLoaded = true;
                            loadFallbackUrl();
                        }
                    }
                }, POST_DELAY);
            }
            updateLoadingState();
        }
    }

    private void loadFallbackUrl() {
        if (webView == null) return;
        // Does nothing when no fallback was given, leaving the current page as it is.
        if (!TextUtils.isEmpty(fallbackUrl))
            webView.loadUrl(fallbackUrl);
    }

    private void openInWebActivity(String url) {
        WebParameter webParameter = new WebParameter(url, true);
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        // Opened pages are loaded without caching. WebActivity's result carries a duration read in
        // onActivityResult.
        webParameter.setSupportCache(false);
        webParameter.setCacheMode(WebSettings.LOAD_NO_CACHE);
        intent.putExtra("web_parameter", webParameter);
        startActivityForResult(intent, REQUEST_WEB);
    }

    public void setupWebView() {
        if (webView == null) return;
        WebViewHelper.initWebViewSettings(webView);

        // Consuming long clicks stops the WebView's text-selection and context menus.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // prevent context menus.
                return true;
            }
        });

        webView.setWebViewClient(new MyWebViewClient(true, true, true, false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                // The 100ms delay gives the page time to lay out. measure(0, 0) uses UNSPECIFIED
                // specs, so the measured height is the content's full height. That height is
                // clamped: with min 1095 and max 1680, a measured 2500 gives 1680 and 800 gives
                // 1095.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.measure(0, 0);
                        int height = webView.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                        if (height < minHeight) {
                            layoutParams.height = minHeight;
                        } else if (height > maxHeight) {
                            layoutParams.height = maxHeight;
                        } else {
                            layoutParams.height = height;
                        }
                        webView.setLayoutParams(layoutParams);
                    }
                }, 100);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures (images, scripts) are ignored. Only a failed page load
                // triggers the fallback.
                if (!request.isForMainFrame()) return;
                hideLoading();
                // Skipping when the failed URL is the fallback itself prevents reloading it in a
                // loop.
                if (!TextUtils.equals(request.getUrl().toString(), fallbackUrl)) loadFallbackUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the dialog's WebView on its page. Every page-initiated
                // navigation opens in WebActivity instead.
                openInWebActivity(url);
                return true;
            }
        });
    }

    public void hideLoading() {
        // Assumes onCreateView has already found loadingView.
        loadingView.setVisibility(View.GONE);
        if (loadingLayout != null) loadingLayout.stopLoading();
    }

    public void updateLoadingState() {
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
            if (loadingLayout != null) loadingLayout.startLoading();
        } else {
            loadingView.setVisibility(View.GONE);
            if (loadingLayout != null) loadingLayout.stopLoading();
        }
    }

    public void setShowLoading(boolean show) {
        showLoading = show;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEB && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String durationInfo = data.getStringExtra("result_intent_string_duration");
                if (!TextUtils.isEmpty(durationInfo)) {
                    onDurationResult(durationInfo);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context the base dialog is used, and minHeight stays 0.
        if (context == null) return super.onCreateDialog(savedInstanceState);
        minHeight = getDialogHeight(context);
        // The theme follows the stored night-mode setting. Subclasses change the styles through
        // getLightThemeRes/getNightThemeRes.
        boolean darkMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        if (darkMode) return new Dialog(context, getNightThemeRes());
        else return new Dialog(context, getLightThemeRes());
    }

    public int getLightThemeRes() {
        return R.style.privacy_scale_dialog_light;
    }

    public int getNightThemeRes() {
        return R.style.privacy_scale_dialog_night;
    }

    @Override
    public void onCreateView(Bundle bundle) {
        super.onCreateView(bundle);
        setContentView(R.layout.dialog_privacy_webview);

        FragmentActivity activity = getActivity();
        // On this early return webView stays null, so loadContent, setupWebView and the onDestroy
        // reporting all do nothing.
        if (activity == null) return;
        webView = findViewById(R.id.content);
        // Leaves 110dp above and below. On a 2340px screen at density 3, that is 2340 - 660 =
        // 1680px.
        maxHeight = ScreenUtils2.getScreenHeight(activity) - ScreenUtils2.dpToPx(activity, 110) * 2;
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = minHeight;
        webView.setLayoutParams(layoutParams);

        loadingView = findViewById(R.id.loading);
        layoutParams = loadingView.getLayoutParams();
        // 10dp shorter than the WebView's initial height. The view stays hidden until
        // updateLoadingState shows it.
        layoutParams.height = minHeight - ScreenUtils2.dpToPx(activity, 10);
        loadingView.setLayoutParams(layoutParams);
        loadingView.setVisibility(View.GONE);
        loadingLayout = loadingView.findViewById(R.id.loading_layout);

        TextView textView = findViewById(R.id.btnAgree);
        if (!TextUtils.isEmpty(agreeText)) {
            textView.setText(agreeText);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeClicked();
                if (callback != null) {
                    callback.onAgreed();
                }
                dismiss();
            }
        });

        textView = findViewById(R.id.btnExit);
        if (!TextUtils.isEmpty(exitText)) {
            textView.setText(exitText);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClicked();
                boolean intercepted = false;
                // A callback returning true from shouldInterceptExit keeps the dialog open.
                if (!isExitIntercepted() && callback != null) {
                    intercepted = callback.shouldInterceptExit();
                }
                if (!intercepted) {
                    dismiss();
                }
            }
        });

        // Back presses and outside touches do not close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);

        setupWebView();
        loadContent();
        // Start time for the stay duration reported in onDestroy.
        openedAt = System.currentTimeMillis();
        onShown();
    }

    public int getDialogHeight(Context context) {
        return ScreenUtils2.dpToPx(context, 365);
    }

    public void setUrls(String url, String failedUrl) {
        this.url = url;
        this.fallbackUrl = failedUrl;
    }

    public void setButtonTexts(String agreeTest, String exitText) {
        this.agreeText = agreeTest;
        this.exitText = exitText;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No WebView means onCreateView returned early, so no duration is reported.
        if (webView == null) {
            return;
        }
        WebViewHelper.destroyWebView(webView);
        long millis = System.currentTimeMillis();
        // The time from onCreateView until destruction is passed to the onStayDuration hook.
        String duration = StatisticsReporter.duration(openedAt, millis);
        onStayDuration(duration);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the FragmentManager throws IllegalStateException, for example after its state was
        // saved, the dialog is simply not shown and no error reaches the caller.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

}
