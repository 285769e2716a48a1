/*
 * Shows an agency chart and a formatted title for a model detail, and hides itself when the item
 * or its org data is missing. The constructors chain to the three-argument one, which inflates the
 * layout before init2 looks up the views.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.adapters.guess.AgencyChartDataProvider;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.guess.agency.AgencyChartView;

public class ModelDetailAgencyCell extends LinearLayout implements CellContract<GuessModelDetailEntity> {
    public ModelDetailAgencyCell(Context context) {
        this(context, null);
    }

    public ModelDetailAgencyCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelDetailAgencyCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_model_detail_agency, this);
        // Must follow inflate, because init2 finds views that exist only after inflation.
        init2();
    }

    private AgencyChartView agencyChart;

    private TextView titleText;

    @Override
    public void init2() {
        agencyChart = findViewById(R.id.agency_chart_view);
        titleText = findViewById(R.id.tv_title);
    }

    @Override
    public void setUp(GuessModelDetailEntity item) {
        if (item != null && item.getOrg() != null) {
            setVisibility(VISIBLE);
            // A new data provider wrapping the org data is attached on every setUp.
            agencyChart.setAdapter(new AgencyChartDataProvider(item.getOrg()));
            String orgTxt = item.getOrg().getTotal();
            // The org total is placed into the format_agency_info string resource.
            titleText.setText(String.format(getContext().getString(R.string.format_agency_info), orgTxt));
        } else {
            setVisibility(GONE);
        }
    }
}
