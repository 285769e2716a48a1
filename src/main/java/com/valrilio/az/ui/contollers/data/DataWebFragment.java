/*
 * Shows a data-channel web page inside a lazily created fragment. It picks a plain web page view,
 * or a comment-enabled one when the URL carries a zb8_filename query parameter. onCreateViewLazy
 * reads the WebParameter from the arguments, rewrites its URL with the selected year, binds the
 * views and records which of three host activities contains it. Year changes and reloads then go
 * through that same WebParameter. Lazy start and stop report page enter and exit events, and the
 * exit also gives the host this fragment's tag as its next source value.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.callback.WebNavigator;
import com.valrilio.az.ui.contollers.common.webview.CommentWebPageView;
import com.valrilio.az.ui.contollers.common.webview.CommentWebViewLayout;
import com.valrilio.az.ui.contollers.common.webview.IWebPageView;
import com.valrilio.az.ui.contollers.common.webview.WebPageView;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

public class DataWebFragment extends BaseDataItemFragment<Void> implements WebNavigator, DataYearListener, IWebPageView.WebEventListener
        , DiscussShareListener {
    /**
     * Argument key under which getInstance stores the Serializable WebParameter that
     * onCreateViewLazy reads back.
     */
    public static final String WEB_PARAMETER = "web_parameter";
    DataLeague.DataLeagueList mDataLeagueList;
    private MainActivity mActivity;
    private WorldCupDataActivity mWorldCupActivity;
    private DataMoreActivity mDataMoreActivity;
    private String mFrom;
    /**
     * Starts as a plain WebPageView. judgeLoadWebViewType may replace it with a CommentWebPageView
     * before onWebFragmentCreate, so the instanceof check afterwards decides whether the refresh
     * listener is attached.
     */
    private IWebPageView mWebPageView = new WebPageView();
    private String mSubtab = null;
    private String mTab = null;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected ProgressBar mProgressBar;
    protected FrameLayout mVideoFullView;
    /**
     * URL as passed in, without any year added, so each year rebuild starts from it.
     */
    protected String mOriginalUrl;
    /**
     * Set on every lazy start and read by stopStatistics to compute the stay duration.
     */
    private long mStartTime;
    private CommentWebViewLayout mCommentWebViewLayout;
    private WebView mWebView;
    private WebParameter mWebParameter;


    /**
     * Pull-to-refresh callback that reports page entry again and then a refresh event. When mTab
     * is null it reads mDataLeagueList.name, so it relies on onCreateViewLazy having passed the
     * null-league return.
     */
    WebPageView.OnRefreshListener mOnRefreshListener = new WebPageView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            startStatistics();
            //下拉刷新统计
            String tabSub = mTab != null ? mTab : mSubtab;
            String leagueName = mTab != null ? mSubtab : mDataLeagueList.name;
            StatisticsReporter.reportEvent("事件", "下拉刷新", new StatisticsParams(getPage(), 0, tabSub, leagueName, null).setToptab(getParentTopTitle()));
        }

    };

    /**
     * @param webParameter web参数
     * @return 获取实例
     */
    public static DataWebFragment getInstance(WebParameter webParameter) {
        DataWebFragment fragment = new DataWebFragment();
        Bundle args = new Bundle();
        args.putSerializable(WEB_PARAMETER, webParameter);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void updateData(Void data) {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public Void getDataFromParent(String keyWord) {

        return null;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Read before the league check, so mOriginalUrl is set even when setup stops early.
        mWebParameter = (WebParameter) getArguments().getSerializable(WEB_PARAMETER);
        mOriginalUrl = mWebParameter.getUrl();
        mDataLeagueList = getLeague();

        // Without a league, no content view is set and mWebView stays null, so the navigation
        // methods do nothing and canBack returns false.
        if (mDataLeagueList == null) {
            return;
        }

        mSubtab = getArguments().getString("data_sub_tab");
        mTab = getArguments().getString("data_tab");

        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.fragment_default_web);

        String url = DataFragmentUtils.buildDataWebUrl(mOriginalUrl, mWebParameter.getYear());
        mWebParameter.setUrl(url);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.web_swipeRefreshLayout);
        mWebView = (WebView) findViewById(R.id.web_webView);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);
        mVideoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        mCommentWebViewLayout = (CommentWebViewLayout) findViewById(R.id.commentWebViewLayout);
        // Has to run after the views are found, because it uses mSwipeRefreshLayout and
        // mCommentWebViewLayout. It also has to run before onWebFragmentCreate, because it may
        // swap both mWebPageView and mWebView.
        judgeLoadWebViewType();
        mWebPageView.onWebFragmentCreate(this, mWebParameter, mSwipeRefreshLayout, mWebView, mProgressBar, mVideoFullView);

        // Only the plain page view gets the refresh listener; in comment mode the swipe layout is
        // hidden anyway.
        if (mWebPageView instanceof WebPageView) {
            ((WebPageView) mWebPageView).setOnRefreshListener(mOnRefreshListener);
        }

        // The else-if chain sets at most one host field. When none is set, noStatistics returns
        // true and no page events are sent.
        if (getActivity() instanceof MainActivity) {
            mActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            mWorldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            mDataMoreActivity = (DataMoreActivity) getActivity();
        }

        mWebPageView.setWebEventListener(this);
    }

    private boolean isShowComment() {
        if (mWebParameter == null) {
            return false;
        }
        // Checks the URL stored in mWebParameter, which after setup already includes the year
        // rewrite.
        String discussUrl = UrlParamParser.parse(mWebParameter.getUrl()).get("zb8_filename");
        return !TextUtils.isEmpty(discussUrl);
    }

    private void judgeLoadWebViewType() {
        if (isShowComment()) {
            // The comment layout supplies its own WebView, which replaces the one from the layout.
            // Back, forward, reload and year changes then act on it.
            mWebPageView = new CommentWebPageView();
            ((CommentWebPageView) mWebPageView).setOnWebViewLoadListener(mCommentWebViewLayout);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mCommentWebViewLayout.startLoadData(mWebParameter);
            mCommentWebViewLayout.setFragment(this);
            mWebView = mCommentWebViewLayout.getWebView();
        } else {
            mCommentWebViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataYear(String year) {

        // Built from mOriginalUrl so year parameters never stack on a previous year. mWebParameter
        // is updated, so reLoad keeps the chosen year.
        String url = DataFragmentUtils.buildDataWebUrl(mOriginalUrl, year);
        mWebParameter.setUrl(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onFragmentStartLazy() { //模拟onFragStart,onFragStop生命周期方法
        super.onFragmentStartLazy();
        // Recorded before startStatistics so the later exit event measures from this start.
        mStartTime = System.currentTimeMillis();
        startStatistics();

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
    public void onFragmentStopLazy() { //模拟onFragStop
        super.onFragmentStopLazy();
        stopStatistics();
    }

    private boolean isWorldCupPage() {
        return mWorldCupActivity != null;
    }

    private boolean isDataMorePage() {
        return mDataMoreActivity != null;
    }

    /**
     * Page name follows the host: world cup host first, then the data-more host, otherwise the
     * default data channel.
     */
    private String getPage() {
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        }
        if (isDataMorePage()) {
            return "榜单排名";
        }

        return "数据频道";
    }

    private boolean noStatistics() {
        return mActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    private void startStatistics() { //统计入页面
        if (noStatistics()) {
            return;
        }

        // Same tab and league slot choice as in the refresh listener.
        String tabSub = mTab != null ? mTab : mSubtab;
        String leagueName = mTab != null ? mSubtab : mDataLeagueList.name;

        if (isWorldCupPage()) {
            mFrom = mWorldCupActivity.getFrom(); //原始页面
            StatisticsReporter.reportPage(getPage(), "进入页面", new StatisticsParams(mFrom, null, leagueName, null, null));
        } else if (isDataMorePage()) {
            mFrom = mDataMoreActivity.getFrom();
            StatisticsParams params = new StatisticsParams(mFrom, null, leagueName, null, null)
                    .setType(mDataMoreActivity.getType());
            mDataMoreActivity.applyStatistics(params);
            StatisticsReporter.reportPage(getPage(), "进入页面", params);
        } else {
            // In the main activity, the source value is the tab key stored at index 4.
            mFrom = mActivity.getTabKeyAt(4);
            StatisticsReporter.reportPage(getPage(), "进入页面", new StatisticsParams(mFrom, null, tabSub, leagueName, null).setToptab(getParentTopTitle())
                    .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }


    private void stopStatistics() { //统计退出页面
        if (noStatistics()) {
            return;
        }

        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(mStartTime, endTime);

        String tabSub = mTab != null ? mTab : mSubtab;
        String leagueName = mTab != null ? mSubtab : mDataLeagueList.name;

        if (isWorldCupPage()) {
            mFrom = mWorldCupActivity.getFrom(); //原始页面
            // mFrom keeps the host's previous source for this exit event. The host's source is
            // then replaced with this fragment's tag, so the next page reports arriving from here.
            mWorldCupActivity.setFrom(getTag(leagueName, null, null));
            StatisticsReporter.reportPage(getPage(), "退出页面", new StatisticsParams(mFrom, duration, leagueName, null, null));
        } else if (isDataMorePage()) {
            mFrom = mDataMoreActivity.getFrom();
            mDataMoreActivity.setFrom(getTag(leagueName, null, null));
            StatisticsParams params = new StatisticsParams(mFrom, duration, leagueName, null, null)
                    .setType(mDataMoreActivity.getType());
            mDataMoreActivity.applyStatistics(params);
            StatisticsReporter.reportPage(getPage(), "退出页面", params);

        } else {
            mFrom = mActivity.getTabKeyAt(4);
            // Same hand-over as above, written to the main activity's slot at index 4.
            mActivity.setFrom(getTag(tabSub, leagueName, null), 4);
            StatisticsReporter.reportPage(getPage(), "退出页面", new StatisticsParams(mFrom, duration, tabSub, leagueName, null).setToptab(getParentTopTitle())
                    .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }

    }


    @Override
    public boolean canBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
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
        // Reloads the stored URL, which onDataYear keeps current, so a reload stays on the chosen
        // year.
        if (mWebParameter != null && mWebView != null) {
            mWebView.loadUrl(mWebParameter.getUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWebPageView.onActivityResult(requestCode, resultCode, data);
        // The comment layout receives results only while the URL qualifies for comment mode.
        if(mCommentWebViewLayout != null && isShowComment()){
            mCommentWebViewLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void canGoBackForward(String url, boolean canBack, boolean canForward) {

    }

    @Override
    public void onReceivedTitle(String title) {
        // Titles are forwarded only in comment mode, where the comment layout shows them.
        if(isShowComment()){
            mCommentWebViewLayout.setWebTitle(title);
        }
    }

    @Override
    public void onShareDiscussImg(String imgPath,String webTitle, String nickName, boolean isAnonymous) {
        // Only anonymous shares open the share screen; non-anonymous shares are ignored here.
        if (isAnonymous) {
            // Stays empty when there is no WebParameter, so the share screen gets an empty link
            // instead of null.
            String url = "";
            if (mWebParameter != null) {
                url = mWebParameter.getUrl();
            }
            ShareDiscussImgActivity.start(getActivity(),imgPath,mWebParameter.getTitle(),nickName,"来自星辰网页",url);
        }
    }

    @Override
    public void onShareDiscussVideo(Object customViewListener, VideoItemInfo customInfo) {

    }

}
