/*
 * Shows a football coach's profile page. The launching intent supplies the coach id and source,
 * and onCreate lays out the collapsing header and tab pager. A single network request then fills
 * the header, builds a two-line title and sets up one pager tab per entry the server returns,
 * opening on the tab whose key matches the server's position. Scrolling the app bar switches the
 * toolbar between a transparent, white-text look and a solid, theme-colored look showing the plain
 * coach name. coachData and tabBean stay null until a successful response, so the feedback click,
 * tab-name lookups and current-fragment lookup check for that state. Stay time is measured from
 * onStart and reported in onPause.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.FootballCoachHomeBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.FootballCoachPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.view.FootballCoachHomeHead;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 教练主页
 */
public class CoachHomeActivity extends BaseDataActivity
        implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, HeaderLayoutHolder {
    /**
     * Hook consulted by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, that method returns at once (with the proxied result for non-void methods) and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout videoLayout;
    private CoordinatorLayout rootView;
    private AppBarLayout appBarLayout;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private Toolbar toolbar;
    /**
     * Status bar height in pixels; it sizes and pads the toolbar and can enlarge the head view in
     * initView.
     */
    private int statusBarHeight;
    private TextView titleView;
    private TextView feedbackView;
    private View lineView;
    private FootballCoachHomeHead headView;
    /**
     * Resolved from theme attributes in initView; it is the toolbar color when collapsed and the
     * feedback text color when expanded.
     */
    private int bgColor;
    /**
     * Theme text color applied to the title and feedback text only in the collapsed state.
     */
    private int textColor;
    private String coachId;
    private String coachName;
    private ImageButton backButton;
    private StatusLayoutManager statusLayoutManager;

    /**
     * The in-flight coach request, kept so a retry or onDestroy can cancel it and no stale
     * callback touches the views.
     */
    private Call requestCall;
    /**
     * Two-line title built in onSuccess and shown only while the app bar is expanded; it is null
     * until data arrives.
     */
    private SpannableString titleSpan;
    private FootballCoachHomeBean coachData;
    private TabBean tabBean;
    private FootballCoachPagerAdapter pagerAdapter;

    /**
     * The second argument is stored under the "id" extra, which onCreate reads as the coach id.
     * NEW_TASK is always added, so any Context can launch the page.
     */
    public static void start(Context context, String playerId, String from) {
        if (PatchProxy.proxy(new Object[]{context, playerId, from}, null, changeQuickRedirect, true, 7206, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CoachHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", playerId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7207, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_home);
        // A missing extra leaves coachId null, which loadCoachData treats like "0" and shows the
        // empty state.
        coachId = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        // referrer and dataType are inherited fields set to the same source value; onPause reports
        // dataType as the page's origin.
        referrer = from;
        dataType = from;
        StatusBarHelper.apply(this);
        // initView must run before bindListeners and loadCoachData, because both dereference the
        // views it looks up.
        initView();
        bindListeners();
        loadCoachData();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoLayout = findViewById(R.id.rl_video);
        rootView = findViewById(R.id.root_view);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Wrapping the pager lets the empty, error and content states replace the tab content area
        // while the header stays in place.
        statusLayoutManager = new StatusLayoutManager(viewPager);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        feedbackView = findViewById(R.id.tv_feedback);
        headView = findViewById(R.id.head_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        toolbar = findViewById(R.id.tool_bar);
        lineView = findViewById(R.id.line);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        bgColor = ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525);
        textColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);

        float headHeight = getResources().getDimension(R.dimen.head_layout_height);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar is the head height plus the status bar, with matching top padding, so its
        // background runs under the status bar while its content sits below it. For example, 132
        // px plus a 63 px status bar gives 195 px.
        layoutParams.height = (int) headHeight + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbar.setBackgroundColor(bgColor);

        // The head grows only by the status-bar height above 72 px. A 96 px status bar adds 24 px
        // to the 140dp base height; at 72 px or less, the layout height is left untouched.
        if (statusBarHeight > 72) {
            ViewGroup.LayoutParams pl = headView.getLayoutParams();
            float componentHeight = getResources().getDimension(R.dimen.common_dp_140);
            pl.height = (int) componentHeight + statusBarHeight - 72;
            headView.setLayoutParams(pl);
        }

    }

    /**
     * 加载教练信息
     */
    private void loadCoachData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //判断教练id
        if (TextUtils.equals("0", coachId) || TextUtils.isEmpty(coachId)) {
            indicatorView.setVisibility(View.GONE);
            statusLayoutManager.showEmpty(getString(R.string.data_empty));
            return;
        }

        // A retry calls this method again, so any earlier unfinished call is cancelled first and
        // only one callback can update the page.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", coachId);
        requestCall = HttpClientProvider.get()
                .url("https://db.sportsdata.example/f/zuqiu/staff/base")
                .setParams(param)
                .enqueue(new GsonCallback<BaseDataModel<FootballCoachHomeBean>>() {

                    @Override
                    public void onSuccess(int reqId, BaseDataModel<FootballCoachHomeBean> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{reqId, response}, this, changeQuickRedirect, false, 7220, new Class[]{int.class, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null body, a non-success status or the server's "暂无数据" message all
                        // show the empty state, leaving coachData unset and feedback hidden.
                        if (response == null ||
                                response.getStatus() != BaseDataModel.SUCCESS ||
                                TextUtils.equals(response.getMessage(), "暂无数据")) {
                            statusLayoutManager.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        feedbackView.setVisibility(View.VISIBLE);
                        statusLayoutManager.showContent();
                        coachData = response.getData();
                        tabBean = coachData.getTab();
                        List<TabBean.ListBean> tabList = tabBean.getList();
                        //开始设置标题
                        coachName = coachData.getInfo().getName();
                        // The Chinese name comes first and the English name goes on a second line
                        // only when both exist. For example, "张三" and "Zhang San" give "张三\nZhang
                        // San", while an empty Chinese name gives just "Zhang San".
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(coachName);
                        if (!TextUtils.isEmpty(coachData.getInfo().getName_en())) {
                            if (!TextUtils.isEmpty(coachName)) {
                                buffer.append("\n");
                            }
                            buffer.append(coachData.getInfo().getName_en());
                        }

                        String title = buffer.toString();
                        SpannableString span = new SpannableString(title);
                        // The 12dp size covers everything after the Chinese name. In "张三\nZhang
                        // San" it spans from index 2 to the end, so the first line keeps the
                        // view's size; with no Chinese name, the whole title is small.
                        if (TextUtils.isEmpty(coachName)) {
                            span.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(getApplication(), 12)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(getApplication(), 12)), coachName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        titleSpan = span;

                        headView.bind(coachData);
                        pagerAdapter = new FootballCoachPagerAdapter(getSupportFragmentManager(), tabList);
                        // The pager opens on the first tab whose key equals the server's position
                        // and stays on tab 0 when none matches.
                        int selectPagerIndex = 0;
                        for (int i = 0; i < tabList.size(); i++) {
                            if (TextUtils.equals(tabList.get(i).getKey(), tabBean.getPosition())) {
                                selectPagerIndex = i;
                                break;
                            }
                        }
                        indicatorViewPager.setUp(pagerAdapter, selectPagerIndex, 6);
                    }


                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7221, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The retry button re-enters loadCoachData, which re-checks the id and
                        // cancels any leftover call before requesting again.
                        statusLayoutManager.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7222, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadCoachData();
                            }
                        });
                    }
                });
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    @Override
    public String initSwipeBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7216, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return tabBean == null
                || tabBean.getList() == null
                || tabBean.getList().size() == 0 ? "" : tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7212, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            //反馈
            if (coachData == null || coachData.getTab() == null || coachData.getInfo() == null) {
                return;
            }
            try {
                // The feedback link carries the coach name, the current tab's name as label and
                // that tab's API URL. Any exception while building it or starting the chat is
                // caught and printed, so the click never crashes the page.
                FeedBackLinkEntity entity = new FeedBackLinkEntity();
                entity.title = coachData.getInfo().getName();
                entity.label = coachData.getTab().getList().get(indicatorViewPager.getCurrentItem()).getName();
                entity.link_url = coachData.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
                entity.is_report = false;
                FeedbackParams params = new FeedbackParams
                        .FeedbackParamsBuilder()
                        .setFeedBackLink(entity)
                        .setSource("coach_data_page")
                        .setFrom("教练资料页")
                        .create();
                ChatActivity.start(CoachHomeActivity.this, params);

                //更新统计
                StatisticsParams sp = new StatisticsParams().setId(getEventAction());
                StatisticsReporter.reportClick("教练资料页", "点击反馈", sp);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 7211, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bar counts as collapsed only when the absolute offset equals the full scroll range.
        // With a range of 400, an offset of -400 takes this branch and -399 takes the expanded
        // one.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            //折叠后
            toolbar.setBackgroundColor(bgColor);
            // The collapsed title is the plain coach name, or "教练" when the name is empty or not
            // yet loaded.
            titleView.setText(TextUtils.isEmpty(coachName) ? "教练" : coachName);
            backButton.setImageResource(ThemeResolver.getThemeResourceId(this, R.attr.def_ic_balckback_nor));
            feedbackView.setTextColor(textColor);
            titleView.setTextColor(textColor);
            lineView.setVisibility(View.VISIBLE);
            // The light-status-bar flag gives dark status icons over the solid background. The
            // expanded branch replaces all flags with LAYOUT_STABLE, which clears that flag again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            //未折叠
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            // titleSpan is null until data loads, so the expanded title is empty before then.
            titleView.setText(titleSpan);
            backButton.setImageResource(R.drawable.actionbar_back_ic);
            feedbackView.setTextColor(bgColor);
            titleView.setTextColor(Color.WHITE);
            lineView.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancelling here keeps a late response from updating views of a destroyed activity.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7213, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof DataShortVideoFragment) {
                if (((DataShortVideoFragment) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null until the first successful load creates pagerAdapter; after that it asks the
     * adapter for the fragment at the current pager position.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7214, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return videoLayout;
    }

    private String getTabName(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7217, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return tabBean == null
                || tabBean.getList() == null
                || tabBean.getList().size() == 0
                || tabBean.getList().size() <= index ? "" : tabBean.getList().get(index).getName();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        //统计停留时间
        String duration = StatisticsReporter.calculateDuration(startTime, System.currentTimeMillis());

        StatisticsParams params = new StatisticsParams()
                .setDuration(duration)//停留时长
                .setFrom(dataType)//从哪里来
                .setId(coachId)//教练id
                .setName(coachName)//教练名称
                .setTab(initSwipeBack())//当前子页面
                .setType("football");
        StatisticsReporter.reportPageExit("教练资料页", "退出页面", params);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        //记录开始时间
        startTime = System.currentTimeMillis();
    }

    @Override
    public String getEventCategory() {
        return coachName;
    }

    @Override
    public String getEventAction() {
        return coachId;
    }
}
