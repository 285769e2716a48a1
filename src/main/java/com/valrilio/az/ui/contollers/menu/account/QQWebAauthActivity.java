/*
 * Runs a QQ OAuth login inside a WebView and returns the outcome to the calling activity. onCreate
 * loads the authorize page, and pageClient shows a loading overlay while each page loads.
 * pageClient also sends requests for auth.example through HttpChangeManger. When a callback page
 * on auth.example finishes, it injects script that passes the page body to JsHander.onLoadHtml.
 * That method parses the body as JSON into QQWebObject and finishes with RESULT_OK and extras, or
 * finishes without them on an error status or failure. The back view and the back key both cancel.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.okhttp.httpdns.HttpChangeManger;
import com.valrilio.app.utils.ViewLayoutWrapper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class QQWebAauthActivity extends BaseLightThemeActivity {
    private WebView webView;
    private StatusLayoutManager loadingOverlay;
    private View backView;
    /**
     * Links the page callbacks to the bridge: onPageStarted clears it, onPageFinished sets it for
     * an https callback page, and onLoadHtml consumes it. It is atomic because JavascriptInterface
     * methods run on a WebView background thread, not the UI thread.
     */
    private final AtomicBoolean callbackPageLoaded = new AtomicBoolean(false);
    /**
     * The redirect_uri decodes to an auth.example address, which is the host that the page client
     * checks for.
     */
    private String authUrl ="https://openmobile.qq.com/oauth2.0/m_authorize?response_type=code&client_id=YOUR_QQ_APP_ID&state=test&scope=get_user_info,add_share,get_info,add_t&redirect_uri=https%3A%2F%2Fauth.example%2Fusercenter%2Foauth%2Findex.php%3Fclient%3Dandroid";
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backView) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    };

    /**
     * Gson fills these fields from the callback body, so their names must match the JSON keys.
     * bind_platform starts empty, so the extra is non-null if Gson leaves it unset.
     */
    public class QQWebObject extends BaseEntity {
        public String status;
        public String info;
        public String userid;
        public String figureurl;
        public String openid;
        public String bbs_username;
        public String act;
        public ArrayList<String> bind_platform = new ArrayList<>();
        public boolean bind_force;
        public String title;
        public String gateway_verify;
        public String verify_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqwebauth);
        webView = (WebView) findViewById(R.id.qqWebAuth_webView);
        loadingOverlay = new StatusLayoutManager(new ViewLayoutWrapper(webView));
        backView = findViewById(R.id.qqWebAuth_back_view);
        // The WebView is configured before the client and the "handler" bridge are attached, and
        // before the first load. The injected script calls window.handler by that name.
        WebViewHelper.initWebViewSettings(webView);
        webView.setWebViewClient(pageClient);
        webView.addJavascriptInterface(new JsHander(), "handler");
        backView.setOnClickListener(backClickListener);
        webView.loadUrl(authUrl);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the overlay built around it is detached.
        WebViewHelper.destroyWebView(webView);
        loadingOverlay.detach();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets RESULT_CANCELED and finishes. The event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient pageClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each navigation disarms the bridge, so a body reported from an earlier page cannot
            // be parsed as the result.
            callbackPageLoaded.set(false);
            super.onPageStarted(view, url, favicon);
            // Callback pages and QQ pages both show the same loading text, but with a different
            // second argument.
            if (url.startsWith("http://auth.example/") || url.startsWith("https://auth.example/")) {
                loadingOverlay.showLoadingWithBackground("正在登录中...", -1);
            } else {
                loadingOverlay.showLoadingWithBackground("正在登录中...", 0);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.startsWith("http://auth.example/") || url.startsWith("https://auth.example/")) {
                // The callback page carries the login result as JSON in its body
                callbackPageLoaded.set(url.startsWith("https://auth.example/"));
                // The script runs on the finished page and sends its body markup back across the
                // bridge to onLoadHtml.
                view.loadUrl("javascript:window.handler.onLoadHtml(document.body.innerHTML);");
            } else {
                loadingOverlay.showContent();
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Focus is requested again after each zoom change.
            view.requestFocus();
            view.requestFocusFromTouch();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only auth.example requests go through HttpChangeManger. A null return from either
            // branch lets the WebView load the URL itself.
            if (url.startsWith("http://auth.example/") || url.startsWith("https://auth.example/")) {
                return HttpChangeManger.getInstance().interceptRequest(url);
            }
            return super.shouldInterceptRequest(view, url);
        }
    };

    public class JsHander {

        private JsHander() {}

        @JavascriptInterface
        public void onLoadHtml(String content) {
            // This proceeds only if the flag was true, and clears it in the same step. For
            // example, a finished https callback sets the flag to true, so the first call parses
            // the body and any repeat call returns at once.
            if (!callbackPageLoaded.compareAndSet(true, false)) {
                return;
            }
            try {
                Gson gson = new Gson();
                // A body that is not valid JSON makes Gson throw, which ends in the catch block.
                QQWebObject object = gson.fromJson(content, QQWebObject.class);
                if (!TextUtils.isEmpty(object.info)) {
                    ToastUtils.show(getApplicationContext(), object.info);
                }
                // An "error" status finishes without setting a result, after any info message has
                // been shown.
                if (TextUtils.equals(object.status, "error")) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    // bbs_username arrives URL-encoded. If it is missing, decode throws, which
                    // also ends in the catch block.
                    intent.putExtra("Result_String_userName", URLDecoder.decode(object.bbs_username, "UTF-8"));
                    intent.putExtra("Result_String_userIcon", object.figureurl);
                    intent.putExtra("Result_String_userId", object.userid);
                    intent.putExtra("Result_String_openId", object.openid);
                    intent.putExtra("Result_String_act", object.act);
                    intent.putExtra("Result_String_tip", object.title);
                    intent.putStringArrayListExtra("result_array_platform", object.bind_platform);
                    intent.putExtra("result_boolean_force", object.bind_force);
                    intent.putExtra("result_string_gateway_verify", object.gateway_verify);
                    intent.putExtra("result_string_verify_id", object.verify_id);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(getApplicationContext(),"登录失败,请重新登录");
                finish();
            }
        }
    }
    @Override
    public Statistics onStatistics() {
        return null;
    }
}
