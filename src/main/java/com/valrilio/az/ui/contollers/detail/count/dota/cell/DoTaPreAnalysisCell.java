/*
 * A LinearLayout that implements CellContract<Object>. Both of its contract methods, init2 and
 * setUp, have empty bodies, so it adds no children and ignores the object passed to setUp.
 */
package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrilio.ui.callback.CellContract;

public class DoTaPreAnalysisCell extends LinearLayout implements CellContract<Object> {
    /**
     * The shorter constructors chain down to the three-argument one, passing null attributes and a
     * default style of 0.
     */
    public DoTaPreAnalysisCell(Context context) {
        this(context,null);
    }

    public DoTaPreAnalysisCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoTaPreAnalysisCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {

    }

    @Override
    public void setUp(Object o) {

    }
}
