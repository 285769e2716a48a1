/*
 * Shows an expert plan list under a collapsible header, with football, basketball and
 * purchase-record tabs. onCreateViewLazy reads the arguments, then builds the toolbar and views,
 * and wires a ListMvcHelper to a PlanListDataSource and an EpPlanAdapter. refreshData pushes the
 * home flag and type into the data source, clears the adapter and reloads. Each finished refresh
 * reaches onPlanLoaded through stateListener, which fills the banner header and may show the guide
 * dialog. Page enter and exit events are reported on resume and pause. The AppBarLayout offset
 * fades the toolbar in and out, and account changes trigger a reload.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.dialog.bottompopupview.util.BottomPopupUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.PlanListDataSource;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.EpPlanAdapter;
import com.valrilio.az.ui.adapters.guess.EpPlanLabelAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 * 专家计划
 * @ClassName: GuessPlanFragment
 */
public class GuessPlanFragment extends LazyFragment implements AppBarOffsetController.DiscussHost, View.OnClickListener {
    private androidx.appcompat.widget.Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Indexed by selectedIndex from the purchase popup: index 0 is "all", 1 is "football", 2 is
     * "basketball".
     */
    public static final String[] TYPES = new String[]{"all", "football", "basketball"};

    private String from;
    private String extraParams2 = "";
    /**
     * Passed into each new PlanHeaderPopup so it opens on the last choice, and read in onDismiss
     * to pick TYPES[selectedIndex].
     */
    private int selectedIndex = 0;
    /**
     * Holds "football" or "basketball" after readArguments, and becomes "buyed" once the purchase
     * popup is dismissed.
     */
    private String planType = "basketball";
    /**
     * Set when the enter event is reported and used for the duration in the exit event.
     */
    private long startTime = 0;
    /**
     * Stays true only when no arguments are given, because readArguments overwrites it with
     * Bundle.getBoolean, which yields false for a missing key.
     */
    private boolean hasToolbar = true;
    private PlanListDataSource dataSource;
    private ListMvcHelper<EpPlanEntity> mvcHelper;
    private EpPlanAdapter planAdapter;
    private EpPlanGuideDialog guideDialog;
    private int toolbarBgColor;
    private EpPlanLabelAdapter labelAdapter;
    private List<EpPlanEntity.GuideBean> guideBeans;
    private TextView titleView;
    private TextView contentView;
    private TextView lookView;
    private TextView toolNameView;
    private TextView questionView;
    private TextView footballView;
    private TextView basketballView;
    private TextView buyedView;
    private View tabsView;
    private PlanHeaderPopup buyPopup;

