/*
 * Extends the shared web page view so a caller can observe page loading: after the parent
 * initialises the WebView, a custom client replaces its WebViewClient and forwards page start,
 * load error and page finish to one optional listener. The client is an inner class, so it reads
 * the outer listener field when each event arrives, which means the listener may be set before or
 * after initialisation. Every method first asks Robust's PatchProxy whether a patch handles the
 * call and, if so, returns without running its own body.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 扩展WebPageView，回调页面加载状态
 */
public class CommentWebPageView extends WebPageView {
    /**
     * Filled in by Robust when a patch for this class is loaded; the proxy checks pass it along
     * and fall through to the normal code when no patch applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single receiver of load events; null until setOnWebViewLoadListener is called, and each
     * callback checks for null, so no listener simply means nothing is notified.
     */
    private OnWebViewLoadListener mOnWebViewLoadListener;

    public CommentWebPageView() {
        super();
    }

    @Override
    public void initWebViewData(Activity context, Fragment fragment,
                                WebParameter parameter,
                                SwipeRefreshLayout refreshLayout,
                                WebView webView,
                                ProgressBar progressBar,
                                FrameLayout videoFullView,
                                boolean init_url_data) {
        // The boolean argument travels in the argument array boxed as a Byte of 1 or 0, while the
        // type array still lists boolean.class.
        if (PatchProxy.proxy(
                new Object[]{context, fragment, parameter, refreshLayout, webView, progressBar, videoFullView, new Byte(init_url_data ? (byte) 1 : (byte) 0)},
                this,
                changeQuickRedirect,
                false,
                6267,
                new Class[]{Activity.class, Fragment.class, WebParameter.class, SwipeRefreshLayout.class, WebView.class, ProgressBar.class, FrameLayout.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }

        // The parent runs first; setWebViewClient afterwards replaces any client already on the
        // WebView, so this order is what makes the forwarding client the active one.
        super.initWebViewData(context, fragment, parameter, refreshLayout, webView, progressBar, videoFullView, init_url_data);
        if (mWebView != null) {
            // Hands the stored parameter's open-new-activity flag to the parent client
            // constructor.
            webView.setWebViewClient(new CommentPageViewClient(mWebParameter.isOpenNewActivity()));
        }
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener listener) {
        mOnWebViewLoadListener = listener;
    }


    public interface OnWebViewLoadListener {

        void onReceivedError();

        void onPageFinished();

        void onPageStarted();
    }

    public class CommentPageViewClient extends WebPageViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentPageViewClient(boolean isOpenNewActivity) {
            super(isOpenNewActivity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon},
                    this,
                    changeQuickRedirect,
                    false,
                    6268,
                    new Class[]{WebView.class, String.class, Bitmap.class},
                    Void.TYPE).isSupported) {
                return;
            }

            // Parent handling runs before the listener is told, so the listener sees the state
            // after the base client has reacted.
            super.onPageStarted(view, url, favicon);
            if (mOnWebViewLoadListener != null) {
                mOnWebViewLoadListener.onPageStarted();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.proxy(new Object[]{view, errorCode, description, failingUrl},
                    this,
                    changeQuickRedirect,
                    false,
                    6269,
                    new Class[]{WebView.class, int.class, String.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mOnWebViewLoadListener != null) {
                mOnWebViewLoadListener.onReceivedError();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url},
                    this,
                    changeQuickRedirect,
                    false, 6270,
                    new Class[]{WebView.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }

            super.onPageFinished(view, url);
            // Finish is reported after the parent's handling, the same order as start and error.
            if (mOnWebViewLoadListener != null) {
                mOnWebViewLoadListener.onPageFinished();
            }
        }
    }
}
