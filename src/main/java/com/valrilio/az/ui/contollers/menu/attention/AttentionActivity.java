/*
 * Shows the followed-items page as a tab strip over a ViewPager and reports page analytics.
 * onCreate sets the layout and reads the requested tab and source from the intent. initView then
 * maps that tab from the full TAB_NAMES list to the shown list, which drops "球队" and "专题", and
 * hands the shown list to AttentionPagerAdapter. onResume and onPause report entry and exit, with
 * the exit carrying the time since the last entry. setCurrentTab and getCurrentTabName keep the
 * current tab's name and fall back to the source string; start() and trackFollowClick() are static
 * helpers for launching the page and reporting follow clicks.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.SubjectFollowListFragment;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面，按Tab展示关注的专家和用户。
 */
@SuppressWarnings("all")
public class AttentionActivity extends BaseLightThemeSwipeBackActivity {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full tab order. The TAB_* constants below are positions in this list, not in the list
     * actually shown.
     */
    public static final List<String> TAB_NAMES = new ArrayList<String>() {{
        add("专家");
        add("球队");
        add("用户");
        add("专题");
    }};

    /**
     * Declared after TAB_NAMES, so the list is already filled when these static initialisers run.
     * In declaration order the values are 1, 2, 3 and 0.
     */
    public static final int TAB_QIUDUI = AttentionActivity.TAB_NAMES.indexOf("球队");
    public static final int TAB_USER = AttentionActivity.TAB_NAMES.indexOf("用户");
    public static final int TAB_SUBJECT = AttentionActivity.TAB_NAMES.indexOf("专题");
    public static final int TAB_EXPERT = AttentionActivity.TAB_NAMES.indexOf("专家");
    public static final String INTENT_TAB = "intent_tab";

    public static final String INTENT_FROM = "intent_from";
    private FixedIndicatorView indicatorView;
    private ImageButton backButton;
    /**
     * Holds an index into TAB_NAMES after readIntentExtras, then an index into the shown tabs
     * after initView.
     */
    private int tabIndex;
    /**
     * After initView this is the same list object the pager adapter reads.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Starts at -1, so the first setCurrentTab call with any position of 0 or above records a
     * name.
     */
    private int lastPosition = -1;
    private String currentTabName;
    private String fromSource; // 进入页面的来源

    /**
     * Set on each resume and read on the following pause.
     */
    private long enterTime;

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22973, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without the tab extra the index defaults to TAB_QIUDUI, whose tab is not shown, so
        // initView falls back to the first shown tab. The source extra may be null.
        Intent intent = getIntent();
        // 初始加载的tab
        tabIndex = intent.getIntExtra(INTENT_TAB, TAB_QIUDUI);
        fromSource = intent.getStringExtra(INTENT_FROM);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22974, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        backButton = findViewById(R.id.ibt_back);
        indicatorView = findViewById(R.id.fiv_tab);
        ViewPager viewPager = findViewById(R.id.vp_content);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        // A copy of TAB_NAMES, so the removals below leave the static list unchanged.
        List<String> showTabs = new ArrayList<>(TAB_NAMES);
        String initialTabName = "";
        // An index outside TAB_NAMES leaves the name empty, and an empty name is never found in
        // the shown list.
        if (showTabs.size() > tabIndex && tabIndex >= 0) {
            initialTabName = showTabs.get(tabIndex);
        }
        // remove(Object) drops tabs by name, leaving ["专家", "用户"]. The requested name is then
        // looked up in that list. TAB_USER (2) becomes 1, while TAB_QIUDUI (1) maps to "球队", is
        // not found (-1) and becomes 0 through Math.max.
        showTabs.remove("球队");
        showTabs.remove("专题");
        // 确定初始要加载的tab
        tabIndex = Math.max(showTabs.indexOf(initialTabName), 0);
        // Kept for setCurrentTab, which resolves positions against the shown list.
        tabs = showTabs;

