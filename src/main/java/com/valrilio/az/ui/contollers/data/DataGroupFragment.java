/*
 * Shows one league's statistics as a sectioned table whose rows are grouped under pinned section
 * headers, with an optional year picker, a group filter strip, a quick-jump dialog and a rule page
 * in a WebView footer. onCreateViewLazy wires a DataGroupDataSource and a DataGroupAdapter into
 * mvcHelper and starts a refresh. The data source parses JSON handed over by the parent or fetches
 * it over HTTP, and the adapter's notifyDataChanged stores the rows, measures column widths and
 * rebuilds the filter strip. refreshListener then draws the header row, scrolls once to the
 * server-given target row and collects section titles. Year and filter changes reset the one-time
 * scroll, replace the adapter and refresh again. Page enter, exit and click events are reported,
 * labelled by which host activity holds the fragment.
 */
package com.valrilio.az.ui.contollers.data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderNestedScrollListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.nordemex.ShadowLayout;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataColor;
import com.valrilio.az.entries.data.DataFont;
import com.valrilio.az.entries.data.DataGroupItem;
import com.valrilio.az.entries.data.DataImage;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataRedirectItem;
import com.valrilio.az.entries.data.DataTextAlignment;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.Templates;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class DataGroupFragment extends BaseDataItemFragment<DataItemObject<List<DataGroupItem>>> implements DataYearListener, View.OnClickListener, QuickPositionAdapter.OnItemClickListener {
    /**
     * Every PatchProxy.proxy call in this class passes this hook; when the returned result reports
     * isSupported, the method returns that result (or simply returns) without running the rest of
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * League entry from getLeague(); it supplies the data url, rule_url, name, year_list and the
     * saved year index. When it is null, onCreateViewLazy stops right after inflating the layout,
     * so no data source, adapter or listeners exist.
     */
    DataLeague.DataLeagueList leagueList;
    protected PullToRefreshPinnedHeaderNestedScrollListView pullToRefreshListView;
    /**
     * Drives loading: it calls DataGroupDataSource.refresh, gives the result to the current
     * DataGroupAdapter and notifies refreshListener.
     */
    protected ListMvcHelper<DataChangeEntity<List<DataGroupItem>>> mvcHelper;
    private DataGroupDataSource dataSource;
    private DataGroupAdapter adapter;
    private LinearLayout titleContainer;
    private PinnedHeaderNestedScrollListView listView;
    /**
     * Current season value shared by the fragment and DataGroupDataSource, whose getYear and
     * setYear read and write this same field. It is set from the arguments, from the selected
     * year_list entry or from the picker, and it is read both for the data URL and for the rule
     * page URL.
     */
    private String year;
    private WebView webView;
    /**
     * Address of the rule page loaded into the list footer; when empty, no footer WebView is
     * created.
     */
    private String ruleUrl;
    /**
     * Of the three host references, at most one is set, by the instanceof chain in
     * onCreateViewLazy. They choose the page name in getPage and the branch taken in
     * startStatistics, stopStatistics and onFilterSelected.
     */
    private MainActivity mainActivity;
    private DataMoreActivity dataMoreActivity;
    private WorldCupDataActivity worldCupActivity;
    private int primaryColor;
    private int bgColor;
    private DataMoreFragment moreFragment;
    private TextView filtrateHintView;
    private FixedIndicatorView filtrateIndicator;
    private ShadowLayout filtrateIndicatorLayout;
    private RelativeLayout floatLayout;
    private ShadowLayout filtrateHintLayout;
    private ViewGroup questionLayout;
    private TextView quickPositionView;
    /**
     * Remembers whether the full filter strip or the collapsed hint was last shown, so that
     * bindFiltrate restores the same state after each reload.
     */
    private boolean indicatorVisible = true;
    /**
     * True while the loaded data has no group filters; while it is set, showFiltrateHint and
     * showFiltrateIndicator do nothing.
     */
    private boolean filtrateHidden;
    /**
     * Copied from each result's mTitleFix; when true, the scroll listener keeps the floating
     * question layout bound to the group at the top of the list.
     */
    private boolean titleFixed;
    /**
     * Copied from each result; it controls the quick-jump button and the jump icon in every
     * section header.
     */
    private boolean quickPosition;
    private long pageStartTime;
    private String from;
    private String subTab = null;
    private String tab = null;
    /**
     * Index of the filter currently applied; the indicator's select listener ignores a selection
     * equal to it, so tapping the active filter does not reload.
     */
    private int selectedFilterIndex;
    private final int headerPadding = ScreenUtils2.dpToPx(App.getContext(), 32);
    /**
     * Written by DataGroupAdapter.notifyDataChanged and passed to DataFragmentUtils.bindBigScore
     * for every row.
     */
    private List<DataItemObject.ItemAnchor> itemAnchors;
    private DataItemObject.GroupSwitch groupSwitch;
    private OptionsPickerView pickerView;
    private TextView yearTextView;
    private View selectLayout;
    private int primaryTextColor;
    private long dialogShowTime;
    /**
     * Base of the bottom margin that updateBottomMargin gives the two floating filter layouts.
     */
    private int bottomOffset = ScreenUtils2.dpToPx(App.getContext(), 50);
    /**
     * Makes the automatic scroll in onEndRefresh happen once per data set. onDataYear and
     * onFilterSelected clear it, so a new year or filter scrolls again but a plain pull-to-refresh
     * does not.
     */
    private boolean hasScrolledToSelection = false;

    /**
     * Receives mvcHelper's refresh start and end and applies everything that depends on the loaded
     * result rather than on single rows.
     */
    OnRefreshStateChangeListener refreshListener = new OnRefreshStateChangeListener<DataChangeEntity<List<DataGroupItem>>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onEndRefresh(IDataAdapter<DataChangeEntity<List<DataGroupItem>>> adapter, DataChangeEntity<List<DataGroupItem>> result) {
            if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 6889, new Class[]{IDataAdapter.class, DataChangeEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null result shows the load view's failure state. A network error does not arrive
            // here as null, because DataGroupDataSource.refresh returns an empty entity for it.
            if (result == null) {
                if (DataGroupFragment.this.mvcHelper != null && DataGroupFragment.this.mvcHelper.getLoadView() != null) {
                    DataGroupFragment.this.mvcHelper.getLoadView().showFail(new Exception());
                    return;
                } else {
                    return;
                }
            }
            // The header row needs the column widths that the adapter computed from this same
            // result.
            DataGroupFragment.this.renderHeader((DataGroupAdapter) adapter, result);
            DataGroupFragment.this.titleFixed = result.mTitleFix;
            DataGroupFragment.this.quickPosition = result.quickPosition;
            // The quick-jump button is shown only when the result enables it; its click goes to
            // this fragment's onClick.
            DataGroupFragment.this.quickPositionView.setVisibility(DataGroupFragment.this.quickPosition ? View.VISIBLE : View.GONE);
            DataGroupFragment.this.quickPositionView.setOnClickListener(DataGroupFragment.this);
            // Pinned headers follow the result's title_fixed flag, which the data source converts
            // to mTitleFix.
            DataGroupFragment.this.listView.setPinHeaders(result.mTitleFix);

            // 实现自动定位滚动，只定位一次
            int position = -1;
            // Converts (group, row) into a flat list index in which each section takes one header
            // slot plus its rows. Example: position 2, sub_position 3 and preceding group sizes 4
            // and 5 give 3 + 4 + 5 = 12, then 12 + 3 = 15. The check on data.size() bounds only
            // the group index.
            if (!hasScrolledToSelection && result != null && result.data != null && result.data.size() > result.position) {
                // 累加前面各分组的条目数，得到目标分组中的位置
                int adjustedPosition = result.position + 1;
                // For the first group no sizes are added: position 0 with sub_position 2 gives 1 +
                // 2 = 3.
                if (result.position == 0) {
                    position = adjustedPosition + result.sub_position;
                } else {
                    for (int i = 0; i < result.position; i++) {
                        adjustedPosition = adjustedPosition + result.data.get(i).list.size();
                    }
                    position = adjustedPosition + result.sub_position;
                }
                // sub_position为0时位置减一
                if (result.sub_position == 0) {
                    // With sub_position 0 the index lands one step earlier, on the target
                    // section's own header; for position 0 this gives index 0.
                    position = position - 1;
                }
                // Copied into a final local because the anonymous Runnable can capture only
                // effectively final locals, and position is reassigned above.
                final int scrollPosition = position;

                // 延迟300ms后滚动
                listView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6890, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The runnable runs 300 ms later, so the list is checked again at that
                        // time.
                        if (listView != null) {
                            listView.setSelection(scrollPosition);
                        }
                    }
                }, 300);

                // Set when the scroll is scheduled, not when it runs, so a second refresh inside
                // the delay does not schedule another one.
                hasScrolledToSelection = true;
            }

            // Runs on every successful refresh, so the quick-jump dialog always lists the titles
            // of the latest groups.
            collectSectionTitles(result);

            // Everything below builds the rule page footer and is skipped when the league has no
            // rule URL.
            if (TextUtils.isEmpty(ruleUrl)) {
                return;
            }

            // A null year becomes an empty string before it is put into the rule URL template.
            if (year == null) {
                year = "";
            }
            Map<String, Object> params = new HashMap<>();
            // Adds night=1 or night=0 from the saved night-mode setting, so the rule page can
            // match the app theme.
            params.put("night", LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false) ? 1 : 0);
            String url = Templates.createWithYear(ruleUrl, year).build();
            url = UrlUtils.appendParams(url, params);
            // The WebView is created and added as a list footer only on the first load. Later
            // refreshes reload the same view, so at most one footer is ever added.
            // onDestroyViewLazy destroys it and clears the field.
            if (webView == null) {
                webView = new WebView(getActivity());
                WebViewHelper.initWebViewSettings(webView);
                webView.setWebViewClient(new MyWebViewClient());
                webView.loadUrl(url);
                listView.addFooterView(webView);
                return;
            }
            webView.loadUrl(url);
        }

        // Every refresh start reports a page-enter event. The pull-to-refresh event is sent only
        // when the adapter already holds groups, so the first load of a new adapter (initial, year
        // or filter change) does not count as a pull.
        public void onStartRefresh(IDataAdapter<DataChangeEntity<List<DataGroupItem>>> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 6888, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            startStatistics();
            if (!adapter.isEmpty()) {
                reportPullRefresh();
            }
        }
    };

    /**
     * Hides both the filter strip and the collapsed hint and sets filtrateHidden; both stay hidden
     * until bindFiltrate receives filters again and clears the flag.
     */
    private void hideFiltrate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        filtrateHidden = true;
        filtrateIndicator.setVisibility(View.GONE);
        filtrateHintView.setVisibility(View.GONE);
    }

    /**
     * Collapses the filter strip into a single hint showing the current filter's name; it is
     * triggered when the list starts scrolling. The name is set only when the indicator's current
     * index is within the filter list, otherwise the hint keeps its previous text.
     */
    private void showFiltrateHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6860, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (filtrateHidden) {
            return;
        }
        filtrateIndicator.setVisibility(View.GONE);
        filtrateHintView.setVisibility(View.VISIBLE);
        int currentItem = filtrateIndicator.getCurrentItem();
        if (groupSwitch != null && !CollectionUtils.isEmpty(groupSwitch.list)
                && currentItem >= 0 && currentItem < groupSwitch.list.size()) {
            filtrateHintView.setText(groupSwitch.list.get(currentItem).name);

        }
        indicatorVisible = false;
    }

    /**
     * The year selector is offered only when the league has a non-empty year_list and the fragment
     * sits under a DataMoreFragment or inside DataMoreActivity.
     */
    private boolean hasYearList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6873, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? (Boolean) proxyResult.result : leagueList != null && leagueList.year_list != null && leagueList.year_list.size() > 0 && (this.moreFragment != null || getActivity() instanceof DataMoreActivity);
    }

    private void showFiltrateIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (filtrateHidden) {
            return;
        }
        filtrateIndicator.setVisibility(View.VISIBLE);
        filtrateHintView.setVisibility(View.GONE);
        indicatorVisible = true;
    }

    /**
     * Opens the quick-jump dialog on sectionTitles with this fragment as its click listener, so a
     * tapped title reaches onItemClick and then scrollToSection with the same index. The window is
     * widened to the full screen width and anchored at x = 0. Nothing is shown once the activity
     * is gone or finishing.
     */
    private void showQuickPositionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6876, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        QuickPositionDialog dialog = new QuickPositionDialog(getActivity(), sectionTitles, this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = screenWidth;
            params.x = 0;
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
    }

    /**
     * The page name used in all statistics depends on the host activity: the world-cup host is
     * checked first, then the data-more host, and any other host gets the default channel name.
     */
    private String getPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6879, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        } else {
            return "数据频道";
        }
    }

    private boolean isDataMorePage() {
        return dataMoreActivity != null;
    }

    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }

    /**
     * True when the host is none of the three recognised activities; start and stop statistics
     * then report nothing. When it is false and neither of the other two hosts is set,
     * mainActivity is non-null, which the main-channel branches rely on.
     */
    private boolean noStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6880, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? (Boolean) proxyResult.result : mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    /**
     * Built lazily on the first tap of the year selector. Its wheel colors come from the theme
     * values read in onCreateViewLazy.
     */
    public void initPickerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(option2), new Integer(options3), v}, this, changeQuickRedirect, false, 6887, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // options1 indexes year_list directly, because yearPickerClickListener fills the
                // wheel from year_list in the same order. The chosen index is also stored back on
                // the league so the choice survives rebuilding the view.
                DataLeague.DataYear dataYear = leagueList.year_list.get(options1);
                leagueList.select_year_list_postion = options1;
                if (yearTextView != null) {
                    yearTextView.setText(dataYear.displayYear);
                }
                year = dataYear.year;
                // The year field is set before onDataYear, which passes the same value to the data
                // source and reloads.
                onDataYear(year);
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void customLayout(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6884, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6885, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // returnData passes the wheel's current selection to
                                // onOptionsSelect above before the picker is closed; cancel only
                                // closes it.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6886, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(bgColor)
                .build();
    }

    /**
     * Maps the three labels the same way as startStatistics, stopStatistics and onFilterSelected.
     * With a tab argument: tab = tab, subtab = subTab, sidebar = league name. Without one: tab =
     * subTab, subtab = league name, sidebar = null. Example: tab null, subTab A, league B gives
     * (A, B, null).
     */
    public void reportPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String tab = this.tab;
        String subtab;
        String sidebar;
        if (tab == null) {
            tab = this.subTab;
        }
        if (this.tab != null) {
            subtab = this.subTab;
        } else {
            subtab = this.leagueList.name;
        }
        if (this.tab != null) {
            sidebar = this.leagueList.name;
        } else {
            sidebar = null;
        }
        StatisticsParams params = new StatisticsParams(getPage(), 0, tab, subtab, sidebar).setToptab(getParentTopTitle());
        StatisticsReporter.reportEvent("事件", "下拉刷新", params);
    }

    /**
     * Exposes the pull-to-refresh view; it is null when onCreateViewLazy returned early for a
     * missing league.
     */
    public PullToRefreshBase<?> getPullToRefreshView() {
        return this.pullToRefreshListView;
    }

    /**
     * Each app bar change moves both floating filter layouts, through updateBottomMargin, so they
     * stay the same distance above the visible bottom.
     */
    public void onAppBarLayoutChange(AppBarLayout appBarLayout, int scrollRange) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(scrollRange)}, this, changeQuickRedirect, false, 6881, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onAppBarLayoutChange(appBarLayout, scrollRange);
        updateBottomMargin(appBarLayout, filtrateHintLayout, scrollRange);
        updateBottomMargin(appBarLayout, filtrateIndicatorLayout, scrollRange);
    }

    /**
     * Shared by the quick-jump button and the collapsed filter hint; tapping the hint expands the
     * full filter strip again.
     */
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6857, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == quickPositionView) {
            showQuickPositionDialog();
        } else if (v == filtrateHintView) {
            showFiltrateIndicator();
        }
    }

    /**
     * The year is settled first, from the arguments or from the selected year_list entry, and is
     * then given to the data source before refresh(), because refresh builds its URL from it. Each
     * later reload goes through a new adapter and another refresh().
     */
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6849, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_data_group);
        Bundle bundle = getArguments();
        leagueList = getLeague();
        // Without a league entry the layout stays empty and none of the fields below are set.
        if (leagueList == null) {
            return;
        }
        year = bundle.getString("data_string_year");
        subTab = bundle.getString("data_sub_tab");
        tab = bundle.getString("data_tab");
        ruleUrl = leagueList.rule_url;
        pullToRefreshListView = (PullToRefreshPinnedHeaderNestedScrollListView) findViewById(R.id.ptrPinnedHeaderListView);
        floatLayout = (RelativeLayout) findViewById(R.id.rl_float);
        questionLayout = (ViewGroup) findViewById(R.id.layout_question);
        titleContainer = (LinearLayout) findViewById(R.id.data_group_title_ll);
        yearTextView = (TextView) findViewById(R.id.data_select_tv);
        selectLayout = findViewById(R.id.data_select_layout);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setDividerHeight(0);// 隐藏分组线
        listView.setNeedDispatchNestedPreScroll(false);
        primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        primaryTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        // Must be resolved before hasYearList, which checks it.
        moreFragment = DataFragmentUtils.getParentMoreFragment(DataGroupFragment.this);

        if (hasYearList()) {
            selectLayout.setVisibility(View.VISIBLE);
            selectLayout.setOnClickListener(yearPickerClickListener);
            // Uses the saved index only when it is in range. Example: index 1 of three years shows
            // entry 1 and takes its year. An index of 5 with three years only shows entry 0's
            // text, and year keeps the value from the arguments.
            if (leagueList.select_year_list_postion < leagueList.year_list.size()) {
                yearTextView.setText(leagueList.year_list.get(leagueList.select_year_list_postion).displayYear);
                year = leagueList.year_list.get(leagueList.select_year_list_postion).year;
            } else {
                yearTextView.setText(leagueList.year_list.get(0).displayYear);
            }
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        // A fully transparent selector, so rows show no press highlight.
        listView.setSelector(new ColorDrawable(0));
        mvcHelper = MvcHelperFactory.createListHelper(pullToRefreshListView);
        // The data source keeps the league URL. setYear writes this fragment's year field, so this
        // call assigns year its own value.
        mvcHelper.setDataSource(dataSource = new DataGroupDataSource(leagueList.url));
        dataSource.setYear(year);
        // The adapter is kept in the adapter field as well, because the scroll listener,
        // scrollToSection and renderHeader use it directly.
        mvcHelper.setAdapter((adapter = new DataGroupAdapter(getActivity())));
        mvcHelper.setOnStateChangeListener(refreshListener);
        mvcHelper.refresh();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            dataMoreActivity = (DataMoreActivity) getActivity();
        }
        quickPositionView = (TextView) findViewById(R.id.tv_quick_position);
        filtrateIndicatorLayout = (ShadowLayout) findViewById(R.id.sl_filtrate_indicator);
        filtrateHintLayout = (ShadowLayout) findViewById(R.id.sl_filtrate_hint);
        filtrateIndicator = (FixedIndicatorView) findViewById(R.id.flv_filtrate_indicator);
        filtrateIndicator.setSplitMethod(2);
        filtrateHintView = (TextView) findViewById(R.id.tv_filtrate_hint);
        filtrateHintView.setOnClickListener(this);
        // Leaving the idle state collapses the filter strip into the hint when filters exist.
        // While titles are pinned, each scroll rebinds the floating question layout to the group
        // of the first visible row.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 6882, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (scrollState != SCROLL_STATE_IDLE && groupSwitch != null && !CollectionUtils.isEmpty(groupSwitch.list)) {
                    showFiltrateHint();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 6883, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (adapter != null && titleFixed) {
                    // getSectionForPosition maps the flat list index, which counts headers and
                    // rows, to its section.
                    int section = adapter.getSectionForPosition(firstVisibleItem);
                    DataGroupItem groupItem = adapter.getGroupItem(section);
                    if (groupItem != null) {
                        // forFixedHeader = true keeps the tip text invisible but still taking
                        // space, and skips setting the icon image.
                        adapter.bindQuestion(groupItem, questionLayout, true);
                    }
                }
            }
        });
    }

    /**
     * Called by the year picker. A fresh adapter replaces the old one, so column widths are
     * measured again for the new data; the filter value held by the data source is kept.
     */
    public void onDataYear(String yearDateString) {
        if (PatchProxy.proxy(new Object[]{yearDateString}, this, changeQuickRedirect, false, 6852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        hasScrolledToSelection = false;
        dataSource.setYear(yearDateString);
        mvcHelper.setAdapter((adapter = new DataGroupAdapter(getActivity())));
        mvcHelper.refresh();
    }

    /**
     * Releases the MVC helper and destroys the footer WebView. Nulling the field makes the next
     * successful load create and add a new footer.
     */
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6851, new Class[0], Void.TYPE).isSupported) {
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
     * The start time is taken here and used by stopStatistics to compute the stay duration.
     */
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        pageStartTime = System.currentTimeMillis();
        startStatistics();
    }

    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        stopStatistics();
    }

    /**
     * Reports a page-enter event labelled per host, with tab, subtab and sidebar derived as in
     * reportPullRefresh. Each branch also stores the host's current source value in from. The
     * world-cup and data-more branches send subtab in the tab slot, and data-more lets its
     * activity add its own fields through applyStatistics.
     */
    public void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (noStatistics()) {
            return;
        }
        String tab = this.tab;
        String subtab;
        String sidebar;
        if (tab == null) {
            tab = this.subTab;
        }
        if (this.tab != null) {
            subtab = this.subTab;
        } else {
            subtab = this.leagueList.name;
        }
        if (this.tab != null) {
            sidebar = this.leagueList.name;
        } else {
            sidebar = null;
        }
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            StatisticsParams params = new StatisticsParams(from, null, subtab, null, sidebar);
            StatisticsReporter.reportPage(getPage(), "进入页面", params);
            return;
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            StatisticsParams params = new StatisticsParams(from, null, subtab, null, sidebar).setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.reportPage(getPage(), "进入页面", params);
            return;
        } else {
            // Main-channel source comes from the host's tab key at index 4, and the event also
            // carries the parent top title and the sport key derived from it.
            from = mainActivity.getTabKeyAt(4);
            StatisticsParams params = new StatisticsParams(from, null, tab, subtab, sidebar).setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle()));
            StatisticsReporter.reportPage(getPage(), "进入页面", params);
        }
    }

    /**
     * Reports a page-exit event with the time since pageStartTime. Before reporting, it reads the
     * host's current source value and then replaces it with a tag built from this page's labels,
     * so the next page reports this one as where the user came from.
     */
    public void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (noStatistics()) {
            return;
        }
        String duration = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
        String tab = this.tab;
        String subtab;
        String sidebar;
        if (tab == null) {
            tab = this.subTab;
        }
        if (this.tab != null) {
            subtab = this.subTab;
        } else {
            subtab = this.leagueList.name;
        }
        if (this.tab != null) {
            sidebar = this.leagueList.name;
        } else {
            sidebar = null;
        }
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            worldCupActivity.setFrom(this.getTag(subtab, sidebar, null));
            StatisticsParams params = new StatisticsParams(from, duration, subtab, null, sidebar);
            StatisticsReporter.reportPage(getPage(), "退出页面", params);
            return;
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            dataMoreActivity.setFrom(this.getTag(subtab, sidebar, null));
            StatisticsParams params = new StatisticsParams(from, duration, subtab, null, sidebar).setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.reportPage(getPage(), "退出页面", params);
            return;
        } else {
            from = mainActivity.getTabKeyAt(4);
            // Only the main activity receives all three labels in the tag, stored under index 4;
            // the other two hosts get subtab and sidebar.
            mainActivity.setFrom(this.getTag(tab, subtab, sidebar), 4);
            StatisticsParams params = new StatisticsParams(from, duration, tab, subtab, sidebar).setToptab(getParentTopTitle()).setType(DataFragmentUtils.sportNameToKey(getParentTopTitle()));
            StatisticsReporter.reportPage(getPage(), "退出页面", params);
        }
    }

    /**
     * Applies a tapped filter: checks that the index exists, stores and saves the filter key
     * through the data source, clears the one-time scroll, reloads through a fresh adapter and
     * then reports the click under the filter's name.
     */
    private void onFilterSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6866, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (groupSwitch == null || CollectionUtils.isEmpty(groupSwitch.list)
                || position >= groupSwitch.list.size()) {
            return;
        }
        DataItemObject.KeyName filtrate = groupSwitch.list.get(position);
        if (filtrate == null) {
            return;
        }
        hasScrolledToSelection = false;
        dataSource.setFilterValue(filtrate.key);
        mvcHelper.setAdapter((adapter = new DataGroupAdapter(getActivity())));
        mvcHelper.refresh();
        StatisticsParams params = new StatisticsParams();
        if (isDataMorePage()) {
            params.type = dataMoreActivity.getType();
            params.name = dataMoreActivity.getLeagueName();
            // Same value as subtab in the other branch: subTab when a tab argument exists,
            // otherwise the league name.
            params.tab = this.tab != null ? subTab : leagueList.name;
        } else {
            String tab = this.tab;
            String subtab;
            String sidebar;
            if (tab == null) {
                tab = this.subTab;
            }
            if (this.tab != null) {
                subtab = this.subTab;
            } else {
                subtab = this.leagueList.name;
            }
            if (this.tab != null) {
                sidebar = this.leagueList.name;
            } else {
                sidebar = null;
            }
            params.tab = tab;
            params.subtab = subtab;
            params.toptab = getParentTopTitle();
            params.sidebar = sidebar;
        }
        StatisticsReporter.reportEvent(getPage(), "点击" + filtrate.name, params);
    }

    /**
     * 滚动到指定section的顶部
     */
    private void scrollToSection(int sectionIndex) {
        // Targets section headers: each preceding section contributes its rows plus one header
        // slot. Example: section 2 with counts 4 and 5 before it gives (4 + 1) + (5 + 1) = 11, the
        // header of section 2. A negative index, missing adapter or missing list does nothing.
        if (PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 6877, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == null || sectionIndex < 0 || listView == null) {
            return;
        }

        // 计算目标位置：通过累加每个section的item数量来计算位置
        int position = 0;
        for (int i = 0; i < sectionIndex; i++) {
            // 每个section有一个header + 它包含的items
            position += adapter.getCountForSection(i) + 1;
        }

        listView.setSelection(position);
    }

    /**
     * Returns the displayYear of the first year_list entry whose year equals the argument, or the
     * argument itself, null included, when no entry matches or there is no list.
     */
    private String getYearDisplayName(String year) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{year}, this, changeQuickRedirect, false, 6874, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (leagueList != null && leagueList.year_list != null) {
                Iterator iterator = leagueList.year_list.iterator();

                while (iterator.hasNext()) {
                    DataLeague.DataYear yearItem = (DataLeague.DataYear) iterator.next();
                    if (TextUtils.equals(yearItem.year, year)) {
                        return yearItem.displayYear;
                    }
                }
            }

            return year;
        }
    }

    /**
     * Saved filters are stored per query string under a fixed prefix, so two data URLs with the
     * same query share one saved filter; an empty string means nothing is saved.
     */
    private String getSavedFiltrate(String queryString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{queryString}, this, changeQuickRedirect, false, 6863, new Class[]{String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : LocalStorageProvider.recordStorage().get("data_group_switch_filtrate_key" + queryString, "");
    }

    /**
     * Returns the text after the first '?'. Example: "host/path?a=1&b=2" gives "a=1&b=2". A URL
     * without '?', or an empty or null one, gives "".
     */
    private String getQueryString(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6864, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            int index = url.indexOf("?");
            return index < 0 ? "" : url.substring(index + 1);
        }
    }

    /**
     * Parses the JSON handed over by the parent screen; any parse failure is printed and returns
     * null, which makes refresh fall back to the network.
     */
    public DataItemObject<List<DataGroupItem>> getDataFromParent(String listInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listInfo}, this, changeQuickRedirect, false, 6850, new Class[]{String.class}, DataItemObject.class);
        if (proxyResult.isSupported) {
            return (DataItemObject) proxyResult.result;
        } else {
            DataItemObject object = null;

            try {
                object = (DataItemObject) GsonUtils.fromJson(listInfo, (new TypeToken<DataItemObject<List<DataGroupItem>>>() {
                }).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;
        }
    }

    /**
     * putAndCommit writes the value immediately under the same key that getSavedFiltrate reads.
     */
    private void saveFiltrate(String filtrate, String queryString) {
        if (PatchProxy.proxy(new Object[]{filtrate, queryString}, this, changeQuickRedirect, false, 6862, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        LocalStorageProvider.recordStorage().putAndCommit("data_group_switch_filtrate_key" + queryString, filtrate);
    }

    /**
     * Rebuilds the filter strip on every load from the result's group_switch, or hides it when
     * there are no filters. The checked tab is filled with the accent color and outlined with the
     * checked text color; unchecked tabs are filled with the checked text color.
     */
    private void bindFiltrate(DataChangeEntity<List<DataGroupItem>> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6865, new Class[]{DataChangeEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null && result.group_switch != null
                && !CollectionUtils.isEmpty(result.group_switch.list)) {
            groupSwitch = result.group_switch;
            final int textColorChecked = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ffffff_2c2c2c);
            final int textColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_b2ac3830);
            int cornerRadius = ScreenUtils2.dpToPx(App.getContext(), 14);
            int strockWidth = ScreenUtils2.dpToPx(App.getContext(), 2);
            Drawable colorChecked = new DrawableCreator.Builder().
                    setSolidColor(textColor).
                    setCornersRadius(cornerRadius).
                    setStrokeColor(textColorChecked).setStrokeWidth(strockWidth).build();
            final Drawable color = new DrawableCreator.Builder().
                    setSolidColor(textColorChecked).
                    setCornersRadius(cornerRadius).build();

            // The default tab is the first filter whose key equals group_switch.position. Example:
            // keys [a, b, c] with position "b" give index 1; no match gives 0.
            int position = 0;
            for (int i = 0; i < groupSwitch.list.size(); i++) {
                if (TextUtils.equals(groupSwitch.list.get(i).key, groupSwitch.position)) {
                    position = i;
                    break;
                }
            }
            final int defaultPosition = position;
            // Tab colors depend on defaultPosition, captured for this adapter. Later selections
            // recolor the views directly in the select listener instead of rebuilding the strip.
            filtrateIndicator.setAdapter(new Indicator.IndicatorAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public int getCount() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6892, new Class[0], Integer.TYPE);
                    return proxyResult.isSupported ? (Integer) proxyResult.result : groupSwitch.list.size();
                }

                public View getView(int position, View convertView, ViewGroup parent) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6893, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                    if (proxyResult.isSupported) {
                        return (View) proxyResult.result;
                    } else {
                        if (convertView == null) {
                            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_data_group_filtrate, parent, false);
                        }

                        TextView tab = (TextView) convertView;
                        tab.setText(groupSwitch.list.get(position).name);
                        if (position == defaultPosition) {
                            tab.setTextColor(textColorChecked);
                            tab.setBackground(colorChecked);
                        } else {
                            tab.setTextColor(textColor);
                            tab.setBackground(color);
                        }

                        return convertView;
                    }
                }
            });
            // Sets both the indicator and selectedFilterIndex to the default, so the select
            // listener treats the default as already applied and does not reload.
            filtrateIndicator.setCurrentItem(defaultPosition);
            selectedFilterIndex = defaultPosition;
            filtrateIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 6894, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Selecting the filter already applied does nothing, which avoids a reload
                    // loop.
                    if (select == selectedFilterIndex) {
                        return;
                    }

                    selectedFilterIndex = select;
                    onFilterSelected(select);
                    if (selectItemView instanceof TextView) {
                        ((TextView) selectItemView).setTextColor(textColorChecked);
                        selectItemView.setBackground(colorChecked);
                    }
                    // The previously selected tab goes back to unchecked colors when the indicator
                    // still has a view for it.
                    View preItem = filtrateIndicator.getItemView(preSelect);
                    if (preItem instanceof TextView) {
                        ((TextView) preItem).setTextColor(textColor);
                        preItem.setBackground(color);
                    }
                }
            });
            // Tells the data source which filter this data was loaded with; setFilterValue saves
            // it only when it differs from the last value, and passes the raw key even when no tab
            // matched.
            dataSource.setFilterValue(groupSwitch.position);
            filtrateHidden = false;
            // Keeps the strip expanded or collapsed as it was before the reload, using
            // indicatorVisible.
            if (indicatorVisible) {
                showFiltrateIndicator();
            } else {
                showFiltrateHint();
            }
        } else {
            // A result without filters hides both views and blocks the show methods until filters
            // appear again.
            hideFiltrate();
        }

    }

    // 分组标题，供快速定位弹框使用
    private final ArrayList<String> sectionTitles = new ArrayList<>();

    /**
     * Titles are added in group order, so index i in the quick-jump dialog is section i in
     * scrollToSection.
     */
    private void collectSectionTitles(DataChangeEntity<List<DataGroupItem>> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6854, new Class[]{DataChangeEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Titles are collected only when there are two or more groups. With fewer, the previous
        // titles are cleared and none are added.
        boolean isValid = result != null
                && !CollectionUtils.isEmpty(result.data)
                && result.data.size() >= 2;
        // Cleared before the check, so a reload with fewer than two groups removes the old titles.
        sectionTitles.clear();
        if (!isValid) {
            return;
        }

        List<DataGroupItem> groups = result.data;
        for (int i = 0; i < groups.size(); i++) {
            DataGroupItem groupItem = groups.get(i);
            sectionTitles.add(groupItem.title);
        }
    }

    /**
     * Rebuilds the column header row: one cell per column, with weight equal to the column width,
     * width 0 and weightSum equal to the adapter's total width. Example: widths [120, 60, 60] give
     * weightSum 240, so the first cell takes half the row.
     */
    private void renderHeader(DataGroupAdapter groupAdapter, DataChangeEntity<List<DataGroupItem>> result) {
        if (PatchProxy.proxy(new Object[]{groupAdapter, result}, this, changeQuickRedirect, false, 6855, new Class[]{DataGroupAdapter.class, DataChangeEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (titleContainer != null && titleContainer.getChildCount() != 0) {
                titleContainer.removeAllViews();
            }

            // No widths, for example before the adapter has been notified, leaves the header empty
            // after the old cells were removed.
            int[] widths = groupAdapter.getColumnWidths();
            if (widths == null || widths.length == 0) {
                return;
            }

            // 应用列宽调整
            int[] adjustedWidths = adjustColumnWidths(widths);

            for (int i = 0; i < adjustedWidths.length; ++i) {
                final View view = inflater.inflate(R.layout.item_data_header, titleContainer, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.weight = (float) adjustedWidths[i];
                layoutParams.width = 0;
                titleContainer.addView(view);
                if (i == 0) {
                    // After the first cell is laid out, its measured width becomes the year
                    // selector's minimum width. The listener then removes itself, so it runs once
                    // per header build.
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onGlobalLayout() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6891, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (selectLayout != null) {
                                selectLayout.setMinimumWidth(view.getMeasuredWidth());
                            }
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }

            titleContainer.setWeightSum((float) groupAdapter.getTotalWidth());

            for (int i = 0; i < adjustedWidths.length; ++i) {
                TextView textView = (TextView) titleContainer.getChildAt(i);
                // While the year selector is shown, the first title is made INVISIBLE rather than
                // GONE, so the cell keeps its width while the selector covers that slot.
                if (selectLayout != null && selectLayout.getVisibility() == View.VISIBLE && i == 0) {
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                // The title text may be replaced through the result's items_edit list.
                textView.setText(getEditedTitle(result.titles.get(i), result.items_edit));
                boolean singleWord = false;
                // A column counts as single-word when the first row of the first group has that
                // key with an empty value. Any exception, for example from empty data, leaves it
                // false.
                try {
                    if (result.data.get(0).list.get(0).containsKey(result.titles.get(i))
                            && TextUtils.isEmpty(result.data.get(0).list.get(0).get(result.titles.get(i)))) {
                        singleWord = true;
                    }
                } catch (Exception e) {

                }
                // Titles are centered unless the column has an image entry; then they align to the
                // side given by leftOrRight, with the default padding on that side.
                if (result.dataImageMap == null || !result.dataImageMap.containsKey(result.titles.get(i)) || singleWord) {
                    textView.setGravity(Gravity.CENTER);
                } else {
                    if (result.dataImageMap.get(result.titles.get(i)).leftOrRight) {
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        textView.setPadding(DataFragmentUtils.getDefaultPadding(getActivity()), 0, 0, 0);
                    } else {
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        textView.setPadding(0, 0, DataFragmentUtils.getDefaultPadding(getActivity()), 0);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure leaves the header as far as it was built.
            ex.printStackTrace();
        }
    }

    /**
     * Returns new_text of the first edit whose key equals the title, otherwise the title
     * unchanged; a null or empty edit list also returns the title.
     */
    public String getEditedTitle(String title, List<DataItemObject.ItemEdit> edits) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, edits}, this, changeQuickRedirect, false, 6856, new Class[]{String.class, List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (!CollectionUtils.isEmpty(edits)) {
                Iterator iterator = edits.iterator();

                while (iterator.hasNext()) {
                    DataItemObject.ItemEdit edit = (DataItemObject.ItemEdit) iterator.next();
                    if (TextUtils.equals(edit.key, title)) {
                        return edit.new_text;
                    }
                }
            }

            return title;
        }
    }

    /**
     * Bottom margin = bottomOffset + the app bar's total scroll range + scrollRange. Example: 150
     * + 300 + 20 = 470 px. When the margin is unchanged, setLayoutParams is skipped, so repeated
     * app bar callbacks do not ask for layout again.
     */
    private void updateBottomMargin(AppBarLayout appBarLayout, View view, int scrollRange) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, view, new Integer(scrollRange)}, this, changeQuickRedirect, false, 6861, new Class[]{AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (appBarLayout == null || view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int bottomMargin = this.bottomOffset + appBarLayout.getTotalScrollRange() + scrollRange;
        if (params.bottomMargin == bottomMargin) {
            return;
        }
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
    }

    /**
     * Empty: data for this screen arrives through DataGroupDataSource instead.
     */
    public void updateData(DataItemObject<List<DataGroupItem>> dataItemObject) {
    }

    /**
     * Empty: loading goes through mvcHelper and DataGroupDataSource.refresh.
     */
    @Override
    public void getDataFromServer() {
    }

    /**
     * Returns nothing; page statistics are sent by startStatistics and stopStatistics.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Tips of the text-image type open their URL, in an in-app page when WebToAppPage handles it
     * and otherwise in WebActivity. Other tips report a click labelled with tab, display year,
     * subTab and league name, then open a dialog whose show and dismiss listeners report entry and
     * stay time using dialogShowTime.
     */
    private void showTips(DataGroupItem group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 6867, new Class[]{DataGroupItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (group != null && group.tips != null && group.tips.isTextImgType()) {
            if (!WebToAppPage.openLocalPage(getContext(), group.tips.url, getPage())) {
                WebActivity.open(getContext(), group.tips.url, getPage());
            }
            return;
        }
        if (this.leagueList != null && this.dataSource != null) {
            StatisticsParams params = new StatisticsParams(tab + getYearDisplayName(this.dataSource.getYear()) + subTab + leagueList.name, true);
            StatisticsReporter.reportEvent(getPage(), "点击榜单提示按钮", params);
        }
        DataTipsInfoDialog dialog = new DataTipsInfoDialog(getActivity(), group.tips.title, group.tips.content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6895, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                String duration = StatisticsReporter.formatDuration(dialogShowTime, System.currentTimeMillis());
                StatisticsParams params = new StatisticsParams(null, null, duration);
                StatisticsReporter.reportPage(getPage(), "退出榜单提示弹框", params);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6896, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialogShowTime = System.currentTimeMillis();
                StatisticsReporter.reportPage(getPage(), "进入榜单提示弹框", null);
            }
        });
        dialog.show();
    }

    // NBA赛程的列宽限制
    public int[] adjustColumnWidths(int[] widths) {
        // Clamps columns only for the subTab "NBA" with the league named "赛程"; other combinations
        // return the array untouched. The limit is three 12sp characters plus 24dp. Example: 36 px
        // per 12sp and 72 px for 24dp give 180, so [250, 100] becomes [180, 100]. The input array
        // itself is changed and returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{widths}, this, changeQuickRedirect, false, 6875, new Class[]{int[].class}, int[].class);

        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }

        if (!TextUtils.equals(subTab, "NBA")) {
            return widths;
        }

        if (leagueList != null && TextUtils.equals(leagueList.name, "赛程")) {
            int cellTextSize = (int) ScreenUtils2.spToPx(getContext(), 12);
            int maxWidth = cellTextSize * 3 + ScreenUtils2.dpToPx(getContext(), 24);
            // 超出上限的列宽截断为上限
            for (int i = 0; i < widths.length; i++) {
                if (widths[i] > maxWidth) {
                    widths[i] = maxWidth;
                }
            }
        }
        return widths;
    }

    /**
     * Receives a section index from the quick-jump dialog, which lists sectionTitles in group
     * order.
     */
    @Override
    public void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6878, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scrollToSection(position);
    }

    /**
     * Passed to DataFragmentUtils.bindRowCellsFrom for every row.
     */
    public String getDefaultTabName() {
        return "数据频道";
    }

    /**
     * Inner data source for mvcHelper: the year lives in the outer fragment, while the selected
     * filter key lives here. Only refresh loads data; there is no paging.
     */
    public class DataGroupDataSource implements IDataSource<DataChangeEntity<List<DataGroupItem>>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String url;
        private String filterValue;

        public DataGroupDataSource(String url) {
            this.url = url;
        }

        public String getYear() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6915, new Class[0], String.class);
            return proxyResult.isSupported ? (String) proxyResult.result : year;
        }

        public void setYear(String year) {
            if (PatchProxy.proxy(new Object[]{year}, this, changeQuickRedirect, false, 6916, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DataGroupFragment.this.year = year;
        }

        public void setFilterValue(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6917, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Saves only when the key changes, keyed by this URL's query string. Example: setting
            // "b" twice saves once.
            if (!TextUtils.equals(value, filterValue)) {
                saveFiltrate(value, getQueryString(url));
            }
            filterValue = value;
        }

        /**
         * Uses JSON handed over by the parent first, once, since clearListInfo follows. Otherwise
         * it fetches the year URL with the saved or current filter as group_switch and parses the
         * response with Gson. Network failures and empty data both yield an empty, non-null
         * entity, while other exceptions are rethrown to mvcHelper.
         */
        public DataChangeEntity<List<DataGroupItem>> refresh() throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6914, new Class[0], DataChangeEntity.class);
            if (proxyResult.isSupported) {
                return (DataChangeEntity) proxyResult.result;
            } else {
                DataItemObject<List<DataGroupItem>> resultDataItemObject = null;

                try {
                    if (!TextUtils.isEmpty(getListInfo())) {
                        resultDataItemObject = getDataFromParent(getListInfo());
                        clearListInfo();
                    }

                    if (resultDataItemObject == null) {
                        String urlWithYear = DataFragmentUtils.buildDataWebUrl(url, year);
                        // A saved filter is loaded only while no filter is set, so the first
                        // network load after creation uses the value remembered for this query
                        // string.
                        if (TextUtils.isEmpty(filterValue)) {
                            filterValue = getSavedFiltrate(getQueryString(url));
                        }
                        if (!TextUtils.isEmpty(filterValue)) {
                            // group_switch is appended as a query parameter through Uri's builder,
                            // so the value is URL-encoded.
                            urlWithYear = Uri.parse(urlWithYear).buildUpon().appendQueryParameter("group_switch", filterValue).build().toString();
                        }
                        String response = HttpUtils.getContent(urlWithYear);
                        Gson gson = new Gson();
                        Type type = new TypeToken<DataItemObject<List<DataGroupItem>>>() {
                        }.getType();
                        resultDataItemObject = (DataItemObject) gson.fromJson(response, type);
                    }
                } catch (Exception e) {
                    if (HttpUtils.isNetworkError(e)) {
                        return new DataChangeEntity();
                    } else {
                        throw e;
                    }
                }


                // A non-empty list is converted by buildGroupEntity. The title_fixed and
                // quick_position flags are true only for the exact string "1".
                if (resultDataItemObject != null && resultDataItemObject.data != null && ((List) resultDataItemObject.data).size() != 0) {
                    boolean fixed = TextUtils.equals("1", resultDataItemObject.title_fixed);
                    DataChangeEntity<List<DataGroupItem>> result = DataFragmentUtils.buildGroupEntity(resultDataItemObject);
                    result.mTitleFix = fixed;
                    result.quickPosition = TextUtils.equals(resultDataItemObject.quick_position, "1");
                    return result;
                } else {
                    return new DataChangeEntity();
                }
            }
        }

        /**
         * No more pages: loadMore returns null and hasMore is always false.
         */
        public DataChangeEntity<List<DataGroupItem>> loadMore() throws Exception {
            return null;
        }

        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Flattens groups into one list with a header slot before each group's rows. groups,
     * cellGroups and originalGroups are parallel lists indexed by the same (section, position):
     * display values, alternative values using merged columns, and raw values for styling.
     */
    public class DataGroupAdapter extends SectionedBaseAdapter implements IDataAdapter<DataChangeEntity<List<DataGroupItem>>>, PinnedHeaderNestedScrollListView.PinnedSectionedHeaderAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private LayoutInflater inflater;
        private TextView measureTextView;
        private final Drawable questionDrawable;
        private List<DataGroupItem> groups = new ArrayList<>();
        private List<DataGroupItem> cellGroups = new ArrayList<>();
        private List<DataRedirectItem> redirects;
        public ArrayMap2<String, DataImage> imageMap = new ArrayMap2();
        private List<DataTextAlignment> textAlignments;
        private ArrayMap2<String, DataFont> fonts;
        private DataColor dataColor = new DataColor();
        private DataItemObject.LineTips lineTips;
        private int[] columnWidths;
        private int totalWidth;
        private List<DataGroupItem> originalGroups = new ArrayList();
        private List<String> cellKeys;
        private List<String> keys;
        private int[] cellColumnWidths;


        /**
         * measureTextView is inflated without a parent and used only to measure text when
         * computing column widths.
         */
        public DataGroupAdapter(Activity context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.questionDrawable = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_data_question);
            this.measureTextView = (TextView) this.inflater.inflate(R.layout.item_data_textimg_base, (ViewGroup) null).findViewById(R.id.tv_text_base);
        }

        /**
         * Replaces all adapter state from the result; isLoadMore does not change the handling,
         * since the source has no paging. Missing lists become empty lists, column widths are
         * measured and clamped, and totalWidth is summed. Example: [120, 60, 60] gives 240. It
         * then rebuilds the filter strip and redraws.
         */
        public void notifyDataChanged(DataChangeEntity<List<DataGroupItem>> result, boolean isLoadMore) {
            if (PatchProxy.proxy(new Object[]{result, new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6898, new Class[]{DataChangeEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.groups = result.data == null ? new ArrayList<>() : (List) result.data;
            this.cellGroups = result.cellData == null ? new ArrayList<>() : (List) result.cellData;
            this.originalGroups = result.originalData == null ? new ArrayList<>() : (List) result.originalData;
            this.imageMap = result.dataImageMap;
            this.redirects = result.redirect;
            this.textAlignments = result.text_alignment;
            this.dataColor = result.dataColor;
            this.fonts = result.font;
            this.lineTips = result.line_tips;
            // Written into the fragment's field, where getItemView reads it for every row.
            itemAnchors = result.item_anchor;
            cellKeys = result.itemsCell == null ? new ArrayList<>() : result.itemsCell;
            keys = result.items == null ? new ArrayList<>() : result.items;
            DataFragmentUtils.applyListDivider(listView, dataColor.line, dataColor.night_line);
            columnWidths = DataFragmentUtils.measureGroupColumns(context, measureTextView, groups, imageMap, lineTips);
            // Clamped here so that rows and header use the same widths; renderHeader reads this
            // array after the refresh.
            columnWidths = DataGroupFragment.this.adjustColumnWidths(columnWidths);
            int totalWidth = 0;
            for (int width : columnWidths) {
                totalWidth += width;
            }
            this.totalWidth = totalWidth;

            // Widths for rows drawn with cellKeys, derived from the clamped regular widths.
            this.cellColumnWidths = computeColumnWidths(columnWidths, cellKeys, keys);
            bindFiltrate(result);
            this.notifyDataSetChanged();
        }

        public int[] getColumnWidths() {
            return columnWidths;
        }

        /**
         * One section per group; an absent list counts as none.
         */
        @Override
        public int getSectionCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6905, new Class[0], Integer.TYPE);
            return proxyResult.isSupported ? (Integer) proxyResult.result : groups != null ? groups.size() : 0;
        }

        @Override
        public int getCountForSection(int section) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 6906, new Class[]{Integer.TYPE}, Integer.TYPE);
            // An out-of-range section reports 0 rows instead of failing.
            return proxyResult.isSupported ? (Integer) proxyResult.result : groups != null && section < groups.size() ? groups.get(section).list.size() : 0;
        }

        @Override
        public Object getItem(int section, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 6901, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return groups.get(section).list.get(position);
        }

        public ArrayMap2<String, String> getOriginalCell(int section, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 6903, new Class[]{Integer.TYPE, Integer.TYPE}, ArrayMap2.class);
            if (proxyResult.isSupported) {
                return (ArrayMap2) proxyResult.result;
            }
            return originalGroups.get(section).list.get(position);
        }

        /**
         * True only when cellKeys is non-empty, cellGroups has a row at these indexes, and the
         * original row contains every cell key. Exceptions from the lookup are printed and give
         * false.
         */
        public boolean hasAllCellKeys(int groupIndex, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupIndex), new Integer(position)}, this, changeQuickRedirect, false, 6904, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            try {
                if (cellKeys != null && cellKeys.size() > 0 && cellGroups != null && cellGroups.size() > groupIndex && cellGroups.get(groupIndex).list != null && cellGroups.get(groupIndex).list.size() > position) {
                    ArrayMap2<String, String> cells = getOriginalCell(groupIndex, position);
                    Iterator iterator = cellKeys.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (!cells.containsKey(key)) {
                            return false;
                        }
                    }
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }

        /**
         * Builds one width per cell key from the regular columns. A matching key takes that
         * column's width; columns passed over before the next cell key's column are summed into
         * the current one. Example: keys [a, b, c, d], widths [10, 20, 30, 40], cellKeys [a, x, d]
         * give [10, 50, 40]. Any exception gives an empty array.
         */
        public int[] computeColumnWidths(int[] columnWidths, List<String> cellKeys, List<String> keys) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{columnWidths, cellKeys, keys}, this, changeQuickRedirect, false, 6899, new Class[]{int[].class, List.class, List.class}, int[].class);
            if (proxyResult.isSupported) {
                return (int[]) proxyResult.result;
            }
            try {
                int[] newWidths = new int[cellKeys.size()];

                // widthSum accumulates widths only while no match has been found. It is reset
                // for each cell key.
                for (int i = 0; i < cellKeys.size(); i++) {
                    String currentCellKey = cellKeys.get(i);
                    int widthSum = 0;
                    // The scan for cell key i starts at column i, not after the previous match.
                    for (int j = i; j < keys.size(); j++) {
                        String currentKey = keys.get(j);
                        if (TextUtils.equals(currentCellKey, currentKey)) {
                            newWidths[i] = columnWidths[j];
                            break;
                        } else {
                            if (i < cellKeys.size() - 1) {
                                if (TextUtils.equals(cellKeys.get(i + 1), currentKey)) {
                                    newWidths[i] = widthSum;
                                    break;
                                }
                            }

                            widthSum = widthSum + columnWidths[j];

                            // When the scan reaches the last column without a match, the current
                            // cell gets the sum of the columns it passed.
                            if (j == keys.size() - 1) {
                                newWidths[i] = widthSum;
                            }
                        }
                    }
                }
                return newWidths;
            } catch (Exception e) {
                e.printStackTrace();
                return new int[0];
            }
        }

        public Object getCellData(int section, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 6902, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return cellGroups.get(section).list.get(position);
        }

        @Override
        public long getItemId(int section, int position) {
            return 0L;
        }

        /**
         * Rows that have all cell keys draw cell values with cellColumnWidths; all others draw
         * regular values with columnWidths. convertView is not passed on, so every call builds its
         * row through inflateRowViewWithTips.
         */
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6907, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            } else {
                boolean hasCellKeys = hasAllCellKeys(section, position);
                ArrayMap2<String, String> values = (ArrayMap2) (hasCellKeys ? getCellData(section, position) : getItem(section, position));
                ArrayMap2<String, String> originalValues = getOriginalCell(section, position);
                View view = DataFragmentUtils.inflateRowViewWithTips(this.inflater, hasCellKeys ? this.cellColumnWidths : this.columnWidths, this.imageMap, values, originalValues, -1, parent, this.lineTips);

                LinearLayout layout = view.findViewById(R.id.data_item);
                ViewGroup layoutV2 = view.findViewById(R.id.data_item_v2);
                DataFragmentUtils.bindBigScore(layoutV2, hasCellKeys ? this.cellColumnWidths : this.columnWidths, totalWidth, itemAnchors, values, originalValues);
                // Binds row cells with the same width array as above, plus redirects, colors,
                // alignments and fonts from the last result.
                DataFragmentUtils.bindRowCellsFrom(layout, position, values, getOriginalCell(section, position), this.imageMap, this.redirects, this.dataColor, hasCellKeys ? this.cellColumnWidths : this.columnWidths, totalWidth, DataGroupFragment.this.getDefaultTabName(), this.textAlignments, this.fonts, this.lineTips);
                DataFragmentUtils.applyRowBackground(view, originalValues, layoutV2);
                return view;
            }
        }

        /**
         * Reuses convertView. Each header shows its group title, the group's tip control and, when
         * quick positioning is on, an icon that opens the jump dialog.
         */
        @Override
        public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, false, 6908, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            } else {
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.item_data_group_title2, parent, false);
                }

                DataGroupItem group = groups.get(section);
                TextView tv = convertView.findViewById(R.id.data_group_tv);
                ViewGroup questionIcon = convertView.findViewById(R.id.layout_question);
                ImageView quickPositionIv = convertView.findViewById(R.id.iv_quick_position);
                tv.setText(group.title);
                bindQuestion(group, questionIcon, false);

                if (quickPosition) {
                    quickPositionIv.setVisibility(View.VISIBLE);
                } else {
                    quickPositionIv.setVisibility(View.GONE);
                }
                quickPositionIv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6912, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showQuickPositionDialog();
                    }
                });
                return convertView;
            }
        }

        /**
         * Returns null for an empty list or an index out of range, which the scroll listener
         * checks before binding.
         */
        public DataGroupItem getGroupItem(int section) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 6909, new Class[]{Integer.TYPE}, DataGroupItem.class);
            if (proxyResult.isSupported) {
                return (DataGroupItem) proxyResult.result;
            } else {
                return groups != null && !groups.isEmpty() && section >= 0 && groups.size() > section ? groups.get(section) : null;
            }
        }

        /**
         * Text-image tips show the tip title and icon; other tips show only the icon, and only
         * when both title and content are non-empty. The container takes the icon's visibility,
         * and tapping it calls showTips. For the floating pinned layout the text is kept invisible
         * and no image is set.
         */
        public void bindQuestion(final DataGroupItem item, ViewGroup layoutQuestion, boolean forFixedHeader) {
            if (PatchProxy.proxy(new Object[]{item, layoutQuestion, new Byte(forFixedHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6910, new Class[]{DataGroupItem.class, ViewGroup.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            if (layoutQuestion == null) {
                return;
            }
            ImageView ivQuestion = layoutQuestion.findViewById(R.id.data_question_iv);
            TextView tvQuestion = layoutQuestion.findViewById(R.id.tv_data_question);
            if (ivQuestion != null && tvQuestion != null) {
                if (item != null && item.tips != null && item.tips.isTextImgType()) {
                    tvQuestion.setText(item.tips.title);
                    tvQuestion.setVisibility(forFixedHeader ? View.INVISIBLE : View.VISIBLE);
                    applyQuestionIcon(item, forFixedHeader, ivQuestion);
                } else {
                    tvQuestion.setVisibility(View.GONE);
                    if (item != null && item.tips != null && !TextUtils.isEmpty(item.tips.content) && !TextUtils.isEmpty(item.tips.title)) {
                        applyQuestionIcon(item, forFixedHeader, ivQuestion);
                    } else {
                        ivQuestion.setVisibility(View.GONE);
                    }
                }

                layoutQuestion.setVisibility(ivQuestion.getVisibility());
                layoutQuestion.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6913, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showTips(item);
                    }
                });
            }
        }

        /**
         * Without a tip image, the theme question drawable is used at 18dp square. With one, the
         * view is sized to the tip's width and height in dp and the image is loaded. For the
         * floating layout only the size is set, and the view keeps whatever image it already has.
         */
        private void applyQuestionIcon(DataGroupItem item, boolean forFixedHeader, ImageView ivQuestion) {
            if (PatchProxy.proxy(new Object[]{item, new Byte(forFixedHeader ? (byte) 1 : 0), ivQuestion}, this, changeQuickRedirect, false, 6911, new Class[]{DataGroupItem.class, Boolean.TYPE, ImageView.class}, Void.TYPE).isSupported) {
                return;
            }

            ivQuestion.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.tips.image)) {
                if (!forFixedHeader) {
                    ivQuestion.setImageDrawable(this.questionDrawable);
                }

                ViewGroup.LayoutParams params = ivQuestion.getLayoutParams();
                params.width = ScreenUtils2.dpToPx(App.getContext(), 18);
                params.height = ScreenUtils2.dpToPx(App.getContext(), 18);
                ivQuestion.requestLayout();
            } else {
                int width = ScreenUtils2.dpToPx(context, item.tips.width);
                int height = ScreenUtils2.dpToPx(context, item.tips.height);
                ViewGroup.LayoutParams params = ivQuestion.getLayoutParams();
                params.width = width;
                params.height = height;
                ivQuestion.setLayoutParams(params);
                if (!forFixedHeader) {
                    ImageLoader.loadImage(context, ivQuestion, item.tips.image, ImageLoader.getDefaultSetting());
                }

            }
        }

        public int getTotalWidth() {
            return totalWidth;
        }

        /**
         * Returns null; the adapter keeps only the lists it unpacked from the result.
         */
        @Override
        public DataChangeEntity<List<DataGroupItem>> getData() {
            return null;
        }

        /**
         * Used by onStartRefresh to tell a first load from a pull-to-refresh.
         */
        @Override
        public boolean isEmpty() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6900, new Class[0], Boolean.TYPE);
            return proxyResult.isSupported ? (Boolean) proxyResult.result : groups == null ? true : groups.isEmpty();
        }
    }

    /**
     * Ignores clicks from any view other than the year selector. The wheel is refilled from
     * year_list on every open, and the preselected entry is the one whose displayYear matches the
     * shown text, with the last match winning and 0 as the default.
     */
    private View.OnClickListener yearPickerClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6897, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (selectLayout != view) {
                return;
            }

            EventTracker.trackEvent(App.getContext(), "click_stats_time_picker");
            if (pickerView == null) {
                initPickerView();
            }
            String selectedYear = yearTextView.getText().toString();
            int index = 0;
            List<String> years = new ArrayList();
            for (int i = 0; i < leagueList.year_list.size(); i++) {
                DataLeague.DataYear year = leagueList.year_list.get(i);
                String fullYear = year.fullYear;
                if (TextUtils.equals(year.displayYear, selectedYear)) {
                    index = i;
                }
                years.add(fullYear);
            }
            pickerView.setPicker(years);
            pickerView.setSelectOptions(index);
            pickerView.show();
        }
    };

}
