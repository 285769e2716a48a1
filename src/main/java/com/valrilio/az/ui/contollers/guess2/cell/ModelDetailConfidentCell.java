/*
 * Shows a confidence block for a model detail: a description and a star rating, under a fixed
 * caption set once at init. A null item hides the cell; any non-null item makes it visible and
 * rebinds both values. The constructors chain to the three-argument one, which inflates the layout
 * before init2 looks up the views.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.GuessStarView;

public class ModelDetailConfidentCell extends LinearLayout implements CellContract<GuessModelDetailEntity> {
    public ModelDetailConfidentCell(Context context) {
        this(context, null);
    }

    public ModelDetailConfidentCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelDetailConfidentCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_model_detail_confident, this);
        // Must follow inflate, because init2 finds views that exist only after inflation.
        init2();
    }

    private TextView descText;
    private GuessStarView starView;

    @Override
    public void init2() {
        descText = findViewById(R.id.tv_desc);
        starView = findViewById(R.id.guess_star);
        ((TextView) findViewById(R.id.tv_confidence)).setText("信心分值");
    }

    @Override
    public void setUp(GuessModelDetailEntity item) {
        if (item == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            descText.setText(item.getDesc());
            starView.setStar(item.getStar());
        }
    }
}
