/*
 * Shows one league's ranking table as a pull-to-refresh list with a pinned column-header row, an
 * optional season picker and an optional rules web page added as a list footer. onCreateViewLazy
 * reads the arguments and wires an MVCHelper to a DataListDataSource, which reuses JSON handed
 * down by the parent or fetches it over HTTP, and to a DataListAdapter, which measures column
 * widths and binds rows. Picking a season writes the year field shared with the data source and
 * reloads with a fresh adapter. Lifecycle and refresh callbacks report page enter/exit and
 * pull-to-refresh events, labelled by host activity.
 */
package com.valrilio.az.ui.contollers.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderNestedScrollListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataColor;
import com.valrilio.az.entries.data.DataFont;
import com.valrilio.az.entries.data.DataImage;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataRedirectItem;
import com.valrilio.az.entries.data.DataTextAlignment;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Every method here and in the inner classes first calls PatchProxy.proxy; when the result reports
 * isSupported, the method returns that result instead of running its own body.
 */
public class DataListFragment extends BaseDataItemFragment<DataItemObject<List<ArrayMap2<String, String>>>>
    implements OnRefreshStateChangeListener<DataChangeEntity<List<ArrayMap2<String, String>>>>, DataYearListener {

    /**
     * Static and shared by every PatchProxy.proxy check in this class and its anonymous and inner
     * classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    PullToRefreshPinnedHeaderNestedScrollListView refreshView;

    private PinnedHeaderNestedScrollListView listView;

    /**
     * Kept so onDataYear can push a new season into the same source that mvcHelper refreshes from.
     */
    private DataListDataSource dataSource;

    /**
     * Taken from getLeague() in onCreateViewLazy; supplies the data url, rule url, model, name and
     * season list, and remembers the picked season index across picker use.
     */
    DataLeague.DataLeagueList league;

    /**
     * Drives refresh for refreshView using dataSource and whichever DataListAdapter was set last;
     * destroyed in onDestroyViewLazy.
     */
    private MVCHelper<DataChangeEntity<List<ArrayMap2<String, String>>>> mvcHelper;

    private int primaryColor;

    private int textColor;

    private int bgColor;

    private TextView yearText;

    private View selectLayout;

    /**
     * Season id appended to the data and rule urls; DataListDataSource reads and writes this field
     * directly, so both always see the same value.
     */
    private String year;

    /**
     * Non-null only when the fragment sits under a DataMoreFragment, one of the two conditions
     * under which the season picker is shown.
     */
    private DataMoreFragment moreFragment;

    /**
     * Overwritten on every start and stop report with the host activity's current source value
     * before being sent.
     */
    private String from;

    /**
     * Set in onFragmentStartLazy and turned into the visible duration by stopStatistics.
     */
    private long startTime;

    private String subTab = null;

    private String tab = null;

    private boolean isSidebar = false;

    /**
     * Rules page template from the league; when empty, onEndRefresh adds no web footer.
     */
    private String ruleUrl;

    private int showType;

    /**
     * Created lazily by the first onEndRefresh that has a rule url, then reused for later loads.
     */
    private WebView webView;

    /**
     * At most one of the three host references below is set, chosen by the activity type in
     * onCreateViewLazy; getPage and the statistics methods branch on which one it is.
     */
    private MainActivity mainActivity;

    private WorldCupDataActivity worldCupActivity;

    private DataMoreActivity moreActivity;

    /**
     * Built once on first tap by showYearPicker and reused; its list is reloaded before each show.
     */
    private OptionsPickerView optionsPicker;

    /**
     * Only attached when hasYearList() passed during onCreateViewLazy, so league.year_list is
     * non-empty here.
     */
    private View.OnClickListener yearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 6983,
                new Class[] {View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener is only set on selectLayout, but the check keeps any other view from
            // opening the picker.
            if (selectLayout == view) {
                EventTracker.onEvent(App.getContext(), "click_stats_time_picker");
                // showYearPicker assigns optionsPicker synchronously, so it is non-null by the
                // setPicker call below.
                if (optionsPicker == null) {
                    showYearPicker();
                }
                // The picker lists fullYear strings while the label shows displayYear; the current
                // selection is found by matching the label text, and index 0 is used when no entry
                // matches.
                String year = yearText.getText().toString();

                List<String> years = new ArrayList<String>();
                int selectIndex = 0;
                // E.g. a list whose entries have displayYear "A", "B", "C" with the label showing
                // "B" gives selectIndex 1 and the picker opens on the second fullYear.
                for (int i = 0; i < league.year_list.size(); i++) {
                    DataLeague.DataYear dataYear = league.year_list.get(i);
                    String fullYear = dataYear.fullYear;
                    if (TextUtils.equals(dataYear.displayYear, year)) {
                        selectIndex = i;
                    }
                    years.add(fullYear);
                }
                optionsPicker.setPicker(years);
                optionsPicker.setSelectOptions(selectIndex);
                optionsPicker.show();
            }
        }
    };

    /**
     * True only for a league with at least one season when the fragment is inside a
     * DataMoreFragment or a DataMoreActivity.
     */
    private boolean hasYearList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6979,
            new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (league != null) {
            if (league.year_list != null && league.year_list.size() > 0) {
                // Checks the activity type directly because moreActivity is assigned only at the
                // end of onCreateViewLazy, after this method is first called there.
                if (moreFragment != null || getActivity() instanceof DataMoreActivity) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }

    private boolean isDataMorePage() {
        return moreActivity != null;
    }

    /**
     * Page names sent with every report: "World Cup data rankings" for the World Cup host,
     * "Rankings" for the more-data host, otherwise "Data channel".
     */
    private String getPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6980,
            new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        } else {
            return "数据频道";
        }
    }

    /**
     * True when no known host activity was recorded, including when onCreateViewLazy returned
     * early on a null league; the statistics methods then stop before reading league.
     */
    private boolean noStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6981,
            new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    /**
     * Sends an "enter page" report whose labels and extra fields depend on the host activity.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6975, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        if (noStatistics())
            return;
        // Labels are built from tab, subTab and the league. With tab "F", subTab "S" and league
        // name "N": t "F", st "S", sst "N". With tab null, subTab "S", model "list" and name "N":
        // t "S", st "N", sst null.
        String t = tab == null ? subTab : tab;
        String st = tab != null ? subTab : "list".equals(league.model) ? league.name : null;
        // For sidebar leagues without an sst, the params below shift st into the last slot and
        // pass null in its place, so the deepest available label always ends up last.
        String sst = tab != null ? league.name : "sidebar".equals(league.model) ? league.name : null;

        // World Cup and more-data hosts carry only two label levels plus their own source; the
        // main host also gets t, its top tab and a sport key derived from that tab.
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            String page = getPage();
            StatisticsReporter.trackPage(page, "进入页面",
                new StatisticsParams(from, null, isSidebar ? (sst == null ? null : st) : st, null,
                    isSidebar ? (sst == null ? st : sst) : sst));
        } else if (isDataMorePage()) {
            from = moreActivity.getFrom();
            StatisticsParams params = new StatisticsParams(from, null, isSidebar ? (sst == null ? null : st) : st, null,
                isSidebar ? (sst == null ? st : sst) : sst).setType(moreActivity.getType());
            moreActivity.applyStatistics(params);
            StatisticsReporter.trackPage(getPage(), "进入页面", params);
        } else {
            // Index 4 is the main activity tab that this fragment reports as its source.
            from = mainActivity.getTabKeyAt(4);
            StatisticsReporter.trackPage(getPage(), "进入页面", new StatisticsParams(from, null, t,
                isSidebar ? (sst == null ? null : st) : st, isSidebar ? (sst == null ? st : sst) : sst)
                    .setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }

    /**
     * Mirrors startStatistics with an "exit page" report that includes the time since
     * onFragmentStartLazy.
     */
    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6977, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        if (noStatistics())
            return;
        // formatDuration gets both raw millisecond timestamps.
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        String t = tab == null ? subTab : tab;
        String st = tab != null ? subTab : "list".equals(league.model) ? league.name : null;
        String sst = tab != null ? league.name : "sidebar".equals(league.model) ? league.name : null;

        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            // Reads the current source first, then stores this page's own tag so the next page
            // opened from the host reports it as its source.
            worldCupActivity.setFrom(getTag(st, sst, null));
            StatisticsReporter.trackPage(getPage(), "退出页面",
                new StatisticsParams(from, duration, isSidebar ? (sst == null ? null : st) : st, null,
                    isSidebar ? (sst == null ? st : sst) : sst));
        } else if (isDataMorePage()) {
            from = moreActivity.getFrom();
            moreActivity.setFrom(getTag(st, sst, null));
            StatisticsParams params = new StatisticsParams(from, duration, isSidebar ? (sst == null ? null : st) : st,
                null, isSidebar ? (sst == null ? st : sst) : sst).setType(moreActivity.getType());
            moreActivity.applyStatistics(params);
            StatisticsReporter.trackPage(getPage(), "退出页面", params);
        } else {
            from = mainActivity.getTabKeyAt(4);
            // The main host stores the tag for tab 4, built from all three label levels.
            mainActivity.setFrom(getTag(t, st, sst), 4);
            StatisticsReporter.trackPage(getPage(), "退出页面", new StatisticsParams(from, duration, t,
                isSidebar ? (sst == null ? null : st) : st, isSidebar ? (sst == null ? st : sst) : sst)
                    .setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle())));
        }
    }

    /**
     * Builds the season picker with the theme colours read in onCreateViewLazy, so it must run
     * after them; it uses a custom layout with its own finish and cancel buttons.
     */
    public void showYearPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6978, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        // On selection, the picked index is saved on the league so a recreated view starts on that
        // season, the label and year are updated, and onDataYear reloads the list.
        optionsPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (PatchProxy.proxy(new Object[] {options1, options2, options3, v}, this, changeQuickRedirect, false,
                    6987, new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                league.select_year_list_postion = options1;
                DataLeague.DataYear dataYear = league.year_list.get(options1);
                if (yearText != null) {
                    yearText.setText(dataYear.displayYear);
                }
                year = dataYear.year;
                onDataYear(dataYear.year);
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 6984,
                    new Class[] {View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TextView finishText = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelText = (TextView) v.findViewById(R.id.tv_cancel);
                // returnData makes the picker call onOptionsSelect with the current wheel position
                // before it is dismissed; cancel dismisses without any selection callback.
                finishText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 6985,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 6986,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        optionsPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primaryColor).setBgColor(bgColor).setDividerColor(bgColor).build();
    }

    @Override
    public PullToRefreshBase<?> getPullToRefreshView() {
        return refreshView;
    }

    /**
     * Sets up views, theme colours, the season picker and the MVC pipeline, starts the first load,
     * then records the host activity.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, changeQuickRedirect, false,
            6967, new Class[] {Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_data_list);

        Bundle bundle = getArguments();
        // A null league ends setup here: no adapter, data source or host reference is created.
        league = getLeague();

        if (league == null)
            return;
        // The year argument is only a fallback; a valid picked season from the league's list
        // replaces it below.
        year = bundle.getString("data_string_year");
        subTab = bundle.getString("data_sub_tab");
        tab = bundle.getString("data_tab");
        isSidebar = bundle.getBoolean("data_is_siderbar");
        showType = getArguments().getInt("data_show_type");
        ruleUrl = league.rule_url;

        refreshView = (PullToRefreshPinnedHeaderNestedScrollListView) findViewById(R.id.ptrPinnedHeaderListView);
        yearText = (TextView) findViewById(R.id.data_select_tv);
        selectLayout = findViewById(R.id.data_select_layout);

        listView = refreshView.getRefreshableView();
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Nested pre-scroll dispatch is turned off on the list.
        listView.setNeedDispatchNestedPreScroll(false);

        mvcHelper = MvcHelperFactory.create(refreshView);

        // The colours are read once here and later used by the picker; the adapter reads its own
        // background colour separately.
        primaryColor = ThemeResolver.resolveAttrColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        textColor = ThemeResolver.resolveAttrColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        bgColor = ThemeResolver.resolveAttrColor(getActivity(), R.attr.bg_color_ffffff_252525);

        // Must run before hasYearList(), which depends on moreFragment.
        moreFragment = DataFragmentUtils.getParentMoreFragment(this);

        // The index check covers a saved position that is past the end of the current season list;
        // in that case the argument year is kept and the selector stays hidden.
        if (hasYearList() && league.select_year_list_postion < league.year_list.size()) {
            year = league.year_list.get(league.select_year_list_postion).year;
            selectLayout.setVisibility(View.VISIBLE);
            yearText.setText(league.year_list.get(league.select_year_list_postion).displayYear);
            selectLayout.setOnClickListener(yearClickListener);
        }

        // setYear must follow the data source's creation and precede refresh so the first request
        // carries the chosen season.
        mvcHelper.setDataSource(dataSource = new DataListDataSource(league.url));
        dataSource.setYear(year);
        mvcHelper.setAdapter(new DataListAdapter(getActivity()));
        mvcHelper.setOnStateChangeListener(this);
        mvcHelper.refresh();

        // Runs after refresh() starts, and only the first matching type is stored.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            moreActivity = (DataMoreActivity) getActivity();
        }
    }

    /**
     * A new adapter is set before refreshing so the rows, widths and header are rebuilt from the
     * new season's response; this also makes onStartRefresh see an empty adapter and skip the pull
     * event.
     */
    @Override
    public void onDataYear(String year) {
        if (PatchProxy.proxy(new Object[] {year}, this, changeQuickRedirect, false, 6972,
            new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }
        dataSource.setYear(year);
        mvcHelper.setAdapter(new DataListAdapter(getActivity()));
        mvcHelper.refresh();
    }

    /**
     * Nulling webView makes onEndRefresh build and attach a new footer for a recreated list.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6969, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * startTime is taken before the enter report so the exit duration covers the whole visible
     * period.
     */
    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6974, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        startTime = System.currentTimeMillis();
        startStatistics();
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6976, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        stopStatistics();
    }

    /**
     * Also resends the enter report on every refresh. The pull-to-refresh event is logged only
     * when the adapter already holds rows, so the first load and loads after a season change are
     * not counted.
     */
    @Override
    public void onStartRefresh(
        IDataAdapter<DataChangeEntity<List<ArrayMap2<String, String>>>> iDataAdapter) {
        if (PatchProxy.proxy(new Object[] {iDataAdapter}, this, changeQuickRedirect, false, 6970,
            new Class[] {IDataAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        startStatistics();
        if (!iDataAdapter.isEmpty()) {
            String t = tab == null ? subTab : tab;
            String st = tab != null ? subTab : "list".equals(league.model) ? league.name : null;
            String sst = tab != null ? league.name : "sidebar".equals(league.model) ? league.name : null;

            StatisticsReporter.trackEvent("事件", "下拉刷新", new StatisticsParams(getPage(), 0, t, st, sst)
                .setToptab(getParentTopTitle()));
        }
    }

    /**
     * After each refresh, loads the league's rules page, if it has one, into a web view shown
     * below the table.
     */
    @Override
    public void onEndRefresh(IDataAdapter<DataChangeEntity<List<ArrayMap2<String, String>>>> iDataAdapter,
        DataChangeEntity<List<ArrayMap2<String, String>>> dataChangeEntity) {
        if (PatchProxy.proxy(new Object[] {iDataAdapter, dataChangeEntity}, this, changeQuickRedirect, false, 6971,
            new Class[] {IDataAdapter.class, DataChangeEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(ruleUrl)) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // night is 1 when the app's night-mode setting is on and 0 otherwise, so the page can
        // match the theme.
        params.put("night",
            LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue()
                ? 1 : 0);

        // The year is filled into the rule url template before the night parameter is added, e.g.
        // a template with a year slot and year "X" yields that url plus night=0 in day mode.
        String realUrl = UrlUtils.appendParams(Templates.createWithYear(ruleUrl, year).build(), params);

        if (webView == null) {
            ListView listView = refreshView.getRefreshableView();
            webView = new WebView(getActivity());

            WebViewHelper.initWebViewSettings(webView);
            webView.loadUrl(realUrl);

            // Added as a list footer so the rules scroll together with the table rows.
            listView.addFooterView(webView);

            webView.setWebViewClient(new MyWebViewClient());
        } else {
            webView.loadUrl(realUrl);
        }

        // Set after both branches, so this client is the one in effect for each load.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[] {view, url}, this, changeQuickRedirect, false, 6982,
                    new Class[] {WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);

                // In night mode, script recolours the background and text of the first element
                // with class "words" once the page finishes.
                if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)
                    .booleanValue()) {
                    view.loadUrl(
                        "javascript:(function() { document.getElementsByClassName('words')[0].style.background=\"#1f1f1f\" ;"
                            + "document.getElementsByClassName('words')[0].style.color=\"#9b9b9b\";  " + " })()");
                }
            }
        });
    }

    @Override
    public void updateData(DataItemObject<List<ArrayMap2<String, String>>> dataItemObject) {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Parses a JSON string handed down by the parent into the row model; any parse failure is
     * logged and yields null, which makes refresh fall back to HTTP.
     */
    @Override
    public DataItemObject<List<ArrayMap2<String, String>>> getDataFromParent(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 6968,
            new Class[] {String.class}, DataItemObject.class);
        if (result.isSupported) {
            return (DataItemObject<List<ArrayMap2<String, String>>>) result.result;
        }
        try {
            return (DataItemObject<List<ArrayMap2<String, String>>>) GsonUtils.fromJson(data,
                new TypeToken<DataItemObject<List<ArrayMap2<String, String>>>>() {
                }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Replaces, in place, each title that matches an edit key with that edit's new_text; the first
     * matching edit wins. E.g. titles ["rank","team"] with an edit team→club give ["rank","club"].
     * Null or empty input leaves titles unchanged.
     */
    private void applyItemEdits(List<String> titles, List<DataItemObject.ItemEdit> items) {
        if (PatchProxy.proxy(new Object[] {titles, items}, this, changeQuickRedirect, false,
            6973, new Class[] {List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(items) && !CollectionUtils.isEmpty(titles)) {
            for (int i = 0; i < titles.size(); i++) {
                String key = titles.get(i);

                for (int j = 0; j < items.size(); j++) {
                    DataItemObject.ItemEdit itemEdit = items.get(j);
                    if (itemEdit != null && TextUtils.equals(key, itemEdit.key)) {
                        titles.set(i, itemEdit.new_text);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows the table as at most one section: the header row holds the column titles and each item
     * is one row of cells keyed by column.
     */
    public class DataListAdapter extends SectionedBaseAdapter
        implements IDataAdapter<DataChangeEntity<List<ArrayMap2<String, String>>>>,
        PinnedHeaderNestedScrollListView.PinnedSectionedHeaderAdapter {

        /**
         * items holds the display values and originalItems the raw values at the same indices;
         * both are read by position in getItemView.
         */
        private List<ArrayMap2<String, String>> items = new ArrayList<ArrayMap2<String, String>>();

        private List<ArrayMap2<String, String>> originalItems = new ArrayList<ArrayMap2<String, String>>();

        public ArrayMap2<String, DataImage> imageMap = new ArrayMap2<String, DataImage>();

        public DataColor dataColor = new DataColor();

        private List<String> titles = new ArrayList<String>();

        private List<DataRedirectItem> redirects = new ArrayList<DataRedirectItem>();

        private List<DataTextAlignment> alignments = new ArrayList<>();

        /**
         * Column widths in pixels from the last notifyDataChanged; rows and the header use them to
         * line up columns.
         */
        private int[] columnWidths;

        private Context context;

        /**
         * Sum of columnWidths, passed to row binding together with the per-column widths.
         */
        private int totalWidth;

        /**
         * Detached text view inflated only for measuring text when computing column widths.
         */
        private TextView measureView;

        private int bgColor;

        public DataListAdapter(Activity context) {
            this.context = context;

            bgColor = ThemeResolver.resolveAttrValue(context, R.attr.bg_color_ffffff_252525);

            // Inflated without a parent, so it is never shown.
            View view = inflater.inflate(R.layout.item_data_textimg_base, null);
            measureView = (TextView) view.findViewById(R.id.tv_text_base);
        }

        private ArrayMap2<String, DataFont> font;

        private DataItemObject.LineTips lineTips;

        /**
         * Takes a refresh result and recomputes everything the rows depend on; the isRefresh flag
         * is not used.
         */
        @Override
        public void notifyDataChanged(DataChangeEntity<List<ArrayMap2<String, String>>> dataChangeEntity, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[] {dataChangeEntity, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 6991,
                new Class[] {DataChangeEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dataColor = dataChangeEntity.dataColor;
            font = dataChangeEntity.font;

            // Null lists become empty lists so isEmpty and getCountForSection never see null here.
            originalItems = dataChangeEntity.originalData != null ? dataChangeEntity.originalData
                : new ArrayList<ArrayMap2<String, String>>();
            items = dataChangeEntity.data != null ? dataChangeEntity.data
                : new ArrayList<ArrayMap2<String, String>>();

            // Title edits are applied to the list held by the entity, so the header shows the
            // edited names.
            titles = dataChangeEntity.titles;

            applyItemEdits(titles, dataChangeEntity.items_edit);

            imageMap = dataChangeEntity.dataImageMap;
            redirects = dataChangeEntity.redirect;
            alignments = dataChangeEntity.text_alignment;
            lineTips = dataChangeEntity.line_tips;

            DataFragmentUtils.applyListDivider(listView, dataColor.line, dataColor.night_line);

            // Widths are measured over the whole data set on each update. E.g. widths [120, 80,
            // 80] give totalWidth 280.
            columnWidths = DataFragmentUtils.measureRowColumns(context, measureView, items, imageMap, lineTips);

            totalWidth = 0;
            for (int width : columnWidths) {
                totalWidth += width;
            }

            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6992,
                new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reports empty whenever there are no items, whatever the base adapter would report.
            return items == null || items.size() == 0 ? true : super.isEmpty();
        }

        /**
         * Every row lives in the single section, so the count ignores the section index.
         */
        @Override
        public int getCountForSection(int paramInt) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {paramInt}, this, changeQuickRedirect, false,
                6995, new Class[] {Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }

        @Override
        public long getItemId(int paramInt1, int paramInt2) {
            return paramInt2;
        }

        @Override
        public Object getItem(int paramInt1, int paramInt2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {paramInt1, paramInt2}, this,
                changeQuickRedirect, false, 6993, new Class[] {Integer.TYPE, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return items.get(paramInt2);
        }

        /**
         * Row views are reused: a new row is inflated from the current widths only when none is
         * recycled, and every call rebinds cells, colours, alignment and fonts for the given row
         * index.
         */
        @Override
        public View getItemView(int paramInt1, int paramInt2, View view, ViewGroup paramViewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {paramInt1, paramInt2, view, paramViewGroup},
                this, changeQuickRedirect, false, 6996,
                new Class[] {Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ArrayMap2<String, String> itemElementArray = items.get(paramInt2);
            ArrayMap2<String, String> originalArray = originalItems.get(paramInt2);

            if (view == null) {
                view = DataFragmentUtils.inflateRowViewWithTips(inflater, columnWidths, imageMap, itemElementArray,
                    originalArray, -1, paramViewGroup, lineTips);
            }
            // Cells are bound into the row's data_item container; the row index is passed through
            // with the row data.
            DataFragmentUtils.bindRowCells((LinearLayout) view.findViewById(R.id.data_item), paramInt2,
                itemElementArray, originalArray, imageMap, redirects, dataColor, columnWidths, totalWidth, alignments,
                font, lineTips);
            // The row background is chosen from that row's raw values.
            DataFragmentUtils.applyRowBackground(view, originalArray, null);
            return view;
        }

        /**
         * One section when there are titles, otherwise none, so no header is pinned for a table
         * without titles.
         */
        @Override
        public int getSectionCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6994,
                new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return titles != null && titles.size() > 0 ? 1 : 0;
        }

        /**
         * Builds or rebinds the title row with the current widths and hands its first cell's size
         * to the season selector.
         */
        @Override
        public View getSectionHeaderView(int section, final View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{section, view, parent}, this,
                changeQuickRedirect, false, 6997,
                new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            final View header = DataFragmentUtils.bindHeaderRow(view, inflater, columnWidths, bgColor, totalWidth,
                titles);
            // The size can only be read after layout, so a global-layout listener is used and
            // removes itself after the first pass.
            header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6998,
                            new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // 年份按钮覆盖在首列之上，尺寸与首列保持一致
                        if (selectLayout != null && header instanceof LinearLayout
                            && ((LinearLayout) header).getChildCount() > 0) {
                            View child = ((LinearLayout) header).getChildAt(0);
                            if (child != null) {
                                selectLayout.setMinimumWidth(child.getMeasuredWidth());
                                selectLayout.setMinimumHeight(child.getMeasuredHeight());
                            }
                        }

                        header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            return header;
        }

        @Override
        public DataChangeEntity getData() {
            return null;
        }
    }

    /**
     * Loads one season of the league's table for MVCHelper; it has no paging.
     */
    public class DataListDataSource implements IDataSource<DataChangeEntity<List<ArrayMap2<String, String>>>> {

        private String url;

        public DataListDataSource(String url) {
            this.url = url;
        }

        /**
         * Both accessors work on the enclosing fragment's year, not on a copy.
         */
        public String getYear() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6989,
                new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return year;
        }

        public void setYear(String year) {
            if (PatchProxy.proxy(new Object[] {year}, this, changeQuickRedirect, false, 6990,
                new Class[] {String.class}, Void.TYPE).isSupported) {
                return;
            }
            DataListFragment.this.year = year;
        }

        /**
         * Returns one table entity, preferring JSON already supplied by the parent and otherwise
         * fetching it for the current year.
         */
        @Override
        public DataChangeEntity refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6988,
                new Class[0], DataChangeEntity.class);
            if (result.isSupported) {
                return (DataChangeEntity) result.result;
            }
            DataItemObject<List<ArrayMap2<String, String>>> entity = null;

            try {
                // The parent-supplied JSON is cleared after one use, so later refreshes always go
                // to the network.
                if (!TextUtils.isEmpty(getListInfo())) {
                    entity = getDataFromParent(getListInfo());
                    clearListInfo();
                }
                // Also reached when the supplied JSON failed to parse.
                if (entity == null) {
                    String response = HttpUtils.get(DataFragmentUtils.buildDataWebUrl(url, year));
                    entity = new Gson().fromJson(response,
                        new TypeToken<DataItemObject<List<ArrayMap2<String, String>>>>() {
                        }.getType());
                }
            } catch (Exception e) {
                // Network failures give an empty entity so the list shows no rows; any other
                // failure is rethrown to MVCHelper.
                if (!HttpUtils.isNetworkError(e)) {
                    throw e;
                }
                return new DataChangeEntity<List<ArrayMap2<String, String>>>();
            }

            // Converts the server model into rows, titles, colours, images and layout hints for
            // the adapter.
            DataChangeEntity<List<ArrayMap2<String, String>>> dataChangeEntity = DataFragmentUtils.buildRowEntity(
                entity);
            // A result without rows becomes a fresh empty entity, so titles and styling from that
            // response are not shown.
            if (dataChangeEntity.data == null || dataChangeEntity.data == null
                || dataChangeEntity.data.size() == 0)
                dataChangeEntity = new DataChangeEntity<List<ArrayMap2<String, String>>>();
            return dataChangeEntity;
        }

        @Override
        public DataChangeEntity loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }
}
