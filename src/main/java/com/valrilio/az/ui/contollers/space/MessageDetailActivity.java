/*
 * Shows a single message page in a WebView and hands loading, refresh, progress, full-screen
 * video, back navigation and results to a MessageWebPageView. open adds an auth token to the URL
 * and passes it as a serialized WebParameter; onCreate reads it back, binds the views and hands
 * them to the page view, which reports events through WebEventListener. Activity lifecycle calls
 * are forwarded, so the page view and the keyboard resize workaround start and stop with the
 * activity.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.IWebPageView;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.az.utils.http.UrlUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseLightThemeActivity implements IWebPageView.WebEventListener, View.OnClickListener {
    private WebParameter mWebParameter;
    /**
     * Created with a fixed page name; it gets every view in onCreate and must also be told about
     * destroy, back presses and activity results.
     */
    private IWebPageView mWebPageView = new MessageWebPageView("消息内页");

    //绑定的控件
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public WebView mWebView;
    private ProgressBar mProgressBar;
    private FrameLayout mVideoFullView;
    private TextView mTvTitle;
    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    /**
     * Has to run after setContentView, or the findViewById lookups would find nothing.
     */
    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.web_swipeRefreshLayout);
        mWebView = (WebView) findViewById(R.id.web_webView);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);
        mVideoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // The back button closes the activity directly through onClick, without stepping back in
        // the web history.
        findViewById(R.id.ib_back).setOnClickListener(this);

        mAndroidBug5497Workaround = new AndroidBug5497Workaround(this);

    }

    public static void open(Context context, String url) {
        Map<String, Object> map = new HashMap<>();
        // Adds the stored auth token as a query parameter, so every caller of open gets a URL that
        // carries it.
        map.put("Example_auth", ConfigManager.getAuthToken());
        url = UrlUtils.appendParams(url, map);

        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("web_parameter", new WebParameter(url));
        context.startActivity(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);

        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("web_parameter");
            // If the extra is missing or of another type, mWebParameter stays null and is still
            // passed to the page view.
            if (serializable instanceof WebParameter)
                mWebParameter = (WebParameter) serializable;
        }

        initView();
        mWebPageView.onWebActivityCreate(this, mWebParameter, mSwipeRefreshLayout, mWebView, mProgressBar, mVideoFullView, false);
        mWebPageView.setWebEventListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebPageView.onWebDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to the page view first, which may consume it; only otherwise does the
                // activity handle it.
                if (mWebPageView.onKeyDown(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebPageView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onReceivedTitle(String title) {
        // The page's own title is ignored; the header always shows the fixed message-detail
        // string.
        mTvTitle.setText(R.string.message_detail);
    }

    @Override
    public void canGoBackForward(String url, boolean canGoBack, boolean canGoForward) {

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on resume and detaching on pause keep the workaround active only while the
        // activity is in the foreground.
        if(mAndroidBug5497Workaround != null){
            mAndroidBug5497Workaround.attach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAndroidBug5497Workaround != null){
            mAndroidBug5497Workaround.detach();
        }
    }
}
