/*
 * Shows a titled list of forecast rows, or hides itself when there is nothing to list. The
 * three-argument constructor, which the other two chain to, stores the context, inflates the
 * layout and then runs init2. init2 sets the title and builds the RecyclerView with its adapter.
 * setUp either hides the cell or passes the forecast list to that adapter and shows the cell.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastPoissonYuceAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.app.utils.LabelDecoder;

/**
 * 泊松分布预测
 */
public class GuessForecastPoissonYuceCell extends FrameLayout implements CellContract<GuessForecastPoissonDetailEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in the constructor before init2 runs, because init2 uses it to build the adapter
     * and the layout manager.
     */
    private final Context context;

    public GuessForecastPoissonYuceCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastPoissonYuceCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastPoissonYuceCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation must come before init2, since init2 looks up the title view and the
        // RecyclerView inside this layout.
        inflate(context, R.layout.layout_guess_forecast_poisson_yuce, this);
        init2();
    }

    private GuessForecastPoissonYuceAdapter adapter;

    @Override
    public void init2() {
        // Hot-patch hook: when a loaded patch handles this call, isSupported is true and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_layout_title), "泊松分布" + LabelDecoder.getLabel24());
        adapter = new GuessForecastPoissonYuceAdapter(context);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // container around it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUp(GuessForecastPoissonDetailEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20127, new Class[]{GuessForecastPoissonDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity, a null forecast list and an empty list all hide the cell.
        if (data == null || data.forecast == null || data.forecast.size() <= 0) {
            setVisibility(GONE);
        } else {
            // The adapter exists here because init2 ran during construction.
            adapter.setForecasts(data.forecast);
            setVisibility(VISIBLE);
        }
    }
}
