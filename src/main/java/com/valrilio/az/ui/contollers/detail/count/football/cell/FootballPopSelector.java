/*
 * Horizontal tab strip for choosing among technical-statistics groups. setUp copies the groups
 * into items, collects their names, creates the tab adapter or refreshes it, moves the current tab
 * to the group whose key matches the given selection, and stores the listener. Tapping a tab
 * reports an analytics event. The listener is called only when the tapped group's key differs from
 * the stored selection. The strip is hidden when there are fewer than two groups.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.TeamStaticsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.TabHotMapAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球内页技术统计选择器
 */

public class FootballPopSelector extends BaseViewCell<List<TeamStaticsBean>> {
    private ScrollIndicatorView indicatorView;
    private TabHotMapAdapter adapter;
    private List<TeamStaticsBean> items = new ArrayList<>();
    private TeamStaticsBean selectedBean;
    /**
     * Tab titles of the current groups in list order; this same list object is passed to the
     * adapter when it is created.
     */
    private final List<String> names = new ArrayList<>(4);
    /**
     * The names from before the latest setUp, used only by namesChanged.
     */
    private final List<String> oldNames = new ArrayList<>(4);

    public FootballPopSelector(@NonNull Context context) {
        super(context);
    }

    public FootballPopSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootballPopSelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_football_count_head_tech_selector, this);

        indicatorView = findViewById(R.id.indicator_view);

        indicatorView.setSplitAuto(false);

        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Ignores a tab index that falls outside the stored groups.
                if (select >= items.size()) return;

                StatisticsReporter.reportEvent("综合内页", "切换技术统计状态",
                        new StatisticsParams().setTab("数据").setType("football"));

                TeamStaticsBean item = items.get(select);
                // selectedBean changes only in setUp and is not updated here, so tapping the same
                // other tab twice calls the listener twice.
                if (selectedBean == null || !TextUtils.equals(selectedBean.key, item.key)) {
                    if (listener != null) listener.onSelected(item);
                }

            }
        });

        indicatorView.setOnScreenOrientationChangedListener(new ScrollIndicatorView.OnScreenOrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                if (adapter != null) {
                    // refreshWidths is posted to the view's message queue, so it runs after the
                    // current orientation callback rather than inside it.
                    indicatorView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.refreshWidths();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setUp(List<TeamStaticsBean> dataInfoBeans) {
        // Without a selection the first tab is chosen and the stored listener becomes null.
        setUp(dataInfoBeans, null, null);
    }

    public void setUp(List<TeamStaticsBean> dataInfoBeans, TeamStaticsBean selectedBean, OnTeamSelectedListener listener) {
        // Zero or one group hides the strip and leaves items, names, the selection and the
        // listener as they were.
        if (ListUtils.getSize(dataInfoBeans) <= 1) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        this.selectedBean = selectedBean;

        items.clear();
        items.addAll(dataInfoBeans);

        // The snapshot is taken before names is refilled, so namesChanged can compare the old and
        // new titles.
        oldNames.clear();
        oldNames.addAll(names);

        names.clear();
        int selected = 0;
        String key = selectedBean != null ? selectedBean.key : null;
        // Example: keys "a", "b", "c" with the selected key "b" give selected 1. With no match,
        // the index stays 0. If several keys match, the last one wins.
        for (int i = 0, size = dataInfoBeans.size(); i < size; i++) {
            TeamStaticsBean item = dataInfoBeans.get(i);
            names.add(item.name);
            if (TextUtils.equals(key, item.key)) {
                selected = i;
            }
        }

        // The first call creates the adapter; later calls refresh it only when the titles differ
        // from the previous ones.
        if (adapter == null) {
            adapter = new TabHotMapAdapter(names);
            indicatorView.setAdapter(adapter);
        } else {
            if (namesChanged()) {
                adapter.notifyDataSetChanged();
            }
        }

        // The indicator is moved only when its current tab differs from the computed index.
        if (indicatorView.getCurrentItem() != selected) {
            indicatorView.setCurrentItem(selected);
        }

        this.listener = listener;
    }

    /**
     * Example: old ["Home","Away"] and new ["Home","Total"] differ at index 1 and return true.
     * Equal lengths with equal strings at every index return false.
     */
    private boolean namesChanged() {
        if (names.size() != oldNames.size()) return true;
        for (int i = 0, size = names.size(); i < size; i++) {
            String name = names.get(i);
            String oldName = oldNames.get(i);
            if (!TextUtils.equals(name, oldName)) return true;
        }
        return false;
    }


    private OnTeamSelectedListener listener;

    public interface OnTeamSelectedListener {
        void onSelected(TeamStaticsBean bean);
    }
}
