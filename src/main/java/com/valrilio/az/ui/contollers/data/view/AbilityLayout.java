/*
 * Composite view showing an ability block: a tip line, a title bar, a color legend in a flow
 * layout, an optional subheading and a two-column grid of ability entries. Callers set the team
 * flag and statistics fields first, then call bindAbility. That call passes those settings to the
 * title bar and fills the legend and grid from one AbilityDetailBean and a shared color list. A
 * null bean hides the whole layout.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.AbilityDetailBean;
import com.valrilio.az.entries.data.bean.ColorsBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.AbilityAdapter;
import com.valrilio.az.ui.contollers.data.adapter.AbilityColorTagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 能力值布局
 */

public class AbilityLayout extends LinearLayout {
    private Context context;

    private TextView tipView;
    private DataTitleBar titleBar;
    private TagFlowLayout flowLayout;
    private RecyclerView recyclerView;
    private TextView subdivideTitleView;

    /**
     * Read only in bindAbility, so changes made after binding reach the title bar only on the next
     * bind.
     */
    private boolean fromTeam;

    /**
     * Starts empty so the title bar gets a non-null object even if setStatisticsData is never
     * called.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();

    public AbilityLayout(Context context) {
        this(context, null);
    }

    public AbilityLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout to it, so root is this view
        // itself.
        View root = LayoutInflater.from(context).inflate(R.layout.ability_layout, this);

        tipView = root.findViewById(R.id.tv_tip);
        titleBar = root.findViewById(R.id.dtb_single);
        flowLayout = root.findViewById(R.id.flow_layout);

        recyclerView = root.findViewById(R.id.recycler_view);
        // Turned off so the grid scrolls with its outer container rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        subdivideTitleView = (TextView) findViewById(R.id.tv_title_subdivide_ability);
    }

    public void setFromTeam(boolean fromTeam) {
        this.fromTeam = fromTeam;
    }

    /**
     * Copies only id, tid, tab and type into a new object, dropping the argument's other fields; a
     * null argument keeps the current params.
     */
    public void setStatisticsData(StatisticsParams statisticsParams) {
        if (statisticsParams != null) {
            StatisticsParams s = new StatisticsParams();
            s.setId(statisticsParams.id);
            s.setTid(statisticsParams.tid);
            s.setTab(statisticsParams.tab);
            s.setType(statisticsParams.type);
            this.statisticsParams = s;
        }
    }

    public void setTextBold() {
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void bindAbility(AbilityDetailBean ability, List<ColorsBean> colorBeans) {
        if (ability != null) {
            tipView.setText(ability.getTip());

            // The same color list feeds both the legend and the grid adapter.
            AbilityColorTagAdapter tagAdapter = new AbilityColorTagAdapter(colorBeans);
            flowLayout.setAdapter(tagAdapter);

            CommonTitleBean commontitlebean = new CommonTitleBean();
            commontitlebean.setTitle(ability.getNav());
            commontitlebean.setTipsBean(ability.getTips());
            titleBar.setFromTeam(fromTeam);
            titleBar.setStatisticsData(statisticsParams);
            titleBar.setUp(commontitlebean);

            List<AbilityDetailBean.ListBean> dataList = ability.getList();

            // Each bind builds a new two-column grid and adapter rather than reusing the old ones.
            GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            AbilityAdapter adapter = new AbilityAdapter(colorBeans);
            recyclerView.setAdapter(adapter);
            adapter.setItems(dataList);
        } else {
            // Nothing here makes the view visible again, so a later non-null bind still leaves it
            // hidden.
            setVisibility(GONE);
        }

    }

    public void setSubdivideTitle(String subdivideTitle) {
        // Null or empty text hides the subheading.
        if (!TextUtils.isEmpty(subdivideTitle)) {
            subdivideTitleView.setVisibility(VISIBLE);
            subdivideTitleView.setText(subdivideTitle);
        } else {
            subdivideTitleView.setVisibility(GONE);
        }
    }
}
