/*
 * Lazily builds a tab that shows two statistics tables, career and season, from one TabBean. Each
 * table is split into a left list holding the first column and a right list holding the remaining
 * columns. setTabBean has to be called before the view is first created. On that first creation,
 * onCreateViewLazy inflates the layout, initLayouts creates the grid managers and adapters, and
 * bindStatistics then runs once for each table. bindStatistics turns the header names and the rows
 * of cells into Row lists and hands them to the NewCommonDoubleListLayout.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTipsBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerSeasonBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerCareerLeftAdapter;
import com.valrilio.az.ui.contollers.data.adapter.FootballPlayerCareerRightAdapter;
import com.valrilio.az.ui.contollers.data.view.NewCommonDoubleListLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class CareerStatisticsFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private NewCommonDoubleListLayout careerLayout;
    private NewCommonDoubleListLayout seasonLayout;
    private GridLayoutManager careerLeftLayoutManager;
    private GridLayoutManager careerRightLayoutManager;
    private GridLayoutManager seasonLeftLayoutManager;
    private GridLayoutManager seasonRightLayoutManager;
    private FootballPlayerCareerLeftAdapter careerLeftAdapter;
    private FootballPlayerCareerRightAdapter careerRightAdapter;
    private FootballPlayerCareerLeftAdapter seasonLeftAdapter;
    private FootballPlayerCareerRightAdapter seasonRightAdapter;

    /**
     * Source data for both tables. It is read only when the view is first created, so a value set
     * after that is not rebound.
     */
    private NewFootballPlayerSeasonBean.TabBean tabBean;

    /**
     * Must run before bindStatistics, which reads every field set here. The span count of 7 is
     * only initial, because bindStatistics replaces it with the real row count.
     */
    private void initLayouts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        careerLayout = (NewCommonDoubleListLayout) findViewById(R.id.cdl_layout_career);
        careerLayout.hideTitle();
        careerLeftLayoutManager = new GridLayoutManager(getApplicationContext(), 7,
                GridLayoutManager.HORIZONTAL, false);
        careerRightLayoutManager = new GridLayoutManager(getApplicationContext(), 7,
                GridLayoutManager.HORIZONTAL, false);
        careerLeftAdapter = new FootballPlayerCareerLeftAdapter(careerLeftLayoutManager);
        careerRightAdapter = new FootballPlayerCareerRightAdapter(careerRightLayoutManager);

        seasonLayout = (NewCommonDoubleListLayout) findViewById(R.id.cdl_layout_season);
        seasonLayout.hideTitle();
        seasonLeftLayoutManager = new GridLayoutManager(getApplicationContext(), 7,
                GridLayoutManager.HORIZONTAL, false);
        seasonRightLayoutManager = new GridLayoutManager(getApplicationContext(), 7,
                GridLayoutManager.HORIZONTAL, false);
        seasonLeftAdapter = new FootballPlayerCareerLeftAdapter(seasonLeftLayoutManager);
        seasonRightAdapter = new FootballPlayerCareerRightAdapter(seasonRightLayoutManager);

        // Both tables get the same margin adjustment, so they line up with each other.
        adjustListMargins(careerLayout);
        adjustListMargins(seasonLayout);
    }

    /**
     * Raises both lists of a table by 10 dp using a negative top margin. The cast assumes each
     * list's parent is a RelativeLayout; any other parent type would throw ClassCastException.
     */
    private void adjustListMargins(NewCommonDoubleListLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 8636, new Class[]{NewCommonDoubleListLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup leftRecyclerView = layout.getLeftRecyclerView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftRecyclerView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.dpToPx(getApplicationContext(), -10);
        leftRecyclerView.setLayoutParams(layoutParams);

        ViewGroup recyclerView = layout.getRecyclerView();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams1.topMargin = ScreenUtils2.dpToPx(getApplicationContext(), -10);
        recyclerView.setLayoutParams(layoutParams1);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8634, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // rootView is kept across view recreation. When it is reused, it is first detached from
        // its old parent, because a view can have only one parent and adding it again would throw
        // IllegalStateException.
        boolean needInit = false;
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_career_statistics, (ViewGroup) getContentView(), false);
            needInit = true;
        } else {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        setContentView(rootView);
        // Data is bound only after the first inflation; a reused rootView already shows its
        // tables.
        if (needInit) {
            initLayouts();
            // If tabBean is null, the dereference inside bindStatistics throws. The catch there
            // absorbs it, and both tables stay unfilled.
            bindStatistics(tabBean, true);
            bindStatistics(tabBean, false);
        }
    }

    /**
     * Picks the fields for the chosen table, then builds the left and right row lists from
     * statistics.getItems() (the header names) and getList() (the data rows). Any exception thrown
     * here is caught at the end, and the layout keeps whatever it showed before.
     */
    private void bindStatistics(NewFootballPlayerSeasonBean.TabBean tab_bean, boolean isCareer){
        if (PatchProxy.proxy(new Object[]{tab_bean,new Byte(isCareer?(byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8637, new Class[]{NewFootballPlayerSeasonBean.TabBean.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
        NewFootballPlayerSeasonBean.Statistics statistics;
        NewCommonDoubleListLayout layout;
        GridLayoutManager leftLayoutManager;
        GridLayoutManager rightLayoutManager;
        FootballPlayerCareerLeftAdapter leftAdapter;
        FootballPlayerCareerRightAdapter rightAdapter;
        ShowMoreBean showMoreBean = null;
        if (isCareer){
            statistics = tab_bean.getCareer_statistics();
            layout = careerLayout;
            leftLayoutManager = careerLeftLayoutManager;
            rightLayoutManager = careerRightLayoutManager;
            leftAdapter = careerLeftAdapter;
            rightAdapter = careerRightAdapter;
            // Only the career table can collapse: it starts collapsed and is limited to 4 rows.
            // The season table passes a null ShowMoreBean.
            showMoreBean = new ShowMoreBean();
            showMoreBean.setCollapseEnable(true);
            showMoreBean.setRowCountLimit(4);
            showMoreBean.setCollapse(true);
        }else {
            statistics = tab_bean.getSeason_statistics();
            layout = seasonLayout;
            leftLayoutManager = seasonLeftLayoutManager;
            rightLayoutManager = seasonRightLayoutManager;
            leftAdapter = seasonLeftAdapter;
            rightAdapter = seasonRightAdapter;
        }
        // Missing statistics clear the table and leave the title bar untouched.
        if (statistics == null) {
            layout.setDoubleListData(null, null, null, null, "");
            return;
        }

        //标题
        bindTitleAndTips(layout, statistics);

        List<String> items = statistics.getItems();
        //数据整合
        List<List<NewFootballPlayerSeasonBean.Item>> data = statistics.getList();
        // An empty header list or an empty set of data rows also clears the table, after the title
        // and tips have already been set.
        if (CollectionUtils.isEmpty(data) || CollectionUtils.isEmpty(items)) {
            layout.setDoubleListData(null, null, null, null, "");
            return;
        }
        List<NewFootballPlayerSeasonBean.Row> leftRowList = new ArrayList<NewFootballPlayerSeasonBean.Row>();
        List<NewFootballPlayerSeasonBean.Row> rightRowList = new ArrayList<NewFootballPlayerSeasonBean.Row>();

        // One header row plus one row per data entry; for example, 3 seasons of data give 4 rows.
        int rowCount = data.size() + 1;

        //动态计算列宽
        int columnWidth = (ScreenUtils2.getScreenWidth()) / items.size();
        leftAdapter.setMinWidth(columnWidth);
        rightAdapter.setMinWidth(columnWidth);

        //第一列
        for (int i = 0; i < rowCount; i++) {
            NewFootballPlayerSeasonBean.Row row = new NewFootballPlayerSeasonBean.Row();
            if (i == 0) {
                String item = items.get(0);
                List<NewFootballPlayerSeasonBean.Item> itemList = new ArrayList<NewFootballPlayerSeasonBean.Item>();
                itemList.add(new NewFootballPlayerSeasonBean.Item(item));
                row.setItemList(itemList);
            } else {
                List<NewFootballPlayerSeasonBean.Item> itemList = data.get(i - 1);
                List<NewFootballPlayerSeasonBean.Item> subItemList = itemList.subList(0, 1);
                row.setItemList(subItemList);
            }
            leftRowList.add(row);
        }
        //第二列到第N列
        for (int i = 0; i < rowCount; i++) {
            NewFootballPlayerSeasonBean.Row row = new NewFootballPlayerSeasonBean.Row();
            if (i == 0) {
                List<NewFootballPlayerSeasonBean.Item> itemList = new ArrayList<NewFootballPlayerSeasonBean.Item>();
                List<String> subItemList = items.subList(1, items.size());
                for (String item : subItemList) {
                    itemList.add(new NewFootballPlayerSeasonBean.Item(item));
                }
                row.setItemList(itemList);
            } else {
                List<NewFootballPlayerSeasonBean.Item> itemList = data.get(i - 1);
                List<NewFootballPlayerSeasonBean.Item> subItemList = itemList.subList(1, itemList.size());
                row.setItemList(subItemList);
            }
            rightRowList.add(row);
        }

        //刷新UI
        leftLayoutManager.setSpanCount(rowCount);
        rightLayoutManager.setSpanCount(rowCount);
        // The title passed here comes from the tab, not from the statistics block.
        layout.setDoubleListDataWithMore(leftRowList, leftAdapter, rightRowList, rightAdapter, tab_bean.getTitle(), showMoreBean);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the table's title bar only when the title or the tips text is non-empty; when both are
     * empty, the existing title bar is left as it was. A tips string is wrapped in a one-element
     * content list under a fixed heading.
     */
    private void bindTitleAndTips(NewCommonDoubleListLayout layout, NewFootballPlayerSeasonBean.Statistics statistics) {
        if (PatchProxy.proxy(new Object[]{layout,statistics}, this, changeQuickRedirect, false, 8638, new Class[]{NewCommonDoubleListLayout.class,NewFootballPlayerSeasonBean.Statistics.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statistics == null) {
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        String title = statistics.getTitle();
        String tips = statistics.getTips();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(tips)) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleBean.setTitle(title);
        }
        if (!TextUtils.isEmpty(tips)) {
            CommonTipsBean tipsBean = new CommonTipsBean();
            tipsBean.setTitle("提示");
            ArrayList<String> content = new ArrayList<>();
            content.add(tips);
            tipsBean.setContent(content);
            titleBean.setTipsBean(tipsBean);
        }
        layout.setTitleBar(titleBean);
    }

    /**
     * Call this before the fragment's view is first created, since only that first creation binds
     * the data.
     */
    public void setTabBean(NewFootballPlayerSeasonBean.TabBean tabBean) {
        this.tabBean = tabBean;
    }
}
