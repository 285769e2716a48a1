package com.valrilio.az.ui.contollers.detail.index.football;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Header of the football index (odds) page, the root of layout_index_football_header: a vertical
 * container for the header rows the page puts in it. No caller sets anything on it beyond what a
 * LinearLayout offers.
 */
public class IndexFootballHeader extends LinearLayout {

    public IndexFootballHeader(Context context) {
        this(context, null);
    }

    public IndexFootballHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFootballHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
