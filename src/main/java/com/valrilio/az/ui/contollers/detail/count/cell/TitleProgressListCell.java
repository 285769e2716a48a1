/*
 * Sets up a vertical card once, from the constructor: an inflated title above a
 * CountProgressListView, both at full width. Subclasses set the title text and pass rows to
 * progressListView.setData. init2 runs before subclass field initialisers.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;

/**
 * Base for a card with a title above a home-versus-away progress list.
 */
public abstract class TitleProgressListCell<T> extends LinearLayout implements CellContract<T> {
    protected TextView titleView;
    protected CountProgressListView progressListView;

    public TitleProgressListCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        // Inflating with attachToRoot false returns the title view itself, so the cast works and
        // the view can be added with explicit params.
        titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
        progressListView = new CountProgressListView(getContext());
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(progressListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
