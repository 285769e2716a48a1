/*
 * In init2, builds a vertical stack of two non-scrolling lists: a three-column grid fed by
 * circleAdapter, and a one-column list fed by towerAdapter. setUp then hands each adapter its half
 * of a ResourceBean. The cell hides itself only when the bean is null or both halves are null or
 * empty, so one half alone still shows it. init2 must run before setUp, since setUp uses both
 * adapters.
 */
package com.valrilio.az.ui.contollers.data.cell.lpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.az.ui.contollers.data.adapter.lpl.*;
import com.valrilio.ui.callback.BaseViewCell;

import java.util.List;

/** The team's resources of the data tab: the circle figures on top, the towers below. */
public class LPLDataResourceCell extends BaseViewCell<LPLTeamDataBean.ResourceBean> {
    private LPLDataResourceCircleAdapter circleAdapter;
    private LPLDataResourceTowerAdapter towerAdapter;

    public LPLDataResourceCell(@NonNull Context context) {
        super(context);
    }

    public LPLDataResourceCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nested scrolling is off, so the list lays out at full height inside the outer scroller
     * instead of scrolling on its own. Lists are appended to root in call order: circles first,
     * then towers.
     */
    private RecyclerView addList(LinearLayout root, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(getContext());
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list);
        return list;
    }

    @Override
    public void init2() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);
        circleAdapter = new LPLDataResourceCircleAdapter();
        addList(root, new GridLayoutManager(getContext(), 3), circleAdapter);
        towerAdapter = new LPLDataResourceTowerAdapter();
        addList(root, new LinearLayoutManager(getContext()), towerAdapter);
    }

    @Override
    public void setUp(LPLTeamDataBean.ResourceBean value) {
        // A bean with circles but no towers, or the reverse, still shows the cell. The adapter of
        // the empty half just receives its null or empty list.
        if (value == null || ((value.getCircle() == null || value.getCircle().isEmpty())
                && (value.getTower() == null || value.getTower().isEmpty()))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        circleAdapter.setDataList(value.getCircle());
        towerAdapter.setDataList(value.getTower());
    }
}
