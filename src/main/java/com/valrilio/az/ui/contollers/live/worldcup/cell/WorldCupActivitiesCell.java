/*
 * Shows a header's activity entries as one row of grid cells inside a frame whose background
 * follows the header's color. The constructor inflates the layout and then init2 finds the
 * RecyclerView, so setUp works only after construction. Each setUp call replaces the layout
 * manager and adapter with new ones built from the bean.
 */
package com.valrilio.az.ui.contollers.live.worldcup.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.live.worldcup.adapter.WorldCupActivitiesAdapter;
import com.valrilio.app.utils.CollectionUtils;

public class WorldCupActivitiesCell extends FrameLayout implements CellContract<WorldCupBean.WorldCupHeaderBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up in init2, after the constructor has inflated the layout that holds it.
     */
    private RecyclerView recyclerView;

    public WorldCupActivitiesCell(Context context) {
        this(context, null);
    }

    public WorldCupActivitiesCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldCupActivitiesCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_world_cup_activites, this);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = findViewById(R.id.activities_recyclerView);
    }

    @Override
    public void setUp(WorldCupBean.WorldCupHeaderBean worldCupHeaderBean) {
        if (PatchProxy.proxy(new Object[]{worldCupHeaderBean}, this, changeQuickRedirect, false, 21672, new Class[]{WorldCupBean.WorldCupHeaderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or empty activity list leaves the view as it was; the check also keeps the
        // grid's span count at one or more, which GridLayoutManager requires.
        if (worldCupHeaderBean == null || CollectionUtils.isEmpty(worldCupHeaderBean.activities)) {
            return;
        }
        try {
            // A color string that parseColor rejects leaves the current background in place.
            setBackgroundColor(Color.parseColor(worldCupHeaderBean.bg_color));
        } catch (Exception e) {

        }
        // One column per activity puts them all on one row, e.g. four activities give four
        // columns, each a quarter of the width.
        GridLayoutManager layoutManager = new GridLayoutManager(App.getContext(), worldCupHeaderBean.activities.size());
        recyclerView.setLayoutManager(layoutManager);
        WorldCupActivitiesAdapter adapter = new WorldCupActivitiesAdapter(worldCupHeaderBean.activities);
        recyclerView.setAdapter(adapter);
    }
}
