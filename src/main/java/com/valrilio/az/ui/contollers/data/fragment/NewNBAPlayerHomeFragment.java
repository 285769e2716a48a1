/*
 * Shows one basketball player's profile page by fetching a single JSON document from the URL in
 * the fragment's arguments and filling up to five expandable sections: basic info, two tabbed
 * season-record sections, honors, and salary with contracts. onCreateViewLazy builds the
 * statistics parameters, finds the views, creates the adapters, starts the request and finally
 * attaches the tab listeners. A successful response runs one bind method per section, and each one
 * either fills its section or passes nulls to it; the empty state appears when all five layouts
 * end up GONE. The careerData and regularData fields are set during binding and read later by the
 * tab listeners, which rebuild the visible rows when the user picks another tab. Resume and pause
 * report enter and exit events, with the exit duration measured from enterTime, and each method
 * first runs a PatchProxy guard that can replace its body.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CareerContractBean;
import com.valrilio.az.entries.data.bean.CommonInfoBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerInfoBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewCareerContractAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewCommonInfoAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPersonalHonorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewSeasonDataAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TabTitleAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.contollers.data.view.NBAHonorHead;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 篮球球员资料首页fragment
 */
public class NewNBAPlayerHomeFragment extends BaseDataTabFragment implements ReadyCheckable {

    /**
     * Read by every PatchProxy.proxy guard in this class. When a guard's result reports
     * isSupported, the method returns at once, handing back proxy.result where it has a return
     * value, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the data URL under the key "url". onCreateViewLazy reads it back from the arguments
     * Bundle, so this factory or an equivalent Bundle is required before the view is built.
     */
    public static NewNBAPlayerHomeFragment newInstance(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9301, new Class[]{String.class}, NewNBAPlayerHomeFragment.class);
        if (proxy.isSupported) {
            return (NewNBAPlayerHomeFragment) proxy.result;
        }
        NewNBAPlayerHomeFragment fragment = new NewNBAPlayerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps the root layout and switches the page between loading, content, empty and failure
     * states.
     */
    private StatusLayoutManager stateHelper;
    private CommonExpandMoreLayout baseDataLayout;
    private CommonExpandMoreLayout recordLayout;
    private CommonExpandMoreLayout record2Layout;
    private CommonExpandMoreLayout honorLayout;
    private CommonExpandMoreLayout salaryLayout;
    private ScrollIndicatorView recordTabIndicator;
    private ScrollIndicatorView record2TabIndicator;
    private NewCommonInfoAdapter commonInfoAdapter;
    private NewSeasonDataAdapter careerSeasonAdapter;
    private NewSeasonDataAdapter regularSeasonAdapter;
    private NewPersonalHonorAdapter honorAdapter;
    private NewCareerContractAdapter contractAdapter;
    private DataTitleBar recordTitleBar;
    private DataTitleBar record2TitleBar;
    private NBAHonorHead honorHead;
    private NestedScrollView scrollView;
    /**
     * The pending data request. It is cancelled before a new one is stored and again when the view
     * is destroyed.
     */
    private Call requestCall;
    private String dataUrl;
    /**
     * Career section data kept after binding so the tab listener can rebuild rows for another tab.
     * It stays null until a response has been bound.
     */
    private NewBasketballPlayerInfoBean.SeasonDataBean careerData;
    /**
     * Regular-season section data, kept for the second tab listener in the same way as careerData.
     */
    private NewBasketballPlayerInfoBean.SeasonDataBean regularData;
    /**
     * Stays null unless the host activity is a BaseDataActivity. It is handed to the title bars
     * and section layouts for their own reporting.
     */
    private StatisticsParams statisticsParams;
    /**
     * Set on the first resume so the enter event is reported only once per fragment instance.
     */
    private boolean statisticsStarted;
    /**
     * Time of the latest resume in milliseconds. onPauseLazy measures the reported duration from
     * this value.
     */
    private long enterTime;

