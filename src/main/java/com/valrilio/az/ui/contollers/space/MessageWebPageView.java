/*
 * A WebPageView that, after the base setup, installs its own WebViewClient. Links with a non-http
 * scheme are tried as ACTION_VIEW intents. Every other link, and any intent that fails to start,
 * goes to LinkRouter with mFrom as the source, so the WebView never loads a link in place. The
 * isLoadUrlError flag is shared by the page callbacks: it decides whether the load helper switches
 * to content or stays on a failure view whose retry reloads the parameter's HTML or URL.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.webview.WebPageView;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.NetworkUtils2;

public class MessageWebPageView extends WebPageView {


    /**
     * Source passed to LinkRouter for every routed link; it stays null when the no-argument
     * constructor is used.
     */
    private String mFrom;//埋点相关

    /**
     * Cleared when a page starts, set by a main-frame error and read when the page finishes.
     */
    private boolean isLoadUrlError;


    public  MessageWebPageView(String mFrom){
        this.mFrom = mFrom;
    }

    public MessageWebPageView() {

    }

    @Override
    public void initWebViewData(Activity activity, Fragment fragment,
                                   WebParameter parameter,
                                   SwipeRefreshLayout refreshLayout, WebView webView, ProgressBar progressBar, FrameLayout frameLayout, boolean supportH5Title) {
        super.initWebViewData(activity, fragment, parameter, refreshLayout, webView, progressBar, frameLayout, supportH5Title);
        // This runs after super, so the client set here replaces any client the base class
        // installed.
        if (mWebView != null){
            webView.setWebViewClient(new MessagePageViewClient(mWebParameter != null && mWebParameter.isOpenNewActivity()));
        }
    }

    public class MessagePageViewClient extends  WebPageViewClient{
        public MessagePageViewClient(boolean openNewActivity) {
            super(openNewActivity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Context context = webView.getContext();
            // A link with another scheme is first offered to the system as ACTION_VIEW. If
            // startActivity throws, for example when no app handles the scheme, the exception is
            // swallowed and the link falls through to LinkRouter.
            if (!NetworkUtils2.isHttpUrl(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                } catch (Exception e) {
                }
            }
            LinkRouter.openUrl(context, url, mFrom);
            // Returning true stops the WebView from loading the URL itself.
            return true;
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoadUrlError = false;
            if (mLoadViewHelper != null) {
                mLoadViewHelper.showLoading();

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoadViewHelper != null) {
                // Content is shown if no main-frame error occurred since the page started, or if
                // content is already showing. After an error the failure view therefore stays in
                // place.
                if (!isLoadUrlError || mLoadViewHelper.isContentShown()) {
                    mLoadViewHelper.showContent();
                }
            }
        }

        @Override
        public void onReceivedError(final WebView webView, WebResourceRequest request, WebResourceError error) {
            // Errors in subresources such as images or scripts are ignored, so only a failed main
            // page brings up the failure view.
            if (!request.isForMainFrame()) {
                return;
            }
            isLoadUrlError = true;
            if (mLoadViewHelper != null) {
                mLoadViewHelper.showFailResources(R.string.load_error, R.string.refresh_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWebParameter != null) {
                            // Retry prefers the inline HTML over the URL; if both are empty the
                            // click does nothing.
                            if (!TextUtils.isEmpty(mWebParameter.getHtml())) {
                                webView.loadDataWithBaseURL(null, mWebParameter.getHtml(), "text/html", "utf-8", null);
                            } else if (!TextUtils.isEmpty(mWebParameter.getUrl())) {
                                webView.loadUrl(mWebParameter.getUrl());
                            }
                        }
                    }
                });
            }
        }
    }

}
