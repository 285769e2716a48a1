/*
 * Shows a team's squad card: a title bar, a strip of position tabs, an optional season selector,
 * and two grids side by side. The left grid holds each player's first two columns; the right grid
 * holds either a plain info table or a stat table that is re-sorted when one of its items is
 * tapped. setUp stores the bean and fills the title, then the season selector, then the tabs;
 * picking a tab builds both grids from that tab's player list, which is sorted in place so both
 * grids list players in the same order. Picking a season reuses a bean cached under its season
 * string, or fetches one from history_url plus the option's query string, and then resets the sort
 * and rebuilds the tabs. The views and decorations come from init2, so it has to run before setUp;
 * squadInfo, selectedSeasonIndex, sortColumn, currentTabKey and the season cache are shared by all
 * these steps.
 */
package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.SquadInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.NBALineUpDataAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBALineUpInfoAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NBALineUpLeftPlayerAdapter;
import com.valrilio.az.ui.contollers.data.adapter.StringTabAdapter;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.recycler.CompatHorizonGridLayoutManager;
import com.valrilio.az.ui.views.recycler.DataItemDecoration;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NBALineUpSquadCell extends BaseDataViewCell<SquadInfoBean> {
    /**
     * When this static hook is set and PatchProxy.isSupport accepts a method's number, each
     * guarded method below passes its arguments to PatchProxy.accessDispatch and returns that
     * result instead of running its own body; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataTitleBar titleBar;
    private ScrollIndicatorView indicatorView;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;

    private DataItemDecoration leftDecoration;
    private DataItemDecoration rightDecoration;
    private TextView seasonText;
    /**
     * Built lazily by initSeasonPicker on the first showSeasonPicker call and reused afterwards;
     * its wheel holds the seasonTitles list it was given when built.
     */
    private OptionsPickerView pickerView;
    /**
     * The three theme colors are read once in init2 and used only to style the season picker.
     */
    private int primaryColor;
    private int bgColor;
    private int dividerColor;
    /**
     * Season strings in season_tab order, rebuilt by setSeasonSelect; a picker index therefore
     * maps straight to an index in season_tab.
     */
    private List<String> seasonTitles;
    private LoadDialog loadDialog;
    /**
     * Bean passed to setUp; hasSeasonHistory, the picker, applySeason and loadSeasonData read
     * season_tab and history_url from this bean, even after another season's bean is on screen.
     */
    private SquadInfoBean squadInfo;
    /**
     * Cache from season string to that season's bean, created on first use by getSeasonDataMap; it
     * holds the setUp bean under its current season plus every season fetched later.
     */
    private Map<String, SquadInfoBean> seasonDataMap;
    // index of the stat column the players are sorted by
    private int sortColumn = 1;
    /**
     * Index into season_tab of the season on screen; onTabSelected uses it to find the cached bean
     * whose tabs are shown.
     */
    private int selectedSeasonIndex = 0;
    /**
     * Key of the tab last built by onTabSelected; resolvePosition uses it to keep the same tab
     * open when the season changes.
     */
    private String currentTabKey;
    /**
     * Starts as an empty instance and is replaced only by setStatisticsData with a non-null
     * argument.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();

    public NBALineUpSquadCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True only when the setUp bean exists, has a non-empty history_url and has at least one
     * season option; when false, no season selector is shown and tabs are read from the bean
     * directly.
     */
    private boolean hasSeasonHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8408, new Class[0],
                Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    8408, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (squadInfo == null || TextUtils.isEmpty(squadInfo.getHistory_url())
                || CollectionUtils.isEmpty(squadInfo.getSeason_tab())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing before setUp. Otherwise it builds the picker on first use and moves the wheel
     * to selectedSeasonIndex, so the picker opens on the season that is shown.
     */
    private void showSeasonPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0],
                    Void.TYPE);
        } else if (squadInfo == null) {
        } else {
            if (pickerView == null) {
                initSeasonPicker();
            }
            pickerView.setSelectOptions(selectedSeasonIndex);
            pickerView.show();
        }
    }

    /**
     * Lazily creates the season cache so callers never receive null; the map is never cleared, so
     * a fetched season stays cached for the life of the cell.
     */
    private Map<String, SquadInfoBean> getSeasonDataMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8415, new Class[0],
                Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8415,
                    new Class[0], Map.class);
        }
        if (seasonDataMap == null) {
            seasonDataMap = new HashMap<>();
        }
        return seasonDataMap;
    }

    /**
     * Fills the tab strip with each tab's title and opens the tab whose key equals the bean's
     * position, or the first tab when none matches.
     */
    private void setHeaderInfo(SquadInfoBean squadInfoBean) {
        if (PatchProxy.isSupport(new Object[] {squadInfoBean}, this, changeQuickRedirect, false, 8414,
                new Class[] {SquadInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {squadInfoBean}, this, changeQuickRedirect, false, 8414,
                    new Class[] {SquadInfoBean.class}, Void.TYPE);
            return;
        }
        List<String> names = new ArrayList<>();
        int defaultPosition = 0;
        List<SquadInfoBean.TabInfo> infos = squadInfoBean.getTab();
        // With no tabs, the strip is hidden but keeps its space, and both grids keep whatever they
        // showed before.
        if (isListEmpty(infos)) {
            indicatorView.setVisibility(View.INVISIBLE);
            return;
        }
        indicatorView.setVisibility(View.VISIBLE);
        for (int i = 0; i < infos.size(); i++) {
            names.add(infos.get(i).getTitle());
        }
        StringTabAdapter tabAdapter = new StringTabAdapter(names);
        indicatorView.setAdapter(tabAdapter);
        // First match wins: for tab keys [info, a, b] and position "a", defaultPosition becomes 1;
        // for position "x" it stays 0.
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.equals(infos.get(i).getKey(), squadInfoBean.getPosition())) {
                defaultPosition = i;
                break;
            }
        }
        indicatorView.setCurrentItem(defaultPosition);
        // Called directly so that both grids are built for the default tab as part of this call.
        onTabSelected(defaultPosition);
    }

    /**
     * Rebuilds the left grid from the tab's list in its current order; setTabDataInfo and
     * refreshPlayerSort sort that list first, so the left rows match the right grid's rows.
     */
    private void setPlayerInfo(final SquadInfoBean.TabInfo tabInfo) {
        if (PatchProxy.isSupport(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8418,
                new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8418,
                    new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE);
            return;
        }
        List<String> titles = getLeftTitles(tabInfo);

        // Four spans per row: a cell in column 0 takes one span and any other cell takes three, so
        // with the two left titles each row is one narrow cell plus one wide cell.
        GridLayoutManager leftManager = new GridLayoutManager(getContext(), 4);
        leftRecycler.setLayoutManager(leftManager);
        final NBALineUpLeftPlayerAdapter leftAdapter =
                new NBALineUpLeftPlayerAdapter(leftManager, getContext(), tabInfo.getList(), titles);
        // The left adapter is created afresh on every tab switch and sort, so this flag is set
        // again each time from isNbaTeam().
        leftAdapter.setAllLoaded(isNbaTeam());
        leftManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8438,
                        new Class[] {int.class}, Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[] {position}, this,
                            changeQuickRedirect, false, 8438, new Class[] {int.class}, Integer.TYPE))
                            .intValue();
                }
                if (leftAdapter.getColumn(position) == 0) {
                    return 1;
                }
                return 3;
            }
        });
        leftRecycler.setAdapter(leftAdapter);
        // Integer division runs left to right: a 1080 px wide screen gives 1080/2=540, 540/4=135,
        // 135*3=405 px; a 1081 px screen also gives 405.
        leftDecoration.setDividerInset(ScreenUtils2.getScreenWidth() / 2 / 4 * 3);
        // The same decoration object is reused on every rebuild; removing it first keeps it from
        // being added twice and drawing its dividers twice.
        leftRecycler.removeItemDecoration(leftDecoration);
        leftRecycler.addItemDecoration(leftDecoration);
        leftDecoration.setDividerFilter(new DataItemDecoration.DividerFilter() {
            @Override
            public boolean shouldDrawDivider(int position) {
                if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8439,
                        new Class[] {int.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[] {position}, this,
                            changeQuickRedirect, false, 8439, new Class[] {int.class}, Boolean.TYPE))
                            .booleanValue();
                }
                // No divider for the header row or for the narrow first column; every other cell
                // gets one.
                if (leftAdapter.getRow(position) == 0 || leftAdapter.getColumn(position) == 0) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Shows the season label only when there is season history; it caches the setUp bean under the
     * season it belongs to and makes the label open the picker. It must run before setHeaderInfo,
     * whose tab selection looks that bean up in the cache.
     */
    private void setSeasonSelect(SquadInfoBean squadInfoBean) {
        if (PatchProxy.isSupport(new Object[] {squadInfoBean}, this, changeQuickRedirect, false, 8406,
                new Class[] {SquadInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {squadInfoBean}, this, changeQuickRedirect, false, 8406,
                    new Class[] {SquadInfoBean.class}, Void.TYPE);
        } else if (squadInfoBean == null || !hasSeasonHistory()) {
            seasonText.setVisibility(GONE);
        } else {
            // The indicator is re-anchored only when the season label is shown; otherwise its
            // layout from the inflated XML is kept.
            adjustIndicatorLayout();
            seasonText.setVisibility(VISIBLE);
            seasonTitles = new ArrayList<>();
            String nowSeason = squadInfo.getNow_season();
            List<SquadInfoBean.SeasonOption> seasonOptions = squadInfo.getSeason_tab();
            // If no option matches now_season, the option at the previous selectedSeasonIndex,
            // limited to the last option, stays selected.
            selectedSeasonIndex = Math.min(selectedSeasonIndex, seasonOptions.size() - 1);
            SquadInfoBean.SeasonOption nowOption = seasonOptions.get(selectedSeasonIndex);
            // Every match overwrites the selection, so if several options share now_season the
            // last one wins. Example: options [A, B, C], now_season "B", old index 5: the clamp
            // gives 2 (C), then the loop picks 1 (B).
            for (int i = 0; i < seasonOptions.size(); i++) {
                SquadInfoBean.SeasonOption option = seasonOptions.get(i);
                if (TextUtils.equals(option.getSeason(), nowSeason)) {
                    selectedSeasonIndex = i;
                    nowOption = option;
                }
                seasonTitles.add(option.getSeason());
            }

            // Without this entry, onTabSelected would find no bean for the selected season and
            // leave the grids empty.
            getSeasonDataMap().put(nowOption.getSeason(), squadInfo);
            seasonText.setText(nowOption.getName());
            // The listener is replaced on each setUp; a tap only opens the picker, and the actual
            // season change happens when a choice is confirmed there.
            seasonText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 8432,
                            new Class[] {View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 8432,
                                new Class[] {View.class}, Void.TYPE);
                    } else {
                        showSeasonPicker();
                    }
                }
            });
        }
    }

    /**
     * Builds a stat tab: players are sorted by sortColumn, the left grid is rebuilt in that order,
     * and the right grid shows one horizontally scrolling column per stat title.
     */
    private void setTabDataInfo(final SquadInfoBean.TabInfo tabInfo) {
        if (PatchProxy.isSupport(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8419,
                new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8419,
                    new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE);
            return;
        }
        if (tabInfo == null) {
            return;
        }
        // A missing list becomes an empty list so that sorting and both adapters work; the right
        // grid then has only its header row.
        if (tabInfo.getList() == null) {
            tabInfo.setList(new ArrayList<>());
        }
        // sortPlayers sorts tabInfo's own list in place and returns it, so players and
        // tabInfo.getList() are the same list; the sort must happen before setPlayerInfo so that
        // the left rows come out in sorted order.
        List<SquadInfoBean.PlayerInfo> players = sortPlayers(sortColumn, tabInfo.getList());
        // 左侧球员信息
        setPlayerInfo(tabInfo);


        List<String> titles = getRightTitles(tabInfo);
        // In a horizontal grid the span count is the number of rows: a header row plus one per
        // player, so 12 players give 13 rows.
        CompatHorizonGridLayoutManager rightManager =
                new CompatHorizonGridLayoutManager(getContext(), players.size() + 1, RecyclerView.HORIZONTAL,
                                                   false);
        rightRecycler.setLayoutManager(rightManager);
        final NBALineUpDataAdapter dataAdapter =
                new NBALineUpDataAdapter(rightManager, getContext(), players, titles);
        dataAdapter.setSortIndex(sortColumn);
        rightManager.setDataAdapter(dataAdapter);
        rightRecycler.setAdapter(dataAdapter);
        // The position passed by the adapter is used as a right-grid stat index for the new sort.
        dataAdapter.setOnItemClickListener(new NBALineUpDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8440,
                        new Class[] {int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {position}, this, changeQuickRedirect, false, 8440,
                            new Class[] {int.class}, Void.TYPE);
                } else {
                    refreshPlayerSort(tabInfo, dataAdapter, position);
                }
            }
        });
        // Remove-then-add keeps a single copy of the shared right decoration; its filter is
        // replaced below to match this adapter.
        rightRecycler.removeItemDecoration(rightDecoration);
        rightRecycler.addItemDecoration(rightDecoration);
        rightDecoration.setDividerFilter(new DataItemDecoration.DividerFilter() {
            @Override
            public boolean shouldDrawDivider(int position) {
                if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8441,
                        new Class[] {int.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[] {position}, this,
                            changeQuickRedirect, false, 8441, new Class[] {int.class}, Boolean.TYPE))
                            .booleanValue();
                }
                // Only the header row goes without dividers.
                if (dataAdapter.getRow(position) == 0) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Builds the "info" tab: the left grid as usual and, on the right, a vertical table with one
     * column per title after the first two; this tab is neither sorted nor clickable.
     */
    private void setTabInfoContent(final SquadInfoBean.TabInfo tabInfo) {
        if (PatchProxy.isSupport(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8417,
                new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8417,
                    new Class[] {SquadInfoBean.TabInfo.class}, Void.TYPE);
            return;
        }
        if (tabInfo == null) {
            return;
        }
        if (tabInfo.getList() == null) {
            tabInfo.setList(new ArrayList<>());
        }

        // 左侧球员信息
        setPlayerInfo(tabInfo);
        // 右侧基本信息
        List<String> titles = getRightTitles(tabInfo);
        // Vertical grid whose span count is the number of right titles, so each player takes one
        // full row.
        GridLayoutManager rightManager = new GridLayoutManager(getContext(), titles.size());
        rightRecycler.setLayoutManager(rightManager);
        final NBALineUpInfoAdapter infoAdapter =
                new NBALineUpInfoAdapter(rightManager, getContext(), tabInfo.getList(), titles);
        rightRecycler.setAdapter(infoAdapter);

        rightRecycler.removeItemDecoration(rightDecoration);
        rightRecycler.addItemDecoration(rightDecoration);
        rightDecoration.setDividerFilter(new DataItemDecoration.DividerFilter() {
            @Override
            public boolean shouldDrawDivider(int position) {
                if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8437,
                        new Class[] {int.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[] {position}, this,
                            changeQuickRedirect, false, 8437, new Class[] {int.class}, Boolean.TYPE))
                            .booleanValue();
                }
                // Only the header row goes without dividers.
                if (infoAdapter.getRow(position) == 0) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Fills the title bar from the bean's title and tips. It passes the current statisticsParams
     * object, so a later setStatisticsData call does not reach a title bar that has already been
     * set up.
     */
    private void setTitle(SquadInfoBean data) {
        if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false, 8413,
                new Class[] {SquadInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, 8413,
                    new Class[] {SquadInfoBean.class}, Void.TYPE);
            return;
        }
        CommonTitleBean bean = new CommonTitleBean();
        bean.setTitle(data.getTitle());
        bean.setTipsBean(data.getTips());
        titleBar.setFromTeam(true);
        titleBar.setStatisticsData(statisticsParams);
        titleBar.setUp(bean);
    }

    /**
     * Should be called before setUp for the title bar to receive these values. A null argument is
     * ignored and the previous params are kept.
     */
    public void setStatisticsData(StatisticsParams statisticsData) {
        if (PatchProxy.isSupport(new Object[] {statisticsData}, this, changeQuickRedirect, false, 8404,
                new Class[] {StatisticsParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {statisticsData}, this, changeQuickRedirect, false, 8404,
                    new Class[] {StatisticsParams.class}, Void.TYPE);
        } else if (statisticsData != null) {
            // Copies the four fields into a new object, so later changes to the caller's instance
            // do not affect this cell.
            StatisticsParams s = new StatisticsParams();
            s.setId(statisticsData.id);
            s.setTid(statisticsData.tid);
            s.setTab(statisticsData.tab);
            s.setType(statisticsData.type);
            statisticsParams = s;
        }
    }

    /**
     * Binds a new bean; a null bean is ignored and the cell keeps its current content.
     */
    @Override
    public void setUp(SquadInfoBean data) {
        if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false, 8405,
                new Class[] {SquadInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, 8405,
                    new Class[] {SquadInfoBean.class}, Void.TYPE);
            return;
        }
        if (data == null) {
            return;
        }
        // Must be assigned before the calls below, because hasSeasonHistory and onTabSelected read
        // squadInfo. The order is also required: setSeasonSelect caches the bean under its season
        // before setHeaderInfo selects a tab that is looked up in that cache.
        squadInfo = data;
        // 标题
        setTitle(data);
        //赛季情况
        setSeasonSelect(data);
        // 页面信息
        setHeaderInfo(data);
    }

    /**
     * Pins the indicator's top and bottom to the season label so that the two line up vertically;
     * this is done only when the label is shown.
     */
    private void adjustIndicatorLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8407, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8407, new Class[0],
                    Void.TYPE);
        } else if (indicatorView == null) {
        } else {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();
            layoutParams.topToTop = R.id.tv_session;
            layoutParams.bottomToBottom = R.id.tv_session;
            indicatorView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the cell layout, finds its views, builds the two reusable dividers and wires tab
     * selection; setUp depends on all of these.
     */
    @Override
    public void init2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8403, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8403, new Class[0],
                    Void.TYPE);
            return;
        }
        // The layout is inflated straight into this cell as the parent.
        FrameLayout.inflate(getContext(), R.layout.cell_data_nba_squad_info, this);

        titleBar = findViewById(R.id.titlebar);
        indicatorView = findViewById(R.id.indicator_view);
        leftRecycler = findViewById(R.id.recycleview_left);
        rightRecycler = findViewById(R.id.recycleview_right);


        // Nested scrolling is turned off for both grids so that vertical scrolling stays with the
        // outer scrolling container.
        leftRecycler.setNestedScrollingEnabled(false);
        rightRecycler.setNestedScrollingEnabled(false);

        // The decorations are created once here and only have their inset and filter changed by
        // later rebuilds.
        leftDecoration = new DataItemDecoration(ScreenUtils2.dpToPx(getContext(), 50));
        rightDecoration = new DataItemDecoration(0);
        // A user tap on a tab rebuilds both grids for that tab through onTabSelected.
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int pre) {
                if (PatchProxy.isSupport(new Object[] {selectItemView, select, pre}, this,
                        changeQuickRedirect, false, 8426, new Class[] {View.class, int.class, int.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {selectItemView, select, pre}, this,
                            changeQuickRedirect, false, 8426, new Class[] {View.class, int.class, int.class},
                            Void.TYPE);
                } else {
                    onTabSelected(select);
                }
            }
        });
        seasonText = findViewById(R.id.tv_session);

        primaryColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        bgColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212);

    }

    /**
     * Handles a confirmed picker choice; position indexes season_tab of the setUp bean. A cached
     * season is shown at once, with its position recomputed so the current tab stays open when
     * possible; an uncached season is fetched.
     */
    private void onSeasonSelected(int position) {
        if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8411,
                new Class[] {int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {position}, this, changeQuickRedirect, false, 8411,
                    new Class[] {int.class}, Void.TYPE);
        } else if (!hasSeasonHistory()) {
        } else {
            SquadInfoBean.SeasonOption option = squadInfo.getSeason_tab().get(position);
            if (option != null) {
                SquadInfoBean dataInfo = getSeasonDataMap().get(option.getSeason());
                if (dataInfo != null) {
                    dataInfo.setPosition(resolvePosition(dataInfo, option));
                    applySeason(option, dataInfo);
                } else {
                    loadSeasonData(option);
                }
            }
        }
    }

    /**
     * Shows a season's bean: it resets the sort to column 1, records which option is selected and
     * rebuilds the tabs from that bean.
     */
    private void applySeason(SquadInfoBean.SeasonOption option, SquadInfoBean dataInfo) {
        if (PatchProxy.isSupport(new Object[] {option, dataInfo}, this, changeQuickRedirect, false, 8412,
                new Class[] {SquadInfoBean.SeasonOption.class, SquadInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {option, dataInfo}, this, changeQuickRedirect, false,
                    8412, new Class[] {SquadInfoBean.SeasonOption.class, SquadInfoBean.class}, Void.TYPE);
            return;
        }
        // Each season switch sorts by stat column 1 again, whatever column was chosen before.
        sortColumn = 1;
        // Must be updated before setHeaderInfo, because onTabSelected finds the season's bean
        // through selectedSeasonIndex.
        selectedSeasonIndex = squadInfo.getSeason_tab().indexOf(option);
        seasonText.setText(option.getName());
        setHeaderInfo(dataInfo);
    }

    /**
     * Re-sorts the tab's own list by the tapped stat column, pushes the new order to the existing
     * right adapter and rebuilds the left grid so that its rows stay aligned with the right grid.
     */
    private void refreshPlayerSort(SquadInfoBean.TabInfo tabInfo, NBALineUpDataAdapter dataAdapter,
                                   int statIndex) {
        if (PatchProxy.isSupport(new Object[] {tabInfo, dataAdapter, statIndex}, this,
                changeQuickRedirect, false, 8420,
                new Class[] {SquadInfoBean.TabInfo.class, NBALineUpDataAdapter.class, int.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {tabInfo, dataAdapter, statIndex}, this,
                    changeQuickRedirect, false, 8420,
                    new Class[] {SquadInfoBean.TabInfo.class, NBALineUpDataAdapter.class, int.class},
                    Void.TYPE);
            return;
        }
        sortColumn = statIndex;
        dataAdapter.setItems(sortPlayers(statIndex, tabInfo.getList()));
        setPlayerInfo(tabInfo);
    }

    /**
     * Builds the grids for the tab at position, taking tabs from the selected season's cached bean
     * when there is season history, or from the setUp bean otherwise.
     */
    private void onTabSelected(int position) {
        if (PatchProxy.isSupport(new Object[] {position}, this, changeQuickRedirect, false, 8416,
                new Class[] {int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {position}, this, changeQuickRedirect, false, 8416,
                    new Class[] {int.class}, Void.TYPE);
            return;
        }
        // Any exception thrown here, such as a position outside the tab list, is printed and the
        // cell keeps its previous grids.
        try {
            if (squadInfo == null) {
                return;
            }
            List<SquadInfoBean.TabInfo> tabInfos = null;
            if (hasSeasonHistory()) {
                SquadInfoBean.SeasonOption option = squadInfo.getSeason_tab().get(selectedSeasonIndex);
                SquadInfoBean dataInfo = getSeasonDataMap().get(option.getSeason());
                // If the selected season has no cached bean, tabInfos stays null and nothing is
                // rebuilt.
                if (dataInfo != null) {
                    tabInfos = dataInfo.getTab();
                }
            } else {
                tabInfos = squadInfo.getTab();
            }
            if (tabInfos == null) {
                return;
            }
            SquadInfoBean.TabInfo tabInfo = tabInfos.get(position);
            // Only the tab whose key is "info" gets the plain table; every other key is treated as
            // a sortable stat tab.
            if (TextUtils.equals(tabInfo.getKey(), "info")) {
                setTabInfoContent(tabInfo);
            } else {
                setTabDataInfo(tabInfo);
            }
            // Recorded only after the grids are built, so a failed build leaves the previous key
            // in place.
            currentTabKey = tabInfo.getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the season wheel on the custom pop_select layout, whose own confirm and cancel
     * buttons control the picker. The wheel keeps the seasonTitles list as it was at build time.
     */
    private void initSeasonPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8410, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8410, new Class[0],
                    Void.TYPE);
            return;
        }
        OptionsPickerView.OnOptionsSelectListener optionsSelectListener =
                new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.isSupport(new Object[] {options1, option2, options3, v}, this,
                        changeQuickRedirect, false, 8436,
                        new Class[] {int.class, int.class, int.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {options1, option2, options3, v}, this,
                            changeQuickRedirect, false, 8436,
                            new Class[] {int.class, int.class, int.class, View.class}, Void.TYPE);
                } else {
                    // Only the first wheel's index is used; it indexes season_tab.
                    onSeasonSelected(options1);
                }
            }
        };

        CustomListener customListener = new CustomListener() {
            @Override
            public void customLayout(View v) {
                if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 8433,
                        new Class[] {View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 8433,
                            new Class[] {View.class}, Void.TYPE);
                } else {
                    TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                    TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                    finishView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 8434,
                                    new Class[] {View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false,
                                        8434, new Class[] {View.class}, Void.TYPE);
                            } else {
                                // returnData reports the current wheel selection to the options
                                // listener above, which then calls onSeasonSelected; the picker is
                                // dismissed afterwards.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        }
                    });
                    cancelView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 8435,
                                    new Class[] {View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false,
                                        8435, new Class[] {View.class}, Void.TYPE);
                            } else {
                                // Cancel only closes the picker; the selected season and the label
                                // stay as they were.
                                pickerView.dismiss();
                            }
                        }
                    });
                }
            }
        };

        pickerView = new OptionsPickerView.Builder(ActivityUtils.getActivity(this), optionsSelectListener)
                .setLayoutRes(R.layout.pop_select, customListener)
                .setTextColorCenter(primaryColor)
                .setBgColor(bgColor)
                .setDividerColor(bgColor)
                .setDividerColor(dividerColor)
                .build();
        pickerView.findViewById(R.id.optionspicker).setBackgroundColor(
                getResources().getColor(R.color.color_00000000));
        // The wheel lists season strings in season_tab order, so the selected index can be used
        // directly as a season_tab index.
        pickerView.setPicker(seasonTitles);

    }

    /**
     * Chooses the tab to open in another season's bean: currentTabKey if that bean has a tab with
     * the same key, otherwise the option's own position. Example: with "info" open and the new
     * tabs [info, a], the result is "info"; with the new tabs [a, b], the result is
     * option.getPosition().
     */
    private String resolvePosition(SquadInfoBean dataInfo, SquadInfoBean.SeasonOption option) {
        if (PatchProxy.isSupport(new Object[] {dataInfo, option}, this, changeQuickRedirect, false, 8423,
                new Class[] {SquadInfoBean.class, SquadInfoBean.SeasonOption.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {dataInfo, option}, this,
                    changeQuickRedirect, false, 8423,
                    new Class[] {SquadInfoBean.class, SquadInfoBean.SeasonOption.class}, String.class);
        }
        String position = null;
        for (SquadInfoBean.TabInfo tab : dataInfo.getTab()) {
            if (TextUtils.equals(tab.getKey(), currentTabKey)) {
                position = tab.getKey();
                break;
            }
        }
        // Also covers a null currentTabKey: the loop finds no tab and the option's position is
        // used.
        if (TextUtils.isEmpty(position)) {
            position = option.getPosition();
        }
        return position;
    }

    /**
     * Fetches and shows a season that is not cached yet. It does nothing without season history or
     * with a null option.
     */
    private void loadSeasonData(final SquadInfoBean.SeasonOption option) {
        if (PatchProxy.isSupport(new Object[] {option}, this, changeQuickRedirect, false, 8424,
                new Class[] {SquadInfoBean.SeasonOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {option}, this, changeQuickRedirect, false, 8424,
                    new Class[] {SquadInfoBean.SeasonOption.class}, Void.TYPE);
        } else if (option == null || !hasSeasonHistory()) {
        } else {
            // The request URL is the setUp bean's history_url followed directly by the option's
            // query string, with nothing placed between them.
            String url = squadInfo.getHistory_url() + option.getQuery_string();
            HttpClientProvider.newCallBuilder()
                    .url(url)
                    .execute(new TypeReference<BaseMesg<SquadInfoBean>>() {})
                    .map(new Function<BaseMesg<SquadInfoBean>, SquadInfoBean>() {
                        @Override
                        public SquadInfoBean apply(BaseMesg<SquadInfoBean> mesg) throws Exception {
                            if (PatchProxy.isSupport(new Object[] {mesg}, this, changeQuickRedirect, false,
                                    8430, new Class[] {BaseMesg.class}, SquadInfoBean.class)) {
                                return (SquadInfoBean) PatchProxy.accessDispatch(new Object[] {mesg}, this,
                                        changeQuickRedirect, false, 8430,
                                        new Class[] {BaseMesg.class}, SquadInfoBean.class);
                            } else {
                                // The position is resolved here, before the result reaches the
                                // subscriber, so applySeason opens the same tab when the new bean
                                // has it.
                                SquadInfoBean dataInfo = mesg.getData();
                                dataInfo.setPosition(resolvePosition(dataInfo, option));
                                return dataInfo;
                            }
                        }
                    })
                    .compose(RxUtils.ioMainTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (PatchProxy.isSupport(new Object[] {disposable}, this, changeQuickRedirect, false,
                                    8429, new Class[] {Disposable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[] {disposable}, this, changeQuickRedirect,
                                        false, 8429, new Class[] {Disposable.class}, Void.TYPE);
                            } else {
                                // One dialog is created on first use and reused for each later
                                // load.
                                if (loadDialog == null) {
                                    loadDialog = new LoadDialog(ActivityUtils.getActivity(NBALineUpSquadCell.this),
                                            false);
                                }
                                loadDialog.show();
                            }
                        }
                    })
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The dialog is also closed when the subscription is disposed, which
                            // covers the case where neither the success nor the error callback
                            // runs.
                            loadDialog.dismiss();
                        }
                    })
                    .as(RxUtils.autoDispose(NBALineUpSquadCell.this))
                    .subscribe(new Consumer<SquadInfoBean>() {
                        @Override
                        public void accept(SquadInfoBean dataInfo) throws Exception {
                            if (PatchProxy.isSupport(new Object[] {dataInfo}, this, changeQuickRedirect, false,
                                    8427, new Class[] {SquadInfoBean.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[] {dataInfo}, this, changeQuickRedirect,
                                        false, 8427, new Class[] {SquadInfoBean.class}, Void.TYPE);
                                return;
                            }
                            // On success the bean is cached under its season string, so picking
                            // the season again later skips the request.
                            loadDialog.dismiss();
                            getSeasonDataMap().put(option.getSeason(), dataInfo);
                            applySeason(option, dataInfo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.isSupport(new Object[] {throwable}, this, changeQuickRedirect,
                                    false, 8428, new Class[] {Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[] {throwable}, this, changeQuickRedirect,
                                        false, 8428, new Class[] {Throwable.class}, Void.TYPE);
                                return;
                            }
                            // On failure only the dialog is closed; selectedSeasonIndex, the label
                            // and the grids keep showing the previous season.
                            loadDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * The first two item titles belong to the left grid; items must hold at least two entries for
     * subList to succeed.
     */
    private List<String> getLeftTitles(final SquadInfoBean.TabInfo tabInfo) {
        if (PatchProxy.isSupport(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8421,
                new Class[] {SquadInfoBean.TabInfo.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] {tabInfo}, this, changeQuickRedirect,
                    false, 8421, new Class[] {SquadInfoBean.TabInfo.class}, List.class);
        }
        return tabInfo.getItems().subList(0, 2);
    }

    /**
     * Every title after the first two belongs to the right grid; with exactly two items the result
     * is empty, and with fewer than two subList throws.
     */
    private List<String> getRightTitles(final SquadInfoBean.TabInfo tabInfo) {
        if (PatchProxy.isSupport(new Object[] {tabInfo}, this, changeQuickRedirect, false, 8422,
                new Class[] {SquadInfoBean.TabInfo.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] {tabInfo}, this, changeQuickRedirect,
                    false, 8422, new Class[] {SquadInfoBean.TabInfo.class}, List.class);
        }
        return tabInfo.getItems().subList(2, tabInfo.getItems().size());
    }

    /**
     * Sorts players in place in descending order of one stat and returns the same list object, so
     * the caller's tab list is reordered as well.
     */
    private List<SquadInfoBean.PlayerInfo> sortPlayers(final int statIndex,
                                                       List<SquadInfoBean.PlayerInfo> players) {
        if (PatchProxy.isSupport(new Object[] {statIndex, players}, this, changeQuickRedirect, false, 8425,
                new Class[] {int.class, List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[] {statIndex, players}, this,
                    changeQuickRedirect, false, 8425, new Class[] {int.class, List.class}, List.class);
        }
        Collections.sort(players, new Comparator<SquadInfoBean.PlayerInfo>() {
            @Override
            public int compare(SquadInfoBean.PlayerInfo o1, SquadInfoBean.PlayerInfo o2) {
                if (PatchProxy.isSupport(new Object[] {o1, o2}, this, changeQuickRedirect, false, 8431,
                        new Class[] {SquadInfoBean.PlayerInfo.class, SquadInfoBean.PlayerInfo.class},
                        Integer.TYPE)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[] {o1, o2}, this,
                            changeQuickRedirect, false, 8431,
                            new Class[] {SquadInfoBean.PlayerInfo.class, SquadInfoBean.PlayerInfo.class},
                            Integer.TYPE)).intValue();
                }
                // A row holds the two left columns first, so stat column statIndex is row element
                // statIndex + 2; with the default sortColumn of 1 that is element 3. A value that
                // cannot be parsed counts as 0.
                float data01 =
                        ParseUtils.parseFloatOrDefault(o1.getRow().get(statIndex + 2).toString(), 0.0f);
                float data02 =
                        ParseUtils.parseFloatOrDefault(o2.getRow().get(statIndex + 2).toString(), 0.0f);
                // Reversed comparison: the larger value sorts first, for example 25.1 before 18.0;
                // equal values return 0.
                if (data01 < data02) {
                    return 1;
                } else if (data01 > data02) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return players;
    }

}
