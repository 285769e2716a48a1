/*
 * Renders a pre-match win/loss table. setUp fills the title, team logos and names, four filter
 * buttons and a footer tip from one entry. It also stores the entry's rows in a SparseArray keyed
 * by a code from 0 to 7, whose bits come from each row's type text. getIndex builds the same code
 * from the selected buttons, and refreshList looks it up and hands the header and matching rows to
 * a grid adapter. Clicks change the selection and refresh again, and onStatistics reports one
 * impression per view instance once a section name is set.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchBtAction;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.WinMarginBean;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.count.adapter.WinMarginAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛前分析-胜负情况模块
 */
public class WinMarginCellView extends LinearLayout implements CellContract<MatchDataInfoEntry<WinMarginBean>>, StatisticsListener, View.OnClickListener {
    /**
     * Read by every PatchProxy.proxy call below; when a call reports isSupported, the method
     * returns at once and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Section name from the last shown entry; onStatistics reports only when it is non-empty and
     * passes it as the list value of the report.
     */
    private String nav;
    private View divider;
    private TextView titleView;
    private TextView leftButtonView0;
    private TextView leftButtonView1;
    private TextView rightButtonView0;
    private TextView rightButtonView1;
    private ImageView leftIcon;
    private TextView leftTeamView;
    private ImageView rightIcon;
    private TextView rightTeamView;
    private TextView bottomDesView;

    private GridLayoutManager gridLayoutManager;
    private WinMarginAdapter adapter;
    /**
     * Holds at most one row per code 0 to 7; a later list item with the same code replaces an
     * earlier one.
     */
    private SparseArray<WinMarginBean> itemsByIndex = new SparseArray<>(8);

    /**
     * <p>
     * 是否已埋点
     */
    private boolean exposed;

    public WinMarginCellView(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // Both layouts are inflated into this vertical layout, title first, so the lookups below
        // find views from either layout.
        inflate(getContext(), R.layout.item_pre_match_title, this);
        inflate(getContext(), R.layout.item_pre_match_win_margin, this);

        titleView = findViewById(R.id.tv_title);
        divider = findViewById(R.id.line);
        leftButtonView0 = findViewById(R.id.tv_left_bt_0);
        leftButtonView0.setOnClickListener(this);
        leftButtonView1 = findViewById(R.id.tv_left_bt_1);
        leftButtonView1.setOnClickListener(this);
        rightButtonView0 = findViewById(R.id.tv_right_bt_0);
        rightButtonView0.setOnClickListener(this);
        rightButtonView1 = findViewById(R.id.tv_right_bt_1);
        rightButtonView1.setOnClickListener(this);
        leftIcon = findViewById(R.id.iv_left_icon);
        leftTeamView = findViewById(R.id.tv_left_team);
        rightIcon = findViewById(R.id.iv_right_icon);
        rightTeamView = findViewById(R.id.tv_right_team);

        RecyclerView winRecycler = findViewById(R.id.recycler_win);
        // 禁用view独立滚动
        winRecycler.setNestedScrollingEnabled(false);

        // Starts with 7 columns; refreshList resets the span count to the width of each selected
        // row's header.
        gridLayoutManager = new GridLayoutManager(getContext(), 7, RecyclerView.VERTICAL, false);
        winRecycler.setLayoutManager(gridLayoutManager);
        adapter = new WinMarginAdapter();
        winRecycler.setAdapter(adapter);

        bottomDesView = findViewById(R.id.tv_bottom_des);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13070, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The two left buttons toggle on their own, adding or removing bits 4 and 2. The two right
        // buttons form a radio pair: clicking the one already selected does nothing, choosing
        // rightButtonView0 sets bit 1, and choosing rightButtonView1 clears it.
        if (v == leftButtonView0) {
            v.setSelected(!v.isSelected());
            refreshList();
        } else if (v == leftButtonView1) {
            v.setSelected(!v.isSelected());
            refreshList();
        } else if (v == rightButtonView0) {
            if (v.isSelected()) return;
            v.setSelected(true);
            rightButtonView1.setSelected(false);
            refreshList();
        } else if (v == rightButtonView1) {
            if (v.isSelected()) return;
            v.setSelected(true);
            rightButtonView0.setSelected(false);
            refreshList();
        }
    }

    public void setLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13063, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUp(MatchDataInfoEntry<WinMarginBean> entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 13064, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null entry or an empty list hides the whole cell and leaves the earlier nav and row
        // map as they were.
        if (entry == null || CollectionUtils.isEmpty(entry.getList())) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        nav = entry.getNav();

        titleView.setText(entry.getNav());
        titleView.setVisibility(TextUtils.isEmpty(entry.getNav()) ? GONE : VISIBLE);

        bindButtons(entry.getBtn());

        CountTeamHeadBean teamHeadBean = entry.getLeft();
        // A missing team header is replaced by a new bean, so the image load and name text still
        // run and overwrite what a previous entry showed.
        if (null == teamHeadBean) {
            teamHeadBean = new CountTeamHeadBean();
        }
        ImageLoader.loadImage(this.leftIcon, teamHeadBean.getLogo());
        this.leftTeamView.setText(teamHeadBean.getName());

        teamHeadBean = entry.getRight();
        if (null == teamHeadBean) {
            teamHeadBean = new CountTeamHeadBean();
        }
        ImageLoader.loadImage(this.rightIcon, teamHeadBean.getLogo());
        this.rightTeamView.setText(teamHeadBean.getName());

        // bindList must come before refreshList, because the refresh reads the map that bindList
        // just rebuilt; bindButtons has already set the default selection the lookup code is built
        // from.
        bindList(entry.getList());
        refreshList();

        bottomDesView.setText(entry.getTips());
        bottomDesView.setVisibility(TextUtils.isEmpty(entry.getTips()) ? GONE : VISIBLE);
    }

