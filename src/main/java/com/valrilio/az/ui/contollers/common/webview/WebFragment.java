/*
 * Hosts a web page described by a WebParameter that getInstance stores in the fragment arguments
 * and onCreateViewLazy reads back. On lazy view creation it finds its views and picks the page
 * controller: a CommentWebPageView when the url's query holds a non-empty zb8_filename, otherwise
 * the default WebPageView. In comment mode the comment layout supplies the WebView, and that
 * WebView is the one handed to the controller. Back, forward and reload calls all act on that
 * WebView. When hosted in DetailActivity it records the activity's page key and reports enter and
 * exit statistics events, timing the visit from onFragmentStartLazy to stopStatistics.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.callback.WebNavigator;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.Map;

/**
 * 默认web页面
 */
public class WebFragment extends LazyFragment implements WebNavigator, IWebPageView.WebEventListener, DiscussShareListener {
    /**
     * Bundle key shared by getInstance, which writes the parameter, and onCreateViewLazy, which
     * reads it back.
     */
    public static final String WEB_PARAMETER = "web_parameter";
    protected WebParameter mWebParameter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WebView mWebView;
    protected ProgressBar mProgressBar;
    protected FrameLayout mVideoFullView;
    /**
     * Default controller; judgeLoadWebViewType may replace it, and that must happen before
     * onWebFragmentCreate is called on it.
     */
    protected IWebPageView mWebPageView = new WebPageView();
    private CommentWebViewLayout mCommentWebViewLayout;
    /**
     * The DetailActivity page key captured at creation. The enter event is skipped when the source
     * equals it, and on finish only the fragment whose key matches the current page reports its
     * exit.
     */
    private String mTab = null;

    /**
     * Start of the visit, set in onFragmentStartLazy and read by stopStatistics to build the
     * duration; it stays 0 if the start step never ran.
     */
    private long mStartTime;
    private String mFrom = null;
    private DetailActivity mActivity;
    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    /**
     * Build instances this way, because onCreateViewLazy dereferences getArguments(), which is
     * null for a fragment created without arguments.
     */
    public static WebFragment getInstance(WebParameter parameter) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WEB_PARAMETER, parameter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否开启开关初始化url参数的方式
     */
    public boolean isInitUrlDataWhenStart() {
        return true;
    }

    /**
     * Re-parses the url on each call. For example, "...?zb8_filename=abc" gives true, while a
     * missing key or "zb8_filename=" gives false. It also gives false while no parameter is set.
     */
    private boolean isShowComment() {
        if (mWebParameter == null) {
            return false;
        }
        String url = mWebParameter.getUrl();
        Map<String, String> stringStringHashMap = UrlParamParser.parse(url);
        String zb8_filename = stringStringHashMap.get("zb8_filename");
        return !TextUtils.isEmpty(zb8_filename);
    }

