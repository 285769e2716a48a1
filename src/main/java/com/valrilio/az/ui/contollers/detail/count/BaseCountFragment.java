/*
 * Serves as the base data tab of the match detail screen: it reads match and team arguments at
 * lazy view creation and keeps the DetailActivity and its current page key when hosted there.
 * Helpers toggle orientation with analytics and set the system UI visibility flags. Others save
 * and restore content padding, and size loading/empty views to the enclosing ViewPager height
 * minus 60dp. A Handler carries delayed layout work and is cleared when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.service.SpeechPanelManager;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;

@SuppressWarnings("ResourceType")
public class BaseCountFragment extends DetailBaseFragment {
    public static final String KEY_MATCH_DATE = "intent_string_matchdate";
    public static final String KEY_TEAM2_NAME = "intent_string_team2name";
    public static final String KEY_TEAM1_NAME = "intent_string_team1name";
    public static final String KEY_TEAM1_LOGO = "intent_string_team1logo";
    public static final String KEY_TEAM2_LOGO = "intent_string_team2logo";
    public static final String KEY_TEAM1_ID = "intent_string_team1id";
    public static final String KEY_TEAM2_ID = "intent_string_team2id";
    public static final String KEY_MATCH_TIME = "intent_long_matchTime";
    public static final String KEY_MATCH = "intent_String_match";
    public static final String KEY_MATCH_ID = "intent_String_matchId";
    public static final String KEY_MATCH_TYPE = "intent_string_matchType";
    public static final String KEY_LABELS = "intent_string_labels";
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside attachment.
     */
    protected Activity activity7;

    protected String statsUrl = null;
    protected String pageUrl = null;
    protected String team1Name;
    protected String team2Name;
    protected String team1Logo;
    protected String team2Logo;
    protected String team1Id;
    protected String team2Id;
    protected int matchType;
    protected String matchDate;
    protected String labels;
    protected String dataUrl;
    protected String dataDomain;
    protected String matchId;
    protected String match;
    protected long matchTime;

    protected long timestamp;

    /**
     * Bound to the looper of the thread that constructs the fragment; pending callbacks are
     * removed in onDestroyViewLazy.
     */
    protected Handler handler = new Handler();

    protected DetailActivity detailActivity;



    @Override
    public Statistics onStatistics() {
        return new Statistics("综合内页", "数据", "", matchId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity7 = getActivity();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is dereferenced directly, so arguments must have been set before the view
        // is created.
        team1Name = arguments.getString(KEY_TEAM1_NAME);
        team2Name = arguments.getString(KEY_TEAM2_NAME);
        team1Logo = arguments.getString(KEY_TEAM1_LOGO);
        team2Logo = arguments.getString(KEY_TEAM2_LOGO);
        // Team ids default to an empty string when absent, while the other strings stay null.
        team1Id = arguments.getString(KEY_TEAM1_ID, "");
        team2Id = arguments.getString(KEY_TEAM2_ID, "");
        matchType = arguments.getInt(KEY_MATCH_TYPE);
        matchDate = arguments.getString(KEY_MATCH_DATE);
        dataUrl = arguments.getString("intent_string_data_url");
        dataDomain = arguments.getString("intent_string_data_domin");
        matchId = arguments.getString(KEY_MATCH_ID);
        match = arguments.getString(KEY_MATCH);
        // A missing match time defaults to the current time.
        matchTime = arguments.getLong(KEY_MATCH_TIME, System.currentTimeMillis());
        labels = arguments.getString(KEY_LABELS);
        if (TextUtils.isEmpty(match)) {
            match = "";
        }
        // statsUrl stays null unless the host is a DetailActivity.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = ((DetailActivity) getActivity());
            statsUrl = detailActivity.getCurrentPageKey();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops bindHeaderViews runnables still pending so they do not touch a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity7 = null;
    }



    /** Shows the loaded content again; a no-op here. */
    public void refreshContent() {
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Only an exact landscape request goes to portrait; any other requested orientation,
     * unspecified included, goes to landscape, and the analytics label describes the new target.
     */
    public void toggleOrientation() {
        int requestedOrientation = getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        Analytics.reportEvent("内页数据", "点击切换横竖屏"
                , new StatisticsParams().setType(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ? "横屏切竖屏" : "竖屏切横屏").setMatchId(matchId));

        getActivity().setRequestedOrientation(requestedOrientation);
        // Speech panel visibility follows the orientation just requested: visible in landscape,
        // hidden otherwise.
        SpeechPanelManager.setPanelVisible(getActivity(), getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Both mode methods act only on devices with soft keys; enable ORs values into the current
     * flags, while disable replaces the whole flag set with one value.
     */
    public void enableImmersiveMode() {
        Activity actc = getActivity();
        if (actc != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                if (ScreenUtils2.hasSoftKeys(actc)) {
                    int uiOptions = actc.getWindow().getDecorView().getSystemUiVisibility() | 4098; // 开启沉浸式和隐藏导航栏
                    uiOptions = uiOptions | 4096; // 开启沉浸式
                    actc.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            }
        }
    }

    public void disableImmersiveMode() {
        Activity actc = getActivity();
        if (actc != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                if (ScreenUtils2.hasSoftKeys(actc)) {
                    int uiOptions = 4096; // 关闭全屏模式
                    actc.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            }
        }
    }

    /**
     * Order is left, top, right, bottom; restoring before any save applies zero padding.
     */
    private int[] savedPadding = new int[4];

    public void savePadding() {
        if (getContentView() == null) {
            return;
        }
        savedPadding[0] = getContentView().getPaddingLeft();
        savedPadding[1] = getContentView().getPaddingTop();
        savedPadding[2] = getContentView().getPaddingRight();
        savedPadding[3] = getContentView().getPaddingBottom();
    }

    public void restorePadding() {
        if (getContentView() == null) {
            return;
        }
        getContentView().setPadding(savedPadding[0], savedPadding[1], savedPadding[2], savedPadding[3]);
    }

    /**
     * Walks up the parents to the first ViewPager and returns its measured height minus 60dp, or 0
     * when no ViewPager ancestor exists; e.g. 1800 px at density 3 gives 1800 - 180 = 1620.
     */
    public int getContentHeight(View view) {
        if (view instanceof ViewPager) {
            return view.getMeasuredHeight() - ScreenUtils2.dpToPx(getContext(), 60);
        }
        if (view == null) {
            return 0;
        }
        return view.getParent() instanceof View ? getContentHeight((View) view.getParent()) : 0;
    }

    public void adjustContentLayout(View view) {
        if (view == null) {
            return;
        }
        // The new params assume a LinearLayout parent; any exception, including from a null
        // content view, is printed and ignored.
        try {
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getContentHeight(getView())));
            // Zeroing padding undoes what savePadding stored, which restorePadding can put back.
            getContentView().setPadding(0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindHeaderViews(final StatusLayoutManager statusLayoutManager) {
        // Runs 10 ms later on the handler; the null check happens inside the runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusLayoutManager == null) {
                    return;
                }
                adjustContentLayout(statusLayoutManager.getLoadingView());
                adjustContentLayout(statusLayoutManager.getEmptyView());
            }
        }, 10);
    }



}
