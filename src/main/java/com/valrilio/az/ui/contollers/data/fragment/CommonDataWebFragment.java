/*
 * Hosts a web page inside a team or player data screen and reports entry and exit statistics.
 * getInstance packs the web parameter, the label and the sport and team flags into arguments, and
 * onCreateViewLazy reads them back and finds the web view. On each lazy resume the fragment
 * records a start time: the first resume sends an entry event, while later ones only refresh the
 * host activity's from2 value. Each lazy pause sends an exit event with the elapsed time. These
 * reports happen only when the host is a BaseDataActivity.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.NestedScrollWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.app.utils.StatisticsReporter;

public class CommonDataWebFragment extends WebFragment implements ReadyCheckable {

    /**
     * Argument key for the tab label; getInstance writes it and onCreateViewLazy reads it.
     */
    public final static String PARAMETER_LABEL = "parameter_label";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String mLabel;
    protected String mParentLabel;
    /**
     * False until the first lazy resume, which is the only one that sends a full entry event.
     */
    private boolean hasInit;


    private NestedScrollWebView mWebView;
    private boolean mIsTeam;
    private boolean mIsFootball;
    private boolean mIsF1;

    /**
     * Same as the five-argument factory with isF1 set to false.
     */
    public static CommonDataWebFragment getInstance(WebParameter parameter, String label, boolean isTeam, boolean isFootball) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parameter, label, new Byte(isTeam ? (byte) 1 : (byte) 0), new Byte(isFootball ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8640, new Class[]{WebParameter.class, String.class, boolean.class, boolean.class}, CommonDataWebFragment.class);
        if (result.isSupported) {
            return (CommonDataWebFragment) result.result;
        }
        return getInstance(parameter, label, isTeam, isFootball, false);
    }

    /**
     * The argument keys written here must match those read in onCreateViewLazy.
     */
    public static CommonDataWebFragment getInstance(WebParameter parameter, String label, boolean isTeam, boolean isFootball, boolean isF1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parameter, label, new Byte(isTeam ? (byte) 1 : (byte) 0), new Byte(isFootball ? (byte) 1 : (byte) 0), new Byte(isF1 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8639, new Class[]{WebParameter.class, String.class, boolean.class, boolean.class, boolean.class}, CommonDataWebFragment.class);
        if (result.isSupported) {
            return (CommonDataWebFragment) result.result;
        }

        CommonDataWebFragment fragment = new CommonDataWebFragment();
        Bundle args = new Bundle();
        args.putSerializable("web_parameter", parameter);
        args.putString(PARAMETER_LABEL, label);
        args.putBoolean("isTeam", isTeam);
        args.putBoolean("isFootball", isFootball);
        args.putBoolean("isF1", isF1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_common_data_web;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8641, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // getArguments() must be non-null here, so the fragment needs to be created through
        // getInstance.
        mLabel = getArguments().getString(PARAMETER_LABEL);
        mParentLabel = getArguments().getString("parent_label");
        mIsTeam = getArguments().getBoolean("isTeam");
        mIsFootball = getArguments().getBoolean("isFootball");
        mIsF1 = getArguments().getBoolean("isF1");

        // isReady reads this web view, so it relies on this lookup having run.
        mWebView = (NestedScrollWebView) findViewById(R.id.web_webView);
    }

    /**
     * Sends the entry event, categorised as team or player, with the activity's from value, sport
     * type, initSwipeBack value and event action. It then sets from2 to this page's prefix
     * followed by initSwipeBack().
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8646, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.onEvent(mIsTeam ? "球队资料页" : "球员资料页", "进入页面", new StatisticsParams()
                    .setName(dataActivity.getShareContent())
                    .setNewDataTeam(dataActivity.getFrom(),
                            getType(),
                            dataActivity.initSwipeBack(),
                            dataActivity.getEventAction()));

            dataActivity.setFrom2(getFrom() + dataActivity.initSwipeBack());
        }
    }

    /**
     * Football takes precedence over F1, and when neither flag is set the type is basketball.
     */
    private String getType() {
        return mIsFootball ? "football" : mIsF1 ? "F1" : "basketball";
    }

    /**
     * Builds a sport and team-or-player prefix that ends in an underscore, so initSwipeBack() can
     * be appended to it. For example, a football team page yields "足球球队资料页_" followed by that
     * value.
     */
    private String getFrom() {
        return mIsFootball ? (mIsTeam ? "足球球队资料页_" : "足球球员资料页_") :
                mIsF1 ? (mIsTeam ? "F1车队资料页_" : "F1车手资料页_") :
                        (mIsTeam ? "篮球球队资料页_" : "篮球球员资料页_");
    }

    /**
     * Reports ready only when the web view is scrolled to its very top, that is, when scrollY is
     * 0.
     */
    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8647, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mWebView.getScrollY() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8642, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Each lazy resume is paired with the lazy pause below, which makes it possible to time
        // each visible span.
        postStaticsEnterPager();
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8645, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // The exit event measures time from the mStartTime set on the most recent resume.
        postStaticsExitPager();
    }

    /**
     * Set on every entry. If an exit is reported before any entry, the duration is measured from
     * 0.
     */
    private long mStartTime;

    public void postStaticsEnterPager() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8643, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The timestamp is reset on every resume, so each exit reports only the latest visible
        // span.
        mStartTime = System.currentTimeMillis();
        if (!hasInit) {
            hasInit = true;
            startStatistics();
        } else {
            // Later resumes skip the entry event but still refresh from2 with this page's prefix.
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
                dataActivity.setFrom2(getFrom() + dataActivity.initSwipeBack());
            }
        }
    }

    public void postStaticsExitPager() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8644, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The exit event uses getFromReferrer() and getPageId(), where the entry event used
        // getFrom() and initSwipeBack().
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.formatDuration(mStartTime, System.currentTimeMillis());
            StatisticsReporter.onEvent(mIsTeam ? "球队资料页" : "球员资料页", "退出页面", new StatisticsParams()
                    .setName(dataActivity.getShareContent())
                    .setNewDataTeam(dataActivity.getFromReferrer(),
                            getType(),
                            dataActivity.getPageId(),
                            dataActivity.getEventAction())
                    .setDuration(duration));
        }
    }
}
