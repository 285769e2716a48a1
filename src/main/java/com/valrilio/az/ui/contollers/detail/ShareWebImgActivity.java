/*
 * Renders a web page in a WebView together with a share panel fragment that shares the page url as
 * the image. It finishes when the panel is dismissed or when the user returns. onCreate finishes
 * early on an empty url before initView runs, which is why onDestroy tolerates a null WebView.
 * When the page finishes, the client posts a message to a main-looper handler, and 200 ms later
 * that handler removes the loading view.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.tool.ToolShareDiscussImgFragment;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.az.utils.eyes.StatusBarHelper;

public class ShareWebImgActivity extends BaseActivity {

    private WebView webView;
    private String url;

    private View loadingContainer;
    private PagerLoadingLayout loadingLayout;

    public static final String EXTRA_SHARE_URL = "share_url";

    private void showShareFragment() {
        ToolShareDiscussImgFragment fragment = new ToolShareDiscussImgFragment();
        // The page url doubles as the share image, with download off. Statistics use a fixed
        // source label and the same url as the share url.
        fragment.setImageShareContent(7, null, url, false);
        fragment.setStatisticsParams(new StatisticsParams()
                .setSocialShareSta("关键事件", null, url, null, null, null));
        fragment.setDismissListener(new ToolShareDiscussImgFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_share, fragment)
                .commitAllowingStateLoss();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webview);
        WebViewHelper.initWebViewSettings(webView);
        loadingContainer = findViewById(R.id.rl_loading);
        loadingLayout = (PagerLoadingLayout) loadingContainer.findViewById(R.id.loading_layout);
        loadingLayout.startLoading();

        webView.loadUrl(url);
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If onPageFinished fires more than once, each call posts another message. Hiding
                // the views again has no further effect.
                handler.sendEmptyMessageDelayed(0, 200);
            }
        });
    }

    // Hides the loading view shortly after the page has finished loading.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        // Ignores the message code: any message hides the loading container and stops the
        // indicator.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
            }
            if (loadingLayout != null) {
                loadingLayout.stopLoading();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_web_img);
        StatusBarHelper.setStatusBarStyle(this);
        url = getIntent().getStringExtra(EXTRA_SHARE_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        showShareFragment();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView stays null when onCreate finished early on an empty url, leaving nothing to tear
        // down.
        if (webView == null) {
            return;
        }
        WebViewHelper.destroyWebView(webView);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning after leaving, for example to a share target, closes this screen.
        finish();
    }

    /**
     * Stores url under the share_url key that onCreate reads. It adds FLAG_ACTIVITY_NEW_TASK for
     * non-Activity contexts, which cannot start an activity without it.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, ShareWebImgActivity.class);
        intent.putExtra(EXTRA_SHARE_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