    private void bindButtons(MatchBtAction btn) {
        if (PatchProxy.proxy(new Object[]{btn}, this, changeQuickRedirect, false, 13065, new Class[]{MatchBtAction.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null action is replaced by a new MatchBtAction, and its texts then decide which
        // buttons are shown.
        if (null == btn) {
            btn = new MatchBtAction();
        }

        leftButtonView0.setVisibility(TextUtils.isEmpty(btn.left_bt_0) ? GONE : View.VISIBLE);
        leftButtonView0.setText(btn.left_bt_0);
        leftButtonView1.setVisibility(TextUtils.isEmpty(btn.left_bt_1) ? GONE : View.VISIBLE);
        leftButtonView1.setText(btn.left_bt_1);
        rightButtonView0.setVisibility(TextUtils.isEmpty(btn.right_bt_0) ? GONE : View.VISIBLE);
        rightButtonView0.setText(btn.right_bt_0);
        rightButtonView1.setVisibility(TextUtils.isEmpty(btn.right_bt_1) ? GONE : View.VISIBLE);
        rightButtonView1.setText(btn.right_bt_1);

        // Every selection is cleared first, so state from a previously bound entry does not carry
        // over into the new default.
        leftButtonView0.setSelected(false);
        leftButtonView1.setSelected(false);
        rightButtonView0.setSelected(false);
        rightButtonView1.setSelected(false);

        // 默认选择：右侧第一项有数据 -> 右侧第二项有数据 -> 左侧第一项有数据 -> 左侧第二项有数据
        if (rightButtonView0.getVisibility() == VISIBLE) {
            rightButtonView0.setSelected(true);
        } else if (rightButtonView1.getVisibility() == VISIBLE) {
            rightButtonView1.setSelected(true);
        } else if (leftButtonView0.getVisibility() == VISIBLE) {
            leftButtonView0.setSelected(true);
        } else if (leftButtonView1.getVisibility() == VISIBLE) {
            leftButtonView1.setSelected(true);
        }
    }

    private void bindList(List<WinMarginBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13066, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The map is cleared even when list is null, so rows from an earlier entry are not looked
        // up again.
        itemsByIndex.clear();
        if (null == list) return;

        // 将8个状态的值都放入SparseArray里边
        // 4：team；2：league；1：以_s结尾或包含10
        for (WinMarginBean item : list) {
            final String type = item.type;
            if (TextUtils.isEmpty(type)) {
                continue;
            }

            // The code uses the same bit weights as getIndex. For example, "team_10" gives 4 + 1 =
            // 5, "league_s" gives 2 + 1 = 3, and a type with none of the markers gives 0.
            int index = 0;
            if (type.contains("team")) {
                index += 4;
            }
            if (type.contains("league")) {
                index += 2;
            }
            if (type.endsWith("_s") || type.contains("10")) {
                index += 1;
            }

            itemsByIndex.put(index, item);
        }
    }

    private int getIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13067, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Bit weights match bindList: left 0 adds 4, left 1 adds 2, right 0 adds 1, and right 1
        // adds nothing. With left 0 and right 0 selected the code is 5, which matches a row whose
        // type contains "team" and ends in "_s".
        int index = 0;
        if (leftButtonView0.isSelected()) {
            index += 4;
        }
        if (leftButtonView1.isSelected()) {
            index += 2;
        }
        if (rightButtonView0.isSelected()) {
            index += 1;
        }
        return index;
    }

    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 展示出来的数据，就是 th 和 tr 列表

        int total = getIndex();

        // If no row has the selected code, values stays empty and the grid falls back to 7
        // columns.
        final WinMarginBean bean = itemsByIndex.get(total);
        List<WinMarginBean.Value> values = new ArrayList<>();
        int maxValue = 7;
        if (null != bean) {
            // The column count is the header size. An empty or missing header falls back to 7, and
            // the header is padded with blank cells up to that width, so a missing header yields 7
            // empty cells.
            maxValue = ListUtils.size(bean.th);
            if (maxValue <= 0) {
                maxValue = 7;
            }
            int thSize = ListUtils.size(bean.th);
            for (int i = 0; i < maxValue; i++) {
                String v = "";
                if (i < thSize) {
                    v = bean.th.get(i);
                }
                values.add(new WinMarginBean.Value().setV(v));
            }

            if (bean.tr != null) {
                for (List<WinMarginBean.Value> trBeans : bean.tr) {
                    // Rows whose cell count differs from the column count are dropped, so the flat
                    // list always splits into full grid rows. For example, with a 5-cell header, a
                    // 4-cell row is skipped.
                    if (ListUtils.size(trBeans) == maxValue) {
                        values.addAll(trBeans);
                    }
                }

            }
        }

        // The span count and the adapter's column count get the same value, so each grid row holds
        // one table row.
        gridLayoutManager.setSpanCount(maxValue);
        adapter.setData(values, maxValue);
    }

    @Override
    public void onStatistics(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 13069, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }

        // Reports only the first time this view passes CbaLabelChecker.check with a non-empty nav;
        // exposed is never reset here, so a later setUp does not report again.
        if (!exposed && CbaLabelChecker.check(this) && !TextUtils.isEmpty(nav)) {
            exposed = true;
            params.setList(nav);
            StatisticsReporter.reportImpressView("曝光", "综合内页", params);
        }
    }
}