    /***
     * 判断加载什么类型的webview
     */
    private void judgeLoadWebViewType() {
        // Needs mWebParameter, mSwipeRefreshLayout and mCommentWebViewLayout to be set already. In
        // comment mode the pull-to-refresh layout is hidden; otherwise the comment layout is
        // hidden and the layout's own WebView stays in use.
        boolean showComment = isShowComment();
        if (showComment) {
            mWebPageView = new CommentWebPageView();
            ((CommentWebPageView) mWebPageView).setOnWebViewLoadListener(mCommentWebViewLayout);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mCommentWebViewLayout.startLoadData(mWebParameter);
            mCommentWebViewLayout.setFragment(this);
            // mWebView 赋值
            mWebView = mCommentWebViewLayout.getWebView();
        } else {
            mCommentWebViewLayout.setVisibility(View.GONE);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean canBack() {
        // Returns false when there is no WebView, so callers fall back to their own back handling.
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public void goForward() {
        if (mWebView != null) {
            mWebView.goForward();
        }
    }

    @Override
    public void reLoad() {
        // Loads the parameter's url again rather than the current page, so after in-page
        // navigation this returns to the start page.
        if (mWebParameter != null && mWebView != null) {
            mWebView.loadUrl(mWebParameter.getUrl());
        }
    }

    public int getContentLayout() {
        return R.layout.fragment_default_web;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getContentLayout());
        // Must come before judgeLoadWebViewType, which reads the parameter to decide the mode.
        mWebParameter = (WebParameter) getArguments().getSerializable(WEB_PARAMETER);
        mSwipeRefreshLayout = findViewById(R.id.web_swipeRefreshLayout);
        mWebView = findViewById(R.id.web_webView);
        mProgressBar = findViewById(R.id.pb_progress);
        mVideoFullView = findViewById(R.id.video_fullView);
        mCommentWebViewLayout = findViewById(R.id.commentWebViewLayout);
        // Runs before onWebFragmentCreate so that call receives the chosen controller and, in
        // comment mode, the comment layout's WebView.
        judgeLoadWebViewType();
        if (mWebPageView instanceof WebPageView) {
            ((WebPageView) mWebPageView).setInitUrlDataWhenOnCreate(isInitUrlDataWhenStart());
        }
        mWebPageView.onWebFragmentCreate(this, mWebParameter, mSwipeRefreshLayout, mWebView, mProgressBar, mVideoFullView);
        // Statistics depend on DetailActivity. In any other host mActivity stays null, and both
        // the enter and exit reports return early.
        if (getActivity() instanceof DetailActivity) {
            mActivity = (DetailActivity) getActivity();
            mTab = mActivity.getCurrentPageKey();
        }
        mWebPageView.setWebEventListener(this);
        mAndroidBug5497Workaround = new AndroidBug5497Workaround(getActivity());
    }

    /**
     * Gates both the enter and the exit report; it returns true here.
     */
    public boolean canSendStatics() {
        return true;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mWebPageView.onWebDestroy();
        if (mCommentWebViewLayout != null) {
            mCommentWebViewLayout.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebPageView.onActivityResult(requestCode, resultCode, data);
        // The comment layout receives results only while the url is in comment mode.
        if (mCommentWebViewLayout != null && isShowComment()) {
            mCommentWebViewLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (!canSendStatics()) {
            return;
        }
        // Set before the host check, so the start time is recorded even when no event is sent.
        mStartTime = System.currentTimeMillis();
        if (mActivity == null) {
            return;
        }
        mFrom = mActivity.getFrom();
        String from = mFrom;
        // 来源与当前tab相同时不记录进入
        if (TextUtils.equals(from, mTab)) {
            return;
        }
        String viewtype = mActivity.getHeadSectionStyle2();
        // Enter event: the duration argument is null, and the url sent is the loaded url, which
        // carries common params unless the page is a simple web.
        StatisticsParams params = new StatisticsParams(mActivity.getMatchId(), mWebParameter.getUrl(), mActivity.getType2(), from, mActivity.getHostName(), mActivity.getVisitName(), null, mTab).setViewType(viewtype);
        StatisticsReporter.onEvent("综合内页", "进入页面", params);
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // While the activity is finishing, the exit is left to onActivityFinish, so this path does
        // not report it.
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        if (mActivity != null) {
            // Only the fragment whose tab is the activity's current page reports its exit on
            // finish.
            if (TextUtils.equals(mActivity.getCurrentPageKey(), mTab)) {
                stopStatistics();
            }
        }
    }

    private void stopStatistics() {
        if (!canSendStatics()) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Duration from mStartTime to now. It is computed before the host check, but it is used
        // only when a DetailActivity is present.
        String duration = StatisticsReporter.formatDuration(mStartTime, endTime);
        if (mActivity == null) {
            return;
        }
        mFrom = mActivity.getFrom();
        String viewtype = mActivity.getHeadSectionStyle2();
        StatisticsParams params = new StatisticsParams(mActivity.getMatchId(), mWebParameter.getUrl(), mActivity.getType2(), mFrom, mActivity.getHostName(), mActivity.getVisitName(), duration, mTab).setViewType(viewtype);
        StatisticsReporter.onEvent("综合内页", "退出页面", params);
        // After reporting, the activity's discuss key is set to this fragment's tab.
        mActivity.setDiscussKey(mTab);
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void canGoBackForward(String url, boolean canGoBack, boolean canGoForward) {

    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.onResume();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.onPause();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles reach the comment layout only in comment mode; otherwise they are dropped.
        if (isShowComment()) {
            mCommentWebViewLayout.setWebTitle(title);
        }
    }

    @Override
    public void onShareDiscussImg(String id, String discussid, String title, boolean shield) {
        // Opens the image-share screen only when shield is true; otherwise the call does nothing.
        if (shield) {
            String url = mWebParameter != null ? mWebParameter.getUrl() : "";
            ShareDiscussImgActivity.start(getActivity(), id, mWebParameter.getTitle(), title, "来自蓝鲸网页", url);
        }
    }


    @Override
    public void onShareDiscussVideo(Object data, VideoItemInfo videoItem) {

    }
}