        indicatorViewPager.setAdapter(new AttentionPagerAdapter(this, getSupportFragmentManager(), showTabs));
        indicatorViewPager.setCurrentItem(tabIndex, false);
        backButton.setOnClickListener(backClickListener);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
    }

    private void trackPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22979, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Restarted on every resume, so each exit report covers only the span since the latest
        // resume.
        enterTime = System.currentTimeMillis();
        StatisticsParams params = new StatisticsParams();
        params.setFrom(fromSource);
        Analytics.report("关注", "进入页面", params);
    }

    private void trackPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22980, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long now = System.currentTimeMillis();
        String totalTime = Analytics.formatDuration(enterTime, now);
        StatisticsParams params = new StatisticsParams();
        params.setFrom(fromSource);
        params.setDuration(totalTime);
        Analytics.report("关注", "退出页面", params);
    }

    /**
     * Reacts only when the position changes. A position outside the shown tabs stores the source
     * string instead of a tab name; with tabs ["专家", "用户"], position 1 stores "用户" and position 5
     * stores fromSource.
     */
    public void setCurrentTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22977, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (lastPosition != position) {
            currentTabName = position >= 0 && position < tabs.size() ? tabs.get(position) : fromSource;
            lastPosition = position;
        }
    }

    public String getCurrentTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22978, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Before any setCurrentTab call, or when the stored name is null or empty, this returns
        // the source string from the intent, which may itself be null.
        return !TextUtils.isEmpty(currentTabName) ? currentTabName : fromSource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22972, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // initView needs both the views from this layout and the tab index set by
        // readIntentExtras, so these three calls must stay in this order after super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_tab);
        readIntentExtras();
        initView();

    }


    /**
     * Created by a field initialiser during construction, so it already exists when initView
     * attaches it. backButton is read only at click time.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22982, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Finishes only for clicks on backButton, so attaching this listener to any other view
            // has no effect.
            if (v == backButton) {
                AttentionActivity.this.finish();
            }
        }
    };

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22976, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // Runs after super.onPause and reports the span since the matching onResume.
        trackPageExit();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22975, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        trackPageEnter();
    }

    public static void start(Context context, int tab, String from) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(tab), from}, null, changeQuickRedirect, true, 22971, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra(INTENT_TAB, tab);
        intent.putExtra(INTENT_FROM, from);
        // Android requires a new task when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reports a follow click with the tab and item name. focus true sends the event "点击关注", and
     * false sends "取消关注".
     */
    public static void trackFollowClick(String tab, String name, boolean focus) {
        if (PatchProxy.proxy(new Object[]{tab, name, new Byte(focus ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22981, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        StatisticsParams params = new StatisticsParams();
        params.setTab(tab).setName(name);
        String eventId = focus ? "点击关注" : "取消关注";
        Analytics.report("关注", eventId, params);
    }


    /**
     * 关注tab
     */
    public static class AttentionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context context;
        private final LayoutInflater inflater;
        private final List<String> tabNames;

        /**
         * Stores the caller's list itself, not a copy; getCount and both lookups by position read
         * it.
         */
        public AttentionPagerAdapter(Context context, FragmentManager fragmentManager, List<String> tabNames) {
            super(fragmentManager);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.tabNames = tabNames;
        }

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22983, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }

            return tabNames.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 22984, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }

            // Reuses convertView when one is given. The cast below needs the root of
            // tab_data_top_new to be a TextView, or it throws ClassCastException.
            View tabView = convertView;
            if (tabView == null) {
                tabView = inflater.inflate(R.layout.tab_data_top_new, container, false);
            }
            TextView text = (TextView) tabView;
            text.setText(tabNames.get(position));
            // getDimension returns pixels as a float, and the cast drops the fraction. Padding is
            // set on the left and right only.
            int paddingDimension = (int) context.getResources().getDimension(R.dimen.space_12);
            text.setPadding(paddingDimension, 0, paddingDimension, 0);
            TabIndicatorStyles.applyTextColorDefault(text);
            return tabView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22985, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxy.isSupported) {
                return (Fragment) proxy.result;
            }


            // Pages are chosen by tab name, not by position. Any name other than the three
            // checked, including "专家", gets an ExpertAttentionFragment, and each call builds a new
            // fragment.
            String tabName = tabNames.get(position);
            if (TextUtils.equals(tabName, "球队")) {
                return new AttentionFragment();
            }
            if (TextUtils.equals(tabName, "用户")) {
                UserAttentionFragment fragment = UserAttentionFragment.newInstance();
                return fragment;
            }
            if (TextUtils.equals(tabName, "专题")) {
                SubjectFollowListFragment fragment = new SubjectFollowListFragment();
                return fragment;
            }
            ExpertAttentionFragment fragment2 = ExpertAttentionFragment.newInstance();
            return fragment2;
        }
    }
}