    /**
     * Only onEndRefresh acts, so load-more pages never change the header.
     */
    public OnStateChangeListener<EpPlanEntity> stateListener = new OnStateChangeListener<EpPlanEntity>() {
        @Override
        public void onStartLoadMore(IDataAdapter<EpPlanEntity> dataAdapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<EpPlanEntity> dataAdapter, EpPlanEntity data) {
        }

        @Override
        public void onStartRefresh(IDataAdapter<EpPlanEntity> dataAdapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<EpPlanEntity> dataAdapter, EpPlanEntity data) {
            onPlanLoaded(data);
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_ep_plan);
        // Read before initToolbar so the offset listener has the colour when the header collapses.
        toolbarBgColor = getResources().getColor(R.color.color_ffffff);
        // Must run before initToolbar and initViews, which depend on hasToolbar, planType and
        // extraParams2.
        readArguments();
        initToolbar();
        initViews();
        // Registered here and removed in onDestroyViewLazy, so account changes only reload a live
        // view.
        AccountManager.addListener(refreshListener);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        from = arguments.getString("from");
        // A missing key gives null here, and the check below then replaces it.
        planType = arguments.getString("extra_params1");
        extraParams2 = arguments.getString("extra_params2");
        hasToolbar = arguments.getBoolean("extra_params3");
        // 不是预料中的类型
        if (!(TextUtils.equals(planType, "basketball") || TextUtils.equals(planType, "football"))) {
            planType = "basketball";
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        reportEnterPage();
    }

    private void reportEnterPage() {
        StatisticsReporter.reportPageEvent(getPage(), "进入页面", new StatisticsParams().setFrom(getFrom()).setTab(getTabName()));
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        reportExitPage();
    }

    private void reportExitPage() {
        StatisticsReporter.reportPageEvent(getPage(), "退出页面", new StatisticsParams().setFrom(getFrom()).setTab(getTabName()).setDuration(StatisticsReporter.getDuration(startTime, System.currentTimeMillis())));
        // Runs on every pause, but only does something when hosted in MainActivity.
        switchToExpertTab();
    }

    private void switchToExpertTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setFrom("专家_计划单", 0);
        }
    }

    /**
     * Inside MainActivity the source is the key of the first main tab; otherwise it is the "from"
     * argument.
     */
    private String getFrom() {
        String homeFrom = from;
        if (getActivity() instanceof MainActivity) {
            homeFrom = ((MainActivity) getActivity()).getTabKeyAt(0);
        }
        return homeFrom;
    }

    private String getPage() {
        if (getActivity() instanceof MainActivity) {
            return "主页_专家频道";
        }
        return "计划单";
    }

    private String getTabName() {
        if (getActivity() instanceof MainActivity) {
            return "计划单";
        }
        // Outside MainActivity the tab name follows the current planType.
        return EpPlanTypeProvider.getTypeName(planType);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (planAdapter != null) {
            // Releases the adapter and destroys the helper before unregistering, so no reload can
            // hit torn-down views.
            planAdapter.release();
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(refreshListener);
    }

    public void initToolbar() {
        RelativeLayout rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        // The container and the toolbar are both hidden when no toolbar is wanted.
        rl_toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);
        appBarLayout = (AppBarLayout) findViewById(R.id.ep_appBarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.toolbar_child);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // The toolbar grows by the status bar height and its content is padded below it. For
        // example, a 150 px head height and a 60 px status bar give a 210 px toolbar with 60 px
        // top padding.
        if (hasToolbar && getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.setSupportActionBar(toolbar);
            int dimension = (int) getResources().getDimension(R.dimen.head_layout_height);
            int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
            toolbar.getLayoutParams().height = dimension + statusBarHeight;
            toolbar.setPadding(0, 0, 0, 0);
            rl_toolbar.setPadding(0, statusBarHeight, 0, 0);
            layout.setPadding(0, statusBarHeight, 0, 0);
        }
        // Added even without a toolbar; the listener itself checks hasToolbar.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    public void initViews() {
        findViewById(R.id.account_back_view).setOnClickListener(this);
        findViewById(R.id.ibt_tool_back).setOnClickListener(this);
        findViewById(R.id.tv_tool_name).setOnClickListener(this);
        findViewById(R.id.tv_question).setOnClickListener(this);
        findViewById(R.id.tv_look).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        lookView = (TextView) findViewById(R.id.tv_look);
        toolNameView = (TextView) findViewById(R.id.tv_tool_name);
        questionView = (TextView) findViewById(R.id.tv_question);
        footballView = (TextView) findViewById(R.id.tv_football);
        basketballView = (TextView) findViewById(R.id.tv_basketball);
        buyedView = (TextView) findViewById(R.id.tv_buyed);
        tabsView = findViewById(R.id.ly_tabs);

        // Applies the initial tab highlight from the validated planType, which needs the three tab
        // views assigned above.
        selectType(planType);
        footballView.setOnClickListener(this);
        basketballView.setOnClickListener(this);
        buyedView.setOnClickListener(this);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Horizontal strip for the banner labels that onPlanLoaded fills.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        labelAdapter = new EpPlanLabelAdapter(getContext());
        mRecyclerView.setAdapter(labelAdapter);

        PullToRefreshRecylerview pullToRefreshRecyclerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        pullToRefreshRecyclerview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        pullToRefreshRecyclerview.getRefreshableView().setBackgroundColor(ThemeResolver.getColorRes(getContext(), R.color.color_f7f9fb));
        mvcHelper = MvcHelperFactory.create(pullToRefreshRecyclerview);
        planAdapter = new EpPlanAdapter(getContext(), getPage());
        mvcHelper.setAdapter(planAdapter);

        dataSource = new PlanListDataSource(extraParams2);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(stateListener);
        // Pull-to-refresh is off, so reloads come only from refreshData and account changes.
        mvcHelper.getRefreshView().setPullToRefreshEnabled(false);
        // Needs dataSource and the adapter set first; the first load runs in home mode with the
        // validated type.
        refreshData(true, planType);
        planAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // 跳转专家主页
                EpPlanEntity.ListBean listBean = planAdapter.getItem(position);
                // getItem can return null, so the click is ignored for such rows.
                if (listBean != null) {
                    StatisticsReporter.reportClickEvent(getPage(), "点击计划单专家主页", new StatisticsParams().setUserCode(listBean.usercode));
                    EpPlanCenterActivity.start(getContext(), listBean.usercode, getPage(), listBean.type, listBean.mode);
                }
            }
        });
    }

    /**
     * Reports open whenever the collapsing layout has any scroll flags other than NO_SCROLL,
     * matching what setDiscussOpen sets.
     */
    @Override
    public boolean isDiscussOpen() {
        if (collapsingToolbar == null) {
            return false;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        return params.getScrollFlags() != AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
    }

    /**
     * Highlights and bolds at most one of the three tabs; any other value, such as "all", leaves
     * all three unselected and normal.
     */
    public void selectType(String planType) {
        footballView.setSelected(TextUtils.equals("football", planType));
        footballView.setTypeface(TextUtils.equals("football", planType) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        basketballView.setSelected(TextUtils.equals("basketball", planType));
        basketballView.setTypeface(TextUtils.equals("basketball", planType) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        buyedView.setSelected(TextUtils.equals("buyed", planType));
        buyedView.setTypeface(TextUtils.equals("buyed", planType) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_view:
            case R.id.ibt_tool_back:
                getActivity().finish();
                break;
            case R.id.tv_tool_name:
            case R.id.tv_question:
            case R.id.tv_look:
                // guideBeans stays null until the first load, and showGuideDialog returns early on
                // null or empty lists.
                showGuideDialog(guideBeans);
                break;
            case R.id.tv_football:
                // Tapping the already selected tab does not reload, but still resets the purchase
                // arrow and reports the click.
                if (!footballView.isSelected()) {
                    selectType("football");
                    planType = "football";
                    refreshData(true, "football");
                }
                buyedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ep_ic_arrowdown_nor, 0);
                StatisticsReporter.reportClickEvent(getPage(), "点击足球", null);
                break;
            case R.id.tv_basketball:
                if (!basketballView.isSelected()) {
                    selectType("basketball");
                    planType = "basketball";
                    refreshData(true, "basketball");
                }
                buyedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ep_ic_arrowdown_nor, 0);
                StatisticsReporter.reportClickEvent(getPage(), "点击篮球", null);
                break;
            case R.id.tv_buyed:
                // Only the highlight changes here; the list reloads when the popup is dismissed.
                if (!buyedView.isSelected()) {
                    selectType("buyed");
                }
                buyedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ep_ic_redarrow_up_nor, 0);
                // A new popup is built on each tap, seeded with the current selectedIndex.
                buyPopup = new PlanHeaderPopup(getPage(), getActivity(), selectedIndex, new PlanHeaderPopup.OnSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        selectedIndex = index;
                        // Dismissing here triggers onDismiss, which performs the reload.
                        buyPopup.dismiss();
                    }
                });
                buyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, including one without a new choice, and then
                        // reloads with the previous index. For example, index 1 gives
                        // refreshData(false, "football"), a non-home list with the follow button
                        // hidden, while planType becomes "buyed".
                        planType = "buyed";
                        refreshData(false, TYPES[selectedIndex]);
                        buyedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ep_ic_redarrow_down_nor, 0);
                    }
                });
                Rect bounds = new Rect();
                tabsView.getGlobalVisibleRect(bounds);
                // The popup's top sits 5 dp below the tabs' visible bottom, plus the navigation
                // bar height when that bar is visible.
                buyPopup.showAtLocation(tabsView, Gravity.NO_GRAVITY, 0, bounds.bottom + ScreenUtils2.dpToPx(getContext(),5) + (BottomPopupUtils.isNavVisible(getContext()) ? ScreenUtils2.getNavigationBarHeight(getContext()) : 0));
                StatisticsReporter.reportClickEvent(getPage(), "点击购买记录", null);
                break;
            default:
                break;
        }
    }

    /**
     * isHome drives both the data source mode and the follow button. The adapter is cleared before
     * the refresh so old rows from the previous type don't stay, and null checks allow calls
     * before initViews.
     */
    public void refreshData(boolean isHome, String planType) {
        if (dataSource != null) {
            dataSource.setHome(isHome);
            dataSource.setType(planType);
        }
        if (planAdapter != null) {
            planAdapter.clear();
            planAdapter.setShowFollowButton(isHome);
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Stores the arguments under the same keys that readArguments reads back.
     */
    public static GuessPlanFragment newInstance(String from, String planType, String extraParams2, boolean hasToolbar) {
        GuessPlanFragment fragment = new GuessPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("extra_params1", planType);
        bundle.putString("extra_params2", extraParams2);
        bundle.putBoolean("extra_params3", hasToolbar);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onPlanLoaded(EpPlanEntity planEntity) {
        // A null entity or a null top leaves the header as it was; t4 fills both the tool name and
        // the question text.
        if (planEntity == null) {
            return;
        }
        if (planEntity.top != null) {
            if (planEntity.top.banner != null) {
                titleView.setText(planEntity.top.banner.t1);
                contentView.setText(planEntity.top.banner.t2);
                lookView.setText(planEntity.top.banner.t3);
                // The "look" link is hidden when its text is empty.
                lookView.setVisibility(TextUtils.isEmpty(planEntity.top.banner.t3) ? View.GONE : View.VISIBLE);

                toolNameView.setText(planEntity.top.banner.t4);
                questionView.setText(planEntity.top.banner.t4);
                labelAdapter.setLabels(planEntity.top.banner.rights);
            }

            // Kept so later taps on the header texts can reopen the guide.
            guideBeans = planEntity.top.detail;
            // 没有显示对话框则显示一次
            if (!LocalStorageProvider.settingsStorage().get("ep_guide_dialog_show", false)) {
                showGuideDialog(guideBeans);
            }
        }
    }

    public void showGuideDialog(List<EpPlanEntity.GuideBean> guideBeans) {
        try {
            // Returns without showing when the activity is finishing.
            if (isActivityFinish()) {
                return;
            }
            if (guideBeans == null || guideBeans.size() <= 0) {
                return;
            }
            // An open dialog is dismissed first so two never stack.
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            // The flag is committed before the dialog is shown, so the automatic display happens
            // once even if showing fails; any exception is only printed.
            LocalStorageProvider.settingsStorage().putAndCommit("ep_guide_dialog_show", true);
            guideDialog = new EpPlanGuideDialog(getActivity(), guideBeans);
            guideDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is 0 when fully expanded and grows more negative as the header
            // collapses, so its absolute value measures the collapse.
            int verticalOffsetAbs = Math.abs(verticalOffset);
            // Below half the scroll range the toolbar is hidden and made transparent; at exactly
            // half neither branch runs and nothing changes.
            if (verticalOffsetAbs < appBarLayout.getTotalScrollRange() / 2) {
                if (hasToolbar) {
                    toolbar.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                    toolbar.setAlpha(1f);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (verticalOffsetAbs > appBarLayout.getTotalScrollRange() / 2) {
                // Alpha ramps from 0 to 1 over the second half. For example, a range of 400 and an
                // offset of -300 give (300 - 200) / 200 = 0.5.
                float alpha = ((verticalOffsetAbs - appBarLayout.getTotalScrollRange() / 2f) * 1.0f) / (appBarLayout.getTotalScrollRange() / 2f);
                if (hasToolbar) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(alpha);
                    toolbar.setBackgroundColor(toolbarBgColor);
                    // A light status bar is requested while the white toolbar covers the top.
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    };

    @Override
    public void setDiscussOpen(boolean open) {
        if (collapsingToolbar == null) {
            return;
        }
        AppBarLayout.LayoutParams mParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // The header is expanded at once without animation before the flags change.
        appBarLayout.setExpanded(true, false);
        if (open) {
            // Open makes the header scroll away until only the toolbar remains.
            mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            mParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            if (hasToolbar) {
                // Closed pins the header and keeps the toolbar invisible.
                toolbar.setVisibility(View.INVISIBLE);
            }
        }
        // Reapplying the params makes the new scroll flags take effect.
        collapsingToolbar.setLayoutParams(mParams);
    }

    AccountManager.Listener refreshListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
        }

        @Override
        public void onAccountChanged(String s) {
            // Reloads with whatever type and home mode the data source last received, without
            // clearing the adapter first.
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };
}
