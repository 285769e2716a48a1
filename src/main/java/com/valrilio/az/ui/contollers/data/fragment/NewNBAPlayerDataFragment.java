/*
 * Shows a basketball player's data page as one scrolling fragment. It fetches a player data
 * document from the url argument and fills several sections from it: four stat tables driven by a
 * top tab row, regular, playoff and other tables, a table split by classify tabs, a per-season
 * table with a season picker, and a milestone banner. onCreateViewLazy finds every view first,
 * then loadData enqueues the request, and its success callback runs the bind methods in a fixed
 * sequence. Picking a season reloads only the season section through loadSeason, which uses a
 * request counter so that late replies are dropped. Entry, exit and duration reports go to
 * StatisticsReporter, and a milestone animation plays once per milestone code kept in local
 * storage.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.ListDataBean;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.RecentMatchBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.data.bean.StatsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.BaseHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.BasketballTabIndicatorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.DoubleListLeftAdapter;
import com.valrilio.az.ui.contollers.data.adapter.DoubleListRightAdapter;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerTotalAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewClassifyDataLeftAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewNbaPlayerTopAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewNbaPlayerTopRateAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TabTitleAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.CommonPopExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.MyTextView;
import com.valrilio.az.ui.contollers.data.view.NewCommonDoubleListLayout;
import com.valrilio.az.ui.contollers.detail.view.MilestoneEffectsView;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for the season selector and the milestone views, as ReadyCheckable
 * through isReady, and as the row listener of both season table adapters, whose taps reach
 * onTeamClick.
 */
