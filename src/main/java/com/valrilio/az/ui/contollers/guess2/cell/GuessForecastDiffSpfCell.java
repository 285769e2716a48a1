/*
 * Displays a table of rows from the spf_detail of a GuessForecastDiffDetailEntity, together with a
 * coloured prefer label and an icon shown when hit equals 1. The constructor inflates the layout,
 * then init2 sets fixed labels and attaches one adapter that setUp refills on each call. The cell
 * is hidden unless spf_detail carries at least one data row.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastDiffDetailEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffSpfAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.app.utils.LabelDecoder;

public class GuessForecastDiffSpfCell extends FrameLayout implements CellContract<GuessForecastDiffDetailEntity> {

    private final Context context;
    private GuessForecastDiffSpfAdapter adapter;
    private ImageView mzIcon;
    private TextView spfView;

    public GuessForecastDiffSpfCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastDiffSpfCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastDiffSpfCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_forecast_diff_spf, this);
        init2();
    }

    @Override
    public void init2() {
        // These labels are set once here, and setUp never changes them.
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_layout_title),"胜平负" + LabelDecoder.getLabel24());
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_spf_odds),LabelDecoder.getLabel15() + LabelDecoder.getLabel22());
        adapter = new GuessForecastDiffSpfAdapter(context);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        // Nested scrolling is off so the list moves with the outer scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        spfView = findViewById(R.id.tv_spf);
        mzIcon = findViewById(R.id.iv_mz);
    }

    @Override
    public void setUp(GuessForecastDiffDetailEntity data) {
        // Each link in the chain is checked, so a null entity, a missing spf_detail or a null or
        // empty data list each hide the cell.
        if (data != null && data.spf_detail != null && data.spf_detail.data != null && data.spf_detail.data.size() > 0) {
            setVisibility(VISIBLE);
            mzIcon.setVisibility(data.spf_detail.hit == 1 ? VISIBLE : GONE);
            adapter.setData(data.spf_detail.data);
            spfView.setText(data.spf_detail.prefer.title);
            // Color.parseColor throws for a color string it cannot parse. The catch logs the
            // exception and leaves the previous background, while the rest of the bind has already
            // been applied.
            try {
                spfView.setBackgroundColor(Color.parseColor(data.spf_detail.prefer.color));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            setVisibility(GONE);
        }
    }
}
