/*
 * Shows a web page described by a WebParameter taken from the launching intent, and hands the
 * WebView, refresh layout, progress bar and full-screen video container to a WebPageView that
 * drives loading. onCreate either finishes at once (bad parameter, or a URL that WebToAppPage
 * opens natively) or inflates the layout, binds the header and configures the title from the
 * parameter. WebPageView reports page start and title back through WebEventListener, and the
 * activity forwards pause, resume, destroy and activity results to the WebView and WebPageView.
 * Every exit goes through finish(), which returns the time spent on the page as a formatted
 * duration string in the result intent.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrilio.az.R;
import com.valrilio.az.entries.WebExitInfo;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.Serializable;

public class PPWebActivity extends BaseLightThemeActivity implements View.OnClickListener, IWebPageView.WebEventListener {

    /**
     * Intent extra key under which a Serializable WebParameter must be passed; any other type is
     * ignored and the page closes.
     */
    public static final String WEB_PARAMETER = "web_parameter";//规定键名
    /**
     * Result-intent key for the duration string built in finish().
     */
    public static final String RESULT_INTENT_STRING_DURATION = "result_intent_string_duration";//规定键名
    private long mStartTime;//记录开始时间

    /**
     * When set with a non-null button list, back and close show a confirmation dialog instead of
     * closing directly.
     */
    private WebExitInfo mWebExitInfo;
    private CommentWebViewLayout mCommentWebViewLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public WebView mWebView;
    private FrameLayout mVideoFullView;

    private ImageButton mIbtClose;
    private TextView mTvTitle;
    private ImageButton mIbtMore;
    private ImageView mIvSave;
    private ProgressBar mProgressBar;

    private String mWebTitle;
    private String mWebUrl;//网页地址

    private WebParameter mWebParameter;
    /**
     * Created with the activity, so onDestroy and onActivityResult can forward to it even when
     * onCreate finished early.
     */
    private IWebPageView mWebPageView = new WebPageView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //记录开始时间
        Intent intent = getIntent();
        // Recorded before any early finish() below, so finish() always has a start time to measure
        // from.
        mStartTime = System.currentTimeMillis();

        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra(WEB_PARAMETER);
            if (serializableExtra instanceof WebParameter) {
                mWebParameter = (WebParameter) serializableExtra;
            }
        }

        if (mWebParameter == null) {
            ToastUtils.show(getApplicationContext(), "网页参数有误");
            finish();
            return;
        }

        if (!TextUtils.isEmpty(mWebParameter.getUrl()) && !mWebParameter.getUrl().startsWith("file:///")) {
            if(WebToAppPage.openLocalPage(this, mWebParameter.getUrl())){
                finish();
                return;
            }
        }

        mWebUrl = mWebParameter.getUrl();

        // initWebView must run after setContentView because it looks up views in this layout; it
        // also binds mTvTitle, which the next lines use.
        setContentView(R.layout.activity_default_web);

        //webview初始化
        initWebView();

        mCommentWebViewLayout.setVisibility(View.GONE);
        mIvSave.setVisibility(View.GONE);
        // 1 shows the raw URL as the title and 2 blanks it; with 0 the title is left for
        // onReceivedTitle to fill in.
        if (mWebParameter.getSupportUrlShow() == 1) {
            mTvTitle.setText(mWebUrl);
        } else if (mWebParameter.getSupportUrlShow() == 2) {
            mTvTitle.setText("");
        }

        mWebPageView.onWebActivityCreate(this, mWebParameter, mSwipeRefreshLayout, mWebView, mProgressBar, mVideoFullView, false);
        mWebPageView.setWebEventListener(this);

        // History, form data and the cache (including disk files, since true is passed) are
        // cleared after WebPageView sets up the WebView.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        // Hides the more button regardless of the visibility initWebView chose for it.
        mIbtMore.setVisibility(View.GONE);
    }

    /**
     * A ViewStub can be inflated only once; a second inflate() throws, so this flag guards repeat
     * calls.
     */
    boolean hasDefaultInflated;

    /**
     * 初始化默认状态
     */
    private void defaultHeaderInflate() {
        findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_fullscreen).setVisibility(View.GONE);
        if (!hasDefaultInflated) {
            ((ViewStub) (findViewById(R.id.vs_header_default))).inflate();
            hasDefaultInflated = true;
        }
        // Rebinds the close, title and more views from the now-inflated header.
        updateHeaderView(findViewById(R.id.ll_header));
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        //默认头部布局
        defaultHeaderInflate();
        // defaultHeaderInflate runs first because it assigns mIbtClose, mTvTitle and mIbtMore,
        // which the toolbar setup below dereferences.
        mCommentWebViewLayout = findViewById(R.id.commentWebViewLayout);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.pb_progress);
        mVideoFullView = findViewById(R.id.video_fullView);
        mIvSave = findViewById(R.id.iv_save);
        mIvSave.setOnClickListener(this);
        //设置导航栏
        if (mWebParameter != null && !mWebParameter.isShowToolBar()) {
            Boolean isNight = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_nightmode_value", false);
            mIbtClose.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.ic_black_back_night : R.drawable.ic_black_back));
            mTvTitle.setGravity(Gravity.CENTER);
            mIbtMore.setVisibility(View.INVISIBLE);
        } else {
            Boolean isNight = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_nightmode_value", false);
            mIbtClose.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.ic_black_close_night : R.drawable.ic_black_close));
            mTvTitle.setGravity(Gravity.LEFT);
            mIbtMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开普通网页
     *
     * @param context context
     * @param webUrl  webUrl
     */
    public static void open(Context context, String webUrl) {
        // Wraps a bare URL in a default WebParameter, so the title and toolbar follow that class's
        // default settings.
        WebParameter webParameter = new WebParameter(webUrl);

        Intent intent = new Intent(context, PPWebActivity.class);
        intent.putExtra(WEB_PARAMETER, webParameter);
        // Needed when context is not an Activity, such as an application context; the launch uses
        // startActivity, so no result is delivered back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // mWebView stays null when onCreate finished before inflating the layout.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * 结束页面计时，并返回给上个页面
     */
    @Override
    public void finish() {
        // For example, a page opened and closed ten seconds later returns the formatted span
        // between the two timestamps, produced by StatisticsReporter.
        String string = StatisticsReporter.formatDuration(mStartTime, System.currentTimeMillis());
        Intent intent = new Intent();
        intent.putExtra(RESULT_INTENT_STRING_DURATION, string);
        setResult(RESULT_OK, intent);
        ActivityUtils.onActivityFinish(this);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebPageView.onWebDestroy();
        // Null when onCreate finished before initWebView ran.
        if (mCommentWebViewLayout != null) {
            mCommentWebViewLayout.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebPageView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled here; clicks from the other registered views fall
        // through.
        if (view == mIbtClose) {
            exit();
        }
    }

    /**
     * 点击返回按钮
     *
     * @param keyCode keyCode
     * @param event   event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always goes through exit() and is consumed, so it never walks the WebView's
            // history.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 头顶部默认布局view更新
     */
    private void updateHeaderView(View view) {
        // Keeps any title already shown so rebinding the header does not lose it; on the first
        // call mTvTitle is still null and the title stays null.
        String title = null;
        if (mTvTitle != null && !TextUtils.isEmpty(mTvTitle.getText().toString()))
            title = mTvTitle.getText().toString();

        mIbtClose = view.findViewById(R.id.ibt_close);
        mTvTitle = view.findViewById(R.id.tv_title);
        mIbtMore = view.findViewById(R.id.ibt_more);

        mIbtClose.setOnClickListener(this);
        mIbtMore.setOnClickListener(this);

        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void exit() {
        // Without exit info or a button list, the page closes immediately.
        if (mWebExitInfo == null || mWebExitInfo.getBtn() == null) {
            finish();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setMessage(mWebExitInfo.getMsg())
                .setTitle(mWebExitInfo.getTitle());

        if (TextUtils.isEmpty(mWebExitInfo.getTitle()))
            alertDialogBuilder.setTitle(mWebExitInfo.getTitle());

        // The first button becomes the negative button and the second the positive one; any
        // further entries are ignored, and an empty list gives a dialog with no buttons.
        if (mWebExitInfo.getBtn().size() > 0) {
            final WebExitInfo.WebDialogBtn webDialogBtn = mWebExitInfo.getBtn().get(0);
            alertDialogBuilder.setNegativeButton(webDialogBtn.getTxt(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the actions "dismiss" and "finish" are recognised; any other action
                    // string does nothing when tapped.
                    if (TextUtils.equals(webDialogBtn.getAct(), "dismiss")) {
                        dialog.dismiss();
                    } else if (TextUtils.equals(webDialogBtn.getAct(), "finish")) {
                        finish();
                    }
                }
            });
        }

        if (mWebExitInfo.getBtn().size() > 1) {
            final WebExitInfo.WebDialogBtn webDialogBtn = mWebExitInfo.getBtn().get(1);
            alertDialogBuilder.setPositiveButton(webDialogBtn.getTxt(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (TextUtils.equals(webDialogBtn.getAct(), "dismiss")) {
                        dialog.dismiss();
                    } else if (TextUtils.equals(webDialogBtn.getAct(), "finish")) {
                        finish();
                    }
                }
            });
        }
        alertDialogBuilder.create().show();
    }


    @Override
    public void canGoBackForward(String url, boolean canGoBack, boolean canGoForward) {
    }

    @Override
    public void onPageStarted() {
        // Clears the previous page's title so it is not kept while the new page loads.
        mWebTitle = null;
    }

    @Override
    public void onReceivedTitle(String title) {
        mWebTitle = title;
        // The received title is shown only when the parameter allows titles and URL display is 0,
        // so modes 1 and 2 keep the text set in onCreate.
        if (mWebParameter != null && mWebParameter.getSupportTitleShow() && mWebParameter.getSupportUrlShow() == 0)
            mTvTitle.setText(title);
    }
}
