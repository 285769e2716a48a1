/*
 * Lists the entity's strength entries in a vertical RecyclerView through a
 * GuessForecastDiffJqAdapter, hiding the cell when there are none. init2 creates and attaches the
 * adapter once; setUp shows the cell and passes the list on.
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
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffJqAdapter;
import com.valrilio.ui.callback.CellContract;

public class GuessForecastPoissonStrengthCell extends FrameLayout implements CellContract<GuessForecastPoissonDetailEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    /**
     * Public and created in init2, which the constructor calls, so it is set before setUp can run.
     */
    public   GuessForecastDiffJqAdapter adapter;


    public GuessForecastPoissonStrengthCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastPoissonStrengthCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastPoissonStrengthCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_forecast_poisson_strength,this);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new GuessForecastDiffJqAdapter(context);

        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is off so the list does not take scroll gestures of its own inside a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setUp(GuessForecastPoissonDetailEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20125, new Class[]{GuessForecastPoissonDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity or a null or empty strength list hides the cell and skips setData, so the
        // adapter keeps its old rows.
        if(item==null || item.strength==null || item.strength.size()<=0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            adapter.setData(item.strength);

        }
    }
}
