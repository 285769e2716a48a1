/*
 * Shows a season table made of a title bar, a tab strip and a two-part list held in a
 * NewCommonDoubleListLayout. initView inflates the layout and puts the title bar and
 * ScrollIndicatorView into the list's column view. It also builds one horizontal single-span
 * GridLayoutManager and one NewSeasonDataLeftAdapter for each side. bindData reads a ClassifyBean,
 * fills the title bar, builds the tab titles and starts on the tab whose key matches the bean's
 * position; showTab then loads that tab's column titles and rows into both adapters. Tab taps and
 * setCurTab go back through showTab, using the tabs and showMore fields that bindData stored,
 * while row name taps go to onNameClick.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewSeasonDataLeftAdapter;
import com.valrilio.az.ui.contollers.data.adapter.TabTitleAdapter;

import java.util.ArrayList;

public class CommonSeasonLayout extends FrameLayout implements MyTextView.OnRowClickListener {
    /**
     * Read by PatchProxy at the top of every method; when it accepts a call, that method returns
     * at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private NewCommonDoubleListLayout doubleListLayout;

    private DataTitleBar titleBar;
    private ScrollIndicatorView indicatorView;

    private GridLayoutManager leftLayoutManager;
    private NewSeasonDataLeftAdapter leftAdapter;
    private GridLayoutManager rightLayoutManager;
    private NewSeasonDataLeftAdapter rightAdapter;
    /**
     * Tabs from the last bindData; null until then, which makes setCurTab do nothing.
     */
    private ArrayList<NewBasketballPlayerDataBean.ClassifyBean.TabBean> tabs;
    /**
     * Show-more data from the last bindData, passed on to the double list each time a tab is
     * shown.
     */
    private ShowMoreBean showMore;
    /**
     * Own copy of the ids given to setStatisticsData; bindData hands it to the title bar, so
     * setStatisticsData must come before bindData to take effect there.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();

    public CommonSeasonLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonSeasonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonSeasonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null bean clears both lists with an empty title and leaves the title bar untouched. A bean
     * with no tab list still sets up the title bar, then clears the lists.
     */
    public void bindData(@Nullable NewBasketballPlayerDataBean.ClassifyBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9955, new Class[]{NewBasketballPlayerDataBean.ClassifyBean.class}, Void.TYPE).isSupported)
            return;
        if (bean == null) {
            doubleListLayout.setDoubleListData(null, null, null, null, "");
            return;
        }
        showMore = bean.getShow_more();
        String position = bean.getPosition();
        String title = bean.getTitle();

        titleBar.setFromTeam(false);
        titleBar.setStatisticsData(statisticsParams);
        CommonTitleBean commonTitleBean = new CommonTitleBean();
        commonTitleBean.setTitle(title);
        commonTitleBean.setTipsBean(bean.getTips());
        titleBar.setUp(commonTitleBean);

        tabs = bean.getTab();
        if (tabs == null) {
            doubleListLayout.setDoubleListData(null, null, null, null, "");
            return;
        }

        // Stays 0 when no tab key equals position; if several match, the last one wins. For keys
        // [a, b, c] and position b, currentPos ends as 1.
        int currentPos = 0;
        String[] tabTitle = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            NewBasketballPlayerDataBean.ClassifyBean.TabBean tabBean = tabs.get(i);
            tabTitle[i] = tabBean.getTitle();
            if (TextUtils.equals(position, tabBean.getKey())) {
                currentPos = i;
            }
        }

        indicatorView.setAdapter(new TabTitleAdapter(tabTitle));
        indicatorView.setCurrentItem(currentPos);
        // With one tab or none the strip is hidden, but as INVISIBLE rather than GONE it still
        // keeps its space.
        if (tabs.size() < 2) {
            indicatorView.setVisibility(INVISIBLE);
        } else {
            indicatorView.setVisibility(VISIBLE);
        }
        // With an empty tab list currentPos is 0, which showTab treats as out of range and so
        // clears the lists.
        showTab(currentPos, tabs, doubleListLayout, leftLayoutManager, rightLayoutManager, leftAdapter, rightAdapter, showMore);
        // Each bindData replaces this listener. It reads the tabs and showMore fields at tap time,
        // so a tap always uses the latest bound data.
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int pre) {
                if (PatchProxy.proxy(new Object[]{selectItemView, select, pre}, this, changeQuickRedirect, false, 9960, new Class[]{View.class, int.class, int.class}, Void.TYPE).isSupported)
                    return;
                showTab(select, tabs, doubleListLayout, leftLayoutManager, rightLayoutManager, leftAdapter, rightAdapter, showMore);
            }
        });
    }

    /**
     * Copies id, tid, tab and type into a fresh StatisticsParams, so later changes to the caller's
     * object do not reach this view; null keeps the current params.
     */
    public void setStatisticsData(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9958, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported)
            return;
        if (params != null) {
            StatisticsParams e = new StatisticsParams();
            e.setId(params.id);
            e.setTid(params.tid);
            e.setTab(params.tab);
            e.setType(params.type);

            this.statisticsParams = e;
        }
    }

    /**
     * Does nothing before bindData, for an index outside the tabs, or for the tab already
     * selected, so the lists are not rebuilt without need.
     */
    public void setCurTab(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 9956, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (tabs == null || pos < 0 || pos >= tabs.size())
            return;
        if (pos == indicatorView.getCurrentItem())
            return;
        indicatorView.setCurrentItem(pos);
        showTab(pos, tabs, doubleListLayout, leftLayoutManager, rightLayoutManager, leftAdapter, rightAdapter, showMore);
    }

    private void showTab(int pos,
                         ArrayList<NewBasketballPlayerDataBean.ClassifyBean.TabBean> tabs,
                         NewCommonDoubleListLayout doubleListLayout,
                         GridLayoutManager leftLayoutManager,
                         GridLayoutManager rightLayoutManager,
                         NewSeasonDataLeftAdapter leftAdapter,
                         NewSeasonDataLeftAdapter rightAdapter, ShowMoreBean showMore) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), tabs, doubleListLayout, leftLayoutManager, rightLayoutManager, leftAdapter, rightAdapter, showMore}, this, changeQuickRedirect, false, 9957, new Class[]{Integer.TYPE, ArrayList.class, NewCommonDoubleListLayout.class, GridLayoutManager.class, GridLayoutManager.class, NewSeasonDataLeftAdapter.class, NewSeasonDataLeftAdapter.class, ShowMoreBean.class}, Void.TYPE).isSupported)
            return;
        // A pos outside tabs, such as 0 with no tabs, clears both lists and the title. Any
        // exception here is swallowed, and the lists keep what they showed before.
        try {
            if (pos < 0 || pos >= tabs.size()) {
                doubleListLayout.setDoubleListData(null, null, null, null, "");
                return;
            }
            NewBasketballPlayerDataBean.ClassifyBean.TabBean tabBean = tabs.get(pos);
            ArrayList<String> items = tabBean.getItems();
            ArrayList<NewBasketballPlayerDataBean.ClassifyBean.TabBean.ListBean> list = tabBean.getList();
            // A tab lacking either its column titles or its rows clears the view rather than
            // showing half a table.
            if (list == null || items == null) {
                doubleListLayout.setDoubleListData(null, null, null, null, "");
                return;
            }

            leftAdapter.setTitles(items);
            rightAdapter.setTitles(items);
            // Both sides get the same titles and rows; only the right-hand adapter is switched to
            // fixed mode, and the left keeps its default.
            rightAdapter.setShowFixed(true);

            doubleListLayout.setDoubleListDataWithMore(list, leftAdapter, list, rightAdapter, tabBean.getTitle(), showMore);
        } catch (Exception ignored) {
        }
    }

    /**
     * Called by both adapters for a name tap in any row; opens the team home page for that name,
     * labelled as coming from the player data page.
     */
    @Override
    public void onNameClick(int pos, @Nullable String TeamName) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), TeamName}, this, changeQuickRedirect, false, 9959, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        NewNBATeamHomeActivity.launch(getContext(), TeamName, "球员资料页");
    }

    /**
     * Runs from every constructor, so each field that bindData and showTab use exists before they
     * run. The column view is inflated with doubleListLayout only for its layout params, not
     * attached, then handed over through addColumnView.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9954, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        View commonDoubleLayout = inflater.inflate(R.layout.common_season_layout, CommonSeasonLayout.this);
        doubleListLayout = commonDoubleLayout.findViewById(R.id.cdl_layout);
        // The double list's own title is hidden, and the title bar inside the column view carries
        // the bound title instead.
        doubleListLayout.hideTitle();
        View columnView = inflater.inflate(R.layout.item_new_team_record_column, doubleListLayout, false);
        titleBar = columnView.findViewById(R.id.dtb);
        indicatorView = columnView.findViewById(R.id.indicator_view);
        doubleListLayout.addColumnView(columnView);
        // One span laid out horizontally gives each list a single row of cells that scrolls
        // sideways; both managers use the application context from App, not the view's context.
        leftLayoutManager = new GridLayoutManager(App.getContext(), 1, RecyclerView.HORIZONTAL, false);
        rightLayoutManager = new GridLayoutManager(App.getContext(), 1, RecyclerView.HORIZONTAL, false);
        leftAdapter = new NewSeasonDataLeftAdapter(leftLayoutManager);
        rightAdapter = new NewSeasonDataLeftAdapter(rightLayoutManager);
        leftAdapter.setRowClickListener(this);
        rightAdapter.setRowClickListener(this);
    }
}
