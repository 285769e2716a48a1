/*
 * Shows one league's ranking tables as a pinned-header sectioned list with pull to refresh, and
 * reports page enter, exit and pull-refresh events. onCreateViewLazy builds the list, gives
 * DataGroupTitleDataSource and DataGroupTitleAdapter to an MVCHelper and starts a refresh. The
 * source's result reaches the adapter through notifyDataChanged, which recomputes column widths
 * and stores the row anchors in the fragment's itemAnchors. onDataYear swaps the year and reloads
 * with a fresh adapter. The host activity (main, world-cup or data-more) decides the page name,
 * the statistics fields and where the exit tag is written; with none of these hosts no statistics
 * are sent.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataColor;
import com.valrilio.az.entries.data.DataFont;
import com.valrilio.az.entries.data.DataGroupItem;
import com.valrilio.az.entries.data.DataGroupTitleItem;
import com.valrilio.az.entries.data.DataImage;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataRedirectItem;
import com.valrilio.az.entries.data.DataTextAlignment;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class DataGroupTitleFragment extends BaseDataItemFragment<DataItemObject<List<DataGroupTitleItem>>> implements DataYearListener {

    private String subTab = null;
    private String tab = null;
    private String from;
    private WorldCupDataActivity worldCupActivity;
    private DataMoreActivity dataMoreActivity;
    private long startTime;
    private MainActivity mainActivity;
    private List<DataItemObject.ItemAnchor> itemAnchors;

    /**
     * The world-cup host is checked before data-more; any other host, or none, gets the default
     * page name.
     */
    private String getPage() {
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        }
        return "数据频道";
    }

    private boolean isDataMorePage() {
        return dataMoreActivity != null;
    }

    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }

    /**
     * True only when onCreateViewLazy recognised none of the three hosts; both statistics methods
     * return early in that case.
     */
    private boolean noStatistics() {
        return mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    private void startStatistics() {
        if (noStatistics()) return;
        // Names shift one level depending on whether a tab argument exists: with tab set,
        // first=tab, second=subTab, table=league name; without it, first=subTab, second=league
        // name, table=null. E.g. tab "A", subTab "B", league "C" gives A/B/C, while tab null gives
        // B/C/null.
        String firstName = tab != null ? tab : subTab;
        String secondName = tab != null ? subTab : league.name;
        String tableName = tab != null ? league.name : null;
        // The world-cup and data-more branches report only the second and table names; firstName
        // is used only for the main host.
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            StatisticsParams params = new StatisticsParams(from, null, secondName, null, tableName);
            StatisticsReporter.trackPage(getPage(), "进入页面", params);
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            StatisticsParams params = new StatisticsParams(from, null, secondName, null, tableName)
                    .setType(dataMoreActivity.getType());
            // The data-more host adds its own fields to the params before they are reported.
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.trackPage(getPage(), "进入页面", params);
        } else {
            from = mainActivity.getTabKeyAt(4);
            // For the main host, the type is derived from the parent's top title through
            // sportNameToKey, and the same title is sent as toptab.
            StatisticsParams params = new StatisticsParams(from, null, firstName, secondName, tableName)
                    .setToptab(getParentTopTitle())
                    .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle()));
            StatisticsReporter.trackPage(getPage(), "进入页面", params);
        }
    }

    /**
     * Duration runs from the startTime set in onFragmentStartLazy. Each branch also hands its host
     * a tag built from the current names before reporting.
     */
    private void stopStatistics() {
        if (noStatistics()) return;
        long stopTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, stopTime);
        String firstName = tab != null ? tab : subTab;
        String secondName = tab != null ? subTab : league.name;
        String tableName = tab != null ? league.name : null;
        if (isWorldCupPage()) {
            from = worldCupActivity.getFrom();
            worldCupActivity.setPageTag(getTag(secondName, tableName, null));
            StatisticsParams params = new StatisticsParams(from, duration, secondName, null, tableName);
            StatisticsReporter.trackPage(getPage(), "退出页面", params);
        } else if (isDataMorePage()) {
            from = dataMoreActivity.getFrom();
            dataMoreActivity.setPageTag(getTag(secondName, tableName, null));
            StatisticsParams params = new StatisticsParams(from, duration, secondName, null, tableName)
                    .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.trackPage(getPage(), "退出页面", params);
        } else {
            from = mainActivity.getTabKeyAt(4);
            // The main host receives a three-level tag stored under index 4; the other hosts get a
            // tag from only the second and table names.
            mainActivity.setFrom(getTag(firstName, secondName, tableName), 4);
            StatisticsParams params = new StatisticsParams(from, duration, firstName, secondName, tableName)
                    .setToptab(getParentTopTitle())
                    .setType(DataFragmentUtils.sportNameToKey(getParentTopTitle()));
            StatisticsReporter.trackPage(getPage(), "退出页面", params);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltofrefreshheadlistview);
        Bundle args = getArguments();
        league = getLeague();
        // Without a league nothing is built: mvcHelper and dataSource stay null, which is why
        // onDestroyViewLazy checks mvcHelper.
        if (league == null) return;
        year = args.getString("data_string_year");
        subTab = args.getString("data_sub_tab");
        tab = args.getString("data_tab");
        pullToRefreshList = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        listView = pullToRefreshList.getRefreshableView();
        listView.setSelector(new ColorDrawable(0));
        mvcHelper = MvcHelperFactory.createHelper(pullToRefreshList);
        // The source fetches from the league's URL combined with the year in refresh.
        dataSource = new DataGroupTitleDataSource(league.url);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(refreshListener);
        // The year is set on the source before the first refresh so that the first request already
        // carries it.
        dataSource.setYear(year);
        mvcHelper.setAdapter(new DataGroupTitleAdapter(getActivity()));
        mvcHelper.refresh();
        // The host is detected after the refresh is started; the statistics methods read these
        // fields to choose their branch.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            dataMoreActivity = (DataMoreActivity) getActivity();
        }
    }

    /**
     * A new adapter starts with empty sections and widths; the refresh then fills it for the new
     * year through notifyDataChanged.
     */
    @Override
    public void onDataYear(String year) {
        dataSource.setYear(year);
        mvcHelper.setAdapter(new DataGroupTitleAdapter(getActivity()));
        mvcHelper.refresh();
    }

    @Override
    public void updateData(DataItemObject<List<DataGroupTitleItem>> object) {

    }

    @Override
    public void getDataFromServer() {

    }

    /**
     * Parses the JSON handed over by the parent. Any parse failure is printed and yields null,
     * which makes DataGroupTitleDataSource.refresh fall back to the server.
     */
    @Override
    public DataItemObject<List<DataGroupTitleItem>> getDataFromParent(String listInfo) {
        try {
            return GsonUtils.fromJson(listInfo, new TypeToken<DataItemObject<List<DataGroupTitleItem>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null)
            mvcHelper.destory();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // startTime is set before startStatistics so that the exit duration is measured from this
        // start.
        startTime = System.currentTimeMillis();
        startStatistics();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        stopStatistics();
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Raw-typed listener. onStartRefresh reports the page-enter event again, then a pull-refresh
     * event only when the adapter already holds rows. A refresh on an empty adapter therefore
     * sends no pull-refresh event.
     */
    OnRefreshStateChangeListener refreshListener = new OnRefreshStateChangeListener<DataChangeEntity<List<DataGroupItem>>>() {
        @Override
        public void onStartRefresh(IDataAdapter<DataChangeEntity<List<DataGroupItem>>> adapter) {
            startStatistics();
            if (adapter.isEmpty()) return;
            String firstName = tab != null ? tab : subTab;
            String secondName = tab != null ? subTab : league.name;
            String tableName = tab != null ? league.name : null;
            // The event params carry the page name, 0 and the same three-level names built as in
            // startStatistics.
            StatisticsParams params = new StatisticsParams(getPage(), 0, firstName, secondName, tableName)
                    .setToptab(getParentTopTitle());
            StatisticsReporter.trackEvent("事件", "下拉刷新", params);
        }

        @Override
        public void onEndRefresh(IDataAdapter<DataChangeEntity<List<DataGroupItem>>> adapter, DataChangeEntity<List<DataGroupItem>> data) {

        }
    };

    /**
     * Each section is one DataGroupTitleItem: its items give one header text per column, and its
     * list gives the rows as key-value maps. originalData matches data by section and position and
     * is passed alongside for cell binding.
     */
    public class DataGroupTitleAdapter extends SectionedBaseAdapter implements IDataAdapter<DataChangeEntity<List<DataGroupTitleItem>>> {

        private Context context;
        private List<DataGroupTitleItem> data = new ArrayList<>();
        private List<DataGroupTitleItem> originalData = new ArrayList<>();
        public ArrayMap2<String, DataImage> dataImageMap = new ArrayMap2<>();
        private List<DataRedirectItem> redirects;
        private DataColor dataColor = new DataColor();
        private int[] sectionColumnWidths;
        private int totalWeight;
        private int headerPadding;
        private TextView headerTextView;
        private List<DataTextAlignment> textAlignments;
        private ArrayMap2<String, DataFont> fonts;
        private DataItemObject.LineTips lineTips;

        public DataGroupTitleAdapter(Context context) {
            this.context = context;
            // A theme attribute is resolved to a resource id and passed to inflateRowView as the
            // header's padding argument.
            headerPadding = ThemeResolver.getThemeResourceId(context, R.attr.bg_color_ffffff_252525);
            // This inflated TextView is never shown; notifyDataChanged uses it to measure column
            // widths.
            View view = inflater.inflate(R.layout.item_data_textimg_base, null);
            headerTextView = (TextView) view.findViewById(R.id.tv_text_base);
        }

        @Override
        public int getSectionCount() {
            // Only this method guards against null data; the others rely on notifyDataChanged
            // replacing a null list with an empty one.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getCountForSection(int section) {
            return data.get(section).list.size();
        }

        @Override
        public Object getItem(int section, int position) {
            return data.get(section).list.get(position);
        }

        public ArrayMap2<String, String> getOriginalItem(int section, int position) {
            return originalData.get(section).list.get(position);
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            ArrayMap2<String, String> itemData = data.get(section).list.get(position);
            ArrayMap2<String, String> originalItemData = getOriginalItem(section, position);
            if (convertView == null) {
                // A row is inflated only when there is no recycled view; recycled rows keep their
                // layout and are rebound by bindBigScore and bindRowCells below.
                convertView = DataFragmentUtils.inflateRowViewWithTips(inflater, sectionColumnWidths, dataImageMap, itemData, originalItemData, -1, parent, lineTips);
            }
            ViewGroup dataItemv2 = (ViewGroup) convertView.findViewById(R.id.data_item_v2);
            DataFragmentUtils.bindBigScore(dataItemv2, sectionColumnWidths, totalWeight, itemAnchors, itemData, originalItemData);
            LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.data_item);
            DataFragmentUtils.bindRowCells(contentLayout, position, itemData, getOriginalItem(section, position), dataImageMap, redirects, dataColor, sectionColumnWidths, totalWeight, textAlignments, fonts, lineTips);
            return convertView;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            View header = convertView;
            if (convertView == null) {
                // Headers are inflated with null data, the header padding and no tips; the loop
                // below fills the text.
                header = DataFragmentUtils.inflateRowView(inflater, sectionColumnWidths, null, null, null, headerPadding, parent);
            }
            LinearLayout headerContentLayout = (LinearLayout) header.findViewById(R.id.data_item);
            headerContentLayout.setWeightSum(totalWeight);
            // There is one TextView per measured column, filled from items at the same index, so
            // items needs at least as many entries as sectionColumnWidths.
            for (int i = 0; i < sectionColumnWidths.length; i++) {
                String text = data.get(section).items.get(i);
                TextView headerTextView = (TextView) headerContentLayout.getChildAt(i);
                headerTextView.setText(text);
                headerTextView.getPaint().setFakeBoldText(true);
                // A column with an image entry is aligned by its leftOrRight flag: true gives left
                // alignment with left padding, false gives right alignment with right padding.
                if (dataImageMap != null && dataImageMap.containsKey(text)) {
                    if (dataImageMap.get(text).leftOrRight) {
                        // 左对齐
                        headerTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        headerTextView.setPadding(DataFragmentUtils.getDefaultPadding(getActivity()), 0, 0, 0);
                    } else {
                        // 右对齐
                        headerTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        headerTextView.setPadding(0, 0, DataFragmentUtils.getDefaultPadding(getActivity()), 0);
                    }
                } else {
                    // Columns without an image entry are centred, and their padding is reset
                    // because a recycled header may carry padding from an aligned column.
                    headerTextView.setGravity(Gravity.CENTER);
                    headerTextView.setPadding(0, 0, 0, 0);
                }
            }
            return header;
        }

        @Override
        public DataChangeEntity<List<DataGroupTitleItem>> getData() {
            return null;
        }

        @Override
        public void notifyDataChanged(DataChangeEntity<List<DataGroupTitleItem>> data, boolean isRefresh) {
            // Null lists from the entity become empty lists, so getCountForSection and getItem
            // never see a null data list.
            this.data = data.data == null ? new ArrayList<DataGroupTitleItem>() : data.data;
            this.originalData = data.originalData == null ? new ArrayList<DataGroupTitleItem>() : data.originalData;
            this.dataImageMap = data.dataImageMap;
            this.redirects = data.redirect;
            this.textAlignments = data.text_alignment;
            this.dataColor = data.dataColor;
            this.fonts = data.font;
            this.lineTips = data.line_tips;
            DataFragmentUtils.applyListDivider(listView, dataColor.line, dataColor.night_line);
            // Widths are measured from the header texts with the hidden TextView. Their sum
            // becomes totalWeight; e.g. widths {2,1,1} give 4, used as the weight sum so that each
            // column takes its width out of 4.
            sectionColumnWidths = DataFragmentUtils.measureTitleColumns(context, headerTextView, this.data, dataImageMap, lineTips);
            totalWeight = 0;
            for (int weight : sectionColumnWidths) {
                totalWeight += weight;
            }
            // Stored on the fragment, and getItemView passes it to bindBigScore for every row.
            itemAnchors = data.item_anchor;
            notifyDataSetChanged();
        }
    }

    /**
     * The year must be set through setYear before refresh, because refresh builds the request URL
     * from url and year.
     */
    public class DataGroupTitleDataSource implements IDataSource<DataChangeEntity<List<DataGroupTitleItem>>> {
        private String url;

        public DataGroupTitleDataSource(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String year;

        public void setYear(String year) {
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        @Override
        public DataChangeEntity<List<DataGroupTitleItem>> refresh() throws Exception {
            DataItemObject<List<DataGroupTitleItem>> object = null;
            try {
                // Prefer data handed over by the parent, fall back to the server
                if (!TextUtils.isEmpty(getListInfo())) {
                    object = getDataFromParent(getListInfo());
                    clearListInfo();
                }
                if (object == null) {
                    String result = HttpUtils.get(DataFragmentUtils.buildDataWebUrl(url, year));
                    object = new Gson().fromJson(result, new TypeToken<DataItemObject<List<DataGroupTitleItem>>>() {
                    }.getType());
                }
            } catch (Exception e) {
                // Ignorable HTTP errors give an empty entity; any other exception propagates to
                // the caller.
                if (HttpUtils.isIgnorable(e)) {
                    return new DataChangeEntity<>();
                } else {
                    throw e;
                }
            }
            if (object == null) return new DataChangeEntity<>();
            DataChangeEntity<List<DataGroupTitleItem>> entity = DataFragmentUtils.buildGroupTitleEntity(object);
            // A null entity, null rows or zero rows are all normalised to a fresh empty entity.
            return (entity == null || entity.data == null || entity.data.size() == 0)
                    ? new DataChangeEntity<List<DataGroupTitleItem>>() : entity;
        }

        @Override
        public DataChangeEntity<List<DataGroupTitleItem>> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * These package-private fields are shared with the inner adapter, the data source and the
     * refresh listener.
     */
    PullToRefreshPinnedHeaderListView pullToRefreshList;
    ListView listView;
    private DataGroupTitleDataSource dataSource;
    DataLeague.DataLeagueList league;
    private MVCHelper<DataChangeEntity<List<DataGroupTitleItem>>> mvcHelper;
    private String year;
}
