/*
 * Composite view comparing two ability lists side by side: the best list on the left and the worst
 * list on the right, each in its own vertical RecyclerView, under a shared tip and color legend.
 * bindAbility fills everything from one attribute bean and a color list. A null bean hides the
 * whole view, and a missing best or worst list leaves that side as it was. The showRight flag
 * restyles the left title as a single bold heading and blanks the right title.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.AbilityDetailBean;
import com.valrilio.az.entries.data.bean.ColorsBean;
import com.valrilio.az.entries.data.bean.FootballPlayerAbilityBean;
import com.valrilio.az.ui.contollers.data.adapter.AbilityAdapter;
import com.valrilio.az.ui.contollers.data.adapter.AbilityColorTagAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 能力值布局
 */

public class AbilityLayoutDouble extends LinearLayout {
    private Context context;

    private TextView tipView;
    private LinearLayout titleLayout;
    private TextView leftTitleView, rightTitleView;
    private TagFlowLayout flowLayout;
    private RecyclerView leftRecyclerView, rightRecyclerView;
    private View lineView;

    public AbilityLayoutDouble(Context context) {
        this(context, null);
    }

    public AbilityLayoutDouble(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityLayoutDouble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    /**
     * Inflated into this view; both lists have nested scrolling turned off so they move with the
     * outer scroll container.
     */
    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.ability_layout_double, this);

        tipView = root.findViewById(R.id.tv_tip);
        titleLayout = root.findViewById(R.id.ll_title);
        leftTitleView = root.findViewById(R.id.tv_title_left);
        rightTitleView = root.findViewById(R.id.tv_title_right);

        flowLayout = root.findViewById(R.id.flow_layout);
        leftRecyclerView = root.findViewById(R.id.recycler_view_left);
        leftRecyclerView.setNestedScrollingEnabled(false);
        rightRecyclerView = root.findViewById(R.id.recycler_view_right);
        rightRecyclerView.setNestedScrollingEnabled(false);
        lineView = root.findViewById(R.id.tv_line);
    }

    public void bindAbility(FootballPlayerAbilityBean.AttrBean ability, List<ColorsBean> colorBeans,
                            boolean showRight) {
        if (ability != null) {
            tipView.setText(ability.getTip());

            // One color list drives the legend and both list adapters, so tags and bars share
            // colors.
            AbilityColorTagAdapter tagAdapter = new AbilityColorTagAdapter(colorBeans);
            flowLayout.setAdapter(tagAdapter);
            AbilityDetailBean best = ability.getBest();
            // Skipped when null, so the left title and list keep any content from an earlier bind.
            if (best != null) {
                leftTitleView.setText(best.getNav());
                List<AbilityDetailBean.ListBean> dataList = best.getList();
                // A new vertical layout manager and adapter are made on each bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                leftRecyclerView.setLayoutManager(layoutManager);
                AbilityAdapter adapter = new AbilityAdapter(colorBeans);
                leftRecyclerView.setAdapter(adapter);
                adapter.setItems(dataList);
            }
            AbilityDetailBean worst = ability.getWorst();
            if (worst != null) {
                rightTitleView.setText(worst.getNav());
                List<AbilityDetailBean.ListBean> dataList = worst.getList();
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                rightRecyclerView.setLayoutManager(layoutManager);
                AbilityAdapter adapter = new AbilityAdapter(colorBeans);
                rightRecyclerView.setAdapter(adapter);
                adapter.setItems(dataList);
            }
            // With showRight false, the left title is centered vertically, padded 15dp from the
            // left and made bold, and the right title text is cleared. The right list is still
            // filled if worst was present, and a later bind with true does not undo this styling.
            if (!showRight) {
                leftTitleView.setGravity(Gravity.CENTER_VERTICAL);
                leftTitleView.setPadding(ScreenUtils2.dpToPx(getContext(),15), 0, 0, 0);
                leftTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rightTitleView.setText("");
            }

        } else {
            // Hidden for good; no path here sets the view back to visible.
            setVisibility(GONE);
        }
    }

    public void hideLine() {
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        lineView.setVisibility(INVISIBLE);
    }
}