    /**
     * The order matters here. dataUrl and statisticsParams must exist before loadPlayerData uses
     * them, and initViews must create stateHelper and the indicators before loadPlayerData and
     * bindTabListeners touch them.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9302, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nba_player_home_new);
        // getArguments() returns null when the fragment was built without arguments, so this line
        // depends on newInstance having been used.
        dataUrl = getArguments().getString("url");
        initStatisticsParams();
        initViews();
        loadPlayerData();
        bindTabListeners();
    }

    /**
     * Builds the shared parameters from the activity's share URL as id, the value of
     * initSwipeBack() as tab, and the fixed type "basketball".
     */
    private void initStatisticsParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String shareUrl = activity.getShareUrl();
            String tabName = activity.initSwipeBack();
            statisticsParams = new StatisticsParams().setId(shareUrl).setTab(tabName).setType("basketball");
        }
    }

    /**
     * Reports the enter event, naming the page with the share content and tagging it with
     * getDataTitle(). It then hands the activity a label made of a fixed prefix plus the
     * initSwipeBack() value through setFrom2.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String source = activity.getFrom();
            String contentName = activity.getShareContent();
            StatisticsReporter.reportEvent("球员资料页", "进入页面", new StatisticsParams()
                    .setName(contentName)
                    .setNewDataPlayer(source, "basketball", activity.initSwipeBack(), activity.getShareUrl()).setTag(getDataTitle()));
            activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
        }
    }

    /**
     * enterTime is reset on every resume, so each pause reports only the time since the latest
     * resume. The first resume sends the enter event, and later resumes only refresh the setFrom2
     * label.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        enterTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
            }
        }
    }

    /**
     * Reports the exit event on every pause. It differs from the enter event in its inputs: the
     * source comes from getFromReferrer() and the page id from getPageId().
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String source = activity.getFromReferrer();
            String contentName = activity.getShareContent();
            long time = System.currentTimeMillis();
            // formatDuration receives the start and end timestamps. For example, a resume at 10000
            // ms and a pause at 13500 ms give a span of 3500 ms to format.
            String duration = StatisticsReporter.formatDuration(enterTime, time);
            StatisticsReporter.reportEvent("球员资料页", "退出页面", new StatisticsParams()
                    .setName(contentName)
                    .setNewDataPlayer(source, "basketball", activity.getPageId(), activity.getShareUrl()).setDuration(duration).setTag(getDataTitle()));
        }
    }


    /**
     * Each section is found and set up here, but it stays unfilled until the response arrives and
     * the matching bind method runs.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
        // stateHelper must exist before loadPlayerData calls showLoading on it.
        stateHelper = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        initBaseDataLayout();
        initRecordLayout();
        initRecord2Layout();
        initHonorLayout();
        initSalaryLayout();
    }

    /**
     * The basic-info section shows rows only, with no title bar.
     */
    private void initBaseDataLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseDataLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout_base_data);
        baseDataLayout.hideTitleBar();
    }

    /**
     * Replaces the built-in title bar with an inflated header that holds a DataTitleBar and a
     * scrolling tab indicator. bindCareer later fills both. The header is inflated without
     * attaching, so addColumnView is what puts it into the layout.
     */
    private void initRecordLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recordLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout_record);
        View headerView = inflater.inflate(R.layout.item_new_team_record_column, recordLayout, false);
        recordTitleBar = headerView.findViewById(R.id.dtb);
        recordTabIndicator = headerView.findViewById(R.id.indicator_view);
        View line = headerView.findViewById(R.id.line);
        // The divider may be absent from the header layout, so it is shown only when it is found.
        if (line != null) {
            line.setVisibility(View.VISIBLE);
        }
        recordLayout.hideTitleBar();
        recordLayout.addColumnView(headerView);
    }

    /**
     * Builds the same kind of header for the regular-season section. The separate title bar and
     * indicator fields let the two record sections be filled and switched independently.
     */
    private void initRecord2Layout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        record2Layout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout_record2);
        View headerView = inflater.inflate(R.layout.item_new_team_record_column, recordLayout, false);
        record2TitleBar = headerView.findViewById(R.id.dtb);
        record2TabIndicator = headerView.findViewById(R.id.indicator_view);
        View line = headerView.findViewById(R.id.line);
        if (line != null) {
            line.setVisibility(View.VISIBLE);
        }
        record2Layout.hideTitleBar();
        record2Layout.addColumnView(headerView);
    }

    /**
     * 荣誉部分
     */
    private void initHonorLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The honor header is created in code rather than inflated. bindHonor later passes the
        // fame and MVP data to it through setUp.
        honorLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout_honor);
        honorHead = new NBAHonorHead(getContext());
        honorLayout.addColumnView(honorHead);
    }

    private void initSalaryLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only looked up here; the title, rows and row limit come from bindSalary.
        salaryLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout_salary);
    }

    /**
     * Each listener rebuilds its section for the tapped tab. It reads the stored careerData or
     * regularData, copies that tab's rows into a new list, and picks the tab's own show_more
     * before the section-level one. The 2-column grid is set again before the data.
     */
    private void bindTabListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recordTabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, select, new Integer(preSelect)}, this, changeQuickRedirect, false, 9326, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // select is the position of the tapped tab, in the same order in which bindCareer
                // built the tab titles from careerData.tab.
                if (careerData.tab != null && careerData.tab.size() >= select) {
                    NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean tabBean = careerData.tab.get(select);
                    // A fresh list is handed to the layout, so the layout does not hold the bean's
                    // own list.
                    List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean> dataList = new ArrayList<>();
                    if (tabBean.list != null) {
                        dataList.addAll(tabBean.list);
                    }
                    // The tab's own show_more wins. The section-level show_more is used only when
                    // the tab has none.
                    ShowMoreBean moreBean = tabBean.show_more != null ? tabBean.show_more : careerData.show_more;
                    recordLayout.setStatisticsData(statisticsParams);
                    recordLayout.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    recordLayout.setData(dataList, careerSeasonAdapter, null, moreBean, false);
                }
            }
        });
        record2TabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, select, new Integer(preSelect)}, this, changeQuickRedirect, false, 9327, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // select follows the order in which bindRegular built the tab titles from
                // regularData.tab.
                if (regularData.tab != null && regularData.tab.size() >= select) {
                    NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean tabBean = regularData.tab.get(select);
                    List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean> dataList = new ArrayList<>();
                    if (tabBean.list != null) {
                        dataList.addAll(tabBean.list);
                    }
                    // The same fallback as the career listener: the tab's show_more first, then
                    // the section-level show_more.
                    ShowMoreBean moreBean = tabBean.show_more != null ? tabBean.show_more : regularData.show_more;
                    record2Layout.setStatisticsData(statisticsParams);
                    record2Layout.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    record2Layout.setData(dataList, regularSeasonAdapter, null, moreBean, false);
                }
            }
        });
    }

    /**
     * Shows the loading state, creates fresh adapters for every section, then enqueues the
     * request. The adapters must exist before any bind method runs in the callback.
     */
    private void loadPlayerData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateHelper.showLoading();
        // The info adapter receives 100 dp converted to pixels for the current screen density.
        commonInfoAdapter = new NewCommonInfoAdapter(ScreenUtils2.dpToPx(getContext(), 100));
        careerSeasonAdapter = new NewSeasonDataAdapter();
        regularSeasonAdapter = new NewSeasonDataAdapter();
        honorAdapter = new NewPersonalHonorAdapter();
        contractAdapter = new NewCareerContractAdapter();
        // Any earlier request still pending is cancelled and dropped before the new one is stored.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = HttpClientProvider.newCallBuilder()
                .url(dataUrl)
                .enqueue(new GsonCallback<BaseDataModel<NewBasketballPlayerInfoBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, BaseDataModel<NewBasketballPlayerInfoBean> stringBaseDataModel) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), stringBaseDataModel}, this, changeQuickRedirect, false, 9322, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown first. Each empty check below can then replace it with
                        // the empty state.
                        stateHelper.showContent();
                        // A response counts as usable only when its status equals
                        // BaseDataModel.SUCCESS and it carries data.
                        if (stringBaseDataModel == null || stringBaseDataModel.getStatus() != BaseDataModel.SUCCESS || stringBaseDataModel.getData() == null) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        NewBasketballPlayerInfoBean data = stringBaseDataModel.getData();
                        if (data == null) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        // When all five parts are absent, the page goes straight to the empty
                        // state without binding any section.
                        if (data.getInfo() == null && data.career == null && data.regular == null
                                && data.getHonor() == null && data.salary == null) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        // Each bind method handles only its own section, filling it or passing
                        // nulls to it, so one missing part does not stop the others.
                        NewBasketballPlayerInfoBean.HonorBean honorBean = data.getHonor();
                        bindInfo(data);
                        bindCareer(data);
                        bindRegular(data);
                        bindHonor(honorBean);
                        bindSalary(data);
                        // This catches responses whose parts are present but give no section
                        // anything to show. In that case the empty state is shown even though
                        // binding ran.
                        if (baseDataLayout.getVisibility() == View.GONE
                                && recordLayout.getVisibility() == View.GONE
                                && record2Layout.getVisibility() == View.GONE
                                && honorLayout.getVisibility() == View.GONE
                                && salaryLayout.getVisibility() == View.GONE) {
                            stateHelper.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 9323, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any failure replaces the loading state with the load_error text.
                        stateHelper.showFailText(getString(R.string.load_error));
                    }
                });
    }

    /**
     * Binds the info rows with commonInfoAdapter and an empty title bean. A null list passes nulls
     * with a last flag of true, which no other section passes.
     */
    private void bindInfo(NewBasketballPlayerInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9318, new Class[]{NewBasketballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CommonInfoBean> datas = data.getInfo();
        if (datas == null) {
            baseDataLayout.setData(null, null, null, null, true);
        } else {
            baseDataLayout.setData(datas, commonInfoAdapter, new CommonTitleBean(), null, false);
        }
    }

    /**
     * Stores careerData for the tab listener, then fills the section only when careerData has a
     * non-empty tab list. The title bar, tab titles, selected tab and first rows are all set in
     * this pass. Any other case falls through to the final null setData.
     */
    private void bindCareer(NewBasketballPlayerInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9316, new Class[]{NewBasketballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        careerData = data.career;
        String position;
        if (careerData != null) {
            List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean> tabBeans = careerData.tab;
            if (tabBeans != null && !tabBeans.isEmpty()) {
                CommonTitleBean title = new CommonTitleBean();
                String mainTitle = careerData.getTitle();
                title.setTitle(mainTitle);
                title.setTipsBean(careerData.tips);
                recordTitleBar.setFromTeam(false);
                recordTitleBar.setStatisticsData(statisticsParams);
                recordTitleBar.setUp(title);

                // The selected tab is the first one whose key equals getPosition(). For example,
                // keys "A", "B", "B" with position "B" select index 1, and TextUtils.equals also
                // matches two nulls.
                int len = tabBeans.size();
                String[] tabs = new String[len];
                int selectIndex = -1;
                position = careerData.getPosition();
                for (int i = 0; i < len; i++) {
                    NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean tabBean = tabBeans.get(i);
                    tabs[i] = tabBean.title;
                    // Checking selectIndex keeps the first match, while the loop still collects
                    // every tab title.
                    if (selectIndex < 0) {
                        if (TextUtils.equals(position, tabBean.key)) {
                            selectIndex = i;
                        }
                    }
                }
                // Tab titles get 14 dp of padding on the left and right, and their existing top
                // and bottom padding is kept.
                recordTabIndicator.setAdapter(new TabTitleAdapter(tabs) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void applyPadding(TextView tv) {
                        if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 9324, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int paddingH = ScreenUtils2.dpToPx(tv.getContext(), 14);
                        tv.setPadding(paddingH, tv.getPaddingTop(), paddingH, tv.getPaddingBottom());
                    }
                });
                // No key matched the position, so the first tab is selected.
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                // The indicator is moved to the chosen tab before its rows are bound below, so the
                // highlighted tab and the shown rows agree.
                recordTabIndicator.setCurrentItem(selectIndex);

                recordLayout.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean> dataList = new ArrayList<>();
                if (tabBeans.get(selectIndex).list != null)
                    dataList.addAll(tabBeans.get(selectIndex).list);
                // The chosen tab's show_more is used before the section-level show_more, matching
                // the listener in bindTabListeners.
                ShowMoreBean moreBean = tabBeans.get(selectIndex).show_more != null ? tabBeans.get(selectIndex).show_more :
                        careerData.show_more;
                recordLayout.setBottomMore(true);
                recordLayout.setStatisticsData(statisticsParams);
                recordLayout.setData(dataList, careerSeasonAdapter, null, moreBean, false);
                // Returning here skips the null setData below, which is reached only when
                // careerData is null or has no tabs.
                return;
            }
        }
        recordLayout.setData(null, null, null, null, false);
    }


    /**
     * Mirrors bindCareer for the regular-season section, using record2Layout, record2TitleBar,
     * record2TabIndicator and regularSeasonAdapter. It stores regularData for the second tab
     * listener.
     */
    private void bindRegular(NewBasketballPlayerInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9317, new Class[]{NewBasketballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        regularData = data.regular;
        String position;
        if (regularData != null) {
            List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean> tabBeans = regularData.tab;
            if (tabBeans != null && !tabBeans.isEmpty()) {
                CommonTitleBean title = new CommonTitleBean();
                String mainTitle = regularData.getTitle();
                title.setTitle(mainTitle);
                title.setTipsBean(regularData.tips);
                record2TitleBar.setFromTeam(false);
                record2TitleBar.setStatisticsData(statisticsParams);
                record2TitleBar.setUp(title);

                int len = tabBeans.size();
                String[] tabs = new String[len];
                int selectIndex = -1;
                position = regularData.getPosition();
                for (int i = 0; i < len; i++) {
                    NewBasketballPlayerInfoBean.SeasonDataBean.NewTabBean tabBean = tabBeans.get(i);
                    tabs[i] = tabBean.title;
                    if (selectIndex < 0) {
                        // The first tab whose key equals regularData.getPosition() is selected.
                        // With no match, index 0 is used below.
                        if (TextUtils.equals(position, tabBean.key)) {
                            selectIndex = i;
                        }
                    }
                }
                record2TabIndicator.setAdapter(new TabTitleAdapter(tabs) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void applyPadding(TextView tv) {
                        if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 9325, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int paddingH = ScreenUtils2.dpToPx(tv.getContext(), 14);
                        tv.setPadding(paddingH, tv.getPaddingTop(), paddingH, tv.getPaddingBottom());
                    }
                });
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                record2TabIndicator.setCurrentItem(selectIndex);

                record2Layout.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                List<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean> dataList = new ArrayList<>();
                if (tabBeans.get(selectIndex).list != null)
                    dataList.addAll(tabBeans.get(selectIndex).list);
                ShowMoreBean moreBean = tabBeans.get(selectIndex).show_more != null ? tabBeans.get(selectIndex).show_more :
                        regularData.show_more;
                record2Layout.setBottomMore(true);
                record2Layout.setStatisticsData(statisticsParams);
                record2Layout.setData(dataList, regularSeasonAdapter, null, moreBean, false);
                return;
            }
        }
        // Reached only when regularData is null or its tab list is null or empty.
        record2Layout.setData(null, null, null, null, false);
    }


    /**
     * Merges contract items and salary rows into one list of CareerContractBean. The section is
     * cleared when there is no bean, or when both lists are null or empty. The visible row count
     * is every contract row plus default_show salary rows.
     */
    private void bindSalary(NewBasketballPlayerInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9314, new Class[]{NewBasketballPlayerInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBasketballPlayerInfoBean.SalaryBean salaryBean = data.salary;
        int limit;
        if (salaryBean == null) {
            // A missing salary bean still passes contractAdapter, unlike the both-lists-empty case
            // below, which passes nulls everywhere.
            salaryLayout.setData(null, contractAdapter, null, null, false);
            return;
        } else {
            List<List<String>> list = salaryBean.getList();
            if ((list == null || list.isEmpty()) && (salaryBean.contract == null || salaryBean.contract.isEmpty())) {
                salaryLayout.setData(null, null, null, null, false);
                return;
            } else {
                //先添加合同条目，再添加薪资列表
                List<CareerContractBean> datas = new ArrayList<>();
                int count = 0;
                if (salaryBean.contract != null) {
                    count = salaryBean.contract.size();
                    if (count > 0) {
                        // Each contract item becomes a key/value row: its title is the key and its
                        // content the value, set through setData2.
                        for (NewBasketballPlayerInfoBean.SalaryBean.ContractItem itemBean : salaryBean.contract) {
                            CareerContractBean bean = new CareerContractBean();
                            CommonInfoBean infoBean = new CommonInfoBean();
                            infoBean.setKey(itemBean.title);
                            infoBean.setValue(itemBean.content);
                            bean.setData2(infoBean);
                            datas.add(bean);
                        }
                    }
                }
                // Each salary entry is a list of strings, stored whole on its own row through
                // setList after the contract rows.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        CareerContractBean bean = new CareerContractBean();
                        bean.setList(list.get(i));
                        datas.add(bean);
                    }
                }
                ViewGroup recyclerView = salaryLayout.getRecyclerView();
                int paddingTop = datas.size() > 0 ? ScreenUtils2.dpToPx(recyclerView.getContext(), 12) : 0;
                recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                salaryLayout.setCanExpand(true);
                limit = 0;
                // default_show is parsed as the number of salary rows shown before expanding. A
                // null or non-numeric value throws and gives 0, and a negative value is raised to
                // 0.
                try {
                    limit = Integer.parseInt(salaryBean.default_show);
                } catch (Exception e) {
                    limit = 0;
                }
                if (limit < 0) {
                    limit = 0;
                }
                CommonTitleBean title = new CommonTitleBean();
                title.setTitle(salaryBean.getTitle());
                title.setTipsBean(salaryBean.tips);
                salaryLayout.setStatisticsData(statisticsParams);
                // The limit counts contract rows first, so every contract row stays visible. For
                // example, 2 contracts with default_show "3" show 5 rows, and with "abc" they show
                // 2.
                salaryLayout.setDataWithLimit((ArrayList) datas, contractAdapter, title, count + limit, false);
                // The bottom divider of the salary section is hidden.
                salaryLayout.getBottomLine().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The section is cleared only when other_list is empty, fame is null and mvp is empty.
     * Otherwise the header gets fame and mvp, and the grid is filled from other_list when that
     * list has entries.
     */
    private void bindHonor(NewBasketballPlayerInfoBean.HonorBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9315, new Class[]{NewBasketballPlayerInfoBean.HonorBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            honorLayout.setData(null, null, null, null, false);
            return;
        }
        List datas = data.other_list;
        if ((datas == null || datas.size() == 0) && data.fame == null) {
            List<NewBasketballPlayerInfoBean.HonorBean.BasketMVP> mvps = data.mvp;
            if (mvps == null || mvps.size() == 0) {
                honorLayout.setData(null, null, null, null, false);
                return;
            }
        }
        // fame or mvp may still be null or empty here, since only one of the three parts needs
        // content to reach this line.
        honorHead.setUp(data.fame, data.mvp);

        if (datas != null && datas.size() > 0) {
            // A copy of other_list is handed to the layout.
            List dataList = new ArrayList<>(datas);

            int paddingH = ScreenUtils2.dpToPx(getContext(), 15);
            int paddingTop = ScreenUtils2.dpToPx(getContext(), 20);

            ViewGroup recyclerView = honorLayout.getRecyclerView();
            paddingTop = dataList.size() > 0 ? paddingTop : 0;
            // Uses 15 dp on both sides and 20 dp on top; the bottom padding is set to 0.
            recyclerView.setPadding(paddingH, paddingTop, paddingH, 0);

            honorLayout.setCanExpand(true);
            honorLayout.setLayoutManager(new GridLayoutManager(honorLayout.getContext(), 3));
            CommonTitleBean bean = new CommonTitleBean();
            bean.setTitle(data.getTitle());
            bean.setTipsBean(data.tips);
            honorLayout.setStatisticsData(statisticsParams);
            // A 3-column grid with a limit of 6 shows two full rows before expanding.
            honorLayout.setDataWithLimit((ArrayList) dataList, honorAdapter, bean, 6, false);
        } else {
            // With no other_list entries, only the title text is set, and the header alone carries
            // the content.
            honorLayout.getTitleView().setText(data.getTitle());
        }
    }

    /**
     * The pending request is cancelled together with the view.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }


    /**
     * Reports true only when the scroll view exists and is scrolled to its top. Before initViews
     * has run, it reports false.
     */
    @Override
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9321, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (scrollView == null) return false;
        return scrollView.getScrollY() <= 0;
    }
}