public class NewNBAPlayerDataFragment extends BaseDataTabFragment implements View.OnClickListener, ReadyCheckable,
        MyTextView.OnRowClickListener {
    /**
     * Every method first passes its arguments and a method number to PatchProxy.proxy together
     * with this field. When the returned result has isSupported set, the method returns that
     * result, or simply returns, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the sport type in the shared statisticsParams, in the entry and exit page reports,
     * and in the milestone click event.
     */
    private static final String SPORT_TYPE = "basketball";

    /**
     * 左右两边
     */
    private NewCommonDoubleListLayout doubleListLayout1, doubleListLayout2;
    /**
     * 4种展开数据表格
     */
    private CommonExpandMoreLayout expandLayout1, expandLayout2, expandLayout3, expandLayout4;
    /**
     * pop展开数据表格
     */
    private CommonPopExpandMoreLayout popLayout1, popLayout2, popLayout3;
    /**
     * Both managers start with seven spans in initDoubleListLayout1. bindClassifyTab later sets
     * both span counts to the number of rows of the chosen classify tab, header row included.
     */
    private GridLayoutManager leftLayoutManager, rightLayoutManager;
    private DoubleListLeftAdapter leftAdapter;
    private DoubleListRightAdapter rightAdapter;
    /**
     * classifyRightAdapter is also a NewClassifyDataLeftAdapter. In bindSeasonData it gets the
     * same headers and rows as the left one, and only it is set expanded.
     */
    private NewClassifyDataLeftAdapter classifyLeftAdapter, classifyRightAdapter;

    /**
     * <p> 顶部Tab指示器</p>
     */
    private FixedIndicatorView topTabIndicator;
    /**
     * 数据标题栏
     */
    private DataTitleBar titleBar1, titleBar2;
    /**
     * 分类Tab指示器
     */
    private ScrollIndicatorView indicatorView;
    private StatusLayoutManager pageState;

    private View milestoneLayout;
    private ImageView milestoneBg;
    private HtmlView milestoneText;

    /**
     * Holds 15 dp converted to pixels in onCreateViewLazy. It is the side margin of the expand and
     * pop tables, so it must be set before initViews runs.
     */
    private int margin;
    /**
     * Holds the top-row tabs of the last document that had any. selectedTabIndex indexes into this
     * list, and the tab listener reads the chosen tab from it.
     */
    private List<NewBasketballPlayerDataBean.Tab> topTabs;
    /**
     * Holds the last milestone bound by bindRecordAlert. onClick reads its link, so taps do
     * nothing until a milestone with a non-empty link has been bound.
     */
    private NewBasketballPlayerDataBean.Milestone milestone;
    /**
     * Holds the classify tabs of the last loaded document. bindClassifyTab indexes this list by
     * the classify indicator position.
     */
    private ArrayList<NewBasketballPlayerDataBean.ClassifyBean.TabBean> tabBeans;
    /**
     * Holds the show-more data of the classify section. It is handed to the first double list
     * every time a classify tab is bound.
     */
    private ShowMoreBean showMore;

    /**
     * A solid fill with 4 dp corners, built in initViews before any data loads. bindTop passes it
     * to the indicator adapter, and the tab listener sets it on the newly selected tab.
     */
    private Drawable tabBgDrawable;
    /**
     * Index of the selected top tab. The tab listener ignores selections equal to it, and
     * getSubTabTitle reports the title at this index.
     */
    private int selectedTabIndex;
    /**
     * Holds only the main data call from loadData. Season calls from loadSeason are not stored
     * here, so they are not cancelled with the view.
     */
    private Call request;

    private MilestoneEffectsView effectsView;

    private TextView tipsText;
    private TextView seasonText;
    private StatisticsParams statisticsParams;
    /**
     * Reset on every resume. onPauseLazy measures the reported stay from this time.
     */
    private long startTime;
    /**
     * Stays false until the first resume. That first resume skips setting from2 because
     * startStatistics sets it when the first load ends.
     */
    private boolean firstResumeDone;

    private LinearLayout selectLayout;
    private String url;
    private OptionsPickerView seasonPicker;
    /**
     * Season labels in the same order as seasonList. A picker position is therefore also an index
     * into seasonList.
     */
    private final ArrayList<String> seasonNames = new ArrayList<>();
    /**
     * Theme colours read once in onCreateViewLazy. They are used only to style the season picker
     * wheel.
     */
    private int primaryColor, bgColor, dividerColor;
    private NestedScrollView scrollView;
    /**
     * Taken from the first season data that is bound and never replaced afterwards. Later season
     * loads therefore keep the same picker entries.
     */
    private ArrayList<NewBasketballPlayerDataBean.SeasonBean.SeasonMoreBean> seasonList;
    /**
     * Id of the latest season request; responses of older requests are ignored.
     */
    private int seasonLoadId;
    /**
     * Season label of the data currently bound to the season table.
     */
    private String shownSeason;

    /**
     * 获取里程碑code
     */
    private String getMilestoneCode() {
        // Returns the code of the last milestone animation played for this page, stored under
        // "milestone_code" plus getActivityId(). When nothing has been saved under that key, it
        // returns an empty string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return LocalStorageProvider.recordStorage().get("milestone_code" + getActivityId(), "");
    }

    private String getActivityId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the host's share URL when the host is a BaseHomeActivity, and an empty string
        // otherwise. The value keys the milestone code storage and fills the id of the milestone
        // click event.
        if (getActivity() instanceof BaseHomeActivity) {
            BaseHomeActivity activity = (BaseHomeActivity) getActivity();
            return activity.getShareUrl();
        }
        return "";
    }

    /**
     * 获取名称
     */
    private String getActivityName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9265, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the host's share image URL when the host is a BaseHomeActivity, and an empty
        // string otherwise. The value is sent as the name of the milestone click event.
        if (getActivity() instanceof BaseHomeActivity) {
            BaseHomeActivity activity = (BaseHomeActivity) getActivity();
            return activity.getShareImageUrl();
        }
        return "";
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9235, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_nba_player_data);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments bundle, url stays null and loadData builds its request with it.
            url = bundle.getString("url");
        }
        // The margin and colours are read before initViews, because the table setup uses margin.
        // initViews must run before loadData, which calls pageState, and before bindSelectClick,
        // which needs the selectLayout found in initDoubleListLayout2.
        margin = ScreenUtils2.dpToPx(App.getContext(), 15);
        primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);
        // statisticsParams is built before the views and the data, so every table bound later
        // receives the same id, tab and sport type.
        initStatisticsParams();
        initViews();
        loadData(true);
        bindSelectClick();
    }

    private String getSubTabTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string when no top tabs have been loaded. Any exception while reading
        // the selected tab, such as an index outside the list, also yields an empty string.
        if (CollectionUtils.isEmpty(topTabs)) {
            return "";
        }
        try {
            return topTabs.get(selectedTabIndex).getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 重置展开闭合数据表
     */
    private void resetExpandLayouts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Used by bindTop when the document has no top tabs. All four stat tables get null data,
        // which is the same call each bind method makes when its own part is missing.
        expandLayout1.setData(null, null, null, null, true);
        expandLayout2.setData(null, null, null, null, true);
        expandLayout3.setData(null, null, null, null, true);
        expandLayout4.setData(null, null, null, null, true);
    }

    /**
     * 进阶数据
     */
    private void initExpandLayout3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the fix and base tables, this advanced table keeps its title bar, so
        // bindAdvanceTable gives it a title and tips. It also has a bottom margin of `margin`, and
        // it can expand.
        expandLayout3 = (CommonExpandMoreLayout) findViewById(R.id.cem_layout3);
        expandLayout3.setRecyclerViewMargin(margin, 0, margin, margin);
        expandLayout3.setCanExpand(true);
    }

    /**
     * fix数据
     */
    private void initExpandLayout1() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        expandLayout1 = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        // The fix table has its title bar and bottom line hidden and is not made expandable.
        // bindFixTable later gives it a three-column grid.
        expandLayout1.hideTitleBar();
        expandLayout1.setBottomLineVisibility(false);
    }

    /**
     * 基础数据
     */
    private void initExpandLayout2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base table hides its title bar but can expand. It is margined on both sides by
        // `margin`.
        expandLayout2 = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
        expandLayout2.hideTitleBar();
        expandLayout2.setRecyclerViewMargin(margin, 0, margin, 0);
        expandLayout2.setCanExpand(true);
    }

    /**
     * 第一个table
     */
    private void initDoubleListLayout1() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        doubleListLayout1 = (NewCommonDoubleListLayout) findViewById(R.id.cdl_layout);
        doubleListLayout1.hideTitle();
        // The column header holds titleBar1 and the classify tab indicator. It is inflated without
        // being attached and then added to the first double list, so bindClassify can fill both
        // views.
        View columnView = inflater.inflate(R.layout.item_new_team_record_column, doubleListLayout1, false);
        titleBar1 = columnView.findViewById(R.id.dtb);
        indicatorView = columnView.findViewById(R.id.indicator_view);
        doubleListLayout1.addColumnView(columnView);
        leftLayoutManager = new GridLayoutManager(getApplicationContext(), 7, GridLayoutManager.HORIZONTAL, false);
        rightLayoutManager = new GridLayoutManager(getApplicationContext(), 7, GridLayoutManager.HORIZONTAL, false);
        leftAdapter = new DoubleListLeftAdapter(leftLayoutManager);
        rightAdapter = new DoubleListRightAdapter(rightLayoutManager);
        ViewGroup leftRv = doubleListLayout1.getLeftRecyclerView();
        RelativeLayout.LayoutParams leftRvParams = (RelativeLayout.LayoutParams) leftRv.getLayoutParams();
        // Both lists are pulled up by 10 dp through a negative top margin. The params are set
        // again on each view so the change takes effect.
        leftRvParams.topMargin = ScreenUtils2.dpToPx(getApplicationContext(), -10);
        leftRv.setLayoutParams(leftRvParams);
        ViewGroup rightRv = doubleListLayout1.getRecyclerView();
        RelativeLayout.LayoutParams rightRvParams = (RelativeLayout.LayoutParams) rightRv.getLayoutParams();
        rightRvParams.topMargin = ScreenUtils2.dpToPx(getApplicationContext(), -10);
        rightRv.setLayoutParams(rightRvParams);
    }

    /**
     * 关键数据
     */
    private void initExpandLayout4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The key data table can expand and shares the side margins of the other tables.
        // bindClutchTable fills it with the clutch part of the selected tab.
        expandLayout4 = (CommonExpandMoreLayout) findViewById(R.id.cem_layout4);
        expandLayout4.setRecyclerViewMargin(margin, 0, margin, 0);
        expandLayout4.setCanExpand(true);
    }

    private void bindSelectClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This needs selectLayout, which initDoubleListLayout2 finds, so it runs after initViews.
        selectLayout.setOnClickListener(this);
    }

    /**
     * 里程碑相关view
     */
    private void initMilestoneViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        milestoneLayout = findViewById(R.id.layout_milestone);
        // Both the banner and its text call onClick, which opens the milestone link.
        milestoneLayout.setOnClickListener(this);
        milestoneBg = (ImageView) findViewById(R.id.bg_milestone);
        milestoneText = (HtmlView) findViewById(R.id.tv_milestone);
        milestoneText.setOnClickListener(this);
        // The banner stays hidden until bindRecordAlert finds a record alert in the loaded data.
        milestoneLayout.setVisibility(View.GONE);
    }

    /**
     * 其他数据
     */
    private void initPopLayout3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        popLayout3 = (CommonPopExpandMoreLayout) findViewById(R.id.cpem_layout3);
        popLayout3.setRecyclerViewMargin(margin, 0, margin, 0);
        // The indicator is hidden because bindOther always builds a single tab for this table.
        popLayout3.setIndicatorVisibility(false);
    }

    /**
     * 季后赛
     */
    private void initPopLayout2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        popLayout2 = (CommonPopExpandMoreLayout) findViewById(R.id.cpem_layout2);
        popLayout2.setRecyclerViewMargin(margin, 0, margin, 0);
        // When the regular or playoff table asks to jump to a named tab, the request is passed to
        // jumpToTab. The tag tells which table asked.
        popLayout2.setOnJumpTabClick(new CommonPopExpandMoreLayout.OnJumpTabClickListener() {
            @Override
            public boolean onJumpTabClick(String tabName) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 9288, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Tag 1 marks the playoff table when asking the host to open the tab named
                // tabName.
                return jumpToTab(tabName, 1);
            }
        });
    }

    /**
     * 常规赛
     */
    private void initPopLayout1() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        popLayout1 = (CommonPopExpandMoreLayout) findViewById(R.id.cpem_layout1);
        popLayout1.setRecyclerViewMargin(margin, 0, margin, 0);
        popLayout1.setOnJumpTabClick(new CommonPopExpandMoreLayout.OnJumpTabClickListener() {
            @Override
            public boolean onJumpTabClick(String tabName) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 9289, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Tag 0 marks the regular-season table when asking the host to open the tab named
                // tabName.
                return jumpToTab(tabName, 0);
            }
        });
    }


    /**
     * 第二个table
     */
    private void initDoubleListLayout2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        doubleListLayout2 = (NewCommonDoubleListLayout) findViewById(R.id.cdl_layout2);
        doubleListLayout2.hideTitle();
        // The header holds titleBar2 and the season selector and becomes the column view of the
        // season table. The selectLayout and seasonText found here are used by onClick, the picker
        // and loadSeason.
        View topView = inflater.inflate(R.layout.item_title_select_pop_column, doubleListLayout1, false);
        titleBar2 = topView.findViewById(R.id.dtb);
        selectLayout = topView.findViewById(R.id.ll_select);
        seasonText = topView.findViewById(R.id.tv_select);
        doubleListLayout2.addColumnView(topView);
        // These are single-span horizontal managers. Both adapters send row taps to onTeamClick.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        GridLayoutManager secondLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        classifyLeftAdapter = new NewClassifyDataLeftAdapter(layoutManager);
        classifyRightAdapter = new NewClassifyDataLeftAdapter(secondLayoutManager);
        classifyLeftAdapter.setOnRowClickListener(this);
        classifyRightAdapter.setOnRowClickListener(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        pageState = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        tipsText = (TextView) findViewById(R.id.tv_season_title);
        topTabIndicator = (FixedIndicatorView) findViewById(R.id.fiv_top_tab);
        topTabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 9287, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Reselecting the current tab does nothing, so tapping it never rebinds the four
                // tables or reports a switch.
                if (select == selectedTabIndex) {
                    return;
                }
                selectedTabIndex = select;
                // The new tab gets the primary text colour, bold type and the rounded background.
                // The previous tab gets the secondary text colour, regular type and the page
                // background colour.
                View selectedTabView = topTabIndicator.getItemView(select);

                if (selectedTabView instanceof TextView) {
                    TextView textView = (TextView) selectedTabView;
                    textView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                    textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                    selectedTabView.setBackground(tabBgDrawable);
                }
                View lastView = topTabIndicator.getItemView(preSelect);
                if (lastView instanceof TextView) {
                    TextView textView = (TextView) lastView;
                    textView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
                    textView.getPaint().setTypeface(Typeface.DEFAULT);
                    lastView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212));
                }

                // bindTabData refills the four stat tables from the chosen tab. The event records
                // the tab title, and the tab taken from statisticsParams, or null when that is
                // unset.
                NewBasketballPlayerDataBean.Tab tab = topTabs.get(select);
                bindTabData(tab);

                // 统计
                StatisticsReporter.
                        reportEvent("球员资料页",
                                "切换数据类型",
                                new StatisticsParams()
                                        .setType(tab.getTitle())
                                        .setTab(statisticsParams != null ? statisticsParams.tab : null));

            }
        });
        //tab渲染
        tabBgDrawable = new DrawableCreator.Builder()
                .setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525))
                .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 4))
                .build();
        //初始化数据表
        initExpandLayout1();
        // The four stat tables, the three pop tables, the two double lists and the milestone views
        // are all found here. Every bind method assumes these fields are set.
        initExpandLayout2();
        initExpandLayout3();
        initExpandLayout4();
        //常规赛、季后赛与其他数据
        initPopLayout1();
        initPopLayout2();
        initPopLayout3();
        //分类与赛季表格
        initDoubleListLayout1();
        // This inflates the season header holding selectLayout, which bindSelectClick and the
        // picker use later.
        initDoubleListLayout2();
        //里程碑相关
        initMilestoneViews();
    }

    private void initStatisticsParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // statisticsParams is built only when the host is a BaseDataActivity. Otherwise it stays
        // null, and the tables and the tab switch event receive null.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String id = activity.getShareUrl();
            String tab = activity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setId(id)
                    .setTab(tab)
                    .setType(SPORT_TYPE);
        }
    }

    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports page entry with the data title, the host's share content and the current sub
        // tab. loadData calls this when the first request ends; on a full success it runs after
        // bindTop, so the sub tab is the one bindTop chose.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsReporter
                    .reportPage(
                            "球员资料页",
                            "进入页面",
                            new StatisticsParams()
                                    .setTag(getDataTitle())
                                    .setName(activity.getShareContent())
                                    .setNewDataPlayer(activity.getFrom(), SPORT_TYPE, activity.initSwipeBack(), activity.getShareUrl())
                                    .setSubtab(getSubTabTitle()));
            // from2 is set to the basketball player page label followed by the host's
            // initSwipeBack value. onResumeLazy sets the same value on later resumes.
            activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
        }
    }

    public int getPopTab2Index() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9250, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns -1 before initViews has found the layout; otherwise returns the layout's current
        // tab.
        if (popLayout2 == null) {
            return -1;
        }
        return popLayout2.getCurTab();
    }

    public int getPopTab1Index() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9249, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns -1 before initViews has found the layout; otherwise returns the regular-season
        // layout's current tab.
        if (popLayout1 == null) {
            return -1;
        }
        return popLayout1.getCurTab();
    }

    /**
     * 赛季PopWindow
     */
    public void showSeasonPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The picker is built once, when onClick first finds it null. onClick refills its items
        // and selection on every open.
        seasonPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{options1, option2, options3, v}, this, changeQuickRedirect, false, 9297, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The label changes at once, and the season load starts 300 ms later only if
                    // the activity still exists and is not finishing. options1 indexes seasonList
                    // because seasonNames was filled from it in the same order.
                    seasonText.setText(seasonNames.get(options1));
                    seasonText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9298, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            NewBasketballPlayerDataBean.SeasonBean.SeasonMoreBean seasonMoreBean = seasonList.get(options1);
                            loadSeason(seasonMoreBean.getUrl());
                        }
                    }, 300);
                } catch (Exception exception) {
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9294, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9295, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // returnData delivers the wheel's current choice to
                                // onOptionsSelect before the picker closes. Cancel only closes it,
                                // so the label and the table stay as they are.
                                seasonPicker.returnData();
                                seasonPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9296, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                seasonPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(bgColor)
                .setDividerColor(dividerColor)
                .build();
        View view = seasonPicker.findViewById(R.id.optionspicker);
        view.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.color_00000000));
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9285, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Ready only while the scroll view is at its top. Any downward scroll makes this false.
        return scrollView.getScrollY() <= 0;
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the milestone effect view if one was created, since it may still be attached to
        // the window.
        super.onActivityFinish();
        if (effectsView != null) {
            effectsView.stop();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9284, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == selectLayout) {
            if (seasonPicker == null) {
                showSeasonPicker();
            }
            // The picker opens on the index of the season named by the label. If several names
            // match, the last one wins; if none matches, it opens on 0. For example, names [A, B]
            // with label B select index 1.
            String selectSeason = seasonText.getText().toString();
            int select = 0;
            for (int i = 0; i < seasonNames.size(); i++) {
                if (TextUtils.equals(seasonNames.get(i), selectSeason)) {
                    select = i;
                }
            }
            seasonPicker.setPicker(seasonNames);
            seasonPicker.setSelectOptions(select);
            seasonPicker.show();
        } else if (v == milestoneLayout || v == milestoneText) {
            // The banner opens nothing when no milestone is bound or its link is empty. Otherwise
            // a local page is tried first, and a web page opens only when openLocalPage returns
            // false.
            if (milestone == null || TextUtils.isEmpty(milestone.getLink())) {
                return;
            }
            StatisticsReporter.reportEvent("球员资料页", "点击里程碑",
                    new StatisticsParams()
                            .setName(getActivityName())
                            .setId(getActivityId())
                            .setType(SPORT_TYPE));
            boolean isOk = WebToAppPage.openLocalPage(getContext(), milestone.getLink(), "球员资料页_数据");
            if (!isOk) {
                WebActivity.open(getContext(), milestone.getLink(), "球员资料页_数据");
            }
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // The reported duration runs from the startTime of the latest resume to now. Unlike
            // the entry report, the referrer and page id come from getFromReferrer and getPageId.
            long now = System.currentTimeMillis();
            String duration = StatisticsReporter.calculateDuration(startTime, now);
            StatisticsReporter
                    .reportPage(
                            "球员资料页",
                            "退出页面",
                            new StatisticsParams()
                                    .setTag(getDataTitle())
                                    .setName(activity.getShareContent())
                                    .setNewDataPlayer(activity.getFromReferrer(), SPORT_TYPE, activity.getPageId(), activity.getShareUrl())
                                    .setDuration(duration)
                                    .setSubtab(getSubTabTitle()));

        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // startTime is reset here so that each pause reports only the stay since the latest
        // resume.
        startTime = System.currentTimeMillis();
        if (!firstResumeDone) {
            firstResumeDone = true;
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                // On later resumes, from2 is set to the same label that startStatistics sets after
                // the first load.
                activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
            }
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The pending call is cancelled with the view, so its callback does not reach this
        // fragment once the page is left.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    /**
     * statistics is true only for the call from onCreateViewLazy. The retry button passes false,
     * so a retry never sends the entry report again.
     */
    private void loadData(final boolean statistics) {
        if (PatchProxy.proxy(new Object[]{new Byte(statistics ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9258, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the loading state and cancels a still-running main request, so only the newest
        // call is held in request and can bind.
        pageState.showLoading();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseDataModel<NewBasketballPlayerDataBean>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<NewBasketballPlayerDataBean> model) {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), model}, this, changeQuickRedirect, false, 9290, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The content is shown first and then replaced by the empty state when the
                        // model is null, its status is not SUCCESS or it has no data. The entry
                        // report is still sent in that case.
                        pageState.showContent();
                        if (model == null || model.getStatus() != BaseDataModel.SUCCESS || model.getData() == null) {
                            pageState.showEmpty(getString(R.string.data_empty));
                            if (statistics) {
                                startStatistics();
                            }
                            return;
                        }
                        NewBasketballPlayerDataBean data = model.getData();
                        if (data == null) {
                            pageState.showEmpty(getString(R.string.data_empty));
                            if (statistics) {
                                startStatistics();
                            }
                            return;
                        }
                        // bindTop runs before startStatistics so that the reported sub tab is the
                        // tab bindTop selected. The remaining sections are bound after it.
                        bindTop(data);
                        //统计
                        if (statistics) {
                            startStatistics();
                        }
                        //更新提示语
                        bindTips(data);
                        //常规赛
                        bindRegular(data);
                        bindPlayoff(data);
                        //其他数据
                        bindOther(data);
                        //按分类
                        bindClassify(data);
                        //按赛季
                        bindSeasonSection(data);
                        //里程碑
                        bindRecordAlert(data);
                        //整个表格没数据就展示空页面
                        if (expandLayout1.getVisibility() == View.GONE && expandLayout2.getVisibility() == View.GONE && expandLayout3.getVisibility() == View.GONE
                                && expandLayout4.getVisibility() == View.GONE && popLayout1.getVisibility() == View.GONE && popLayout2.getVisibility() == View.GONE
                                && popLayout3.getVisibility() == View.GONE && doubleListLayout1.getVisibility() == View.GONE && doubleListLayout2.getVisibility() == View.GONE) {
                            // The nine section views are checked after every bind has run. Only
                            // when all of them are GONE does the empty state replace the content.
                            pageState.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9291, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure, the entry report is still sent when requested, and the error
                        // state offers a retry that reloads with statistics off.
                        if (statistics) {
                            startStatistics();
                        }
                        pageState.showFailWithRetry(
                                getString(R.string.load_error),
                                getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9292, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        loadData(false);
                                    }
                                });
                    }
                });
    }

    private void bindClassifyTab(int selectIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectIndex)}, this, changeQuickRedirect, false, 9275, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The header items and each row are copied into new lists because the next loop
            // removes their first cell. Without the copies, the bean's own rows would lose that
            // cell every time the same tab is bound again.
            NewBasketballPlayerDataBean.ClassifyBean.TabBean tabBean = tabBeans.get(selectIndex);
            ArrayList<String> titles = tabBean.getItems();
            List<List<String>> allDatas = new ArrayList<>();
            allDatas.add(new ArrayList<>(titles));
            ArrayList<NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean> lists = tabBean.getList();
            for (int i = 0; i < lists.size(); i++) {
                NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean list = lists.get(i);
                allDatas.add(new ArrayList<>(list.getRow()));
            }
            if (CollectionUtils.isEmpty(allDatas)) {
                doubleListLayout1.setDoubleListData(null, null, null, null, "");
            } else {
                // The first cell of every list becomes the left column, and the rest becomes the
                // right rows. For example, header [Split, PTS, REB] with rows [Home, 20, 5] and
                // [Away, 18, 6] give left cells Split, Home, Away and right rows [PTS, REB], [20,
                // 5], [18, 6].
                ArrayList<RecentMatchBean> matchBeans = new ArrayList<>();
                ArrayList<RecentMatchBean> longTermBeans = new ArrayList<>();
                int size = allDatas.size();
                for (int i = 0; i < size; i++) {
                    List<String> scoreBean = allDatas.get(i);
                    RecentMatchBean longTermBean = new RecentMatchBean();
                    longTermBean.setValue(scoreBean.remove(0));
                    matchBeans.add(longTermBean);
                }
                for (int i = 0; i < allDatas.size(); i++) {
                    List<String> longTermBean = allDatas.get(i);
                    RecentMatchBean scoreBean = new RecentMatchBean();
                    scoreBean.setList((ArrayList<String>) longTermBean);
                    longTermBeans.add(scoreBean);
                }
                // The span count equals the row count, header included; it is 3 in the example
                // above.
                leftLayoutManager.setSpanCount(size);
                rightLayoutManager.setSpanCount(size);
                // The tab title and the section's show-more data go with the table.
                doubleListLayout1.setDoubleListDataWithMore(matchBeans, leftAdapter, longTermBeans, rightAdapter, tabBean.getTitle(), showMore);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The url is stored in the arguments bundle, and onCreateViewLazy reads it back as the address
     * of the data request.
     */
    public static NewNBAPlayerDataFragment newInstance(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9234, new Class[]{String.class}, NewNBAPlayerDataFragment.class);
        if (result.isSupported) {
            return (NewNBAPlayerDataFragment) result.result;
        }
        NewNBAPlayerDataFragment fragment = new NewNBAPlayerDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isSameMilestone(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 9263, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares with TextUtils.equals, so two nulls count as equal. With no saved code the
        // stored value is an empty string.
        return TextUtils.equals(code, getMilestoneCode());
    }

    private void loadSeason(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9273, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call takes a new id, and its callbacks act only while no newer load has started.
        // For example, picking A starts load 1 and picking B starts load 2; if A's reply then
        // arrives, 1 differs from 2 and the reply is dropped.
        final int loadId = ++seasonLoadId;
        HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseDataModel<NewBasketballPlayerDataBean.SeasonBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<NewBasketballPlayerDataBean.SeasonBean> model) {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), model}, this, changeQuickRedirect, false, 9299, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (loadId != seasonLoadId) {
                            return;
                        }
                        // A non-success status and a network failure both leave the current season
                        // table as it is and put the label back to the season it shows.
                        if (model == null || model.getStatus() != BaseDataModel.SUCCESS) {
                            seasonText.setText(shownSeason);
                            return;
                        }
                        // A successful reply goes to bindSeasonData. That method returns early on
                        // null data, leaving the table and the picked label as they are.
                        NewBasketballPlayerDataBean.SeasonBean data = model.getData();
                        bindSeasonData(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (loadId != seasonLoadId) {
                            return;
                        }
                        seasonText.setText(shownSeason);
                    }
                });
    }

    /**
     * 保存当前的里程碑code
     */
    private void saveMilestoneCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 9267, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Written under the same key that getMilestoneCode reads, so a milestone with this code
        // does not animate again on this page.
        LocalStorageProvider.recordStorage().put("milestone_code" + getActivityId(), code).commit();
    }

    /**
     * 显示文字动画
     * 开始展示动画
     */
    private boolean showMilestoneEffect(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9262, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false without adding anything when the fragment has no context or activity.
        // handleMilestone then does not save the code.
        Context context = getContext();
        Activity activity = getActivity();
        if (context == null || activity == null) {
            return false;
        }
        effectsView = new MilestoneEffectsView(context);
        // MATCH_PARENT for both width and height, so the overlay covers the whole decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The effect view is added over the window's decor view and removes itself when playback
        // finishes. onActivityFinish can still stop it earlier through effectsView.
        decorView.addView(effectsView, params);
        effectsView.setOnEffectsPlayListener(new TextLiveEffectsView.EffectsPlayListener() {
            @Override
            public void onPlayFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9293, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                decorView.removeView(effectsView);
            }
        });
        ArrayList<String> texts = new ArrayList<>();
        texts.add(text);
        // setUp receives a one-item list holding the animation text.
        effectsView.setUp(texts);
        return true;
    }

    /**
     * 跳转至自定义Tab
     */
    private boolean jumpToTab(String tab, int tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab, new Integer(tag)}, this, changeQuickRedirect, false, 9248, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FragmentActivity activity = getActivity();
        // Only a NewNBAPlayerHomeActivity host can switch tabs; with any other host the jump
        // returns false. Otherwise the host's loadTabAt result is returned.
        if (activity instanceof NewNBAPlayerHomeActivity) {
            NewNBAPlayerHomeActivity homeActivity = (NewNBAPlayerHomeActivity) activity;
            return homeActivity.loadTabAt(tab, tag);
        }
        return false;
    }

    /**
     * 处理里程碑
     */
    private void bindRecordAlert(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9260, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // With no record alert, the banner is hidden and milestone keeps whatever value it had
            // before.
            if (data == null || data.getRecord_alert() == null) {
                milestoneLayout.setVisibility(View.GONE);
                return;
            }
            milestone = data.getRecord_alert();
            milestoneLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(milestoneBg, milestone.getBgi());
            milestoneText.setHtml(milestone.getText(), new FontSizeTagHandler());
            // The text width is capped at 79% of the screen width minus 30 dp, and its minimum
            // height is 13% of that. For example, on a 1080 px screen where 30 dp is 90 px, the
            // base is 990, giving a max width of 782 and a min height of 128.
            float width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 30);
            milestoneText.setMaxWidth((int) (width * 0.79f));
            milestoneText.setMinimumHeight((int) (width * 0.13f));
            //特效
            handleMilestone(milestone);
        } catch (Exception e) {
            // An exception while binding leaves the banner in whatever state it had reached, and
            // the effect may not run.
            e.printStackTrace();
        }
    }

    private NewBasketballPlayerDataBean.Tab findCurrentTab(NewBasketballPlayerDataBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9257, new Class[]{NewBasketballPlayerDataBean.class}, NewBasketballPlayerDataBean.Tab.class);
        if (result.isSupported) {
            return (NewBasketballPlayerDataBean.Tab) result.result;
        }
        // Picks the tab whose key equals the top section's position, or the first tab when none
        // matches. bindTop calls it only when the tab list is non-empty.
        NewBasketballPlayerDataBean.Top top = bean.getTop();
        // 默认选中的类型
        String firstType = top.getPosition();
        List<NewBasketballPlayerDataBean.Tab> tabs = top.getTab();
        NewBasketballPlayerDataBean.Tab currentTab = tabs.get(0);
        for (NewBasketballPlayerDataBean.Tab tab : tabs) {
            String type = tab.getKey();
            if (TextUtils.equals(type, firstType)) {
                currentTab = tab;
                break;
            }
        }
        return currentTab;
    }

    private void bindClutchTable(NewBasketballPlayerDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9279, new Class[]{NewBasketballPlayerDataBean.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the clutch part is missing, the key table gets null data. Otherwise a four-column
        // grid shows the clutch list with its title and tips.
        NewBasketballPlayerDataBean.AdvanceBean clutch = tab.getClutch();
        if (clutch == null) {
            expandLayout4.setData(null, null, null, null, true);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(clutch.getTitle());
        titleBean.setTipsBean(clutch.getTips());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        expandLayout4.setLayoutManager(layoutManager);
        expandLayout4.setStatisticsData(statisticsParams);
        expandLayout4.setData(clutch.getList(), new NewNbaPlayerTopRateAdapter(false), titleBean, 8, false);
    }

    /**
     * 处理里程碑
     */
    private void handleMilestone(NewBasketballPlayerDataBean.Milestone milestone) {
        // showMilestoneEffect is checked last, so the animation starts only for a new code with
        // non-empty text, and the code is saved only if the view was added. For example, with "m1"
        // stored, a load with "m2" plays and stores "m2", and the next "m2" plays nothing.
        if (PatchProxy.proxy(new Object[]{milestone}, this, changeQuickRedirect, false, 9261, new Class[]{NewBasketballPlayerDataBean.Milestone.class}, Void.TYPE).isSupported) {
            return;
        }
        //每一个唯一标记
        String code = milestone.getCode();
        //播放动画
        String animationText = milestone.getType();
        //与已保存的code不同才播放
        if (!isSameMilestone(code) && !TextUtils.isEmpty(animationText) && showMilestoneEffect(animationText)) {
            //保存已播放的code
            saveMilestoneCode(code);
        }
    }

    private void bindSeasonData(NewBasketballPlayerDataBean.SeasonBean seasonBean) {
        if (PatchProxy.proxy(new Object[]{seasonBean}, this, changeQuickRedirect, false, 9271, new Class[]{NewBasketballPlayerDataBean.SeasonBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null season returns without touching titleBar2, the label or the table.
        if (seasonBean == null) {
            return;
        }
        titleBar2.setFromTeam(false);
        titleBar2.setStatisticsData(statisticsParams);
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(seasonBean.getTitle());
        titleBean.setTipsBean(seasonBean.getTips());
        titleBar2.setUp(titleBean);
        // The season list and picker names come only from the first season data that is bound.
        // Later loads update only the title, the tips and the rows.
        if (seasonList == null) {
            seasonList = seasonBean.getSeason_list();
            if (seasonList == null) {
                selectLayout.setVisibility(View.GONE);
            } else {
                selectLayout.setVisibility(View.VISIBLE);
                // The label starts at the document's current season. After that, only the picker
                // changes it.
                seasonText.setText(seasonBean.getCurrent_season());
                seasonNames.clear();
                for (NewBasketballPlayerDataBean.SeasonBean.SeasonMoreBean moreBean : seasonList) {
                    seasonNames.add(moreBean.getSeason());
                }
            }
        }
        // shownSeason records what the label shows once this data is bound. loadSeason restores it
        // when a later load fails or returns a non-success status.
        shownSeason = seasonText.getText().toString();
        ArrayList<String> items = seasonBean.getItems();
        ArrayList<BasketballPlayerDataBean.Lists> lists = seasonBean.getList();
        if (lists == null || items == null) {
            doubleListLayout2.setDoubleListData(null, null, null, null, seasonBean.getTitle());
        } else {
            // Both adapters get the same header items and the same row list. Only the right one is
            // set expanded.
            classifyLeftAdapter.setHeaders(items);
            classifyRightAdapter.setHeaders(items);
            classifyRightAdapter.setExpanded(true);
            doubleListLayout2.setDoubleListDataWithMore((List) lists, classifyLeftAdapter, (List) lists, classifyRightAdapter, seasonBean.getTitle(), seasonBean.getShow_more());
        }
    }

    /**
     * 常规赛
     */
    private void bindRegular(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9278, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no regular-season stats, the table gets null data. Otherwise a four-column grid
        // with FootballPlayerTotalAdapter shows them.
        StatsBean statsBean = data.getRegular();
        if (statsBean == null) {
            popLayout1.setData(null, null, false);
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        popLayout1.setLayoutManager(layoutManager);
        popLayout1.setStatisticsData(statisticsParams);
        popLayout1.setData(statsBean, new FootballPlayerTotalAdapter(), false);
    }

    private void bindPlayoff(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9277, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handled like the regular-season table, but reads the playoff stats and fills popLayout2.
        StatsBean statsBean = data.getPlayoff();
        if (statsBean == null) {
            popLayout2.setData(null, null, false);
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        popLayout2.setLayoutManager(layoutManager);
        popLayout2.setStatisticsData(statisticsParams);
        popLayout2.setData(statsBean, new FootballPlayerTotalAdapter(), false);
    }

    private void bindSeasonSection(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9270, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no season part, the second double list gets null data and an empty title.
        NewBasketballPlayerDataBean.SeasonBean seasonBean = data.getSeason();
        if (seasonBean == null) {
            doubleListLayout2.setDoubleListData(null, null, null, null, "");
            return;
        }
        bindSeasonData(seasonBean);
    }

    private void bindClassify(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9274, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.ClassifyBean classifyBean = data.getClassify();
        // With no classify part, the first double list gets null data, and tabBeans keeps its
        // earlier value.
        if (classifyBean == null) {
            doubleListLayout1.setDoubleListData(null, null, null, null, "");
            return;
        }
        //展开更多
        this.showMore = classifyBean.getShow_more();
        //初始选择项
        String select = classifyBean.getPosition();
        String title = classifyBean.getTitle();
        titleBar1.setFromTeam(false);
        titleBar1.setStatisticsData(statisticsParams);
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(title);
        titleBean.setTipsBean(classifyBean.getTips());
        titleBar1.setUp(titleBean);
        tabBeans = classifyBean.getTab();
        // A null tab list stops after the title bar is set up, and the table gets null data.
        if (tabBeans == null) {
            doubleListLayout1.setDoubleListData(null, null, null, null, "");
            return;
        }
        String[] titles = new String[tabBeans.size()];
        int selectIndex = 0;
        // The first selected classify tab is the one whose key equals the section position; with
        // no match it is the first tab.
        for (int i = 0; i < tabBeans.size(); i++) {
            NewBasketballPlayerDataBean.ClassifyBean.TabBean tabBean = tabBeans.get(i);
            titles[i] = tabBean.getTitle();
            if (TextUtils.equals(select, tabBean.getKey())) {
                selectIndex = i;
            }
        }
        indicatorView.setAdapter(new TabTitleAdapter(titles));
        indicatorView.setCurrentItem(selectIndex);
        // The first tab is bound directly because the listener is attached only afterwards. Later
        // indicator selections rebind through bindClassifyTab.
        bindClassifyTab(selectIndex);
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 9300, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                bindClassifyTab(select);
            }
        });
    }

    private void bindTop(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9259, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.Top top = data.getTop();
        // With no top section or an empty tab list, the indicator is hidden and the four tables
        // get null data; topTabs keeps its earlier value.
        if (top == null || CollectionUtils.isEmpty(top.getTab())) {
            topTabIndicator.setVisibility(View.GONE);
            resetExpandLayouts();
        } else {
            topTabs = top.getTab();
            NewBasketballPlayerDataBean.Tab tab;
            // With more than one tab, the indicator shows the default tab from findCurrentTab. A
            // single tab hides the indicator and is bound directly, and selectedTabIndex is left
            // unchanged.
            if (topTabs.size() > 1) {
                //查询默认数据
                tab = findCurrentTab(data);
                // indexOf finds the tab because findCurrentTab returns an element of this same
                // list.
                selectedTabIndex = topTabs.indexOf(tab);
                topTabIndicator.setVisibility(View.VISIBLE);
                topTabIndicator.setAdapter(new BasketballTabIndicatorAdapter(getContext(), topTabs, tabBgDrawable, selectedTabIndex));
                topTabIndicator.setCurrentItem(selectedTabIndex);
            } else {
                topTabIndicator.setVisibility(View.GONE);
                tab = topTabs.get(0);
            }
            // 绑定数据
            bindTabData(tab);
        }
    }

    /**
     * 其他数据
     */
    private void bindOther(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9276, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.OtherBean otherBean = data.getOther();
        if (otherBean == null) {
            popLayout3.setData(null, null, false);
            return;
        }
        // The other section is wrapped in a StatsBean with a single tab. That tab's key, "key",
        // equals the position, so popLayout3 selects it.
        StatsBean statsBean = new StatsBean();
        statsBean.setPosition("key");//默认显示第0项
        statsBean.setTitle(otherBean.getTitle());
        ArrayList<String> seasons = otherBean.getDate();
        List<ListDataBean> lists = otherBean.getList();
        StatsBean.TabBean tabBean = new StatsBean.TabBean();
        tabBean.setSeason_list(seasons);
        tabBean.setList(lists);
        tabBean.setTitle(otherBean.getTitle());
        tabBean.setKey("key");
        ArrayList<StatsBean.TabBean> tabBeans = new ArrayList<>();
        tabBeans.add(tabBean);
        statsBean.setTab(tabBeans);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        popLayout3.setLayoutManager(layoutManager);
        popLayout3.setStatisticsData(statisticsParams);
        popLayout3.setData(statsBean, new FootballPlayerTotalAdapter(), false);
    }

    private void bindTips(NewBasketballPlayerDataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9269, new Class[]{NewBasketballPlayerDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tips line is shown only when the document has non-empty tips text.
        if (TextUtils.isEmpty(data.getTips())) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setText(data.getTips());
            tipsText.setVisibility(View.VISIBLE);
        }
    }

    private void bindTabData(NewBasketballPlayerDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9255, new Class[]{NewBasketballPlayerDataBean.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the fix, base, advanced and key tables in that order. Each gets null data when its
        // part of the tab is missing.
        bindFixTable(tab);
        bindBaseTable(tab);
        bindAdvanceTable(tab);
        bindClutchTable(tab);
    }

    private void bindBaseTable(NewBasketballPlayerDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9281, new Class[]{NewBasketballPlayerDataBean.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.BasePlayerDataBean baseBean = tab.getBase();
        if (baseBean == null) {
            expandLayout2.setData(null, null, null, null, true);
            return;
        }
        // The base table uses a four-column grid with an empty title bean and gets
        // statisticsParams.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        expandLayout2.setLayoutManager(layoutManager);
        expandLayout2.setStatisticsData(statisticsParams);
        expandLayout2.setData(baseBean.getList(), new NewNbaPlayerTopRateAdapter(false), new CommonTitleBean(), 8, true);
    }

    /**
     * fix数据表
     */
    private void bindFixTable(NewBasketballPlayerDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9282, new Class[]{NewBasketballPlayerDataBean.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerDataBean.BasePlayerDataBean fixBean = tab.getFix();
        if (fixBean == null) {
            expandLayout1.setData(null, null, null, null, true);
            return;
        }
        // The fix table uses a three-column grid and NewNbaPlayerTopAdapter, and it gets no
        // statistics data, unlike the other three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        expandLayout1.setLayoutManager(layoutManager);
        expandLayout1.setData(fixBean.getList(), new NewNbaPlayerTopAdapter(false), new CommonTitleBean(), null, true);
    }

    @Override
    public void onTeamClick(int rowIndex, String value) {
        if (PatchProxy.proxy(new Object[]{new Integer(rowIndex), value}, this, changeQuickRedirect, false, 9286, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the team home for the value of the tapped cell; the row index is not used.
        NewNBATeamHomeActivity.launch(getContext(), value, "球员资料页");
    }

    private void bindAdvanceTable(NewBasketballPlayerDataBean.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 9280, new Class[]{NewBasketballPlayerDataBean.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the advanced part is missing, the advanced table gets null data. Otherwise a
        // four-column grid shows its list with its title and tips.
        NewBasketballPlayerDataBean.AdvanceBean advance = tab.getAdvance();
        if (advance == null) {
            expandLayout3.setData(null, null, null, null, true);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(advance.getTitle());
        titleBean.setTipsBean(advance.getTips());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        expandLayout3.setLayoutManager(layoutManager);
        expandLayout3.setStatisticsData(statisticsParams);
        expandLayout3.setData(advance.getList(), new NewNbaPlayerTopRateAdapter(false), titleBean, 8, false);
    }
}
